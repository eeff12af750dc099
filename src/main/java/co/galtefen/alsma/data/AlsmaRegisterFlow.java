/*
 * Prepares local data and registers the app instance with the backend. prepareApplication seeds
 * Realm from bundled raw JSON when the database is empty, copies bundled views assemble files on
 * the first start, and installs strings for the device locale. register chains instance
 * registration, session creation (registering again after an ApiError), a seance start that can
 * demand an app update, conditional downloads of dictionaries, texts, languages and the views
 * assemble, and then language selection, string installation and view loading. mIsEmpty is set by
 * prepareApplication and mInstancePreferences by createSessionIfNeed, and downloadResourcesIfNeed
 * reads both, so prepareApplication should complete before register.
 */
package co.galtefen.alsma.data;

import android.content.Context;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.error.RequiredUpdateError;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.ui_texts.StringResource;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.resources.StringResourcesImpl;
import co.galtefen.alsma.data.response.InstancePreferences;
import co.galtefen.alsma.data.response.StartSeanceResponse;
import co.galtefen.alsma.data.utils.AppVersionCheckUtil;
import co.galtefen.alsma.data.utils.Preferences;
import co.galtefen.alsma.utils.FileUtils;
import co.galtefen.alsma.utils.LocaleUtils;
import co.galtefen.alsma.utils.ResourcesUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Single;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * One instance lives in Holder, created by initialize; getInstance returns null until initialize
 * has run.
 */
public class AlsmaRegisterFlow {
	/**
	 * These four values are sent as fixed arguments to registerInstance.
	 */
	private static final String OS_NAME = "android";
	private static final String ENVIRONMENT = "native";
	private static final String UI_PLATFORM_PHONE = "phone";
	private static final String UI_PLATFORM_TABLET = "tablet";

	/**
	 * These are Preferences keys; INSTANCE_ID is also cleared by reCreateSession so that
	 * registration goes to the network again.
	 */
	private static final String KEY_INSTANCE_ID = "INSTANCE_ID";
	private static final String KEY_START_SCREEN_ID = "START_SCREEN_ID";
	private static final String KEY_DID_REGISTERED_INSTANCE = "didRegisteredInstance";
	private static final String KEY_PREVIOUS_APP_VERSION = "PREVIOUS_APP_VERSION";

	private String mProductVersionID;
	/**
	 * Read from a string resource in the constructor and sent with every registration request.
	 */
	private String mPreprodInstanceId;
	private final String mAppVersionName;
	private final boolean mIsTablet;
	private final AlsmSDK mAlsmSDK;
	private InstancePreferences mInstancePreferences;
	private ArrayList<String> mDictionaries;
	/**
	 * Set when registration returns an instance id or when a terms download fails, so the next
	 * seance in afterCreatingSessionFlow downloads the terms.
	 */
	private boolean mUpdateTerms;
	/**
	 * True when Realm held no data at the last prepareApplication call; it forces every download
	 * in downloadResourcesIfNeed.
	 */
	private boolean mIsEmpty;
    public static final String TAG = AlsmaRegisterFlow.class.getName();
    private AlsmApi mApi;

    /**
     * Server placeholders in texts; processTranslations replaces matches with %s.
     */
    private Pattern mParamPattern = Pattern.compile("\\{%paramName%\\}");
    private Pattern mNumberedParamPattern = Pattern.compile("\\{%paramName[0-9]%\\}");
    /**
     * Once set, prepareApplication skips seeding, the first-start copy and string installation.
     */
    private boolean mPrepareDone;

	/**
	 * Replaces any earlier instance; AlsmSDK must already be initialized, because the constructor
	 * reads its API.
	 */
	public static void initialize(Context context, String productVerID, String appVersionName, boolean isTablet) {
		Holder.HOLDER_INSTANCE = new AlsmaRegisterFlow(context, productVerID, appVersionName, isTablet);
	}

	public static AlsmaRegisterFlow getInstance() {
		return Holder.HOLDER_INSTANCE;
	}

	public static class Holder {
		public static AlsmaRegisterFlow HOLDER_INSTANCE;
	}

