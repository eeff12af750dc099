package co.galtefen.alsma.data.model;

/**
 * An activity to submit: the item it acts on and the activity's name; the user must log in first
 * when it needs auth.
 */
public interface IAction extends IAuthenticable {
    String getActionId();

    String getActionName();
}
