/*
 * Builds RxJava transformers that add error handling to Observable and Single streams. The first
 * layer retries network errors automatically, waiting longer each time. The second shows a
 * network-error dialog: either an OK notice, or a try-again/close prompt that resubscribes. The
 * third shows a translated dialog for API errors. ErrorHandler only holds the context and
 * translation list and gives them to a new ErrorPolicyBuilder. Callers set policies on that
 * builder, then compose the transformer from createPolicy or createPolicySingle.
 */
package co.galtefen.alsma.presentation.error;

import android.content.Context;
import android.support.annotation.IntDef;

import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.error.ApiError;
import co.galtefen.alsma.data.error.NetworkError;
import co.galtefen.alsma.data.models.ui_texts.EmlEntity;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.utils.rx.RxDialogs;

import com.annimon.stream.Stream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

public class ErrorHandler {

	public static final int NETWORK_ERROR_POLICY_NONE = -1;
	public static final int NETWORK_ERROR_POLICY_OK = 0;
	public static final int NETWORK_ERROR_POLICY_TRY_AGAIN = 1;
	public static final int API_ERROR_POLICY_NONE = -1;
	public static final int API_ERROR_POLICY_SHOW_MESSAGE = 0;

	private final Context mContext;

	private final List<EmlEntity> mErrorTranslations;

	public ErrorHandler(Context context, List<EmlEntity> errorTranslations) {
		mContext = context;
		mErrorTranslations = errorTranslations;
	}

	public ErrorPolicyBuilder builder() {
		return new ErrorPolicyBuilder(mContext, mErrorTranslations);
	}

	public static class ErrorPolicyBuilder {

		private final Context mContext;

		private final List<EmlEntity> mErrorTranslations;

		private final IStringResources mStringResources;

		/**
		 * Null means no network policy was set, which is handled the same as
		 * NETWORK_ERROR_POLICY_NONE.
		 */
		private Integer networkErrorPolicy;

		/**
		 * Zero, the default, turns automatic retrying off; only the two-argument setter changes
		 * it.
		 */
		private int autoRetryCount;

		private Integer apiErrorPolicy;

		/**
		 * Incremented for every network error the retry step sees and never reset, so one
		 * builder's retry budget is shared by all subscriptions and streams it wraps.
		 */
		int retriesDone;

		public ErrorPolicyBuilder(Context context, List<EmlEntity> errorTranslations) {
			mContext = context;
			mStringResources = App.getApplication(context).getStringResources();
			mErrorTranslations = errorTranslations;
		}

		public ErrorPolicyBuilder setNetworkErrorPolicy(@NetworkErrorPolicy int policy) {
			// Also resets autoRetryCount to 0, dropping any count set earlier.
			setNetworkErrorPolicy(policy, 0);
			return this;
		}

		public ErrorPolicyBuilder setNetworkErrorPolicy(@NetworkErrorPolicy int policy, int autoRetryCount) {
			this.networkErrorPolicy = policy;
			this.autoRetryCount = autoRetryCount;
			return this;
		}

		public ErrorPolicyBuilder setApiErrorPolicy(@ApiErrorPolicy int policy) {
			this.apiErrorPolicy = policy;
			return this;
		}

		/**
		 * Automatic retries run first, so the network dialog sees an error only after they are
		 * used up. API handling runs last and sees whatever error the network step lets through.
		 */
		public <T> Observable.Transformer<T, T> createPolicy() {
			return tObservable -> tObservable
					.compose(applyRetryCount())
					.compose(applyNetworkPolicy())
					.compose(applyApiErrorPolicy());
		}

		public <T> Single.Transformer<T, T> createPolicySingle() {
			return tObservable -> tObservable
					.compose(applyRetryCountSingle())
					.compose(applyNetworkPolicySingle())
					.compose(applyApiErrorPolicySingle());
		}

