/*
 * Opens the screen named by a view message's click view id, passing the message's item id as a
 * parameter. It handles messages only when the presenter is a ContainerPresenter and the id is
 * non-empty. Before setup completes, the message is stored and shown from onSetupComplete.
 */
package co.galtefen.alsma.presentation.controllers.delegate.message;

import android.text.TextUtils;

import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.data.model.message.IViewMessage;
import co.galtefen.alsma.data.model.view.type.Parameters;
import co.galtefen.alsma.presentation.controllers.ContainerPresenter;
import co.galtefen.alsma.presentation.controllers.delegate.BasePostSetupDelegate;

public class ViewMessageHandleDelegate extends BasePostSetupDelegate implements IMessageHandleDelegate {

    /**
     * Holds just the latest deferred message; later ones replace it.
     */
    IViewMessage mPostViewMessage;

    @Override
    public boolean handleMessage(IMessage message) {
        if (message instanceof IViewMessage && getPresenter() instanceof ContainerPresenter) {
            IViewMessage viewMessage = (IViewMessage) message;

            // A null or empty id returns false, leaving the message unhandled.
            if (!TextUtils.isEmpty(viewMessage.getOnClickViewId())) {
                if (isSetupComplete()) {
                    show(viewMessage);
                } else {
                    mPostViewMessage = viewMessage;
                }

                return true;
            }
        }

        return false;
    }

    private void show(IViewMessage viewMessage) {
        getPresenter().showScreen(viewMessage.getOnClickViewId(),
                Parameters.newBuilder()
                        .itemId(viewMessage.getItemId())
                        .build());
    }

    @Override
    public void onSetupComplete() {
        super.onSetupComplete();
        if (mPostViewMessage != null)
            show(mPostViewMessage);
    }
}
