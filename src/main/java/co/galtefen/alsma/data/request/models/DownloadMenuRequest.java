/*
 * Immutable holder of three optional menu lookup values: the symbolic name, the view id and the
 * previous menu item id. The Builder collects plain nullable strings. build() wraps each one in
 * Optional.ofNullable, so a value that was never set, or was set to null, reads back as an empty
 * Optional rather than null.
 */
package co.galtefen.alsma.data.request.models;

import com.annimon.stream.Optional;

public class DownloadMenuRequest {

    private Optional<String> symbolic_name;
    private Optional<String> viewId;
    private Optional<String> prevMenuItemId;


    /**
     * The values are wrapped once, here. Later changes to the same Builder do not affect a request
     * that is already built.
     */
    private DownloadMenuRequest(Builder builder) {
        symbolic_name = Optional.ofNullable(builder.symbolic_name);
        viewId = Optional.ofNullable(builder.viewId);
        prevMenuItemId = Optional.ofNullable(builder.prevMenuItemId);
    }

    public Optional<String> getPrevMenuItemId() {
        return prevMenuItemId;
    }

    public Optional<String> getSymbolicName() {
        return symbolic_name;
    }

    public Optional<String> getViewId() {
        return viewId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String symbolic_name;
        private String viewId;
        private String prevMenuItemId;

        /**
         * Private, so Builders come only from newBuilder().
         */
        private Builder() {
        }

        public Builder symbolicName(String val) {
            symbolic_name = val;
            return this;
        }

        /**
         * Calling a setter again overwrites the earlier value, and passing null makes the
         * resulting getter return an empty Optional.
         */
        public Builder setViewId(String val) {
            viewId = val;
            return this;
        }

        public Builder setPrevMenuItemId(String val) {
            prevMenuItemId = val;
            return this;
        }

        public DownloadMenuRequest build() {
            return new DownloadMenuRequest(this);
        }
    }
}
