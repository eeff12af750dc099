/*
 * Receives the MenuItem that the user tapped in a menu.
 */
package co.galtefen.alsma.presentation.controllers;

import co.galtefen.alsma.data.model.MenuItem;

public interface IMenuItemClickListener {
    void onMenuItemClick(MenuItem item);
}
