/*
 * Shows a dialog with a title and five text actions for a new contact, and forwards a tap on any
 * action to a listener before closing. onAttach picks up the listener from the parent fragment and
 * fetches the string resources. onCreateDialog then uses both to label the rows and wire their
 * clicks. The title travels in the arguments bundle that newInstance fills, and onCreateDialog
 * reads it back from there.
 */
package co.galtefen.alsma.presentation.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resouces.SR;

/**
 * Dialog with actions for a new contact: open chat, view profile, accept, delete or block.
 */
public class NewContactActionsDialogFragment extends DialogFragment {

    private EditText mEditText;

    private ActionDialogListener mListener;
    private IStringResources mStringResources;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Only the parent fragment is checked, never the activity. If the parent does not
        // implement the interface, mListener stays null and every row becomes inert.
        final Fragment fragment = getParentFragment();
        if (fragment instanceof ActionDialogListener) {
            mListener = (ActionDialogListener) fragment;
        }
        // Cached here because onCreateDialog, which runs after attach, needs it to set every row's
        // label.
        mStringResources = App.getApplication(getContext()).getStringResources();
    }

    /**
     * Argument key for the dialog title
     */
    public static final String TITLE_KEY = "title";

    /**
     * Receives the action chosen in the dialog
     */
    public interface ActionDialogListener {
        /**
         * Each method matches exactly one row of the dialog and is called just before that row
         * dismisses the dialog.
         */
        void onOpenChatClick();

        void onViewProfileClick();

        void onAcceptChatRequestClick();

        void onDeleteChatRequestClick();

        void onBlockInvitationClick();
    }

    /**
     * Creates a new dialog fragment
     *
     * @param title participant
     * @return NewContactActionsDialogFragment created
     */
    public static NewContactActionsDialogFragment newInstance(String title) {
        // Keeping the title in the arguments rather than a field lets onCreateDialog read it again
        // when the framework recreates the fragment.
        NewContactActionsDialogFragment frag = new NewContactActionsDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, title);
        frag.setArguments(args);
        return frag;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with no parent because the view is handed whole to the builder's setView below.
        View rootView = getActivity().getLayoutInflater()
                .inflate(R.layout.chat_new_contact_actions_dialog, null);
        //add label
        ((TextView) rootView.findViewById(R.id.lbl_your_name)).setText(getArguments().getString(TITLE_KEY));
        //add open chat
        TextView openChat = (TextView) rootView.findViewById(R.id.open_chat);
        openChat.setText(mStringResources.getString(SR.open_chat_context_menu_text));
        // The dialog is dismissed only inside the null check, so with no listener a tap neither
        // reports nor closes.
        openChat.setOnClickListener((view) -> {
            if (mListener != null) {
                mListener.onOpenChatClick();
                // The callback runs before dismiss, so the listener reacts while the dialog is
                // still attached.
                dismiss();
            }
        });
        //add view profile
        TextView viewProfile = (TextView) rootView.findViewById(R.id.view_profile);
        viewProfile.setText(mStringResources.getString(SR.veiw_profile_text));
        viewProfile.setOnClickListener((view) -> {
            if (mListener != null) {
                mListener.onViewProfileClick();
                dismiss();
            }
        });

        //add accept chat request
        TextView acceptChatRequest = (TextView) rootView.findViewById(R.id.accept_chat_request);
        acceptChatRequest.setText(mStringResources.getString(SR.accept_chat_request_context_menu_text));
        acceptChatRequest.setOnClickListener((view) -> {
            if (mListener != null) {
                mListener.onAcceptChatRequestClick();
                dismiss();
            }
        });

        //add delete chat request
        TextView deleteChatRequest = (TextView) rootView.findViewById(R.id.delete_chat_request);
        deleteChatRequest.setText(mStringResources.getString(SR.delete_chat_request_context_menu_text));
        deleteChatRequest.setOnClickListener((view) -> {
            if (mListener != null) {
                mListener.onDeleteChatRequestClick();
                dismiss();
            }
        });

        //add block
        TextView blockInvitation = (TextView) rootView.findViewById(R.id.block);
        blockInvitation.setText(mStringResources.getString(SR.block_text));
        blockInvitation.setOnClickListener((view) -> {
            if (mListener != null) {
                mListener.onBlockInvitationClick();
                dismiss();
            }
        });

        builder.setView(rootView);

        // The returned dialog's content is entirely the inflated view; no buttons or title are set
        // on the builder itself.
        return builder.create();
    }
}
