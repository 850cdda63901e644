/*
 * Robolectric tests that open the academic calendar screen against a MockWebServer. They check
 * what the list shows, what reaches the server and what lands in the "school-db" database. Each
 * test starts the server, pins the clock to 15 March 2026 and stores the login preferences; serve
 * queues one JSON answer built by events. waitForLoad pumps the main looper until the progress bar
 * hides, while rows and stored read back the screen and the database.
 */
package com.mimetra.lalitpurglobal.academicCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ListAdapter;

import com.mimetra.lalitpurglobal.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AcademicCalendarActivityTest {

    /**
     * Start dates in the server format. MARCH_2025 shares its month with the 2026 dates but not
     * its year, to test the year filter.
     */
    private static final String MARCH_5 = "2026-03-05T09:00:00", MARCH_12 = "2026-03-12T10:30:00",
            MARCH_20 = "2026-03-20T08:00:00", APRIL_2 = "2026-04-02T09:00:00", MARCH_2025 = "2025-03-07T09:00:00";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The calendar opens on the host's date: 15 March 2026.
        SystemClock.setCurrentTimeMillis(new GregorianCalendar(2026, 2, 15).getTimeInMillis());
        // The base URL ends in "/" as Retrofit requires; the role "student" is expected to reach
        // the request as "4".
        SharedPreferenceUtil.getPreferenceEditor().putString("BASE_URL", server.url("/").toString())
                .putString("ACCESS_TOKEN", "token-1").putString("ROLE_ID", "student")
                .putString("ACADEMIC_YEAR_ID", "2").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void serve(String... events) {
        server.enqueue(events(events));
    }

    /** A server answer with the events, each given as id (null for none), title, start date. */
    private static MockResponse events(String... events) {
        StringBuilder body = new StringBuilder("[");
        for (int i = 0; i < events.length; i += 3) {
            // Each group of three arguments makes one JSON object. A null id leaves the id key
            // out, and titles and dates go in unescaped.
            body.append(i > 0 ? "," : "").append("{").append(events[i] == null ? "" : "\"id\":" + events[i] + ",")
                    .append("\"title\":\"").append(events[i + 1]).append("\",\"startDate\":\"").append(events[i + 2]).append("\"}");
        }
        return new MockResponse().setBody(body.append("]").toString());
    }

    /**
     * Polls up to 400 rounds of 25 ms, about 10 s. Idling the main looper runs the callbacks the
     * model posts there, and a hidden progress bar marks the end of the load.
     */
    static void waitForLoad(AcademicCalendarActivity activity) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.progressBar.getVisibility() != View.VISIBLE) return;
            Thread.sleep(25);
        }
    }

    private static AcademicCalendarActivity open() throws InterruptedException {
        AcademicCalendarActivity activity = Robolectric.buildActivity(AcademicCalendarActivity.class).setup().get();
        waitForLoad(activity);
        return activity;
    }

    static List<String> rows(AcademicCalendarActivity activity) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = activity.listView.getAdapter();
        // The adapter is null until the screen first shows rows, which gives an empty list here.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) rows.add((String) adapter.getItem(i));
        return rows;
    }

    private static List<String> stored() {
        List<String> titles = new ArrayList<>();
        // A fresh session on the activity's database file reads the rows from disk, not from
        // another session's cache.
        for (EventDTO event : DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "school-db").getEventDTODao().loadAll())
            titles.add(event.getTitle());
        return titles;
    }

    /** As a user's tap on a day: the calendar moves there and tells its listener. */
    private static void pickDate(AcademicCalendarActivity activity, int year, int month, int day) {
        CalendarView calendar = activity.calendarView;
        calendar.setDate(new GregorianCalendar(year, month, day).getTimeInMillis());
        // Rather than relying on setDate, the test reads the listener the activity registered out
        // of the CalendarView's internal delegate and calls it as a tap would.
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(
                ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        listener.onSelectedDayChange(calendar, year, month, day);
    }

    @Test
    public void firstOpeningShowsAndStoresTheServersEvents() throws Exception {
        serve("1", "Sports day", MARCH_12, "2", "Spring break", APRIL_2);
        AcademicCalendarActivity activity = open();

        // The calendar opens on 15 March, so only the March event shows, though both events are
        // stored.
        assertEquals(List.of(MARCH_12 + "  Sports day"), rows(activity));
        assertEquals(List.of("Sports day", "Spring break"), stored());
        RecordedRequest request = server.takeRequest();
        assertEquals("token-1", request.getHeader("Authorization"));
        assertEquals("2", request.getRequestUrl().queryParameter("academicYearId"));
        // The stored role "student" goes out as roleId 4.
        assertEquals("4", request.getRequestUrl().queryParameter("roleId"));

        // A list whose first event has no id is shown, not stored.
        serve(null, "Open day", MARCH_20);
        activity.refreshButton.performClick();
        waitForLoad(activity);
        assertEquals(List.of(MARCH_20 + "  Open day"), rows(activity));
        assertEquals(List.of("Sports day", "Spring break"), stored());
    }

    @Test
    public void failuresShowTheirMessageAndAnExpiredTokenLeavesTheScreen() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        AcademicCalendarActivity activity = open();
        // A 500 shows the HTTP status message and keeps the screen open.
        assertEquals("HTTP 500 Server Error", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"message\":\"Session expired\"}"));
        activity.refreshButton.performClick();
        waitForLoad(activity);
        // A 401 shows the "message" field of its body and closes the screen.
        assertEquals("Session expired", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterOpeningAndNoNetworkShowTheStoredEvents() throws Exception {
        serve("1", "Sports day", MARCH_12);
        open();
        // The second opening shows the stored event without a new request, as the final request
        // count of 1 confirms.
        AcademicCalendarActivity later = open();
        assertEquals(List.of(MARCH_12 + "  Sports day"), rows(later));

        // With no active network, the refresh does not reach the server and the list keeps the
        // stored events.
        shadowOf((ConnectivityManager) later.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        later.refreshButton.performClick();
        waitForLoad(later);
        assertEquals(List.of(MARCH_12 + "  Sports day"), rows(later));
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void switchesBetweenListAndCalendar() throws Exception {
        serve("1", "Sports day", MARCH_12, "2", "Spring break", APRIL_2);
        AcademicCalendarActivity activity = open();
        assertEquals(View.VISIBLE, activity.calendarView.getVisibility());

        activity.switchButton.performClick();
        assertEquals(View.GONE, activity.calendarView.getVisibility());
        assertEquals(List.of(MARCH_12 + "  Sports day", APRIL_2 + "  Spring break"), rows(activity));

        // Back in calendar mode, only the shown month's event, 12 March, remains.
        activity.switchButton.performClick();
        assertEquals(View.VISIBLE, activity.calendarView.getVisibility());
        assertEquals(List.of(MARCH_12 + "  Sports day"), rows(activity));
    }

    @Test
    public void monthChangeShowsThatMonthsEventsAndADateSelectsItsFirstEvent() throws Exception {
        serve("1", "Fair", MARCH_2025, "2", "Sports day", MARCH_5, "3", "Exam", MARCH_12, "4", "Open day", MARCH_20,
                "5", "Spring break", APRIL_2);
        AcademicCalendarActivity activity = open();

        // Month 3 is April (months are 0-based), so only the 2 April event shows.
        pickDate(activity, 2026, 3, 1);
        assertEquals(List.of(APRIL_2 + "  Spring break"), rows(activity));
        // March 2025 matches only the 2025 event, so the filter checks the year as well as the
        // month.
        pickDate(activity, 2025, 2, 1);
        assertEquals(List.of(MARCH_2025 + "  Fair"), rows(activity));

        pickDate(activity, 2026, 2, 10);
        assertEquals(List.of(MARCH_5 + "  Sports day", MARCH_12 + "  Exam", MARCH_20 + "  Open day"), rows(activity));
        // The first row on or after 10 March is 12 March, at index 1.
        assertEquals(1, activity.listView.getSelectedItemPosition());
    }

    @Test
    public void rolesReachTheRequestAsMapped() throws Exception {
        // Each pair is a stored role and the roleId expected on the request: Teacher goes out as
        // 2, ADMIN as 100, librarian unchanged, and a missing role as an empty string.
        for (String[] role : new String[][]{{"Teacher", "2"}, {"ADMIN", "100"}, {"librarian", "librarian"}, {null, ""}}) {
            SharedPreferenceUtil.getPreferenceEditor().putString("ROLE_ID", role[0])
                    .remove("IS_ACADEMIC_CALENDAR_LOAD").commit();
            serve();
            open();
            assertEquals(role[1], server.takeRequest().getRequestUrl().queryParameter("roleId"));
        }
    }

    @Test
    public void stopCancelsTheRequestInFlight() throws Exception {
        // The answer's headers are held back for a second, so the screen is destroyed while the
        // request is still open.
        server.enqueue(events("1", "Sports day", MARCH_12).setHeadersDelay(1, TimeUnit.SECONDS));
        ActivityController<AcademicCalendarActivity> controller = Robolectric.buildActivity(AcademicCalendarActivity.class).setup();
        // Blocks until the request has reached the server, so destroy comes after it was sent.
        server.takeRequest();
        controller.pause().stop().destroy();
        // Waiting past the delay and idling the looper gives a late answer every chance to show or
        // be stored.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), rows(controller.get()));
        assertEquals(List.of(), stored());
    }
}
