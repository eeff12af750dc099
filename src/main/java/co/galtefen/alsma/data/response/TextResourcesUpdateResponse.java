package co.galtefen.alsma.data.response;

import co.galtefen.alsma.data.models.ui_texts.StringResource;

import java.util.List;

/**
 * UI texts to add or replace. Every text must be non-null: the register flow edits them.
 */
public class TextResourcesUpdateResponse {

    public List<StringResource> ui_texts_update_package;
}
