/*
 * Data-binding adapters that turn model values into TextView and ImageView content. A subline
 * becomes a tinted icon on the locale's start side plus either its trimmed value or a cached
 * formatted date. Icon names resolve to drawable resources, and SR keys or symbolic ids resolve
 * through the application's string resources. setSubline hands its icon part to the TextView
 * overload of setSublineIcon. Every adapter clears the view's text, hint or drawable when given
 * null, so a rebound view does not keep a previous value.
 */
package co.galtefen.alsma.presentation.other;

import android.databinding.BindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.utils.DateTimeUtils;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.alsma.utils.LocaleUtils;
import co.galtefen.alsma.utils.ResourcesUtils;

import java.util.Calendar;

public class BindingAdapters {
	@BindingAdapter({"subline", "dateFlags", "loadableSize", "android:tint"})
	public static void setSubline(TextView textView, SublineItem sublineItem, Integer dateFlags, Float loadableSize, int tint) {
		// The icon is set even when sublineItem is null: the null name yields a null drawable,
		// which removes any icon left from an earlier bind.
		setSublineIcon(textView, sublineItem == null ? null : sublineItem.getIconSn(), loadableSize, tint);

		String text = null;
		if (sublineItem != null) {
			Calendar calendar = sublineItem.getDateTime();
			if (calendar == null) {
				text = sublineItem.getValueTrimmed();
			} else {
				// The formatted date is computed once and stored on the item, so later binds of
				// the same item reuse it; an empty cached string counts as not yet formatted.
				if (TextUtils.isEmpty(sublineItem.getDateFormatted())) {
					// Formatting uses the calendar's own time zone rather than the device's, with
					// dateFlags choosing the date and time parts.
					sublineItem.setDateFormatted(DateTimeUtils.formatInTimeZone(textView.getContext(), calendar.getTimeInMillis(), calendar.getTimeZone(), dateFlags));
				}
				text = sublineItem.getDateFormatted();
			}
		}
		// With a null item, text stays null and the view is cleared.
		textView.setText(text);
	}

    @BindingAdapter({"sublineIcon", "loadableSize", "android:tint"})
    public static void setSublineIcon(TextView textView, String iconSn, Float loadableSize, int tint) {
        Drawable drawable = null;
        if(!TextUtils.isEmpty(iconSn)) {
            // Android resource names cannot contain hyphens, so a name like "ic-star" is looked up
            // as "ic_star".
            iconSn =  iconSn.replace('-', '_');
            int resId = ResourcesUtils.getResourceId(textView.getContext(), ResourcesUtils.ResourceType.drawable, iconSn);
            // An id of zero or less is treated as not found; drawable stays null and the icon is
            // cleared.
            if(resId > 0) {
                drawable = AppCompatResources.getDrawable(textView.getContext(), resId);
            }
        }

        if (drawable != null) {
			// Mutating first keeps the color filter on this drawable instance, so other drawables
			// loaded from the same resource are not tinted too.
			drawable.mutate();
			// SRC_ATOP keeps the icon's alpha shape and fills its visible pixels with tint.
			drawable.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
		}

        if(drawable != null && loadableSize != null) {
            // Only a found icon is wrapped, using loadableSize as both width and height; a size of
            // 24.7f truncates to 24.
            drawable = new DrawablePlaceholder(loadableSize.intValue(), loadableSize.intValue(), drawable);
        }

        // The icon goes on the right in right-to-left layouts so that it stays at the start of the
        // text.
        if(LocaleUtils.isRtl(textView.getContext())) {
            TextViewBindingAdapter.setDrawableRight(textView, drawable);
        } else {
            TextViewBindingAdapter.setDrawableLeft(textView, drawable);
        }
    }

    @BindingAdapter({"iconName"})
    public static void setSublineIcon(ImageView imageView, String iconName) {
        Drawable drawable = null;
        if(!TextUtils.isEmpty(iconName)) {
            // Same hyphen-to-underscore lookup as the TextView overload, but no tint or size is
            // applied here.
            iconName =  iconName.replace('-', '_');
            int resId = ResourcesUtils.getResourceId(imageView.getContext(), ResourcesUtils.ResourceType.drawable, iconName);
            if(resId > 0) {
                drawable = AppCompatResources.getDrawable(imageView.getContext(), resId);
            }
        }
        imageView.setImageDrawable(drawable);
    }

	@android.databinding.BindingAdapter("android:text")
	public static void setText(TextView text, SR id) {
		if (id == null) {
			text.setText(null);
		} else {
			// SR keys go through the application's IStringResources, not the Android resource
			// table.
			IStringResources res = App.getApplication(text.getContext()).getStringResources();
			text.setText(res.getString(id));
		}
	}

	@android.databinding.BindingAdapter("android:hint")
	public static void setHint(TextView text, SR id) {
		if (id == null) {
			text.setHint(null);
		} else {
			IStringResources res = App.getApplication(text.getContext()).getStringResources();
			text.setHint(res.getString(id));
		}
	}

	/**
	 * Same lookup as setText, but keyed by a plain string id instead of an SR value.
	 */
	@android.databinding.BindingAdapter("textSymbolic")
	public static void setTextSymbolic(TextView text, String id) {
		if (id == null) {
			text.setText(null);
		} else {
			IStringResources res = App.getApplication(text.getContext()).getStringResources();
			text.setText(res.getString(id));
		}
	}

}
