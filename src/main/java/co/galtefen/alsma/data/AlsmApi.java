/*
 * Wraps the app's back-end calls behind Retrofit service interfaces and returns RxJava Observables
 * or Singles, many of them subscribed on the io scheduler. Most calls also pass through a shared
 * error transformer, which swaps a network failure for a parsed ApiError when the parser
 * recognises it. The constructor builds one Gson with custom adapters, one Retrofit and OkHttp
 * stack on top of it, and the service proxies, so request and response bodies all go through the
 * same adapters. Almost every call reads the current session id from SessionManager when the
 * method is invoked, not when the result is subscribed. Several calls publish IChange events into
 * one PublishSubject, which other package code reads through getDataChangesObservable; responses
 * that carry app settings are checked against the language id given to setLanguageId. Static
 * fields keep the last constructed address so thumbnail URLs can be built without an instance.
 */
package co.galtefen.alsma.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import co.galtefen.alsma.data.deserializer.AdIdeaJsonDeserializer;
import co.galtefen.alsma.data.deserializer.ExploreListModelDeserializer;
import co.galtefen.alsma.data.deserializer.FieldStyleDeserializer;
import co.galtefen.alsma.data.deserializer.ViewTypeDeserializer;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.error.NetworkErrorParser;
import co.galtefen.alsma.data.error.data.ErrorDataDeserializer;
import co.galtefen.alsma.data.error.data.IErrorData;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.TermsAndCondsData;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.change.AgendaGroupChange;
import co.galtefen.alsma.data.model.change.AppLanguagesChange;
import co.galtefen.alsma.data.model.change.Change;
import co.galtefen.alsma.data.model.change.ChatGroupChange;
import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.data.model.change.ReadMessageChange;
import co.galtefen.alsma.data.model.form.data.model.BooleanFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.FieldOptionsFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.ImageFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.JsonElementFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.LabeledFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.ILabeledFormDataModelItem;
import co.galtefen.alsma.data.model.form.data.model.base.ITextFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.deserializers.BooleanDataModelSerializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.FieldOptionsDataModelDeserializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.ImageFormDataModelDeserializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.JsonElementDataModelSerializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.LabelDataModelParser;
import co.galtefen.alsma.data.model.form.data.model.deserializers.LabeledDataModelItemParser;
import co.galtefen.alsma.data.model.form.data.model.deserializers.StringDataModelSerializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.StringMultilocaleDataContainerDeserializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.TextDataModelDeserializer;
import co.galtefen.alsma.data.model.form.data.model.deserializers.TextLocaleDataModelDeserializer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.StringMultilocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.style.IFieldStyle;
import co.galtefen.alsma.data.model.view.IViewTypeFactory;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.models.AlsmUser;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.data.models.chat.AlsmChatMessage;
import co.galtefen.alsma.data.models.schedule.AlsmParticipantsResponse;
import co.galtefen.alsma.data.models.schedule.AlsmRequestSchedule;
import co.galtefen.alsma.data.request.AuthUserService;
import co.galtefen.alsma.data.request.ChatService;
import co.galtefen.alsma.data.request.FileService;
import co.galtefen.alsma.data.request.InstanceService;
import co.galtefen.alsma.data.request.LocationService;
import co.galtefen.alsma.data.request.ScheduleService;
import co.galtefen.alsma.data.request.UpdateResourcesService;
import co.galtefen.alsma.data.request.ViewService;
import co.galtefen.alsma.data.request.models.CreateGroupRequest;
import co.galtefen.alsma.data.request.models.DownloadMenuRequest;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.SubmitActivityRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.response.AddressByCoordinatesResponse;
import co.galtefen.alsma.data.response.BaseResponse;
import co.galtefen.alsma.data.response.ChatGroupEditResponse;
import co.galtefen.alsma.data.response.ChatGroupsResponse;
import co.galtefen.alsma.data.response.ChatMessagesResponse;
import co.galtefen.alsma.data.response.CheckAndGetAddressResponse;
import co.galtefen.alsma.data.response.CoordinatesByAddressResponse;
import co.galtefen.alsma.data.response.CreateChatGroupResponse;
import co.galtefen.alsma.data.response.DownloadDictionaryItemsResponse;
import co.galtefen.alsma.data.response.DownloadViewsAssembleResponse;
import co.galtefen.alsma.data.response.ExploreRawResponse;
import co.galtefen.alsma.data.response.FormViewExploreResponse;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.LanguagesResourcesUpdateResponse;
import co.galtefen.alsma.data.response.LoginResponse;
import co.galtefen.alsma.data.response.ScheduleDelete;
import co.galtefen.alsma.data.response.ScheduleResponse;
import co.galtefen.alsma.data.response.SessionResponse;
import co.galtefen.alsma.data.response.StartSeanceResponse;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.response.TermsAndCondsResponse;
import co.galtefen.alsma.data.response.TextResourcesUpdateResponse;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse;
import co.galtefen.alsma.data.response.base.IAppSettingsResponse;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.data.utils.Preferences;
import co.galtefen.alsma.data.utils.RequestParamsBuilder;

import com.annimon.stream.Optional;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * Encapsulation of all back-end interaction.
 */