		private <T> Observable.Transformer<T, T> applyRetryCount() {
			// With autoRetryCount 2, the first network error waits 1 s and resubscribes, and the
			// second waits 2 s. At the third, retriesDone is 3, so the error passes downstream.
			// observeOn makes the resubscription happen on the main thread.
			return tObservable -> autoRetryCount > 0
					? tObservable.retryWhen(throwableObservable -> throwableObservable
					.flatMap(throwable -> {
						if (throwable instanceof NetworkError) {
							retriesDone += 1;
							if (retriesDone <= autoRetryCount) {
								// each further retry waits one second longer
								return Observable.timer(retriesDone, TimeUnit.SECONDS)
										.onBackpressureBuffer()
										.observeOn(AndroidSchedulers.mainThread());
							}
						}

						return Observable.error(throwable);
					}))
					: tObservable;
		}

		/**
		 * Same retry logic as applyRetryCount; Single.retryWhen also hands the errors over as an
		 * Observable.
		 */
		private <T> Single.Transformer<T, T> applyRetryCountSingle() {
			return tObservable -> autoRetryCount > 0
					? tObservable.retryWhen(throwableObservable -> throwableObservable
					.flatMap(throwable -> {
						if (throwable instanceof NetworkError) {
							retriesDone += 1;
							if (retriesDone <= autoRetryCount) {
								return Observable.timer(retriesDone, TimeUnit.SECONDS)
										.onBackpressureBuffer()
										.observeOn(AndroidSchedulers.mainThread());
							}
						}

						return Observable.error(throwable);
					}))
					: tObservable;
		}

		private <T> Single.Transformer<T, T> applyNetworkPolicySingle() {
			return tSingle -> {
				// An unknown policy value also leaves the stream unchanged, through the final
				// return.
				if (networkErrorPolicy == null || networkErrorPolicy == NETWORK_ERROR_POLICY_NONE) {
					return tSingle;
				} else if (networkErrorPolicy == NETWORK_ERROR_POLICY_OK) {
					// doOnError only shows the dialog, and the error still reaches downstream
					// subscribers.
					return tSingle.doOnError(throwable -> {
						if (throwable instanceof NetworkError) {
							showNetworkErrorOkMessage();
						}
					});
				} else if (networkErrorPolicy == NETWORK_ERROR_POLICY_TRY_AGAIN) {
					// Every network error opens the prompt. Its emitted true makes retryWhen
					// resubscribe, while its error ends the stream with the original throwable.
					// Other errors pass through unchanged.
					return tSingle.retryWhen(throwableObservable -> throwableObservable
							.flatMap(throwable -> {
								if (throwable instanceof NetworkError) {
									return showNetworkErrorTryAgainMessage(throwable);
								} else {
									return Observable.error(throwable);
								}
							}));
				}

				return tSingle;
			};
		}

		/**
		 * Observable counterpart of applyNetworkPolicySingle, with the same three branches.
		 */
		private <T> Observable.Transformer<T, T> applyNetworkPolicy() {
			return tObservable -> {
				if (networkErrorPolicy == null || networkErrorPolicy == NETWORK_ERROR_POLICY_NONE) {
					return tObservable;
				} else if (networkErrorPolicy == NETWORK_ERROR_POLICY_OK) {
					return tObservable.doOnError(throwable -> {
						if (throwable instanceof NetworkError) {
							showNetworkErrorOkMessage();
						}
					});
				} else if (networkErrorPolicy == NETWORK_ERROR_POLICY_TRY_AGAIN) {
					return tObservable.retryWhen(throwableObservable -> throwableObservable
							.flatMap(throwable -> {
								if (throwable instanceof NetworkError) {
									return showNetworkErrorTryAgainMessage(throwable);
								} else {
									return Observable.error(throwable);
								}
							}));
				}

				return tObservable;
			};
		}

		private void showNetworkErrorOkMessage() {
			final CharSequence errorMessage = mStringResources.getString(SR.connection_failed_text);
			final CharSequence positiveButtonText = mStringResources.getString(SR.ok_btn_text);
			// The dialog is subscribed here rather than returned, so showing it does not hold back
			// the error that caused it.
			RxDialogs.alarmDialog(mContext, errorMessage, positiveButtonText, null, true)
					.subscribe();
		}

