package co.galtefen.alsma.data.model.message;

/**
 * A new chat message: opens its chat group.
 */
public interface IChatMessage extends IMessage {
    String getChatGroupId();
}
