/*
 * Describes an edit to a schedule's membership under a parent. It always reports a change, never a
 * create or delete, and isAdd tells whether the schedule was added or removed.
 */
package co.galtefen.alsma.data.model.change;

public class AgendaGroupChange implements IChange {
    private String parentId;
    private final String mScheduleId;
    private final boolean mAdd;

    public AgendaGroupChange(String parentId, String scheduleId, boolean add) {
        this.parentId = parentId;
        mScheduleId = scheduleId;
        mAdd = add;
    }

    @Override
    public boolean isCreate() {
        return false;
    }

    public boolean isAdd() {
        return mAdd;
    }

    public String getScheduleId() {
        return mScheduleId;
    }

    /**
     * Returns the parent id, not the schedule id.
     */
    public String getId() {
        return parentId;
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
