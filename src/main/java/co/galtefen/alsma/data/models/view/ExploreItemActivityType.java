package co.galtefen.alsma.data.models.view;

/**
 * Activity type names of an explored item, as AlsmaActivity type names.
 */
public enum ExploreItemActivityType {
    SCHEDULABLE(AlsmaActivity.ACTIVITY_SCHEDULE);

    public final String value;

    ExploreItemActivityType(String value) {
        this.value = value;
    }
}
