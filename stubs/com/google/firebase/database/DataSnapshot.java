package com.google.firebase.database;

/** Stand-in for the Realtime Database's snapshot: the value read at a path, or null. */
public final class DataSnapshot {
    private final Object value;

    public DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
