/*
 * Builds a search bar above the toolbar: a text field with search and cancel buttons, plus an
 * optional row of predefined agenda filters. Typed text, keyboard search actions and filter taps
 * go to the events listener of the SearchViewConfiguration. The configuration must be set before
 * initView, which inflates the layout only when one is present; methods that use the binding
 * without a check assume initView has run. onAttached and onDetach add and remove the text, editor
 * and binding callbacks as a pair. toggleSearchMode swaps the filter row and the text field by
 * rewriting ConstraintLayout constraints, with a delayed transition.
 */
package co.galtefen.alsma.presentation.fragment.content.layout;

import android.app.Activity;
import android.content.Context;
import android.databinding.Observable;
import android.databinding.OnRebindCallback;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.TransitionManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import co.galtefen.BR;
import co.galtefen.R;
import co.galtefen.alsma.data.model.agenda.AgendaFilterParameter;
import co.galtefen.alsma.presentation.fragment.list.SearchViewConfiguration;
import co.galtefen.alsma.utils.DeviceUtils;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.databinding.ItemListAgendaCalendarAllBinding;
import co.galtefen.databinding.ItemListAgendaCalendarDayBinding;
import co.galtefen.databinding.LayoutSearchViewLayoutManagerBinding;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchViewLayoutManager extends ToolbarLayoutManager {
    /**
     * Null until initView inflates the layout with a configuration set; methods that check it do
     * nothing before then.
     */
    private LayoutSearchViewLayoutManagerBinding mBinding;
    private SearchViewConfiguration mSearchViewConfiguration;
    /**
     * One binding per filter item, in the same order as the container's children, so
     * setCurrentAgendaFilter can update each item's checked state; every setAgendaFilterItems call
     * rebuilds it.
     */
    private List<ViewDataBinding> mAgendaBindings;

    /**
     * True while the text field is shown instead of the filter row; only toggleSearchMode changes
     * it.
     */
    private boolean searchMode = false;

    public void setSearchViewConfiguration(SearchViewConfiguration searchViewConfiguration) {
        mSearchViewConfiguration = searchViewConfiguration;
    }

    /**
     * Rebuilds the filter row from scratch: old views and bindings are dropped, then one view per
     * item is inflated and attached to the container. A null or empty list hides the predefined
     * section through the hasPredefined binding variable. mBinding is used without a null check,
     * so initView must have run with a configuration.
     */
    public void setAgendaFilterItems(List<AgendaFilterParameter> filterItems) {
        mAgendaBindings = new ArrayList<>();
        mBinding.predefinedFiltersContainer.removeAllViews();

        if (filterItems != null && !filterItems.isEmpty()) {
            // Short weekday names for the default locale, looked up once and shared by every day
            // item.
            String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
            mBinding.setHasPredefined(true);

            for (AgendaFilterParameter agendaFilterParameter : filterItems) {
                ViewDataBinding binding;
                // Type 0 gets the all-days layout; any other type gets the single-day layout,
                // which also needs the weekday names.
                if (agendaFilterParameter.__type == 0) {
                    binding = ItemListAgendaCalendarAllBinding.inflate(LayoutInflater.from(mBinding.getRoot().getContext()), mBinding.predefinedFiltersContainer, true);
                } else {
                    binding = ItemListAgendaCalendarDayBinding.inflate(LayoutInflater.from(mBinding.getRoot().getContext()), mBinding.predefinedFiltersContainer, true);
                    // data-binding variable id of the weekday names
                    binding.setVariable(BR.weekdays, weekdays);
                }
                // data-binding variable id of the filter item
                binding.setVariable(BR.item, agendaFilterParameter);

                binding.getRoot().setOnClickListener(v -> {
                    // The index is read at click time from the view's place in the container. It
                    // matches the item's index in filterItems because the container was cleared
                    // before the items were added in order.
                    int position = mBinding.predefinedFiltersContainer.indexOfChild(v);
                    mSearchViewConfiguration.getEventsListener().onSearchPredefinedItemClick(position);
                });

                mAgendaBindings.add(binding);
            }

            // Child widths can only be computed once the scrolling container has been laid out, so
            // sizing waits for the next pre-draw pass.
            mBinding.getRoot().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Unregisters first so the sizing runs once per setAgendaFilterItems call.
                    mBinding.getRoot().getViewTreeObserver().removeOnPreDrawListener(this);

                    // The items may have been cleared again before this frame.
                    if (mBinding.predefinedFiltersContainer.getChildCount() == 0) {
                        // Returning true lets the frame draw unchanged and skips
                        // optimizeFilterWidth, which divides by the child count.
                        return true;
                    }
                    optimizeFilterWidth();
                    // Returning false cancels this frame, so the children are drawn next time with
                    // their new widths.
                    return false;
                }

            });
        } else {
            mBinding.setHasPredefined(false);
        }
    }

    /**
     * Empties the text field without reporting it: the watcher is removed around setText(null) so
     * onSearch is not called, then put back.
     */
    public void clearSearch() {
        if (mBinding != null) {
            mBinding.search.removeTextChangedListener(mSearchTextWatcher);
            mBinding.search.setText(null);
            mBinding.search.addTextChangedListener(mSearchTextWatcher);
        }
    }

    @Nullable
    public EditText getSearchView() {
        return mBinding == null ? null : mBinding.search;
    }

    /**
     * Gives every filter item the same width: the container width split evenly, clamped between
     * the min and max dimensions. With a 1080 px container, 7 items and bounds of 100 and 200 px,
     * 1080 / 7 = 154 is used as is. With 14 items, 77 is raised to 100, so the row is 1400 px wide
     * and scrolls. Needs at least one child, since the split divides by the count.
     */
    void optimizeFilterWidth() {
        int childrenCount = mBinding.predefinedFiltersContainer.getChildCount();
        int width = mBinding.predefinedFiltersScrollingContainer.getWidth();
        int maxWidth = mBinding.getRoot().getResources().getDimensionPixelSize(R.dimen.agenda_search_day_max_width);
        int minWidth = mBinding.getRoot().getResources().getDimensionPixelSize(R.dimen.agenda_search_day_min_width);

        int childWidth = Math.max(minWidth, Math.min(width / childrenCount, maxWidth));

        for (int i = 0; i < childrenCount; i++) {
            View view = mBinding.predefinedFiltersContainer.getChildAt(i);

            view.getLayoutParams().width = childWidth;
            view.requestLayout();
        }
    }

    /**
     * Checks only the item whose bound filter is the same object as item, compared by reference,
     * and unchecks all others; a null item unchecks every item that holds a filter. Does nothing
     * before setAgendaFilterItems has run.
     */
    public void setCurrentAgendaFilter(AgendaFilterParameter item) {
        if (mAgendaBindings != null) {
            for (ViewDataBinding bindings : mAgendaBindings) {
                AgendaFilterParameter filter;
                // Only all-days and day bindings are ever added, so any binding that is not the
                // former is the latter.
                if (bindings instanceof ItemListAgendaCalendarAllBinding) {
                    filter = ((ItemListAgendaCalendarAllBinding) bindings).getItem();
                } else {
                    filter = ((ItemListAgendaCalendarDayBinding) bindings).getItem();
                }
                // data-binding variable id of the selection state
                bindings.setVariable(BR.checked, filter == item);
            }
        }
    }

    void invalidateLayoutTies() {
    }

    /**
     * Calls invalidateLayoutTies when one of the binding's layout-related properties changes;
     * registered in onAttached and removed in onDetach.
     */
    private final Observable.OnPropertyChangedCallback mPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int property) {
            // data-binding property ids that affect the layout
            if (property == BR.hasAddButton || property == BR.currentContentType || property == BR.hasFiltersButton) {
                invalidateLayoutTies();
            }
        }
    };

    /**
     * Starts a delayed transition on the root before each rebind, so view changes caused by new
     * binding values are animated; returning true lets the rebind go ahead.
     */
    private OnRebindCallback<LayoutSearchViewLayoutManagerBinding> mRebindCallback = new OnRebindCallback<LayoutSearchViewLayoutManagerBinding>() {
        @Override
        public boolean onPreBind(LayoutSearchViewLayoutManagerBinding binding) {
            TransitionManager.beginDelayedTransition((ViewGroup) mBinding.getRoot());
            return true;
        }
    };

    @Override
    public void initView(Context context, @Nullable ViewGroup parent) {
        super.initView(context, parent);

        // Without a configuration no search layout is created and mBinding stays null.
        if (mSearchViewConfiguration != null) {

            mBinding = LayoutSearchViewLayoutManagerBinding.inflate(
                    LayoutInflater.from(context),
                    (ViewGroup) getRoot(),
                    false
            );

            mBinding.setSearchConfiguration(mSearchViewConfiguration);

            // The search and cancel buttons both flip between search mode and filter mode.
            mBinding.searchBtn.setOnClickListener(v -> {
                toggleSearchMode();
            });

            mBinding.cancel.setOnClickListener(v -> {
                toggleSearchMode();
            });
            // Applies the configuration to the views now instead of on the next frame, before the
            // root is added.
            mBinding.executePendingBindings();

            addTop(mBinding.getRoot());
        }
    }

    /**
     * Only switches layouts when predefined filters are shown; otherwise it just requests a
     * layout. The ConstraintSet is cloned from the current layout, edited, then applied after
     * beginDelayedTransition so the change animates. The root's context is cast to Activity for
     * the keyboard calls, so it must be one.
     */
    private void toggleSearchMode() {
        if (mBinding.getHasPredefined()) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone((ConstraintLayout) mBinding.getRoot());
            TransitionManager.beginDelayedTransition((ViewGroup) mBinding.getRoot());
            if (!searchMode) {
                searchMode = true;

                // The text field is stretched between the search button and the cancel button,
                // taking the place of the hidden filter row.
                constraintSet.connect(R.id.search, ConstraintSet.END, R.id.cancel, ConstraintSet.START, 0);
                constraintSet.connect(R.id.search, ConstraintSet.START, R.id.search_btn, ConstraintSet.END, 0);

                constraintSet.setVisibility(R.id.cancel, View.VISIBLE);
                constraintSet.setVisibility(R.id.search, View.VISIBLE);
                constraintSet.setVisibility(R.id.predefined_filters_scrolling_container, View.GONE);

                constraintSet.applyTo((ConstraintLayout) mBinding.getRoot());
                // Moved to the front of the root's drawing order so they are drawn over the other
                // children.
                mBinding.search.bringToFront();
                mBinding.cancel.bringToFront();
                mBinding.search.requestFocus();
                DeviceUtils.showSoftKeyboard((Activity) mBinding.getRoot().getContext());
            } else {
                searchMode = false;

                // Back in filter mode the field ends at the filter button and is hidden, and the
                // filter row is shown again.
                constraintSet.connect(R.id.search, ConstraintSet.END, R.id.filter, ConstraintSet.START, 0);

                constraintSet.setVisibility(R.id.cancel, View.GONE);
                constraintSet.setVisibility(R.id.search, View.GONE);
                constraintSet.setVisibility(R.id.predefined_filters_scrolling_container, View.VISIBLE);

                constraintSet.applyTo((ConstraintLayout) mBinding.getRoot());
                mBinding.predefinedFiltersScrollingContainer.bringToFront();
                DeviceUtils.hideSoftKeyboard((Activity) mBinding.getRoot().getContext());
                // While the watcher is attached, clearing the text reports an empty query through
                // onSearch.
                mBinding.search.setText(null);
            }
        }
        mBinding.getRoot().requestLayout();
    }

    @Override
    public void onAttached(Bundle savedInstanceState) {
        super.onAttached(savedInstanceState);
        // Callbacks are attached only when the search layout exists, matching the check in
        // onDetach.
        if (mBinding != null) {
            mBinding.addOnPropertyChangedCallback(mPropertyChangedCallback);
            mBinding.addOnRebindCallback(mRebindCallback);
            mBinding.search.addTextChangedListener(mSearchTextWatcher);
            mBinding.search.setOnEditorActionListener(mEditorActionListener);
        }
    }

    @Override
    public void onDetach() {
        // Undoes every registration made in onAttached.
        if (mBinding != null) {
            mBinding.removeOnPropertyChangedCallback(mPropertyChangedCallback);
            mBinding.removeOnRebindCallback(mRebindCallback);
            mBinding.search.removeTextChangedListener(mSearchTextWatcher);
            mBinding.search.setOnEditorActionListener(null);
        }
        super.onDetach();
    }

    public SearchViewConfiguration getSearchViewConfiguration() {
        return mSearchViewConfiguration;
    }

    /**
     * Sends the full text to onSearch after every change, including the clearing done by
     * toggleSearchMode; skipped when there is no configuration or no listener.
     */
    private final TextWatcher mSearchTextWatcher = new TextWatcher() {
        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

        @Override
        public void afterTextChanged(Editable s) {
            if (mSearchViewConfiguration != null) {
                SearchViewConfiguration.EventsListener eventsListener = mSearchViewConfiguration.getEventsListener();
                if (eventsListener != null) {
                    eventsListener.onSearch(s.toString());
                }
            }
        }
    };

    /**
     * Treats the keyboard's search and done actions as a submit: it hides the keyboard, sends the
     * text to onSearchClick and consumes the event. Any other action returns false, so the default
     * handling applies.
     */
    private final TextView.OnEditorActionListener mEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                Keyboard.hide(v.getContext(), v);
                if (mSearchViewConfiguration != null) {
                    SearchViewConfiguration.EventsListener eventsListener = mSearchViewConfiguration.getEventsListener();
                    if (eventsListener != null) {
                        eventsListener.onSearchClick(v.getText().toString());
                    }
                }
                handled = true;
            }
            return handled;
        }
    };

    public interface IPredefinedFiltersFactory {
        int getCount();
        View getItemView(int pos);
    }
}
