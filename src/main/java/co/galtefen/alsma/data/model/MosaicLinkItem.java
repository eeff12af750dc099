/*
 * Represents one link in a mosaic tile: a title and an href, with clicks opening the href through
 * a click reaction that is built once and cached. It carries no id or context.
 */
package co.galtefen.alsma.data.model;

import com.google.gson.JsonElement;

public class MosaicLinkItem implements IClickable {
    private String  title;
    private String  href;

    private transient ClickReaction clickReaction;

    @Override
    public JsonElement getContext() {
        return null;
    }

    @Override
    public String getItemId() {
        return getId();
    }

    @Override
    public String getId() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getHref() {
        return href;
    }

    @Override
    public ClickReaction getClickReaction() {
        if (clickReaction == null) {
            // Passes href as the URL and no view id.
            clickReaction = ClickReaction.newInstance(href, null);
        }
        return clickReaction;
    }
}
