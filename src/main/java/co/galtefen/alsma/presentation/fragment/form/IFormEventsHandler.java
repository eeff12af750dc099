/*
 * Interface through which form code hands actions back to its host: submitting an activity,
 * deleting a field, loading a file, and showing, nesting or starting other screens.
 */
package co.galtefen.alsma.presentation.fragment.form;

import android.content.Intent;
import android.support.v4.app.Fragment;

import co.galtefen.alsma.data.model.IAction;
import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.ViewState;
import co.galtefen.alsma.data.model.form.field.IFormFieldModel;
import co.galtefen.alsma.data.models.view.AlsmaActivity;

public interface IFormEventsHandler {
    /**
     * The manual flag is passed on with the action for the implementation to interpret.
     */
    void submitActivity(IAction action, boolean manual);

    void submitActivityAndShowView(IFormFieldModel field);

    void delete(IFormFieldModel field);

    void startLoadFile(String link);

    void showItemScreen(IClickable item);

    void showScreen(IFormFieldModel field, String title, String submitButtonTitle, ViewState viewState);

    void showScreen(Fragment fragment);

    /**
     * containerId is the view id that the nested fragment is placed into.
     */
    void attachNestedScreen(Fragment fragment, int containerId);

    void handleActivity(Object result, AlsmaActivity activity);

    void startScreen(Intent intent);
}
