package co.galtefen.alsma.data.model.form.data.model;

/**
 * A date-time string with the time zone offset (in hours) of the data: {"value": …, "tz": 3}.
 */
public class DateTimeZoneFormDataModel extends PrimitiveFormDataModel<String> {
    private float tz;

    public float getTz() {
        return tz;
    }
}
