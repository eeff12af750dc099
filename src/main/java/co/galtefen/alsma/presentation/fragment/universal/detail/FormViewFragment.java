/*
 * Builds a data-entry screen from an IViewType's field list and shows it in VIEW, EDIT or ADD
 * state. The view type, parameters and state must be set before injection, because onCreate reads
 * them to pick the toolbar and build the FormViewProvider. initFormViews then turns the fields
 * into a tree of FormEntity objects, creates the top-level FormViews and calls fetchData, which
 * fills the entities from an explore response. Saving runs in order: validate, upload any image or
 * file, submit the fields, run the nested children's save actions, then doneSubmit notifies the
 * subscribers and goes back. The fragment also acts as router and parent for nested children,
 * passing most navigation to its own parent router.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.galtefen.R;
import co.galtefen.alsma.core.App;
import co.galtefen.alsma.data.AlsmSDK;
import co.galtefen.alsma.data.model.DisplayType;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.ItemInfoModel;
import co.galtefen.alsma.data.model.MediaItem;
import co.galtefen.alsma.data.model.MediaType;
import co.galtefen.alsma.data.model.MenuItem;
import co.galtefen.alsma.data.model.Pagination;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.ad.IAdIdea;
import co.galtefen.alsma.data.model.ad.ImageAdIdea;
import co.galtefen.alsma.data.model.form.data.model.FieldOptionsFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.multilangual.MultiLocaleDataContainer;
import co.galtefen.alsma.data.model.form.data.model.multilangual.TextLocaleFormDataModel;
import co.galtefen.alsma.data.model.form.data.model.base.IFormDataModel;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.models.chat.AlsmChatGroup;
import co.galtefen.alsma.data.models.ui_texts.LangsEntity;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.request.models.ExploreRequest;
import co.galtefen.alsma.data.request.models.SubmitRequest;
import co.galtefen.alsma.data.resources.IStringResources;
import co.galtefen.alsma.data.response.AutoCompleterResponse;
import co.galtefen.alsma.data.response.SubmitResponse;
import co.galtefen.alsma.data.response.base.BaseExploreResponse;
import co.galtefen.alsma.data.response.base.BaseMapExploreResponse;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.data.utils.MultiResponseHandler;
import co.galtefen.alsma.interactor.AutocompleteResolver;
import co.galtefen.alsma.interactor.FilesInteractor;
import co.galtefen.alsma.interactor.ViewInfoInteractor;
import co.galtefen.alsma.presentation.ScreenComponent;
import co.galtefen.alsma.presentation.activity.base.BaseActivity;
import co.galtefen.alsma.presentation.adapter.holder.ImageAdViewHolder;
import co.galtefen.alsma.presentation.controllers.delegate.toolbar.FormToolbarDelegate;
import co.galtefen.alsma.presentation.dialog.DataLanguageSelectDialog;
import co.galtefen.alsma.presentation.dialog.file.FileChooserPopup;
import co.galtefen.alsma.presentation.dialog.file.ImageSource;
import co.galtefen.alsma.presentation.error.ErrorHandler;
import co.galtefen.alsma.presentation.fragment.AuthWatcher;
import co.galtefen.alsma.presentation.fragment.base.BaseFragment;
import co.galtefen.alsma.presentation.fragment.base.appearance.WindowBehavior;
import co.galtefen.alsma.presentation.fragment.content.layout.ToolbarLayoutManager;
import co.galtefen.alsma.presentation.fragment.form.FormDataModelWrapper;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandler;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHandlerImpl;
import co.galtefen.alsma.presentation.fragment.toolbar.ToolbarHolder;
import co.galtefen.alsma.presentation.fragment.toolbar.model.CustomToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.EditToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.IToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.model.StackToolbarModel;
import co.galtefen.alsma.presentation.fragment.toolbar.view.LanguageToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TextToolbarView;
import co.galtefen.alsma.presentation.fragment.toolbar.view.TitleToolbarView;
import co.galtefen.alsma.presentation.fragment.universal.form.FileFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.FormView;
import co.galtefen.alsma.presentation.fragment.universal.form.IFormContainer;
import co.galtefen.alsma.presentation.fragment.universal.form.ILoadableView;
import co.galtefen.alsma.presentation.fragment.universal.form.IValidateFormVew;
import co.galtefen.alsma.presentation.fragment.universal.form.ImageFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.NestedViewFormView;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.fragment.universal.form.utils.FieldOptionsHandler;
import co.galtefen.alsma.presentation.model.ExploreContainerDataImpl;
import co.galtefen.alsma.presentation.model.IExplorableContainerData;
import co.galtefen.alsma.presentation.model.MenuStyle;
import co.galtefen.alsma.presentation.resouces.SR;
import co.galtefen.alsma.presentation.router.IExplorableContainer;
import co.galtefen.alsma.presentation.router.IExplorableRouter;
import co.galtefen.alsma.presentation.router.INestedChild;
import co.galtefen.alsma.presentation.router.INestedParent;
import co.galtefen.alsma.utils.Keyboard;
import co.galtefen.alsma.utils.ResourcesUtils;
import co.galtefen.alsma.utils.image.ImageManager;
import co.galtefen.alsma.utils.rx.ExceptionLogSingleSubscriber;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.gson.JsonElement;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Serves both as the container its children are shown in and as the router they navigate through.
 * Its own router calls mostly forward to getParentExplorableRouter, and nested children register
 * with it through connectChildren.
 */
