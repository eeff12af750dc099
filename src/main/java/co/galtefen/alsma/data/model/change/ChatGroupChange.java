/*
 * Wraps a chat group with a numeric mode: 0 reports create, 1 delete and 2 change, while any other
 * value makes all three checks false.
 */
package co.galtefen.alsma.data.model.change;

import co.galtefen.alsma.data.models.chat.AlsmChatGroup;

public class ChatGroupChange implements IChange {
    private final int mWhat;
    public final AlsmChatGroup group;

    public ChatGroupChange(AlsmChatGroup group, @BaseChangeModes int what){
        this.group = group;
        this.mWhat =  what;
    }
    @Override
    public boolean isCreate() {
        return mWhat == 0;
    }

    @Override
    public boolean isChange() {
        return mWhat == 2;
    }

    @Override
    public boolean isDelete() {
        return mWhat == 1;
    }
}
