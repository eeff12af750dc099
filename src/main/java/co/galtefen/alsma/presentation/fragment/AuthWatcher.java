/*
 * Lets Rx streams continue only when a user is logged in, and records which accounts have already
 * had a first login. The transformers pass each value through checkUserAndAcquire. If an account
 * id is set, the value passes straight through. Otherwise acquire starts the auth activity under a
 * new request code and waits on a subject, or, when the stored instance preferences turn the login
 * feature off, shows a dialog and fails. The host must forward its activity results to
 * onActivityResult, which finds the subject by request code, emits whether the result was
 * RESULT_OK and completes it.
 */
package co.galtefen.alsma.presentation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.IAuthenticable;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.utils.Preferences;
import co.galtefen.alsma.presentation.activity.AuthActivity;
import co.galtefen.alsma.presentation.resouces.SR;

import com.annimon.stream.Stream;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class AuthWatcher {
    private static final String KEY_LOGINED_USERS = "LOGINED_USERS";
    /**
     * Static, so request codes stay distinct across every instance in the process; acquire takes
     * the current value and increments it, starting from 232.
     */
    private static AtomicInteger sRequestCode = new AtomicInteger(232);

    public interface Holder {
        void startActivityForResult(Intent intent, int requestCode);
    }

    private final Context mContext;
    private final Holder mHolder;
    /**
     * Pending login requests keyed by request code; an entry lives from acquire until
     * onActivityResult removes it.
     */
    private final SparseArray<Subject<Boolean, Boolean>> mWatchers = new SparseArray<>();
    private final InstancePreferences mPreferences;

    public AuthWatcher(Context context, Holder holder) {
        mContext = context;
        mHolder = holder;
        Realm realm = Realm.getDefaultInstance();
        try {
            InstancePreferences preferences = realm.where(InstancePreferences.class).findFirst();
            // copyFromRealm returns a detached object whose fields stay readable after the Realm
            // is closed in finally. The value is null when no preferences row exists.
            mPreferences = preferences != null ? realm.copyFromRealm(preferences) : null;
        } finally {
            realm.close();
        }
    }

    public <T extends IAuthenticable> Observable.Transformer<T, T> withAuthChecking() {
        return source -> source.flatMap(
                authenticable -> authenticable.needAuth() ?
                        checkUserAndAcquire(authenticable) : Observable.just(authenticable));
    }

    /**
     * Same check for Single; toSingle fails unless the converted Observable emits exactly one
     * value.
     */
    public  <T extends IAuthenticable> Single.Transformer<T, T> withAuthCheckingSingle() {
        return source -> source.flatMap(
                authenticable -> authenticable.needAuth() ?
                        checkUserAndAcquire(authenticable).toSingle() : Observable.just(authenticable).toSingle());
    }

    /**
     * Unlike withAuthChecking, this requires a login for every value and ignores needAuth.
     */
    public <T> Observable.Transformer<T, T> withUser() {
        return source -> source.flatMap(this::checkUserAndAcquire);
    }

    final <T> Observable<T> checkUserAndAcquire(T objectToPass) {
        return !isLoggedIn() ? acquire(objectToPass) : Observable.just(objectToPass);
    }


    private <T> Observable<T> acquire(T objectToAccess) {
        Observable<T> obs;
        // Missing preferences are treated as the login feature being enabled.
        if (mPreferences == null || mPreferences.isLoginFeature()) {
            int id = sRequestCode.getAndIncrement();
            PublishSubject<Boolean> watcher = PublishSubject.create();
            mWatchers.put(id, watcher);

            // The auth activity is started on subscription, not here. A result other than
            // RESULT_OK turns into an IllegalArgumentException downstream.
            obs = watcher
                    .doOnSubscribe(() -> mHolder.startActivityForResult(AuthActivity.intentForResult(mContext), id))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .flatMap(success -> success ? Observable.just(objectToAccess) : Observable.error(new IllegalArgumentException("User unauthorized to access view")));

        } else {
            // fromCallable waits until subscription to show the dialog. The emitted true is then
            // discarded, so the stream always ends in an error.
            obs = Observable.fromCallable(() -> {
                new AlertDialog.Builder(mContext)
                        .setMessage(App.getString(mContext, SR.no_login_feature_text))
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                        .show();
                return true;
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .flatMap(aBoolean -> Observable.error(new IllegalArgumentException("Login feature disabled")));


        }
        return obs;
    }

    /**
     * Returns true only for a request code with a pending watcher, so the caller can tell whether
     * it consumed the result. The entry is removed before emitting, so a repeated result for the
     * same code is ignored.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

        boolean ret = false;

        Subject<Boolean, Boolean> watcher = mWatchers.get(requestCode);
        if (watcher != null) {
            ret = true;
            mWatchers.remove(requestCode);
            watcher.onNext(resultCode == Activity.RESULT_OK);
            watcher.onCompleted();
        }

        return ret;
    }

    public boolean isLoggedIn() {
        // An account id of 0 counts as logged out.
        return AlsmSDK.getInstance().getAccount().getIdLong() != 0;
    }

    public boolean isFirstLogin() {
        if (!isLoggedIn()) {
            // Fails fast so that the missing-account id 0 is never looked up as a user.
            throw new RuntimeException("User not logged in! Can't check first login");
        }
        long id = AlsmSDK.getInstance().getAccount().getIdLong();
        String idString = Long.toString(id);
        List<String> loginedUsers = Preferences.getObject(KEY_LOGINED_USERS, new TypeToken<List<String>>() {
        }.getType());

        // True when nothing is stored yet or when the current id's string is absent; for example,
        // stored ["5","9"] with id 9 gives false.
        return loginedUsers == null || Stream.of(loginedUsers).noneMatch(value -> value.equals(idString));
    }

    public void setConsumedFirstLogin() {

        long id = AlsmSDK.getInstance().getAccount().getIdLong();
        String idString = Long.toString(id);
        List<String> loginedUsers = Preferences.getObject(KEY_LOGINED_USERS, new TypeToken<List<String>>() {
        }.getType());

        if (loginedUsers == null) {
            loginedUsers = new ArrayList<>();
        }

        // Adds and saves only when the id is missing, so repeated calls keep a single entry per
        // id.
        if (Stream.of(loginedUsers).noneMatch(value -> value.equals(idString))) {
            loginedUsers.add(idString);
            Preferences.saveObject(KEY_LOGINED_USERS, loginedUsers);
        }
    }
}
