/*
 * Fetches the calendar's events through the Retrofit WebService on an I/O thread and reports the
 * outcome to a GetEventListCallBack on the main thread. A 401 is reported as an expired token,
 * with the server's message; other failures go to onError. The returned Subscription lets the
 * caller cancel the request.
 */
package com.mimetra.lalitpurglobal.academicCalendar;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.mimetra.lalitpurglobal.api.WebService;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AcademicCalendarModel {

    private WebService webService;
    private Retrofit retrofit;

    public AcademicCalendarModel(WebService webService, Retrofit retrofit) {
        this.webService = webService;
        this.retrofit = retrofit;
    }

    public interface GetEventListCallBack {
        void onSuccess(ArrayList<EventDTO> eventList);

        void onError(Throwable throwable);

        void onTokenExpired(String message);
    }

    /** Asks the server off the main thread; the callback runs on the main thread. */
    public Subscription getEventList(final GetEventListCallBack callBack, String accessToken, String academicYearId, String roleId) {
        // Results reach the UI thread by posting through a Handler on the main Looper;
        // Schedulers.from turns its post into an executor.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return webService.getEventList(accessToken, academicYearId, roleId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(mainHandler::post))
                .subscribe(new Action1<ArrayList<EventDTO>>() {
                    @Override
                    public void call(ArrayList<EventDTO> eventList) {
                        callBack.onSuccess(eventList);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Other HTTP codes and network errors go to onError; for a 500 the message
                        // reads "HTTP 500 Server Error".
                        if (throwable instanceof HttpException && ((HttpException) throwable).code() == 401) {
                            callBack.onTokenExpired(getErrorMessage((HttpException) throwable));
                        } else {
                            callBack.onError(throwable);
                        }
                    }
                });
    }

    /** The "message" of an error body, read with the Retrofit's converter. */
    private String getErrorMessage(HttpException exception) {
        try {
            // The error body is parsed with the Gson converter this Retrofit instance was built
            // with.
            JsonObject body = retrofit.<JsonObject>responseBodyConverter(JsonObject.class, new Annotation[0])
                    .convert(exception.response().errorBody());
            return body.get("message").getAsString();
        } catch (Exception e) {
            // Any failure here (no body, a body that is not JSON, no "message" field) falls back
            // to the exception's HTTP status message.
            return exception.message();
        }
    }
}
