/*
 * Wraps MonthFragment with lifecycle wiring that uses AndroidAnnotations helpers. onCreate
 * registers this object with its own notifier, copies the month argument into mMonth and calls
 * create() before the superclass runs. After the view exists, onViewChanged looks up the views
 * into the superclass fields, attaches click handlers, and then calls setStrings, fill and
 * callGetSchedules in that order. onDestroyView drops the view references. The nested builder
 * stores the month in the arguments bundle that onCreate reads back.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import co.galtefen.R;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.view.AbsToolbar;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MonthFragment_
        extends MonthFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; onCreate swaps it in as the static notifier so the registration in
     * init_ lands here rather than on another object's notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static final String M_MONTH_ARG = "month";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current; restoring it afterwards keeps
        // later registrations by other objects off this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, so the lookups in onViewChanged
     * yield null then and the null checks there skip those listeners.
     */
    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    /**
     * The superclass may supply its own view; month_fragment_layout is inflated only when it
     * returns null, with attachToRoot false because the fragment manager adds the view to the
     * container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.month_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The superclass tears down first, so it can still use the view fields before they are
        // nulled; clearing them lets the old view tree be freed while the fragment instance lives
        // on.
        super.onDestroyView();
        contentView_ = null;
        mBackView = null;
        mAgendaButton = null;
        mRecyclerView = null;
        mToolbar = null;
        mTodayLabel = null;
    }

    /**
     * Order matters: the listener is registered first, and create() runs after the arguments are
     * injected, so it can already see mMonth.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        create();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on each listener registered in init_, which here is this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        mBackView = ((AbsTextView) hasViews.findViewById(R.id.back));
        mAgendaButton = ((ImageButton) hasViews.findViewById(R.id.agenda));
        mRecyclerView = ((RecyclerView) hasViews.findViewById(android.R.id.list));
        mToolbar = ((AbsToolbar) hasViews.findViewById(R.id.toolbar));
        mTodayLabel = ((AbsTextView) hasViews.findViewById(R.id.today));

        // Labels are added Monday to Sunday and any missing one is skipped, so indices shift; for
        // example, without saturdayShortLabel the list holds six entries and Sunday sits at index
        // 5.
        ArrayList<AbsTextView> list_mDaysTextViewArray = new ArrayList<>();
        AbsTextView view_mondayShortLabel = ((AbsTextView) hasViews.findViewById(R.id.mondayShortLabel));
        AbsTextView view_tuesdayShortLabel = ((AbsTextView) hasViews.findViewById(R.id.tuesdayShortLabel));
        AbsTextView view_wednesdayShortLabel = ((AbsTextView) hasViews.findViewById(R.id.wednesdayShortLabel));
        AbsTextView view_thursdayShortLabel = ((AbsTextView) hasViews.findViewById(R.id.thursdayShortLabel));
        AbsTextView view_fridayShortLabel = ((AbsTextView) hasViews.findViewById(R.id.fridayShortLabel));
        AbsTextView view_saturdayShortLabel = ((AbsTextView) hasViews.findViewById(R.id.saturdayShortLabel));
        AbsTextView view_sundayShortLabel = ((AbsTextView) hasViews.findViewById(R.id.sundayShortLabel));
        View view_add = hasViews.findViewById(R.id.add);

        if (view_mondayShortLabel != null) {
            list_mDaysTextViewArray.add(view_mondayShortLabel);
        }
        if (view_tuesdayShortLabel != null) {
            list_mDaysTextViewArray.add(view_tuesdayShortLabel);
        }
        if (view_wednesdayShortLabel != null) {
            list_mDaysTextViewArray.add(view_wednesdayShortLabel);
        }
        if (view_thursdayShortLabel != null) {
            list_mDaysTextViewArray.add(view_thursdayShortLabel);
        }
        if (view_fridayShortLabel != null) {
            list_mDaysTextViewArray.add(view_fridayShortLabel);
        }
        if (view_saturdayShortLabel != null) {
            list_mDaysTextViewArray.add(view_saturdayShortLabel);
        }
        if (view_sundayShortLabel != null) {
            list_mDaysTextViewArray.add(view_sundayShortLabel);
        }
        if (mBackView != null) {
            mBackView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MonthFragment_.this.back();
                }
            });
        }
        if (mAgendaButton != null) {
            mAgendaButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MonthFragment_.this.agenda(view);
                }
            });
        }
        if (mTodayLabel != null) {
            mTodayLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MonthFragment_.this.today();
                }
            });
        }
        if (view_add != null) {
            view_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MonthFragment_.this.add();
                }
            });
        }
        // Assigned only after every view is bound and every listener attached, so setStrings, fill
        // and callGetSchedules see the complete set of fields.
        mDaysTextViewArray = list_mDaysTextViewArray;
        setStrings();
        fill();
        callGetSchedules();
    }

    public static MonthFragment_.FragmentBuilder_ builder() {
        return new MonthFragment_.FragmentBuilder_();
    }

    /**
     * mMonth is replaced only when the bundle has the "month" key; with no arguments or no key, it
     * keeps whatever value the superclass gave it.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(M_MONTH_ARG)) {
                mMonth = ((Month) args_.getParcelable(M_MONTH_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MonthFragment_.FragmentBuilder_, MonthFragment>
    {

        /**
         * The instance is a MonthFragment_ so its lifecycle overrides run, but it is returned as
         * the base type; the arguments must be set before the fragment is attached.
         */
        @Override
        public MonthFragment build() {
            MonthFragment_ fragment_ = new MonthFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under M_MONTH_ARG, the same key injectFragmentArguments_ reads during onCreate.
         */
        public MonthFragment_.FragmentBuilder_ mMonth(Month mMonth) {
            args.putParcelable(M_MONTH_ARG, mMonth);
            return this;
        }

    }

}
