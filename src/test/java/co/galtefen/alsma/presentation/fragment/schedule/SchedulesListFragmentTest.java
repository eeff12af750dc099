package co.galtefen.alsma.presentation.fragment.schedule;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import co.galtefen.alsma.AppDriver;
import co.galtefen.alsma.presentation.activity.MainActivity;
import co.galtefen.alsma.presentation.model.Month;
import co.galtefen.stub.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SchedulesListFragmentTest {

    @Before
    public void setUp() {
        BackendStub.start();
    }

    @After
    public void tearDown() {
        BackendStub.stop();
    }

    @Test
    public void theBuildersMonthIsInjectedOnceTheFragmentIsAttached() {
        MainActivity main = AppDriver.startApp();
        Month month = new Month();
        month.year = 2024;
        month.id = 4;
        SchedulesListFragment fragment = SchedulesListFragment_.builder().mMonth(month).build();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertSame(month, fragment.mMonth);
        assertNotNull(fragment.mRecyclerView.getAdapter());
    }
}
