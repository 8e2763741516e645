/*
 * Holds one row of document statistics as a Realm object, which Gson fills from JSON keys such as
 * "AreaName1", "Pages" or "Lastupdate". Callers read it back through the text and value getters.
 * Every public getter calls the matching realmGet$ accessor instead of the field. Every
 * constructor writes through setId and the realmSet$ accessors after the proxy check, so the
 * accessor path is taken whether the instance is a plain object or a Realm proxy. The
 * all-arguments constructor takes the numbers before the ten area names and the update text, an
 * order that differs from the field declarations.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_drareren_startechup_cplf2020_repository_database_entities_DocumentInfoEntityRealmProxyInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class DocumentInfoEntity extends RealmObject implements com_drareren_startechup_cplf2020_repository_database_entities_DocumentInfoEntityRealmProxyInterface {

    @PrimaryKey
    private int id;

    /**
     * The ten area name fields map to the JSON keys AreaName1 to AreaName10. AreaName10 is
     * declared right after AreaName1, but the constructor assigns them in numeric order.
     */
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

    /**
     * Count, Pages, SizeContent and SizeFiles are boxed Integer. Gson builds objects through the
     * no-argument constructor, which leaves them null, so a key absent from the JSON stays null
     * rather than 0.
     */
    @SerializedName(value = "Count") private Integer count;

    /**
     * The Lastupdate value is kept as the raw JSON string; nothing in this class parses it.
     */
    @SerializedName(value = "Lastupdate") private String lastUpdate;

    @SerializedName(value = "Pages") private Integer pages;

    @SerializedName(value = "SizeContent") private Integer sizeContent;

    @SerializedName(value = "SizeFiles") private Integer sizeFiles;


    /**
     * Mask 65535 has every bit from 1 to 32768 set, so each of the sixteen arguments takes its
     * default. The result has id 1 and every other field null.
     */
    public DocumentInfoEntity() {
        this(0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65535, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override public Integer realmGet$count() {
        return this.count;
    }

    /**
     * Goes through realmGet$lastUpdate rather than the field so that a Realm proxy can supply the
     * stored value.
     */
    public final String getLastUpdateText() {
        return realmGet$lastUpdate();
    }

    @Override public String realmGet$lastUpdate() {
        return this.lastUpdate;
    }

    @Override public Integer realmGet$pages() {
        return this.pages;
    }

    @Override public Integer realmGet$sizeContent() {
        return this.sizeContent;
    }

    @Override public Integer realmGet$sizeFiles() {
        return this.sizeFiles;
    }

    /**
     * Returns the boxed count, which can be null, so callers must check before unboxing it.
     */
    public final Integer getCountValue() {
        return realmGet$count();
    }


    /**
     * Returns null when AreaName1 was absent from the JSON or never set; the other area getters
     * behave the same way for their own field.
     */
    public final String getAreaName1Text() {
        return realmGet$areaName1();
    }

    @Override public String realmGet$areaName1() {
        return this.areaName1;
    }


    public final String getAreaName2Text() {
        return realmGet$areaName2();
    }


    public final String getAreaName3Text() {
        return realmGet$areaName3();
    }


    public final String getAreaName4Text() {
        return realmGet$areaName4();
    }


    public final String getAreaName5Text() {
        return realmGet$areaName5();
    }


    public final String getAreaName6Text() {
        return realmGet$areaName6();
    }


    public final String getAreaName7Text() {
        return realmGet$areaName7();
    }


    public final String getAreaName8Text() {
        return realmGet$areaName8();
    }


    public final String getAreaName9Text() {
        return realmGet$areaName9();
    }


    public final String getAreaName10Text() {
        return realmGet$areaName10();
    }

    @Override public String realmGet$areaName10() {
        return this.areaName10;
    }

    @Override public String realmGet$areaName2() {
        return this.areaName2;
    }

    @Override public int realmGet$id() {
        return this.id;
    }

    @Override public void realmSet$areaName1(String str) {
        this.areaName1 = str;
    }

    @Override public void realmSet$areaName10(String str) {
        this.areaName10 = str;
    }

    @Override public void realmSet$areaName2(String str) {
        this.areaName2 = str;
    }

    @Override public void realmSet$areaName3(String str) {
        this.areaName3 = str;
    }

    @Override public void realmSet$areaName4(String str) {
        this.areaName4 = str;
    }

    @Override public void realmSet$areaName5(String str) {
        this.areaName5 = str;
    }

    @Override public void realmSet$areaName6(String str) {
        this.areaName6 = str;
    }

    @Override public void realmSet$areaName7(String str) {
        this.areaName7 = str;
    }

    @Override public void realmSet$areaName8(String str) {
        this.areaName8 = str;
    }

    @Override public void realmSet$areaName9(String str) {
        this.areaName9 = str;
    }

    @Override public void realmSet$count(Integer num) {
        this.count = num;
    }

    /**
     * Assigns the primary key; the all-arguments constructor calls it before any realmSet$ call.
     */
    public void setId(int i2) {
        this.id = i2;
    }

    @Override public void realmSet$lastUpdate(String str) {
        this.lastUpdate = str;
    }

    @Override public void realmSet$pages(Integer num) {
        this.pages = num;
    }

    @Override public void realmSet$sizeContent(Integer num) {
        this.sizeContent = num;
    }

    @Override public void realmSet$sizeFiles(Integer num) {
        this.sizeFiles = num;
    }

    @Override public String realmGet$areaName3() {
        return this.areaName3;
    }

    @Override public String realmGet$areaName4() {
        return this.areaName4;
    }

    @Override public String realmGet$areaName5() {
        return this.areaName5;
    }

    @Override public String realmGet$areaName6() {
        return this.areaName6;
    }

    @Override public String realmGet$areaName7() {
        return this.areaName7;
    }

    @Override public String realmGet$areaName8() {
        return this.areaName8;
    }

    @Override public String realmGet$areaName9() {
        return this.areaName9;
    }

    /**
     * Argument order is id, pages, count, sizeContent, sizeFiles, the ten area names in numeric
     * order, then lastUpdate. The proxy check comes first so that, on a proxy, the object context
     * is in place before any value is written.
     */
    public DocumentInfoEntity(int i2, Integer num, Integer num2, Integer num3, Integer num4, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setId(i2);
        realmSet$pages(num);
        realmSet$count(num2);
        realmSet$sizeContent(num3);
        realmSet$sizeFiles(num4);
        realmSet$areaName1(str);
        realmSet$areaName2(str2);
        realmSet$areaName3(str3);
        realmSet$areaName4(str4);
        realmSet$areaName5(str5);
        realmSet$areaName6(str6);
        realmSet$areaName7(str7);
        realmSet$areaName8(str8);
        realmSet$areaName9(str9);
        realmSet$areaName10(str10);
        realmSet$lastUpdate(str11);
    }

    // Each bit set in i3 replaces the matching argument with its default value; the id defaults to 1.
    public DocumentInfoEntity(int i2, Integer num, Integer num2, Integer num3, Integer num4, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, int i3, DefaultConstructorMarker marker) {
        // Bit values follow the argument order: 1 for id, 2 for pages, 4 for count, and so on up
        // to 32768 for lastUpdate. For example, mask 6 (2 + 4) nulls pages and count and keeps
        // every other argument.
        this((i3 & 1) != 0 ? 1 : i2, (i3 & 2) != 0 ? null : num, (i3 & 4) != 0 ? null : num2, (i3 & 8) != 0 ? null : num3, (i3 & 16) != 0 ? null : num4, (i3 & 32) != 0 ? null : str, (i3 & 64) != 0 ? null : str2, (i3 & 128) != 0 ? null : str3, (i3 & 256) != 0 ? null : str4, (i3 & 512) != 0 ? null : str5, (i3 & 1024) != 0 ? null : str6, (i3 & 2048) != 0 ? null : str7, (i3 & 4096) != 0 ? null : str8, (i3 & 8192) != 0 ? null : str9, (i3 & 16384) != 0 ? null : str10, (i3 & 32768) != 0 ? null : str11);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

}
