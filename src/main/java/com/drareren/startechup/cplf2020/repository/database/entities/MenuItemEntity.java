/*
 * Holds one menu tile as Gson reads it from JSON and Realm stores it: order, type, label, URLs,
 * colors, column span, an auth flag and a last-update string. It has no primary key and is not
 * Parcelable, so each saved copy is a separate Realm row, and it moves only through JSON and the
 * database. Getters and the constructor go through the realmGet$ and realmSet$ accessors.
 * documentId and lastUpdate have no plain getter and are read only through their realmGet$
 * methods.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_drareren_startechup_cplf2020_repository_database_entities_MenuItemEntityRealmProxyInterface;

public class MenuItemEntity extends RealmObject implements com_drareren_startechup_cplf2020_repository_database_entities_MenuItemEntityRealmProxyInterface {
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
    /**
     * Color values are kept exactly as the JSON gives them; whatever format they use is left to
     * the code that reads getBackgroundColor and getForegroundColor.
     */
    @SerializedName("BackgroundColor")
    private String backgroundColor;
    @SerializedName("ForegroundColor")
    private String foregroundColor;
    /**
     * Primitive int, and Gson builds objects through the no-argument constructor, so JSON without
     * ColumnsColspan keeps 1 while an explicit 0 is stored as 0.
     */
    @SerializedName("ColumnsColspan")
    private int columnsColspan;
    /**
     * A missing AuthRequired key keeps the constructor's false.
     */
    @SerializedName("AuthRequired")
    private boolean authRequired;
    /**
     * Gson matches JSON keys case-sensitively, so only the exact key Lastupdate fills this field.
     */
    @SerializedName("Lastupdate")
    private String lastUpdate;

    public MenuItemEntity() {
        // A menu item spans one column by default
        this(null, null, null, null, null, null, null, null, null, 1, false, null);
    }

    /**
     * Takes the twelve values in field order; columnsColspan and authRequired are primitives, so
     * those two are the only ones that can never be null.
     */
    public MenuItemEntity(Integer order, String menuType, String iconUrl, String label, String webUrl,
            String documentId, String backgroundUrl, String backgroundColor, String foregroundColor,
            int columnsColspan, boolean authRequired, String lastUpdate) {
        realmSet$order(order);
        realmSet$menuType(menuType);
        realmSet$iconUrl(iconUrl);
        realmSet$label(label);
        realmSet$webUrl(webUrl);
        realmSet$documentId(documentId);
        realmSet$backgroundUrl(backgroundUrl);
        realmSet$backgroundColor(backgroundColor);
        realmSet$foregroundColor(foregroundColor);
        realmSet$columnsColspan(columnsColspan);
        realmSet$authRequired(authRequired);
        realmSet$lastUpdate(lastUpdate);
    }

    @Override
    public void realmSet$documentId(String documentId) {
        this.documentId = documentId;
    }

    @Override
    public void realmSet$menuType(String menuType) {
        this.menuType = menuType;
    }

    @Override
    public void realmSet$webUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public String realmGet$documentId() {
        return documentId;
    }

    @Override
    public boolean realmGet$authRequired() {
        return authRequired;
    }

    @Override
    public void realmSet$backgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    @Override
    public String realmGet$menuType() {
        return menuType;
    }

    /**
     * Named with get rather than is; it returns the primitive flag, so it is never null and
     * defaults to false.
     */
    public final boolean getAuthRequired() {
        return realmGet$authRequired();
    }

    public final String getBackgroundUrl() {
        return realmGet$backgroundUrl();
    }

    /**
     * Returns the stored span unchanged; nothing here clamps it, so 0 or negative values from JSON
     * pass through.
     */
    public final int getColumnsColspan() {
        return realmGet$columnsColspan();
    }

    public final String getIconUrl() {
        return realmGet$iconUrl();
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    @Override
    public void realmSet$authRequired(boolean authRequired) {
        this.authRequired = authRequired;
    }

    public final String getLabel() {
        return realmGet$label();
    }

    @Override
    public void realmSet$columnsColspan(int columnsColspan) {
        this.columnsColspan = columnsColspan;
    }

    public final String getMenuType() {
        return realmGet$menuType();
    }

    @Override
    public String realmGet$iconUrl() {
        return iconUrl;
    }

    public final String getWebUrl() {
        return realmGet$webUrl();
    }

    @Override
    public int realmGet$columnsColspan() {
        return columnsColspan;
    }

    @Override
    public String realmGet$backgroundUrl() {
        return backgroundUrl;
    }

    @Override
    public void realmSet$lastUpdate(String lastUpdate) {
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
    public String realmGet$lastUpdate() {
        return lastUpdate;
    }

    @Override
    public String realmGet$webUrl() {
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
    public void realmSet$iconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
