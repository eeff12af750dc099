/*
 * Form item that opens a chat group for an event id held in the field's string data. getView
 * builds the binding once with the field's name, image and a click handler. onFinishUpdate hides
 * the row whenever the base visibility rule fails or there is no id. Each tap reads the data
 * again, so it uses the current id, and sends a "chat_group" activity to the events handler.
 */
package co.galtefen.alsma.presentation.fragment.universal.form;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.data.model.StringFormDataModel;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.models.view.AlsmaActivity;
import co.galtefen.alsma.data.models.view.AlsmaActivityParams;
import co.galtefen.alsma.presentation.fragment.form.IFormEventsHandler;
import co.galtefen.alsma.presentation.fragment.universal.form.model.FormEntity;
import co.galtefen.alsma.presentation.media.ImageData;
import co.galtefen.alsma.presentation.view.drawable.DrawablePlaceholder;
import co.galtefen.databinding.FormViewChatActivityBinding;

public class ChatGroupActivityFormView extends FormView implements FormView.SingleView {
    private FormViewChatActivityBinding mBinding;
    private final IFormEventsHandler mFormEventsHandler;

    public ChatGroupActivityFormView(FormEntity model, ViewState viewState, IFormEventsHandler formEventsHandler) {
        super(model, viewState);
        mFormEventsHandler = formEventsHandler;
    }

    /**
     * The base update runs first, and then its visibility is overridden. Before getView has
     * created the binding, nothing here changes.
     */
    @Override
    public void onFinishUpdate() {
        super.onFinishUpdate();
       if(mBinding != null) {
           StringFormDataModel dataModel = getData();
           // A missing data model and an empty value both count as "no event id", and either one
           // hides the row.
           String event_id = dataModel == null ? null : dataModel.getValue();
           mBinding.getRoot().setVisibility(canVisible() && !TextUtils.isEmpty(event_id) ? View.VISIBLE : View.GONE);
       }
    }

    @Override
    public View getView(ViewGroup container) {
        if (mBinding == null) {
            IFormFieldModel model = getModel();
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            mBinding = FormViewChatActivityBinding.inflate(inflater, container, false);
            mBinding.setText(model.getName());
            mBinding.setImage(ImageData.ofImaginable(model));
            mBinding.setImagePlaceholder(new DrawablePlaceholder());

            // The id is read at click time rather than when the binding is built, so data set
            // later is still used.
            mBinding.setClickListener(v -> {
                StringFormDataModel dataModel = getData();
                String event_id = dataModel == null ? null : dataModel.getValue();
                // A tap with a null or empty id does nothing.
                if(!TextUtils.isEmpty(event_id)) {
                    AlsmaActivityParams params = new AlsmaActivityParams(event_id, true);
                    mFormEventsHandler.handleActivity(null, new AlsmaActivity("chat_group", params));
                }
            });
        }
        return mBinding.getRoot();
    }

    /**
     * Narrows the base data to a StringFormDataModel; if the entity holds another data type, this
     * cast throws ClassCastException.
     */
    @Nullable
    @Override
    protected StringFormDataModel getData() {
        return (StringFormDataModel) super.getData();
    }
}
