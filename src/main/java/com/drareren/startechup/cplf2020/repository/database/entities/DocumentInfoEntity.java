package com.drareren.startechup.cplf2020.repository.database.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.s0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Realm object filled by Gson from the annotated keys. id has no annotation, so Gson matches it by
 * the field name "id".
 */
public class DocumentInfoEntity extends RealmObject implements s0 {

    /**
     * Primitive int, so it is never null. Both the no-argument constructor and the defaults mask
     * with bit 0 set make it 1.
     */
    @PrimaryKey
    private int id;

    @SerializedName(value = "AreaName1") private String areaName1;

    @SerializedName(value = "AreaName10") private String areaName10;

    @SerializedName(value = "AreaName2") private String areaName2;

    @SerializedName(value = "AreaName3") private String areaName3;

    @SerializedName(value = "AreaName4") private String areaName4;

    @SerializedName(value = "AreaName5") private String areaName5;

    @SerializedName(value = "AreaName6") private String areaName6;

    @SerializedName(value = "AreaName7") private String areaName7;

    @SerializedName(value = "AreaName8") private String areaName8;

    @SerializedName(value = "AreaName9") private String areaName9;

    @SerializedName(value = "Count") private Integer count;

    @SerializedName(value = "Lastupdate") private String lastUpdate;

    @SerializedName(value = "Pages") private Integer pages;

    @SerializedName(value = "SizeContent") private Integer sizeContent;

    @SerializedName(value = "SizeFiles") private Integer sizeFiles;


    public DocumentInfoEntity() {
        // 65535 sets all sixteen bits, so the 0 passed here is ignored, id becomes 1, and every
        // other value becomes null.
        this(0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65535, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override public Integer C0() {
        return this.count;
    }

    /**
     * Returns the stored text as received, with no date parsing.
     */
    public final String getLastUpdateText() {
        return h();
    }

    @Override public String h() {
        return this.lastUpdate;
    }

    @Override public Integer Z() {
        return this.pages;
    }

    @Override public Integer y0() {
        return this.sizeContent;
    }

    @Override public Integer B() {
        return this.sizeFiles;
    }

    public final Integer getCountValue() {
        return C0();
    }


    public final String getAreaName1Text() {
        return v();
    }

    @Override public String v() {
        return this.areaName1;
    }


    public final String getAreaName2Text() {
        return r();
    }


    public final String getAreaName3Text() {
        return n();
    }


    public final String getAreaName4Text() {
        return j();
    }


    public final String getAreaName5Text() {
        return m();
    }


    public final String getAreaName6Text() {
        return y();
    }


    public final String getAreaName7Text() {
        return u();
    }


    public final String getAreaName8Text() {
        return p();
    }


    public final String getAreaName9Text() {
        return k();
    }


    public final String getAreaName10Text() {
        return l();
    }

    @Override public String l() {
        return this.areaName10;
    }

    @Override public String r() {
        return this.areaName2;
    }

    @Override public int realmGet$id() {
        return this.id;
    }

    /**
     * Overloads with one name touch different fields. r(String) sets areaName1 while r() returns
     * areaName2. Likewise n(String) sets areaName10, n() reads areaName3 and n(Integer) sets
     * count. Also k() reads areaName9 while k(Integer) sets pages, and h() reads lastUpdate while
     * h(Integer) sets sizeFiles.
     */
    @Override public void r(String str) {
        this.areaName1 = str;
    }

    @Override public void n(String str) {
        this.areaName10 = str;
    }

    @Override public void o(String str) {
        this.areaName2 = str;
    }

    @Override public void j(String str) {
        this.areaName3 = str;
    }

    @Override public void t(String str) {
        this.areaName4 = str;
    }

    @Override public void q(String str) {
        this.areaName5 = str;
    }

    @Override public void m(String str) {
        this.areaName6 = str;
    }

    @Override public void i(String str) {
        this.areaName7 = str;
    }

    @Override public void s(String str) {
        this.areaName8 = str;
    }

    @Override public void p(String str) {
        this.areaName9 = str;
    }

    @Override public void n(Integer num) {
        this.count = num;
    }

    public void setId(int i2) {
        this.id = i2;
    }

    @Override public void g(String str) {
        this.lastUpdate = str;
    }

    @Override public void k(Integer num) {
        this.pages = num;
    }

    @Override public void e(Integer num) {
        this.sizeContent = num;
    }

    @Override public void h(Integer num) {
        this.sizeFiles = num;
    }

    @Override public String n() {
        return this.areaName3;
    }

    @Override public String j() {
        return this.areaName4;
    }

    @Override public String m() {
        return this.areaName5;
    }

    @Override public String y() {
        return this.areaName6;
    }

    @Override public String u() {
        return this.areaName7;
    }

    @Override public String p() {
        return this.areaName8;
    }

    @Override public String k() {
        return this.areaName9;
    }

    /**
     * Argument order differs from field order. It runs id, pages, count, sizeContent, sizeFiles,
     * areaName1 to areaName10, then lastUpdate. The bits of the defaults mask follow this order.
     */
    public DocumentInfoEntity(int i2, Integer num, Integer num2, Integer num3, Integer num4, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setId(i2);
        k(num);
        // n(Integer) sets count. The later n(String) call sets areaName10, so the static argument
        // type alone picks the field.
        n(num2);
        e(num3);
        h(num4);
        r(str);
        o(str2);
        j(str3);
        t(str4);
        q(str5);
        m(str6);
        i(str7);
        s(str8);
        p(str9);
        // This sets areaName10, not areaName3, even though n() reads areaName3.
        n(str10);
        g(str11);
    }

    // Each bit set in i3 replaces the matching argument with its default value; the id defaults to 1.
    public DocumentInfoEntity(int i2, Integer num, Integer num2, Integer num3, Integer num4, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, int i3, DefaultConstructorMarker marker) {
        // Example: i3 = 33 sets bits 0 and 5, giving id 1 and a null areaName1 while keeping the
        // other arguments.
        this((i3 & 1) != 0 ? 1 : i2, (i3 & 2) != 0 ? null : num, (i3 & 4) != 0 ? null : num2, (i3 & 8) != 0 ? null : num3, (i3 & 16) != 0 ? null : num4, (i3 & 32) != 0 ? null : str, (i3 & 64) != 0 ? null : str2, (i3 & 128) != 0 ? null : str3, (i3 & 256) != 0 ? null : str4, (i3 & 512) != 0 ? null : str5, (i3 & 1024) != 0 ? null : str6, (i3 & 2048) != 0 ? null : str7, (i3 & 4096) != 0 ? null : str8, (i3 & 8192) != 0 ? null : str9, (i3 & 16384) != 0 ? null : str10, (i3 & 32768) != 0 ? null : str11);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

}
