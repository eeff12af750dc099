/*
 * Media element of an ad that pairs an explore-list item with a media file and its type. It has no
 * preview image.
 */
package co.galtefen.alsma.data.model.ad;

import android.text.TextUtils;

import co.galtefen.alsma.data.FileUrProvider;
import co.galtefen.alsma.data.model.IExploreListModel;
import co.galtefen.alsma.data.model.IImaginable;
import co.galtefen.alsma.data.model.IMediaContainer;
import co.galtefen.alsma.data.model.MediaType;

public class SingleItemAdIdea extends ViewAdIdea implements IMediaContainer {

  public static final String NAME = "single_item";

  private IExploreListModel item;
  private String file_url;
  private MediaType media_type;

  @Override
  public IImaginable getPreview() {
    return null;
  }

  @Override
  public String getFileUri(FileUrProvider provider) {
    // A null or empty file_url yields null without calling the provider; otherwise the provider
    // turns the relative path into a full URL.
    return TextUtils.isEmpty(file_url) ? null : provider.provideFileUrlWithRelativeUrl(file_url);
  }

  @Override
  public MediaType getMediaType() {
    // A missing media type is reported as UNKNOWN rather than null.
    return media_type == null ? MediaType.UNKNOWN : media_type;
  }

  public IExploreListModel getItem() {
    return item;
  }
}
