/*
 * Supplies screen-scoped objects tied to one Activity: an error handler with UI texts loaded from
 * Realm, a configuration holder that may carry over a previous one, and a calendar helper built
 * with the SDK.
 */
package co.galtefen.alsma.presentation;

import android.app.Activity;

import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.models.ui_texts.EmlEntity;
import co.galtefen.alsma.presentation.activity.base.configuration.ScreenStateConfigurationHolder;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.utils.CalendarHelper;

import com.annimon.stream.Stream;

import dagger.Module;
import dagger.Provides;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

@Module
public class ScreenModule {
    private final Activity mActivity;
    private final ScreenStateConfigurationHolder mOldHolder;

    public ScreenModule(Activity activity, ScreenStateConfigurationHolder oldHolder) {
        mActivity = activity;
        mOldHolder = oldHolder;
    }

    @Provides
    @ScreenScope
    ErrorHandler provideErrorHandler() {
        // Managed Realm objects stop being usable after close, so each EmlEntity is copied out
        // with copyFromRealm before the instance is closed. An empty table yields an empty list.
        Realm realm = Realm.getDefaultInstance();
        List<EmlEntity> translationList = Stream.of(realm.where(EmlEntity.class).findAll())
                .map(realm::copyFromRealm)
                .collect(ArrayList::new, ArrayList::add);
        realm.close();
        return new ErrorHandler(mActivity, translationList);
    }

    @Provides
    @ScreenScope
    ScreenStateConfigurationHolder provideConfigurationHolder() {
        // A null old holder means starting fresh. A non-null holder is reused as is, so its state
        // carries into this component.
        return mOldHolder == null ? ScreenStateConfigurationHolder.newInstance() : mOldHolder;
    }

    @Provides
    @ScreenScope
    CalendarHelper provideCalendarHelper(AlsmSDK alsmSDK) {
        return new CalendarHelper(mActivity, alsmSDK);
    }
}
