/*
 * Drives the cover screen of a stored micro courseware. The constructor reads the bean and play
 * path from the view's bundle, parses and dedupes the resource list, and shows any cached teacher
 * picture. showLoading opens the course file for its thumbnail, shows the cover and requests
 * teacher info; onSuccess then stores the picture and saves the bean on a worker thread.
 * hideLoading loads resources of category 5: with none, the bundle goes straight to the view.
 * Otherwise the questions arrive as a List, their file paths are resolved in the background, and
 * message 6 lets handler release the course kernel and show them.
 */
package com.pelvalix.wlkt.microcourse;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.FileManager;
import com.pelvalix.wlkt.answersync.QuestionModelImpl;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.FileManageRepository;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.database.MicroCoursewareDao;
import com.pelvalix.wlkt.database.bean.MicroCoursewareBean;
import com.pelvalix.wlkt.microcourse.contract.ActionHandler;
import com.pelvalix.wlkt.microcourse.contract.CoursewareView;
import com.pelvalix.wlkt.microcourse.contract.MicroCourseService;
import com.pelvalix.wlkt.util.StorageUtils;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.selvelio.wktkernel.Course;
import com.selvelio.wktkernel.MicroCourse;

import fcr.InvokeResultOfTeacherInfo;
import fcr.TeacherInfo;
import fcr.TeachingCaseResourceInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.type.TypeReference;

public class MicroCoursewareCoverPresenter implements Callback, ActionHandler {

  private CoursewareView view;
  private MicroCourseService coursePresenter;
  private ArrayList<TeachingCaseResourceInfo> resourceList;
  private String thumbnailName;
  private MicroCoursewareBean coursewareBean;
  private MicroCoursewareDao dbManager;
  private Bundle args;
  private String playPath;
  private FileManageRepository resourceDownloader;
  private MicroCourse microCourse;
  private List<NQuestionBean> questions;

  public MicroCoursewareCoverPresenter(CoursewareView view) {
    this.view = view;
    coursePresenter = new MicroCoursewarePresenter();
    dbManager = new MicroCoursewareDao();
    // The bundle from refreshList must hold a MicroCoursewareBean under "MicroCoursewareBean" and
    // the course file path under "Path"; the rest of the constructor reads the bean's fields.
    args = view.refreshList();
    coursewareBean = (MicroCoursewareBean) args.getSerializable("MicroCoursewareBean");
    playPath = args.getString("Path");
    assert coursewareBean != null;
    String mResourceListJson = coursewareBean.getResourceList();
    try {
      resourceList = JsonUtil.fromJsonType(mResourceListJson, new TypeReference<ArrayList<TeachingCaseResourceInfo>>() {
      });
      // Finds repeated resource GUIDs: the first entry for each GUID is kept, and later entries
      // are collected in problemList. For example, GUIDs A, B, A give allUUIDs [A, B] and put the
      // third entry in problemList.
      List<UUID> allUUIDs = new ArrayList<>();
      List<TeachingCaseResourceInfo> problemList = new ArrayList<>();
      for (int i = 0; i < resourceList.size(); i++) {
        TeachingCaseResourceInfo info = resourceList.get(i);
        UUID uuid = info.getResourceGuid();
        if (!allUUIDs.contains(uuid)) {
          allUUIDs.add(uuid);
        } else {
          problemList.add(info);
        }
      }
      if (problemList.size() > 0) {
        // The bean is logged before removal, so the log shows the resource list JSON as stored,
        // duplicates included.
        WlktLogger.logMicroClass("微课封面资源文件列表去重-mMicroCoursewareBean：" + JsonUtil.toJson(coursewareBean));
        resourceList.removeAll(problemList);
      }

    } catch (IOException e) {
      e.printStackTrace();
    }

    resourceDownloader = new FileManager();

    // Shows the cached teacher picture at once, passing 1 where onSuccess passes the teacher's
    // sex.
    if (!TextUtils.isEmpty(coursewareBean.getTeacherPic())) {
      view.updateProgress(coursewareBean.getTeacherPic(), 1);
    }
  }

