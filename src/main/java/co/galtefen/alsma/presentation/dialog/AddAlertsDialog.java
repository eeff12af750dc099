/*
 * Shows the schedule's alerts that are not yet selected and lets the user tick some. On done it
 * writes the ticked alerts into the schedule and passes the schedule to onData; cancel passes
 * null. The list is built from the schedule argument before any view exists, then bound to the
 * RecyclerView once the views are ready. Selection state lives on the alert items, not in the
 * adapter callback.
 */
package co.galtefen.alsma.presentation.dialog;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import co.galtefen.R;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.presentation.adapter.AddAlertsAdapter;
import co.galtefen.alsma.presentation.dialog.base.AbsDialog;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.router.IRouter;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import io.realm.RealmList;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.add_alert_dialog_layout)
public class AddAlertsDialog extends AbsDialog {

    @ViewById(R.id.cancel) AbsTextView mCancelLabel;
    @ViewById(R.id.done) AbsTextView mDoneLabel;
    @ViewById(R.id.addNotificationLabel) AbsTextView mAddNotificationLabel;
    @FragmentArg("schedule")
    AlsmSchedule mSchedule;

    @ViewById(android.R.id.list)
    RecyclerView mRecyclerView;
    AddAlertsAdapter mAdapter;

    @SuppressWarnings("unchecked")
    @AfterInject
    void create() {
        // done() casts mAdapter.getItems() to RealmList, which matches the list type created here.
        List<MsiAlertTypeEntity> tempUnselectedAlerts = new RealmList<>();
        for (MsiAlertTypeEntity alert : mSchedule.getAlerts()) {
            // Skips alerts that are already selected, and also skips the one whose id equals this
            // fixed id, so it never appears in the list.
            if (!alert.isSelected && !TextUtils.equals(alert.getId(), "2882303761857618726")) {
                        tempUnselectedAlerts.add(alert);
            }
        }
        mAdapter = new AddAlertsAdapter(getContext(), tempUnselectedAlerts, new IRouter() {
            @Override
            public void onData(Object data) {
                // selection state is kept on the items and read in done()
            }
        });
    }

    @AfterViews
    void setStrings() {
        mDoneLabel.setTextCompat(SR.done_text);
        mCancelLabel.setTextCompat(SR.cancel_text);
        mAddNotificationLabel.setTextCompat(SR.add_notification_text);
    }

    @AfterViews
    void fill() {
        mRecyclerView.setAdapter(mAdapter);
        // The height is capped only when there are more than five alerts. For example, a 48px row
        // gives 48*5+24 = 264px. With five or fewer alerts the layout keeps its own height.
        if(mAdapter.getItemCount() > 5){
            int heightRow = getResources().getDimensionPixelSize(R.dimen.size_default);
            // show five and a half rows to hint that the list scrolls
            mRecyclerView.getLayoutParams().height = heightRow * 5 + heightRow / 2;
        }
    }

    @Click
    void cancel() {
        // A null payload tells the onData listener that the dialog was dismissed without a choice.
        onData(null);
    }

    @SuppressWarnings("unchecked")
    @Click
    void done() {
        RealmList<MsiAlertTypeEntity> temp = (RealmList) mAdapter.getItems();
        for (MsiAlertTypeEntity alert : temp) {
            // Only ticked items are written. The schedule is still passed on when none were
            // ticked.
            if (alert.isSelected) {
                mSchedule.setAlert(alert);
            }
        }
        onData(mSchedule);
    }
}
