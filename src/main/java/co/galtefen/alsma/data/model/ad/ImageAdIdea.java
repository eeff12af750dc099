/*
 * Image element of an ad, giving the image's file id and URL, alt text and click behaviour, and
 * taking its grid placement from ViewAdIdea. getId and getItemId both return item_id, and the
 * image is always shown as is.
 */
package co.galtefen.alsma.data.model.ad;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import co.galtefen.alsma.data.model.IClickable;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.ImageType;

import com.google.gson.JsonElement;

public class ImageAdIdea extends ViewAdIdea
    implements IAdIdea, IClickable, IImaginable {

  public static final String NAME = "image";

  private String file_url;
  private String url;
  private String file_id;
  private String on_click_view_id;

  private String item_id;
  private String alt_text;

  private transient ClickReaction clickReaction;

  @Override
  @Nullable
  public String getImageId() {
    return file_id;
  }

  @Override
  @Nullable
  public String getImageUrl() {
    return file_url;
  }

  @NonNull
  @Override
  public ImageType getImageType() {
    return ImageType.AS_IS;
  }

  public String getAltText() {
    return alt_text;
  }

  @Override
  public String getItemId() {
    return item_id;
  }

  @Override
  public ClickReaction getClickReaction() {
    // The reaction is built from url and on_click_view_id on the first call and cached afterwards.
    if (clickReaction == null)
      clickReaction = ClickReaction.newInstance(url, on_click_view_id);
    return clickReaction;
  }

  @Override
  public JsonElement getContext() {
    return null;
  }

  @Override
  public String getId() {
    return item_id;
  }
}
