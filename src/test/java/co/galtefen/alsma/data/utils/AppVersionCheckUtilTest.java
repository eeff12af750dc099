/*
 * Checks under Robolectric, with a plain Application, when
 * AppVersionCheckUtil.checkIfRequiredToUpdateApp asks for an update. The helper server builds a
 * StartSeanceResponse that carries only an androidVersion, and each assertion compares it with the
 * installed version 7.1.3.
 */
package co.galtefen.alsma.data.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import co.galtefen.alsma.data.response.StartSeanceResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppVersionCheckUtilTest {

    private static StartSeanceResponse server(String version) {
        StartSeanceResponse response = new StartSeanceResponse();
        response.androidVersion = version;
        return response;
    }

    @Test
    public void updateIsRequiredOnlyWhenTheServersMajorVersionIsHigher() {
        assertTrue(AppVersionCheckUtil.checkIfRequiredToUpdateApp(server("8.0"), "7.1.3"));
        // A higher minor part alone, as 7.9 against 7.1.3, asks for no update.
        assertFalse(AppVersionCheckUtil.checkIfRequiredToUpdateApp(server("7.9"), "7.1.3"));
        assertFalse(AppVersionCheckUtil.checkIfRequiredToUpdateApp(server("6.2"), "7.1.3"));
        // An empty or non-numeric server version asks for no update and throws nothing.
        assertFalse(AppVersionCheckUtil.checkIfRequiredToUpdateApp(server(""), "7.1.3"));
        assertFalse(AppVersionCheckUtil.checkIfRequiredToUpdateApp(server("x.1"), "7.1.3"));
    }
}