	public AlsmaRegisterFlow(Context context, String productVersionID, String appVersionName, boolean isTablet) {
		mAppVersionName = appVersionName;
		mIsTablet = isTablet;
		mApi = AlsmSDK.getInstance().getApi();
		mAlsmSDK = AlsmSDK.getInstance();
		// Dictionary names downloaded one by one in downloadResourcesIfNeed when texts need
		// updating.
		mDictionaries = new ArrayList<>();
		mDictionaries.add("eml");
		mDictionaries.add("msi_alert_types");
		mDictionaries.add("msi_types");
		mDictionaries.add("langs_list");
		mDictionaries.add("colors");

		mProductVersionID = productVersionID;
		mPreprodInstanceId = context.getString(R.string.preprod_instance_id);
	}

	/**
	 * The empty check runs on the caller's thread on every call, even after preparation is done,
	 * so mIsEmpty always reflects the current database.
	 */
	public Single<Boolean> prepareApplication(Context context) {
        Realm emptyCheckRealm = Realm.getDefaultInstance();
        try {
            mIsEmpty = emptyCheckRealm.isEmpty();
        } finally {
            emptyCheckRealm.close();
        }
        Single<Boolean> preparation = Single.just(true);

        if (!mPrepareDone) {
            if (mIsEmpty) {
                // Seeding only runs on an empty database and must precede preInstallStrings, which
                // reads the languages and strings it writes.
                preparation = preparation.flatMap(success -> fillDatabase(context));
            }
            preparation = preparation.flatMap(ignored -> handleFirstStartUpdate(context))
                    .flatMap(success -> preInstallStrings(context))
                    .subscribeOn(Schedulers.newThread());
        }

        // The flag is set only on success, so a failed preparation is retried in full on the next
        // call.
        return preparation.doOnSuccess(success -> mPrepareDone = true);
	}

	/**
	 * Runs the copy only when no previous version is stored, for example on a fresh install. It
	 * empties the views folder and copies the bundled file for each stored language. A file that
	 * fails is logged and skipped. Saving the version afterwards stops later runs from copying
	 * again.
	 */
	private Single<Boolean> handleFirstStartUpdate(Context context) {
		return Single.fromCallable(() -> {
			String prevAppVersion = Preferences.getString(KEY_PREVIOUS_APP_VERSION, null);
			if (prevAppVersion == null) {
				File viewsFolder = mAlsmSDK.getAndCreateViewsAssembleFilesFolder();
				FileUtils.deleteAllFilesInFolder(viewsFolder);
				List<LangsEntity> langsEntities = AlsmSDK.getInstance().getDatabase().getLangsEntities();
				for (LangsEntity langsEntity : langsEntities) {
					// A language with id 3 gives "views_data_lang_3", the same name
					// downloadResourcesIfNeed checks and writes.
					String fileName = String.format(Locale.US, "views_data_lang_%s", Long.toString(langsEntity.getId()));
					try {
						findAndCopyResourceToFolder(context, fileName, viewsFolder);
					} catch (Exception e) {
						Timber.e(e, "Error copy views assemble file " + fileName);
					}
				}
				try {
					findAndCopyResourceToFolder(context, "views_data", viewsFolder);
				} catch (Exception e) {
					Timber.e(e, "Error copy views assemble file views_data");
				}
			} else if (!prevAppVersion.equals(mAppVersionName)) {
			}
			Preferences.saveString(KEY_PREVIOUS_APP_VERSION, mAppVersionName);
			return true;
		});
	}

	/**
	 * A resource id of 0 or below means no raw resource has that name, and the copy is skipped
	 * without an error; the copied file keeps the resource name.
	 */
	private void findAndCopyResourceToFolder(Context context, String resName, File outputFolder) throws Exception {
		int resId = ResourcesUtils.getResourceId(context, ResourcesUtils.ResourceType.raw, resName);
		if (resId > 0) {
			InputStream inputStream = context.getResources().openRawResource(resId);
			File destFile = new File(outputFolder, resName);
			FileUtils.copyToFile(inputStream, destFile);
		}
	}

