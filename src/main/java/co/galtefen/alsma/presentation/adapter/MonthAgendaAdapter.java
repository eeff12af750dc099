/*
 * Binds a mixed agenda list into one row layout: Title items show the header text view with its
 * checked state, and AlsmSchedule items show an event block with start and end times, a colored
 * divider and the event name. Each bind switches visibility between the header and the event
 * container, so a recycled row never shows both at once. Rows are created in onCreateViewHolder
 * from the base class's inflate and onClick, then filled in onView.
 */
package co.galtefen.alsma.presentation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.data.models.schedule.AlsmSchedule;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.adapter.base.AbsRAdapter;
import co.galtefen.alsma.presentation.model.Title;
import co.galtefen.alsma.presentation.router.IRouter;
import co.galtefen.alsma.presentation.view.text.AbsTextView;
import co.galtefen.alsma.utils.Utils;

import java.util.Calendar;
import java.util.List;

public class MonthAgendaAdapter<E, H extends MonthAgendaAdapter.Holder> extends AbsRAdapter<E, H> {

    private static final int FORMAT_FLAGS = DateUtils.FORMAT_SHOW_TIME;

    public MonthAgendaAdapter(Context context, List<E> items, IRouter router) {
        super(context, items, router);
    }

    /**
     * Items that match neither branch leave the holder's views exactly as they were last bound.
     */
    @Override
    protected void onView(H h, E item, int pos) {
        if (Utils.isSameClass(item, Title.class)) {
            h.mHeaderTextView.setVisibility(View.VISIBLE);
            h.mEventContainerLayout.setVisibility(View.GONE);
            h.mHeaderTextView.setText(((Title) item).title);
            h.mHeaderTextView.setChecked(((Title) item).isSelected);
        } else if (Utils.isSameClass(item, AlsmSchedule.class)) {
            h.mHeaderTextView.setVisibility(View.GONE);
            h.mEventContainerLayout.setVisibility(View.VISIBLE);
            final AlsmSchedule schedule = (AlsmSchedule) item;
            final Calendar fromCalendar = schedule.getFromCalendar();
            final Calendar toCalendar = schedule.getToCalendar();
            // Each time is formatted in the zone of its own Calendar rather than a shared one,
            // using only the time-of-day flag, so start and end can each follow a different zone.
            h.mStartTimeTextView.setText(DateTimeUtils.formatInTimeZone(getContext(), fromCalendar.getTimeInMillis(), fromCalendar.getTimeZone(), FORMAT_FLAGS));
            h.mEndTimeTextView.setText(DateTimeUtils.formatInTimeZone(getContext(), toCalendar.getTimeInMillis(), toCalendar.getTimeZone(), FORMAT_FLAGS));
            // Color.parseColor throws IllegalArgumentException when getColorRGB returns a string
            // it cannot parse, so the schedule's color must be in a form it accepts.
            h.mDividerView.setBackgroundColor(Color.parseColor(schedule.getColorRGB()));
            h.mTextTextView.setText(schedule.getName());
        }
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast is unchecked because H is erased; it only holds when callers use Holder itself
        // as H, not a subclass of it.
        return (H) new Holder(inflate(R.layout.month_agenda_item_layout, parent), onClick);
    }

    static class Holder extends RecyclerView.ViewHolder {

        AbsTextView mHeaderTextView;
        RelativeLayout mEventContainerLayout;
        TextView mStartTimeTextView;
        TextView mEndTimeTextView;
        View mDividerView;
        AbsTextView mTextTextView;

        /**
         * Each child view is looked up once here; the layout must hold these ids with these view
         * types, or the casts throw ClassCastException. The whole row receives the click listener.
         */
        Holder(View itemView, View.OnClickListener cl) {
            super(itemView);
            mHeaderTextView = (AbsTextView) itemView.findViewById(R.id.header);
            mEventContainerLayout = (RelativeLayout) itemView.findViewById(R.id.eventContainer);
            mStartTimeTextView = (TextView) itemView.findViewById(R.id.startTime);
            mEndTimeTextView = (TextView) itemView.findViewById(R.id.endTime);
            mDividerView = itemView.findViewById(R.id.divider);
            mTextTextView = (AbsTextView) itemView.findViewById(R.id.text);
            itemView.setOnClickListener(cl);
        }
    }
}
