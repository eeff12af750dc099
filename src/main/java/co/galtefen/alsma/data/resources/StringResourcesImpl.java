/*
 * Resolves display text from two lists of StringResource entries, a main list and a default list,
 * and each lookup tries the main source before the default one. Symbolic-key lookups use maps
 * built once in the constructor, numeric-id lookups scan the lists, and the SR methods forward
 * name() to the String-key methods. Text is run through String.format when arguments are given and
 * parsed as HTML when it contains '<'.
 */
package co.galtefen.alsma.data.resources;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;

import co.galtefen.alsma.data.models.ui_texts.StringResource;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.utils.AndroidVersionHelper;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class StringResourcesImpl implements IStringResources {
    private final List<StringResource> mPackageList;
    private final List<StringResource> mDefaultPackageList;
    private final Map<String, String> mResourceHashMap;
    private final Map<String, String> mDefaultResourceHashMap;

    /**
     * A null list counts as empty, so later lookups read the fields without null checks.
     */
    public StringResourcesImpl(Context context, List<StringResource> packageList, List<StringResource> defaultStringResources) {
        mPackageList = packageList == null ? Collections.emptyList() : packageList;
        mDefaultPackageList = defaultStringResources == null ? Collections.emptyList() : defaultStringResources;

        mResourceHashMap = (packageList == null)
                ? Collections.emptyMap()
                : packResources(packageList);

        mDefaultResourceHashMap = (defaultStringResources == null)
                ? Collections.emptyMap()
                : packResources(defaultStringResources);
    }

    /**
     * Keys the map by symbolic name and skips entries whose name is null or empty; when two
     * entries share a name the later put overwrites the earlier, so the last one in the list wins.
     */
    private Map<String, String> packResources(List<StringResource> stringResources) {
        HashMap<String, String> hashMap = new HashMap<>();
        for (StringResource stringResource : stringResources)
            if (!TextUtils.isEmpty(stringResource.getSymbolicName()))
                hashMap.put(stringResource.getSymbolicName(), stringResource.getText());
        return hashMap;
    }

    /**
     * Any '<' sends the text through Html.fromHtml, so "Hi <b>there</b>" comes back as styled text
     * while "Hi" is returned as the same String; the two-argument overload is used only when
     * hasNougat() is true.
     */
    private CharSequence checkHtml(String s) {
        if (s.contains("<")) {
            return AndroidVersionHelper.hasNougat()
                    ? Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY)
                    : Html.fromHtml(s);
        } else {
            return s;
        }
    }

    @NonNull
    @Override
    public CharSequence getString(SR stringId) {
        return getString(stringId.name());
    }

    @Nullable
    @Override
    public CharSequence getStringNullable(SR stringId) {
        return getStringNullable(stringId.name());
    }

    @Nullable
    @Override
    public CharSequence getStringNullable(SR stringId, Object... formatArgs) {
        return getStringNullable(stringId.name(), formatArgs);
    }

    @NonNull
    @Override
    public CharSequence getString(SR stringId, Object... formatArgs) {
        return getString(stringId.name(), formatArgs);
    }

    @Nullable
    @Override
    public CharSequence getStringTranslation(long trId) {
        // Scans the main list, then the default list, for the first entry whose id equals trId and
        // returns its raw text, without HTML parsing.
        return getStringResource(mPackageList, trId)
                .or(() -> getStringResource(mDefaultPackageList, trId))
                .map(it -> it.getText())
                .orElse(null);
    }


    ///
    /// SymbolicId
    ///

    @NonNull
    @Override
    public CharSequence getString(String textId) {
        CharSequence text = getStringNullable(textId);
        // Only a missing key falls back to textId here; an empty text found in a map is returned
        // as it is.
        return text != null ? text : textId;
    }

    @Nullable
    @Override
    public CharSequence getStringNullable(String textId) {
        String res = mResourceHashMap.get(textId);
        if (res == null) res = mDefaultResourceHashMap.get(textId);
        return res == null ? null : checkHtml(res);
    }

    @NonNull
    @Override
    public CharSequence getString(String textId, Object... formatArgs) {
        CharSequence text = getStringNullable(textId, formatArgs);
        // A blank result such as "  " has trimmed length 0 and is replaced by the key, as is the
        // null from a missing key or a failed format.
        if (TextUtils.isEmpty(text) || TextUtils.getTrimmedLength(text) == 0) text = textId;
        return text;
    }

    @Nullable
    @Override
    public CharSequence getStringNullable(String textId, Object... formatArgs) {
        String formatString = mResourceHashMap.get(textId);
        if (formatString == null) formatString = mDefaultResourceHashMap.get(textId);
        // A missing or empty format string yields null; a String.format failure, for example %d
        // given a String, is logged and also yields null. HTML parsing runs on the formatted text,
        // so a '<' that comes from an argument triggers it too.
        if (!TextUtils.isEmpty(formatString)) {
            try {
                formatString = String.format(formatString, formatArgs);
                return checkHtml(formatString);
            } catch (Exception ex) {
                Timber.e("Error formatting string %s with formArgs %s", formatString, Arrays.toString(formatArgs));
            }
        }
        return null;
    }

    @Nullable
    private CharSequence getStringSpannableNullable(SR stringId, Object... formatArgs) {
        // Same lookup order as the formatting getter, but the raw format string goes to
        // SpanFormatter and skips HTML parsing.
        String formatString = mResourceHashMap.get(stringId.name());
        if (formatString == null) formatString = mDefaultResourceHashMap.get(stringId.name());
        if (!TextUtils.isEmpty(formatString)) {
            try {
                return SpanFormatter.format(formatString, formatArgs);
            } catch (Exception ex) {
                Timber.e("Error formatting string %s with formArgs %s", formatString, Arrays.toString(formatArgs));
            }
        }
        return null;
    }

    @Override
    public CharSequence getStringSpannable(SR textId, Object... formatArgs) {
        CharSequence text = getStringSpannableNullable(textId, formatArgs);
        if (TextUtils.isEmpty(text) || TextUtils.getTrimmedLength(text) == 0) text = textId.name();
        return text;
    }

    private Optional<StringResource> getStringResource(List<StringResource> list, long id) {
        return Stream.of(list).filter(it -> it.getId() == id).findFirst();
    }

}
