/*
 * Subclass of DayAgendaFragment that does the wiring its annotations describe. It reads year,
 * month and day from the arguments bundle, binds the layout's views by id, hooks the seven day
 * labels to onClick, and calls the annotated setup methods in order. In onCreate it registers
 * itself with its notifier, so that the later onViewCreated can fire onViewChanged, which looks up
 * the views and then runs onViewCreated and fillDaysLabels. View fields are cleared in
 * onDestroyView, and a nested builder puts the three arguments into a bundle and creates the
 * fragment.
 */
package co.galtefen.alsma.presentation.fragment.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.view.DayAgendaView;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DayAgendaFragment_
    extends DayAgendaFragment
    implements HasViews, OnViewChangedListener
{

    public static final String M_DAY_ARG = "day";
    public static final String M_MONTH_ARG = "month";
    public static final String M_YEAR_ARG = "year";
    /**
     * Root view from onCreateView; findViewById searches only inside it and returns null while it
     * is unset.
     */
    private View contentView_;
    /**
     * Holds the listeners registered during onCreate and notifies them once the view exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made current around init_, so the registration inside init_
        // lands on it; afterwards the previous notifier is restored. init_ runs before
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent class takes priority; otherwise the layout is inflated
        // without attaching it to the container, which the fragment manager does itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.day_agenda_fragment_layout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // View references are dropped together with the view; mDaysTextViewArray stays until the
        // next onViewChanged replaces it.
        super.onDestroyView();
        contentView_ = null;
        mWeekDaysContainer = null;
        mCurrentDayTitleTextView = null;
        mDayAgendaView = null;
        mDayAgendaScrollView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        onCreate();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mWeekDaysContainer = ((LinearLayout) hasViews.findViewById(R.id.weekDaysContainer));
        mCurrentDayTitleTextView = ((AbsTextView) hasViews.findViewById(R.id.currentDayText));
        mDayAgendaView = ((DayAgendaView) hasViews.findViewById(R.id.dayAgendaView));
        mDayAgendaScrollView = ((ScrollView) hasViews.findViewById(R.id.dayAgendaScroll));
        {
            ArrayList<AbsTextView> list_mDaysTextViewArray = new ArrayList<AbsTextView>();
            AbsTextView mon = ((AbsTextView) hasViews.findViewById(R.id.mon));
            AbsTextView tue = ((AbsTextView) hasViews.findViewById(R.id.tue));
            AbsTextView wed = ((AbsTextView) hasViews.findViewById(R.id.wed));
            AbsTextView thu = ((AbsTextView) hasViews.findViewById(R.id.thu));
            AbsTextView fri = ((AbsTextView) hasViews.findViewById(R.id.fri));
            AbsTextView sat = ((AbsTextView) hasViews.findViewById(R.id.sat));
            AbsTextView sun = ((AbsTextView) hasViews.findViewById(R.id.sun));
            if (mon!= null) {
                list_mDaysTextViewArray.add(mon);
                mon.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DayAgendaFragment_.this.onClick(view);
                    }

                }
                );
            }
            if (tue!= null) {
                list_mDaysTextViewArray.add(tue);
                tue.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DayAgendaFragment_.this.onClick(view);
                    }

                }
                );
            }
            if (wed!= null) {
                list_mDaysTextViewArray.add(wed);
                wed.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DayAgendaFragment_.this.onClick(view);
                    }

                }
                );
            }
            if (thu!= null) {
                list_mDaysTextViewArray.add(thu);
                thu.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DayAgendaFragment_.this.onClick(view);
                    }

                }
                );
            }
            if (fri!= null) {
                list_mDaysTextViewArray.add(fri);
                fri.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DayAgendaFragment_.this.onClick(view);
                    }

                }
                );
            }
            if (sat!= null) {
                list_mDaysTextViewArray.add(sat);
                sat.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DayAgendaFragment_.this.onClick(view);
                    }

                }
                );
            }
            if (sun!= null) {
                list_mDaysTextViewArray.add(sun);
                sun.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        DayAgendaFragment_.this.onClick(view);
                    }

                }
                );
            }
            // A fresh list replaces any list from an earlier view, so labels always refer to the
            // current view.
            mDaysTextViewArray = list_mDaysTextViewArray;
        }
        // Both @AfterViews methods run in this order; the scroll that onViewCreated posts runs
        // later, after fillDaysLabels.
        onViewCreated();
        fillDaysLabels();
    }

    /**
     * Only keys present in the bundle overwrite fields; missing keys leave year and month at 0 and
     * the day at null.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(M_YEAR_ARG)) {
                mYear = args_.getInt(M_YEAR_ARG);
            }
            if (args_.containsKey(M_MONTH_ARG)) {
                mMonth = args_.getInt(M_MONTH_ARG);
            }
            if (args_.containsKey(M_DAY_ARG)) {
                mDay = ((co.galtefen.alsma.presentation.model.Day) args_.getParcelable(M_DAY_ARG));
            }
        }
    }

    /**
     * Collects arguments in the inherited bundle; build always creates DayAgendaFragment_ and
     * attaches that bundle to it.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_ , DayAgendaFragment> {


        @Override
        public DayAgendaFragment build() {
            DayAgendaFragment_ fragment_ = new DayAgendaFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Setter names follow the field names, while the values are stored under the bundle keys
         * declared above.
         */
        public FragmentBuilder_ mYear(int mYear) {
            args.putInt(M_YEAR_ARG, mYear);
            return this;
        }

        public FragmentBuilder_ mMonth(int mMonth) {
            args.putInt(M_MONTH_ARG, mMonth);
            return this;
        }

        public FragmentBuilder_ mDay(Day mDay) {
            args.putParcelable(M_DAY_ARG, mDay);
            return this;
        }

    }

}
