/*
 * Fragment dialog that renames a chat group. It pre-fills the name field from the chat_group
 * argument and passes the result to onData: the trimmed text on done, or null on cancel. fill
 * needs the views to be found already, so it runs only after view injection.
 */
package co.galtefen.alsma.presentation.dialog;

import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.dialog.base.AbsDialog;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.Keyboard;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.edit_chat_group_dialog_layout)
public class EditChatGroupDialog extends AbsDialog {

    @FragmentArg("chat_group")
    String mGroup;

    @ViewById(R.id.name)
    AbsEditText mGroupName;

    @AfterInject
    void create() {

    }

    @AfterViews
    void fill() {
        mGroupName.setText(mGroup);
        mGroupName.setHintCompat(SR.untitled_text);
        mDoneView.setTextCompat(SR.done_text);
        mCancelView.setTextCompat(SR.cancel_text);
        mTitleView.setTextCompat(SR.chat_group_name_text);
    }

    @ViewById(R.id.root_container)
    RelativeLayout mContainer;

    @ViewById(R.id.button_ok)
    AbsTextView mDoneView;

    @ViewById(R.id.button_cancel)
    AbsTextView mCancelView;

    @ViewById(R.id.title)
    AbsTextView mTitleView;

    @Click
    void cancel() {
        Keyboard.hideKeyboard(getActivity(), mGroupName);
        // Null tells the receiver that the edit was cancelled. done, by contrast, always passes a
        // string, even an empty one.
        onData(null);
    }

    @Click(R.id.button_ok)
    void onOkClick() {
        done();
    }

    @Click(R.id.button_cancel)
    void onCancelClick() {
        cancel();
    }

    @Click
    void done() {
        Keyboard.hideKeyboard(getActivity(), mGroupName);
        // Trimming keeps surrounding spaces out of the name, so "  Team  " becomes "Team" and a
        // blank field becomes an empty string, not null.
        String newGroupName = mGroupName.getText().toString().trim();
        onData(newGroupName);
    }

}
