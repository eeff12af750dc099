/*
 * Returns false for every change, AgendaGroupChange included, so it never claims a change.
 */
package co.galtefen.alsma.presentation.controllers.delegate.data;

import co.galtefen.alsma.data.model.change.AgendaGroupChange;
import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.presentation.controllers.delegate.BaseDelegate;

public class MultiLevelAgendaWatcher extends BaseDelegate implements IDataChangesWatchDelegate {
    @Override
    public boolean onDataChange(IChange change) {
        boolean result = false;
        if(change instanceof AgendaGroupChange) {

        }
        return result;
    }
}
