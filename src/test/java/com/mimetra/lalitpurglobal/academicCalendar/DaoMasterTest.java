/*
 * Checks the greenDAO master and session on a "test-db" database: the set of tables, the session's
 * identity cache, and what an upgrade through DevOpenHelper does to stored rows.
 */
package com.mimetra.lalitpurglobal.academicCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.greenrobot.greendao.AbstractDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoMasterTest {

    private final DaoSession session = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), "test-db");

    private void assertAllTablesEmpty() {
        // There are 22 DAOs, one for each entity the schema generates, and each table is expected
        // to be empty.
        assertEquals(22, session.getAllDaos().size());
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            assertEquals(dao.getTablename(), 0, dao.count());
        }
    }

    @Test
    public void newDevSessionCreatesEveryTable() {
        assertAllTablesEmpty();
    }

    @Test
    public void eventLoadsBackThroughTheSessionsIdentityScope() {
        EventDTO event = new EventDTO(7L, "Sports day", "2026-03-05T10:00:00");
        session.getEventDTODao().insert(event);
        // While the entity is cached, load gives back the very instance that was inserted.
        assertSame(event, session.getEventDTODao().load(7L));

        // clear empties the identity cache, so the next load builds a new object from the stored
        // row.
        session.clear();
        EventDTO reloaded = session.getEventDTODao().load(7L);
        assertNotSame(event, reloaded);
        assertEquals("Sports day", reloaded.getTitle());
        assertEquals("2026-03-05T10:00:00", reloaded.getStartDate());
    }

    @Test
    public void devOpenHelperUpgradeRecreatesEmptyTables() {
        session.getEventDTODao().insert(new EventDTO(1L, "Exam", "2026-03-05T10:00:00"));
        // An upgrade from version 1 to 2 through DevOpenHelper drops and recreates every table,
        // losing the inserted event.
        new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "test-db")
                .onUpgrade(session.getDatabase(), 1, 2);
        assertAllTablesEmpty();
    }
}
