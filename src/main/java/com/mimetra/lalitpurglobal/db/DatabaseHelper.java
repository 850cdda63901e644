package com.mimetra.lalitpurglobal.db;

import com.mimetra.lalitpurglobal.academicCalendar.EventDTO;
import com.mimetra.lalitpurglobal.academicCalendar.EventDTODao;

import java.util.ArrayList;

public class DatabaseHelper {

    /** Stores the events in one transaction; a stored event with the same id is replaced. */
    public static void addEventDTO(EventDTODao eventDTODao, ArrayList<EventDTO> eventList) {
        eventDTODao.insertOrReplaceInTx(eventList);
    }

    public static ArrayList<EventDTO> getAllEvents(EventDTODao eventDTODao) {
        return new ArrayList<>(eventDTODao.loadAll());
    }
}
