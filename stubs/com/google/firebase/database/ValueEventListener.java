package com.google.firebase.database;

/** Stand-in for the Realtime Database's listener of one read. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
