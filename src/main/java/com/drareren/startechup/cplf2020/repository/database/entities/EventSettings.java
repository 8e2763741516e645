/*
 * Holds display settings as one Realm record keyed by an int id that defaults to 1: a sign-in
 * flag, a column count, image URLs with matching links for the home, programme and exhibitors
 * screens, header colors and a list of menu entries. Gson fills the fields from the capitalized
 * JSON keys, starting from the defaults the no-argument constructor sets. Public getters read
 * through the realmGet$ accessors, which a Realm-managed proxy can override to serve persisted
 * values. The realmSet$ methods are the only way to change a field after construction.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class EventSettings extends RealmObject {

    /**
     * The key has no SerializedName, so Gson only sets it from a JSON key literally named id;
     * otherwise it keeps the constructor value.
     */
    @PrimaryKey
    private int id;

    @SerializedName("SignInOption")
    private boolean signInOption;

    /**
     * No range is enforced; whatever count arrives is stored and returned by getColumns unchanged.
     */
    @SerializedName("Columns")
    private int columns;

    /**
     * The URL fields here and below are stored as given; they stay null when the JSON omits them
     * and the defaults apply.
     */
    @SerializedName("HomeBackgroundUrl")
    private String homeBackgroundUrl;

    @SerializedName("HomeBottomImageUrl")
    private String homeBottomImageUrl;

    /**
     * Each Link field pairs with the Url field just above it for the same image slot; nothing here
     * checks that both are present.
     */
    @SerializedName("HomeBottomImageLink")
    private String homeBottomImageLink;

    @SerializedName("HomeTopImageUrl")
    private String homeTopImageUrl;

    @SerializedName("HomeTopImageLink")
    private String homeTopImageLink;

    @SerializedName("ProgrammeBottomImageUrl")
    private String programmeBottomImageUrl;

    @SerializedName("ProgrammeBottomImageLink")
    private String programmeBottomImageLink;

    @SerializedName("ExhibitorsBottomImageUrl")
    private String exhibitorsBottomImageUrl;

    @SerializedName("ExhibitorsBottomImageLink")
    private String exhibitorsBottomImageLink;

    /**
     * Colors are kept as raw strings; no parsing or format check happens in this class.
     */
    @SerializedName(value = "TopBackgroundColor")
    private String topBackgroundColor;

    @SerializedName(value = "TopForegroundColor")
    private String topForegroundColor;

    /**
     * The menu is null, not an empty list, when the object is built by the no-argument constructor
     * and the JSON has no Menu key.
     */
    @SerializedName(value = "Menu")
    private RealmList<MenuItemEntity> menu;

    // Defaults: id 1, sign-in disabled, two columns, everything else unset
    public EventSettings() {
        // Example: Gson parsing {"Columns":3} first gets these defaults, then changes only
        // columns, giving id 1, sign-in off, 3 columns, and every URL, color and the menu null.
        this(1, false, 2, null,
                null, null, null,
                null, null, null,
                null, null,
                null, null, null);
    }


    /**
     * Arguments map one to one onto the fields in declaration order; the menu list reference is
     * stored as passed, not copied.
     */
    public EventSettings(int id, boolean signInOption, int columns, String homeBackgroundUrl, String homeBottomImageUrl, String homeBottomImageLink, String homeTopImageUrl, String homeTopImageLink, String programmeBottomImageUrl, String programmeBottomImageLink, String exhibitorsBottomImageUrl, String exhibitorsBottomImageLink, String topBackgroundColor, String topForegroundColor, RealmList<MenuItemEntity> menu) {
        this.id = id;
        this.signInOption = signInOption;
        this.columns = columns;
        this.homeBackgroundUrl = homeBackgroundUrl;
        this.homeBottomImageUrl = homeBottomImageUrl;
        this.homeBottomImageLink = homeBottomImageLink;
        this.homeTopImageUrl = homeTopImageUrl;
        this.homeTopImageLink = homeTopImageLink;
        this.programmeBottomImageUrl = programmeBottomImageUrl;
        this.programmeBottomImageLink = programmeBottomImageLink;
        this.exhibitorsBottomImageUrl = exhibitorsBottomImageUrl;
        this.exhibitorsBottomImageLink = exhibitorsBottomImageLink;
        this.topBackgroundColor = topBackgroundColor;
        this.topForegroundColor = topForegroundColor;
        this.menu = menu;
    }


    /**
     * There is no public getId; the id is changed here and read back only through realmGet$id.
     */
    public void realmSet$id(int id) {
        this.id = id;
    }

    /**
     * Like every getter below, this delegates to its realmGet$ accessor instead of reading the
     * field, so an override in a managed proxy is honored.
     */
    public String getHomeBackgroundUrl() {
        return realmGet$homeBackgroundUrl();
    }

    public String getHomeBottomImageUrl() {
        return realmGet$homeBottomImageUrl();
    }

    public String getHomeBottomImageLink() {
        return realmGet$homeBottomImageLink();
    }

    public String getHomeTopImageUrl() {
        return realmGet$homeTopImageUrl();
    }

    public String getHomeTopImageLink() {
        return realmGet$homeTopImageLink();
    }

    public String getProgrammeBottomImageUrl() {
        return realmGet$programmeBottomImageUrl();
    }

    public String getProgrammeBottomImageLink() {
        return realmGet$programmeBottomImageLink();
    }

    public String getExhibitorsBottomImageUrl() {
        return realmGet$exhibitorsBottomImageUrl();
    }

    public String getExhibitorsBottomImageLink() {
        return realmGet$exhibitorsBottomImageLink();
    }

    public boolean isSignInOption() {
        return realmGet$signInOption();
    }

    public int getColumns() {
        return realmGet$columns();
    }

    public String getTopBackgroundColor() {
        return realmGet$topBackgroundColor();
    }

    public String getTopForegroundColor() {
        return realmGet$topForegroundColor();
    }

    /**
     * Returns the list instance held by the object, so on an unmanaged instance changes made
     * through it change these settings.
     */
    public RealmList<MenuItemEntity> getMenu() {
        return realmGet$menu();
    }

    // Realm field accessors

    public void realmSet$columns(int columns) {
        this.columns = columns;
    }

    public void realmSet$homeBackgroundUrl(String str) {
        this.homeBackgroundUrl = str;
    }

    public int realmGet$id() {
        return id;
    }

    public void realmSet$signInOption(boolean signInOption) {
        this.signInOption = signInOption;
    }

    public String realmGet$homeBackgroundUrl() {
        return homeBackgroundUrl;
    }

    public String realmGet$homeBottomImageUrl() {
        return homeBottomImageUrl;
    }

    public void realmSet$homeBottomImageUrl(String str) {
        this.homeBottomImageUrl = str;
    }

    public String realmGet$homeBottomImageLink() {
        return homeBottomImageLink;
    }

    public void realmSet$homeBottomImageLink(String s) {
        homeBottomImageLink = s;
    }

    public String realmGet$homeTopImageUrl() {
        return homeTopImageUrl;
    }

    public void realmSet$homeTopImageUrl(String s) {
        homeTopImageUrl = s;
    }

    public String realmGet$homeTopImageLink() {
        return homeTopImageLink;
    }

    public void realmSet$homeTopImageLink(String str) {
        this.homeTopImageLink = str;
    }

    public String realmGet$programmeBottomImageUrl() {
        return programmeBottomImageUrl;
    }

    public void realmSet$programmeBottomImageUrl(String str) {
        this.programmeBottomImageUrl = str;
    }

    public String realmGet$programmeBottomImageLink() {
        return programmeBottomImageLink;
    }

    public void realmSet$programmeBottomImageLink(String str) {
        this.programmeBottomImageLink = str;
    }

    public String realmGet$exhibitorsBottomImageUrl() {
        return exhibitorsBottomImageUrl;
    }

    public void realmSet$exhibitorsBottomImageUrl(String str) {
        this.exhibitorsBottomImageUrl = str;
    }

    public String realmGet$exhibitorsBottomImageLink() {
        return exhibitorsBottomImageLink;
    }

    public void realmSet$exhibitorsBottomImageLink(String str) {
        this.exhibitorsBottomImageLink = str;
    }

    public boolean realmGet$signInOption() {
        return signInOption;
    }

    public int realmGet$columns() {
        return columns;
    }

    public String realmGet$topBackgroundColor() {
        return topBackgroundColor;
    }

    public void realmSet$topBackgroundColor(String str) {
        this.topBackgroundColor = str;
    }

    public String realmGet$topForegroundColor() {
        return topForegroundColor;
    }

    public void realmSet$topForegroundColor(String str) {
        this.topForegroundColor = str;
    }

    /**
     * May return null; callers iterating the menu must check first.
     */
    public RealmList<MenuItemEntity> realmGet$menu() {
        return menu;
    }

    public void realmSet$menu(RealmList<MenuItemEntity> realmList) {
        menu = realmList;
    }
}
