package co.galtefen.alsma.presentation.model;

import android.annotation.SuppressLint;

/**
 * One year of the calendar. id is the year and items holds its twelve months.
 */
@SuppressLint("ParcelCreator")
public class Year<T extends Month> extends Base<T> {
}
