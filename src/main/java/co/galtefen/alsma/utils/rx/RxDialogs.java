/*
 * Wraps an AlertDialog in a Single that emits how the user closed it: positive, negative or
 * cancel. The dialog is built and shown inside the subscribe call, so nothing appears until
 * someone subscribes, and each subscription gets its own dialog. Listeners emit only while the
 * subscriber is still subscribed. Unsubscribing dismisses the dialog through a subscription added
 * to the subscriber.
 */
package co.galtefen.alsma.utils.rx;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class RxDialogs {

    public static final int RESULT_POSITIVE = 0;
    public static final int RESULT_NEGATIVE = 1;
    public static final int RESULT_CANCEL   = -1;

    public static Single<Integer> alarmDialog(final Context context, final CharSequence message, @Nullable final CharSequence positiveMessage,
            @Nullable final CharSequence negativeMessage, final boolean cancelable) {
        return Single.create(new Single.OnSubscribe<Integer>() {
            @Override
            public void call(final SingleSubscriber<? super Integer> subscriber) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(message);
                // A null label leaves that button off the dialog, so its result code is never
                // emitted.
                if (positiveMessage != null) {
                    builder.setPositiveButton(positiveMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The check stops a late click from emitting to a subscriber that has
                            // already unsubscribed. The dialog is dismissed either way.
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onSuccess(RESULT_POSITIVE);
                            }
                            dialog.dismiss();
                        }
                    });
                }
                if (negativeMessage != null) {
                    builder.setNegativeButton(negativeMessage, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onSuccess(RESULT_NEGATIVE);
                            }
                            dialog.dismiss();
                        }
                    });
                }

                builder.setCancelable(cancelable);
                // The cancel listener is attached only when the dialog is cancelable. A
                // non-cancelable dialog can therefore emit only through its buttons.
                if (cancelable) {
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onSuccess(RESULT_CANCEL);
                            }
                        }
                    });
                }

                final Dialog dialog = builder.create();
                dialog.show();

                // Ties the dialog to the subscription. If the caller unsubscribes before the user
                // answers, the dialog is dismissed instead of staying on screen.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        dialog.dismiss();
                    }
                }));
            }
        });
    }
}
