/*
 * Converts list-item models that arrive as IIdentificable into explore UI entities, form data
 * models or plain names by checking their concrete class. Each method tests StructuredListItem
 * first, then ListItem, and getName also tests TreeItem. Any other type, and null, yields null.
 */
package co.galtefen.alsma.data;

import android.support.annotation.Nullable;

import co.galtefen.alsma.data.model.IIdentificable;
import co.galtefen.alsma.data.model.ImageType;
import co.galtefen.alsma.data.model.ListItem;
import co.galtefen.alsma.data.model.StructuredListItem;
import co.galtefen.alsma.data.model.SublineItem;
import co.galtefen.alsma.data.model.TreeItem;
import co.galtefen.alsma.data.model.form.data.model.EntityFormDataModel;
import co.galtefen.alsma.data.models.view.ExploreItemEntity;

import java.util.List;

public class ModelsConverter {


    /**
     * String ids go through Long.parseLong, so a null or non-numeric id or item id throws
     * NumberFormatException. A null on-click view id becomes 0. The structured branch also copies
     * image id, placeholder letters, sublines, item id and online indicator.
     */
    @Nullable
    public static ExploreItemEntity toExploreItemEntity(IIdentificable rawModel) {
        ExploreItemEntity itemEntity = null;

        if (rawModel instanceof StructuredListItem) {
            StructuredListItem item = (StructuredListItem) rawModel;
            itemEntity = new ExploreItemEntity();
            itemEntity.setId(Long.parseLong(item.getId()));
            itemEntity.setImgFileId(item.getImageId());
            itemEntity.setAvaLine(item.getPlaceholderLetters());
            itemEntity.mTitle = item.getTitle();
            itemEntity.setStringValue(item.getTitle());
            List<SublineItem> sublineItems = item.getSublines();
            itemEntity.setSublineItems(sublineItems);
            // Only CIRCLE is given a name. Every other image type, including null, leaves
            // mImageType null.
            String shapeName = item.getImageType() == ImageType.CIRCLE ? "circle" : null;
            itemEntity.mImageType = shapeName;
            itemEntity.mItemId = Long.parseLong(item.getItemId());
            itemEntity.mOnClickViewId = item.getOnClickViewId() == null ? 0 : Long.parseLong(item.getOnClickViewId());

            itemEntity.mOnlineIndicator = item.getOnlineIndicator();

        } else if (rawModel instanceof ListItem) {
            // This branch sets no sublines, placeholder, image type, item id or online indicator,
            // so those keep ExploreItemEntity's defaults.
            ListItem item = (ListItem) rawModel;
            itemEntity = new ExploreItemEntity();
            itemEntity.setId(Long.parseLong(item.getId()));
            itemEntity.setImgFileId(item.getImageId());
            itemEntity.mTitle = item.getName();
            itemEntity.setStringValue(itemEntity.mTitle);
            itemEntity.mOnClickViewId = item.getOnClickViewId() == null ? 0 : Long.parseLong(item.getOnClickViewId());
        }
        return itemEntity;
    }

    /**
     * Keeps the id as a string without parsing it, so non-numeric ids pass here, unlike
     * toExploreItemEntity. Only id and name are filled.
     */
    @Nullable
    public static EntityFormDataModel toEntityDataModel(IIdentificable rawModel) {
        EntityFormDataModel itemEntity = null;

        if (rawModel instanceof StructuredListItem) {
            itemEntity = new EntityFormDataModel();
            StructuredListItem item = (StructuredListItem) rawModel;
            itemEntity.setId(item.getId());
            itemEntity.setName(item.getTitle());
        } else if (rawModel instanceof ListItem) {
            itemEntity = new EntityFormDataModel();
            ListItem item = (ListItem) rawModel;
            itemEntity.setId(item.getId());
            itemEntity.setName(item.getName());
        }
        return itemEntity;
    }

    /**
     * Unlike the converters, this also reads names from TreeItem.
     */
    public static String getName(IIdentificable rawModel) {
        String name = null;
        if (rawModel != null) {
            if (rawModel instanceof StructuredListItem) {
                StructuredListItem item = (StructuredListItem) rawModel;
                name = item.getTitle();
            } else if (rawModel instanceof ListItem) {
                ListItem item = (ListItem) rawModel;
                name = item.getName();
            }
            else if (rawModel instanceof TreeItem) {
                TreeItem item = (TreeItem) rawModel;
                name = item.getName();
            }
        }
        return name;
    }
}