	/**
	 * onErrorResumeNext sits after createSessionIfNeed, so it covers ApiErrors from registration,
	 * session creation and the preferences fetch, but not errors from the seance or later steps.
	 * Work after observeOn runs on a new thread, which createResources requires.
	 */
	public Observable<Boolean> register(Context c) {
		return registerInstanceIfNeed(Preferences.getString(KEY_INSTANCE_ID))
				.flatMap(s -> createSessionIfNeed())
				.onErrorResumeNext(throwable -> {
					if (throwable instanceof ApiError) {
						return reCreateSession();
					} else {
						return Observable.error(throwable);
					}
				})
				.flatMap(this::afterCreatingSessionFlow).observeOn(Schedulers.newThread())
				.flatMap(this::downloadResourcesIfNeed)
				.doOnNext(success -> createResources(c))
				.flatMap(success -> preloadViews());
	}

	/**
	 * A failed download is logged and does not stop the flow. The same seance response is emitted
	 * either way, and mUpdateTerms makes the next seance try again.
	 */
	private Observable<StartSeanceResponse> downloadTermsAndConds(StartSeanceResponse startSeanceResponse) {
		return mApi.getTermsAndCondsData(null)
				.flatMap(termsAndCondsData -> {
					AlsmSDK.getInstance().getDatabase().replaceRecord(termsAndCondsData);
					return Single.just(startSeanceResponse);
				})
				.doOnError(error -> {
					Timber.e(error, "downloadTermsAndConds: ");
					mUpdateTerms = true;
				})
				.onErrorReturn(throwable -> startSeanceResponse)
				.toObservable();
	}

	/**
	 * Everything runs in one transaction. If parsing or copying throws, the finally block cancels
	 * it, so a failed seed leaves the database empty and the next prepareApplication seeds again.
	 */
	private Single<Boolean> fillDatabase(Context context) {
		final Gson gson = new Gson();
		return Single.fromCallable(() -> {
			Realm realm = Realm.getDefaultInstance();
			try {
				realm.beginTransaction();
				InputStream savedStringsFile = context.getResources().openRawResource(R.raw.ui_tr);
				com.google.gson.stream.JsonReader reader =
						new com.google.gson.stream.JsonReader(new InputStreamReader(savedStringsFile, "UTF-8"));
				reader.beginArray();
				// The iterator parses one array element per next call, so the strings file is
				// streamed rather than loaded whole. An IOException from hasNext is rethrown
				// unchecked so the stream can propagate it.
				processTranslations(Stream.of(new Iterator<StringResource>() {
					@Override
					public boolean hasNext() {
						try {
							return reader.hasNext();
						} catch (IOException e) {
							throw new RuntimeException(e);
						}
					}

					@Override
					public StringResource next() {
						return gson.fromJson(reader, StringResource.class);
					}
				}))
						.forEach(realm::copyToRealmOrUpdate);
				reader.endArray();
				reader.close();
				com.google.gson.stream.JsonReader languagesReader =
						new com.google.gson.stream.JsonReader(new InputStreamReader(context.getResources().openRawResource(R.raw.languages), "UTF-8"));

				List<LangsEntity> languages = gson.fromJson(languagesReader, new TypeToken<List<LangsEntity>>() {
				}.getType());
				languagesReader.close();
				// Guards against a null parse result, so a missing language list still lets the
				// strings commit.
				if (languages != null) {
					realm.copyToRealmOrUpdate(languages);
				}
				realm.commitTransaction();
			} finally {
				if (realm.isInTransaction()) {
					realm.cancelTransaction();
				}
				realm.close();
			}
			return true;
		});
	}

