package com.drareren.startechup.cplf2020.repository.database.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.k1;

/**
 * Menu entry kept in Realm and filled from JSON by Gson. Order is a nullable Integer, while column
 * span and authRequired are primitives and never null.
 */
public class MenuItemEntity extends RealmObject implements k1 {
    @SerializedName("Order")
    private Integer order;
    @SerializedName("MenuType")
    private String menuType;
    @SerializedName("IconUrl")
    private String iconUrl;
    @SerializedName("Label")
    private String label;
    @SerializedName("WebUrl")
    private String webUrl;
    @SerializedName("DocumentID")
    private String documentId;
    @SerializedName("BackgroundUrl")
    private String backgroundUrl;
    @SerializedName("BackgroundColor")
    private String backgroundColor;
    @SerializedName("ForegroundColor")
    private String foregroundColor;
    @SerializedName("ColumnsColspan")
    private int columnsColspan;
    @SerializedName("AuthRequired")
    private boolean authRequired;
    /**
     * Last-update time is kept as the raw JSON string, and nothing here parses it.
     */
    @SerializedName("Lastupdate")
    private String lastUpdate;

    /**
     * Gson uses this constructor when one exists. A JSON item without "ColumnsColspan" therefore
     * keeps a span of 1, and one without "AuthRequired" stays false.
     */
    public MenuItemEntity() {
        // A menu item spans one column by default
        this(null, null, null, null, null, null, null, null, null, 1, false, null);
    }

    public MenuItemEntity(Integer order, String menuType, String iconUrl, String label, String webUrl,
            String documentId, String backgroundUrl, String backgroundColor, String foregroundColor,
            int columnsColspan, boolean authRequired, String lastUpdate) {
        realmSet$order(order);
        J(menuType);
        s0(iconUrl);
        a(label);
        L(webUrl);
        A(documentId);
        P(backgroundUrl);
        realmSet$backgroundColor(backgroundColor);
        realmSet$foregroundColor(foregroundColor);
        b(columnsColspan);
        // a(boolean) sets authRequired, while a(String) above sets the label. Overload resolution
        // picks by argument type, so changing the argument type changes which field is written.
        a(authRequired);
        g(lastUpdate);
    }

    @Override
    public void A(String documentId) {
        this.documentId = documentId;
    }

    @Override
    public void J(String menuType) {
        this.menuType = menuType;
    }

    @Override
    public void L(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public String M() {
        return documentId;
    }

    @Override
    public boolean N0() {
        return authRequired;
    }

    @Override
    public void P(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    @Override
    public String U() {
        return menuType;
    }

    /**
     * Getters go through the accessor methods so they also return stored values on Realm-managed
     * copies.
     */
    public final boolean getAuthRequired() {
        return N0();
    }

    public final String getBackgroundUrl() {
        return e0();
    }

    public final int getColumnsColspan() {
        return d0();
    }

    public final String getIconUrl() {
        return c0();
    }

    @Override
    public String a() {
        return label;
    }

    @Override
    public void a(String label) {
        this.label = label;
    }

    @Override
    public void a(boolean authRequired) {
        this.authRequired = authRequired;
    }

    public final String getLabel() {
        return a();
    }

    @Override
    public void b(int columnsColspan) {
        this.columnsColspan = columnsColspan;
    }

    public final String getMenuType() {
        return U();
    }

    @Override
    public String c0() {
        return iconUrl;
    }

    public final String getWebUrl() {
        return q0();
    }

    @Override
    public int d0() {
        return columnsColspan;
    }

    @Override
    public String e0() {
        return backgroundUrl;
    }

    @Override
    public void g(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public final String getBackgroundColor() {
        return realmGet$backgroundColor();
    }

    public final String getForegroundColor() {
        return realmGet$foregroundColor();
    }

    public final Integer getOrder() {
        return realmGet$order();
    }

    @Override
    public String h() {
        return lastUpdate;
    }

    @Override
    public String q0() {
        return webUrl;
    }

    @Override
    public String realmGet$backgroundColor() {
        return backgroundColor;
    }

    @Override
    public String realmGet$foregroundColor() {
        return foregroundColor;
    }

    @Override
    public Integer realmGet$order() {
        return order;
    }

    @Override
    public void realmSet$backgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void realmSet$foregroundColor(String foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void realmSet$order(Integer order) {
        this.order = order;
    }

    @Override
    public void s0(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
