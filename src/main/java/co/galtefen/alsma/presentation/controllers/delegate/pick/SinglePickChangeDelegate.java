/*
 * Restricts the inherited multiple-pick behaviour to a single selection. Clicking an item that is
 * not yet picked first unpicks every picked entry in both the picked list and the item list and
 * empties the picked list, then the parent handles the click. Clicking an already picked item goes
 * straight to the parent.
 */
package co.galtefen.alsma.presentation.controllers.delegate.pick;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.IPickable;

import com.annimon.stream.Stream;

import java.util.List;

public class SinglePickChangeDelegate extends MultiplePickChangeDelegate implements IPickChangeDelegate {

    public SinglePickChangeDelegate(List<IIdentificable> preSelected) {
        super(preSelected);
    }

    @Override
    public void onPickableViewClick(IPickable pickable) {
        if (!pickable.isPicked())
            unselectExcept(pickable);
        super.onPickableViewClick(pickable);
    }

    private void unselectExcept(IPickable iPickable) {
        final List<IIdentificable> picked = getPicked();
        if (picked != null) {
            Stream.of(picked)
                    .filter(pickable -> pickable instanceof IPickable
                            && ((IPickable) pickable).isPicked())
                    .forEach(pickable -> ((IPickable) pickable).setPicked(false));
            // Picked entries that are not IPickable are dropped here without a flag change.
            picked.clear();
        }

        // Items can be separate objects from the picked entries, so their flags are reset as well.
        Stream.of(getItems())
                .filter(item -> item instanceof IPickable
                        && ((IPickable) item).isPicked())
                .forEach(item -> ((IPickable) item).setPicked(false));
    }
}
