/*
 * Wraps a Realm store that relies on the default configuration set in the constructor, so the
 * constructor must run before any other method opens a Realm. Each method opens its own Realm
 * instance and closes it in a finally block, and reads return detached copies from copyFromRealm
 * so results stay usable after closing. Observable and Single reads run only when subscribed,
 * while writes and getLangsEntities run at once on the calling thread. The replace-style writes
 * delete every row of a class before inserting, so that class then holds just the new object.
 */
package co.galtefen.alsma.data;

import android.content.Context;

import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.data.models.ui_texts.MsiTypeEntity;
import co.galtefen.alsma.data.models.ui_texts.StringResource;
import co.galtefen.alsma.data.response.InstancePreferences;

import com.annimon.stream.Stream;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AlsmDatabase {

    public AlsmDatabase(Context c) {
        Realm.init(c);
        // Any schema change discards all stored records rather than migrating them.
        RealmConfiguration config = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();
        Realm.setDefaultConfiguration(config);
    }

    public <T extends RealmModel> void insertRecords(List<T> listObject) {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Rows whose primary key matches an existing one are overwritten and the rest are
            // added, which Realm only allows on classes that declare a primary key.
            realm.executeTransaction(transactionRealm -> transactionRealm.copyToRealmOrUpdate(listObject));
        } finally {
            realm.close();
        }
    }

    public Observable<StringResource> getStringResourceById(long id, long langId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                StringResource result = realm.where(StringResource.class).equalTo(StringResource.ItemRow.id.name(), id).equalTo(StringResource.ItemRow.language_id.name(), langId).findFirst();
                // A missing row emits null rather than an error, so subscribers must check for it.
                return result == null ? null : realm.copyFromRealm(result);
            } finally {
                realm.close();
            }
        });
    }

    public Observable<MsiTypeEntity> getMsiTypeByString(String type) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                // The field name comes from StringResource's enum, so MsiTypeEntity needs a field
                // with that same name.
                MsiTypeEntity result = realm.where(MsiTypeEntity.class).equalTo(StringResource.ItemRow.symbolic_name.name(), type).findFirst();
                return result == null ? null : realm.copyFromRealm(result);
            } finally {
                realm.close();
            }
        });
    }

    public <T extends RealmModel> Observable<RealmList<T>> getRecords(Class<T> what) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                return realm.copyFromRealm(realm.where(what).findAll());
            } finally {
                realm.close();
            }
        }).map(ts -> {
            // The detached copies go into an unmanaged RealmList, which is not tied to the already
            // closed Realm.
            RealmList<T> list = new RealmList<>();
            list.addAll(ts);
            return list;
        });
    }

    public <T extends RealmModel> Single<T> getRecord(Class<T> what) {
        return Single.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                RealmResults<T> results = realm.where(what).findAll();
                // With no sort this takes whichever row the query yields first, which only picks a
                // definite record when the class holds one row, as replaceRecord leaves it.
                return results.size() == 0 ? null : realm.copyFromRealm(results.get(0));
            } finally {
                realm.close();
            }
        });
    }

    public <T extends RealmModel> void replaceRecord(T listObject) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(transactionRealm -> {
                // Deleting and inserting in one transaction makes the swap atomic, and clearing
                // first keeps copyToRealm from meeting an existing primary key.
                transactionRealm.where(listObject.getClass()).findAll().deleteAllFromRealm();
                transactionRealm.copyToRealm((listObject));
            });
        } finally {
            realm.close();
        }
    }

    public Observable<List<MsiAlertTypeEntity>> getAllAlerts() {
        //TODO check for multiple emitions & memory leaks
        return Observable.fromCallable(() -> {
            // Because of subscribeOn below, this Realm is opened and closed on the same worker
            // thread, as Realm instances are bound to one thread.
            Realm realm = Realm.getDefaultInstance();
            try {
                return realm.copyFromRealm(realm.where(MsiAlertTypeEntity.class).findAll());
            } finally {
                realm.close(); //close realm anyway;
            }
        }).subscribeOn(Schedulers.newThread()); //do not emit results on UI thread;
    }

    public Observable<List<MsiAlertTypeEntity>> getPredefinedAlerts() {
        // Keeps only alerts with non-null seconds, so three alerts with one null value emit a list
        // of two, still on getAllAlerts' thread.
        return getAllAlerts().map(msiAlertTypeEntities -> Stream.of(msiAlertTypeEntities).filter(value -> value.getSeconds() != null).collect(ArrayList::new, (list, item) -> list.add(item)));
    }

    /**
     * The returned action writes on whichever thread invokes it, for example the thread of the
     * stream it is subscribed to.
     */
    public Action1<InstancePreferences> saveInstancePreferences() {
        return instancePreferences -> {
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(transactionRealm -> {
                    transactionRealm.where(InstancePreferences.class).findAll().deleteAllFromRealm();
                    transactionRealm.insert(instancePreferences);
                });
            } finally {
                realm.close();
            }
        };
    }

    public List<LangsEntity> getLangsEntities() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.copyFromRealm(realm.where(LangsEntity.class).findAll());
        } finally {
            realm.close(); //close realm anyway;
        }
    }
}
