/*
 * Rx Action1 that casts each value it is called with to IViewType and delivers it to the view-data
 * listener given to create. A value of another type throws ClassCastException before the listener
 * is called.
 */
package co.galtefen.alsma.presentation.fragment.universal.detail;

import co.galtefen.alsma.data.model.view.type.IViewType;
import co.galtefen.alsma.presentation.fragment.form.IFormDataProvider;

import rx.functions.Action1;

final class ViewDataAction implements Action1
{
    private final IFormDataProvider.IViewDataListener listener;

    private ViewDataAction(IFormDataProvider.IViewDataListener listener)
    {
        this.listener = listener;
    }

    public static Action1 create(IFormDataProvider.IViewDataListener listener)
    {
        return new ViewDataAction(listener);
    }

    @Override
    public void call(Object t1)
    {
        listener.onViewData((IViewType)t1);
    }
}
