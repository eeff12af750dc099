/*
 * Told the new count of picked items when that amount changes.
 */
package co.galtefen.alsma.presentation.controllers.delegate;

public interface IPickDependableDelegate extends IDelegate {
    void onPickedAmountChanged(int picked);
}
