/*
 * Loads and filters academic-calendar events for a view that receives all results through its own
 * callbacks. The constructor registers this presenter as the view's listener. getData reads the
 * academic year, grade, role and access token from shared preferences and hands them to the view;
 * getEventList takes the token, year and role as arguments. When the network is up, getEventList
 * fetches events through the model and caches them via DatabaseHelper; offline, it serves the
 * cached rows instead. Network subscriptions are collected so that onStop can cancel them
 * together.
 */
package com.mimetra.lalitpurglobal.academicCalendar;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.mimetra.lalitpurglobal.api.WebService;
import com.mimetra.lalitpurglobal.db.DatabaseHelper;
import com.mimetra.lalitpurglobal.utils.DateUtil;
import com.mimetra.lalitpurglobal.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AcademicCalendarPresenter implements AcademicCalendarContract.Listener {

    /**
     * Log tag taken from the runtime class name; the month filter uses it for its logging.
     */
    private final String TAG = this.getClass().getSimpleName();
    private AcademicCalendarContract.View mView;
    private Context context;
    private AcademicCalendarModel model;
    /**
     * Holds every network subscription made by getEventList; with RxJava 1, once onStop
     * unsubscribes it, any subscription added later is cancelled immediately.
     */
    private CompositeSubscription subscriptions;
    private EventDTODao eventDTODao;

    public AcademicCalendarPresenter(Context context, AcademicCalendarContract.View view, WebService webService, Retrofit retrofit, EventDTODao eventDTODao) {
        this.mView = view;
        // The view calls back into this presenter, so registration happens before any other view
        // call.
        mView.setListener(this);
        this.context = context;

        this.model = new AcademicCalendarModel(webService, retrofit);
        this.eventDTODao = eventDTODao;

        subscriptions = new CompositeSubscription();
    }

    @Override
    public void getData() {
        SharedPreferences preferences = SharedPreferenceUtil.getDefaultSharedPreference();

        // Only the academic year falls back to a non-empty default ("1"); the token, grade and
        // role default to empty strings when nothing is stored.
        String academicYearId = preferences.getString("ACADEMIC_YEAR_ID", "1");
        String accessToken = preferences.getString("ACCESS_TOKEN", "");
        String gradeId = preferences.getString("GRADE_ID", "");
        // The stored value is a role name, so it is converted to the numeric id the server expects
        // before being handed to the view.
        String roleId = getRoleId(preferences.getString("ROLE_ID", ""));

        mView.setData(academicYearId, gradeId, roleId, accessToken);
    }

    @Override
    public String getRoleId(String role) {
        // role must be non-null because toUpperCase is called on it. Matching ignores case:
        // "teacher" gives "2", while an unknown value such as "7" is returned as "7".
        String roleId = "";
        // Maps role names to server role ids; unknown roles are passed through unchanged
        switch (role.toUpperCase()) {
            case "STUDENT":
                roleId = "4";
                break;
            case "TEACHER":
                roleId = "2";
                break;
            case "ADMIN":
                roleId = "100";
                break;
            default:
                roleId = role;
                break;

        }
        return roleId;
    }

    @Override
    public void isFirstTime() {
        SharedPreferences preferences = SharedPreferenceUtil.getDefaultSharedPreference();
        // The default true is seen only while the key is absent; the write below stores false, so
        // every later call reports false.
        mView.setSharePreferenceData(preferences.getBoolean("IS_ACADEMIC_CALENDAR_LOAD", true));

        SharedPreferences.Editor editor = SharedPreferenceUtil.getPreferenceEditor();
        editor.putBoolean("IS_ACADEMIC_CALENDAR_LOAD", false);
        // commit writes synchronously, so the flag is already persisted when this method returns.
        editor.commit();
    }

    @Override
    public void initView() {
        mView.initView();
    }

    @Override
    public void loadEventCalendarFragment(ArrayList<EventDTO> eventList) {
        mView.loadEventCalendarFragment(eventList);
    }

    @Override
    public void loadEventListFragment(ArrayList<EventDTO> eventList) {
        mView.loadEventListFragment(eventList);
    }

    @Override
    public void getEventList(boolean isNetworkAvailable, String accessToken, String academicYearId, String roleId) {
        mView.setRefreshing(true);
        if (isNetworkAvailable) {
            Subscription subscription = model.getEventList(new AcademicCalendarModel.GetEventListCallBack() {
                @Override
                public void onSuccess(ArrayList<EventDTO> eventList) {
                    // The list is cached only when it is non-empty and its first item has an id;
                    // an empty list still reaches the view but leaves the cache untouched.
                    if (!eventList.isEmpty() && eventList.get(0).getId() != null) {
                        DatabaseHelper.addEventDTO(eventDTODao, eventList);
                        mView.onGetEventListSuccess(eventList);
                    } else
                        mView.onGetEventListSuccess(eventList);
                }

                @Override
                public void onError(Throwable throwable) {
                    mView.setRefreshing(false);
                    mView.onGetEventListError(throwable.getMessage());
                }

                @Override
                public void onTokenExpired(String message) {
                    mView.setRefreshing(false);
                    mView.showToastMessage(message);
                    mView.onTokenExpired(message);
                }
            }, accessToken, academicYearId, roleId);
            subscriptions.add(subscription);

        } else {
            // Offline fallback: whatever was cached by an earlier successful fetch is shown, and
            // refreshing is stopped before the data is delivered.
            ArrayList<EventDTO> eventList = DatabaseHelper.getAllEvents(eventDTODao);
            mView.setRefreshing(false);
            mView.onGetEventListSuccess(eventList);
        }

    }

    @Override
    public ArrayList<EventDTO> getSelectedMonthEvents(ArrayList<EventDTO> eventList, final int month, final int year) {
        // Filled by the subscriber below, possibly on a computation thread; it is safe to return
        // only because toBlocking waits for the stream to complete.
        final ArrayList<EventDTO> currentMonthEvents = new ArrayList<>();

        Observable.from(eventList)
                .filter(new Func1<EventDTO, Boolean>() {
                    @Override
                    public Boolean call(EventDTO eventDTO) {
                        Log.wtf(TAG, "call: Current Month : " + (month));
                        Log.wtf(TAG, "call: Current Year : " + (year));
                        // The start date is parsed from the server format, then month and year are
                        // extracted. month and year must use the same convention as
                        // getParameterFromDate's Calendar.MONTH and Calendar.YEAR results. An
                        // event whose extracted month is 2 passes only when month is 2 and year
                        // equals its year.
                        int eventMonth = DateUtil.getParameterFromDate(Calendar.MONTH, DateUtil.formatStringDateToDate(eventDTO.getStartDate(), DateUtil.serverDateFormat, DateUtil.YYYY_MM_DD));
                        int eventYear = DateUtil.getParameterFromDate(Calendar.YEAR, DateUtil.formatStringDateToDate(eventDTO.getStartDate(), DateUtil.serverDateFormat, DateUtil.YYYY_MM_DD));
                        Log.wtf(TAG, "call: Event Month : " + (eventMonth));
                        return (month == eventMonth && year == eventYear);

                    }
                })
                .observeOn(Schedulers.computation())
                // Waits for every item, so the list is full when this method returns it.
                .toBlocking()
                .subscribe(new Action1<EventDTO>() {

                    @Override
                    public void call(EventDTO eventDTO) {
                        currentMonthEvents.add(eventDTO);
                    }
                });
        return currentMonthEvents;
    }

    @Override
    public void reloadEventListFragment(int month, int year) {
        mView.reloadEventListFragment(month, year);
    }

    @Override
    public void onCalendarDateSelected(Date date) {
        mView.scrollToSelectedDate(date);
    }

    @Override
    public void onStop() {
        // Cancels pending fetches so that model callbacks no longer reach the view after it stops.
        subscriptions.unsubscribe();
    }
}
