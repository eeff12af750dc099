/*
 * Change result built only through the three static factories, since the constructor is private.
 * Each factory tags the result as none, change or delete and wraps the item id and submit response
 * in Optionals that are empty when null is passed.
 */
package co.galtefen.alsma.data.model.change;

import co.galtefen.alsma.data.response.SubmitResponse;

import com.annimon.stream.Optional;

public class Change implements IChange {

    private static final int NO_CHANGE = 0;
    private static final int CHANGE = 1;
    private static final int DELETE = 2;
    /**
     * With NO_CHANGE, isChange and isDelete are both false, and isCreate is false for every type.
     */
    private int type = NO_CHANGE;
    private Optional<String> changedItemId;
    private Optional<SubmitResponse> dataResponse;

    private Change(int type, String item, SubmitResponse submitResponse) {
        this.type = type;
        changedItemId = Optional.ofNullable(item);
        dataResponse = Optional.ofNullable(submitResponse);
    }

    @Override
    public boolean isCreate() {
        return false;
    }

    public Optional<String> getChangedItemId() {
        return changedItemId;
    }

    public Optional<SubmitResponse> getDataResponse() {
        return dataResponse;
    }

    @Override
    public boolean isChange() {
        return type == CHANGE;
    }

    @Override
    public boolean isDelete() {
        return type == DELETE;
    }

    /**
     * Both Optionals are empty here.
     */
    public static Change none() {
        return new Change(NO_CHANGE, null, null);
    }

    public static Change change(String itemId, SubmitResponse submitResponse) {
        return new Change(CHANGE, itemId, submitResponse);
    }

    /**
     * A delete carries no response, so getDataResponse is empty.
     */
    public static Change delete(String itemId) {
        return new Change(DELETE, itemId, null);
    }
}