	/**
	 * Looks up the device language and English by short code. A language that is missing yields a
	 * null list. The empty container is used only when neither language is found.
	 */
	private Single<Boolean> preInstallStrings(Context context) {
		return Single.fromCallable(() -> {
			final String deviceLocaleId = LocaleUtils.getLocaleId(Locale.getDefault());
			final String defaultLocaleId = LocaleUtils.getLocaleId(Locale.ENGLISH);
			Realm realm = Realm.getDefaultInstance();
			try {
				Optional<LangsEntity> deviceLanguage = Optional.ofNullable(realm.where(LangsEntity.class)
						.equalTo("short_code", deviceLocaleId)
						.findFirst());
				Optional<LangsEntity> defaultLanguage = Optional.ofNullable(realm.where(LangsEntity.class)
						.equalTo("short_code", defaultLocaleId)
						.findFirst());
				List<StringResource> stringResources = deviceLanguage
						.map(entity -> getStringResources(realm, entity))
						.orElse(null);
				List<StringResource> defaultStringResources = defaultLanguage
						.map(entity -> getStringResources(realm, entity))
						.orElse(null);
				IStringResources stringsContainer;
				if (stringResources != null || defaultStringResources != null) {
					stringsContainer = new StringResourcesImpl(context, stringResources, defaultStringResources);
				} else {
					stringsContainer = IStringResources.EMPTY;
				}
				App.getApplication(context).setStringResources(stringsContainer);
			} finally {
				realm.close();
			}
			return true;
		});
	}

	private Observable<Boolean> preloadViews() {
		return Observable.fromCallable(() -> {
			mAlsmSDK.loadViews();
			return true;
		});
	}


	/**
	 * Chooses the current language from the instance preferences' current id. If that id has no
	 * stored language with a short code, it falls back to the first stored language. The default
	 * language comes from the preferences' default UI language id. The chosen language also sets
	 * the SDK locale, and its strings are installed.
	 */
	@WorkerThread
	private void createResources(Context context) {
		Realm realm = Realm.getDefaultInstance();
		try {
			// Detached copies stay usable after the realm closes in the finally block.
			List<LangsEntity> languages = realm.copyFromRealm(realm.where(LangsEntity.class).findAll());
			final Long defaultLangId = mInstancePreferences.getDefaultUiLanguageId();
			Optional<LangsEntity> language = findLanguage(languages, mInstancePreferences.getCurrentLangId());
			Optional<LangsEntity> defaultLanguage = defaultLangId == null ?
					Optional.empty() : findLanguage(languages, defaultLangId);

			if (!language.isPresent()) {
				// The fallback takes the first language in query order, or nothing when no
				// languages are stored.
				language = languages.isEmpty() ? Optional.empty() : Optional.ofNullable(languages.isEmpty() ? null : languages.get(0));
			}


			List<StringResource> stringResources = language
					.map(entity -> getStringResources(realm, entity))
					.orElse(null);
			List<StringResource> defaultStringResources = defaultLanguage
					.map(entity -> getStringResources(realm, entity))
					.orElse(null);

			// The default is used only when no language was found. The filter runs after that, so
			// a fallback language with an empty short code leaves no current language and the
			// locale stays unchanged.
			Optional<LangsEntity> currentLanguage = language
					.or(() -> defaultLanguage)
					.filter(langsEntity -> !TextUtils.isEmpty(langsEntity.getShortCode()));

			if (currentLanguage.isPresent()) {
				final LangsEntity currentLanguageEntity = currentLanguage.get();
				final String localeId = currentLanguageEntity.getShortCode();
				final Locale currentLocale = new Locale(localeId);
				final Locale deviceLocale = Locale.getDefault();
				final String currentLocaleId = LocaleUtils.getLocaleId(deviceLocale);
				// For example, a short code "de" on a device whose locale id is "en" switches the
				// SDK to new Locale("de"); when the ids match, no locale change is made.
				if (!localeId.equals(currentLocaleId)) {
					mAlsmSDK.setLocale(currentLocale);
				}
				mAlsmSDK.setCurrentLanguage(currentLanguageEntity);
			}
			// Set whether or not a current language was found.
			mAlsmSDK.setSupportedLanguages(languages);

			IStringResources stringsContainer;
			if (stringResources != null || defaultStringResources != null) {
				stringsContainer = new StringResourcesImpl(context, stringResources, defaultStringResources);
			} else {
				stringsContainer = IStringResources.EMPTY;
			}
			App.getApplication(context).setStringResources(stringsContainer);
		} finally {
			realm.close();
		}
	}

