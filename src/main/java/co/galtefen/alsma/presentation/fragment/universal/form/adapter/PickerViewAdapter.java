/*
 * Describes a multi-wheel picker: wheel count, rows per wheel, row labels.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.adapter;

public interface PickerViewAdapter {
    int getPickerCount();
    int getItemCountAtPicker(int pickerIndex);
    String getValue(int pickerIndex, int row);
}
