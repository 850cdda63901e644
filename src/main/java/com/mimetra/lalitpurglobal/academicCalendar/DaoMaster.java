/*
 * Defines the greenDAO schema, version 1, for every locally cached entity type, 22 in all. The
 * constructor registers each DAO class, and the resulting configurations are shared by every
 * DaoSession created by newSession. The static createAllTables and dropAllTables cover the same 22
 * DAOs as the constructor, so a new entity has to be added to all three lists. OpenHelper creates
 * the tables when the database file is first made. DevOpenHelper handles any version change by
 * dropping every table and recreating it, which discards all cached data.
 */
package com.mimetra.lalitpurglobal.academicCalendar;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.mimetra.lalitpurglobal.about.AboutDataObjectDao;
import com.mimetra.lalitpurglobal.about.SocialMediaDataObjectDao;
import com.mimetra.lalitpurglobal.about.TabDataObjectDao;
import com.mimetra.lalitpurglobal.classRoutine.ClassRoutineDetailDataObjectDao;
import com.mimetra.lalitpurglobal.classRoutine.RoutineDataObjectDao;
import com.mimetra.lalitpurglobal.examSchedule.ExamRoutineDTODao;
import com.mimetra.lalitpurglobal.examSchedule.ExamRoutineDetailDTODao;
import com.mimetra.lalitpurglobal.examSchedule.GeneralInfoDTODao;
import com.mimetra.lalitpurglobal.login.StudentDataObjectDao;
import com.mimetra.lalitpurglobal.notice.NoticeDataObjectDao;
import com.mimetra.lalitpurglobal.notice.NoticeSentListDataDao;
import com.mimetra.lalitpurglobal.profile.dto.FatherInfoDTODao;
import com.mimetra.lalitpurglobal.profile.dto.MotherInfoDTODao;
import com.mimetra.lalitpurglobal.profile.dto.ParentInfoDTODao;
import com.mimetra.lalitpurglobal.profile.dto.StudentDetailedProfileDTODao;
import com.mimetra.lalitpurglobal.profile.dto.StudentInfoDTODao;
import com.mimetra.lalitpurglobal.reportCard.marksEntry.FilterHeader.model.CsaDescriptorDao;
import com.mimetra.lalitpurglobal.reportCard.marksEntry.FilterHeader.model.ExamDao;
import com.mimetra.lalitpurglobal.reportCard.marksEntry.FilterHeader.model.GradeDao;
import com.mimetra.lalitpurglobal.reportCard.marksEntry.FilterHeader.model.SectionDao;
import com.mimetra.lalitpurglobal.reportCard.marksEntry.FilterHeader.model.SubjectDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the DaoMaster base class and to the open helpers; raising it makes SQLite
     * call onUpgrade on existing databases, which with DevOpenHelper wipes every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        EventDTODao.createTable(db, ifNotExists);
        SocialMediaDataObjectDao.createTable(db, ifNotExists);
        TabDataObjectDao.createTable(db, ifNotExists);
        AboutDataObjectDao.createTable(db, ifNotExists);
        StudentInfoDTODao.createTable(db, ifNotExists);
        FatherInfoDTODao.createTable(db, ifNotExists);
        StudentDetailedProfileDTODao.createTable(db, ifNotExists);
        MotherInfoDTODao.createTable(db, ifNotExists);
        ParentInfoDTODao.createTable(db, ifNotExists);
        ExamRoutineDTODao.createTable(db, ifNotExists);
        ExamRoutineDetailDTODao.createTable(db, ifNotExists);
        GeneralInfoDTODao.createTable(db, ifNotExists);
        RoutineDataObjectDao.createTable(db, ifNotExists);
        ClassRoutineDetailDataObjectDao.createTable(db, ifNotExists);
        StudentDataObjectDao.createTable(db, ifNotExists);
        ExamDao.createTable(db, ifNotExists);
        SubjectDao.createTable(db, ifNotExists);
        CsaDescriptorDao.createTable(db, ifNotExists);
        SectionDao.createTable(db, ifNotExists);
        GradeDao.createTable(db, ifNotExists);
        NoticeDataObjectDao.createTable(db, ifNotExists);
        NoticeSentListDataDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        EventDTODao.dropTable(db, ifExists);
        SocialMediaDataObjectDao.dropTable(db, ifExists);
        TabDataObjectDao.dropTable(db, ifExists);
        AboutDataObjectDao.dropTable(db, ifExists);
        StudentInfoDTODao.dropTable(db, ifExists);
        FatherInfoDTODao.dropTable(db, ifExists);
        StudentDetailedProfileDTODao.dropTable(db, ifExists);
        MotherInfoDTODao.dropTable(db, ifExists);
        ParentInfoDTODao.dropTable(db, ifExists);
        ExamRoutineDTODao.dropTable(db, ifExists);
        ExamRoutineDetailDTODao.dropTable(db, ifExists);
        GeneralInfoDTODao.dropTable(db, ifExists);
        RoutineDataObjectDao.dropTable(db, ifExists);
        ClassRoutineDetailDataObjectDao.dropTable(db, ifExists);
        StudentDataObjectDao.dropTable(db, ifExists);
        ExamDao.dropTable(db, ifExists);
        SubjectDao.dropTable(db, ifExists);
        CsaDescriptorDao.dropTable(db, ifExists);
        SectionDao.dropTable(db, ifExists);
        GradeDao.dropTable(db, ifExists);
        NoticeDataObjectDao.dropTable(db, ifExists);
        NoticeSentListDataDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new DevOpenHelper and opens the database writable, creating or
        // upgrading it as needed before the session is returned.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the platform database in greenDAO's Database interface so that both constructors share
     * one path.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registerDaoClass call builds a DAO configuration into daoConfigMap; sessions read
        // only DAOs registered here, so a class missing from this list has no DAO in any session.
        super(db, SCHEMA_VERSION);
        registerDaoClass(EventDTODao.class);
        registerDaoClass(SocialMediaDataObjectDao.class);
        registerDaoClass(TabDataObjectDao.class);
        registerDaoClass(AboutDataObjectDao.class);
        registerDaoClass(StudentInfoDTODao.class);
        registerDaoClass(FatherInfoDTODao.class);
        registerDaoClass(StudentDetailedProfileDTODao.class);
        registerDaoClass(MotherInfoDTODao.class);
        registerDaoClass(ParentInfoDTODao.class);
        registerDaoClass(ExamRoutineDTODao.class);
        registerDaoClass(ExamRoutineDetailDTODao.class);
        registerDaoClass(GeneralInfoDTODao.class);
        registerDaoClass(RoutineDataObjectDao.class);
        registerDaoClass(ClassRoutineDetailDataObjectDao.class);
        registerDaoClass(StudentDataObjectDao.class);
        registerDaoClass(ExamDao.class);
        registerDaoClass(SubjectDao.class);
        registerDaoClass(CsaDescriptorDao.class);
        registerDaoClass(SectionDao.class);
        registerDaoClass(GradeDao.class);
        registerDaoClass(NoticeDataObjectDao.class);
        registerDaoClass(NoticeSentListDataDao.class);
    }
    
    public DaoSession newSession() {
        // Session scope caches entities per session, so loading the same row twice through one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * Lets callers choose the identity scope, for example IdentityScopeType.None to skip the
     * per-session entity cache.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link android.database.sqlite.SQLiteOpenHelper#onCreate(SQLiteDatabase)}
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // Supplying SCHEMA_VERSION lets SQLiteOpenHelper compare it with the version stored in
            // the file and decide between onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Tables are created without IF NOT EXISTS because onCreate runs only for a database
            // that has no tables yet.
            createAllTables(db, false);
        }
    }
    
    /** 
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping must come first: calling onCreate afterwards recreates all 22 tables empty,
            // at the current schema, instead of migrating the old rows.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
