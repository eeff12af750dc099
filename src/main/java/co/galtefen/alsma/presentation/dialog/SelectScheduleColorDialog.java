/*
 * Lets the user pick a color for a schedule from a four-column grid, then returns the updated
 * schedule through onData, or null on cancel. AndroidAnnotations inject the views and the
 * "schedule" argument; inject() runs after injection, so mSchedule is set when the adapter is
 * built, and the view setup methods run after the views are bound.
 */
package co.galtefen.alsma.presentation.dialog;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.models.ui_texts.MsiColorEntity;
import co.galtefen.alsma.presentation.adapter.SelectEventColorAdapter;
import co.galtefen.alsma.presentation.dialog.base.AbsDialog;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import io.realm.RealmList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.select_event_color_dialog_layout)
public class SelectScheduleColorDialog extends AbsDialog {

    @ViewById(R.id.cancel)
    AbsTextView mCancelLabel;

    @ViewById(R.id.selectColorLabel)
    AbsTextView mSelectColorLabel;

    @ViewById(android.R.id.list)
    RecyclerView mRecyclerView;

    @FragmentArg("schedule")
    AlsmSchedule mSchedule;

    SelectEventColorAdapter mAdapter;

    @AfterInject
    void inject() {
        // The callback ignores its argument and reads the adapter's list, which must be a
        // RealmList for the cast. If several entries are selected, the last wins; if none is, the
        // schedule color stays unchanged.
        mAdapter = new SelectEventColorAdapter<>(getContext(), mSchedule.getColors(), data -> {
            mSchedule.setColors((RealmList<MsiColorEntity>) mAdapter.getItems());
            for (MsiColorEntity color : mSchedule.getColors()) {
                if (color.isSelected) {
                    mSchedule.setColor(color.getColor().replace("#", ""));
                }
            }
            onData(mSchedule);
        });
    }

    @AfterViews
    void setStrings() {
        mCancelLabel.setTextCompat(SR.cancel_text);
        mSelectColorLabel.setTextCompat(SR.select_event_color);
    }

    @AfterViews
    void create() {
        // The layout's RecyclerView must already have a GridLayoutManager, or the cast throws.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        ((GridLayoutManager) mRecyclerView.getLayoutManager()).setSpanCount(4);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Click
    void cancel() {
        // Null tells the receiver that no color was chosen.
        onData(null);
    }

}
