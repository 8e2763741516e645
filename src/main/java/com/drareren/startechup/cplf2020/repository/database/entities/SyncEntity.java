/*
 * Holds a user's marks together with entity and entityId strings, stored under a String primary
 * key as a Realm object. The favorite, note, rating and comment values sit beside Boolean
 * sync-status fields, all boxed so each can be null. Public final getters and setters forward to
 * the realmGet$ and realmSet$ accessors, so callers use the same path a Realm proxy overrides. The
 * constructors write every field through those accessors after the proxy check.
 */
package com.drareren.startechup.cplf2020.repository.database.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_drareren_startechup_cplf2020_repository_database_entities_SyncEntityRealmProxyInterface;
import io.realm.internal.Keep;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep public class SyncEntity extends RealmObject implements com_drareren_startechup_cplf2020_repository_database_entities_SyncEntityRealmProxyInterface {

    /**
     * Realm primary key: two stored rows cannot share one id string. The no-argument constructor
     * leaves it null.
     */
    @PrimaryKey
    private String id;

    private String entity;

    private String entityId;

    /**
     * In constructor order each mark is followed by a Boolean status: favoriteSyncStatus after
     * favorite, noteSyncStatus after note, and evalSyncStatus after rating and comment.
     */
    private Boolean favorite;

    private Boolean favoriteSyncStatus;

    private String note;

    private Boolean noteSyncStatus;

    private Integer rating;

    private String comment;

    private Boolean evalSyncStatus;

    public SyncEntity() {
        // Mask 1023 sets the ten low bits, one per argument, so every field starts null.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getComment() {
        return realmGet$comment();
    }

    public final String getEntity() {
        return realmGet$entity();
    }

    public final String getEntityId() {
        return realmGet$entityId();
    }

    public final Boolean getEvalSyncStatus() {
        return realmGet$evalSyncStatus();
    }

    /**
     * Returns a boxed Boolean; using a null result directly in a condition throws
     * NullPointerException, so callers must check for null first.
     */
    public final Boolean getFavorite() {
        return realmGet$favorite();
    }

    public final Boolean getFavoriteSyncStatus() {
        return realmGet$favoriteSyncStatus();
    }

    public final String getId() {
        return realmGet$id();
    }

    public final String getNote() {
        return realmGet$note();
    }

    public final Boolean getNoteSyncStatus() {
        return realmGet$noteSyncStatus();
    }

    /**
     * Returns a boxed Integer that is null until a rating is set, so check before unboxing.
     */
    public final Integer getRating() {
        return realmGet$rating();
    }

    @Override public String realmGet$comment() {
        return this.comment;
    }

    @Override public String realmGet$entity() {
        return this.entity;
    }

    @Override public String realmGet$entityId() {
        return this.entityId;
    }

    @Override public Boolean realmGet$evalSyncStatus() {
        return this.evalSyncStatus;
    }

    @Override public Boolean realmGet$favorite() {
        return this.favorite;
    }

    @Override public Boolean realmGet$favoriteSyncStatus() {
        return this.favoriteSyncStatus;
    }

    @Override public String realmGet$id() {
        return this.id;
    }

    @Override public String realmGet$note() {
        return this.note;
    }

    @Override public Boolean realmGet$noteSyncStatus() {
        return this.noteSyncStatus;
    }

    @Override public Integer realmGet$rating() {
        return this.rating;
    }

    @Override public void realmSet$comment(String str) {
        this.comment = str;
    }

    @Override public void realmSet$entity(String str) {
        this.entity = str;
    }

    @Override public void realmSet$entityId(String str) {
        this.entityId = str;
    }

    @Override public void realmSet$evalSyncStatus(Boolean bool) {
        this.evalSyncStatus = bool;
    }

    @Override public void realmSet$favorite(Boolean bool) {
        this.favorite = bool;
    }

    @Override public void realmSet$favoriteSyncStatus(Boolean bool) {
        this.favoriteSyncStatus = bool;
    }

    public void realmSet$id(String str) {
        this.id = str;
    }

    @Override public void realmSet$note(String str) {
        this.note = str;
    }

    @Override public void realmSet$noteSyncStatus(Boolean bool) {
        this.noteSyncStatus = bool;
    }

    @Override public void realmSet$rating(Integer num) {
        this.rating = num;
    }

    /**
     * Setters forward to the realmSet$ accessors, so writes on a Realm proxy reach stored data. On
     * a managed object, Realm only accepts such writes inside a write transaction.
     */
    public final void setComment(String str) {
        realmSet$comment(str);
    }

    public final void setEntity(String str) {
        realmSet$entity(str);
    }

    public final void setEntityId(String str) {
        realmSet$entityId(str);
    }

    public final void setEvalSyncStatus(Boolean bool) {
        realmSet$evalSyncStatus(bool);
    }

    public final void setFavorite(Boolean bool) {
        realmSet$favorite(bool);
    }

    public final void setFavoriteSyncStatus(Boolean bool) {
        realmSet$favoriteSyncStatus(bool);
    }

    public final void setId(String str) {
        realmSet$id(str);
    }

    public final void setNote(String str) {
        realmSet$note(str);
    }

    public final void setNoteSyncStatus(Boolean bool) {
        realmSet$noteSyncStatus(bool);
    }

    public final void setRating(Integer num) {
        realmSet$rating(num);
    }

    /**
     * Argument order is id, entity, entityId, favorite, favoriteSyncStatus, note, noteSyncStatus,
     * rating, comment, evalSyncStatus. The primary key is set first, before the other fields.
     */
    public SyncEntity(String str, String str2, String str3, Boolean bool, Boolean bool2, String str4, Boolean bool3, Integer num, String str5, Boolean bool4) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(str);
        realmSet$entity(str2);
        realmSet$entityId(str3);
        realmSet$favorite(bool);
        realmSet$favoriteSyncStatus(bool2);
        realmSet$note(str4);
        realmSet$noteSyncStatus(bool3);
        realmSet$rating(num);
        realmSet$comment(str5);
        realmSet$evalSyncStatus(bool4);
    }

    // Each bit set in i2 replaces the matching argument with its default value.
    public SyncEntity(String str, String str2, String str3, Boolean bool, Boolean bool2, String str4, Boolean bool3, Integer num, String str5, Boolean bool4, int i2, DefaultConstructorMarker marker) {
        // Bit 1 maps to id, and so on up to bit 512 for evalSyncStatus. For example, mask 6 (2 +
        // 4) nulls entity and entityId and keeps the rest.
        this((i2 & 1) != 0 ? null : str, (i2 & 2) != 0 ? null : str2, (i2 & 4) != 0 ? null : str3, (i2 & 8) != 0 ? null : bool, (i2 & 16) != 0 ? null : bool2, (i2 & 32) != 0 ? null : str4, (i2 & 64) != 0 ? null : bool3, (i2 & 128) != 0 ? null : num, (i2 & 256) != 0 ? null : str5, (i2 & 512) != 0 ? null : bool4);
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
