/*
 * Stand-in for Realm's io.realm.RealmModel (the Realm runtime is not served here and is native
 * Android code): marks a class whose objects the in-memory store of io.realm.Realm keeps.
 */
package io.realm;

public interface RealmModel {
}
