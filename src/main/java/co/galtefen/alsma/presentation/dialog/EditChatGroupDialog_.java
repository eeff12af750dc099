/*
 * Connects EditChatGroupDialog to its layout: it reads the chat_group argument, inflates
 * edit_chat_group_dialog_layout, looks up the views and attaches click handlers. In onCreate it
 * registers itself as a view listener, injects the argument and calls create. onCreateView then
 * supplies the content view, and onViewCreated fires onViewChanged, which assigns the fields and
 * calls fill last. onDestroyView clears every view reference, and the static builder creates an
 * instance with its argument set.
 */
package co.galtefen.alsma.presentation.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsEditText;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditChatGroupDialog_
    extends EditChatGroupDialog
    implements HasViews, OnViewChangedListener
{

    public static final String M_GROUP_ARG = "chat_group";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs, so the registration lands on this
        // instance's notifier. The previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // null-checks the clickable views.
        return (contentView_ == null)?null:contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here only when the parent class returns no view of its own.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.edit_chat_group_dialog_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references stops them from holding the old view hierarchy. They are
        // assigned again on the next onViewChanged.
        contentView_ = null;
        mGroupName = null;
        mContainer = null;
        mDoneView = null;
        mCancelView = null;
        mTitleView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        create();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged once the view exists, so fill always sees the looked-up views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mGroupName = ((AbsEditText) hasViews.findViewById(R.id.name));
        mContainer = ((RelativeLayout) hasViews.findViewById(R.id.root_container));
        mDoneView = ((AbsTextView) hasViews.findViewById(R.id.button_ok));
        mCancelView = ((AbsTextView) hasViews.findViewById(R.id.button_cancel));
        mTitleView = ((AbsTextView) hasViews.findViewById(R.id.title));
        // Four handlers are set. The ok and cancel buttons call onOkClick and onCancelClick, and
        // views with the ids cancel and done, when the layout has them, call cancel and done
        // directly.
        View view_cancel = hasViews.findViewById(R.id.cancel);
        View view_done = hasViews.findViewById(R.id.done);
        if (view_cancel!= null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditChatGroupDialog_.this.cancel();
                }
            });
        }
        if (mDoneView!= null) {
            mDoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditChatGroupDialog_.this.onOkClick();
                }
            });
        }
        if (mCancelView!= null) {
            mCancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditChatGroupDialog_.this.onCancelClick();
                }
            });
        }
        if (view_done!= null) {
            view_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditChatGroupDialog_.this.done();
                }
            });
        }
        fill();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Without the key, mGroup keeps its current value, which is null on a fresh instance.
            if (args_.containsKey(M_GROUP_ARG)) {
                mGroup = args_.getString(M_GROUP_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, EditChatGroupDialog>
    {


        @Override
        public EditChatGroupDialog build() {
            EditChatGroupDialog_ fragment_ = new EditChatGroupDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mGroup(String mGroup) {
            // The key matches M_GROUP_ARG, so the value reaches mGroup through
            // injectFragmentArguments_.
            args.putString("chat_group", mGroup);
            return this;
        }

    }

}
