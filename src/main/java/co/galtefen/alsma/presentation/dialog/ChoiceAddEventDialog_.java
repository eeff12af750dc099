/*
 * Subclass of ChoiceAddEventDialog that wires its dialog views and clicks through a per-fragment
 * view-changed notifier. onCreate registers this fragment on that notifier, and onCreateView keeps
 * the root view. onViewCreated then fires the notifier, so onViewChanged looks up the five views,
 * sets the three label click listeners and calls setStrings and fill. onDestroyView drops every
 * view reference again, and the nested builder creates instances with its argument bundle.
 */
package co.galtefen.alsma.presentation.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import co.galtefen.R;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds views and clicks for ChoiceAddEventDialog. It has no fragment arguments, so the builder
 * only creates this subclass.
 */
public final class ChoiceAddEventDialog_
    extends ChoiceAddEventDialog
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so init_ registers on it, then restores the previous
        // one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run while onViewChangedNotifier_ is current, or the registration would go to
        // the previous notifier and onViewChangedNotifier_ would have no listener, leaving every
        // view field null.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups go through the kept root, so before onCreateView or after onDestroyView every id
        // resolves to null.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog layout is inflated only when super supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.choice_add_event_dialog_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView so the fragment, which can outlive its view, keeps no
        // reference to destroyed views; onViewChanged binds them again for the next view.
        contentView_ = null;
        mCancelLabel = null;
        mAddAllLabel = null;
        mAddOneLabel = null;
        mTitle = null;
        mContainer = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which is onViewChangedNotifier_ because
        // onCreate swapped it in first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, when contentView_ is set, so onViewChanged(this) finds
        // the views through findViewById above.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        // The builder's build returns the ChoiceAddEventDialog_ subclass typed as
        // ChoiceAddEventDialog, so callers get the wired fragment.
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mCancelLabel = ((AbsTextView) hasViews.findViewById(R.id.cancel));
        mAddAllLabel = ((AbsTextView) hasViews.findViewById(R.id.addAll));
        mAddOneLabel = ((AbsTextView) hasViews.findViewById(R.id.addOne));
        mTitle = ((AbsTextView) hasViews.findViewById(R.id.title));
        mContainer = ((RelativeLayout) hasViews.findViewById(R.id.root_container));
        // The @Click ids cancel, addAll and addOne are the ids of the bound labels, so the labels
        // themselves get the listeners.
        if (mCancelLabel!= null) {
            mCancelLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChoiceAddEventDialog_.this.cancel();
                }
            });
        }
        if (mAddAllLabel!= null) {
            mAddAllLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChoiceAddEventDialog_.this.addAll();
                }
            });
        }
        if (mAddOneLabel!= null) {
            mAddOneLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChoiceAddEventDialog_.this.addOne();
                }
            });
        }
        // The @AfterViews methods run in declaration order, after every field is bound.
        setStrings();
        fill();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ChoiceAddEventDialog>
    {


        @Override
        public ChoiceAddEventDialog build() {
            ChoiceAddEventDialog_ fragment_ = new ChoiceAddEventDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
