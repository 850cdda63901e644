/*
 * Builds one database session that owns a data-access object for each of twenty-two stored entity
 * types, drawn from the calendar, about, profile, exam, class routine, login, report-card and
 * notice packages. The constructor takes a shared map of per-DAO configurations, copies each
 * entry, gives the copy an identity scope of the requested type, builds the DAO on that copy and
 * registers it under its entity class with the greenDAO base session. Callers then reach the typed
 * DAOs through the getters, or use the base session's generic methods, which look the DAO up by
 * entity class. clear() empties the identity scope of every copied configuration, dropping cached
 * entity instances without touching stored rows.
 */
package com.mimetra.lalitpurglobal.academicCalendar;

import com.mimetra.lalitpurglobal.about.AboutDataObject;
import com.mimetra.lalitpurglobal.about.AboutDataObjectDao;
import com.mimetra.lalitpurglobal.about.SocialMediaDataObject;
import com.mimetra.lalitpurglobal.about.SocialMediaDataObjectDao;
import com.mimetra.lalitpurglobal.about.TabDataObject;
import com.mimetra.lalitpurglobal.about.TabDataObjectDao;
import com.mimetra.lalitpurglobal.classRoutine.ClassRoutineDetailDataObject;
import com.mimetra.lalitpurglobal.classRoutine.ClassRoutineDetailDataObjectDao;
import com.mimetra.lalitpurglobal.classRoutine.RoutineDataObject;
import com.mimetra.lalitpurglobal.classRoutine.RoutineDataObjectDao;
import com.mimetra.lalitpurglobal.examSchedule.ExamRoutineDTO;
import com.mimetra.lalitpurglobal.examSchedule.ExamRoutineDTODao;
import com.mimetra.lalitpurglobal.examSchedule.ExamRoutineDetailDTO;
import com.mimetra.lalitpurglobal.examSchedule.ExamRoutineDetailDTODao;
import com.mimetra.lalitpurglobal.examSchedule.GeneralInfoDTO;
import com.mimetra.lalitpurglobal.examSchedule.GeneralInfoDTODao;
import com.mimetra.lalitpurglobal.login.StudentDataObject;
import com.mimetra.lalitpurglobal.login.StudentDataObjectDao;
import com.mimetra.lalitpurglobal.notice.NoticeDataObject;
import com.mimetra.lalitpurglobal.notice.NoticeDataObjectDao;
import com.mimetra.lalitpurglobal.notice.NoticeSentListData;
import com.mimetra.lalitpurglobal.notice.NoticeSentListDataDao;
import com.mimetra.lalitpurglobal.profile.dto.FatherInfoDTO;
import com.mimetra.lalitpurglobal.profile.dto.FatherInfoDTODao;
import com.mimetra.lalitpurglobal.profile.dto.MotherInfoDTO;
import com.mimetra.lalitpurglobal.profile.dto.MotherInfoDTODao;
import com.mimetra.lalitpurglobal.profile.dto.ParentInfoDTO;
import com.mimetra.lalitpurglobal.profile.dto.ParentInfoDTODao;
import com.mimetra.lalitpurglobal.profile.dto.StudentDetailedProfileDTO;
import com.mimetra.lalitpurglobal.profile.dto.StudentDetailedProfileDTODao;
import com.mimetra.lalitpurglobal.profile.dto.StudentInfoDTO;
import com.mimetra.lalitpurglobal.profile.dto.StudentInfoDTODao;
import com.mimetra.lalitpurglobal.reportCard.marksEntry.FilterHeader.model.CsaDescriptor;
import com.mimetra.lalitpurglobal.reportCard.marksEntry.FilterHeader.model.CsaDescriptorDao;
import com.mimetra.lalitpurglobal.reportCard.marksEntry.FilterHeader.model.Exam;
import com.mimetra.lalitpurglobal.reportCard.marksEntry.FilterHeader.model.ExamDao;
import com.mimetra.lalitpurglobal.reportCard.marksEntry.FilterHeader.model.Grade;
import com.mimetra.lalitpurglobal.reportCard.marksEntry.FilterHeader.model.GradeDao;
import com.mimetra.lalitpurglobal.reportCard.marksEntry.FilterHeader.model.Section;
import com.mimetra.lalitpurglobal.reportCard.marksEntry.FilterHeader.model.SectionDao;
import com.mimetra.lalitpurglobal.reportCard.marksEntry.FilterHeader.model.Subject;
import com.mimetra.lalitpurglobal.reportCard.marksEntry.FilterHeader.model.SubjectDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The greenDAO base class keeps the database handle and the entity-class-to-DAO map that
 * registerDao fills. Because every configuration here is a private copy, two sessions built from
 * the same map keep separate caches, so one row loaded in each session gives two different
 * objects.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the shared configurations, one per DAO below and paired with it by
     * name. Only the constructor, which sets up their identity scopes, and clear(), which empties
     * them, touch these directly; adding an entity needs a field here, in the constructor and in
     * clear().
     */
    private final DaoConfig eventDTODaoConfig;
    private final DaoConfig socialMediaDataObjectDaoConfig;
    private final DaoConfig tabDataObjectDaoConfig;
    private final DaoConfig aboutDataObjectDaoConfig;
    private final DaoConfig studentInfoDTODaoConfig;
    private final DaoConfig fatherInfoDTODaoConfig;
    private final DaoConfig studentDetailedProfileDTODaoConfig;
    private final DaoConfig motherInfoDTODaoConfig;
    private final DaoConfig parentInfoDTODaoConfig;
    private final DaoConfig examRoutineDTODaoConfig;
    private final DaoConfig examRoutineDetailDTODaoConfig;
    private final DaoConfig generalInfoDTODaoConfig;
    private final DaoConfig routineDataObjectDaoConfig;
    private final DaoConfig classRoutineDetailDataObjectDaoConfig;
    private final DaoConfig studentDataObjectDaoConfig;
    private final DaoConfig examDaoConfig;
    private final DaoConfig subjectDaoConfig;
    private final DaoConfig csaDescriptorDaoConfig;
    private final DaoConfig sectionDaoConfig;
    private final DaoConfig gradeDaoConfig;
    private final DaoConfig noticeDataObjectDaoConfig;
    private final DaoConfig noticeSentListDataDaoConfig;

    /**
     * One DAO per entity type, built once in the constructor. The same instance is registered with
     * the base session and handed out by its getter, so both routes share one cache.
     */
    private final EventDTODao eventDTODao;
    private final SocialMediaDataObjectDao socialMediaDataObjectDao;
    private final TabDataObjectDao tabDataObjectDao;
    private final AboutDataObjectDao aboutDataObjectDao;
    private final StudentInfoDTODao studentInfoDTODao;
    private final FatherInfoDTODao fatherInfoDTODao;
    private final StudentDetailedProfileDTODao studentDetailedProfileDTODao;
    private final MotherInfoDTODao motherInfoDTODao;
    private final ParentInfoDTODao parentInfoDTODao;
    private final ExamRoutineDTODao examRoutineDTODao;
    private final ExamRoutineDetailDTODao examRoutineDetailDTODao;
    private final GeneralInfoDTODao generalInfoDTODao;
    private final RoutineDataObjectDao routineDataObjectDao;
    private final ClassRoutineDetailDataObjectDao classRoutineDetailDataObjectDao;
    private final StudentDataObjectDao studentDataObjectDao;
    private final ExamDao examDao;
    private final SubjectDao subjectDao;
    private final CsaDescriptorDao csaDescriptorDao;
    private final SectionDao sectionDao;
    private final GradeDao gradeDao;
    private final NoticeDataObjectDao noticeDataObjectDao;
    private final NoticeSentListDataDao noticeSentListDataDao;

    /**
     * Precondition: daoConfigMap must hold an entry keyed by each of the twenty-two DAO classes
     * used below. A missing key makes get return null, and the clone() call on it throws
     * NullPointerException, so the session cannot be built at all. The IdentityScopeType applies
     * to all twenty-two DAOs alike.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session before any DAO exists, since the base class's
        // generic operations work against it.
        super(db);

        // Cloning keeps initIdentityScope from altering the shared map entry; without it, sessions
        // built from one map would share a single cache, and clear() in one would drop the other's
        // objects. With IdentityScopeType.Session, loading the same key twice returns the same
        // object until the scope is cleared; with None, each load builds a new object.
        eventDTODaoConfig = daoConfigMap.get(EventDTODao.class).clone();
        eventDTODaoConfig.initIdentityScope(type);

        socialMediaDataObjectDaoConfig = daoConfigMap.get(SocialMediaDataObjectDao.class).clone();
        socialMediaDataObjectDaoConfig.initIdentityScope(type);

        tabDataObjectDaoConfig = daoConfigMap.get(TabDataObjectDao.class).clone();
        tabDataObjectDaoConfig.initIdentityScope(type);

        aboutDataObjectDaoConfig = daoConfigMap.get(AboutDataObjectDao.class).clone();
        aboutDataObjectDaoConfig.initIdentityScope(type);

        studentInfoDTODaoConfig = daoConfigMap.get(StudentInfoDTODao.class).clone();
        studentInfoDTODaoConfig.initIdentityScope(type);

        fatherInfoDTODaoConfig = daoConfigMap.get(FatherInfoDTODao.class).clone();
        fatherInfoDTODaoConfig.initIdentityScope(type);

        // Same clone-then-scope step as above; the call is only wrapped across two lines because
        // of its length.
        studentDetailedProfileDTODaoConfig = daoConfigMap.get(StudentDetailedProfileDTODao.class)
                .clone();
        studentDetailedProfileDTODaoConfig.initIdentityScope(type);

        motherInfoDTODaoConfig = daoConfigMap.get(MotherInfoDTODao.class).clone();
        motherInfoDTODaoConfig.initIdentityScope(type);

        parentInfoDTODaoConfig = daoConfigMap.get(ParentInfoDTODao.class).clone();
        parentInfoDTODaoConfig.initIdentityScope(type);

        examRoutineDTODaoConfig = daoConfigMap.get(ExamRoutineDTODao.class).clone();
        examRoutineDTODaoConfig.initIdentityScope(type);

        examRoutineDetailDTODaoConfig = daoConfigMap.get(ExamRoutineDetailDTODao.class).clone();
        examRoutineDetailDTODaoConfig.initIdentityScope(type);

        generalInfoDTODaoConfig = daoConfigMap.get(GeneralInfoDTODao.class).clone();
        generalInfoDTODaoConfig.initIdentityScope(type);

        routineDataObjectDaoConfig = daoConfigMap.get(RoutineDataObjectDao.class).clone();
        routineDataObjectDaoConfig.initIdentityScope(type);

        // Same clone-then-scope step, split across lines for length only; the map key is still the
        // DAO class, not the entity class.
        classRoutineDetailDataObjectDaoConfig = daoConfigMap.get
                (ClassRoutineDetailDataObjectDao.class).clone();
        classRoutineDetailDataObjectDaoConfig.initIdentityScope(type);

        studentDataObjectDaoConfig = daoConfigMap.get(StudentDataObjectDao.class).clone();
        studentDataObjectDaoConfig.initIdentityScope(type);

        examDaoConfig = daoConfigMap.get(ExamDao.class).clone();
        examDaoConfig.initIdentityScope(type);

        subjectDaoConfig = daoConfigMap.get(SubjectDao.class).clone();
        subjectDaoConfig.initIdentityScope(type);

        csaDescriptorDaoConfig = daoConfigMap.get(CsaDescriptorDao.class).clone();
        csaDescriptorDaoConfig.initIdentityScope(type);

        sectionDaoConfig = daoConfigMap.get(SectionDao.class).clone();
        sectionDaoConfig.initIdentityScope(type);

        gradeDaoConfig = daoConfigMap.get(GradeDao.class).clone();
        gradeDaoConfig.initIdentityScope(type);

        noticeDataObjectDaoConfig = daoConfigMap.get(NoticeDataObjectDao.class).clone();
        noticeDataObjectDaoConfig.initIdentityScope(type);

        noticeSentListDataDaoConfig = daoConfigMap.get(NoticeSentListDataDao.class).clone();
        noticeSentListDataDaoConfig.initIdentityScope(type);

        // DAOs are built only after every configuration has its scope, because a greenDAO DAO
        // takes the identity scope from its configuration when it is constructed; reordering these
        // steps would leave the DAOs without the cache. Passing this binds each DAO to its owning
        // session.
        eventDTODao = new EventDTODao(eventDTODaoConfig, this);
        socialMediaDataObjectDao = new SocialMediaDataObjectDao(socialMediaDataObjectDaoConfig,
                this);
        tabDataObjectDao = new TabDataObjectDao(tabDataObjectDaoConfig, this);
        aboutDataObjectDao = new AboutDataObjectDao(aboutDataObjectDaoConfig, this);
        studentInfoDTODao = new StudentInfoDTODao(studentInfoDTODaoConfig, this);
        fatherInfoDTODao = new FatherInfoDTODao(fatherInfoDTODaoConfig, this);
        studentDetailedProfileDTODao = new StudentDetailedProfileDTODao
                (studentDetailedProfileDTODaoConfig, this);
        motherInfoDTODao = new MotherInfoDTODao(motherInfoDTODaoConfig, this);
        parentInfoDTODao = new ParentInfoDTODao(parentInfoDTODaoConfig, this);
        examRoutineDTODao = new ExamRoutineDTODao(examRoutineDTODaoConfig, this);
        // Each DAO receives the configuration copy with the matching name; passing the wrong copy
        // would bind it to another table's metadata and cache.
        examRoutineDetailDTODao = new ExamRoutineDetailDTODao(examRoutineDetailDTODaoConfig, this);
        generalInfoDTODao = new GeneralInfoDTODao(generalInfoDTODaoConfig, this);
        routineDataObjectDao = new RoutineDataObjectDao(routineDataObjectDaoConfig, this);
        classRoutineDetailDataObjectDao = new ClassRoutineDetailDataObjectDao
                (classRoutineDetailDataObjectDaoConfig, this);
        studentDataObjectDao = new StudentDataObjectDao(studentDataObjectDaoConfig, this);
        examDao = new ExamDao(examDaoConfig, this);
        subjectDao = new SubjectDao(subjectDaoConfig, this);
        csaDescriptorDao = new CsaDescriptorDao(csaDescriptorDaoConfig, this);
        sectionDao = new SectionDao(sectionDaoConfig, this);
        gradeDao = new GradeDao(gradeDaoConfig, this);
        noticeDataObjectDao = new NoticeDataObjectDao(noticeDataObjectDaoConfig, this);
        noticeSentListDataDao = new NoticeSentListDataDao(noticeSentListDataDaoConfig, this);

        // Registration keys are entity classes, unlike daoConfigMap, which is keyed by DAO
        // classes. Generic session calls such as insert(entity) find their DAO from the entity's
        // class, so an entity type left out here fails there even though its typed getter still
        // works.
        registerDao(EventDTO.class, eventDTODao);
        registerDao(SocialMediaDataObject.class, socialMediaDataObjectDao);
        registerDao(TabDataObject.class, tabDataObjectDao);
        registerDao(AboutDataObject.class, aboutDataObjectDao);
        registerDao(StudentInfoDTO.class, studentInfoDTODao);
        registerDao(FatherInfoDTO.class, fatherInfoDTODao);
        registerDao(StudentDetailedProfileDTO.class, studentDetailedProfileDTODao);
        registerDao(MotherInfoDTO.class, motherInfoDTODao);
        registerDao(ParentInfoDTO.class, parentInfoDTODao);
        registerDao(ExamRoutineDTO.class, examRoutineDTODao);
        registerDao(ExamRoutineDetailDTO.class, examRoutineDetailDTODao);
        registerDao(GeneralInfoDTO.class, generalInfoDTODao);
        registerDao(RoutineDataObject.class, routineDataObjectDao);
        registerDao(ClassRoutineDetailDataObject.class, classRoutineDetailDataObjectDao);
        registerDao(StudentDataObject.class, studentDataObjectDao);
        // The report-card filter entities are registered the same way as the others; their short
        // class names are the map keys, so each must stay unique among the registered entity
        // classes.
        registerDao(Exam.class, examDao);
        registerDao(Subject.class, subjectDao);
        registerDao(CsaDescriptor.class, csaDescriptorDao);
        registerDao(Section.class, sectionDao);
        registerDao(Grade.class, gradeDao);
        registerDao(NoticeDataObject.class, noticeDataObjectDao);
        registerDao(NoticeSentListData.class, noticeSentListDataDao);
    }

    /**
     * Drops every cached entity instance across all twenty-two configurations, so later loads read
     * current rows from the database instead of returning objects held from earlier loads. Nothing
     * is deleted or written; entity objects callers still hold stay usable, but they are no longer
     * the instances a new load of the same key returns. Each new DAO's configuration needs a line
     * here too, or its cache survives clear().
     */
    public void clear() {
        eventDTODaoConfig.clearIdentityScope();
        socialMediaDataObjectDaoConfig.clearIdentityScope();
        tabDataObjectDaoConfig.clearIdentityScope();
        aboutDataObjectDaoConfig.clearIdentityScope();
        studentInfoDTODaoConfig.clearIdentityScope();
        fatherInfoDTODaoConfig.clearIdentityScope();
        studentDetailedProfileDTODaoConfig.clearIdentityScope();
        motherInfoDTODaoConfig.clearIdentityScope();
        parentInfoDTODaoConfig.clearIdentityScope();
        examRoutineDTODaoConfig.clearIdentityScope();
        examRoutineDetailDTODaoConfig.clearIdentityScope();
        generalInfoDTODaoConfig.clearIdentityScope();
        routineDataObjectDaoConfig.clearIdentityScope();
        classRoutineDetailDataObjectDaoConfig.clearIdentityScope();
        studentDataObjectDaoConfig.clearIdentityScope();
        examDaoConfig.clearIdentityScope();
        subjectDaoConfig.clearIdentityScope();
        csaDescriptorDaoConfig.clearIdentityScope();
        sectionDaoConfig.clearIdentityScope();
        gradeDaoConfig.clearIdentityScope();
        noticeDataObjectDaoConfig.clearIdentityScope();
        noticeSentListDataDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, never a new one, so repeated calls
     * share one identity scope and any cached instances.
     */
    public EventDTODao getEventDTODao() {
        return eventDTODao;
    }

    public SocialMediaDataObjectDao getSocialMediaDataObjectDao() {
        return socialMediaDataObjectDao;
    }

    public TabDataObjectDao getTabDataObjectDao() {
        return tabDataObjectDao;
    }

    public AboutDataObjectDao getAboutDataObjectDao() {
        return aboutDataObjectDao;
    }

    /**
     * The profile DAOs (student, father, mother, parent, detailed profile) each have their own
     * configuration and cache; clearing goes through clear(), not through one DAO.
     */
    public StudentInfoDTODao getStudentInfoDTODao() {
        return studentInfoDTODao;
    }

    public FatherInfoDTODao getFatherInfoDTODao() {
        return fatherInfoDTODao;
    }

    public StudentDetailedProfileDTODao getStudentDetailedProfileDTODao() {
        return studentDetailedProfileDTODao;
    }

    public MotherInfoDTODao getMotherInfoDTODao() {
        return motherInfoDTODao;
    }

    public ParentInfoDTODao getParentInfoDTODao() {
        return parentInfoDTODao;
    }

    /**
     * Exam routine headers, their details and the general info each have a separate DAO; any link
     * between them is handled by the entity classes, not by this session.
     */
    public ExamRoutineDTODao getExamRoutineDTODao() {
        return examRoutineDTODao;
    }

    public ExamRoutineDetailDTODao getExamRoutineDetailDTODao() {
        return examRoutineDetailDTODao;
    }

    public GeneralInfoDTODao getGeneralInfoDTODao() {
        return generalInfoDTODao;
    }

    public RoutineDataObjectDao getRoutineDataObjectDao() {
        return routineDataObjectDao;
    }

    public ClassRoutineDetailDataObjectDao getClassRoutineDetailDataObjectDao() {
        return classRoutineDetailDataObjectDao;
    }

    public StudentDataObjectDao getStudentDataObjectDao() {
        return studentDataObjectDao;
    }

    /**
     * The report-card filter DAOs for exam, subject, descriptor, section and grade follow the same
     * pattern as the rest and are bound to this session's scopes.
     */
    public ExamDao getExamDao() {
        return examDao;
    }

    public SubjectDao getSubjectDao() {
        return subjectDao;
    }

    public CsaDescriptorDao getCsaDescriptorDao() {
        return csaDescriptorDao;
    }

    public SectionDao getSectionDao() {
        return sectionDao;
    }

    public GradeDao getGradeDao() {
        return gradeDao;
    }

    public NoticeDataObjectDao getNoticeDataObjectDao() {
        return noticeDataObjectDao;
    }

    /**
     * The last getter, paired with the last field, configuration and registration; a new entity
     * type needs its own getter added in the same way.
     */
    public NoticeSentListDataDao getNoticeSentListDataDao() {
        return noticeSentListDataDao;
    }
}