	/**
	 * Returns detached copies of every string with that language id. When none match, the list is
	 * empty rather than null, so the caller still builds a StringResourcesImpl.
	 */
	private List<StringResource> getStringResources(Realm realm, LangsEntity langsEntity) {
		return Stream.of(realm.where(StringResource.class)
				.equalTo(StringResource.ItemRow.language_id.name(), langsEntity.getId())
				.findAll())
				.map(realm::copyFromRealm)
				.collect(ArrayList::new, ArrayList::add);
	}

	/**
	 * A language matches only if its id equals langId and its short code is not empty.
	 */
	private Optional<LangsEntity> findLanguage(List<LangsEntity> langsEntities, long langId) {
		return Stream.of(langsEntities)
				.filter(langsEntity -> !TextUtils.isEmpty(langsEntity.getShortCode()) && langsEntity.getId() == langId)
				.findFirst();
	}

	/**
	 * Starts the seance and saves the user ids. It clears the SDK cache when the views assemble
	 * changed, and fails with RequiredUpdateError when the version check demands an update. Terms
	 * are downloaded when flagged or when settings changed; the flag is reset first, and a failed
	 * download sets it again.
	 */
	final Observable<StartSeanceResponse> afterCreatingSessionFlow(boolean response) {
		return mApi.startSeance().doOnNext(this::saveUserIds).flatMap(startSeanceResponse -> {
			if (startSeanceResponse.supported_assembly_views_updated) {
				mAlsmSDK.clearCache();
			}

			boolean isRequiredToUpdate = AppVersionCheckUtil.checkIfRequiredToUpdateApp(startSeanceResponse, mAppVersionName);
			return isRequiredToUpdate ? Observable.error(new RequiredUpdateError(mAppVersionName, startSeanceResponse.androidVersion)) : Observable.just(startSeanceResponse);
		}).flatMap(startSeanceResponse -> {
			if (mUpdateTerms || startSeanceResponse.settings_updated) {
				mUpdateTerms = false;
				return downloadTermsAndConds(startSeanceResponse);
			} else {
				return Observable.just(startSeanceResponse);
			}
		});
	}

	/**
	 * Both ids must be non-zero; otherwise the previously stored ids are kept.
	 */
	final void saveUserIds(StartSeanceResponse response) {
		if (response.userId != 0 && response.personId != 0) {
			SessionManager.saveUserId(response.userId);
			SessionManager.savePersonaId(response.personId);
		}
	}

	/**
	 * A stored non-empty instance id is returned without a network call. A registration sends the
	 * device locale id and the phone or tablet platform. The returned id is saved even when null,
	 * and a non-null id sets mUpdateTerms.
	 */
	private Observable<String> registerInstanceIfNeed(String instanceId) {
		if (!TextUtils.isEmpty(instanceId)) {
			return Observable.just(instanceId);
		}
		return mApi.registerInstance(mProductVersionID,
				mPreprodInstanceId,
				mIsTablet ? UI_PLATFORM_TABLET : UI_PLATFORM_PHONE,
				ENVIRONMENT,
				OS_NAME,
				LocaleUtils.getLocaleId(Locale.getDefault()))
				.flatMap(registerResponse -> {
					final boolean hasInstanceId = registerResponse.instanceId != null;
					mUpdateTerms = hasInstanceId;
					Preferences.saveBoolean(KEY_DID_REGISTERED_INSTANCE, hasInstanceId);
					SessionManager.saveInstanceId(registerResponse.instanceId);
					setInstanceId(registerResponse.instanceId);
					return Observable.just(registerResponse.instanceId);
				})
				.doOnError(error -> Timber.e(error, "registerInstanceIfNeed: "));
	}