@EFragment (R.layout.brand_details_fragment_layout)
public class FormViewFragment extends BaseFragment<IExplorableContainer> implements IExplorableContainer,
		IExplorableRouter,
		INestedParent {

	// Set in onSetupWithComponent and used here for the current and supported languages. Explore,
	// upload and submit calls go through AlsmSDK.getInstance() instead.
	private AlsmSDK mAlsmSDK;
	// Used only by the events handler's getInfo to look up file details for a form view.
	FilesInteractor mFilesInteractor;
	// Holds the top-level form views and any ad views. It stays hidden until the form is ready: at
	// once in ADD state, otherwise after the first explore response or error.
	@ViewById (R.id.root_container) LinearLayout mRoot;
	IStringResources mStringResources;
	ViewInfoInteractor mViewInfoInteractor;
	// Views for the top-level entities that passed shouldSkipFormView, in the view type's field
	// order. Validation, submit and the attach, finish-update, detach and destroy calls all
	// iterate this list.
	ArrayList<FormView> mTopFormFields = new ArrayList<>();
	// Several fields may share one data name, so each key maps to a list. Every entity under a
	// data name receives the same explore value.
	private HashMap<String, List<FormEntity>> mDataNameEntities = new HashMap<>();
	// Keyed by field name rather than data name. Only the access field-visibility map from the
	// response is matched against it.
	private HashMap<String, List<FormEntity>> mFieldNameEntities = new HashMap<>();
	@ViewById (R.id.toolbar_holder) ToolbarHolder mToolbarHolder;
	private ToolbarHandler mToolbarHandler;
	// A CustomToolbarModel in ADD and EDIT, and a StackToolbarModel in VIEW, chosen once in
	// onCreate.
	private IToolbarModel mActionBar;
	// Returned from getToolbarStyle to nested children. Its background is null in VIEW state and
	// the nested-view drawable otherwise.
	private ToolbarLayoutManager.ToolbarStyle mNestedFormsToolbarStyle;
	IViewType<?> mViewType;
	Parameters mParameters;
	// Read by onCreate, so a later setState does not change the toolbar or the provider built
	// there.
	private ViewState mState = ViewState.VIEW;
	private FormViewProvider mFormViewProvider;
	// Null until fetchData has run once. invalidateToolbarModelWithLanguage reads its size, so it
	// may only be called after a fetch.
	private List<LangsEntity> mLangsEntities;
	// Seeded from the SDK's current language in initFormViews. If it is still empty, fetchData
	// sets it to the first available language.
	Optional<LangsEntity> mCurrentLangsEntity = Optional.empty();
	// Created only in ADD and EDIT state. It is attached to the toolbar only when more than one
	// language is available.
	private LanguageToolbarView mLanguageToolbarView;
	// Children added by connectChildren and removed by disconnect. They are notified of data,
	// language and item-id changes, and their save actions run after the main submit.
	private List<INestedChild> mNestedChildren = new ArrayList<>();

	@Override
	public WindowBehavior onSetupWindowBehavior() {
		return null;
	}

	@Override
	public AuthWatcher getAuthWatcher() {
		// The fragment has no auth watcher of its own; the parent router's is returned.
		return getParentExplorableRouter().getAuthWatcher();
	}

	@Override
	public boolean isRoot() {
		// Always false, so this fragment never reports itself as the root router.
		return false;
	}

	// once data has been obtained in edit/add mode, only multi-locale fields are refreshed from explore
	private boolean mFirstObtained;

	// Gives form views, through the FormViewProvider, the fragment's context for file picking,
	// autocomplete popups and queries, and file info lookups.
	private IFormEventsHandler mFormEventsHandler = new FormEventsHandler(this) {
		@Override
		public Observable<File> pick(ImageSource source) {
			// The resource string is passed to the chooser popup as its request API key.
			String api = FormViewFragment.this.getString(R.string.file_popup_api_key);

			// Progress is shown when the popup reports progress and hidden when the user cancels
			// it.
			return new FileChooserPopup.Builder(getContext())
			                           .addSource(source)
			                           .addRequestApiKey(api)
			                           .addOnCancelListener(dialogInterface -> {
				                           cancelProgress();
			                           })
			                           .addOnProgressListener(() -> {
				                           showProgress();
			                           })
			                           .createObservable()
			                           .flatMap(filePickResult -> {
				                           ImageManager imageManager = ImageManager.with(FormViewFragment.this);
				                           Observable<File> fileObservable;
				                           switch (filePickResult.mSource) {
				                           case ImageSource.FILES:
					                           fileObservable = Observable.just(new File(filePickResult.getPath()));
					                           break;
				                           case ImageSource.CAMERA:
					                           fileObservable = imageManager.from(new File(filePickResult.getPath()))
					                                                        .maxWidth(1024)
					                                                        .maxHeight(1024)
					                                                        .convert();

					                           break;
				                           default:
					                           // For sources other than FILES and CAMERA, the path
					                           // is treated as a Uri string instead of a file path.
					                           fileObservable = imageManager.from(Uri.parse(filePickResult.getPath()))
					                                                        .maxWidth(1024)
					                                                        .maxHeight(1024)
					                                                        .convert();
				                           }
				                           return fileObservable;
			                           });
		}

		@Override
		public void showPopupFragment(Fragment fragment, int container) {
			// The popup fragment is added on top of the current screen and goes onto the back
			// stack.
			FormViewFragment.this.showAutocompletePopup(fragment, container);
		}

		@Override
		public Observable<AutoCompleterResponse> getAutoCompleteResponse(IFormFieldModel model, String query) {
			// Suggestions are looked up by the field model's id together with the typed query.
			return AutocompleteResolver.getInstance()
			                           .get(model.getId(), query)
			                           // no page request is available here, so the response is wrapped
			                           // as a single page
			                           .map(autocompletePagedResponse -> new AutoCompleterResponse(
					                           autocompletePagedResponse.getList(), Pagination.ONE_PAGE));
		}

		@Override
		public Observable<ItemInfoModel> getInfo(long infoId) {
			// The file info's item id, name and sub-name are copied into an ItemInfoModel for the
			// view.
			return mFilesInteractor.getFileInfo(infoId)
			                       .map(incomingFileInfo -> new ItemInfoModel(incomingFileInfo.getItemId(),
					                       incomingFileInfo.getName(), incomingFileInfo.getSubName()));
		}
	};

	// Supplies form views with view types, the form's data and the current language.
	private IFormDataProvider mDataProvider = new FormDataProvider(this) {
		@Override
		public IViewType<?> getViewType(long id) {
			// The provider's own view type wins. Only when it has none is the id resolved, as a
			// string, through ViewInfoInteractor.
			IViewType<?> viewType = mFormViewProvider.getViewType(id);
			if (viewType != null)
				return viewType;
			return mViewInfoInteractor.getViewById(String.valueOf(id));
		}

		// The data comes from getSource, so it reflects this fragment's selector, item and current
		// language. Network errors offer a retry and API errors show a message.
		@Override
		public Single<FormDataModelWrapper<IFormDataModel>> getData(long id) {
			// Form data keeps the order of the response: the field values have no common name type
			// to sort by (an entity's name is a list of localized names).
			return getSource().toObservable()
			                  .compose(MultiResponseHandler.getInstance().handle())
			                  .cast(IFormDataModel.class)
			                  .toList()
			                  .toSingle()
			                  .map(FormDataModelWrapper::new)
			                  .compose(mErrorHandler.builder()
			                                        .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 0)
			                                        .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
			                                        .createPolicySingle());
		}

		@Override
		public LangsEntity getCurrentLang() {
			// Returns null, not an empty Optional, when no language has been chosen yet.
			return mCurrentLangsEntity.orElse(null);
		}
	};


	// Passed in through instance(). It receives true after a successful save, or false on destroy
	// if nothing was reported. It is then cleared, so it fires at most once.
	private SingleSubscriber<Boolean> mChangesSubscriber;
	SingleSubscriber<Boolean> mChangesCallback;
	// Set from outside. After a save it receives the new item built by showAsMedia or
	// showAsStructured, or an error if no item could be built. It is then cleared.
	public SingleSubscriber<IIdentificable> mPickSubscriber;


	// Handed to the EDIT screen opened from the view toolbar. A true result reloads this form and
	// tells each nested child its data changed; false does nothing.
	SingleSubscriber<Boolean> getOwnChangesSubscriber() {
		return ExceptionLogSingleSubscriber.newInstance("Error changes callback", aBoolean -> {
			if (aBoolean) {
				fetchData();
				if (mNestedChildren != null) {
					for (INestedChild child : mNestedChildren) {
						child.notifyDataSetChanged();
					}
				}
			}
		});
	}

	// Supplies the item id and context used by explore, submit and the edit screen. It must be set
	// before initFormViews runs.
	public void setParameters(Parameters parameters) {
		this.mParameters = parameters;
	}

	public void setChangesCallback(SingleSubscriber<Boolean> changesCallback) {
		this.mChangesCallback = changesCallback;
	}

	// Must be set before onCreate, which reads the view type's name and passes it to the toolbar.
	public void setViewType(IViewType viewType) {
		this.mViewType = viewType;
	}

	@Override
	public void disconnect(INestedChild nestedChild) {
		mNestedChildren.remove(nestedChild);
	}

	// Creates the AndroidAnnotations-generated subclass so that the injection and view callbacks
	// run. The subscriber is stored for doneSubmit and onDestroy.
	public static FormViewFragment instance(SingleSubscriber<Boolean> changesSubscriber) {
		FormViewFragment instance = new FormViewFragment_();
		instance.mChangesSubscriber = changesSubscriber;
		return instance;
	}

	// Builds the retry and message policies applied to the load, upload, submit and nested-save
	// streams.
	ErrorHandler mErrorHandler;

	// Pulls the interactors, error handler and SDK from the screen component. The string resources
	// come from the application instead.
	@Override
	protected void onSetupWithComponent(ScreenComponent screenComponent) {
		mViewInfoInteractor = screenComponent.getViewInfoInteractor();
		mFilesInteractor = screenComponent.getFilesInteractor();
		mErrorHandler = screenComponent.getErrorHandler();
		mStringResources = App.getApplication(getContext())
		                      .getStringResources();
		mAlsmSDK = screenComponent.getAlsmSdk();
	}

	// Runs after injection and before views exist, so it builds only non-view state: the
	// hidden-field map, the toolbar model for the current state, the nested toolbar style and the
	// FormViewProvider.
	@AfterInject
	public void onCreate() {
		// Starts each creation with an empty map; initFormViews fills it with the HIDDEN fields.
		hiddenFormFields = new HashMap<>();

		switch (mState) {
		// ADD and EDIT share a toolbar with Cancel (go back), the title and Save (submit). The
		// language view is created here but attached later by invalidateToolbarModelWithLanguage.
		case ADD:
		case EDIT:
			final CustomToolbarModel customToolbarModel = new CustomToolbarModel();
			final TitleToolbarView textToolbarView = new TitleToolbarView();
			textToolbarView.setTitle(mViewType.getName());
			mLanguageToolbarView = new LanguageToolbarView();
			mLanguageToolbarView.setClickListener(this::openDataLanguageDialog);
			final TextToolbarView left = new TextToolbarView();
			left.setText(SR.cancel_text);
			left.setGravity(Gravity.START);
			left.setOnClickListener(view -> {
				getParentExplorableRouter().performBackClick();
			});
			final TextToolbarView right = new TextToolbarView();
			right.setText(SR.save_text);
			right.setGravity(Gravity.END);
			right.setOnClickListener(view -> {
				submit();
			});
			customToolbarModel.setRightToolbarView(right);
			customToolbarModel.setLeftToolbarView(left);
			customToolbarModel.setCenterToolbarView(textToolbarView);
			mActionBar = customToolbarModel;
			break;
		// VIEW and any other state get a stack toolbar whose callbacks go back, open the language
		// dropdown or open an edit screen for the same item.
		case VIEW:
		default:
			final StackToolbarModel stackToolbarModel = new StackToolbarModel();
			stackToolbarModel.setTitle(mViewType.getName());
			stackToolbarModel.setCallBack(new StackToolbarModel.StackToolbarModelCallBack() {
				@Override
				public void onBackClick() {
					getParentExplorableRouter().performBackClick();
				}

				@Override
				public void onLangsSelectorClick(View view) {
					openDataLanguageDialog(view);
				}

				@Override
				public void onEditClick() {
					// The edit screen receives only the item id and EDIT state. The subscriber
					// from getOwnChangesSubscriber makes a save there reload this view.
					final Parameters parameters = Parameters.newBuilder()
					                                        .itemId(mParameters.getItemId())
					                                        .setViewState(ViewState.EDIT)
					                                        .build();
					getParentExplorableRouter().showScreen(
							mViewType.provideView(parameters, getOwnChangesSubscriber()));
				}
			});
			// The edit button starts hidden; fetchData turns it on only when the response's access
			// allows editing.
			stackToolbarModel.setHasEdit(false);
			mActionBar = stackToolbarModel;
			break;
		}


		// Nested forms get a toolbar background only in ADD and EDIT; in VIEW it is null.
		mNestedFormsToolbarStyle = new ToolbarLayoutManager.ToolbarStyle();
		mNestedFormsToolbarStyle.setBackground(
				mState == ViewState.VIEW ? null : ResourcesUtils.getDrawableCompat(getContext(),
						R.drawable.forms_nested_view_toolbar));

		// The provider receives the state as it is now, together with the handler, data provider
		// and nested toolbar style.
		mFormViewProvider = new FormViewProvider(mFormEventsHandler,
				mDataProvider, mState, mNestedFormsToolbarStyle);
	}

	// Shows the language dropdown under the anchor view. A current language must already be
	// present, since Optional.get is called on it.
	void openDataLanguageDialog(View view) {
		final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		// Layout params without margins give an offset of 0.
		int mMarginBottom = layoutParams instanceof ViewGroup.MarginLayoutParams ?
				((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin : 0;
		DataLanguageSelectDialog languageSelectDialog =
				new DataLanguageSelectDialog(getContext(),
						mCurrentLangsEntity.get(),
						mLangsEntities,
						langsEntity -> {
					// In ADD and EDIT, validate(false) returns true when there is an error. An
					// error aborts the switch and keeps the old language. Otherwise the current
					// text is saved before the language changes.
					if (mState != ViewState.VIEW) {
						if (!validate(false)) {
							saveDataFromForms();
						} else {
							return;
						}
					}
					// After the switch, only VIEW state pushes the language to nested children.
					// Every state refreshes the toolbar and reloads the data in the new language.
					mCurrentLangsEntity = Optional.of(langsEntity);
					if (mState == ViewState.VIEW) {
						notifyChildrenLangUpdate();
					}
					invalidateToolbarModelWithLanguage();
					onSetActionBar();
					fetchData();
				});
		languageSelectDialog.showAsDropDown(view, 0, mMarginBottom);
	}

	// Lets each multi-language view keep the text entered for the current language. Nothing is
	// saved while no language is set. Containers are expanded one level: a container C with
	// children A and B yields A, B, C.
	void saveDataFromForms() {
		Long langId = mCurrentLangsEntity.map(langsEntity -> langsEntity.getId())
		                                 .orElse(null);
		if (langId != null) {
			Stream.of(mTopFormFields)
			      .flatMap(formView -> {
				      Stream<FormView> stream;
				      if (formView instanceof IFormContainer) {
					      List<FormView> nested = new ArrayList<>(
							      ((IFormContainer) formView).getChildren());
					      nested.add(formView);
					      stream = Stream.of(nested);
				      } else {
					      stream = Stream.of(formView);
				      }
				      return stream;
			      })
			      .filter(formView -> formView instanceof FormView.MultiLanguageView)
			      .forEach(formView -> ((FormView.MultiLanguageView) formView).onSaveData());
		}
	}

	// Returns the first mandatory field found without a value, or null. Image and file views count
	// as empty when they have no local path and their submit data holds nothing. The
	// nested-children check does not depend on the current view, so it applies during the first
	// top view, and is never reached when there are no top views.
	private IFormFieldModel getEmptyMandatoryField() {
		IFormFieldModel emptyModel = null;
		for (FormView formView : mTopFormFields) {
			IFormDataModel dataModel = null;
			if (formView instanceof FormView.HasSubmitData) {
				dataModel = ((FormView.HasSubmitData) formView).getSubmitData();
			}
			if (formView instanceof ImageFormView &&
					(TextUtils.isEmpty(((ImageFormView) formView).getFilePath())) &&
					((ImageFormView) formView).getSubmitData() != null &&
					!((ImageFormView) formView).getSubmitData().hasData() &&
					formView.getModel().isMandatory()) {
				return formView.getModel();
			}
			if (formView instanceof FileFormView &&
					(TextUtils.isEmpty(((FileFormView) formView).getFileUrl())) &&
					((FileFormView) formView).getSubmitData() != null &&
					!((FileFormView) formView).getSubmitData().hasData() &&
					formView.getModel().isMandatory()) {
				return formView.getModel();
			}
			if (!mNestedChildren.isEmpty()) {
				for (INestedChild nestedChild : mNestedChildren) {
					if (nestedChild.isEmpty()) {
						final Optional<IFormFieldModel> modelOptional =
								nestedChild.getDelegate(FormToolbarDelegate.class)
								           .map(FormToolbarDelegate::getFormFieldModel);
						if (modelOptional.isPresent() && modelOptional.get()
						                                              .isMandatory()) {
							return modelOptional.get();
						}
					}
				}
			}
			// File and nested-view fields are judged only by the checks above. Image views fall
			// through to the generic check as well.
			if (formView instanceof FileFormView || formView instanceof NestedViewFormView) {
				continue;
			}
			// A mandatory field is empty when it has no submit data, or when its data is a
			// StringFormDataModel with an empty value. Other data types count as filled whenever
			// present.
			if (formView.getModel().isMandatory()) {
				if (dataModel == null) {
					return formView.getModel();
				} else {
					if (dataModel instanceof StringFormDataModel) {
						if (TextUtils.isEmpty(((StringFormDataModel) dataModel).getValue())) {
							return formView.getModel();
						}
					}
				}
			}
		}
		return emptyModel;
	}

	// Each top view is detached before the fragment's view goes away.
	@Override
	public void onDestroyView() {
		if (mTopFormFields != null) {
			for (FormView formView : mTopFormFields) {
				formView.onDetach();
			}
		}
		super.onDestroyView();
	}

	// If the form is closed without a save, the waiting changes subscriber gets false, so the
	// caller knows nothing changed. The top views are destroyed afterwards.
	@Override
	public void onDestroy() {
		Keyboard.hideKeyboard(getActivity());
		super.onDestroy();
		if (mChangesSubscriber != null && !mChangesSubscriber.isUnsubscribed()) {
			mChangesSubscriber.onSuccess(false);
			mChangesSubscriber = null;
		}
		if (mTopFormFields != null) {
			for (FormView formView : mTopFormFields) {
				formView.onDestroy();
			}
		}
	}

	// The view type with symbolic name raw_rate_detail gets a fixed custom color; every other view
	// type gets white.
	private ColorDrawable getBackground() {
		return mViewType.getViewSymbolicName()
		                .equals("raw_rate_detail") ? new ColorDrawable(Color.parseColor("#f7f7f7")) :
				new ColorDrawable(ResourcesUtils.getColorCompat(getContext(), android.R.color.white));
	}

	// Runs once the views are bound. It seeds the language, installs the toolbar and shows
	// progress with the root hidden. It builds the entity tree and top views, then starts
	// fetchData.
	@AfterViews
	public void initFormViews() {
		mAlsmSDK.getCurrentLanguage()
		        .ifPresent(langsEntity -> mCurrentLangsEntity = Optional.of(langsEntity));
		onSetActionBar();
		showProgress();
		mRoot.setVisibility(View.GONE);

		ResourcesUtils.setBackgroundCompat(getView(), getBackground());

		try {
			// The LinkedHashMap keeps the view type's field order, so top views appear in that
			// order. A repeated field id replaces the earlier entity here, while the earlier one
			// stays in the name maps.
			LinkedHashMap<Long, FormEntity> allLists = new LinkedHashMap<>();
			List<FormFieldModel> fields = mViewType.getFields();
			for (FormFieldModel field : fields) {
				FormEntity entity = new FormEntity(field);
				allLists.put(field.getId(), entity);

				// Fields with an empty data name are not indexed and so never receive explore
				// data.
				if (!TextUtils.isEmpty(field.getDataName())) {
					if (mDataNameEntities.get(field.getDataName()) == null) {
						mDataNameEntities.put(field.getDataName(), new ArrayList<>());
					}
					mDataNameEntities.get(field.getDataName())
					                 .add(entity);
				}

				if (!TextUtils.isEmpty(field.getFieldName())) {
					if (mFieldNameEntities.get(field.getFieldName()) == null) {
						mFieldNameEntities.put(field.getFieldName(), new ArrayList<>());
					}
					mFieldNameEntities.get(field.getFieldName())
					                  .add(entity);
				}


				// HIDDEN fields are also indexed by data name. fetchData keeps their response
				// values so that submitForm can send them back.
				if (field.getTypeName() == FormFieldModel.TypeName.HIDDEN) {
					if (hiddenFormFields.get(field.getDataName()) == null) {
						hiddenFormFields.put(field.getDataName(), new ArrayList<>());
					}
					hiddenFormFields.get(field.getDataName())
					                .add(entity);
				}
			}

			//put children to parents
			final ArrayList<FormEntity> topEntityList = new ArrayList<>();
			// Runs as a second pass, after every entity exists, so a child may come before its
			// parent in the field list. A parent id of 0 marks a top entity. A child whose parent
			// is not among the fields is dropped.
			for (long id : allLists.keySet()) {
				FormEntity formEntity = allLists.get(id);
				if (formEntity.getModel()
				              .getParentFieldId() == 0) {
					topEntityList.add(formEntity);
					continue;
				}

				FormEntity parent = allLists.get(formEntity.getModel()
				                                           .getParentFieldId());
				if (parent == null) {
					//parent is not among the fields, skip
					continue;
				}
				parent.addChild(formEntity);
			}

			// The provider may return null, and a view may be skipped for the current state.
			// Loadable views receive the screen's parameters. Only SingleView views add a view to
			// the root, but every kept view joins mTopFormFields for validation and submit.
			for (FormEntity topFormField : topEntityList) {
				final FormView formView = mFormViewProvider.getFormView(topFormField,
						getActivity());
				if (formView != null && !shouldSkipFormView(formView)) {
					if (formView instanceof ILoadableView) {
						ILoadableView loadableView = (ILoadableView) formView;
						loadableView.setParentParameters(mParameters, mViewType);
					}
					mTopFormFields.add(formView);
					if (formView instanceof FormView.SingleView) {
						final View view = ((FormView.SingleView) formView).getView(mRoot);
						if (view != null) {
							mRoot.addView(view);
						}
					}
				}
			}
			// Pushes the state into every top view and refreshes the toolbar.
			updateStates();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// ADD has no server data to wait for, so the form is shown and attached at once. fetchData
		// still runs to set up the languages.
		if (mState == ViewState.ADD) {
			cancelProgress();
			if (mRoot != null) {
				mRoot.setVisibility(View.VISIBLE);
				dispatchAttach();
			}
		}
		fetchData();
	}

	// fetchData calls this after every successful load, so views may receive onAttach more than
	// once.
	private void dispatchAttach() {
		for (FormView formView : mTopFormFields) {
			formView.onAttach();
		}
	}

	private void dispatchFinishUpdate() {
		for (FormView formView : mTopFormFields) {
			formView.onFinishUpdate();
		}
	}

	// Views that ignore state are always kept. For the rest, the field's flag for the current
	// state decides: in EDIT, a field with isAtEdit false is skipped.
	private boolean shouldSkipFormView(FormView formView) {
		if (!formView.shouldConsiderState()) {
			return false;
		}

		final IFormFieldModel fieldModel = formView.getModel();

		switch (mState) {
		case ADD:
			return !fieldModel.isAtNew();
		case EDIT:
			return !fieldModel.isAtEdit();
		case VIEW:
		default:
			return !fieldModel.isAtView();
		}
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mFormViewProvider.handleActivityResult(getActivity(), requestCode, resultCode, data);
	}

	// Adds the popup over the current content instead of replacing it, tagged and back-stacked by
	// class name. commitAllowingStateLoss lets it run after the state has been saved, at the cost
	// of losing it if that state is restored.
	public void showAutocompletePopup(Fragment fragment, int container) {
		FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
		                                                       .beginTransaction();

		String canonicalName = fragment.getClass()
		                               .getCanonicalName();
		fragmentTransaction.addToBackStack(canonicalName);
		fragmentTransaction.add(container, fragment, canonicalName);
		fragmentTransaction.commitAllowingStateLoss();
	}


	// The selector is shown only when more than one language is available and the view type is
	// multilingual in the current state. It requires mLangsEntities to be set. When shown, the
	// selector displays the current language, or null.
	void invalidateToolbarModelWithLanguage() {
		boolean showLangsSelector = mLangsEntities.size() > 1 &&
				mViewType.isMultiLingual(mState);
		if (mActionBar instanceof EditToolbarModel) {
			EditToolbarModel editToolbarModel = (EditToolbarModel) mActionBar;
			editToolbarModel.setHasLangsSelector(showLangsSelector);
			if (showLangsSelector) {
				editToolbarModel.setCurrentLangsEntity(mCurrentLangsEntity.orElse(null));
			}
		} else if (mActionBar instanceof CustomToolbarModel) {
			CustomToolbarModel toolbarModel = (CustomToolbarModel) mActionBar;
			toolbarModel.setLangsSelectorView(showLangsSelector ? mLanguageToolbarView : null);
			if (showLangsSelector) {
				mLanguageToolbarView.setCurrentValue(mCurrentLangsEntity.orElse(null));
			}
		} else if (mActionBar instanceof StackToolbarModel) {
			StackToolbarModel editToolbarModel = (StackToolbarModel) mActionBar;
			editToolbarModel.setHasLangsSelector(showLangsSelector);
			if (showLangsSelector) {
				editToolbarModel.setCurrentLangsEntity(mCurrentLangsEntity.orElse(null));
			}
		}
	}

	// Builds the explore request for this item in the current language, as a LIST display type
	// with the combined context. Each data name is mapped to its field type for the response
	// parsing; when data names repeat, the last field's type is the one sent.
	private Single<? extends BaseMapExploreResponse<? extends IFormDataModel>> getSource() {
		final ExploreRequest.Builder exBuilder = ExploreRequest.newBuilder(mViewType.getSelectorId());
		exBuilder.itemId(mParameters.getItemId())
		         .setContext(mParameters.getContext())
		         .setFilters(mViewType.getFilters())
		         .setViewId(mViewType.getViewId())
		         .setDisplayType(DisplayType.LIST)
		         .setLanguageId(mCurrentLangsEntity.map(langsEntity -> langsEntity.getId())
		                                           .orElse(null))
		         .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mViewType));

		HashMap<String, FormFieldModel.TypeName> dataNameTypeMap = new HashMap<>();
		for (FormFieldModel field : mViewType.getFields()) {
			dataNameTypeMap.put(field.getDataName(), field.getTypeName());
		}
		return AlsmSDK.getInstance()
		              .getApi()
		              .exploreWithModelsResponse(exBuilder.build(), dataNameTypeMap)
		              .observeOn(AndroidSchedulers.mainThread());
	}

	// ADD needs no server values, so the languages are all supported ones except the system
	// language. The first of them becomes current only if none is set yet.
	protected void fetchData() {
		if (mState == ViewState.ADD) {
			mLangsEntities =
					Stream.of(mAlsmSDK.getSupportedLanguages())
					      .filter(
							      langsEntity -> langsEntity.getId() !=
									      LangsEntity.SYSTEM_LANGUAGE_ID)
					      .collect(ArrayList::new, List::add);
			mCurrentLangsEntity.executeIfAbsent(() -> mCurrentLangsEntity = mLangsEntities.isEmpty() ? Optional.empty()
					: Optional.of(mLangsEntities.get(0)));
			invalidateToolbarModelWithLanguage();
			onSetActionBar();
			for (FormView formView : mTopFormFields) {
				formView.setCurrentLangsEntity(mCurrentLangsEntity);
			}
			dispatchFinishUpdate();
		} else {
			// Other states load the item. The available languages are the supported ones the
			// response lists, kept in supported order: supported en, de, fr with a response of fr,
			// en gives en, fr.
			addSubscription(getSource().subscribe(response -> {
				List<Long> languages = response.getLanguages();
				mLangsEntities =
						Stream.of(mAlsmSDK.getSupportedLanguages())
						      .filter(langsEntity -> Stream.of(languages).anyMatch(langId -> langId.equals(langsEntity.getId())))
						      .collect(ArrayList::new, List::add);
				// An already chosen language stays current even when the response does not list
				// it.
				mCurrentLangsEntity.executeIfAbsent(() -> mCurrentLangsEntity = mLangsEntities.isEmpty() ? Optional.empty()
						: Optional.of(mLangsEntities.get(0)));
				invalidateToolbarModelWithLanguage();
				for (FormView formView : mTopFormFields) {
					formView.setCurrentLangsEntity(mCurrentLangsEntity);
				}

				// Rebuilt on each response, so hidden values always come from the latest load.
				mHiddenEntities = new HashMap<>();
				final Map<String, ? extends IFormDataModel> dataNameModelMap = response.getMapItems();
				// Each response value goes to every entity sharing its data name. After the first
				// load in ADD or EDIT, entities that are not multi-locale keep what they have.
				for (String dataName : dataNameModelMap.keySet()) {
					if (mDataNameEntities.get(dataName) != null) {
						for (FormEntity formEntity : mDataNameEntities.get(dataName)) {
							if (mFirstObtained && !formEntity.getModel()
							                                 .isMultiLocal()) {
								continue;
							}
							formEntity.setDataFromExplore(true);
							formEntity.setData(dataNameModelMap.get(dataName));
						}
					}

					// A hidden field's value is stored once per data name. The inner loop only
					// confirms that an entity exists.
					if (hiddenFormFields.get(dataName) != null) {
						for (FormEntity formEntity : hiddenFormFields.get(dataName)) {
							if (formEntity != null) {
								mHiddenEntities.put(dataName, dataNameModelMap.get(dataName));
							}
						}
					}
				}

				// A field-options model, when the response contains one, is applied to the
				// entities indexed by data name.
				FieldOptionsFormDataModel updatedModel = FieldOptionsHandler.getFieldOptions(
						dataNameModelMap);

				if (updatedModel != null) {
					FieldOptionsHandler.handleFieldOptions(updatedModel, mDataNameEntities);
				}

				// With access data, the edit button follows isCanEdit; an EditToolbarModel
				// receives 0 or 2 instead of a boolean. Visibility flags are matched by field
				// name, and unknown names are ignored.
				if (response.access != null) {
					if (mActionBar instanceof EditToolbarModel) {
						final EditToolbarModel editToolbarModel = (EditToolbarModel) mActionBar;
						editToolbarModel.setHasEdit(response.access.isCanEdit() ? 0 : 2);
					} else if (mActionBar instanceof StackToolbarModel) {
						final StackToolbarModel stackToolbarModel = (StackToolbarModel) mActionBar;
						stackToolbarModel.setHasEdit(response.access.isCanEdit());
					}

					if (response.access.getFieldsVisibility() != null) {
						for (Map.Entry<String, Boolean> entity : response.access.getFieldsVisibility()
						                                                        .entrySet()) {
							if (mFieldNameEntities.get(entity.getKey()) != null) {
								for (FormEntity formEntity : mFieldNameEntities.get(entity.getKey())) {
									if (formEntity != null) {
										formEntity.setAccessFieldVisibility(entity.getValue());
									}
								}
							}
						}
					}
				}
				// After all entities are filled, the views finish their update, the toolbar
				// refreshes and ads are added. Only then is the root shown and attached.
				// mFirstObtained becomes true in ADD and EDIT only.
				dispatchFinishUpdate();
				onSetActionBar();
				installAd(response);

				cancelProgress();
				mRoot.setVisibility(View.VISIBLE);
				dispatchAttach();
				mFirstObtained = mState != ViewState.VIEW;

			}, throwable -> {
				cancelProgress();
				Timber.e(throwable, "Error fill forms");
				mRoot.setVisibility(View.VISIBLE);
			}));
		}
	}

	void onShowProcessingDialog() {
		showProgress();
	}

	void onHideProcessingDialog() {
		cancelProgress();
	}

	// The activity must be a BaseActivity, or the cast throws ClassCastException.
	static void startLoadFile(FragmentActivity activity, String fileId) {
		((BaseActivity) activity).getScreenComponent().getFilesInteractor().startFileLoad(fileId);
	}

	// Children receive the current language id, or null when none is set.
	void notifyChildrenLangUpdate() {
		if (mNestedChildren != null) {
			Stream.of(mNestedChildren)
			      .forEach(child -> child.setLanguageId(mCurrentLangsEntity.map(langsEntity -> langsEntity.getId())
			                                                               .orElse(null)));
		}
	}

	// Each ad view gets the form's margins. TOP positions insert at index 0, above the fields;
	// DETAILS_BOTTOM appends. INNER_BOTTOM and positions not listed are not added.
	private void installAd(BaseExploreResponse<?> exploreResponse) {
		final int sideMargin =
				getResources().getDimensionPixelSize(R.dimen.forms_ad_idea_side_margin);
		final int vertMargin =
				getResources().getDimensionPixelSize(R.dimen.forms_ad_idea_vert_margin);
		List<IAdIdea> adIdeas = exploreResponse.getAdIdeas();
		Stream.of(adIdeas)
		      .forEach(adIdea -> {
			      View view = provideView(adIdea);
			      if (view != null) {
				      final ViewGroup.MarginLayoutParams layoutParams =
						      (ViewGroup.MarginLayoutParams) view.getLayoutParams();
				      layoutParams.bottomMargin = vertMargin;
				      layoutParams.topMargin = vertMargin;
				      layoutParams.rightMargin = sideMargin;
				      layoutParams.leftMargin = sideMargin;
				      switch (adIdea.getPosition()) {
					      case INNER_TOP:
					      case DETAILS_TOP:
						      mRoot.addView(view, 0);
						      break;
					      case INNER_BOTTOM:
						      break;
					      case DETAILS_BOTTOM:
						      mRoot.addView(view);
						      break;
				      }
			      }
		      });
	}

	// Only image ads get a view, bound and with its background cleared. Unknown and other ad types
	// give null and are skipped by installAd.
	private View provideView(IAdIdea iAdIdea) {
		View view = null;
		if (iAdIdea instanceof IAdIdea.UnknownAdIdea) {
			return view;
		}
		if (iAdIdea instanceof ImageAdIdea) {
			final ImageAdViewHolder viewHolder = ImageAdViewHolder.newInstance(mRoot);
			ResourcesUtils.setBackgroundCompat(viewHolder.itemView, null);
			viewHolder.bind((ImageAdIdea) iAdIdea);
			view = viewHolder.itemView;
		}
		return view;
	}

	// A non-empty local path is uploaded on the io scheduler. The returned id is stored on the
	// view on the main thread before true is emitted. Without a path, true is emitted at once.
	private Observable<Boolean> prepareImageForSubmit(final ImageFormView imageFormView) {
		final Observable<Boolean> observable;
		final String path = imageFormView.getFilePath();
		if (!TextUtils.isEmpty(path)) {
			return AlsmSDK.getInstance()
			              .getApi()
			              .upload(path)
			              .subscribeOn(Schedulers.io())
			              .flatMap(uploadResponse -> Observable.just(uploadResponse.id))
			              .observeOn(AndroidSchedulers.mainThread())
			              .doOnNext(imageFormView::setFileId)
			              .map(s -> true);
		} else {
			observable = Observable.just(true);
		}
		return observable;
	}

	// Works like prepareImageForSubmit, but reads and stores the path and id on a FileFormView.
	private Observable<Boolean> prepareFileForSubmit(final FileFormView fileFormView) {
		final Observable<Boolean> observable;
		final String path = fileFormView.getFileUrl();
		if (!TextUtils.isEmpty(path)) {
			return AlsmSDK.getInstance()
			              .getApi()
			              .upload(path)
			              .subscribeOn(Schedulers.io())
			              .flatMap(uploadResponse -> Observable.just(uploadResponse.id))
			              .observeOn(AndroidSchedulers.mainThread())
			              .doOnNext(fileFormView::setFileId)
			              .map(s -> true);
		} else {
			observable = Observable.just(true);
		}
		return observable;
	}

	// validate(true) returning false means no errors. Containers are replaced by their children up
	// to two levels down, so pending uploads inside them are found. concatMap uploads one file at
	// a time, count waits for all of them, and only then does submitForm run, with progress still
	// showing.
	void submit() {
		if (!validate(true)) {
			addSubscription(Observable.from(mTopFormFields)
			                          .flatMap(formView -> {
				                          if (formView instanceof IFormContainer) {
					                          return Observable.from(getChildrenFormViews((IFormContainer) formView));
				                          } else {
					                          return Observable.just(formView);
				                          }
			                          })
			                          .filter(formView -> formView instanceof ImageFormView ||
					                          formView instanceof FileFormView)
			                          .map(formView -> {
				                          return formView instanceof ImageFormView ?
						                          prepareImageForSubmit((ImageFormView) formView) :
						                          prepareFileForSubmit((FileFormView) formView);

			                          })
			                          .concatMap(observable -> observable)
			                          .count()
			                          .observeOn(AndroidSchedulers.mainThread())
			                          .doOnSubscribe(this::showProgress)
			                          .doOnError(throwable -> cancelProgress())
			                          .compose(mErrorHandler.<Integer>builder()
			                                                .setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
			                                                .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
			                                                .createPolicy())
			                          .subscribe(success -> {
				                          submitForm();
			                          }, throwable -> {
				                          cancelProgress();
				                          Timber.e(throwable, "Error uploading file");
			                          }));
		}
	}


	// Expands a container two levels deep, dropping the containers themselves: C with children A
	// and D, where D holds E and F, gives A, E, F.
	private List<FormView> getChildrenFormViews(final IFormContainer container) {
		return Stream.of(container.getChildren())
		             .flatMap(formView -> {
			             Stream<FormView> objectStream;
			             if (formView instanceof IFormContainer) {
				             objectStream = Stream.of(((IFormContainer) formView).getChildren());
			             } else {
				             objectStream = Stream.of(formView);
			             }
			             return objectStream;
		             })
		             .collect(ArrayList::new, List::add);
	}

	// Data name to HIDDEN entities. It is replaced in onCreate and filled in initFormViews.
	private HashMap<String, List<FormEntity>> hiddenFormFields = new HashMap<>();
	// Null until a load succeeds, so in ADD state no hidden values are submitted.
	private Map<String, IFormDataModel> mHiddenEntities;

	// Collects values from the top views only, keyed by data name. A later view with the same data
	// name replaces an earlier one. Hidden values go in last and override matching keys.
	void submitForm() {
		Map<String, IFormDataModel> exploreItemMap = new HashMap<>();
		for (FormView formView : mTopFormFields) {
			if (formView instanceof FormView.HasSubmitData) {
				final IFormDataModel formDataModel =
						((FormView.HasSubmitData) formView).getSubmitData();
				exploreItemMap.put(formView.getFormEntity()
				                           .getModel()
				                           .getDataName(), formDataModel);
			} else if (formView instanceof FormView.HasMultipleSubmitData) {
				exploreItemMap.putAll(
						((FormView.HasMultipleSubmitData) formView).getSubmitData());
			}
		}

		if (mHiddenEntities != null && !mHiddenEntities.isEmpty()) {
			exploreItemMap.putAll(mHiddenEntities);
		}

		// The request carries the view, selector and item ids with the combined context. Progress
		// started by submit stays shown until the nested saves finish or an error occurs.
		JsonElement context = ContextConcatenation.combineContext(mParameters.getContext(), mViewType);
		SubmitRequest.Builder builder = SubmitRequest.newBuilder()
		                                             .viewId(mViewType.getViewId())
		                                             .setFields(exploreItemMap)
		                                             .setContext(context)
		                                             .viewId(mViewType.getViewId())
		                                             .selectorId(mViewType.getSelectorId())
		                                             .itemId(
				                                             mParameters.getItemId());
		addSubscription(AlsmSDK.getInstance()
		                       .getApi()
		                       .submit(builder.build())
		                       .observeOn(AndroidSchedulers.mainThread())
		                       .doOnSubscribe(this::showProgress)
		                       .doOnError(throwable -> cancelProgress())
		                       .compose(mErrorHandler.<SubmitResponse>builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN, 1)
		                                                                       .setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE)
		                                                                       .createPolicySingle())
		                       .subscribe(response -> {
			                       // Nested children learn the saved item's id before their own
			                       // save actions run, so those actions can refer to it.
			                       if (mNestedChildren != null) {
				                       Stream.of(mNestedChildren).forEach(child -> child.itemIdChanged(response.id));
			                       }
			                       submitNested(response.id);
		                       }, throwable -> {
			                       cancelProgress();
			                       Timber.e(throwable, "Error submit data");
		                       }));
	}

	// Children without a save action are left out. With none, the save finishes at once.
	// concatDelayError runs the actions one after another and reports an error only after all have
	// run.
	void submitNested(String id) {
		List<Observable<Boolean>> prepareRequests = new ArrayList<>();
		for (INestedChild nestedChild : mNestedChildren) {
			final Single<Boolean> saveAction = nestedChild.getSaveAction();
			if (saveAction != null) {
				prepareRequests.add(saveAction.toObservable());
			}
		}
		if (prepareRequests.isEmpty()) {
			cancelProgress();
			doneSubmit(id);
		} else {
			addSubscription(Observable.concatDelayError(prepareRequests)
			                          .subscribeOn(Schedulers.io())
			                          .count()
			                          .observeOn(AndroidSchedulers.mainThread())
			                          .doOnSubscribe(this::showProgress)
			                          .doOnError(throwable -> cancelProgress())
			                          .compose(mErrorHandler.<Integer>builder().setNetworkErrorPolicy(ErrorHandler.NETWORK_ERROR_POLICY_TRY_AGAIN,
					                          1).setApiErrorPolicy(ErrorHandler.API_ERROR_POLICY_SHOW_MESSAGE).createPolicy())
			                          .subscribe(s -> {
				                          cancelProgress();
				                          doneSubmit(id);
			                          }, throwable -> {
				                          cancelProgress();
				                          Timber.e(throwable, "Error submit nested request");
			                          }));
		}
	}

	// Notifies each subscriber at most once, then goes back. Gallery video and image views reply
	// with a MediaItem; all others reply with a StructuredListItem. A null item becomes an error
	// for the pick subscriber.
	void doneSubmit(String id) {
		if (mChangesSubscriber != null && !mChangesSubscriber.isUnsubscribed()) {
			mChangesSubscriber.onSuccess(true);
			mChangesSubscriber = null;
		}

		if (mPickSubscriber != null && !mPickSubscriber.isUnsubscribed()) {
			final IIdentificable item;
			if (mViewType.getViewSymbolicName()
			             .equals("gallery_video_detail") || mViewType.getViewSymbolicName()
			                                                         .equals("gallery_image_detail")) {
				item = showAsMedia(id);
			} else {
				item = showAsStructured(id);
			}

			if (item == null) {
				mPickSubscriber.onError(new IllegalArgumentException("No item name selected"));
			} else {
				mPickSubscriber.onSuccess(item);
			}
			mPickSubscriber = null;
		}
		getParentExplorableRouter().performBackClick();
	}

	// Returns null when no view has the name data name, which doneSubmit reports as an error. A
	// current language is required by the filter; with no value in it, the list is empty.
	private StructuredListItem showAsStructured(String id) {
		TextLocaleFormDataModel data = null;
		for (FormView formEntity : mTopFormFields) {
			if (formEntity.getModel()
			              .getDataName() != null && formEntity.getModel()
			                                                  .getDataName()
			                                                  .equals("name")) {
				// Assumes the "name" field is a HasSubmitData view whose data is a text field's
				// TextLocaleFormDataModel. If several views match, the last one wins.
				data = (TextLocaleFormDataModel) ((FormView.HasSubmitData) formEntity).getSubmitData();
			}
		}
		// The item is titled by the name in the form's current language.
		return data == null ? null : new StructuredListItem(id, Stream.of(data.getValue())
				.filter(value -> value.getLangId().equals(mCurrentLangsEntity.get().getId()))
				.map(MultiLocaleDataContainer::getValue).toList());
	}

	// Never returns null. Without an image view the item has a null path and UNKNOWN type; with
	// one it is IMAGE with the view's string value.
	private MediaItem showAsMedia(final String s) {
		StringFormDataModel dataModel = null;
		for (FormView formEntity : mTopFormFields) {
			if (formEntity.getModel()
			              .getDataName() != null && formEntity.getModel()
			                                                  .getDataName()
			                                                  .equals("image")) {
				dataModel = (StringFormDataModel) ((FormView.HasSubmitData) formEntity).getSubmitData();
			}
		}
		return new MediaItem(s, dataModel == null ? null : dataModel.getValue(), dataModel == null ? MediaType.UNKNOWN : MediaType.IMAGE);
	}

	// Returns true when the form has an error and false when it is valid; callers rely on this
	// order. The mandatory scan runs first when requested. Then the top validating views are
	// checked until the first error, which is shown in a dialog.
	private boolean validate(boolean mandatoryCheck) {
		if (mandatoryCheck) {
			IFormFieldModel formFieldModel = getEmptyMandatoryField();
			if (formFieldModel != null) {
				onEmptyMandatory(formFieldModel);
				return true;
			}
		}
		Optional<CharSequence> errorOptional = Optional.empty();
		for (FormView formView : mTopFormFields) {
			if (!(formView instanceof IValidateFormVew)) {
				continue;
			}
			errorOptional = ((IValidateFormVew) formView).validate(mandatoryCheck);
			if (errorOptional.isPresent()) {
				break;
			}
		}
		if (errorOptional.isPresent()) {
			new AlertDialog.Builder(getContext()).setMessage(errorOptional.get())
			                                     .setPositiveButton(mStringResources.getString(SR.ok_btn_text), (dialog, which) -> dialog.dismiss())
			                                     .show();
			return true;
		}
		return false;
	}

	// Progress is hidden so the dialog is not covered. The message names the empty field.
	private void onEmptyMandatory(IFormFieldModel formFieldModel) {
		cancelProgress();
		new AlertDialog.Builder(getContext()).setMessage(mStringResources.getString(SR.mandatory_field_text, formFieldModel.getName()))
		                                     .setPositiveButton(mStringResources.getString(SR.ok_btn_text),
				                                     (dialog, which) -> dialog.dismiss())
		                                     .show();
	}


	// Only has full effect before onCreate. Afterwards it reaches the views only through
	// updateStates in initFormViews.
	public void setState(ViewState state) {
		mState = state;
	}

	// The handler is built once, on first call. If the parent router is the root, this fragment's
	// holder shows the toolbar; otherwise the holder is hidden and the parent is asked to update.
	// Always returns true.
	public boolean onSetActionBar() {

		if (mToolbarHandler == null) {
			mToolbarHandler = new ToolbarHandlerImpl();
			final ToolbarLayoutManager.ToolbarStyle toolbarStyle = getParentExplorableRouter().getToolbarStyle();
			mToolbarHolder.setBackgroundDrawable(toolbarStyle.getBackground());

			if (!getParentExplorableRouter().isRoot()) {
				mToolbarHolder.setVisibility(View.GONE);
			} else {
				mToolbarHandler.installToolbarHolder(mToolbarHolder);
			}
			mToolbarHandler.setToolbarModel(mActionBar);
		}
		if (mToolbarHandler.hasToolbarHolder()) {
			mToolbarHandler.updateToolbar(null);
		} else {
			getParentExplorableRouter().requestToolbarUpdate(mToolbarHandler);
		}
		return true;
	}

	// A failure in any view's setState is only printed, and the remaining views and the toolbar
	// update are skipped.
	private void updateStates() {
		try {
			for (FormView formView : mTopFormFields) {
				formView.setState(mState);
			}
			onSetActionBar();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public IExplorableRouter getExplorableRouter() {
		// Returns itself, so nested children route through this fragment.
		return this;
	}

	@Override
	public IExplorableRouter getParentExplorableRouter() {
		return getRouter().getExplorableRouter();
	}

	@Override
	public MenuStyle getMenuStyle() {
		return getParentExplorableRouter().getMenuStyle();
	}

	@Override
	public ToolbarLayoutManager.ToolbarStyle getToolbarStyle() {
		// Children get the nested style, not the parent router's style.
		return mNestedFormsToolbarStyle;
	}

	// Left empty, so this request from a child is ignored inside a form.
	@Override
	public void showAppModeManageScreen() {

	}

	@Override
	public void performBackClick() {
		getParentExplorableRouter().performBackClick();
	}

	@Override
	public void showMainMenu(View anchor, @Nullable List<MenuItem> extraItems) {

	}

	@Override
	public void showEditModeScreen(View anchor) {

	}

	@Override
	public void showScreen(IClickable clickable) {
		getParentExplorableRouter().showScreen(clickable);
	}

	@Override
	public void showScreen(String viewId, Parameters parameters) {
		getParentExplorableRouter().showScreen(viewId, parameters);
	}

	@Override
	public void showScreen(String viewId, Parameters parameters, SingleSubscriber<Boolean> changesSubscriber) {
		getParentExplorableRouter().showScreen(viewId, parameters, changesSubscriber);
	}

	@Override
	public void showScreen(final IViewType viewType, final Parameters parameters) {
		getParentExplorableRouter().showScreen(viewType, parameters);
	}

	@Override
	public void showScreen(final IViewType viewType, final Parameters parameters, final SingleSubscriber<Boolean> changesCallback) {
		getParentExplorableRouter().showScreen(viewType, parameters, changesCallback);
	}

	@Override
	public void showScreen(final Fragment view) {
		getParentExplorableRouter().showScreen(view);
	}

	@Override
	public void handleAction(final Object item, final AlsmaActivity activityItem) {
		getParentExplorableRouter().handleAction(item, activityItem);
	}

	@Override
	public void showChatGroupScreen(final AlsmChatGroup chatGroup) {
		getParentExplorableRouter().showChatGroupScreen(chatGroup);
	}

	@Override
	public int getStackPosition(final Fragment fragment) throws IllegalArgumentException {
		// Every fragment gets Integer.MAX_VALUE, and the declared exception is never thrown.
		return Integer.MAX_VALUE;
	}

	@Override
	public void requestToolbarUpdate(ToolbarHandler toolbarHandler) {
		// Updates the child's toolbar directly instead of forwarding the request; null is ignored.
		if (toolbarHandler != null) {
			toolbarHandler.updateToolbar(null);
		}
	}

	@Override
	public void connectChildren(INestedChild nestedBinder) {
		// The parent is set before the child is stored. Nothing prevents the same child from being
		// added twice.
		nestedBinder.setParent(this);
		mNestedChildren.add(nestedBinder);
	}

	@Override
	public IExplorableContainerData getExplorableContainerData() {
		// Null when the view or view type is missing. Otherwise it returns the view's on-screen
		// bounds: at 10,200 with size 300 by 400 the rect is 10,200,310,600.
		ExploreContainerDataImpl callback = null;
		final View view = getView();
		if (view != null && mViewType != null) {
			int locationOnScreen[] = new int[2];
			view.getLocationOnScreen(locationOnScreen);
			final Rect rect =
					new Rect(locationOnScreen[0], locationOnScreen[1],
							locationOnScreen[0] + view.getWidth(),
							locationOnScreen[1] + view.getHeight());
			callback = new ExploreContainerDataImpl(rect, mViewType);
		}

		return callback;
	}

	@Override
	public void showChatGroupScreen(final String chatGroupId) {

	}

	@Override
	public List<IExplorableContainer> getNestedChildren() {
		// Always empty; the children registered through connectChildren are not reported here.
		return Collections.emptyList();
	}

	@Override
	public void showScreen(final IMediaContainer container) {

		getParentExplorableRouter().showScreen(container);
	}

	@Override
	public void showScreen(final List<IMediaContainer> containers, final IMediaContainer current) {
		getParentExplorableRouter().showScreen(containers, current);
	}
}
