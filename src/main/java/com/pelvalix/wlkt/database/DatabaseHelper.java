/*
 * Owns the app's SQLite database "wlkt.db" through OrmLite, handed out as one lazily built,
 * process-wide helper whose DAOs the rest of the data layer borrows. A fresh install builds every
 * table from its bean class in onCreate. An existing install runs onUpgrade instead, whose
 * fall-through switch applies each migration step from the stored version up to sVersion, in
 * order. The migrations mix raw ALTER TABLE statements, table creation and one data move that
 * splits remark bytes out of answer JSON into their own table. A schema change therefore needs the
 * table in onCreate, a new upgrade case and a raised sVersion together.
 */
package com.pelvalix.wlkt.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.bean.AnswerDataInfoBean;
import com.pelvalix.wlkt.bean.AnswerRemarkInfoBean;
import com.pelvalix.wlkt.database.bean.AnswerDataSourcesBean;
import com.pelvalix.wlkt.database.bean.AnswerRemarkDataInfoBean;
import com.pelvalix.wlkt.database.bean.AnswerUpdateTimeBean;
import com.pelvalix.wlkt.database.bean.AssignmentChapterRelationBean;
import com.pelvalix.wlkt.database.bean.AssignmentInfoBean;
import com.pelvalix.wlkt.database.bean.AssignmentQuestionRelationBean;
import com.pelvalix.wlkt.database.bean.ChapterListBean;
import com.pelvalix.wlkt.database.bean.ChapterTreeSignBean;
import com.pelvalix.wlkt.database.bean.ClassroomRecordBean;
import com.pelvalix.wlkt.database.bean.CollectionBean;
import com.pelvalix.wlkt.database.bean.ErrorOrCollectionBean;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;
import com.pelvalix.wlkt.database.bean.HomeworkInfoBean;
import com.pelvalix.wlkt.database.bean.MessageBean;
import com.pelvalix.wlkt.database.bean.MicroCoursewareAnswerBean;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;
import com.pelvalix.wlkt.database.bean.MicroCoursewareLogBean;
import com.pelvalix.wlkt.database.bean.NoteBean;
import com.pelvalix.wlkt.database.bean.NoteDetailBean;
import com.pelvalix.wlkt.database.bean.PenBean;
import com.pelvalix.wlkt.database.bean.PenOneStrokeBean;
import com.pelvalix.wlkt.database.bean.QuestionAnswerIdBean;
import com.pelvalix.wlkt.database.bean.QuestionBean;
import com.pelvalix.wlkt.database.bean.QuestionPathBean;
import com.pelvalix.wlkt.database.bean.RemarkIdBean;
import com.pelvalix.wlkt.database.bean.SharedFileBean;
import com.pelvalix.wlkt.database.bean.SnapshotRemarkBean;
import com.pelvalix.wlkt.database.bean.SyncPagedListOfGuidBean;
import com.pelvalix.wlkt.database.bean.TeacherInfoBean;
import com.pelvalix.wlkt.database.bean.UserBean;
import com.pelvalix.wlkt.database.bean.UserFunctionInfoBean;
import com.pelvalix.wlkt.database.bean.UserHomeworkAnswerRelationBean;
import com.pelvalix.wlkt.database.bean.UserHomeworkCommentRelationBean;
import com.pelvalix.wlkt.database.bean.UserHomeworkQuestionRelationBean;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 单例
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Shared instance; volatile so that a helper built inside the synchronized block of
     * getInstance is seen fully built by threads that read it without the lock.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile DatabaseHelper sInstance;
    
    private final Context context;
    // 当修改数据库时, 记得更新 sVersion 值.
    private static final int sVersion = 10;

    /**
     * Private so that instances come only from getInstance; opens "wlkt.db" at version sVersion
     * with the application context, which does not tie the static instance to any activity.
     */
    private DatabaseHelper() {
        super(WLKTApplication.getContext(), "wlkt.db", null, sVersion);
        context = WLKTApplication.getContext();
    }
    
    /**
     * Double-checked locking: the unlocked read keeps the common path cheap, and the second check
     * under the class lock stops two threads from both building a helper. A helper that exists but
     * is no longer open counts as missing and is replaced, so callers that come after release get
     * a fresh, open database.
     */
    public static DatabaseHelper getInstance() {
        // 检查实例是否存在，不存在进入下面的同步块
        DatabaseHelper instance = sInstance;
        if (instance == null || !instance.isOpen()) {
            // 同步块，线程安全的创建实例
            // 当一个线程进入同步块之后，另一个线程必须等待
            synchronized (DatabaseHelper.class) {
                // 再次检查实例是否存在，如果不存在才真正的创建实例
                if (sInstance == null || !sInstance.isOpen()) {
                    WlktLogger.logNormal(" new DatabaseHelper start");
                    sInstance = new DatabaseHelper();
                    WlktLogger.logNormal(" new DatabaseHelper end");
                }
                instance = sInstance;
            }
        }
        return instance;
    }
    
    /**
     * Synchronized on the class, like the creation block in getInstance, so closing cannot
     * interleave with building; after it the next getInstance call builds a new helper.
     */
    public static synchronized void release() {
        WlktLogger.logNormal(" 数据库关闭 sDatabaseHelper=" + sInstance);
        if (sInstance != null) {
            sInstance.close();
            sInstance = null;
        }
    }
    
    /**
     * Only delegates to OrmLite, exposing the raw Dao type that the migration helpers and the DAO
     * classes call.
     */
    @Override
    public Dao getDao(Class T) throws SQLException {
        return super.getDao(T);
    }
    
    /**
     * Called by SQLite when the stored version is below sVersion; oldVersion is the version
     * already on disk.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        WlktLogger.logNormal("DatabaseHelper onUpgrade: oldVersion=" + oldVersion + " newVersion=" + newVersion);
        WlktLogger.logError("数据库onUpgrade升级方法");
        try {
            // The cases have no break on purpose: entry starts at the stored version and falls
            // through every later case. For example, oldVersion 5 runs migrateAnswerData,
            // addUploadedColumn, createSharedFileTable, createUserFunctionInfoTable and the three
            // version-9 steps. Versions 1 and 2 share the same first step, and default does
            // nothing.
            switch (oldVersion) {
                case 1:
                case 2:
                    addNoteUpdateColumns();
                case 3:
                    addMicroCoursewareWatchColumn();
                case 4:
                    addHomeworkDeadlineColumn();
                case 5:
                    // An early return inside migrateAnswerData ends only that step; the switch
                    // still falls through to the later cases.
                    migrateAnswerData();
                case 6:
                    addUploadedColumn();
                case 7:
                    createSharedFileTable();
                case 8:
                    createUserFunctionInfoTable();
                case 9:
                    addMessageReceiverColumn();
                    addScreenPushListColumn();
                    createSnapshotRemarkTable();
                default:
            } // Switch
        } catch (Exception e) {
            WlktLogger.logNormal(" onUpgrade Exception: " + Log.getStackTraceString(e));
            // Rethrowing stops the upgrade, so SQLite does not record the new version.
            throw new RuntimeException(e);
        }
    }
    
    
    /**
     * Runs only when the database file does not exist yet, so it must create every table that the
     * upgrade steps add. Otherwise a fresh install and an upgraded one end up with different
     * schemas.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource cs) {
        try {
            TableUtils.createTable(cs, QuestionPathBean.class);
            TableUtils.createTable(cs, ChapterListBean.class);
            TableUtils.createTable(cs, FileManageDataBean.class);
            TableUtils.createTable(cs, ErrorOrCollectionBean.class);
            TableUtils.createTable(cs, CollectionBean.class);
            
            
            TableUtils.createTable(cs, MicroCoursewareBean.class);
            TableUtils.createTable(cs, MicroCoursewareLogBean.class);
            TableUtils.createTable(cs, ClassroomRecordBean.class);
            // 作业相关
            TableUtils.createTable(cs, AssignmentInfoBean.class);
            TableUtils.createTable(cs, HomeworkInfoBean.class);
            TableUtils.createTable(cs, UserHomeworkQuestionRelationBean.class);
            TableUtils.createTable(cs, UserHomeworkAnswerRelationBean.class);
            TableUtils.createTable(cs, UserHomeworkCommentRelationBean.class);
            TableUtils.createTable(cs, AssignmentQuestionRelationBean.class);
            TableUtils.createTable(cs, AssignmentChapterRelationBean.class);
            TableUtils.createTable(cs, QuestionBean.class);
            TableUtils.createTable(cs, AnswerDataSourcesBean.class);
            TableUtils.createTable(cs, SyncPagedListOfGuidBean.class);
            TableUtils.createTable(cs, QuestionAnswerIdBean.class);
            TableUtils.createTable(cs, RemarkIdBean.class);
            
            // 消息
            TableUtils.createTable(cs, MessageBean.class);
            
            // 用户相关
            TableUtils.createTable(cs, UserBean.class);
            
            // 笔记相关
            TableUtils.createTable(cs, NoteBean.class);
            TableUtils.createTable(cs, NoteDetailBean.class);
            TableUtils.createTable(cs, MicroCoursewareAnswerBean.class);
            TableUtils.createTable(cs, PenBean.class);
            TableUtils.createTable(cs, PenOneStrokeBean.class);
            // 目录树签名
            TableUtils.createTable(cs, ChapterTreeSignBean.class);
            // 笔记回写时间表
            TableUtils.createTable(cs, AnswerUpdateTimeBean.class);
            // 笔记
            TableUtils.createTable(cs, AnswerRemarkDataInfoBean.class);
            // 分享文件
            TableUtils.createTable(cs, SharedFileBean.class);
            // 用户功能表
            TableUtils.createTable(cs, UserFunctionInfoBean.class);
            // 教师信息表
            TableUtils.createTable(cs, TeacherInfoBean.class);
            // 课堂笔记表
            TableUtils.createTable(cs, SnapshotRemarkBean.class);
        } catch (SQLException e) {
            // The exception is only logged, so onCreate returns normally, with just the tables
            // created before the failure.
            WlktLogger.logNormal("数据库异常 got SQLException where DatabaseHelper onCreate :" + Log.getStackTraceString(e));
        }
    }
    
    /**
     * 在 FileData 表中添加是否上传过字段
     */
    private void addUploadedColumn() throws SQLException {
        // SQLite accepts a column with no declared type; rows that already exist get the default.
        Dao dao = getDao(FileManageDataBean.class);
        dao.executeRaw("ALTER TABLE `tb_file` ADD COLUMN isUploaded DEFAULT false");
    }
    
    /**
     * 增加笔记为更新标志字段和笔迹更新相关字段
     *
     * @throws SQLException 抛出异常
     */
    private void addNoteUpdateColumns() throws SQLException {
        // Adds two columns to tb_note and two to tb_note_detail, the last one defaulting to 1 for
        // rows that already exist.
        Dao dao = getDao(NoteBean.class);
        //添加笔记为更新标识，默认false
        dao.executeRaw("ALTER TABLE `tb_note` ADD COLUMN note_is_update DEFAULT false");
        //添加笔记大小
        dao.executeRaw("ALTER TABLE `tb_note` ADD COLUMN note_need_update_size");
        dao = getDao(NoteDetailBean.class);
        //添加笔迹更新时间
        dao.executeRaw("ALTER TABLE `tb_note_detail` ADD COLUMN pen_update_time");
        //添加是否为最新笔迹标识，默认true
        dao.executeRaw("ALTER TABLE `tb_note_detail` ADD COLUMN is_update DEFAULT 1");
        
    }
    
    /**
     * 在 MicroCoursewareBean 表中添加是否看过字段
     */
    private void addMicroCoursewareWatchColumn() throws SQLException {
        // Also adds BelongGuid to tb_message, which has no default, so existing messages hold NULL
        // there.
        Dao dao = getDao(MicroCoursewareBean.class);
        dao.executeRaw("ALTER TABLE `MicroCoursewareBean` ADD COLUMN isWatch DEFAULT false");
        dao = getDao(MessageBean.class);
        dao.executeRaw("ALTER TABLE `tb_message` ADD COLUMN BelongGuid");
    }
    

    
    /**
     * 在 HomeworkInfoBean 表中添加截至时间字段
     */
    private void addHomeworkDeadlineColumn() throws SQLException {
        // 创建 签名 表
        TableUtils.createTable(connectionSource, ChapterTreeSignBean.class);
        // Adds the deadline to homeWork, then a score column to assignmentQuestionRelation, filled
        // from the existing mark column. The cast to Double turns a stored mark such as "4.5" into
        // 4.5 for every row.
        Dao dao = getDao(HomeworkInfoBean.class);
        dao.executeRaw("ALTER TABLE `homeWork` ADD COLUMN DeadlineTime");
        dao = getDao(AssignmentQuestionRelationBean.class);
        dao.executeRaw("ALTER TABLE `assignmentQuestionRelation` ADD COLUMN score");
        dao.updateRaw("UPDATE `assignmentQuestionRelation` SET score = cast(mark as Double)");
    }
    
    /**
     * 处理 笔记表
     */
    private void migrateAnswerData() throws IOException, SQLException {
        // Order matters: the target table must exist before any remark rows are inserted, and the
        // source rows are rewritten before the split-off remarks are inserted.
        WlktLogger.logError("数据库升级------------------");
        // 第一步 建 AnswerRemarkDataInfoBean 表
        TableUtils.createTable(connectionSource, AnswerRemarkDataInfoBean.class);
        // 第二步 查询 作业 表所有数据
        BaseDao<AnswerDataSourcesBean, String> homeworkBaseDao = BaseDao.create(context, AnswerDataSourcesBean.class);
        List<AnswerDataSourcesBean> list = homeworkBaseDao.getDao3().queryForAll();
        WlktLogger.logError("数据库查找答案完成-----------");
        // With no source rows the remark table is still created but stays empty.
        if (list == null || list.size() < 1) {
            // 没有数据直接退出
            return;
        }
        WlktLogger.logError("数据库查找答案列表list.size=" + list.size());
        // 第三步 拆分出 笔记数据
        BaseDao<AnswerRemarkDataInfoBean, String> remarkBaseDao = BaseDao.create(context, AnswerRemarkDataInfoBean.class);
        List<AnswerRemarkDataInfoBean> refreshRemarkInfoBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AnswerDataSourcesBean bean = list.get(i);
            // Each source row keeps its answers as a JSON array in dataList; it is parsed back
            // into AnswerDataInfoBean objects so that the remarks can be taken out. A null parse
            // result skips the row and leaves it unchanged.
            ArrayList<AnswerDataInfoBean> dataInfo = JsonUtil.fromJsonType(bean.getDataList(), new TypeReference<ArrayList<AnswerDataInfoBean>>() {
            });
            if (dataInfo != null) {
                for (int j = 0; j < dataInfo.size(); j++) {
                    AnswerDataInfoBean infoBean = dataInfo.get(j);
                    List<AnswerRemarkInfoBean> remarkList = infoBean.getRemarkList();
                    // Each remark becomes its own AnswerRemarkDataInfoBean with the same guid, and
                    // the bytes are removed from the embedded copy so that the JSON stops carrying
                    // them.
                    for (int k = 0; k < remarkList.size(); k++) {
                        AnswerRemarkDataInfoBean remarkInfoBean = new AnswerRemarkDataInfoBean();
                        AnswerRemarkInfoBean remarkInfo = remarkList.get(k);
                        remarkInfoBean.setGuid(remarkInfo.getGuid());
                        // 转成 ISO-8859-1 字符
                        byte[] remarks = remarkInfo.getRemarks();
                        remarkInfo.setRemarks(null);
                        remarkList.set(k, remarkInfo);
                        // ISO-8859-1 maps each byte 0 to 255 to exactly one char, so the string
                        // can be turned back into the same bytes with getBytes("ISO-8859-1"). For
                        // example, byte 0xE9 becomes 'é' and returns as 0xE9.
                        remarkInfoBean.setRemarks(new String(remarks, "ISO-8859-1"));
                        refreshRemarkInfoBeans.add(remarkInfoBean);
                    }
                    infoBean.setRemarkList(remarkList);
                    dataInfo.set(j, infoBean);
                    // The row is re-serialized after each answer entry; the last pass holds every
                    // entry with its remarks removed.
                    bean.setDataList(JsonUtil.toJson(dataInfo));
                    list.set(i, bean);
                }
            }
        }
        WlktLogger.logError("数据库查答案数据源数据拆分完成-----添加进数据库中----------------");
        // 第四步 刷新数据
        homeworkBaseDao.updateAll(list);
        WlktLogger.logError("数据库答案数据更新完成----------------------");
        remarkBaseDao.createAll(refreshRemarkInfoBeans);
        WlktLogger.logError("数据库笔记数据插入完成----------------------");
    }

    /**
     * 创建文件分享表
     */
    private void createSharedFileTable() throws SQLException {
        // Added at version 8; onCreate creates the same table for fresh installs.
        TableUtils.createTable(connectionSource,SharedFileBean.class);
    }


    /**
     *创建用户功能表
     */
    private void createUserFunctionInfoTable() throws SQLException {
        TableUtils.createTable(connectionSource, UserFunctionInfoBean.class);
    }


    /**
     * 在消息表中添加接收者字段，并创建教师信息表
     */
    private void addMessageReceiverColumn() throws SQLException {
        // Existing messages get ReceivedUserId 0. The teacher table is created in the same step,
        // since version 9 is where both came in.
        Dao dao = getDao(MessageBean.class);
        dao.executeRaw("ALTER TABLE `tb_message` ADD COLUMN ReceivedUserId DEFAULT 0");
        TableUtils.createTable(connectionSource, TeacherInfoBean.class);
    }

    /**
     * 在课堂记录表中添加屏幕推送列表字段
     */
    private void addScreenPushListColumn() throws SQLException {
        Dao dao = getDao(ClassroomRecordBean.class);
        // Adds the ScreenPushList column without a type or default, so existing classroom records
        // hold NULL.
        dao.executeRaw("ALTER TABLE 'ClassroomRecordBean' ADD COLUMN ScreenPushList");
        WlktLogger.logError("课堂记录数据库升级------------------");
    }

    /**
     * 创建课堂笔记
     */
    private void createSnapshotRemarkTable() throws SQLException {
        // Last step of the version-9 upgrade; onCreate creates the same table for fresh installs.
        TableUtils.createTable(connectionSource, SnapshotRemarkBean.class);
    }

}
