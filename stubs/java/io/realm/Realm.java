/*
 * Stand-in for Realm's io.realm.Realm (not served here; its runtime is native Android code): an
 * in-memory object store, one per process for the default configuration (started afresh when
 * Realm.init sees another files directory, as Realm's own file would live there).
 * - Objects are kept per class as copies; an object that has a field annotated @PrimaryKey
 *   replaces the stored one with the same key. Fields are read by reflection: every field of the
 *   class and its superclasses below RealmObject, except static, transient and @Ignore fields.
 * - Queries (RealmQuery) hand out copies of the stored objects; those of RealmObject classes are
 *   managed (see RealmObject): changed inside a transaction, they are saved on commit.
 * - A transaction works on its own copy of the tables, which commitTransaction publishes and
 *   cancelTransaction drops; one transaction at a time in the process. Writes need one.
 * - Each thread has one Realm (as Realm caches its instances per thread); close() keeps it usable.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static volatile Map<Class<?>, List<Object>> sTables = new HashMap<>();
    // Moves on every change, so RealmResults know when to run their query again.
    static volatile int sVersion;
    private static File sDir;
    private static final ReentrantLock sWriteLock = new ReentrantLock();
    private static final ThreadLocal<Realm> sThreadRealm = ThreadLocal.withInitial(Realm::new);
    private static final Map<Class<?>, List<Field>> sFields = new ConcurrentHashMap<>();

    private Map<Class<?>, List<Object>> mWork;
    private final List<WeakReference<RealmObject>> mManaged = new ArrayList<>();
    private int mPruneAt = 256;

    public static synchronized void init(Context context) {
        File dir = context.getFilesDir();
        if (!dir.equals(sDir)) {
            sDir = dir;
            sTables = new HashMap<>();
            sVersion++;
        }
    }

    /** The default configuration is the only one: its store is the one above. */
    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static Realm getDefaultInstance() {
        return sThreadRealm.get();
    }

    public boolean isEmpty() {
        for (List<Object> table : (mWork != null ? mWork : sTables).values()) {
            if (!table.isEmpty()) return false;
        }
        return true;
    }

    @Override
    public void close() {
    }

    public void beginTransaction() {
        sWriteLock.lock();
        mWork = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> e : sTables.entrySet()) {
            mWork.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
    }

    public void commitTransaction() {
        // Managed objects the caller changed since they were handed out are saved.
        for (Iterator<WeakReference<RealmObject>> it = mManaged.iterator(); it.hasNext(); ) {
            RealmObject o = it.next().get();
            if (o == null) {
                it.remove();
                continue;
            }
            Object[] values = values(o);
            int i = indexOf(table(o.getClass()), o.mRow);
            if (i >= 0 && !Arrays.equals(values, o.mSeen)) {
                o.mRow = copy(o);
                o.mSeen = values;
                writable(o.getClass()).set(i, o.mRow);
            }
        }
        sTables = mWork;
        end();
    }

    public void cancelTransaction() {
        end();
    }

    private void end() {
        mWork = null;
        sVersion++;
        sWriteLock.unlock();
    }

    public boolean isInTransaction() {
        return mWork != null;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> void copyToRealm(E object) {
        put(object);
    }

    public <E extends RealmModel> void copyToRealmOrUpdate(E object) {
        put(object);
    }

    public <E extends RealmModel> void copyToRealmOrUpdate(Iterable<E> objects) {
        for (E object : objects) put(object);
    }

    public void insert(RealmModel object) {
        put(object);
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return copy(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        for (E object : objects) list.add(copy(object));
        return list;
    }

    // --- the store ---

    List<Object> table(Class<?> clazz) {
        List<Object> table = (mWork != null ? mWork : sTables).get(clazz);
        return table != null ? table : Collections.emptyList();
    }

    private List<Object> writable(Class<?> clazz) {
        if (mWork == null) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        sVersion++;
        List<Object> table = mWork.get(clazz);
        if (table == null) mWork.put(clazz, table = new ArrayList<>());
        return table;
    }

    /** Position of the stored row with the same primary key as row (or row itself when it has none). */
    int indexOf(List<Object> table, Object row) {
        Field key = primaryKey(row.getClass());
        for (int i = 0; i < table.size(); i++) {
            Object stored = table.get(i);
            if (stored == row || key != null && RealmQuery.same(get(key, stored), get(key, row))) return i;
        }
        return -1;
    }

    private void put(Object object) {
        Object row = copy(object);
        List<Object> table = writable(row.getClass());
        int i = indexOf(table, row);
        if (i < 0) table.add(row);
        else table.set(i, row);
    }

    void remove(Object row) {
        List<Object> table = writable(row.getClass());
        int i = indexOf(table, row);
        if (i >= 0) table.remove(i);
    }

    @SuppressWarnings("unchecked")
    <E> E handOut(Object row) {
        E copy = (E) copy(row);
        if (copy instanceof RealmObject) {
            RealmObject o = (RealmObject) copy;
            o.mRealm = this;
            o.mRow = row;
            o.mSeen = values(o);
            mManaged.add(new WeakReference<>(o));
            if (mManaged.size() >= mPruneAt) {
                mManaged.removeIf(r -> r.get() == null);
                mPruneAt = 2 * mManaged.size() + 256;
            }
        }
        return copy;
    }

    // --- reflection ---

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = sFields.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isAnnotationPresent(Ignore.class)) {
                        f.setAccessible(true);
                        fields.add(f);
                    }
                }
            }
            sFields.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) return f;
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object[] values(Object object) {
        List<Field> fields = fields(object.getClass());
        Object[] values = new Object[fields.size()];
        for (int i = 0; i < values.length; i++) values[i] = get(fields.get(i), object);
        return values;
    }

    /** A detached deep copy: objects of Realm classes and RealmLists are copied, other values shared. */
    @SuppressWarnings("unchecked")
    private static <T> T copy(T object) {
        if (object instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object o : (RealmList<?>) object) list.add(copy(o));
            return (T) list;
        }
        if (!(object instanceof RealmModel)) return object;
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object copy = constructor.newInstance();
            for (Field f : fields(object.getClass())) f.set(copy, copy(f.get(object)));
            return (T) copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
