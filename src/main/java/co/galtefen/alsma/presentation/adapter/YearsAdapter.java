/*
 * Lays out a year overview in which Title items show a year label, Month items show a compact
 * CalendarView, and Cap items show neither. A tap starts in the row listener inside Holder, which
 * resolves the adapter position. It then passes to a per-holder ClickListener built in
 * onCreateViewHolder, which looks the item up in mItems and forwards only Months to
 * OnMonthClickListener. The list is held as passed and shared through getItems, so changes to it
 * need RecyclerView's notify calls before the views follow.
 */
package co.galtefen.alsma.presentation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.galtefen.R;
import co.galtefen.alsma.presentation.model.Base;
import co.galtefen.alsma.presentation.model.Cap;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.alsma.presentation.model.Title;
import co.galtefen.alsma.presentation.view.CalendarView;

import java.util.List;

public class YearsAdapter extends RecyclerView.Adapter<YearsAdapter.Holder> {

    private final List<? extends Base> mItems;
    private final OnMonthClickListener mClickListener;

    public YearsAdapter(List<? extends Base> items, OnMonthClickListener clickListener) {
        mItems = items;
        mClickListener = clickListener;
    }

    public List<? extends Base> getItems() {
        return mItems;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener reads mItems at click time, so it reports the item at the tapped position
        // as the list stands then; taps on Title or Cap rows are dropped.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.years_item_layout, parent, false), new Holder.ClickListener() {
            @Override
            public void onItemClick(int position) {
                final Base item = mItems.get(position);
                if (item instanceof Month) {
                    mClickListener.onMonthClick((Month) item);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(Holder h, int position) {
        // Every branch sets the visibility of both views because holders are reused across item
        // types; a Cap row ends up with both hidden.
        final Base item = mItems.get(position);
        if (item instanceof Month) {
            h.mYearTextView.setVisibility(View.GONE);
            h.mMonthView.setVisibility(View.VISIBLE);
            final Month month = (Month) item;
            h.mMonthView.setCurrentMonth(month.year, month.id);
        } else if (item instanceof Title) {
            h.mYearTextView.setVisibility(View.VISIBLE);
            h.mMonthView.setVisibility(View.GONE);
            final Title title = (Title) item;
            // The title's numeric id becomes the label, so an id of 7 shows as "7".
            h.mYearTextView.setText(String.valueOf(title.id));
        } else if (item instanceof Cap) {
            h.mYearTextView.setVisibility(View.GONE);
            h.mMonthView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        TextView mYearTextView;
        CalendarView mMonthView;

        Holder(View itemView, final ClickListener cl) {
            super(itemView);
            mYearTextView = (TextView) itemView.findViewById(R.id.year);
            mMonthView = (CalendarView) itemView.findViewById(R.id.month);
            // Short month mode is set once, when the holder is created, and applies to every month
            // the holder later shows.
            mMonthView.setShortMonth(true);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION when the row has no current position
                    // in the adapter, for example after its item was removed; such taps are
                    // ignored, so mItems.get is never called with it.
                    final int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        cl.onItemClick(position);
                    }
                }
            });
        }

        interface ClickListener {
            void onItemClick(int position);
        }
    }

    /**
     * Receives the Month behind a tapped month row.
     */
    public interface OnMonthClickListener {
        void onMonthClick(Month month);
    }
}
