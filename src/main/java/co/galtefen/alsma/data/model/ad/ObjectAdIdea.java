/*
 * Wraps an explore-list item as a grid element. Every identity, context and click getter returns
 * null, so only getItem and the inherited placement carry data.
 */
package co.galtefen.alsma.data.model.ad;

import android.support.annotation.Nullable;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IExploreListModel;

import com.google.gson.JsonElement;

public class ObjectAdIdea extends ViewAdIdea implements IClickable {

  public static final String NAME = "group_object";

  private IExploreListModel item;

  public IExploreListModel getItem() {
    return item;
  }

  @Override
  public String getId() {
    return null;
  }

  @Nullable
  @Override
  public JsonElement getContext() {
    return null;
  }

  @Override
  public String getItemId() {
    return null;
  }

  /**
   * Callers receive null here rather than a no-op reaction.
   */
  @Override
  public ClickReaction getClickReaction() {
    return null;
  }
}
