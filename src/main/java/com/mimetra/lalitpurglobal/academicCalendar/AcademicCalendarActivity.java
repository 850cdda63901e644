/*
 * Builds the academic calendar screen in code and lets a presenter drive it through the View
 * methods. onCreate hands the presenter a greenDAO session on "school-db" and a Retrofit client
 * for the stored BASE_URL. It then asks the presenter to build the view, read the first-time flag
 * and fetch the user data. Fetched events are kept in events. In list mode every event shows; in
 * calendar mode only the shown month's events show, under a visible CalendarView.
 */
package com.mimetra.lalitpurglobal.academicCalendar;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.mimetra.lalitpurglobal.api.WebService;
import com.mimetra.lalitpurglobal.utils.DateUtil;
import com.mimetra.lalitpurglobal.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The academic calendar screen: the events as a list, or a calendar over one month's events. */
public class AcademicCalendarActivity extends Activity implements AcademicCalendarContract.View {

    /**
     * Set only through setListener, yet every other method uses it, so the presenter must call
     * setListener before anything else runs.
     */
    private AcademicCalendarContract.Listener listener;
    private boolean isFirstTime;
    private String academicYearId, gradeId, roleId, accessToken;
    /**
     * The screen starts in calendar mode; the switch button's text names the mode that a click
     * switches to.
     */
    private boolean calendarMode = true;
    /**
     * The month (0-based, as CalendarView reports it) and the year whose events the list shows in
     * calendar mode.
     */
    private int shownMonth, shownYear;
    private ArrayList<EventDTO> events = new ArrayList<>();
    /**
     * Mirrors the rows the adapter shows, so scrollToSelectedDate's index matches the list
     * position.
     */
    private ArrayList<EventDTO> rows = new ArrayList<>();
    Button switchButton, refreshButton;
    ProgressBar progressBar;
    CalendarView calendarView;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaoSession daoSession = DaoMaster.newDevSession(this, "school-db");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(SharedPreferenceUtil.getDefaultSharedPreference().getString("BASE_URL", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // The presenter is not kept here; the next line works only because construction hands the
        // presenter back through setListener.
        new AcademicCalendarPresenter(this, this, retrofit.create(WebService.class), retrofit, daoSession.getEventDTODao());
        listener.initView();
        // The flag is asked for before the data because setData reads it when deciding whether to
        // reach the server.
        listener.isFirstTime();
        listener.getData();
    }

    @Override
    public void setListener(AcademicCalendarContract.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void initView() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        switchButton = new Button(this);
        switchButton.setText("List");
        switchButton.setOnClickListener(v -> {
            calendarMode = !calendarMode;
            switchButton.setText(calendarMode ? "List" : "Calendar");
            showEvents();
        });
        refreshButton = new Button(this);
        refreshButton.setText("Refresh");
        // Unlike setData, a refresh goes to the server whenever a network is connected, not only
        // on a first opening.
        refreshButton.setOnClickListener(v -> listener.getEventList(isNetworkAvailable(), accessToken, academicYearId, roleId));
        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        calendarView = new CalendarView(this);
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            // A date in the same month keeps the rows; a different month or year refilters them.
            if (month != shownMonth || year != shownYear) listener.reloadEventListFragment(month, year);
            Calendar selected = Calendar.getInstance();
            // clear zeroes the time fields, so the selected date is midnight local time, like the
            // day-only dates it is compared with.
            selected.clear();
            selected.set(year, month, dayOfMonth);
            listener.onCalendarDateSelected(selected.getTime());
        });
        listView = new ListView(this);
        layout.addView(switchButton);
        layout.addView(refreshButton);
        layout.addView(progressBar);
        layout.addView(calendarView);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
    }

    @Override
    public void setSharePreferenceData(boolean isFirstTime) {
        this.isFirstTime = isFirstTime;
    }

    @Override
    public void setData(String academicYearId, String gradeId, String roleId, String accessToken) {
        this.academicYearId = academicYearId;
        this.gradeId = gradeId;
        this.roleId = roleId;
        this.accessToken = accessToken;
        // The server is asked only when this is a first opening and a network is connected.
        listener.getEventList(isFirstTime && isNetworkAvailable(), accessToken, academicYearId, roleId);
    }

    private boolean isNetworkAvailable() {
        // getActiveNetworkInfo gives null when no network is active, which counts as offline.
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        progressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetEventListSuccess(ArrayList<EventDTO> eventList) {
        setRefreshing(false);
        events = eventList;
        showEvents();
    }

    /** Shows the events in the current mode. */
    private void showEvents() {
        if (calendarMode) listener.loadEventCalendarFragment(events);
        else listener.loadEventListFragment(events);
    }

    @Override
    public void onGetEventListError(String message) {
        showToastMessage(message);
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTokenExpired(String message) {
        finish();
    }

    @Override
    public void loadEventListFragment(ArrayList<EventDTO> eventList) {
        calendarView.setVisibility(View.GONE);
        showRows(eventList);
    }

    @Override
    public void loadEventCalendarFragment(ArrayList<EventDTO> eventList) {
        calendarView.setVisibility(View.VISIBLE);
        // getDate is the calendar's selected day in milliseconds. With the clock at 15 March 2026,
        // this asks for month 2 of 2026, which is March.
        Date shown = new Date(calendarView.getDate());
        listener.reloadEventListFragment(DateUtil.getParameterFromDate(Calendar.MONTH, shown),
                DateUtil.getParameterFromDate(Calendar.YEAR, shown));
    }

    @Override
    public void reloadEventListFragment(int month, int year) {
        shownMonth = month;
        shownYear = year;
        showRows(listener.getSelectedMonthEvents(events, month, year));
    }

    private void showRows(ArrayList<EventDTO> eventList) {
        rows = eventList;
        ArrayList<String> texts = new ArrayList<>();
        // Each row is the raw server start date, two spaces, then the title; the tests match this
        // text.
        for (EventDTO event : eventList) texts.add(event.getStartDate() + "  " + event.getTitle());
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts));
    }

    /** Selects the first row on that date or later. */
    @Override
    public void scrollToSelectedDate(Date date) {
        for (int i = 0; i < rows.size(); i++) {
            // The time of day is dropped, so 2026-03-12T10:30:00 becomes 12 March at midnight and
            // counts as on a selected 12 March. Picking 10 March over rows for 5, 12 and 20 March
            // selects index 1.
            Date day = DateUtil.formatStringDateToDate(rows.get(i).getStartDate(), DateUtil.serverDateFormat, DateUtil.YYYY_MM_DD);
            if (!day.before(date)) {
                listView.setSelection(i);
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is stopped first; the tests show that a request still in flight then
        // neither fills the list nor stores events.
        listener.onStop();
        super.onDestroy();
    }
}
