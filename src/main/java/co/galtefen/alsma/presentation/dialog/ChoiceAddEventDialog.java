/*
 * Asks whether to apply an event action to all events or only this one, and reports the choice
 * through onData: 0 for addAll, 1 for addOne, null for cancel. The title and left button text come
 * from the chained setters. Those setters must be called before the views are bound, because
 * setStrings reads the fields only then.
 */
package co.galtefen.alsma.presentation.dialog;

import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.dialog.base.AbsDialog;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.choice_add_event_dialog_layout)
public class ChoiceAddEventDialog extends AbsDialog {

    @ViewById(R.id.cancel) AbsTextView mCancelLabel;
    @ViewById(R.id.addAll) AbsTextView mAddAllLabel;
    @ViewById(R.id.addOne) AbsTextView mAddOneLabel;
    @ViewById(R.id.title)  AbsTextView mTitle;
    @ViewById(R.id.root_container) RelativeLayout mContainer;

    private SR mMessage;
    private SR mLeftButtonText;

    @AfterViews
    void setStrings() {
        mCancelLabel.setTextCompat(SR.cancel_text);
        // mMessage and mLeftButtonText are passed as-is, so they stay null unless the setters ran
        // first.
        mTitle.setTextCompat(mMessage);
        mAddAllLabel.setTextCompat(mLeftButtonText);
        mAddOneLabel.setTextCompat(SR.only_this_event);
    }

    @AfterViews
    void fill(){

    }

    @Click
    void cancel() {
        onData(null);
    }

    @Click
    void addAll() {
        // 0 means all events; addOne's 1 matches the only_this_event label.
        onData(0);
    }

    @Click
    void addOne() {
        onData(1);
    }

    public ChoiceAddEventDialog setMessage(SR message) {
        mMessage = message;
        return this;
    }
    public ChoiceAddEventDialog setLeftButtonText(SR leftButtonText) {
        mLeftButtonText = leftButtonText;
        return this;
    }
}
