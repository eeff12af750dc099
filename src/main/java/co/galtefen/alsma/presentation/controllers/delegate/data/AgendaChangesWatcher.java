/*
 * Keeps the schedule link of agenda items in the presenter's current list in step with agenda
 * group changes. onDataChange claims every AgendaGroupChange and ignores other changes. On an add
 * it walks the parent/child tree below the change's id and gives each descendant the change's
 * schedule id. Otherwise it clears the schedule id from items that hold it. getItems reads the
 * list from either of two agenda adapter types, falling back to an empty list.
 */
package co.galtefen.alsma.presentation.controllers.delegate.data;

import android.support.v7.widget.RecyclerView;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.agenda.IAgendaItem;
import co.galtefen.alsma.data.model.change.AgendaGroupChange;
import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.presentation.adapter.holder.agenda.MultiLevelAgendaAdapter;
import co.galtefen.alsma.presentation.adapter.holder.agenda.TwoLevelsAgendaAdapter;
import co.galtefen.alsma.presentation.controllers.ListPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;

import com.annimon.stream.Stream;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class AgendaChangesWatcher extends BaseDelegate implements IDataChangesWatchDelegate {

    @Override
    public boolean onDataChange(IChange change) {
        boolean result = false;
        if(change instanceof AgendaGroupChange) {
            // The change counts as handled even when the list turns out to be null, so it is
            // claimed before any item is touched.
            result = true;
            List<? extends IIdentificable> items = getItems();
            if(items != null) {
                if (((AgendaGroupChange) change).isAdd()) {
                    forEachChild(((AgendaGroupChange) change).getId(), items, (IAgendaItem item) ->
                            (item).setScheduleItemId(((AgendaGroupChange) change).getScheduleId()));
                } else {
                    // The removal path is flat rather than tree-based: any item whose schedule id
                    // equals the change's schedule id is cleared, whatever its parent.
                    Stream.of(items)
                            .filter(i -> i instanceof IAgendaItem)
                            .map(i -> (IAgendaItem) i)
                            .filter(i -> i.getScheduleItemId() != null)
                            .filter(i -> i.getScheduleItemId().equals(((AgendaGroupChange) change).getScheduleId()))
                            .forEach(twoLevelsAgendaItem -> twoLevelsAgendaItem.setScheduleItemId(null));
                }
            }
        }
        return result;
    }

    private List<? extends IIdentificable> getItems() {
        // The presenter must be a ListPresenter, or this cast throws.
        RecyclerView.Adapter adapter = ((ListPresenter)getPresenter()).getAdapter();
        return adapter instanceof TwoLevelsAgendaAdapter
                ? ((TwoLevelsAgendaAdapter)adapter).getItems().getItems()
                : adapter instanceof MultiLevelAgendaAdapter
                    ? ((MultiLevelAgendaAdapter)adapter).getItems()
                    : Collections.emptyList();
    }

    /**
     * Depth-first walk that applies the action to each descendant of id but not to id itself. For
     * example, with group G, child A (parent G) and grandchild B (parent A), the action runs on A,
     * then on B.
     */
    private void forEachChild(String id, List<? extends IIdentificable> items, Action1<IAgendaItem> action) {
        Stream.of(items)
                .filter(item -> item instanceof IAgendaItem)
                .map(item -> (IAgendaItem)item)
                .filter(item -> item.getParentId() != null)
                .filter(item -> item.getParentId().equals(id))
                .forEach(i -> {
                    action.call(i);
                    forEachChild(i.getId(), items, action);
                });
    }
}
