package co.galtefen.alsma.presentation.model;

import android.annotation.SuppressLint;

/**
 * An empty cell of the years grid (after the year title, so the months start on a new row).
 */
@SuppressLint("ParcelCreator")
public class Cap extends Base {
}
