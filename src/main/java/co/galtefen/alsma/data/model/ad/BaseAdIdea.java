/*
 * Reads an ad idea's space type, placement and activities from data, and reports a null space type
 * or placement as UNKNOWN instead of null.
 */
package co.galtefen.alsma.data.model.ad;

import co.galtefen.alsma.data.models.view.AlsmaActivity;

import java.util.List;

public class BaseAdIdea implements IAdIdea {

    private SpaceType space_type;
    private Position ad_placement_option_name_sn;
    private List<AlsmaActivity> activities;

    public SpaceType getSpaceType() {
        return space_type == null ? SpaceType.UNKNOWN : space_type;
    }
    public Position getPosition() {
        return ad_placement_option_name_sn == null ? Position.UNKNOWN : ad_placement_option_name_sn;
    }
    public List<AlsmaActivity> getActivities() {
        return activities;
    }

}
