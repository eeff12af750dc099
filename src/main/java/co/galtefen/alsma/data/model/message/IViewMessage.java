package co.galtefen.alsma.data.model.message;

/**
 * A message that opens a view for an item.
 */
public interface IViewMessage extends IMessage {
    String getItemId();

    String getOnClickViewId();
}
