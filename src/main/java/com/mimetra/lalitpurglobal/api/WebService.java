package com.mimetra.lalitpurglobal.api;

import com.mimetra.lalitpurglobal.academicCalendar.EventDTO;

import java.util.ArrayList;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import rx.Observable;

/** The school server's API, relative to the BASE_URL setting. */
public interface WebService {

    /** The academic calendar's events of an academic year that a role sees. */
    @GET("api/academic-calendar/events")
    Observable<ArrayList<EventDTO>> getEventList(@Header("Authorization") String accessToken,
                                                @Query("academicYearId") String academicYearId,
                                                @Query("roleId") String roleId);
}
