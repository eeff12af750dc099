package co.galtefen.alsma.presentation.controllers.delegate.data;

import co.galtefen.alsma.data.model.change.IChange;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

public interface IDataChangesWatchDelegate extends IDelegate {
    /**
     * @return true when the change is consumed
     */
    boolean onDataChange(IChange change);
}