	/**
	 * With a stored session id, creation is skipped and false is emitted. A new session clears the
	 * SDK, saves the session id and the start screen, and then emits a null placeholder. Both
	 * paths then fetch the instance preferences, store them in the database and keep them in
	 * mInstancePreferences for later steps.
	 */
	private Observable<Boolean> createSessionIfNeed() {
		Observable<Boolean> source;
		if (SessionManager.getSessionId() != null) {
			source = Observable.just(false);
		} else {
			source = mApi.createSession()
					.doOnError(error -> Timber.e(error, "createSessionIfNeed: " + error.getMessage()))
					.map(sessionResponse -> {
						AlsmSDK.getInstance().clear();
						SessionManager.saveSessionId(sessionResponse.sessionId);
						setStartScreenId(sessionResponse.view_id);
						return true;
					}).map(aBoolean -> null);
		}
		return source.flatMap(aBoolean -> mApi.getInstancePreferences().toObservable())
				.map(response -> {
					mInstancePreferences = response;
					AlsmSDK.getInstance().getDatabase().saveInstancePreferences().call(response);
					return true;
				});
	}

	/**
	 * Clearing the stored id makes registerInstanceIfNeed(null) always register over the network
	 * before the session step runs again.
	 */
	private Observable<Boolean> reCreateSession() {
		mAlsmSDK.clear();
		Preferences.saveString(KEY_INSTANCE_ID, null);
		return registerInstanceIfNeed(null).flatMap(instanceId -> createSessionIfNeed());
	}

	/**
	 * Appends steps to one chain, so each runs after the previous one emits. Texts and
	 * dictionaries, UI languages and data languages download when the database was empty or the
	 * seance flags them. The views file downloads when flagged or missing. Settings completion is
	 * reported only when one of the first three steps ran.
	 */
	final Observable<Boolean> downloadResourcesIfNeed(StartSeanceResponse startSeance) {
		Observable<Boolean> result = Observable.just(true);
		boolean somethingUpdated = false;
		if (mIsEmpty || startSeance.uiTextUpdated) {
			somethingUpdated = true;
			// Dictionaries download concurrently and each result is inserted. count waits for all
			// of them before the text updates are requested with the current session id.
			result = result.flatMap(prev -> Observable.from(mDictionaries)
					.flatMap(dict -> mApi.downloadDictItems(dict))
					.observeOn(Schedulers.newThread())
					.doOnNext(response -> mAlsmSDK.getDatabase().insertRecords(response.getCurrentDict())))
					.count().flatMap(prevResult -> mApi.downloadTextResoursesUpdates(SessionManager.getSessionId()))
					.observeOn(Schedulers.newThread())
					.doOnNext(response -> {
						// A response without a text package leaves the stored strings as they are.
						if (response.ui_texts_update_package != null) {
							Realm realm = Realm.getDefaultInstance();
							try {
								realm.executeTransaction(transactionRealm ->
										processTranslations(Stream.of(response.ui_texts_update_package))
												.forEach(transactionRealm::copyToRealmOrUpdate));
							} finally {
								realm.close();
							}
						}
					}).map(textResoursesUpdatesResponse -> true);
		}


		/* UI languages */
		if (mIsEmpty || startSeance.supported_ui_langs_updated) {
			somethingUpdated = true;
			result = result.flatMap(aBoolean -> mApi.downloadUiLangsUpdate())
					.map(uiLangsUpdateResponse -> true);
		}


		/* data languages */
		if (mIsEmpty || startSeance.supported_data_langs_updated) {
			somethingUpdated = true;
			result = result.flatMap(aBoolean -> mApi.downloadDataLangsUpdate())
					.observeOn(Schedulers.newThread())
					.doOnNext(response -> {
						// For each stored language, the matching update entry decides the flag:
						// NEW marks it as a data language and REMOVE unmarks it. A language with
						// no entry or a null type is left unchanged. Each language gets its own
						// transaction.
						Realm realm = Realm.getDefaultInstance();
						try {
							RealmResults<LangsEntity> languages =
									realm.where(LangsEntity.class).findAll();
							Stream.of(languages)
									.forEach(langsEntity -> {
										if (response.data_langs_update_package != null) {
											realm.executeTransaction(transactionRealm -> Stream.of(response.data_langs_update_package)
													.filter(langsUpdate -> langsUpdate.getId() == langsEntity.getId())
													.findFirst()
													.ifPresent(u -> {
														if (u.getType() != null) {
															switch (u.getType()) {
																case NEW:
																	langsEntity.setDataLanguage(true);
																	break;
																case REMOVE:
																	langsEntity.setDataLanguage(false);
																	break;
															}
														}
													}));
										}
									});
						} finally {
							realm.close();
						}
					})
					.map(langsEntities -> true);
		}

		// download views assemble to file
		long langId = mInstancePreferences.getCurrentLangId();
		File viewsFolder = mAlsmSDK.getAndCreateViewsAssembleFilesFolder();
		File viewsFile = new File(viewsFolder, String.format(Locale.US, "views_data_lang_%s", langId));
		// For langId 2 the file is views_data_lang_2; it is downloaded when missing even if the
		// seance reports no change.
		if (startSeance.supported_assembly_views_updated || !viewsFile.exists()) {
			result = result
					.flatMap(success -> mApi.downloadViewsAssemble(langId))
					.flatMap(response -> {
						com.google.gson.stream.JsonWriter stringsJsonWriter = null;
						try {
							File ff = mAlsmSDK.getAndCreateViewsAssembleFilesFolder();
							// The folder is emptied first, so only the current language's file
							// remains, and files copied for other languages are removed.
							FileUtils.deleteAllFilesInFolder(ff);
							File f = new File(ff, String.format(Locale.US, "views_data_lang_%s", Long.toString(langId)));
							stringsJsonWriter = new com.google.gson.stream.JsonWriter(
									new PrintWriter(f, "UTF-8"));
							mApi.getGson().toJson(response.views, JsonElement.class, stringsJsonWriter);
						} catch (Exception e) {
							// A write failure ends the chain with an error before the server is
							// notified; a failure while closing is only logged.
							return Observable.error(new RuntimeException("Error write views assemble to file ", e));
						} finally {
							if (stringsJsonWriter != null) {
								try {
									stringsJsonWriter.close();
								} catch (IOException e) {
									Timber.e(e, "Error close stringsJsonWriter");
								}
							}
						}
						return Observable.just(true);
					})
					.flatMap(success -> mApi.notifySuccessViewsAssembleLoadComplete())
					.map(aVoid -> true);
		}

		if (somethingUpdated) {
			result = result.flatMap(aBoolean -> mApi.sendSettingsUpdateComplete()).map(aBoolean -> true);
		}
		return result;
	}

