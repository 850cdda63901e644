/*
 * Splits the academic calendar screen into a View that shows and a Listener that decides. The
 * View's onCreate drives the Listener, which answers through the View's methods. User actions such
 * as refresh, switching modes and picking a date go back to the Listener.
 */
package com.mimetra.lalitpurglobal.academicCalendar;

import java.util.ArrayList;
import java.util.Date;

/** The academic calendar screen: the View shows, the Listener (the presenter) decides. */
public interface AcademicCalendarContract {

    interface View {
        void setListener(Listener listener);

        void initView();

        void setSharePreferenceData(boolean isFirstTime);

        void setData(String academicYearId, String gradeId, String roleId, String accessToken);

        void setRefreshing(boolean refreshing);

        void onGetEventListSuccess(ArrayList<EventDTO> eventList);

        void onGetEventListError(String message);

        void showToastMessage(String message);

        void onTokenExpired(String message);

        void loadEventCalendarFragment(ArrayList<EventDTO> eventList);

        void loadEventListFragment(ArrayList<EventDTO> eventList);

        void reloadEventListFragment(int month, int year);

        void scrollToSelectedDate(Date date);
    }

    interface Listener {
        void getData();

        String getRoleId(String role);

        void isFirstTime();

        void initView();

        void loadEventCalendarFragment(ArrayList<EventDTO> eventList);

        void loadEventListFragment(ArrayList<EventDTO> eventList);

        void getEventList(boolean isNetworkAvailable, String accessToken, String academicYearId, String roleId);

        /**
         * Filters the given events to one month. month is 0-based, as Calendar.MONTH and
         * CalendarView give it, so 2 with 2026 means March 2026.
         */
        ArrayList<EventDTO> getSelectedMonthEvents(ArrayList<EventDTO> eventList, int month, int year);

        void reloadEventListFragment(int month, int year);

        void onCalendarDateSelected(Date date);

        /**
         * Called from the activity's onDestroy, before the activity itself is destroyed.
         */
        void onStop();
    }
}
