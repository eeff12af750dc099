/*
 * Adds a schedulable item to the device calendar as one RxJava chain: it asks for calendar read
 * and write permission, queries the calendars on an IO thread, shows a single-choice dialog to
 * pick one, inserts the event, then shows a second dialog to pick a predefined alert and inserts a
 * matching reminder. Dialogs run on the main thread and content provider work runs on IO threads.
 * Dismissing either dialog without confirming completes that step empty, so no later step runs for
 * it. Two static helpers compare Calendar values.
 */
package co.galtefen.alsma.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.ISchedulable;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.utils.other.ValueHolder;
import co.galtefen.alsma.utils.rx.RxCombine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

public class CalendarHelper {

    /**
     * Used for three things: the permission request, every content resolver query or insert, and
     * the dialog context.
     */
    private final Activity mActivity;
    /**
     * Only used to load the predefined alert list in chooseAlert.
     */
    private final AlsmSDK mAlsmSDK;

    public CalendarHelper(Activity activity, AlsmSDK alsmSDK) {
        this.mActivity = activity;
        this.mAlsmSDK = alsmSDK;
    }

    /**
     * One row of the Calendars provider, reduced to the fields the picker dialog needs.
     */
    static class CalendarItem {
        public long id;
        public String name;
        public boolean isPrimary;

