/*
 * Shows alert types as checkable text rows, one per entity, each followed by a divider except the
 * last. Tapping a row reads its position from the view tag stored under tag_position, flips that
 * entity's isSelected flag and posts a full refresh. onView then redraws the check mark from the
 * model, so the entity flag is the only selection state.
 */
package co.galtefen.alsma.presentation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.R;
import co.galtefen.alsma.data.models.ui_texts.MsiAlertTypeEntity;
import co.galtefen.alsma.presentation.adapter.base.AbsRAdapter;
import co.galtefen.alsma.presentation.router.IRouter;
import co.galtefen.alsma.presentation.view.text.AbsTextView;

import java.util.List;

public class AddAlertsAdapter<E extends MsiAlertTypeEntity, H extends AddAlertsAdapter.Holder> extends AbsRAdapter<E, H>{

    public AddAlertsAdapter(Context context, List<E> items, IRouter<E> router) {
        super(context, items, router);

    }

    @Override
    protected void onView(H h, E item, int p) {

        h.mTextView.setText(item.text);
        h.mTextView.setChecked(item.isSelected);
        // The divider is hidden only on the final row, so with 3 items p == 2 gets GONE and rows 0
        // and 1 keep theirs.
        h.mDividerView.setVisibility(p == getItemCount()-1 ? View.GONE : View.VISIBLE);


    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every holder shares the one onClick1 listener and tells rows apart only by the position
        // tag.
        return (H) new Holder(this.inflate(R.layout.notification_item_layout, parent), onClick1);
    }

    protected View.OnClickListener onClick1 = v -> {

        MsiAlertTypeEntity item = getItem((int)v.getTag(R.string.tag_position));
        item.isSelected = !item.isSelected;
        // Posting moves the full rebind onto the view's message queue instead of running it inside
        // the click dispatch.
        v.post(this::notifyDataSetChanged);

    };

    static class Holder extends RecyclerView.ViewHolder{

        AbsTextView mTextView;
        View mDividerView;

        public Holder(View itemView, View.OnClickListener cl) {
            super(itemView);

            // The row layout must expose an AbsTextView with id android.R.id.text1 and a view with
            // id divider.
            mTextView = (AbsTextView) itemView.findViewById(android.R.id.text1);
            mDividerView = itemView.findViewById(R.id.divider);

            itemView.setOnClickListener(cl);

        }

    }

}
