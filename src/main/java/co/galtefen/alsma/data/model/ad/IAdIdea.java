package co.galtefen.alsma.data.model.ad;

import com.google.gson.annotations.SerializedName;

/**
 * An advertisement placed in a list or a details screen; its position says where.
 */
public interface IAdIdea {
    Position getPosition();

    enum Position {
        @SerializedName("serp_top")         SERP_TOP,
        @SerializedName("serp_inline")      SERP_INLINE,
        @SerializedName("serp_bottom")      SERP_BOTTOM,
        @SerializedName("main_grid")        MAIN_GRID,
        @SerializedName("inner_top")        INNER_TOP,
        @SerializedName("inner_bottom")     INNER_BOTTOM,
        @SerializedName("details_top")      DETAILS_TOP,
        @SerializedName("details_bottom")   DETAILS_BOTTOM,
                                            UNKNOWN
    }

    /**
     * Stands for an idea of a type the app does not know; it is shown nowhere.
     */
    final class UnknownAdIdea implements IAdIdea {
        private static final UnknownAdIdea sInstance = new UnknownAdIdea();

        private UnknownAdIdea() {
        }

        public static UnknownAdIdea instance() {
            return sInstance;
        }

        @Override
        public Position getPosition() {
            return Position.UNKNOWN;
        }
    }
}
