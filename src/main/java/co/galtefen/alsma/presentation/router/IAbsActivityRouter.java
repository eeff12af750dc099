/*
 * Lets callers trigger the activity's back handling.
 */
package co.galtefen.alsma.presentation.router;

public interface IAbsActivityRouter {
    void performBackClick();
}
