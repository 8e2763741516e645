/*
 * Names the kinds of data that can be synced, each with a fixed string key read through getKey.
 * All nine keys differ, so a key maps back to exactly one constant.
 */
package com.drareren.startechup.cplf2020.services.sync;

public enum SyncType {
    SETTINGS("sync-settings"),
    SESSIONS("sync-sessions"),
    EXHIBITORS("sync-exhibitors"),
    INTERVENTIONS("sync-interventions"),
    FACULTIES("sync-faculties"),
    ABSTRACTS("sync-abstracts"),
    MY_VISITS("sync-myvisits"),
    PDF_FILES("sync-pdf-files"),
    NETWORKING("sync-networking");

    private final String key;

    SyncType(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }
}
