/*
 * Shows a dialog with four contact actions: start chat, view profile, remove from contacts and
 * block. Clicks go to the parent fragment when it implements ActionDialogListener. The title comes
 * from the arguments bundle, so instances should be made through newInstance. Labels are read from
 * the application's string resources, which onAttach fetches before onCreateDialog runs.
 */
package co.galtefen.alsma.presentation.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resouces.SR;

public class ContactActionsDialogFragment extends DialogFragment {

    public static final String TITLE_KEY = "title";

    private EditText mEditText;
    private ActionDialogListener mListener;
    private IStringResources mStringResources;


    /**
     * The listener is taken only from the parent fragment, not the hosting activity; with no
     * matching parent, mListener stays null and every action click does nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Use the parent fragment as listener if it implements the callback interface
        Fragment fragment = getParentFragment();
        if (fragment instanceof ActionDialogListener) {
            mListener = (ActionDialogListener) fragment;
        }
        // onCreateDialog reads these strings, and the fragment lifecycle runs onAttach before
        // onCreateDialog, so the field is set by then.
        mStringResources = App.getApplication(getContext()).getStringResources();
    }

    /**
     * Create a new instance of ContactActionsDialogFragment, providing the title
     * as an argument.
     */
    public static ContactActionsDialogFragment newInstance(String title) {
        // The title goes in the arguments bundle rather than a field because the framework keeps
        // arguments when it recreates the fragment.
        ContactActionsDialogFragment frag = new ContactActionsDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        frag.setArguments(args);
        return frag;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because AlertDialog supplies the container once setView is
        // called below.
        View rootView = inflater.inflate(R.layout.chat_contact_actions_dialog, null);

        TextView title = (TextView) rootView.findViewById(R.id.lbl_your_name);
        title.setText(getArguments().getString(TITLE_KEY));

        TextView startChat = (TextView) rootView.findViewById(R.id.start_chat);
        startChat.setText(mStringResources.getString(SR.start_chat_text));
        // The dialog closes only after a listener has handled the click; with no listener the
        // dialog stays open.
        startChat.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onStartChatClick();
                dismiss();
            }
        });

        TextView viewProfile = (TextView) rootView.findViewById(R.id.view_profile);
        viewProfile.setText(mStringResources.getString(SR.veiw_profile_text));
        viewProfile.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onViewProfileClick();
                dismiss();
            }
        });

        TextView removeFromContacts = (TextView) rootView.findViewById(R.id.remove_from_contacts);
        removeFromContacts.setText(mStringResources.getString(SR.remove_from_contacts_text));
        removeFromContacts.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onRemoveFromContactsClick();
                dismiss();
            }
        });

        TextView block = (TextView) rootView.findViewById(R.id.block);
        block.setText(mStringResources.getString(SR.block_text));
        block.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onBlockContactClick();
                dismiss();
            }
        });

        builder.setView(rootView);
        return builder.create();
    }

    /**
     * Implemented by the parent fragment to receive the four actions; each method is called once
     * per click, just before the dialog is dismissed.
     */
    public interface ActionDialogListener {
        void onStartChatClick();
        void onViewProfileClick();
        void onRemoveFromContactsClick();
        void onBlockContactClick();
    }


}
