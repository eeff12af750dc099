/*
 * Stand-in for Realm's io.realm.RealmQuery (not served here; its runtime is native): the conditions
 * the app chains, tested against the stored objects of one class in the store of io.realm.Realm.
 */
package io.realm;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {
    private final Realm mRealm;
    private final Class<E> mClass;
    private final List<Field> mFields = new ArrayList<>();
    private final List<Object> mValues = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        mRealm = realm;
        mClass = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        mFields.add(Realm.field(mClass, fieldName));
        mValues.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this);
    }

    public E findFirst() {
        List<Object> rows = rows();
        return rows.isEmpty() ? null : mRealm.handOut(rows.get(0));
    }

    Realm realm() {
        return mRealm;
    }

    List<Object> rows() {
        List<Object> rows = new ArrayList<>();
        next:
        for (Object row : mRealm.table(mClass)) {
            for (int i = 0; i < mFields.size(); i++) {
                if (!same(Realm.get(mFields.get(i), row), mValues.get(i))) continue next;
            }
            rows.add(row);
        }
        return rows;
    }

    /** Equal values; numbers of different boxed types compare by value (a long id against a Long field). */
    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString())) == 0;
        }
        return Objects.equals(a, b);
    }
}
