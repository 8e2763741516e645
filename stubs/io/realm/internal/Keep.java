package io.realm.internal;

/** Stand-in for Realm's internal @Keep marker (it keeps a class from being shrunk). */
public @interface Keep {
}
