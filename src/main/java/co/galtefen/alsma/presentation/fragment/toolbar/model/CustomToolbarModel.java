/*
 * Holds four toolbar slots (left, right, centre and language selector) that callers fill directly,
 * either through setters or a Builder. It builds nothing on its own, so any slot left unset is
 * returned as null by its getter. Setters can replace a slot at any time, and the getters simply
 * return the current reference.
 */
package co.galtefen.alsma.presentation.fragment.toolbar.model;

import co.galtefen.alsma.presentation.fragment.toolbar.view.ToolbarView;

public class CustomToolbarModel implements IToolbarModel {
    private ToolbarView mLeftToolbarView;
    private ToolbarView mRightToolbarView;
    private ToolbarView mCenterToolbarView;

    private ToolbarView mLangsSelectorView;

    public CustomToolbarModel() {
    }

    /**
     * Copies each builder field through the public setters, so a built model ends in the same
     * state as one filled by hand.
     */
    protected CustomToolbarModel(Builder b) {
        setLeftToolbarView(b.mLeftToolbarView);
        setRightToolbarView(b.mRightToolbarView);
        setCenterToolbarView(b.mCenterToolbarView);
        setLangsSelectorView(b.mLangsSelectorView);
    }

    public void setLeftToolbarView(ToolbarView leftToolbarView) {
        this.mLeftToolbarView = leftToolbarView;
    }

    public void setRightToolbarView(ToolbarView rightToolbarView) {
        this.mRightToolbarView = rightToolbarView;
    }

    public void setCenterToolbarView(ToolbarView centerToolbarView) {
        this.mCenterToolbarView = centerToolbarView;
    }

    public void setLangsSelectorView(ToolbarView langsSelectorView) {
        this.mLangsSelectorView = langsSelectorView;
    }

    @Override
    public ToolbarView getLeftView() {
        return mLeftToolbarView;
    }

    @Override
    public ToolbarView getRightView() {
        return mRightToolbarView;
    }

    @Override
    public ToolbarView getCenterView() {
        return mCenterToolbarView;
    }

    @Override
    public ToolbarView getLangsSelectorView() {
        return mLangsSelectorView;
    }

    /**
     * Chainable collector of slot views. Its fields are package-private so the protected
     * constructor can read them directly.
     */
    public static final class Builder {
        ToolbarView mLeftToolbarView;
        ToolbarView mRightToolbarView;
        ToolbarView mCenterToolbarView;

        /**
         * Unlike the other three builder methods, this one carries a set prefix, but it chains the
         * same way.
         */
        ToolbarView mLangsSelectorView;

        public Builder leftToolbarView(ToolbarView leftToolbarView) {
            this.mLeftToolbarView = leftToolbarView;
            return this;
        }

        public Builder rightToolbarView(ToolbarView rightToolbarView) {
            this.mRightToolbarView = rightToolbarView;
            return this;
        }

        public Builder centerToolbarView(ToolbarView centerToolbarView) {
            this.mCenterToolbarView = centerToolbarView;
            return this;
        }

        public Builder setLangsSelectorView(ToolbarView langsSelectorView) {
            this.mLangsSelectorView = langsSelectorView;
            return this;
        }

        /**
         * Each call makes a new model from the current references. Changing the builder afterwards
         * does not alter models already built.
         */
        public CustomToolbarModel build() {
            return new CustomToolbarModel(this);
        }
    }
}
