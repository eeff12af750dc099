/*
 * Base for settings change events, which always report a change and never a create or delete.
 */
package co.galtefen.alsma.data.model.change;

public abstract class AppSettingsChange  implements IChange {

    @Override
    public boolean isCreate() {
        return false;
    }

    @Override
    public boolean isChange() {
        return true;
    }

    @Override
    public boolean isDelete() {
        return false;
    }

}
