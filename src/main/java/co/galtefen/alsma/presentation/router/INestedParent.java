/*
 * Lets a nested child detach itself from the screen it is nested in.
 */
package co.galtefen.alsma.presentation.router;

public interface INestedParent {
    void disconnect(INestedChild nestedChild);
}
