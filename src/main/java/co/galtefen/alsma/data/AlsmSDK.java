package co.galtefen.alsma.data;

import android.app.Application;

import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.change.ChatGroupChange;
import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.view.IViewTypeFactory;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.data.models.chat.AlsmChatMessage;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.request.models.DownloadMenuRequest;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.socket.SocketApi;

import com.annimon.stream.Optional;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Single;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * The app's entry to the back end: the one AlsmApi, socket, database and file URL provider, the
 * account of this install, the seance flag, the current and supported languages, the cache of view
 * definitions, and the auth, locale and unread-count streams. AppModule builds it once, when the
 * app starts; getInstance returns it from then on.
 */
public class AlsmSDK {

    private static final String VIEWS_FOLDER = "views";
    private static final String VIEWS_FILE = "views_data";
    private static final String VIEWS_LANG_FILE = "views_data_lang_";

    private static AlsmSDK sInstance;

    private final Application mApplication;
    private final AlsmDatabase mDatabase;
    private final AlsmApi mApi;
    private final SocketApi mSocketApi;
    private final FileUrProvider mFileUrProvider;
    private volatile AlsmUser mAccount;
    private volatile boolean mSeanceActive;
    private volatile LangsEntity mCurrentLanguage;
    private volatile List<LangsEntity> mSupportedLanguages = Collections.emptyList();

    private final PublishSubject<Boolean> mAuthentications = PublishSubject.create();
    private final BehaviorSubject<Integer> mUnreadMessagesCount = BehaviorSubject.create();
    private final BehaviorSubject<Locale> mLocale = BehaviorSubject.create();

    // View definitions by view_id and by view_symbolic_name, from loadViews and server lookups.
    private final Map<String, IViewType> mViewsById = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, IViewType> mViewsBySymbolicName = Collections.synchronizedMap(new HashMap<>());

    /**
     * Preferences must be initialised first. Sets up SessionManager and the database before
     * anything reads them, then loads the stored account.
     */
    public AlsmSDK(Application application, String apiUrl, IViewTypeFactory viewTypeFactory, String socketUrl) {
        sInstance = this;
        mApplication = application;
        SessionManager.initialize(application);
        mDatabase = new AlsmDatabase(application);
        mApi = new AlsmApi(apiUrl, viewTypeFactory);
        mSocketApi = new SocketApi(socketUrl);
        mFileUrProvider = new FileUrProvider(apiUrl, mApi.getApiUrl(), SessionManager::getSessionId);
        mAccount = loadAccount();
    }

    public static AlsmSDK getInstance() {
        return sInstance;
    }

    /**
     * A detached copy of the stored account, so it can change outside a transaction; a new
     * account (id 0, anonymous) when none is stored.
     */
    private AlsmUser loadAccount() {
        Realm realm = Realm.getDefaultInstance();
        try {
            AlsmUser stored = realm.where(AlsmUser.class).findFirst();
            return stored == null ? new AlsmUser() : realm.copyFromRealm(stored);
        } finally {
            realm.close();
        }
    }

    public AlsmApi getApi() {
        return mApi;
    }

    public FileUrProvider getFileUrProvider() {
        return mFileUrProvider;
    }

    public SocketApi getSocketApi() {
        return mSocketApi;
    }

    public AlsmDatabase getDatabase() {
        return mDatabase;
    }

    /**
     * Never null; id 0 means nobody is logged in.
     */
    public AlsmUser getAccount() {
        return mAccount;
    }

    /**
     * Stores the account as the only one.
     */
    public void saveAccount() {
        mDatabase.replaceRecord(mAccount);
    }

    public boolean isMyAccount(AlsmUser user) {
        return user != null && user.getIdLong() == mAccount.getIdLong();
    }

    public boolean isSeanceActive() {
        return mSeanceActive;
    }

    public void setSeanceActive(boolean active) {
        mSeanceActive = active;
    }

    /**
     * AlsmApi.authenticate stores the person as the account and starts the seance.
     */
    public Observable<BaseResponse> authenticate(String password) {
        return mApi.authenticate(password)
                .doOnNext(response -> mAuthentications.onNext(true));
    }

    /**
     * Joining stores the person as the account; the seance then restarts for that person, as
     * after authenticate. Emits the join response.
     */
    public Observable<BaseResponse> joinCommunity(String communityPassword) {
        return mApi.joinCommunity(communityPassword)
                .flatMap(response -> mApi.startSeance().map(seance -> response))
                .doOnNext(response -> mAuthentications.onNext(true));
    }

    /**
     * The session stays; it becomes anonymous.
     */
    public Observable<BaseResponse> logout() {
        return mApi.logout()
                .doOnNext(response -> {
                    mAccount = new AlsmUser();
                    saveAccount();
                    mAuthentications.onNext(false);
                });
    }

    /**
     * true after a login or a join, false after a logout or clear.
     */
    public Observable<Boolean> authentications() {
        return mAuthentications;
    }

