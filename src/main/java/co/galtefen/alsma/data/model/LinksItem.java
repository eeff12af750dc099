/*
 * Describes a mosaic tile that shows a header over a list of links, with its grid placement and
 * colours read from JSON. Placement getters turn missing values into -1. Colours are parsed from
 * strings on first access, then cached in transient fields that Gson skips.
 */
package co.galtefen.alsma.data.model;

import android.databinding.BaseObservable;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.List;

import timber.log.Timber;

public class LinksItem extends BaseObservable implements IMosaicableItem, IExploreListModel {

    public static final String NAME = "links_item";

    private String                  header;
    private List<MosaicLinkItem>    links;

    private String  font_color;
    private String  bg_color;

    private Integer rows;
    private Integer cols;
    private Integer top;
    private Integer left;

    private transient Integer __parsedBgColor;
    private transient Integer __parsedFontColor;

    @Override
    public int getOccupiedRows() {
        return rows==null?-1:rows;
    }

    @Override
    public int getOccupiedColumns() {
        return cols==null?-1:cols;
    }

    /**
     * This tile has no proportions of its own, so both proportion getters always return -1.
     */
    @Override
    public int getVerticalProportion() {
        return -1;
    }

    @Override
    public int getHorizontalProportion() {
        return -1;
    }

    @Override
    public int startRow() {
        return top==null?-1:top;
    }

    @Override
    public int startSpan() {
        return left==null?-1:left;
    }

    @Override
    public String getItemId() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    public List<MosaicLinkItem> getLinks() {
        return links;
    }
    /**
     * Parsed once and cached; an empty or unparsable font_color yields black.
     */
    public int getFontColor() {
        if (__parsedFontColor==null) {
            __parsedFontColor = parseColor(font_color, Color.BLACK);
        }
        return __parsedFontColor;
    }

    /**
     * Returns def when color is empty or Color.parseColor rejects it, logging the bad value; for
     * example "#FF0000" parses, while "red-ish" falls back to def.
     */
    private int parseColor(String color, int def) {
        int result = def;
        try {
            if (!TextUtils.isEmpty(color)) {
                result = Color.parseColor(color);
            }
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Can't parse color '%s'", color);
        }
        return result;
    }

    public int getBgColor() {
        if (__parsedBgColor==null) {
            // The fallback ORs in 0xFF000000, so the default colour always has full alpha.
            __parsedBgColor = parseColor(bg_color, 0xFF000000 | 16696833);
        }
        return __parsedBgColor;
    }

    public String getHeader() {
        return header;
    }
}
