/*
 * A form field that hosts a nested screen inside an empty FrameLayout. getView creates the
 * container, and on attach the data provider is asked for the view type. When that type is nested,
 * it supplies a fragment built from the parent's item id, a combined context and the mapped state,
 * and the events handler attaches the fragment into the container by id. setParentParameters must
 * be called before the view data arrives, because the callback reads mParameters.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.FormFieldModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.model.view.type.INestedViewType;
import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.data.utils.ContextConcatenation;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;

public class NestedViewFormView extends FormView implements FormView.SingleView, ILoadableView {
    private FrameLayout mContainer;
    private final IFormEventsHandler mEventsHandler;
    private final IFormDataProvider mDataProvider;
    private IViewType mParentViewType;
    private boolean mInsertedView;
    private Parameters mParameters;

    public NestedViewFormView(FormEntity form, IFormEventsHandler eventsHandler, IFormDataProvider dataProvider) {
        super(form);
        mEventsHandler = eventsHandler;
        mDataProvider = dataProvider;
    }

    @Override
    public void setParentParameters(Parameters parameters, IViewType parentViewType) {
        mParameters = parameters;
        mParentViewType = parentViewType;
    }

    @Override
    public View getView(ViewGroup parentView) {
        IFormFieldModel fieldModel = getModel();
        mContainer = new FrameLayout(parentView.getContext());
        // The container id is the field id reduced modulo 65536, so field id 70000 gives 4464; the
        // events handler uses this id to place the fragment.
        int id = (int) (fieldModel.getId() % 65536L);
        mContainer.setId(id);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContainer.setLayoutParams(params);

        return mContainer;
    }

    @Override
    public void onAttach() {
        super.onAttach();
        if (!mInsertedView) {
            // A VIEW-type field loads its selection view, and every other type loads its explore
            // view.
            String viewId = getModel().getTypeName() == FormFieldModel.TypeName.VIEW ? getModel().getSelectionViewId() : getModel().getExploreViewId();
            mDataProvider.getViewData(viewId, (IViewType<?> viewType) -> {
                // If the callback arrives after detaching or before getView has made the
                // container, nothing is attached and mInsertedView stays false, so the next
                // onAttach tries again.
                if (isAttached() && mContainer != null && viewType instanceof INestedViewType) {

                    Parameters parameters = Parameters.newBuilder()
                            .itemId(mParameters.getItemId())
                            .setContext(ContextConcatenation.combineContext(mParameters.getContext(), mParentViewType, getModel()))
                            .setViewState(map(getState()))
                            .build();

                    Fragment fragment = ((INestedViewType) viewType).provideNestedView(getModel(), parameters);
                    mEventsHandler.attachNestedScreen(fragment, mContainer.getId());
                    // Set only after a successful attach, so later attaches do not insert a second
                    // fragment.
                    mInsertedView = true;
                }
            });
        }
    }

    @Override
    protected void checkVisibility() {
    }

    /**
     * ADD and EDIT pass through unchanged, and every other state is shown to the nested screen as
     * VIEW.
     */
    private ViewState map(ViewState currentState) {
        if (currentState == ViewState.ADD) {
            return ViewState.ADD;
        } else if (currentState == ViewState.EDIT) {
            return ViewState.EDIT;
        } else {
            return ViewState.VIEW;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean shouldConsiderState() {
        return true;
    }
}
