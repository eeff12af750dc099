/*
 * Checks the colour that a built schedule request carries.
 */
package co.galtefen.alsma.data.models.schedule;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request a schedule is saved with (J23). */
@RunWith(RobolectricTestRunner.class)
public class AlsmScheduleTest {

    @Test
    public void theChosenColorIsSentWhenNoPaletteIsLoaded() {
        AlsmSchedule schedule = AlsmSchedule.create();
        schedule.setColor("34a853");
        // A colour given without '#' is sent with it prepended while no palette is loaded.
        assertEquals("#34a853", schedule.build().color);
    }
}
