package com.mimetra.lalitpurglobal.academicCalendar;

import android.os.SystemClock;

import com.mimetra.lalitpurglobal.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The start example, not part of the test run: Robolectric is the host. It stores what the login
 * screen would store, opens the academic calendar screen, waits until the load has ended and
 * prints what the screen shows. Run: mvn -q test -Dtest=AcademicCalendarLaunch
 * [-DbaseUrl=… -Dtoken=… -Drole=… -DacademicYear=… -Dgrade=…]; the defaults are a student of
 * stubs/data.json on the stand-in server at localhost:8080.
 */
@RunWith(RobolectricTestRunner.class)
public class AcademicCalendarLaunch {

    @Test
    public void launch() throws Exception {
        // The host's clock starts at 1970; the calendar opens on today's month.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        SharedPreferenceUtil.getPreferenceEditor()
                .putString("BASE_URL", System.getProperty("baseUrl", "http://localhost:8080/"))
                .putString("ACCESS_TOKEN", System.getProperty("token", "student-token"))
                .putString("ROLE_ID", System.getProperty("role", "STUDENT"))
                .putString("ACADEMIC_YEAR_ID", System.getProperty("academicYear", "2"))
                .putString("GRADE_ID", System.getProperty("grade", "5")).commit();
        ActivityController<AcademicCalendarActivity> screen = Robolectric.buildActivity(AcademicCalendarActivity.class).setup();
        AcademicCalendarActivity activity = screen.get();
        AcademicCalendarActivityTest.waitForLoad(activity);

        print("Calendar, this month's events:", activity);
        activity.switchButton.performClick();
        print("List, every event:", activity);
        if (ShadowToast.getTextOfLatestToast() != null) System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        if (activity.isFinishing()) System.out.println("The screen closed.");
        screen.pause().stop().destroy();
    }

    private static void print(String heading, AcademicCalendarActivity activity) {
        System.out.println(heading);
        for (String row : AcademicCalendarActivityTest.rows(activity)) System.out.println("  " + row);
    }
}