		private Observable<Boolean> showNetworkErrorTryAgainMessage(Throwable throwable) {
			final CharSequence errorMessage = mStringResources.getString(SR.connection_failed_text);
			final CharSequence positiveButtonText = mStringResources.getString(SR.try_again_btn);
			final CharSequence negativeButtonText = mStringResources.getString(SR.close_text);
			return RxDialogs.alarmDialog(mContext, errorMessage, positiveButtonText, negativeButtonText, false)
					.flatMap(result -> {
						// A result of 0 becomes true and triggers a resubscription. Any other
						// result fails with the original throwable, so downstream still gets a
						// NetworkError.
						if (result == 0) {
							return Single.just(true);
						} else {
							return Single.error(throwable);
						}
					})
					.toObservable();
		}

		/**
		 * Single counterpart of applyApiErrorPolicy; only ApiError instances open a dialog, and
		 * the error still propagates.
		 */
		private <T> Single.Transformer<T, T> applyApiErrorPolicySingle() {
			return tSingle -> {
				if (apiErrorPolicy == null || apiErrorPolicy == API_ERROR_POLICY_NONE) {
					return tSingle;
				} else if (apiErrorPolicy == API_ERROR_POLICY_SHOW_MESSAGE) {
					return tSingle.doOnError(throwable -> {
						if (throwable instanceof ApiError) {
							showApiErrorMessage((ApiError) throwable);
						}
					});
				}
				return tSingle;
			};
		}

		/**
		 * A null or NONE policy and any unknown value return the stream untouched.
		 */
		private <T> Observable.Transformer<T, T> applyApiErrorPolicy() {
			return tObservable -> {
				if (apiErrorPolicy == null || apiErrorPolicy == API_ERROR_POLICY_NONE) {
					return tObservable;
				} else if (apiErrorPolicy == API_ERROR_POLICY_SHOW_MESSAGE) {
					return tObservable.doOnError(throwable -> {
						if (throwable instanceof ApiError) {
							showApiErrorMessage((ApiError) throwable);
						}
					});
				}
				return tObservable;
			};
		}

		/**
		 * Public so callers can show the same dialog for an ApiError they caught themselves.
		 */
		public void showApiErrorMessage(ApiError apiError) {
			final Long errorId = apiError.getErrorId();
			CharSequence errorMessage = null;
			if (errorId != null) {
				// Takes the first translation entry whose id matches the error id, then looks up
				// the string for its tr_id. The result is null if no entry matches.
				errorMessage = Stream.of(mErrorTranslations)
						.filter(eml -> eml.getId() == errorId)
						.findFirst()
						.map(EmlEntity::getTr_id)
						.map(mStringResources::getStringTranslation)
						.orElse(null);
			}
			// Falls back first to the resource text for an undefined error, then to the SR
			// constant's own name, so the dialog always has a message.
			if (errorMessage == null) {
				errorMessage = mStringResources.getStringNullable(SR.undefined_error_text);
				if (errorMessage == null) {
					errorMessage = SR.undefined_error_text.name();
				}
			}
			final CharSequence positiveButtonText = mStringResources.getString(SR.ok_btn_text);
			RxDialogs.alarmDialog(mContext, errorMessage, positiveButtonText, null, true)
					.subscribe();
		}
	}

	/**
	 * Source-retained IntDef lets lint check the values passed to setNetworkErrorPolicy; it has no
	 * runtime effect.
	 */
	@IntDef({NETWORK_ERROR_POLICY_NONE, NETWORK_ERROR_POLICY_OK, NETWORK_ERROR_POLICY_TRY_AGAIN})
	@Retention(RetentionPolicy.SOURCE)
	public @interface NetworkErrorPolicy {
	}

	/**
	 * Same lint-only check for setApiErrorPolicy arguments.
	 */
	@IntDef({API_ERROR_POLICY_NONE, API_ERROR_POLICY_SHOW_MESSAGE})
	@Retention(RetentionPolicy.SOURCE)
	public @interface ApiErrorPolicy {
	}
}