public class AlsmApi {

    public static final String TAG = AlsmApi.class.getName();

    public static final String FILE = "file";

    /**
     * Relative thumbnail path under the API address; getUrlForFile appends the file id, a sizing
     * suffix and the session id, giving for example file/thumb/42_100x50?session_id= followed by
     * the id.
     */
    public static final String THUMB_URL_BASE_SUB = FILE + "/thumb/";

    /**
     * The first pattern writes the time zone as a numeric offset. The second writes a literal Z,
     * so it only fits times that are already in GMT.
     */
    public static final String DATE_TIME_TIMESTAMP = "yyyy-MM-dd'T'HH:mm:ssZ";
    public static final String DATE_TIME_TIMESTAMP_GMT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    public static final String SESSION_ID = "session_id";
    /**
     * Query prefix placed in front of the session id in thumbnail URLs. Its value ends in "=", so
     * the session id must be the last thing appended.
     */
    public static final String SESSION_ID_PARAM = "?" + SESSION_ID + "=";

    /**
     * These are static, so they hold the values of the most recently constructed instance and are
     * read by the static getUrlForFile methods. Before any construction they are null, and string
     * concatenation would start the URL with the text null.
     */
    private static String mAddress;
    private static String mBaseUrl;

    private AuthUserService mAuthService;
    private InstanceService mInstanceService;
    private UpdateResourcesService mUpdateResourcesService;
    private ChatService mChatService;
    private ScheduleService mScheduleService;
    private ViewService mViewService;
    private FileService mFileService;
    private LocationService mLocationService;
    private final NetworkErrorParser mNetworkErrorParser;
    /**
     * The single stream of data-change events. As a PublishSubject it delivers only events emitted
     * after a subscriber joins, and each publish below runs on the thread that delivered the
     * triggering response.
     */
    private PublishSubject<IChange> mDataChangesSubject = PublishSubject.create();
    /**
     * The language the app currently shows. While it is null, withAppSettingsCheck never emits a
     * language change.
     */
    private Long mLanguageId;
    private final Gson mGson;

