import org.greenrobot.greendao.generator.DaoGenerator;
import org.greenrobot.greendao.generator.Entity;
import org.greenrobot.greendao.generator.Schema;

/**
 * greenDAO schema of the local database (version 1), run at build time: it generates each entity
 * and its DAO into the folder given as the first argument, in the entity's own package. The DAO
 * package is academicCalendar, where the committed DaoMaster and DaoSession live.
 */
public class DaoSchema {

    public static void main(String[] args) throws Exception {
        String app = "com.mimetra.lalitpurglobal.";
        Schema schema = new Schema(1, app + "academicCalendar");
        String[] entities = {"academicCalendar.EventDTO", "about.SocialMediaDataObject",
                "about.TabDataObject", "about.AboutDataObject", "profile.dto.StudentInfoDTO",
                "profile.dto.FatherInfoDTO", "profile.dto.StudentDetailedProfileDTO",
                "profile.dto.MotherInfoDTO", "profile.dto.ParentInfoDTO",
                "examSchedule.ExamRoutineDTO", "examSchedule.ExamRoutineDetailDTO",
                "examSchedule.GeneralInfoDTO", "classRoutine.RoutineDataObject",
                "classRoutine.ClassRoutineDetailDataObject", "login.StudentDataObject",
                "reportCard.marksEntry.FilterHeader.model.Exam",
                "reportCard.marksEntry.FilterHeader.model.Subject",
                "reportCard.marksEntry.FilterHeader.model.CsaDescriptor",
                "reportCard.marksEntry.FilterHeader.model.Section",
                "reportCard.marksEntry.FilterHeader.model.Grade", "notice.NoticeDataObject",
                "notice.NoticeSentListData"};
        for (String name : entities) {
            int dot = name.lastIndexOf('.');
            Entity entity = schema.addEntity(name.substring(dot + 1));
            String javaPackage = app + name.substring(0, dot);
            entity.setJavaPackage(javaPackage);
            entity.setJavaPackageDao(javaPackage);
            entity.addIdProperty();
            if (entity.getClassName().equals("EventDTO")) {
                entity.addStringProperty("title");
                entity.addStringProperty("startDate");
            }
        }
        new DaoGenerator().generateAll(schema, args[0]);
    }
}