  @Override
  public void showLoading() {
    // Initialises the shared MicroCourse kernel with values from the view and the storage root,
    // then opens the course at playPath; in the shown code the kernel is uninitialised only in
    // handler's message-6 branch.
    microCourse = MicroCourse.getInstance();
    microCourse.Init(view.showEmptyState(), view.onRefresh2(), StorageUtils.getRootPath());
    Course course = microCourse.OpenCourse(playPath);
    if (course != null) {
      thumbnailName = course.getCourseInfo().getThumbnailFileName();
    }else {
      File mit = new File(playPath);
      boolean exists = mit.exists();
      WlktLogger.logMicroClass("MicroCoursewareCoverPresenter"+"微课Course(封面图片和关键点信息)为null. mMicroCourse==null?"+(microCourse==null)+"路径对应的微课文件"+(exists?"存在":"不存在")+"mPlayPath:"+playPath);
    }
    view.openCourseware(coursewareBean, thumbnailName);
    // The teacher-info reply comes back through onSuccess or onFailure on this presenter.
    coursePresenter.fetchTeacherInfo(coursewareBean.getSendUserId(), this);
  }

  @Override
  public void onSuccess(Object bean) {
    LoadingDialog.dismissLoading();
    // onSuccess serves two requests, told apart by type: the teacher-info result from showLoading
    // and the question list from loadResources.
    if (bean instanceof InvokeResultOfTeacherInfo) {
      InvokeResultOfTeacherInfo ob = (InvokeResultOfTeacherInfo) bean;
      TeacherInfo data = ob.getData();
      String headPic = data.getHeadPic();
      view.updateProgress(headPic, data.getSex());
      coursewareBean.setTeacherPic(headPic);
      // The bean, now holding the new picture, is written to the database on a worker thread via
      // CoverSaveTask.
      ThreadManager.execute(CoverSaveTask.create(this));
    } else if (bean instanceof List) {
      ThreadManager.execute(new Runnable() {
        @Override
        public void run() {
          questions = (List<NQuestionBean>) bean;
          List<UUID> uuids = new ArrayList<>();
          for (NQuestionBean question : questions) {
            uuids.add(question.getFileGuid());
          }
          // Paths are matched to questions by index, so getFilePaths must return one path per
          // GUID, in the same order as the questions.
          List<String> resultList = resourceDownloader.getFilePaths(uuids);
          for (int i = 0; i < questions.size(); i++) {
            questions.get(i).setResourcePath(resultList.get(i));
          }
          // Message 6 moves the finish to handler's thread, where the dialog is dismissed and the
          // view is updated.
          handler.sendEmptyMessage(6);
          handler.removeCallbacks(this);
        }
      });
    }
  }

  void saveCourseware() {
    dbManager.saveMicroCourseware(coursewareBean);
  }

  @Override
  public void hideLoading() {
    loadResources();
  }

  @Override
  public void onFailure(String msg, Exception e) {
    LoadingDialog.dismissLoading();
  }

  public void loadResources() {
    List<UUID> arr = new ArrayList<>();
    for (TeachingCaseResourceInfo resourceInfo : resourceList) {
      // Only GUIDs of category-5 resources are passed to loadQuestions; with none, the view gets
      // the bundle directly and no dialog is shown.
      if (resourceInfo.getResourceCategory() == 5) {
        arr.add(resourceInfo.getResourceGuid());
      }
    }
    if (arr.size() == 0) {
      view.setArguments(args);
    } else {
      QuestionModelImpl questionModel = new QuestionModelImpl();
      questionModel.loadQuestions(WLKTApplication.getContext(), arr, this);
      // The loading dialog shown here is dismissed by onSuccess or onFailure.
      LoadingDialog.showLoading(WLKTApplication.getContext(), WLKTApplication.getContext().getResources().getString(R.string.data_loading_waiting), false);
    }
  }

  /**
   * Created with the no-argument constructor, so it is bound to the Looper of the thread that
   * builds the presenter.
   */
  Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 6:
          LoadingDialog.dismissLoading();
          // Uninit runs only after the question paths are resolved, ending the kernel session
          // opened in showLoading.
          microCourse.Uninit();
          view.loadQuestions(args, questions);
          break;
      }
    }
  };

}