        /**
         * Reads the row the cursor currently points at, so the caller must already have moved the
         * cursor onto a row.
         */
        CalendarItem(Cursor cursor) {
            id = cursor.getLong(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            name = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME));
            // When hasJellyBeanMr1 is false, isPrimary keeps its default false, and selectCalendar
            // then preselects the first calendar.
            if (AndroidVersionHelper.hasJellyBeanMr1()) {
                isPrimary = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars.IS_PRIMARY)) == 1;
            }
        }
    }

    public static class PermissionException extends Exception {
        public PermissionException(String message) {
            super(message);
        }

        /**
         * Returning this without capturing a stack makes the exception cheap to create; logged
         * traces for it show only the message.
         */
        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    }

    /**
     * On grant it emits true and completes; on refusal it errors with PermissionException, so it
     * never emits false. The isUnsubscribed checks drop a late callback whose subscriber has
     * already gone.
     */
    private Observable<Boolean> requestPermissions(final String... permissions) {
        return Observable.<Boolean>create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                Nammu.askForPermission(mActivity, permissions, new PermissionCallback() {
                    @Override
                    public void permissionGranted() {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(true);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void permissionRefused() {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(new PermissionException("Error requesting permissions " + Arrays.toString(permissions)));
                        }
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passing null for the projection and selection fetches every column of every calendar; the
     * query runs on an IO thread when subscribed.
     */
    private Observable<List<CalendarItem>> getCalendarItems() {
        return Observable.<List<CalendarItem>>fromCallable(new Callable<List<CalendarItem>>() {
            @Override
            public List<CalendarItem> call() throws Exception {
                final List<CalendarItem> calendars = new ArrayList<>();
                Cursor cursor = mActivity.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null);
                // A null cursor gives an empty list, and selectCalendar then completes at once
                // without showing a dialog.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        calendars.add(new CalendarItem(cursor));
                    }
                    cursor.close();
                }
                return calendars;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Emits the chosen calendar and completes. It completes without emitting when the list is
     * empty or when the user cancels.
     */
    @NonNull
    final Observable<CalendarItem> selectCalendar(final List<CalendarItem> calendarItems) {
        return Observable.create(new Observable.OnSubscribe<CalendarItem>() {
            @Override
            public void call(Subscriber<? super CalendarItem> s) {
                final Subscriber<? super CalendarItem> subscriber = s;
                if (!calendarItems.isEmpty()) {
                    int defaultPosition = 0;
                    // Preselects the first primary calendar. For example, with items [A,
                    // B(primary), C(primary)] the default position is 1.
                    for (int i = 0; i < calendarItems.size(); i++) {
                        if (calendarItems.get(i).isPrimary) {
                            defaultPosition = i;
                            break;
                        }
                    }

                    // The click listeners are anonymous classes and need a mutable holder to share
                    // the current choice with the OK handler.
                    final ValueHolder<Integer> selected = new ValueHolder<>(defaultPosition);

                    CharSequence[] calendars = new CharSequence[calendarItems.size()];
                    for (int i = 0; i < calendarItems.size(); i++) {
                        calendars[i] = calendarItems.get(i).name;
                    }

                    IStringResources stringResources = App.getApplication(mActivity).getStringResources();

                    final AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                            .setTitle(stringResources.getString(SR.choose_calendar_text))
                            .setSingleChoiceItems(calendars, selected.value, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only records the highlighted row; nothing is emitted until
                                    // OK is pressed.
                                    selected.value = which;
                                }
                            })
                            .setPositiveButton(stringResources.getString(SR.ok_btn_text), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if (!subscriber.isUnsubscribed()) {
                                        // Uses the last highlighted index, or the default position
                                        // if the user never tapped a row.
                                        subscriber.onNext(calendarItems.get(selected.value));
                                        subscriber.onCompleted();
                                    }
                                }
                            })
                            .setNegativeButton(stringResources.getString(SR.cancel_text), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Cancel completes without a value, so the downstream flatMap
                                    // stops and no event is inserted.
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onCompleted();
                                    }
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    // Back press or an outside touch is treated the same as the
                                    // Cancel button.
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onCompleted();
                                    }
                                }
                            })
                            .create();


                    alertDialog.show();
                    // Ties the dialog to the subscription: unsubscribing dismisses a dialog that
                    // is still showing.
                    subscriber.add(Subscriptions.create(new Action0() {
                        @Override
                        public void call() {
                            alertDialog.dismiss();
                        }
                    }));
                } else {
                    subscriber.onCompleted();
                }

            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    @NonNull
    private Observable<Long> addToNativeCalendar(final ISchedulable schedule, final CalendarItem calendarItem) {
        // defer reads the schedule and inserts the event at subscription time on an IO thread, not
        // when this method is called.
        return Observable.defer(new Func0<Observable<Long>>() {
            @Override
            public Observable<Long> call() {
                Calendar beginTime = schedule.getFromDt();
                // Start and end are taken as absolute epoch millis.
                long startMillis = beginTime.getTimeInMillis();
                Calendar endTime = schedule.getToDt();
                long endMillis = endTime.getTimeInMillis();

                ContentResolver cr = mActivity.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.DTSTART, startMillis);
                values.put(CalendarContract.Events.DTEND, endMillis);
                values.put(CalendarContract.Events.TITLE, schedule.getName());
                values.put(CalendarContract.Events.DESCRIPTION, schedule.getDescription());
                values.put(CalendarContract.Events.CALENDAR_ID, calendarItem.id);
                // The event time zone is taken only from the start Calendar and is reused for the
                // end time.
                values.put(CalendarContract.Events.EVENT_TIMEZONE, beginTime.getTimeZone().getID());

                // The returned Uri identifies the new event row, and its last path segment is the
                // event id.
                Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);

                Timber.i("Event added to native calendar, uri = %s", uri);

                try {
                    // A Uri ending in segment "42" yields 42. A null Uri or a non-numeric segment
                    // throws here, and the catch turns that into an error emission.
                    long eventId = Long.parseLong(uri.getLastPathSegment());
                    return Observable.just(eventId);
                } catch (Exception e) {
                    return Observable.error(new Exception("Error parse event id", e));
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @NonNull
    private Observable<MsiAlertTypeEntity> chooseAlert() {
        return mAlsmSDK.getDatabase().getPredefinedAlerts().flatMap(new Func1<List<MsiAlertTypeEntity>, Observable<MsiAlertTypeEntity>>() {
            @Override
            public Observable<MsiAlertTypeEntity> call(List<MsiAlertTypeEntity> alerts) {
                return selectAlert(alerts);
            }
        });
    }

    @NonNull
    final Observable<MsiAlertTypeEntity> selectAlert(final List<MsiAlertTypeEntity> alerts) {
        return Observable.<MsiAlertTypeEntity>create(new Observable.OnSubscribe<MsiAlertTypeEntity>() {
            @Override
            public void call(final Subscriber<? super MsiAlertTypeEntity> subscriber) {
                // With no alerts it completes at once, so the event stays in the calendar without
                // a reminder.
                if (alerts.isEmpty()) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onCompleted();
                    }
                    return;
                }
                IStringResources stringResources = App.getApplication(mActivity).getStringResources();
                final ValueHolder<Integer> selected = new ValueHolder<>(0);
                CharSequence[] names = new CharSequence[alerts.size()];
                for (int i = 0; i < alerts.size(); i++) {
                    // Labels are translations looked up by each entity's getTrId().
                    names[i] = stringResources.getStringTranslation(alerts.get(i).getTrId());
                }

                final AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                        .setTitle(stringResources.getString(SR.add_notification_text))
                        .setSingleChoiceItems(names, selected.value, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                selected.value = which;
                            }
                        })
                        .setPositiveButton(stringResources.getString(SR.ok_btn_text), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (!subscriber.isUnsubscribed()) {
                                    // Emits the alert at the highlighted position. If the user
                                    // never tapped a row, that is the first alert.
                                    subscriber.onNext(alerts.get(selected.value));
                                    subscriber.onCompleted();
                                }
                            }
                        })
                        .setNegativeButton(App.getString(mActivity, SR.cancel_text), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onCompleted();
                                }
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onCompleted();
                                }
                            }
                        })
                        .create();
                alertDialog.show();
                // Unsubscribing dismisses the alert dialog as well, in the same way as the
                // calendar picker.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        alertDialog.dismiss();
                    }
                }));
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Inserts one reminder row for the event id in getC1, using the alert offset in getC2. It
     * emits true after any insert that does not throw.
     */
    @NonNull
    final Observable<Boolean> createAlert(final RxCombine.Combine2<Long, MsiAlertTypeEntity> data) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ContentResolver cr = mActivity.getContentResolver();
                ContentValues values = new ContentValues();
                // The reminder offset is converted from seconds to minutes; for example, 900
                // seconds gives 15 minutes.
                values.put(CalendarContract.Reminders.MINUTES, data.getC2().getSeconds() / 60);
                values.put(CalendarContract.Reminders.EVENT_ID, data.getC1());
                // METHOD_ALERT asks the calendar to show an alert rather than send an email or
                // SMS.
                values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                Uri uri = cr.insert(CalendarContract.Reminders.CONTENT_URI, values);
                Timber.i("Successfully added reminding uri = %s", uri);
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * The order is fixed: permission, then calendar list, calendar choice, event insert, alert
     * choice and reminder insert. Each step starts only when the one before it emits. It errors
     * with PermissionException if the user refuses.
     */
    public Observable<Boolean> startAddEvent(final ISchedulable schedulable) {
        return requestPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                .flatMap(new Func1<Boolean, Observable<List<CalendarItem>>>() {
                    @Override
                    public Observable<List<CalendarItem>> call(Boolean hasPermissions) {
                        return getCalendarItems();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<List<CalendarItem>, Observable<CalendarItem>>() {
                    @Override
                    public Observable<CalendarItem> call(List<CalendarItem> calendarItems) {
                        return selectCalendar(calendarItems);
                    }
                })
                .flatMap(new Func1<CalendarItem, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(CalendarItem calendarItem) {
                        return addToNativeCalendar(schedulable, calendarItem);
                    }
                })
                .concatMap(new Func1<Long, Observable<RxCombine.Combine2<Long, MsiAlertTypeEntity>>>() {
                    @Override
                    public Observable<RxCombine.Combine2<Long, MsiAlertTypeEntity>> call(final Long eventId) {
                        return chooseAlert().map(new Func1<MsiAlertTypeEntity, RxCombine.Combine2<Long, MsiAlertTypeEntity>>() {
                            @Override
                            public RxCombine.Combine2<Long, MsiAlertTypeEntity> call(MsiAlertTypeEntity alarm) {
                                // Pairs the event id with the chosen alert so createAlert receives
                                // both in a single value.
                                return new RxCombine.Combine2<>(eventId, alarm);
                            }
                        });
                    }
                })
                .flatMap(new Func1<RxCombine.Combine2<Long, MsiAlertTypeEntity>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(RxCombine.Combine2<Long, MsiAlertTypeEntity> data) {
                        return createAlert(data);
                    }
                });
    }

    // Bounds are inclusive.
    public static boolean isInPeriod(Calendar when, Calendar start, Calendar end){
        // compareTo orders the values by time in millis, so a when equal to start or to end counts
        // as inside the period.
        return (when.compareTo(start) >= 0 && when.compareTo(end) <=0);
    }

    // Difference in millis between the second duration (to1..to2) and the first one (from1..from2).
    public static int compareDuration(Calendar from1, Calendar from2, Calendar to1, Calendar to2){
        // A positive result means the second span is longer. For example, a first span of 1 h and
        // a second of 2 h give 3,600,000.
        long from = from2.getTimeInMillis() - from1.getTimeInMillis();
        long to = to2.getTimeInMillis() - to1.getTimeInMillis();
        // The cast keeps only the low 32 bits, so differences larger than about 24.8 days wrap
        // around and can change sign.
        return (int) (to - from);
    }

}
