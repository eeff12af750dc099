/*
 * Shows one CalendarView per Month item, with event dots enabled, and turns a date tap into a
 * Bundle that goes to the base class's onData. The bundle holds the year, the month id and the
 * tapped Day. The selection listener is set again on every bind, so a recycled row reports the
 * month it currently shows.
 */
package co.galtefen.alsma.presentation.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.presentation.adapter.base.AbsRAdapter;
import co.galtefen.alsma.presentation.model.Base;
import co.galtefen.alsma.presentation.model.Day;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.router.IRouter;
import co.galtefen.alsma.presentation.view.CalendarView;
import co.galtefen.alsma.utils.Utils;

import java.util.List;

public class MonthsAdapter<E extends Base, H extends MonthsAdapter.Holder> extends AbsRAdapter<E, H> {

    public MonthsAdapter(Context context, List<E> items, IRouter router) {
        super(context, items, router);
    }

    @Override
    protected void onView(final H h, E e, int pos) {

        // Rows whose item is not a Month are left untouched, keeping whatever the view showed
        // before.
        if (Utils.isSameClass(e, Month.class)) {
            h.mMonthView.setVisibility(View.VISIBLE);
            final Month m = (Month) e;
            h.mMonthView.setMonthModel(m);
            h.mMonthView.setCurrentMonth(m.year, m.id);
            h.mMonthView.setSelectionListener(new CalendarView.CalendarListener() {
                @Override
                public void onDateSelected(int year, int month, int day) {
                    // The year and month come from the bound Month m, while the Day object is
                    // fetched from the view by the tapped day number; Day has to be Parcelable to
                    // go into the bundle.
                    final Day selectedDay = h.mMonthView.getSelectedDay(day);
                    Bundle b = new Bundle();
                    b.putInt("year", m.year);
                    b.putInt("month", m.id);
                    b.putParcelable("day", selectedDay);
                    MonthsAdapter.this.onData(b);
                }
            });
        }
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        return (H) new Holder(inflate(R.layout.months_item_layout, parent), onClick);
    }

    static class Holder extends RecyclerView.ViewHolder {

        CalendarView mMonthView;

        Holder(View itemView, View.OnClickListener cl) {
            super(itemView);
            mMonthView = (CalendarView) itemView.findViewById(R.id.month);
            // Dots are switched on once per created view, not on each bind.
            mMonthView.setDotsEnabled(true);
        }
    }
}
