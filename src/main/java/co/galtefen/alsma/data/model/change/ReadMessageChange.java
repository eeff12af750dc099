/*
 * Records that an amount of messages in one chat group was read, and always reports a change,
 * never a create or delete.
 */
package co.galtefen.alsma.data.model.change;

public class ReadMessageChange implements IChange {
    public final long chatGroupId;
    public final int amount;

    public ReadMessageChange(long chatGroupId, int amount) {
        this.chatGroupId = chatGroupId;
        this.amount = amount;
    }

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