	/**
	 * Drops null entries and builds the primary id by joining the id and the language id as text:
	 * id 12 with language 3 gives "123".
	 */
	private Stream<StringResource> processTranslations(Stream<StringResource> s) {
		return s.filter(r -> r != null).map(resPackage -> {
			resPackage.setPrimaryId("" + resPackage.getId() + resPackage.getLanguageId());
			// "Hi {%paramName%}" becomes "Hi %s", ready for String.format. The numbered pattern
			// handles one digit only, so "{%paramName10%}" stays unchanged.
			Matcher paramMatcher = mParamPattern.matcher(resPackage.getText());
			if (paramMatcher.find()) {
				resPackage.setText(paramMatcher.replaceAll("%s"));
				Timber.i("Changed parameters to '%s'", resPackage.getText());
			}
			Matcher numberedParamMatcher = mNumberedParamPattern.matcher(resPackage.getText());
			if (numberedParamMatcher.find()) {
				resPackage.setText(numberedParamMatcher.replaceAll("%s"));
				Timber.i("Changed parameters to '%s'", resPackage.getText());
			}

			// Turns HTML line breaks into newlines for plain-text display.
			if (resPackage.getText().contains("<br>"))
				resPackage.setText(resPackage.getText().replaceAll("<br>", "\n"));
			return resPackage;
		});
	}

	private void setInstanceId(String instanceId) {
		Preferences.saveString(KEY_INSTANCE_ID, instanceId);
	}

	/**
	 * Written by createSessionIfNeed from each newly created session's view id.
	 */
	public void setStartScreenId(String screenId) {
		Preferences.saveString(KEY_START_SCREEN_ID, screenId);
	}

	public String getStartScreenId() {
		return Preferences.getString(KEY_START_SCREEN_ID);
	}


}
