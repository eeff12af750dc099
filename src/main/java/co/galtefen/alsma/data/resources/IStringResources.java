/*
 * Declares lookups that turn a string id, given as an SR value or as a plain text key, into
 * display text, with optional format arguments, plus a lookup by numeric translation id. Getters
 * marked NonNull must always return some text, while the Nullable variants let the caller tell a
 * missing entry apart. EMPTY is a ready implementation that holds no texts.
 */
package co.galtefen.alsma.data.resources;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.galtefen.alsma.presentation.resouces.SR;

public interface IStringResources extends IResources {
    String TEXT_PLACEHOLDER = "<none>";

    /**
     * Holds no texts: the non-null getters echo the key itself, or the SR value's name(), and
     * ignore format arguments, while every nullable getter returns null.
     */
    IStringResources EMPTY = new IStringResources() {
        @NonNull
        @Override
        public CharSequence getString(SR id) {
            return id.name();
        }

        @NonNull
        @Override
        public CharSequence getString(SR id, Object... formatArgs) {
            return id.name();
        }

        @Nullable
        @Override
        public CharSequence getStringTranslation(long trId) {
            return null;
        }

        @Nullable
        @Override
        public CharSequence getStringNullable(SR id) {
            return null;
        }

        @Nullable
        @Override
        public CharSequence getStringNullable(SR id, Object... formatArgs) {
            return null;
        }

        @NonNull
        @Override
        public CharSequence getString(String id) {
            return id;
        }

        @Nullable
        @Override
        public CharSequence getStringNullable(String id) {
            return null;
        }

        @NonNull
        @Override
        public CharSequence getString(String id, Object... formatArgs) {
            return id;
        }

        @Nullable
        @Override
        public CharSequence getStringNullable(String id, Object... formatArgs) {
            return null;
        }

        @Nullable
        @Override
        public CharSequence getStringSpannable(SR id, Object... formatArgs) {
            return null;
        }
    };

    @NonNull
    CharSequence getString(SR stringId);

    @Nullable
    CharSequence getStringNullable(SR stringId);

    @Nullable
    CharSequence getStringNullable(SR stringId, Object... formatArgs);

    @NonNull
    CharSequence getString(SR stringId, Object... formatArgs);

    @Nullable
    CharSequence getStringSpannable(SR stringId, Object... formatArgs);

    /**
     * Looks text up by a numeric id instead of a symbolic key, returning null when no entry
     * matches.
     */
    @Nullable
    CharSequence getStringTranslation(long trId);


    ///
    /// SymbolicId
    ///

    @NonNull
    CharSequence getString(String textId);

    @Nullable
    CharSequence getStringNullable(String textId);

    @NonNull
    CharSequence getString(String textId, Object... formatArgs);

    @Nullable
    CharSequence getStringNullable(String textId, Object... formatArgs);
}
