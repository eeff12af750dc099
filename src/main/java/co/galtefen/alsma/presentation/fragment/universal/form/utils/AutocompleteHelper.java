/*
 * Runs a delayed server autocomplete for form fields and shows the results in a popup list.
 * invokeAutocomplete cancels any pending search and waits 200 ms. It then resolves the field's
 * selection view to get a selector id and sends an explore request with the typed text and
 * location context. On the main thread it fills a lazily created adapter and popup. The adapter,
 * popup and pending subscriptions persist across calls until reset() clears them, and picking a
 * row passes the item to the registered listener and closes the popup.
 */
package co.galtefen.alsma.presentation.fragment.universal.form.utils;

import android.content.Context;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.View;

import co.galtefen.R;
import co.galtefen.alsma.core.AbsContext;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.AutocompleteListItem;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.response.ListExploreResponse;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.LocationFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.TypablePickerTextFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.adapter.AutocompleteAdapter;

import com.annimon.stream.Stream;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class AutocompleteHelper {

	/**
	 * Created on the first non-empty result and bound to the popup; its stored search string lets
	 * a repeated call with the same text be skipped.
	 */
	private AutocompleteAdapter mAutocompleteAdapter;
	private ListPopupWindow     mListPopupWindow;
	/**
	 * Holds the latest delayed search; removing it from the composite unsubscribes it, so an older
	 * query's results never reach the popup.
	 */
	private Subscription        mSearchDelaySubscription;
    /**
     * Collects pending searches so reset() can cancel them with clear(), which leaves the
     * composite usable for later searches.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
	private LocationFormView.OnSelectItemListener mOnSelectItemListener;
	private Long mCurrentLang;

	/**
	 * After this, the next non-empty result builds a fresh adapter and popup.
	 */
	public void reset(){
		mAutocompleteAdapter = null;
		if(mListPopupWindow != null && mListPopupWindow.isShowing())
			mListPopupWindow.dismiss();
		mListPopupWindow = null;
        mCompositeSubscription.clear();
	}


	/**
	 * Kept in a field so an adapter created later receives the same language.
	 */
	public void setCurrentLang(Long currentLang) {
		mCurrentLang = currentLang;
		if(mAutocompleteAdapter != null){
			mAutocompleteAdapter.setCurrentLanguage(mCurrentLang);
		}
	}

	public void invokeAutocomplete(String s, FormView formView, JsonObject contextForLocation) {
		// Cancelling first means only the last keystroke within the 200 ms window reaches the
		// server.
		if (mSearchDelaySubscription != null) {
			mCompositeSubscription.remove(mSearchDelaySubscription);
		}

		// For example, after "ber" is displayed, another call with "ber" does nothing.
		if (mAutocompleteAdapter == null || !s.equals(mAutocompleteAdapter.getSearchString())) {

			// Clearing the field hides the popup without a request; storing the empty string makes
			// a repeated empty call hit the skip above.
			if (TextUtils.isEmpty(s) && mListPopupWindow != null) {
				mListPopupWindow.dismiss();
				mAutocompleteAdapter.setSearchString(s);
			} else {
				if (mListPopupWindow != null) {
					// Replaces the existing popup's click handler: the chosen adapter row goes to
					// the listener, then the popup closes.
					mListPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
						AutocompleteListItem item = mAutocompleteAdapter
								.getItem(position);

						if (mOnSelectItemListener != null) mOnSelectItemListener.onSelect(item);

						mListPopupWindow.dismiss();
					});
				}
				// debounce typing before querying the server
				mSearchDelaySubscription = Observable
						.timer(200, TimeUnit.MILLISECONDS).onBackpressureBuffer()
						.flatMap(delay -> AlsmSDK.getInstance().getViewInfoById(formView.getModel().getSelectionViewId()))
						.map(viewInfoResponse -> getExploreRequest(s, viewInfoResponse, contextForLocation))
						.flatMap(request -> AlsmSDK.getInstance().getApi().explore(request, ListExploreResponse.class).toObservable())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(listExploreResponse -> {
							// Responses of another type, or with no explore items, are dropped and
							// the popup stays as it was.
							if (listExploreResponse instanceof ListExploreResponse) {
								ListExploreResponse response = (ListExploreResponse) listExploreResponse;
								if (response.exploreItemList != null && !response.exploreItemList.isEmpty()) {

									if (mAutocompleteAdapter == null) {
										mAutocompleteAdapter = new AutocompleteAdapter();
										mAutocompleteAdapter.setCurrentLanguage(mCurrentLang);
									}

									// A null item list becomes empty, and items without fields are
									// filtered out.
									mAutocompleteAdapter.setItems(response.getItems() == null ? Collections.emptyList() : Stream.of(response.getItems())
													.filter(item -> item.getFields() != null)
													.collect(() -> new ArrayList<>(),(l, item) -> l.add(item))
									);
									// Records which text these rows belong to, for the skip check
									// on the next call.
									mAutocompleteAdapter.setSearchString(s);
									mAutocompleteAdapter.setRequiredDataName(formView.getModel().getDataName());

									// The first result for a typable picker builds the popup,
									// anchored to the field's autocomplete view. Later results
									// reuse the popup, reopening it if it was dismissed and
									// refreshing its rows.
									if (mListPopupWindow == null && formView instanceof TypablePickerTextFormView) {
										TypablePickerTextFormView typablePickerTextFormView = (TypablePickerTextFormView) formView;
										initPopup(AbsContext.getInstance().getContext(), typablePickerTextFormView.getAnchorForAutocomplete());
										mListPopupWindow.show();
									} else {
										if (!mListPopupWindow.isShowing()) {
											mListPopupWindow.show();
										}
										mAutocompleteAdapter.notifyDataSetChanged();
									}
								}
							}
				}, error -> Timber.e(error, "Error display autocomplete results"));
				// Tracked so reset() or the next keystroke can cancel it.
				mCompositeSubscription.add(mSearchDelaySubscription);
			}
		}
	}


	/**
	 * Looks up one id by sending "{%id%}" as the autocomplete value through the same selector
	 * lookup and explore call. It has no delay and is not tracked, so the caller owns the
	 * subscription.
	 */
	public Observable<ListExploreResponse> getLocalizedValue(String id, FormView formView, JsonObject contextForLocation) {
		return AlsmSDK.getInstance().getViewInfoById(formView.getModel().getSelectionViewId())
				.map(viewInfoResponse -> getExploreRequest("{%" + id + "%}", viewInfoResponse, contextForLocation))
				.flatMap(request -> AlsmSDK.getInstance().getApi().explore(request, ListExploreResponse.class).toObservable())
				.map(exploreResponse -> (ListExploreResponse) exploreResponse)
				.observeOn(AndroidSchedulers.mainThread());
	}


	/**
	 * Binds the current adapter, so it must run after the adapter is created; the size comes from
	 * dimension resources.
	 */
	private void initPopup(Context context, View anchor) {
		mListPopupWindow = new ListPopupWindow(context, null);
		mListPopupWindow.setAdapter(mAutocompleteAdapter);
		mListPopupWindow.setAnchorView(anchor);
		mListPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
			AutocompleteListItem item = mAutocompleteAdapter.getItem(position);
			if (mOnSelectItemListener != null) mOnSelectItemListener.onSelect(item);
			mListPopupWindow.dismiss();
		});

		mListPopupWindow.setBackgroundDrawable(context.getResources()
						.getDrawable(android.R.drawable.dialog_holo_light_frame));

		int contentWidth = context.getResources().getDimensionPixelSize(R.dimen.autocomplete_dialog_content_type_width);
		int contentHeight = context.getResources().getDimensionPixelSize(R.dimen.autocomplete_dialog_content_type_height);

		mListPopupWindow.setContentWidth(contentWidth);
		mListPopupWindow.setHeight(contentHeight);
	}

	/**
	 * Combines the typed text, the location context and the selector id of the resolved view into
	 * one explore request.
	 */
	private ExploreRequest getExploreRequest(String s, IViewType<?> viewInfoResponse, JsonObject contextForLocation) {
		return ExploreRequest
				.newBuilder()
				.setContext(contextForLocation)
				.autocompleteValue(s)
				.setSelectorId(viewInfoResponse.getSelectorId())
				.build();
	}

	/**
	 * Returns this so the setter can be chained.
	 */
	public AutocompleteHelper setOnSelectItemListener(LocationFormView.OnSelectItemListener onSelectItemListener) {
		mOnSelectItemListener = onSelectItemListener;
		return this;
	}
}
