package io.realm;

/** Stand-in for Realm's Sort: the order a query sorts in (the app sorts ascending only). */
public enum Sort {
    ASCENDING
}
