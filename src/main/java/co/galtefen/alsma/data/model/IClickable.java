/*
 * Describes what happens when an item is clicked. ClickReaction pairs a reaction type with a
 * payload: a view id, a URL, a mailto string or a phone number. newInstance chooses the type from
 * the raw fields. Stub wraps a fixed id and reaction.
 */
package co.galtefen.alsma.data.model;

import android.support.annotation.IntDef;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.JsonElement;

public interface IClickable extends IIdentificable, IContextItem {

    @Override
    String getItemId();

    ClickReaction getClickReaction();

    class ClickReaction {
        private final int reactionType;
        private final String data;

        /**
         * Created lazily by none() and then shared, so every "no reaction" result is this same
         * object.
         */
        private static ClickReaction NONE;

        public static final int REACTION_NONE = -1;
        public static final int REACTION_OPEN_VIEW = 0;
        public static final int REACTION_OPEN_URL = 1;
        public static final int REACTION_OPEN_EMAIL = 2;
        public static final int REACTION_OPEN_DIAL = 3;

        public static ClickReaction none() {
            if (NONE == null) {
                NONE = new ClickReaction(REACTION_NONE, null);
            }
            return NONE;
        }

        /**
         * A non-empty view id always wins. Otherwise the url prefix decides: "http" or "www" opens
         * a URL, "mailto" opens mail, and "tel" opens the dialer. Any other url, or an empty one,
         * gives none().
         */
        public static ClickReaction newInstance(String url, String clickViewId) {
            ClickReaction clickReaction;
            if (TextUtils.isEmpty(clickViewId)) {
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("http") || url.startsWith("www")) {
                        clickReaction = new ClickReaction(REACTION_OPEN_URL, url);
                    } else if (url.startsWith("mailto")) {
                        clickReaction = new ClickReaction(REACTION_OPEN_EMAIL, url);
                    } else if (url.startsWith("tel")) {
                        // The dialer reaction holds the number alone; MainActivity adds "tel:".
                        clickReaction = new ClickReaction(REACTION_OPEN_DIAL, url.substring(url.indexOf(':') + 1));
                    } else {
                        clickReaction = ClickReaction.none();
                    }
                } else {
                    clickReaction = ClickReaction.none();
                }
            } else {
                clickReaction = new ClickReaction(REACTION_OPEN_VIEW, clickViewId);
            }
            return clickReaction;
        }

        /**
         * Restricts the constructor's int argument to the five REACTION_ constants during lint
         * checks.
         */
        @IntDef({
                REACTION_NONE,
                REACTION_OPEN_VIEW,
                REACTION_OPEN_URL,
                REACTION_OPEN_DIAL,
                REACTION_OPEN_EMAIL
        })
        public @interface ReactionType {}

        /**
         * Not set by the constructor; callers attach it afterwards with setContext.
         */
        private JsonElement context;
        public ClickReaction(@ReactionType int reactionType, String data) {
            this.reactionType = reactionType;
            if (reactionType == REACTION_OPEN_URL && !TextUtils.isEmpty(data) && data.startsWith("www")) {
                data = "http://" + data;
            }
            this.data = data;
        }

        public void setContext(JsonElement context) {
            this.context = context;
        }

        public JsonElement getContext() {
            return context;
        }

        public String getData() {
            return data;
        }

        public int getReactionType() {
            return reactionType;
        }
    }





    /**
     * Carries a given id and reaction, and has no context.
     */
    class Stub implements IClickable {
        private String id;
        private ClickReaction mClickReaction;

        public Stub(String id, ClickReaction clickReaction) {
            this.id = id;
            mClickReaction = clickReaction;
        }

        @Override
        public String getItemId() {
            return getId();
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public ClickReaction getClickReaction() {
            return mClickReaction;
        }

        @Nullable
        @Override
        public JsonElement getContext() {
            return null;
        }
    }
}
