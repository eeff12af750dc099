package co.galtefen.alsma.presentation.fragment.base.appearance;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

import co.galtefen.alsma.presentation.fragment.base.appearance.navigation.WindowNavigationBehaviour;

/**
 * Inner Fragment window behavior holder.
 * Use Builder to setup configuration.
 */
public class WindowBehavior {

	/**
	 * A null field means "leave the window unchanged"; boxed Integer is used so an unset value
	 * differs from 0.
	 */
	public Integer adjustSoftInputMode;
	public Drawable windowBackgroundDrawable;
	public Integer windowBackgroundDrawableRes;
	public WindowNavigationBehaviour navigationBehaviour;
	/**
	 * Each call starts a fresh, all-null behavior.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * The builder fills one shared instance; build() returns that same object, so later builder
	 * calls also change an already built behavior.
	 */
	public static class Builder {
		private WindowBehavior mWindowBehavior;

		public Builder() {
			mWindowBehavior = new WindowBehavior();
		}

		/**
		 * Set value for Android Manifest or runtime change "android:adjustSoftInputMode" property
		 * for {@link android.app.Activity} window.
		 *
		 * Default value is null.
		 * Example of modes: {@link android.view.WindowManager.LayoutParams#SOFT_INPUT_ADJUST_PAN}
		 * or {@link android.view.WindowManager.LayoutParams#SOFT_INPUT_ADJUST_RESIZE}, etc.
		 * @param windowSoftInputMode soft input mode flags
		 * @return this builder
		 */
		public Builder adjustSoftInput(int windowSoftInputMode) {
			mWindowBehavior.adjustSoftInputMode = windowSoftInputMode;
			return this;
		}

		/**
		 * Set behaviour for hiding navigation bar
		 *
		 * Default value is Null.
		 * @param windowNavigationBehaviour navigation behaviour to apply to the window
		 * @return this builder
		 */
		public Builder windowNavigationBehavior(WindowNavigationBehaviour windowNavigationBehaviour) {
			mWindowBehavior.navigationBehaviour = windowNavigationBehaviour;
			return this;
		}

		/**
		 * Set background {@link Drawable} resource id to an {@link android.app.Activity} Window.
		 *
		 * Use this method to decorate any Activity with certain background. Can affect views
		 * position. Need to choose {@link Drawable} carefully.
		 * @param windowBackgroundDrawableRes Drawable resource id
		 * @return this builder
		 */
		public Builder windowBackground(@DrawableRes int windowBackgroundDrawableRes) {
			mWindowBehavior.windowBackgroundDrawableRes = windowBackgroundDrawableRes;
			// The two background setters clear each other, so the last call wins and at most one
			// background is set.
			mWindowBehavior.windowBackgroundDrawable = null;
			return this;
		}

		/**
		 * Set background {@link Drawable} to an {@link android.app.Activity} Window.
		 *
		 * Use this method to decorate any Activity with certain background. Can affect views
		 * position. Need to choose {@link Drawable} carefully.
		 * @param windowBackgroundDrawable Drawable to set as background
		 * @return this builder
		 */
		public Builder windowBackground(Drawable windowBackgroundDrawable) {
			mWindowBehavior.windowBackgroundDrawable = windowBackgroundDrawable;
			// Clearing the resource id matters because the fragments check it first.
			mWindowBehavior.windowBackgroundDrawableRes = null;
			return this;
		}

		/**
		 * Build WindowBehavior (return builded model)
		 *
		 * @return WindowBehavior builded model
		 */
		public WindowBehavior build() {
			return mWindowBehavior;
		}
	}
}
