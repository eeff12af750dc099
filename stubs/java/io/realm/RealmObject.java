/*
 * Stand-in for Realm's io.realm.RealmObject (not served here; its runtime is native). An object that
 * a query hands out is a copy of the stored row that remembers it: isValid() tells whether the row
 * is still stored, deleteFromRealm() removes it, and fields changed on it are saved when its Realm
 * commits a transaction (io.realm.Realm). Objects the app creates itself are unmanaged: always valid.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
    // Transient and declared here, so neither Gson nor the store's field copy sees them.
    transient Realm mRealm;
    transient Object mRow;
    transient Object[] mSeen;

    public boolean isValid() {
        return mRealm == null || mRealm.indexOf(mRealm.table(mRow.getClass()), mRow) >= 0;
    }

    public void deleteFromRealm() {
        mRealm.remove(mRow);
    }
}
