/*
 * Stand-in for Realm's io.realm.RealmConfiguration and its Builder (not served here; its runtime is
 * native). The in-memory store has no schema file, so there is never a migration to handle.
 */
package io.realm;

public class RealmConfiguration {

    public static class Builder {
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
