/*
 * Application subclass that, unless it is running in the leak analyzer process, sets up crash
 * reporting or debug logging, leak watching, date and time utilities and preferences. It then
 * builds the dependency graph and injects its own fields from it. It also keeps process-wide
 * static state that other code reads, such as whether the app is visible and which chat is open;
 * AppController consults the latter to skip notifications. String lookup goes through a
 * replaceable IStringResources that starts as IStringResources.EMPTY.
 */
package co.galtefen.alsma.core;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import co.galtefen.BuildConfig;
import co.galtefen.R;
import co.galtefen.alsma.Config;
import co.galtefen.alsma.data.AlsmaRegisterFlow;
import co.galtefen.alsma.data.FileUrProvider;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.data.utils.Preferences;
import co.galtefen.alsma.presentation.resouces.SR;

import com.crashlytics.android.Crashlytics;
import com.evernote.android.job.JobManager;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import dagger.Lazy;

import io.fabric.sdk.android.Fabric;

import javax.inject.Inject;

import pl.tajchert.nammu.Nammu;

import timber.log.Timber;

public class App extends MultiDexApplication {
    private AppComponent mAppComponent;
    private static RefWatcher refWatcher;

    private static boolean sApplicationVisible = false;

    public static RefWatcher getRefWatcher() {
        return refWatcher;
    }

    public static App getApplication(Context context) {
        // Assumes the application context is an App; with any other application class the cast
        // throws ClassCastException.
        return (App)context.getApplicationContext();
    }

    @Inject
    AppController mAppController;
    @Inject
    Lazy<FileUrProvider> mImageUrlProvider;

    private static String sCurrentChatOpened = null;

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public FileUrProvider getFileUrlProvider(){
        // The Dagger Lazy wrapper defers building the provider until the first get and returns
        // that same instance on later calls.
        return mImageUrlProvider.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // In the analyzer process nothing below runs, so mAppComponent stays null and the injected
        // fields stay unset there.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            // Release builds report crashes through Fabric and Crashlytics; every other build type
            // logs through Timber's debug tree instead.
            if (Config.Build.isRelease()) {
                Fabric.with(this, new Crashlytics());
            }else{
                Timber.plant(new Timber.DebugTree());
            }

            refWatcher = LeakCanary.install(this);

            DateTimeUtils.initialize(this);
            DateTimeUtils.getInstance().setAlsmaTimeZone(getResources().getConfiguration().locale.getDisplayName());

            Preferences.initialize(this);
            AbsContext.initialize(this);

            String apiUrl = getString(R.string.api_url);
            String socketUrl = getString(R.string.socket_url);
            String productId = getString(R.string.product_id);

            // The component takes the API and socket URLs from string resources; it must exist
            // before inject fills mAppController and mImageUrlProvider.
            mAppComponent = DaggerAppComponent.builder().appModule(new AppModule(this, apiUrl, socketUrl)).build();
            mAppComponent.inject(this);
            // Added only after mAppComponent is set, because AppJobCreator calls getAppComponent
            // when it creates a send-messages job.
            JobManager.create(this).addJobCreator(mAppComponent.getJobCreator());
            AlsmaRegisterFlow.initialize(this, productId, BuildConfig.VERSION_NAME, getResources().getBoolean(R.bool.is_tablet));

            Nammu.init(this);
        }
    }

    /**
     * Starts as EMPTY, so getString callers get a usable object before any call to
     * setStringResources.
     */
    private IStringResources mStringResources = IStringResources.EMPTY;

    public IStringResources getStringResources(){
        return mStringResources;
    }

    public void setStringResources(IStringResources stringResources){
        mStringResources = stringResources;
    }

    /**
     * Both static overloads go through the application's current IStringResources, so their
     * results change after setStringResources swaps it.
     */
    public static CharSequence getString(Context context, SR id){
        return App.getApplication(context).getStringResources().getString(id);
    }

    public static CharSequence getString(Context context, SR id, Object... formArgs){
        return App.getApplication(context).getStringResources().getString(id, formArgs);
    }

    public static void setApplicationVisible(boolean value){
        sApplicationVisible = value;
    }

    public static boolean isApplicationVisible(){
        return sApplicationVisible;
    }

    public static String getCurrentChatOpened() {
        return sCurrentChatOpened;
    }

    /**
     * Holds a chat group id; AppController compares it with the group id of each incoming chat
     * message and posts no notification when they are equal.
     */
    public static void setCurrentChatOpened(String currentChatOpened) {
        sCurrentChatOpened = currentChatOpened;
    }

    public static void clearCurrentChatOpened(){
        sCurrentChatOpened = null;
    }

    /**
     * AppController turns the id into a notification id the same way it does when posting, so this
     * cancels the matching notification.
     */
    public void clearNotificationForChatGroup(long groupId){
        mAppController.clearChatGroupNotification(groupId);
    }
}
