package co.galtefen.alsma.presentation.router;

import co.galtefen.alsma.data.model.message.IMessage;
import co.galtefen.alsma.presentation.controllers.delegate.IDelegate;

import com.annimon.stream.Optional;

import rx.Single;

/**
 * A presenter nested in another screen (e.g. a list inside a form), connected to it through
 * IExplorableRouter.connectChildren.
 */
public interface INestedChild {
    void setParent(INestedParent parent);

    Single<Boolean> getSaveAction();

    boolean handleMessage(IMessage message);

    void notifyDataSetChanged();

    void itemIdChanged(String itemId);

    void setLanguageId(Long languageId);

    boolean isEmpty();

    <T extends IDelegate> Optional<T> getDelegate(Class<T> delegateClass);
}
