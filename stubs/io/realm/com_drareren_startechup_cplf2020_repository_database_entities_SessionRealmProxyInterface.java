package io.realm;

import com.drareren.startechup.cplf2020.repository.database.entities.LabelEntity2;
import com.drareren.startechup.cplf2020.repository.database.entities.MapEntity;

/**
 * Stand-in for the proxy interface that Realm generates for Session: exactly the accessors that
 * Session overrides.
 */
public interface com_drareren_startechup_cplf2020_repository_database_entities_SessionRealmProxyInterface {
    String realmGet$id();
    String realmGet$labelTypeSession();
    String realmGet$title();
    String realmGet$date();
    String realmGet$start();
    String realmGet$finish();
    int realmGet$roomId();
    String realmGet$room();
    String realmGet$number();
    String realmGet$summary();
    RealmList<LabelEntity2> realmGet$tag();
    String realmGet$interactiveUrl();
    Integer realmGet$categorySession();
    String realmGet$labelCategorySession();
    Integer realmGet$typeSession();
    Integer realmGet$themeSession();
    String realmGet$labelThemeSession();
    String realmGet$logoUrl();
    Integer realmGet$order();
    String realmGet$backgroundColor();
    String realmGet$foregroundColor();
    String realmGet$rateSyncStatus();
    boolean realmGet$isSendQuestionButtonVisible();
    String realmGet$poolStartDate();
    String realmGet$poolEndDate();
    String realmGet$poolUrl();
    String realmGet$note();
    int realmGet$rating();
    boolean realmGet$favorite();
    String realmGet$comment();
    void realmSet$id(String value);
    void realmSet$labelTypeSession(String value);
    void realmSet$title(String value);
    void realmSet$date(String value);
    void realmSet$start(String value);
    void realmSet$finish(String value);
    void realmSet$roomId(int value);
    void realmSet$room(String value);
    void realmSet$number(String value);
    void realmSet$summary(String value);
    void realmSet$tag(RealmList<LabelEntity2> value);
    void realmSet$interactiveUrl(String value);
    void realmSet$categorySession(Integer value);
    void realmSet$labelCategorySession(String value);
    void realmSet$typeSession(Integer value);
    void realmSet$themeSession(Integer value);
    void realmSet$labelThemeSession(String value);
    void realmSet$logoUrl(String value);
    void realmSet$order(Integer value);
    void realmSet$backgroundColor(String value);
    void realmSet$foregroundColor(String value);
    void realmSet$rateSyncStatus(String value);
    void realmSet$isSendQuestionButtonVisible(boolean value);
    void realmSet$poolStartDate(String value);
    void realmSet$poolEndDate(String value);
    void realmSet$poolUrl(String value);
    void realmSet$note(String value);
    void realmSet$rating(int value);
    void realmSet$favorite(boolean value);
    void realmSet$comment(String value);
    MapEntity realmGet$roomObject();
    void realmSet$roomObject(MapEntity value);
}
