/*
 * Drives SetBirthdayActivity under Robolectric against the stub server, started once for the
 * class. Each test opens the screen with a birthday extra, scrolls its year, month and day wheels,
 * and advances the main looper so the wheels settle. It then either presses confirm and reads the
 * result intent, or reads a wheel's current item directly. Both the month wraparound and the
 * clamping of the day and year are checked through the values the settled wheels give back.
 */
package com.vv51.mvbox.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.vv51.mvbox.AppRunner;

import net.m618070.k70e43.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import stubserver.StubServer;

/** The birthday picker, opened as the personal data screen opens it: spun wheels give the date. */
@RunWith(RobolectricTestRunner.class)
public class SetBirthdayTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppRunner.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }

    /**
     * Services are bound before the activity is built, and the screen is only handed back once
     * isServiceCreated turns true within 20000 ms, so the tests never press a half-started screen.
     */
    private SetBirthdayActivity open(String birthday) {
        AppRunner.bindServices();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetBirthdayActivity.class)
                .putExtra("birthday", birthday);
        SetBirthdayActivity activity = Robolectric.buildActivity(SetBirthdayActivity.class, intent).setup().get();
        assertTrue(AppRunner.waitFor(activity::isServiceCreated, 20000));
        return activity;
    }

    /**
     * The scroll calls only queue work on the main looper. Moving its clock 2 s runs that work and
     * lets each wheel stop, which is when day and year corrections happen.
     */
    private static void spin() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Confirm must finish the screen with result code 1100 and return year, month and day as
     * string extras, compared exactly as text.
     */
    private static void assertResult(SetBirthdayActivity activity, String year, String month, String day) {
        activity.findViewById(R.id.my_set_birthday_confirm).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(1100, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(year, result.getStringExtra("year"));
        // The month goes back as the zero-based wheel index; the callers add one.
        assertEquals(month, result.getStringExtra("month"));
        assertEquals(day, result.getStringExtra("day"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void spunWheelsReturnTheChosenDate() {
        // From 1990-3-10, year 1990+2 gives 1992. March is month index 2, and scrolling -1 gives
        // index 1, which is February. Day 10+5 gives 15.
        SetBirthdayActivity activity = open("1990-3-10");
        activity.m_wvYear.scroll(2, 300);
        activity.m_wvMonth.scroll(-1, 300);
        activity.m_wvDay.scroll(5, 300);
        spin();
        assertResult(activity, "1992", "1", "15");
    }

    @Test
    public void dayPastTheMonthEndIsPulledBackWhenTheWheelStops() {
        // April has 30 days; the cyclic month wheel wraps from December to January.
        SetBirthdayActivity activity = open("1990-3-31");
        activity.m_wvMonth.scroll(1, 300);
        spin();
        // 1990-3-31 has month index 2. Scrolling +1 gives index 3 (April), so the day 31 settles
        // at 30.
        assertResult(activity, "1990", "3", "30");
        SetBirthdayActivity wrapped = open("1990-12-1");
        wrapped.m_wvMonth.scroll(1, 300);
        spin();
        // December is index 11, and +1 wraps to index 0 rather than stopping at the end.
        assertResult(wrapped, "1990", "0", "1");
    }

    @Test
    public void aDateAfterTodayIsClampedToToday() {
        SetBirthdayActivity activity = open("2000-1-1");
        // Scrolling 150 from 2000 asks for a year far past the current one.
        activity.m_wvYear.scroll(150, 300);
        spin();
        // The assertion treats year-wheel item 0 as 1900, so the expected index is m_iDefaultYear2
        // minus 1900.
        assertEquals(activity.m_iDefaultYear2 - 1900, activity.m_wvYear.getCurrentItem());
    }
}
