/*
 * Holds one session record that Gson fills from JSON and Realm stores, keyed by the Id string as
 * primary key, with a separate SessionId value alongside. All eleven fields are strings, including
 * the start and finish times and the order, and nothing here parses them. The constructor sets
 * every field through its realmSet$ accessor, and the getters read through realmGet$. Only id,
 * sessionId, title, start, finish and abstractText have plain getters; interactiveUrl, objectives,
 * conflictsInterest, summary and order are read only through their realmGet$ methods.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_drareren_startechup_cplf2020_repository_database_entities_SessionEntityRealmProxyInterface;

public class SessionEntity extends RealmObject implements com_drareren_startechup_cplf2020_repository_database_entities_SessionEntityRealmProxyInterface {
    /**
     * Realm requires this Id to be unique among stored sessions; nothing here enforces uniqueness
     * for sessionId.
     */
    @PrimaryKey
    @SerializedName("Id")
    private String id;
    @SerializedName("SessionId")
    private String sessionId;
    @SerializedName("Title")
    private String title;
    /**
     * Start and finish stay as the JSON strings, so any comparison of them is textual unless the
     * caller parses them.
     */
    @SerializedName("Start")
    private String start;
    @SerializedName("Finish")
    private String finish;
    /**
     * Gson fills this from the Abstract JSON key; the field name differs from the key, so the
     * annotation is what links them.
     */
    @SerializedName("Abstract")
    private String abstractText;
    /**
     * Kept as given; nothing here checks that it is a valid URL.
     */
    @SerializedName("InteractiveUrl")
    private String interactiveUrl;
    @SerializedName("Objectives")
    private String objectives;
    @SerializedName("ConflictsInterest")
    private String conflictsInterest;
    @SerializedName("Summary")
    private String summary;
    /**
     * Filled from the JSON key Ordre, not Order, and kept as a String; compared as text, 10 sorts
     * before 9 because the first characters 1 and 9 decide.
     */
    @SerializedName("Ordre")
    private String order;

    public SessionEntity() {
        // Every field starts null; Gson builds instances through this constructor, so any key
        // absent from the JSON stays null.
        this(null, null, null, null, null, null, null, null, null, null, null);
    }

    public SessionEntity(String id, String sessionId, String title, String start, String finish, String abstractText,
            String interactiveUrl, String objectives, String conflictsInterest, String summary, String order) {
        realmSet$id(id);
        realmSet$sessionId(sessionId);
        realmSet$title(title);
        realmSet$start(start);
        realmSet$finish(finish);
        realmSet$abstractText(abstractText);
        realmSet$interactiveUrl(interactiveUrl);
        realmSet$objectives(objectives);
        realmSet$conflictsInterest(conflictsInterest);
        realmSet$summary(summary);
        realmSet$order(order);
    }

    @Override
    public void realmSet$conflictsInterest(String conflictsInterest) {
        this.conflictsInterest = conflictsInterest;
    }

    @Override
    public void realmSet$order(String order) {
        this.order = order;
    }

    @Override
    public void realmSet$objectives(String objectives) {
        this.objectives = objectives;
    }

    @Override
    public String realmGet$conflictsInterest() {
        return conflictsInterest;
    }

    public final String getAbstractText() {
        return realmGet$abstractText();
    }

    public final String getSessionId() {
        return realmGet$sessionId();
    }

    @Override
    public String realmGet$abstractText() {
        return abstractText;
    }

    public final String getFinish() {
        return realmGet$finish();
    }

    public final String getId() {
        return realmGet$id();
    }

    public final String getStart() {
        return realmGet$start();
    }

    public final String getTitle() {
        return realmGet$title();
    }

    @Override
    public void realmSet$abstractText(String abstractText) {
        this.abstractText = abstractText;
    }

    @Override
    public String realmGet$finish() {
        return finish;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$interactiveUrl() {
        return interactiveUrl;
    }

    @Override
    public String realmGet$order() {
        return order;
    }

    @Override
    public String realmGet$start() {
        return start;
    }

    @Override
    public String realmGet$summary() {
        return summary;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$finish(String finish) {
        this.finish = finish;
    }

    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$interactiveUrl(String interactiveUrl) {
        this.interactiveUrl = interactiveUrl;
    }

    @Override
    public void realmSet$start(String start) {
        this.start = start;
    }

    @Override
    public void realmSet$summary(String summary) {
        this.summary = summary;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$sessionId() {
        return sessionId;
    }

    @Override
    public void realmSet$sessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String realmGet$objectives() {
        return objectives;
    }
}