    /**
     * Must run before the static URL helpers are used, because it sets the shared addresses. Each
     * new instance overwrites them, and also the global API version on ExploreRequest.
     */
    public AlsmApi(String baseUrl, IViewTypeFactory viewTypeFactory) {
        mBaseUrl = baseUrl;
        // Retrofit requires a base URL that ends in a slash. Appending api/ guarantees this, and
        // the service paths resolve under it: a base B gives Bapi/.
        mAddress = baseUrl + "api/";
        ExploreRequest.sApiVersion = "7.1.3";

        // One Gson serves Retrofit conversion, the error parser and the manual parsing in the
        // explore methods, so an adapter registered here applies to all of them. The STRING long
        // policy makes Gson write long fields as JSON strings, e.g. 42L becomes "42". Bodies built
        // directly from JsonPrimitive keep their numbers.
        mGson = new GsonBuilder()
                .setLongSerializationPolicy(LongSerializationPolicy.STRING)
                .registerTypeAdapter(IViewType.class, new ViewTypeDeserializer(viewTypeFactory))
                .registerTypeAdapter(IFieldStyle.class, new FieldStyleDeserializer())
                .registerTypeAdapter(IAdIdea.class, new AdIdeaJsonDeserializer())
                .registerTypeAdapter(IExploreListModel.class, new ExploreListModelDeserializer())
                .registerTypeAdapter(ITextFormDataModel.class, new TextDataModelDeserializer())
                .registerTypeAdapter(StringFormDataModel.class, new StringDataModelSerializer())
                .registerTypeAdapter(BooleanFormDataModel.class, new BooleanDataModelSerializer())
                .registerTypeAdapter(JsonElementFormDataModel.class, new JsonElementDataModelSerializer())
                .registerTypeAdapter(ILabeledFormDataModelItem.class, new LabeledDataModelItemParser())
                .registerTypeAdapter(LabeledFormDataModel.class, new LabelDataModelParser())
                .registerTypeAdapter(ImageFormDataModel.class, new ImageFormDataModelDeserializer())
                .registerTypeAdapter(StringMultilocaleDataContainer.class, new StringMultilocaleDataContainerDeserializer())
                .registerTypeAdapter(TextLocaleFormDataModel.class, new TextLocaleDataModelDeserializer())
                .registerTypeAdapter(FieldOptionsFormDataModel.class, new FieldOptionsDataModelDeserializer())
                .registerTypeAdapter(new TypeToken<Map<String, IErrorData>>() {}.getType(), new ErrorDataDeserializer())
                .create();

        // Both the read and connect timeouts are 15 seconds. The logging interceptor is installed
        // at level NONE, so it logs nothing until that level is raised.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mAddress)
                .addConverterFactory(GsonConverterFactory.create(mGson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(new OkHttpClient.Builder()
                        .readTimeout(15L, TimeUnit.SECONDS)
                        .connectTimeout(15L, TimeUnit.SECONDS)
                        .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                        .build())
                .build();

        // All proxies come from the same Retrofit instance and so share the client, the timeouts
        // and the Gson converter.
        mAuthService = retrofit.create(AuthUserService.class);
        mInstanceService = retrofit.create(InstanceService.class);
        mUpdateResourcesService = retrofit.create(UpdateResourcesService.class);
        mChatService = retrofit.create(ChatService.class);
        mScheduleService = retrofit.create(ScheduleService.class);
        mViewService = retrofit.create(ViewService.class);
        mFileService = retrofit.create(FileService.class);
        mLocationService = retrofit.create(LocationService.class);

        // The parser gets the same Gson, so error bodies are read with the registered Map<String,
        // IErrorData> adapter.
        mNetworkErrorParser = new NetworkErrorParser(mGson);
    }

    Gson getGson() {
        return mGson;
    }

    /**
     * Stored for withAppSettingsCheck. After this is set, a response that names a different
     * current language triggers an AppLanguagesChange.
     */
    public void setLanguageId(Long languageId) {
        this.mLanguageId = languageId;
    }

    public String getApiUrl() {
        return mAddress;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    /**
     * Rewrites only the error path of an Observable: emitted values pass through unchanged. A
     * failure is replaced by the parsed error when the parser produces one, and otherwise is
     * forwarded as it is.
     */
    private <T, E extends ApiError> Observable.Transformer<T, T> withErrorParsing(Class<E> errorType) {
        return request -> request.onErrorResumeNext(
                throwable -> Observable.error(parseOrPassError(throwable, errorType)));
    }

    /**
     * Single counterpart of withErrorParsing, with the same replace-or-forward rule.
     */
    private <T, E extends ApiError> Single.Transformer<T, T> withErrorParsingSingle(Class<E> errorType) {
        return request -> request.onErrorResumeNext(
                throwable -> Single.error(parseOrPassError(throwable, errorType)));
    }

    /**
     * An empty Optional from the parser means the failure was not recognised. In that case the
     * original throwable is returned, so no error is dropped.
     */
    private <E extends ApiError> Throwable parseOrPassError(Throwable throwable, Class<E> errorType) {
        Optional<Throwable> error = mNetworkErrorParser.parseNetworkError(throwable, errorType);
        return error.orElse(throwable);
    }

    /**
     * Sends the current time as a formatted timestamp together with the session id. The SDK is
     * marked as having an active seance only after the server answers, so a failed request leaves
     * the flag as it was.
     */
    public Observable<StartSeanceResponse> startSeance() {
        return mAuthService.seanceStart(DateTimeUtils.timestampToString(System.currentTimeMillis()),
                SessionManager.getSessionId())
                .subscribeOn(Schedulers.io())
                .doOnNext(response -> AlsmSDK.getInstance().setSeanceActive(true))
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Mirror of startSeance: after a successful response it clears the active-seance flag.
     */
    public Observable<StartSeanceResponse> endSeance() {
        return mAuthService.seanceEnd(DateTimeUtils.timestampToString(System.currentTimeMillis()),
                SessionManager.getSessionId())
                .doOnNext(response -> AlsmSDK.getInstance().setSeanceActive(false))
                .compose(withErrorParsing(ApiError.class));
    }

    public Single<InstancePreferences> getInstancePreferences() {
        return mInstanceService.getInstancePreferences(SessionManager.getSessionId())
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsingSingle(ApiError.class));
    }

    /**
     * Error parsing runs before the response is unwrapped. A failure therefore carries the parsed
     * error, and a success emits only the termsAndCondsData field. A null langId is forwarded
     * unchanged.
     */
    public Single<TermsAndCondsData> getTermsAndCondsData(@Nullable String langId) {
        return mInstanceService.getTermsAndConds(SessionManager.getSessionId(), langId)
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsingSingle(ApiError.class))
                .flatMap(termsAndCondsResponse -> Single.just(termsAndCondsResponse.termsAndCondsData));
    }

    /**
     * Sends no session id; every value comes from the caller's arguments.
     */
    public Observable<BaseResponse> registerInstance(String ver,
                                                     String instanceId, String platform,
                                                     String environment, String os,
                                                     String langCode) {
        return mInstanceService.registerInstance(ver, instanceId, platform, environment, os, langCode)
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * On success, copies the returned email and name into the SDK's account object. Unlike
     * authenticate and joinCommunity, this method does not call saveAccount.
     */
    public Observable<LoginResponse> checkUserExistence(@NonNull String username) {
        return mAuthService.createUserExistence(username, SessionManager.getSessionId())
                .doOnNext((loginResponse) -> {
                    AlsmUser acc = AlsmSDK.getInstance().getAccount();
                    acc.setEmail(loginResponse.userEmail);
                    acc.setName(loginResponse.userName);
                })
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Identified by the instance id rather than by a session id.
     */
    public Observable<SessionResponse> createSession() {
        return mAuthService.createNewSession(SessionManager.getInstanceId())
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Registers the token stored under the preference key device_token, with the fixed platform
     * value android.
     */
    public Observable<BaseResponse> registerDeviceToken() {
        return mAuthService.registerDeviceToken(SessionManager.getSessionId(),
                "android", Preferences.getString("device_token"))
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * The body is a JSON object that holds only session_id.
     */
    public Observable<BaseResponse> setOnlineStatus() {
        JsonObject object = new JsonObject();
        object.addProperty(SESSION_ID, SessionManager.getSessionId());
        return mAuthService.setOnlineStatus(object)
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Steps in order: the personId from the response is stored in the account and saved. Next, an
     * online-status request is started without being awaited. Finally the stream switches to
     * startSeance, so subscribers receive the seance response. A failed seance start fails the
     * whole call; a failed online-status request does not.
     */
    public Observable<BaseResponse> authenticate(String password) {
        return mAuthService.authenticate(SessionManager.getSessionId(), password)
                .subscribeOn(Schedulers.io())
                .doOnNext((response) -> {
                    AlsmUser acc = AlsmSDK.getInstance().getAccount();
                    acc.setId(response.personId);
                    AlsmSDK.getInstance().saveAccount();
                })
                .doOnNext(success -> {
                    // Runs on its own subscription on a new thread and only logs its errors, so
                    // the outer chain neither waits for it nor fails with it.
                    AlsmSDK.getInstance()
                            .getApi()
                            .setOnlineStatus()
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    registered -> {
                                    },
                                    error -> Timber.e(error, "Error set online status")
                            );
                })
                .flatMap(baseResponse -> startSeance())
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * communityPassword may be null and is passed to the service as it is.
     */
    public Observable<BaseResponse> signUp(String firstName, String lastName, String email,
                                           String password, @Nullable String communityPassword) {
        return mAuthService.signUp(SessionManager.getSessionId(), firstName, lastName, email,
                password, communityPassword)
                .compose(withErrorParsing(ApiError.class));
    }

    public Single<BaseResponse> resetPassword(String email) {
        return mAuthService.resetPassword(SessionManager.getSessionId(), email)
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsingSingle(ApiError.class));
    }

    /**
     * Sends the stored device token along with the session id.
     */
    public Observable<BaseResponse> logout() {
        return mAuthService.logout(
                SessionManager.getSessionId(),
                Preferences.getString("device_token")
        )
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Like authenticate, it stores the returned personId and saves the account on success, but it
     * starts no seance.
     */
    public Observable<BaseResponse> joinCommunity(@Nullable String communityPassword) {
        return mAuthService.joinCommunity(SessionManager.getSessionId(), communityPassword)
                .doOnNext((response) -> {
                    AlsmUser acc = AlsmSDK.getInstance().getAccount();
                    acc.setId(response.personId);
                    AlsmSDK.getInstance().saveAccount();
                })
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsing(ApiError.class));
    }

    public Observable<BaseResponse> checkCommunityPwd(@Nullable String communityPassword) {
        return mAuthService.checkCommunityPwd(SessionManager.getSessionId(), communityPassword)
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Publishes an AgendaGroupChange marked as an addition only when sub-events are included;
     * otherwise nothing is emitted. The schedule id becomes text, e.g. 17L becomes "17", and null
     * stays null.
     */
    public void notifyScheduleGroupAddChange(String id, Long scheduleId, boolean include_sub_events) {
        if (include_sub_events) {
            mDataChangesSubject.onNext(new AgendaGroupChange(
                    id,
                    scheduleId == null ? null : Long.toString(scheduleId),
                    true));
        }
    }

    /**
     * Publishes a removal change that carries only the schedule id. The id argument is not put
     * into the event.
     */
    public void notifyScheduleGroupDeleteChange(String id, String scheduleId, boolean include_sub_events) {
        if (include_sub_events) {
            mDataChangesSubject.onNext(new AgendaGroupChange(
                    null,
                    scheduleId,
                    false));
        }
    }

    /**
     * Writes the current session id into the caller's request object. It then updates when the
     * request already has an id and creates otherwise. After the server answers, the schedule id
     * for the change event is taken from the response, not from the request.
     */
    public Observable<ScheduleResponse> saveSchedule(AlsmRequestSchedule s) {
        s.session_id = SessionManager.getSessionId();
        return (s.hasId() ? mScheduleService.updateSchedule(s) : mScheduleService.createSchedule(s))
                .doOnNext(scheduleResponse -> notifyScheduleGroupAddChange(
                        s.getId(),
                        scheduleResponse.mSchedule.getScheduleId(),
                        s.getIncludeSubEvents()))
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Sends the numeric id and, unlike the String overload, publishes no change event.
     */
    public Observable<ScheduleResponse> deleteSchedule(Long id, boolean include_sub_events) {
        return mScheduleService.deleteSchedule(ScheduleDelete.create(id, include_sub_events))
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Publishes the deletion change only after the server confirms, using the same string id that
     * was sent.
     */
    public Observable<ScheduleResponse> deleteSchedule(String id, boolean include_sub_events) {
        return mScheduleService.deleteSchedule(ScheduleDelete.create(id, include_sub_events))
                .subscribeOn(Schedulers.io())
                .doOnNext(scheduleResponse -> notifyScheduleGroupDeleteChange(null, id, include_sub_events))
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Both bounds are epoch milliseconds, turned into timestamp strings before they are sent.
     */
    public Observable<ScheduleResponse> getSchedules(final long from, long to) {
        return mScheduleService.getMySchedule(SessionManager.getSessionId(),  DateTimeUtils.timestampToString(from), DateTimeUtils.timestampToString(to))
                .compose(withErrorParsing(ApiError.class));
    }

    public Observable<AlsmParticipantsResponse> getParticipants(String scheduleId) {
        return mScheduleService.getParticipants(SessionManager.getSessionId(),  scheduleId)
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Takes an explicit session id instead of reading SessionManager, so the caller decides which
     * session is used.
     */
    public Observable<TextResourcesUpdateResponse> downloadTextResoursesUpdates(String sessionId) {
        return mUpdateResourcesService.downloadUiTextResourcesUpdate(sessionId)
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Sends only the dictionary name, with no session id.
     */
    public Observable<DownloadDictionaryItemsResponse> downloadDictItems(String dict) {
        return mUpdateResourcesService.downloadDictItems(dict)
                .compose(withErrorParsing(ApiError.class));
    }

    public Observable<LanguagesResourcesUpdateResponse> downloadUiLangsUpdate() {
        return mUpdateResourcesService.downloadUiLangsUpdate(SessionManager.getSessionId())
                .compose(withErrorParsing(ApiError.class));
    }

    public Observable<LanguagesResourcesUpdateResponse> downloadDataLangsUpdate() {
        return mUpdateResourcesService.downloadDataLangsUpdate(SessionManager.getSessionId())
                .compose(withErrorParsing(ApiError.class));
    }

    public Observable<Void> sendSettingsUpdateComplete() {
        return mUpdateResourcesService.setSettingsUpdateCompleted(SessionManager.getSessionId())
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * The body is built by hand. group_id is added as a JsonPrimitive and stays a JSON number;
     * participants go through mGson and become an array of strings.
     */
    Single<Object> removeParticipantsFromGroup(long groupId, List<String> participants) {
        final JsonObject body = new JsonObject();
        body.add("session_id", new JsonPrimitive(SessionManager.getSessionId()));
        body.add("group_id", new JsonPrimitive(groupId));
        body.add("participants", mGson.toJsonTree(participants));

        return mChatService.removeParticipants(body).subscribeOn(Schedulers.io())
                .compose(withErrorParsingSingle(ApiError.class));
    }

    /**
     * Same as the full overload with notAuth left null, which boolToInt keeps as null.
     */
    public Observable<ChatGroupsResponse> getChatGroups(@Nullable String searchQuery, @Nullable String groupId,
                                                        @Nullable Integer page, @Nullable Integer itemsPerPage) {
        return getChatGroups(searchQuery, groupId, page, itemsPerPage, null);
    }

    /**
     * Converts notAuth to 1, 0 or null before sending. After a response, each returned group has
     * its dates converted in place before subscribers see it; a null group list is skipped.
     */
    public Observable<ChatGroupsResponse> getChatGroups(@Nullable String searchQuery, @Nullable String groupId,
                                                        @Nullable Integer page, @Nullable Integer itemsPerPage,
                                                        @Nullable Boolean notAuth) {
        return mChatService.getGroups(SessionManager.getSessionId(), groupId, searchQuery, page, itemsPerPage,
                boolToInt(notAuth))
                .subscribeOn(Schedulers.io())
                .doOnNext(response -> {
                    if (response.chatGroups != null) {
                        for (AlsmChatGroup group : response.chatGroups) {
                            group.convertDates();
                        }
                    }
                })
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Each returned message has its creation date converted in place before it reaches
     * subscribers. A null message list is skipped.
     */
    public Observable<ChatMessagesResponse> getChatMessages(@NonNull Long groupId, @Nullable String phrase,
                                                            @Nullable String prevMessageId, @Nullable Integer itemsPerPage) {
        return mChatService.getMessages(SessionManager.getSessionId(), groupId, phrase, prevMessageId, itemsPerPage)
                .subscribeOn(Schedulers.io())
                .doOnNext(response -> {
                    if (response.chatMessages != null){
                        for (AlsmChatMessage message: response.chatMessages){
                            message.convertDateCreation();
                        }

                    }
                })
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Once the response arrives, publishes a ChatGroupChange with code 0 for the created group.
     */
    public Observable<CreateChatGroupResponse> createChatGroup(String[] participants) {
        return mChatService.createGroup(new CreateGroupRequest(SessionManager.getSessionId(), participants))
                .subscribeOn(Schedulers.io())
                .doOnNext(createChatGroupResponse -> mDataChangesSubject.onNext(new ChatGroupChange(createChatGroupResponse.group, 0)))
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Differs from createChatGroup: it takes a name and numeric participant ids, and it publishes
     * no change event.
     */
    public Observable<AlsmChatGroup> createChatGroupWithArray(@Nullable String groupName, @Nullable Long[] participants) {
        return mChatService.createAlsmChatGroup(new CreateGroupRequest(SessionManager.getSessionId(), groupName, participants))
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Sends the group id as a string and the participants through convertUsersIdsToJson. groupId
     * is unboxed here, so a null id throws before any request is made.
     */
    public Observable<ChatGroupEditResponse> editChatGroup(@NonNull Long groupId, @NonNull String groupName, @Nullable List<IIdentificable> participants) {
        JsonObject object = new JsonObject();
        object.addProperty(SESSION_ID, SessionManager.getSessionId());
        object.addProperty("group_id", Long.toString(groupId));
        object.addProperty("name", groupName);
        object.add("participants", AlsmChatGroup.convertUsersIdsToJson(participants));
        return mChatService.editGroup(object)
                .subscribeOn(Schedulers.io())
                .doOnNext(chatGroupEditResponse -> {
                    // A change is published only when the response carries at least one item. Only
                    // the first item is used, with change code 2.
                    if (chatGroupEditResponse.getInfo().size() > 0) {
                        mDataChangesSubject.onNext(new ChatGroupChange(chatGroupEditResponse.getInfo().get(0), 2));
                    }
                })
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Logs the message text at info level, then sends it. The group id goes as text, the fourth
     * service argument is always null, and the message guid is passed along.
     */
    public Observable<BaseResponse> sendChatMessage(@NonNull AlsmChatMessage message) {
        Timber.i("sendChatMessage: %s", message.getMessage());
        return mChatService.sendMessage(SessionManager.getSessionId(), Long.toString(message.getGroupId()), message.getMessage(), null, message.getGuid())
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsing(ApiError.class));
    }

    public Single<Void> removeChatMessage(AlsmChatMessage message) {
        return mChatService.removeMessage(SessionManager.getSessionId(), message.getGroupId(), message.getId())
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsingSingle(ApiError.class));
    }

    /**
     * Each invite and contact call from here to unblockContact returns Single<Void>. They differ
     * only in the service method called and the ids passed with the session id.
     */
    public Single<Void> acceptInvite(Long groupId, String personId) {
        return mChatService.acceptInvite(SessionManager.getSessionId(), groupId, personId)
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsingSingle(ApiError.class));
    }

    public Single<Void> blockInvite(Long groupId, String personId) {
        return mChatService.blockInvite(SessionManager.getSessionId(), groupId, personId)
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsingSingle(ApiError.class));
    }

    public Single<Void> deleteInvite(Long groupId) {
        return mChatService.deleteInvite(SessionManager.getSessionId(), groupId)
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsingSingle(ApiError.class));
    }

    public Single<Void> deleteContact(String personId) {
        return mChatService.deleteContact(SessionManager.getSessionId(), personId)
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsingSingle(ApiError.class));
    }

    public Single<Void> blockContact(String personId) {
        return mChatService.blockContact(SessionManager.getSessionId(), personId)
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsingSingle(ApiError.class));
    }

    public Single<Void> unblockContact(String personId) {
        return mChatService.unblockContact(SessionManager.getSessionId(), personId)
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsingSingle(ApiError.class));
    }

    /**
     * Builds the body from JsonPrimitive values, so id and group_id go as JSON numbers and msg as
     * a string.
     */
    public Single<Void> updateMessage(long id, long groupId, String message) {
        final JsonObject body = new JsonObject();
        body.add("session_id", new JsonPrimitive(SessionManager.getSessionId()));
        body.add("group_id", new JsonPrimitive(groupId));
        body.add("id", new JsonPrimitive(id));
        body.add("msg", new JsonPrimitive(message));

        return mChatService.updateMessage(body).subscribeOn(Schedulers.io())
                .compose(withErrorParsingSingle(ApiError.class));
    }

    /**
     * After success, publishes a ReadMessageChange carrying the number of messages marked: three
     * messages give 3, and a null list counts as 0.
     */
    public Observable<BaseResponse> readMessages(@NonNull Long groupId, @Nullable List<AlsmChatMessage> messages) {
        JsonObject object = new JsonObject();
        object.addProperty(SESSION_ID, SessionManager.getSessionId());
        object.addProperty("group_id", Long.toString(groupId));
        object.add("msgs", AlsmChatMessage.convertMessagesIdsToJson(messages));
        return mChatService.readMessages(object)
                .subscribeOn(Schedulers.io())
                .doOnNext(baseResponse -> mDataChangesSubject.onNext(new ReadMessageChange(groupId, messages == null ? 0 : messages.size())))
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Reduces the response to its view info entity. A failure in that map step also reaches the
     * error transformer.
     */
    Single<? extends IViewType> getViewTypeBySymbolicName(String symbolicName) {
        return mViewService.getViewInfoBySymbolicNameSingle(SessionManager.getSessionId(), symbolicName, null)
                .map(response -> response.getViewInfoEntity())
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsingSingle(ApiError.class));
    }

    /**
     * Same unwrapping as getViewTypeBySymbolicName, but looked up by view id.
     */
    Single<IViewType> getViewInfoByIdSingle(@NonNull String viewId) {
        return mViewService.getViewInfoByViewId(SessionManager.getSessionId(), viewId, null)
                .map(response -> response.getViewInfoEntity())
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsingSingle(ApiError.class));
    }

    /**
     * A null languageId is forwarded unchanged.
     */
    Observable<DownloadViewsAssembleResponse> downloadViewsAssemble(@Nullable Long languageId) {
        return mViewService.downloadViewsAssemble(SessionManager.getSessionId(), languageId)
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * No error parsing is applied, so failures reach subscribers unchanged.
     */
    Observable<Void> notifySuccessViewsAssembleLoadComplete() {
        return mViewService.notifySuccessViewsAssembleLoadComplete(SessionManager.getSessionId())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Absent Optional values are sent as null parameters.
     */
    Observable<List<MenuItem>> downloadViewMenu(DownloadMenuRequest downloadMenuRequest) {
        // The last service argument is always null. The response is reduced to its menu items
        // before error parsing.
        return mViewService.downloadViewMenu(SessionManager.getSessionId(),
                downloadMenuRequest.getSymbolicName().orElse(null),
                downloadMenuRequest.getViewId().orElse(null),
                downloadMenuRequest.getPrevMenuItemId().orElse(null),
                null)
                .subscribeOn(Schedulers.io())
                .map(response -> response.getMenuItems())
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Writes the session id into the caller's request. On success the language check runs first;
     * then a change built from the item id and the response is published.
     */
    public Single<SubmitResponse> submit(@NonNull final SubmitRequest data) {
        data.setSessionId(SessionManager.getSessionId());
        return mViewService.submit(data)
                .subscribeOn(Schedulers.io())
                .compose(withAppSettingsCheck())
                .doOnSuccess(submitResponse -> mDataChangesSubject.onNext(Change.change(data.getItemId(), submitResponse)))
                .compose(withErrorParsingSingle(ApiError.class));
    }

    /**
     * Publishes a delete change only when the activity is exactly "delete"; a null or empty
     * activity publishes nothing. This event is published before the language check runs.
     */
    public Single<SubmitResponse> submitActivity(@NonNull final SubmitActivityRequest data) {
        data.setSessionId(SessionManager.getSessionId());
        return mViewService.submitActivity(data)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(submitResponse -> {
                    if (!TextUtils.isEmpty(data.getActivity())) {
                        if (data.getActivity().equals("delete")) {
                            mDataChangesSubject.onNext(Change.delete(data.getItemId()));
                        }
                    }
                })
                .compose(withAppSettingsCheck())
                .compose(withErrorParsingSingle(ApiError.class));
    }

    /**
     * The body comes back raw and is parsed into the class the view type names. A parse failure
     * becomes an error that passes through the error parser. The language check runs only on
     * successful results.
     */
    public <T extends BaseExploreResponse<?>> Single<T> explore(IViewType<T> viewType, ExploreRequest exploreRequest) {
        exploreRequest.setSessionId(SessionManager.getSessionId());
        return mViewService.explore(exploreRequest)
                .subscribeOn(Schedulers.io())
                .compose(withExploreParsing(viewType.provideExploreResponseClass()))
                .compose(withErrorParsingSingle(ApiError.class))
                .compose(withAppSettingsCheck());
    }

    /**
     * Takes a raw Class, so the caller must pass a type that matches T. This overload applies no
     * error parsing and no language check.
     */
    public <T extends BaseExploreResponse<?>> Single<T> explore(ExploreRequest exploreRequest, Class exploreResponseClass) {
        exploreRequest.setSessionId(SessionManager.getSessionId());
        return mViewService.explore(exploreRequest)
                .subscribeOn(Schedulers.io())
                .compose(withExploreParsing(exploreResponseClass));
    }

    /**
     * Parses a raw explore response field by field. Each entry of models names a key in the first
     * object of the returned array, together with the class that key's JSON is read into. Once the
     * network call returns, the work moves to the computation scheduler.
     */
    public Single<? extends BaseMapExploreResponse<? extends IFormDataModel>> exploreWithModelsResponse(ExploreRequest exploreRequest, Map<String, FormFieldModel.TypeName> models) {
        exploreRequest.setSessionId(SessionManager.getSessionId());
        return mViewService.exploreWithRawResponse(exploreRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(rawResponse -> {
                    Map<String, IFormDataModel> dataModelMap = new HashMap<>();

                    JsonElement jsonElement = rawResponse.getRawData();
                    // The raw data must be a non-empty array. Any other shape, or an empty array,
                    // throws, and the exception fails the Single.
                    JsonObject object = jsonElement.getAsJsonArray().get(0).getAsJsonObject();

                    // The __field_options entry is parsed whenever it is present, whether or not
                    // models names it. A models entry with the same key replaces it in the loop
                    // below.
                    if(object.has("__field_options")){
                        dataModelMap.put("__field_options", mGson.fromJson(object.get("__field_options"), FieldOptionsFormDataModel.class));
                    }

                    String dataName;
                    Class<?> model;

                    for (Iterator<String> iterator = models.keySet().iterator(); iterator.hasNext(); ) {
                        dataName = iterator.next();
                        // A null model class makes the loop skip the key. A key that is missing
                        // from the object gives null from object.get, which Gson turns into a null
                        // value in the map.
                        model = models.get(dataName).getModelClass();

                        if(model != null){
                            try{
                                dataModelMap.put(dataName, (IFormDataModel)mGson.fromJson(object.get(dataName), model));
                            }catch (JsonSyntaxException jse){
                                // Wraps the syntax error with the key and the class name, e.g.
                                // Error parsing data 'title' with model X.class, so the field that
                                // failed can be identified.
                                throw new RuntimeException("Error parsing data '" + dataName +  "' with model " + model.getName() + ".class", jse);
                            }
                        }
                    }

                    // Only the parsed models are carried forward, plus the ad ideas, access item
                    // and languages taken from the raw response.
                    return new FormViewExploreResponse(dataModelMap, rawResponse.getAdIdeas(), rawResponse.getExploreAccessItem(), rawResponse.getLanguages());
                })
                .compose(withAppSettingsCheck())
                .compose(withErrorParsingSingle(ApiError.class));
    }

    /**
     * Copies the requested lat and lon onto the response object; getAddressByAddressName later
     * reads them back from it.
     */
    public Single<AddressByCoordinatesResponse> getAddressByCoordinates(double lat, double lon) {
        return mLocationService.getAddressByCoordinates(SessionManager.getSessionId(), lat, lon, null)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(addressByCoordinatesResponse -> {
                    addressByCoordinatesResponse.latitude = lat;
                    addressByCoordinatesResponse.longitude = lon;
                })
                .compose(withErrorParsingSingle(ApiError.class));

    }

    /**
     * Changes the passed address: its service fields are removed before it is serialized as the
     * fields object, so these two steps must stay in this order. The latitude and longitude
     * already on the address are copied onto the check response. No error parsing is applied.
     */
    public Single<CheckAndGetAddressResponse> getAddressByAddressName(AddressByCoordinatesResponse address, Long languageId) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.add(SESSION_ID, new JsonPrimitive(SessionManager.getSessionId()));
        address.removeServiceFields();
        jsonObject.add("fields", mGson.toJsonTree(address));

        return mLocationService.checkAddress(jsonObject)
                .doOnSuccess(checkAndGetAddressResponse -> checkAndGetAddressResponse.setCoordinates(address.latitude, address.longitude))
                .subscribeOn(Schedulers.io());
    }

    public Single<CoordinatesByAddressResponse> getCoordinatesByAddress(String address) {
        return mLocationService.getCoordinatesByAddress(SessionManager.getSessionId(), address, null)
                .subscribeOn(Schedulers.io())
                .compose(withErrorParsingSingle(ApiError.class));
    }

    /**
     * Sends a multipart request: the session id as a text part keyed session_id, and the image
     * file as a part named file.
     */
    public Observable<BaseResponse> upload(String pathToFile){
        final Map<String, RequestBody> map = Collections.singletonMap(SESSION_ID,
                RequestParamsBuilder.getTextPlainRequestBody(SessionManager.getSessionId()));

        return mFileService.upload(map, RequestParamsBuilder.getImageMultipartBody(pathToFile, FILE))
                .compose(withErrorParsing(ApiError.class));
    }

    /**
     * Returns null when the file id is zero or less. Otherwise, for id 42 at 100 by 50, the suffix
     * is _100x50?session_id= and the URL becomes mAddress plus file/thumb/42_100x50?session_id=
     * plus the session id.
     */
    static public String getUrlForFile(long fileId, int width, int height){
        String result = null;
        if(fileId > 0){
            String sizingParam = "_" + width + "x" + height + SESSION_ID_PARAM;
            result = getUrlForFile(fileId, sizingParam);
        }
        return result;
    }

    /**
     * sizingParam must end with the session query prefix, because the session id is appended
     * directly after it.
     */
    static public String getUrlForFile(long fileId, String sizingParam){
        String result = mAddress + THUMB_URL_BASE_SUB + fileId + sizingParam + SessionManager.getSessionId();
        return result;
    }

    /**
     * Parses the raw explore response body into the given response class.
     */
    private <T extends BaseExploreResponse<?>> Single.Transformer<ResponseBody, T> withExploreParsing(Class<T> type) {
        // Reads the whole body as a string and parses it into type. An IOException from reading,
        // or any Gson failure, becomes an error Single instead of being thrown out of flatMap.
        return requestBodySingle -> requestBodySingle.flatMap(requestBody -> {
            Single result;
            try {
                result = Single.just(mGson.fromJson(requestBody.string(), type));
            } catch (Exception e) {
                result = Single.error(e);
            }
            return result;
        });
    }

    /**
     * Emits an AppLanguagesChange when the response's current language and mLanguageId are both
     * non-null and differ: with 2 stored and 3 returned, the change fires. A null on either side
     * skips the check. The response itself passes through unchanged.
     */
    private <T extends IAppSettingsResponse> Single.Transformer<T, T> withAppSettingsCheck() {
        return tSingle -> tSingle.doOnSuccess(response -> {
            Long appLanguage = response.getCurrentLanguageId();
            if (appLanguage != null && mLanguageId != null) {
                if (!appLanguage.equals(mLanguageId)) {
                    mDataChangesSubject.onNext(new AppLanguagesChange());
                }
            }
        });
    }

    /**
     * Exposes the subject as an Observable; subscribers see only changes published after they
     * subscribe.
     */
    Observable<IChange> getDataChangesObservable() {
        return mDataChangesSubject;
    }

    /**
     * Lets package code publish events onto the same stream the network calls use.
     */
    void publishChange(IChange change) {
        mDataChangesSubject.onNext(change);
    }

    @Nullable
    private Integer boolToInt(@Nullable Boolean value) {
        // Maps null to null, true to 1 and false to 0 for the query parameter.
        return value == null ? null: value ? 1 : 0;
    }
}
