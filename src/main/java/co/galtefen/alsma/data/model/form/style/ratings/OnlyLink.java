package co.galtefen.alsma.data.model.form.style.ratings;

import co.galtefen.alsma.data.model.form.style.IFieldStyle;

/**
 * "link_only": the ratings field is shown as a link only.
 */
public class OnlyLink implements IFieldStyle {
}
