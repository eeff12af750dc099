/*
 * Fills the rows of an autocomplete dropdown for one form field. setItems, setRequiredDataName and
 * optionally setCurrentLanguage and setSearchString must be called before the list is shown,
 * because getView reads all of them. For each row, getView takes the location entry whose data
 * name matches the required one. It shows that entry's name, in the chosen language when one is
 * set, with the first match of the search string in bold, and the field's subline below it.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.data.model.ExploreItemField;
import co.galtefen.databinding.AutocompleteListItemBinding;

import java.util.List;

public class AutocompleteAdapter extends BaseAdapter {

    /**
     * Must be set before the adapter is used: getCount and getItem read it with no null check.
     */
    private List<AutocompleteListItem> mItems;
    private String mSearchString;
    /**
     * Stays null until setCurrentLanguage is called; while null, rows show the entry's default
     * name.
     */
    private Long mCurrentLanguage;
    private String mRequiredDataName;

    public void setItems(List<AutocompleteListItem> items) {
        mItems = items;
    }

    public void setCurrentLanguage(long currentLanguage) {
        this.mCurrentLanguage = currentLanguage;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public AutocompleteListItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AutocompleteListItemBinding binding;
        // Reuses the binding kept in the recycled view's tag, so each row inflates its layout only
        // once.
        if (convertView == null) {
            binding = AutocompleteListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (AutocompleteListItemBinding) convertView.getTag();
        }
        AutocompleteListItem item  = getItem(position);

        binding.setItem(item);
        ExploreItemField itemFields = item.getFields();
        ExploreItemField.LocationEntry itemField = itemFields.getLocationEntryByDataName(mRequiredDataName);

        // Items with no entry for the required data name get blank text, so a reused view never
        // keeps a previous row's text.
        if (itemField != null) {

            String dataToInsert = mCurrentLanguage == null ? itemField.getName() : itemField.getName(mCurrentLanguage.longValue());

            SpannableString spanText = new SpannableString(dataToInsert);
            if (!TextUtils.isEmpty(mSearchString)) {
                // The match is case-sensitive and only the first occurrence is bolded, e.g. name
                // "Main Street" with search "Str" bolds characters 5 to 8.
                int startIndex = dataToInsert.indexOf(mSearchString);
                if (startIndex != -1) {
                    spanText.setSpan(new StyleSpan(Typeface.BOLD), startIndex, startIndex + mSearchString.length(), 0);
                }
            }

            binding.text.setText(spanText);
            binding.subline.setText(itemFields.getSublineByDataName(mRequiredDataName, mCurrentLanguage));
        } else {
            binding.text.setText("");
            binding.subline.setText("");
        }

        // Applies the binding now rather than on the next frame, so the returned view already
        // shows this item.
        binding.executePendingBindings();
        return binding.getRoot();
    }

    public void setSearchString(String searchString) {
        mSearchString = searchString;
    }

    public void setRequiredDataName(String requiredDataName) {
        this.mRequiredDataName = requiredDataName;
    }

    public String getSearchString() {
        return mSearchString;
    }
}
