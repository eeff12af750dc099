/*
 * Supplies the current search text to whatever asks for it.
 */
package co.galtefen.alsma.presentation.controllers;

public interface ISearchTextProvider {
    String getSearchText();
}