    public Observable<IChange> dataChanges() {
        return mApi.getDataChangesObservable();
    }

    /**
     * On success the group is published as deleted for the current user.
     */
    public Single<Object> removeParticipantsFromGroup(AlsmChatGroup group, List<String> participants) {
        return mApi.removeParticipantsFromGroup(group.getId(), participants)
                .doOnSuccess(result -> mApi.publishChange(new ChatGroupChange(group, 1)));
    }

    public Observable<BaseResponse> markReadMessages(long groupId, List<AlsmChatMessage> messages) {
        return mApi.readMessages(groupId, messages);
    }

    /**
     * Takes the user's total count of unread chat messages.
     */
    public Action1<Integer> setUnreadMessagesCount() {
        return mUnreadMessagesCount::onNext;
    }

    /**
     * The latest total first, then each change.
     */
    public Observable<Integer> getUnreadMessagesCount() {
        return mUnreadMessagesCount;
    }

    public Observable<Locale> locale() {
        return mLocale;
    }

    public void setLocale(Locale locale) {
        mLocale.onNext(locale);
    }

    /**
     * Also hands the language id to AlsmApi, which compares it with the server's current language
     * to publish AppLanguagesChange.
     */
    public void setCurrentLanguage(LangsEntity language) {
        mCurrentLanguage = language;
        mApi.setLanguageId(language.getId());
    }

    public Optional<LangsEntity> getCurrentLanguage() {
        return Optional.ofNullable(mCurrentLanguage);
    }

    public void setSupportedLanguages(List<LangsEntity> languages) {
        mSupportedLanguages = languages;
    }

    public List<LangsEntity> getSupportedLanguages() {
        return mSupportedLanguages;
    }

    /**
     * Drops everything bound to the session: the session id (so that the register flow creates a
     * new session), the account, the seance and the cached views.
     */
    public void clear() {
        SessionManager.saveSessionId(null);
        mAccount = new AlsmUser();
        saveAccount();
        mSeanceActive = false;
        clearCache();
        mAuthentications.onNext(false);
    }

    /**
     * Drops the cached views. The view files stay; the register flow replaces them when the
     * server says they changed.
     */
    public void clearCache() {
        mViewsById.clear();
        mViewsBySymbolicName.clear();
    }

    public File getAndCreateViewsAssembleFilesFolder() {
        File folder = new File(mApplication.getFilesDir(), VIEWS_FOLDER);
        folder.mkdirs();
        return folder;
    }

    /**
     * Caches the views the register flow stored: the file of the current language, else the one
     * for all languages; without either nothing is cached. Each file holds a JSON list of views.
     * Runs on a worker thread.
     */
    public void loadViews() throws IOException {
        File folder = getAndCreateViewsAssembleFilesFolder();
        File file = getCurrentLanguage()
                .map(language -> new File(folder, VIEWS_LANG_FILE + language.getId()))
                .filter(File::exists)
                .orElse(new File(folder, VIEWS_FILE));
        if (file.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
                List<IViewType> views = mApi.getGson().fromJson(reader, new TypeToken<List<IViewType>>() {
                }.getType());
                if (views != null) {
                    for (IViewType view : views) {
                        cacheView(view);
                    }
                }
            }
        }
    }

    private void cacheView(IViewType view) {
        mViewsById.put(view.getViewId(), view);
        mViewsBySymbolicName.put(view.getViewSymbolicName(), view);
    }

    /**
     * The cached view, else the server's, which is then cached.
     */
    public Single<IViewType> getViewInfoByIdSingle(String viewId) {
        IViewType cached = mViewsById.get(viewId);
        return cached != null ? Single.just(cached) : mApi.getViewInfoByIdSingle(viewId).doOnSuccess(this::cacheView);
    }

    public Observable<IViewType> getViewInfoById(String viewId) {
        return getViewInfoByIdSingle(viewId).toObservable();
    }

    public Single<? extends IViewType> getViewTypeBySymbolicName(String symbolicName) {
        IViewType cached = mViewsBySymbolicName.get(symbolicName);
        if (cached != null) {
            return Single.just(cached);
        }
        return mApi.getViewTypeBySymbolicName(symbolicName).doOnSuccess(this::cacheView);
    }

    /**
     * The form field with this id among the cached views.
     */
    public Optional<FormFieldModel> findField(long fieldId) {
        synchronized (mViewsById) {
            for (IViewType<?> view : mViewsById.values()) {
                if (view.getFields() != null) {
                    for (FormFieldModel field : view.getFields()) {
                        if (field.getId() == fieldId) {
                            return Optional.of(field);
                        }
                    }
                }
            }
        }
        return Optional.empty();
    }

    public Observable<List<MenuItem>> downloadViewMenu(DownloadMenuRequest request) {
        return mApi.downloadViewMenu(request);
    }
}
