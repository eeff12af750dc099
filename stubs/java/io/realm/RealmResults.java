/*
 * Stand-in for Realm's io.realm.RealmResults (not served here; its runtime is native): the live,
 * read-only list of what a RealmQuery finds. It runs its query again whenever the store has changed
 * since it last looked, so deleted objects leave it and new ones join; an element whose stored
 * object is still there stays the same managed object.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final RealmQuery<E> mQuery;
    private List<Object> mRows = new ArrayList<>();
    private List<E> mItems = new ArrayList<>();
    private int mVersion;

    RealmResults(RealmQuery<E> query) {
        mQuery = query;
        mVersion = Realm.sVersion - 1;
    }

    private List<E> items() {
        if (mVersion != Realm.sVersion) {
            mVersion = Realm.sVersion;
            Map<Object, E> kept = new IdentityHashMap<>();
            for (E item : mItems) {
                if (item instanceof RealmObject) kept.put(((RealmObject) item).mRow, item);
            }
            mRows = mQuery.rows();
            List<E> items = new ArrayList<>();
            for (Object row : mRows) {
                E item = kept.get(row);
                items.add(item != null ? item : mQuery.realm().<E>handOut(row));
            }
            mItems = items;
        }
        return mItems;
    }

    @Override
    public E get(int location) {
        return items().get(location);
    }

    @Override
    public int size() {
        return items().size();
    }

    public void deleteFromRealm(int location) {
        items();
        mQuery.realm().remove(mRows.get(location));
    }

    public boolean deleteAllFromRealm() {
        items();
        for (Object row : mRows) mQuery.realm().remove(row);
        return !mRows.isEmpty();
    }
}
