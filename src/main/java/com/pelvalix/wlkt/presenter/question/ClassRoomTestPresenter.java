/*
 * Loads and shows classroom test questions for a student and reacts to test broadcasts.
 * startQuestion hands the work to a background thread, where parseQuestionInfo branches on the
 * question source. Screenshot questions unpack archives from the packet or from the local store.
 * Lesson-list questions unzip locally stored files, or download them when the student is in the
 * sending class. Each successful path ends in openQuestion, which loads resources and posts them,
 * or any error, to the ResourceView on the main thread; a failed download shows a retry dialog
 * that loops back into the download, and per-user use times live in shared preferences.
 */
package com.pelvalix.wlkt.presenter.question;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.WLKTApplication;
import com.pelvalix.wlkt.answersync.FileManager;
import com.pelvalix.wlkt.answersync.QuestionModelImpl;
import com.pelvalix.wlkt.answersync.UserModel;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.FileManageListener;
import com.pelvalix.wlkt.callback2.FileManageRepository;
import com.pelvalix.wlkt.callback2.QuestionRepository;
import com.pelvalix.wlkt.callback2.UserRepository;
import com.pelvalix.wlkt.bean.AnswerBean;
import com.pelvalix.wlkt.bean.FileDownloadDetailsBean;
import com.pelvalix.wlkt.bean.FileManageLoadBean;
import com.pelvalix.wlkt.bean.QuestionInfo;
import com.pelvalix.wlkt.bean.QuestionInfoItem;
import com.pelvalix.wlkt.bean.QuestionRender;
import com.pelvalix.wlkt.bean.QuestionResources;
import com.pelvalix.wlkt.bean.SeeUserAnswerProtocol;
import com.pelvalix.wlkt.control.DataBlock;
import com.pelvalix.wlkt.control.Packet;
import com.pelvalix.wlkt.data.ConfigData;
import com.pelvalix.wlkt.data.QuestionData;
import com.pelvalix.wlkt.database.bean.FileManageDataBean;
import com.pelvalix.wlkt.presenter.question.contract.ResourceView;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.DateUtils;
import com.pelvalix.wlkt.util.FileNameUtils;
import com.pelvalix.wlkt.util.SpUtils;
import com.pelvalix.wlkt.util.StorageUtils;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.util.ZipUtils;
import com.pelvalix.wlkt.view.CustomAlertDialog;
import com.pelvalix.wlkt.view.LoadingDialog;
import com.pelvalix.wlkt.view.ToastUtil;
import com.brirono.eastedu.questionview.QuestionView;

import fcr.InvokeResultOfIListOfSchoolServerInfo;
import fcr.UserInfo;
import fcr.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ClassRoomTestPresenter extends BasePresenter {

    /**
     * Context from WLKTApplication.getContext(), used instead of the constructor's context for
     * preferences, strings, resource loading and the download-fail dialog.
     */
    private Context context2 = WLKTApplication.getContext();

    /**
     * Local store of question archives: lookups by UUID, saving packet buffers, batch downloads
     * and the isAllAvailable check.
     */
    private FileManageRepository fileStore = new FileManager();
    /**
     * Turns the inflated render XML into QuestionRender objects and later loads the resources the
     * view shows.
     */
    QuestionRepository questionRenderParser = new QuestionModelImpl();

    /**
     * Only used to request the school server list before a download; either outcome of that
     * request continues to the download.
     */
    private UserRepository serverAddressRequester = new UserModel(null);

    /**
     * The retry dialog currently on screen, or null; showDownloadFailDialog and
     * dismissDownloadDialog keep at most one referenced.
     */
    private CustomAlertDialog downloadFailDialog;

    public ClassRoomTestPresenter(Context context, QuestionView questionView) {
        super(context, questionView);
    }

    @Override
    public void onItemChanged(String questionId, int time) {
        // Stores the elapsed time as an int under a per-user key; for example user 42 and question
        // "abc" give "42abcuse_time". It then sets the flag that makes getDuration read ints from
        // then on.
        String questionEndDate = getKeyPrefix() + questionId + "use_time";
        SpUtils.saveInt(context2, "use_time", questionEndDate, time);
        markNewUseTimeKey();
    }

    @Override
    public long getDuration(String questionId) {
        // Reads what onItemChanged stored. Until the flag is set, a key holds a date string in the
        // older format and is converted with DateUtils.toTimestamp. Once it is set, every key is
        // read as an int, so a key never written as an int returns 0.
        String useTimeKey = getKeyPrefix() + questionId + "use_time";
        long time;
        //是否已改用新的用时记录
        if (SpUtils.getBoolean2(context2, "use_time", "new_tiem_key", false)) {
            //新的key有时间
            time = SpUtils.getInt2(context2, "use_time", useTimeKey, 0);
        } else {
            //是否有旧的可用时间
            String endDate = SpUtils.getString2(context2, "use_time", useTimeKey, null);
            // A missing or empty string gives 0 instead of a parse attempt.
            time = !TextUtils.isEmpty(endDate) ? DateUtils.toTimestamp(endDate) : 0L;
        }
        return time;
    }

    /**
     * The use-time keys are kept per user, so students sharing a device keep their own times.
     */
    private String getKeyPrefix() {
        return String.valueOf(getUserId());
    }

    private void markNewUseTimeKey() {
        // The flag lives in the shared "use_time" store and is not per user, so after any user's
        // time is saved, all users' keys are read as ints.
        SpUtils.saveBoolean(context2, "use_time", "new_tiem_key", true);
    }


    @Override
    public void startQuestion(Packet packet, QuestionInfo questionInfo, ResourceView resourceView) {
        // User info and the question directory are read on the calling thread; parsing, file I/O
        // and unzipping run on ThreadManager's pool, and results come back through postToMain.
        UserInfo userInfo = ConfigData.getUserInfo(context2);
        WlktLogger.logClassTestDetail(" getQuestionData 开始");
        String saveFilePath = StorageUtils.getQuestionDir();
        ThreadManager.execute(() -> parseQuestionInfo(questionInfo, packet, saveFilePath, resourceView, userInfo));
    }


    /**
     * Runs off the main thread. Source 1 is a screenshot question and 2 a lesson-list question;
     * any other value returns without calling the view. Every exception from either branch lands
     * in the catch and becomes a showError on the main thread. That includes
     * IllegalArgumentException from a malformed UUID and NumberFormatException from the class id
     * check.
     */
    void parseQuestionInfo(QuestionInfo questionInfo, Packet packet, String saveFilePath, ResourceView resourceView, UserInfo userInfo) {
        try {
            List<QuestionInfoItem> questionInfoItems = questionInfo.getQuestionInfoItem();
            WlktLogger.logClassTestDetail(" 试题类型: " + questionInfo.getQuestion_source());
            if (questionInfo.getQuestion_source() == 1) {
                WlktLogger.logClassTestDetail(" 截图发题");
                doScreenShotQuestions(packet, questionInfo, saveFilePath, questionInfoItems, resourceView);
            } else if (questionInfo.getQuestion_source() == 2) {
                WlktLogger.logClassTestDetail(" 课单发题");
                doNormalQuestions(packet, saveFilePath, questionInfo, userInfo, questionInfoItems, resourceView);
            }
        } catch (Exception e) {
            WlktLogger.logClassTest("initQuestionData 获取试题信息  错误: " + Log.getStackTraceString(e));
            if (resourceView != null) {
                ThreadManager.postToMain(() -> resourceView.showError("获取试题失败" + e));
            }

        }
    }

    /**
     * Renders are collected in item order. The loop stops at the first item that has no archive
     * data, and later items are not visited.
     */
    private void doScreenShotQuestions(Packet packet, QuestionInfo questionInfo, String saveFilePath, List<QuestionInfoItem> questionInfoItems, ResourceView view) throws IOException {
        WlktLogger.logClassTestDetail(" doScreenTest 该题是截图发题");
        List<QuestionRender> questionRenderList = new ArrayList<>();
        // With an empty item list the loop body never runs and nothing is opened.
        for (QuestionInfoItem questionInfoItem : questionInfoItems) {
            // A missing archive buffer is only logged here; it matters only when the archive is
            // not already stored, and the else-branches below test it again.
            DataBlock dataBlock = packet.GetBuffer(questionInfoItem.getResourceFileBufferId());
            if (dataBlock == null) {
                WlktLogger.logClassTestDetail(" doScreenTest 压缩包 buffer is null");
            }
            DataBlock xmlBuffer = packet.GetBuffer(questionInfoItem.getRenderFileBufferId());
            QuestionRender questionRender = null;
            // The render file is zip-compressed in the packet and Utils.ZipToString inflates it
            // before parsing. A null render is skipped, so the list can be shorter than the item
            // list.
            if (xmlBuffer != null && xmlBuffer.getData() != null) {
                questionRender = questionRenderParser.findRender(Utils.ZipToString(xmlBuffer.getData()));
            } else {
                WlktLogger.logClassTestDetail(" doScreenTest xmlBuffer is null");
            }
            if (questionRender != null) {
                WlktLogger.logClassTest(" questionRender:" + questionRender);
                questionRenderList.add(questionRender);
            } else {
                WlktLogger.logClassTestDetail(" doScreenTest questionRender is null");
            }
            // The question id, with braces stripped, names both the stored archive and its unzip
            // folder; a malformed id throws and is reported by parseQuestionInfo.
            UUID fileId = UUID.fromString(AppTools.stripBraces(questionInfoItem.getQuestionId()));
            String filePath = fileStore.getFilePath(fileId);
            File file = new File(filePath);
            // An archive already on disk is unzipped into saveFilePath/<id> each time the question
            // starts.
            if (!TextUtils.isEmpty(filePath) && file.exists()) {
                ZipUtils.unzip(filePath, saveFilePath + "/" + fileId);
                WlktLogger.logClassTestDetail(" doScreenTest 试题压缩包已经存在");
                // The last item opens the question with every render. The false flag marks a
                // screenshot question.
                if (questionInfoItem == questionInfoItems.get(questionInfoItems.size() - 1)) {
                    openQuestion(questionInfo, questionRenderList, false, view);
                }
            } else if (dataBlock != null) {
                WlktLogger.logClassTestDetail(" doScreenTest 保存buffer");
                String path = StorageUtils.getZipCacheDir();
                String fileName = fileId + ".zip";
                WlktLogger.logClassTestDetail(" doScreenTest saveBufferFile 开始保存zip文件 path: " + path);
                // The buffer is saved asynchronously. Its callback unzips and calls openQuestion
                // with the shared render list as it stands at that moment, so each item saved this
                // way triggers its own openQuestion, apart from the last-item check above.
                fileStore.uploadFileWithCallback(fileId,
                        fileName, path, dataBlock.getData(), (isSuccess, fileManageDataBean, errString) ->
                                onQuestionFileSaved(view, questionInfo, questionRenderList, isSuccess, fileManageDataBean, errString));
            } else {
                WlktLogger.logClassTestDetail(" doScreenTest 压缩包数据是空的");
                openQuestion(questionInfo, questionRenderList, false, view);
                break;
            }
        }
    }

    /**
     * Callback of uploadFileWithCallback. A failed save or a null bean reports an error and
     * returns without opening. An unzip failure is reported but does not return, so openQuestion
     * still runs with the renders gathered so far. The archive goes into the question directory
     * under the bean's guid.
     */
    void onQuestionFileSaved(ResourceView view, QuestionInfo questionInfo, List questionRenderList, Boolean isSuccess, FileManageDataBean fileManageDataBean, String errString) {
        if (!isSuccess) {
            WlktLogger.logClassTest("ClassRoomTestActivityControl getQuestionData onFailure: 加载试题失败" + errString);
            if (view != null) {
                ThreadManager.postToMain(() -> view.showError(errString));
            }
        } else {
            if (fileManageDataBean == null) {
                WlktLogger.logClassTestDetail(" saveBufferFile fileManageDataBeen is null 加载试题失败");
                if (view != null) {
                    ThreadManager.postToMain(() -> view.showError("FileManageDataBean  is null"));
                }
                return;
            }
            try {
                String path = StorageUtils.getQuestionDir();
                ZipUtils.unzip(fileManageDataBean.getPath(), path + "/" + fileManageDataBean.getGuid());
            } catch (Exception e) {
                WlktLogger.logClassTest("ClassRoomTestActivityControl getQuestionData saveQuestionBufferToZip: 解压失败" + Log.getStackTraceString(e));
                if (view != null) {
                    ThreadManager.postToMain(() -> view.showError("解压失败: " + e));
                }
            }
            openQuestion(questionInfo, questionRenderList, false, view);
        }

    }

    /**
     * Resource ids locate the stored archives and question ids name the unzip folders. Only when
     * every resource is stored locally is anything unzipped here; otherwise the student's class
     * decides between downloading and opening without files.
     */
    private void doNormalQuestions(Packet packet, String saveFilePath, QuestionInfo questionInfo, UserInfo userInfo, List<QuestionInfoItem> questionInfoItems, ResourceView resourceView) throws IOException {
        WlktLogger.logClassTestDetail(" getQuestionData 该题不是截图发题");
        List<UUID> questionFileUUids = new ArrayList<>();
        List<QuestionRender> questionRenderList = new ArrayList<>();
        for (QuestionInfoItem questionInfoItem : questionInfoItems) {
            String resourceId = questionInfoItem.getResoure_id();
            // A braced id becomes its bare form, which UUID.fromString needs; an id without braces
            // is used as is.
            if (resourceId.contains("{")) {
                resourceId = AppTools.stripBraces(resourceId);
            }
            UUID uuid = UUID.fromString(resourceId);
            questionFileUUids.add(uuid);
        }
        //判断该课单下所有uuid是否存在

        boolean isDown = fileStore.isAllAvailable(questionFileUUids);

        if (isDown) {
            //已下载过试题文件
            WlktLogger.logClassTestDetail(" fileManageModel.isALLAvailable 压缩包存在，不下载");
            for (QuestionInfoItem questionInfoItem : questionInfoItems) {
                String questionId = questionInfoItem.getQuestionId();
                //是否已解压试题压缩包
                String questionIdFile = AppTools.stripBraces(questionId);
                String questionPath = saveFilePath + "/" + questionIdFile;
                // A folder already at saveFilePath/<questionId> is taken as unzipped and reused;
                // only missing folders are extracted from the stored resource archive.
                boolean questionIsRadiate = FileNameUtils.exists(questionPath);

                if (!questionIsRadiate) {
                    String resoureId = questionInfoItem.getResoure_id();
                    resoureId = AppTools.stripBraces(resoureId);

                    String path = fileStore.getFilePath(UUID.fromString(resoureId));
                    ZipUtils.unzip(path, questionPath);
                }
                // Items without a render buffer add nothing, so renders and items need not line up
                // one to one.
                DataBlock xmlBuffer = packet.GetBuffer(questionInfoItem.getRenderFileBufferId());
                if (xmlBuffer != null && xmlBuffer.getData() != null) {
                    WlktLogger.logClassTestDetail(" 不是截图发题 xmlBuffer is not null");
                    questionRenderList.add(questionRenderParser.findRender(Utils.ZipToString(xmlBuffer.getData())));
                }
            }
            // true marks a lesson-list question for showResources.
            openQuestion(questionInfo, questionRenderList, true, resourceView);
        } else {
            //用户所在班级是否为发题班级
            if (Integer.parseInt(userInfo.getClassIds()) == questionInfo.getFromclassroomid()) {
                //要下载文件
                WlktLogger.logClassTestDetail(" 不是远端班 资源不存在 调用下载，下载压缩包");
                List<FileDownloadDetailsBean> downloadDetails = buildDownloadDetails(questionInfoItems);
                // The download starts from the main thread. The render list passed in is still
                // empty and is filled in onFilesLoaded.
                ThreadManager.postToMain(() -> requestFileAddress(packet, questionInfo, downloadDetails, questionRenderList, questionInfoItems, resourceView));
            } else {
                WlktLogger.logClassTestDetail(" 远端班 不下载，直接打开试题");
                openQuestion(questionInfo, questionRenderList, true, resourceView);
            }

        }
    }


    /**
     * Passes straight to dispatchDownloadRequest; the raw List is the detail list built by
     * buildDownloadDetails.
     */
    void requestFileAddress(Packet packet, QuestionInfo questionInfo, List data, List<QuestionRender> questionRenderList, List<QuestionInfoItem> questionInfoItems, ResourceView resourceView) {
        dispatchDownloadRequest(packet, questionInfo, data, questionRenderList, questionInfoItems, resourceView);
    }

    void dispatchDownloadRequest(Packet packet, QuestionInfo questionInfo, List<FileDownloadDetailsBean> fileDownloadDetailsBeans, List<QuestionRender> questionRenderList, List<QuestionInfoItem> questionInfoItems, ResourceView resourceView) {
        WlktLogger.logClassTestDetail(" getFileAddressToDown 开始");
        // Success and failure of the server list request both go on to downloadQuestionPackage
        // with the same arguments.
        serverAddressRequester.loadSchoolServers(context2, 1, 3, new Callback<InvokeResultOfIListOfSchoolServerInfo>() {
            @Override
            public void onSuccess(InvokeResultOfIListOfSchoolServerInfo invokeResultOfIListOfSchoolServerInfo) {
                onServerInfoLoaded(invokeResultOfIListOfSchoolServerInfo);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                WlktLogger.logClassTestDetail(" getFileAddress 获取文件ip失败");
                downloadQuestionPackage(packet, questionInfo, fileDownloadDetailsBeans, questionRenderList, questionInfoItems, resourceView);
            }

            public void onServerInfoLoaded(InvokeResultOfIListOfSchoolServerInfo fileIpListResult) {
                WlktLogger.logClassTestDetail(" getFileAddress 获取文件ip成功");
                downloadQuestionPackage(packet, questionInfo, fileDownloadDetailsBeans, questionRenderList, questionInfoItems, resourceView);
            }
        });
    }

    /**
     * Asks the file store to download every archive of the test, keyed by the interaction id and
     * typed as a classroom test. onProgress is ignored; only the final onFilesLoaded result
     * matters.
     */
    private void downloadQuestionPackage(Packet packet, QuestionInfo questionInfo, List<FileDownloadDetailsBean> fileDownloadDetailsBeans, List<QuestionRender> questionRenderList, List<QuestionInfoItem> questionInfoItems, ResourceView resourceView) {
        WlktLogger.logClassTestDetail(" toDownQuestionFile 调用下载，下载压缩包 questionInfo: " + questionInfo);
        FileManageLoadBean fileManageLoadBean = new FileManageLoadBean();
        fileManageLoadBean.setId(questionInfo.getInteractiveId());
        fileManageLoadBean.setType(FileManageLoadBean.FileType.ClassroomTest);
        fileManageLoadBean.setFileDownloadDetailsBeen(fileDownloadDetailsBeans);
        fileStore.loadFiles(fileManageLoadBean, new FileManageListener() {
            @Override
            public void onProgress(double progress) {
                //nothing to do
            }

            @Override
            public void onFilesLoaded(boolean success, List<FileManageDataBean> data, String errString) {
                WlktLogger.logClassTestDetail(" updateUIData success： " + success);
                // Success with at least one item unzips each downloaded archive. Failure, or a
                // null or empty item list, closes the loading dialog and offers a retry.
                if (success && questionInfoItems != null && questionInfoItems.size() > 0) {
                    String questionSaveRootPath = StorageUtils.getQuestionDir();

                    // Maps each bare resource id to its item so that each downloaded bean can find
                    // its question; with duplicate resource ids the last item wins.
                    Map<String, QuestionInfoItem> resourceIdQuestionInfoItemMap = new HashMap<>();
                    for (QuestionInfoItem questionInfoItem : questionInfoItems) {
                        String resourceId = questionInfoItem.getResoure_id();
                        resourceId = AppTools.stripBraces(resourceId);
                        resourceIdQuestionInfoItemMap.put(resourceId, questionInfoItem);
                    }

                    for (FileManageDataBean fileManageDataBean : data) {
                        // The guid is compared as its string form, so the stripped resource ids
                        // must be in the same form to match.
                        String resourceId = String.valueOf(fileManageDataBean.getGuid());
                        QuestionInfoItem questionInfoItem1 = resourceIdQuestionInfoItemMap.get(resourceId);
                        // A downloaded file that matches no item stops the whole batch with an
                        // error. Archives unzipped earlier in the loop stay on disk, and the
                        // question is not opened.
                        if (questionInfoItem1 == null) {
                            if (resourceView != null) {
                                ThreadManager.postToMain(() -> resourceView.showError(" 试题数据获取失败！"));
                            }
                            return;
                        }
                        DataBlock xmlBuffer = packet.GetBuffer(questionInfoItem1.getRenderFileBufferId());
                        QuestionRender questionRender = null;
                        if (xmlBuffer != null && xmlBuffer.getData() != null) {
                            questionRender = questionRenderParser.findRender(Utils.ZipToString(xmlBuffer.getData()));
                        } else {
                            WlktLogger.logClassTestDetail(" updateUIData xmlBuffer is null");
                        }

                        if (questionRender != null) {
                            questionRenderList.add(questionRender);
                            WlktLogger.logClassTestDetail(" updateUIData questionRender is not null");
                        }
                        try {
                            // Each archive unzips into a folder named by the question id, the same
                            // folder the local path in doNormalQuestions checks.
                            ZipUtils.unzip(fileManageDataBean.getPath(), questionSaveRootPath + File.separator + AppTools.stripBraces(questionInfoItem1.getQuestionId()));
                        } catch (Exception e) {
                            WlktLogger.logClassTestDetail(" updateUIData 解压失败= fileManageDataBean" + fileManageDataBean + " Exception" + Log.getStackTraceString(e));
                            if (resourceView != null) {
                                ThreadManager.postToMain(() -> resourceView.showError("解压失败: " + e));
                            }
                            return;
                        }

                    }
                    // Reached only if every downloaded file matched an item and unzipped.
                    openQuestion(questionInfo, questionRenderList, true, resourceView);
                } else {
                    // The loading dialog is dismissed before the retry dialog appears;
                    // onDownloadFailRetry shows it again.
                    LoadingDialog.dismissLoading();
                    showDownloadFailDialog(packet, questionInfo, questionRenderList, questionInfoItems, resourceView);
                    WlktLogger.logClassTestDetail(" 下载失败，弹窗");

                }
            }
        });
    }


    /**
     * All three question paths end here. The open flag is false for screenshot questions and true
     * for lesson-list questions, and it is handed unchanged to showResources. Both callbacks post
     * to the main thread, and a null view drops the result.
     */
    private void openQuestion(QuestionInfo questionInfo, List<QuestionRender> questionRenderList, boolean open, ResourceView resourceView) {
        questionRenderParser.loadQuestionResources(context2, questionInfo, questionRenderList, new Callback<List<QuestionResources>>() {
            @Override
            public void onSuccess(List<QuestionResources> questionResources) {
                WlktLogger.logClassTestDetail(" openQuestion onSuccess questionResources:" + questionResources);
                if (resourceView != null) {
                    ThreadManager.postToMain(() -> resourceView.showResources(questionResources, open));
                }
            }

            @Override
            public void onFailure(String msg, Exception e) {
                WlktLogger.logClassTestDetail(" openQuestion onFailure: " + msg + " Exception: " + e);
                if (resourceView != null) {
                    ThreadManager.postToMain(() -> resourceView.showError("Exception: " + e));
                }
            }
        });
    }

    /**
     * Receives broadcasts on "class_testing_action". A true class_test_close extra takes
     * precedence over info_type: answers are summarised first, and the screen closes only after a
     * successful save. Otherwise info_type picks the teacher action, and unlisted types, including
     * the default 0, are ignored.
     */
    public class ClassTestReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int infoType = intent.getIntExtra("info_type", 0);
                if (intent.getBooleanExtra("class_test_close", false)) {//当前为退出测试界面
                    WlktLogger.logClassTest("开始保存数据并关闭界面");
                    // infoType is captured here so that onDataSaved can pass it on to
                    // showSubmitError.
                    requestSummary((isSuccess, errString) -> onDataSaved(infoType, isSuccess, errString));
                } else {
                    switch (infoType) {
                        case 4://老师下课
                            answerView.showSubmitError(infoType, context2.getString(R.string.class_test_end));
                            WlktLogger.logClassTestDetail(" ClassTestReceiver 老师下课");
                            break;
                        case 5://老师取消测试
                            WlktLogger.logClassTestDetail(" 老师取消测试");
                            answerView.showSubmitError(infoType, context2.getString(R.string.class_test_cancle));
                            break;
                        case 12://结束答题
                            ToastUtil.showToast(context2, "教师收卷");
                            answerView.refresh();
                            break;
                        case 15://查看学生答案
                            // The protocol arrives as a Serializable extra; if it is missing, this
                            // is logged and nothing is shown.
                            SeeUserAnswerProtocol seeUserAnswerProtocol = (SeeUserAnswerProtocol) intent.getSerializableExtra("start_user_answer_protocol");
                            WlktLogger.logClassTestDetail(" 收到老师查看学生协议 seeUserAnswerProtocol:" + seeUserAnswerProtocol);
                            if (seeUserAnswerProtocol != null) {
                                answerView.showUserAnswer(seeUserAnswerProtocol);
                            }
                            break;
                    }
                }
            }
        }

        /**
         * Only a successful save closes the screen, using the class-end message; a failed save
         * leaves the screen open.
         */
        void onDataSaved(int type, Boolean isSuccess, String errString) {
            WlktLogger.logClassTest("保存数据成功");
            if (isSuccess) {//关闭课堂测试界面
                WlktLogger.logClassTest("关闭界面");
                answerView.showSubmitError(type, context2.getString(R.string.class_test_end));
            }

        }
    }

    /**
     * Created in attach and read by detach.
     */
    private ClassTestReceiver classTestReceiver;

    @Override
    public void attach(Context context) {
        WlktLogger.logClassTestDetail(" registerClassTest");
        classTestReceiver = new ClassTestReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("class_testing_action");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(classTestReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(classTestReceiver, intentFilter);
        }
    }

    @Override
    public void detach(Context context) {
        // Calling detach without a prior attach does nothing, because the field is still null.
        if (classTestReceiver != null && context != null) {
            context.unregisterReceiver(classTestReceiver);
        }
    }

    @Override
    public void init() {
        // Clears the shared QuestionData protocol and question info so that a new test does not
        // see the previous test's data.
        QuestionData.setProtocol(null);
        QuestionData.setQuestionInfo(null);
    }

    @Override
    public void release() {
        // Shuts down the inherited executor and nulls it, so a second release call does nothing.
        if (executorService != null) {
            executorService.shutdown();
            executorService = null;
        }
    }

    @Override
    public void clearAll() {
        loadHandwritingLayer();
    }

    @Override
    public void removeItem(String guid) {
        setTitle(guid);
    }

    @Override
    public List<AnswerBean> loadAnswers(List<UUID> uuids) {
        List<AnswerBean> answerBeans = new ArrayList<>();

        // Any exception from the answer repository is logged and the empty list is returned
        // instead of the exception propagating.
        try {
            answerBeans = answerRepository.getAnswersByIds(uuids);
        } catch (Exception e) {
            WlktLogger.logClassTestDetail(" got Exception " + Log.getStackTraceString(e));
        }
        return answerBeans;
    }


    private void showDownloadFailDialog(Packet packet, QuestionInfo questionInfo, List<QuestionRender> questionRenderList, List<QuestionInfoItem> questionInfoItems, ResourceView resourceView) {
        WlktLogger.logClassTestDetail(" 下载失败 弹窗");
        // Any previous dialog is dismissed first so that only one is referenced. Cancel and retry
        // get the same packet, question and lists, so a retry repeats the download with the same
        // inputs.
        dismissDownloadDialog();
        downloadFailDialog = new CustomAlertDialog(context2, false);
        downloadFailDialog.setContent("下载试题失败");
        downloadFailDialog.setRightText("重试");
        downloadFailDialog.setLeftText("取消");
        downloadFailDialog.setLeftListener(this::onDownloadFailCancel);
        downloadFailDialog.setRightListener((dialog, which) ->
                onDownloadFailRetry(packet, questionInfo, questionInfoItems, questionRenderList, resourceView, dialog, which));
        downloadFailDialog.show();
    }

    void onDownloadFailCancel(DialogInterface dialog, int which) {
        // Both buttons are disabled before dismissal so that a second tap cannot fire either
        // action; answerView.onRefresh runs only when context2 is non-null.
        downloadFailDialog.setRightEnabled(false);
        downloadFailDialog.setLeftEnabled(false);
        WlktLogger.logClassTestDetail(" 下载失败 弹窗 点击左边按钮取消测试");
        dismissDownloadDialog();
        if (context2 != null) {
            answerView.onRefresh();
            WlktLogger.logClassTestDetail(" 下载失败 弹窗 点击左边按钮 关闭界面");
        } else {
            WlktLogger.logClassTestDetail(" 下载失败 弹窗 点击左边按钮 关闭界面 mContext is null");
        }
    }

    void onDownloadFailRetry(Packet packet, QuestionInfo questionInfo, List data, List<QuestionRender> questionRenderList, ResourceView resourceView, DialogInterface dialog, int which) {
        // data is the question item list passed by showDownloadFailDialog. The loading dialog
        // reappears, the download details are rebuilt from the items, and the server request
        // starts again; another failure reopens this dialog.
        downloadFailDialog.setRightEnabled(false);
        downloadFailDialog.setLeftEnabled(false);
        WlktLogger.logClassTestDetail(" 下载失败 弹窗 点击右边按钮重试");
        LoadingDialog.showLoading(context2, "试题下载中", false);
        dismissDownloadDialog();
        List<FileDownloadDetailsBean> fileDownloadDetailsBeans = buildDownloadDetails(data);
        dispatchDownloadRequest(packet, questionInfo, fileDownloadDetailsBeans, questionRenderList, data, resourceView);
    }

    private void dismissDownloadDialog() {
        // Also clears the reference so that later calls, and showDownloadFailDialog, find no
        // dialog.
        if (downloadFailDialog != null) {
            downloadFailDialog.dismiss();
            downloadFailDialog = null;
        }
    }

    private List<FileDownloadDetailsBean> buildDownloadDetails(List<QuestionInfoItem> questionInfoItems) {
        WlktLogger.logClassTestDetail(" getFileDownloadDetailsBean");
        // Builds one detail per item, in item order. getFileId is parsed without stripping braces,
        // so it must already be a bare UUID string, or UUID.fromString throws.
        List<FileDownloadDetailsBean> fileDownloadDetailsBeanList = new ArrayList<>();
        for (QuestionInfoItem questionInfoItem : questionInfoItems) {
            FileDownloadDetailsBean fileDownloadDetailsBean = new FileDownloadDetailsBean();
            fileDownloadDetailsBean.setFileId(UUID.fromString(questionInfoItem.getFileId()));
            fileDownloadDetailsBean.setFileSize(questionInfoItem.getFileSize());
            fileDownloadDetailsBean.setFileTime(questionInfoItem.getFileTime());
            fileDownloadDetailsBean.setServerPath(questionInfoItem.getServerPath());
            fileDownloadDetailsBeanList.add(fileDownloadDetailsBean);
        }
        WlktLogger.logClassTestDetail(" getFileDownloadDetailsBean size: " + fileDownloadDetailsBeanList.size());
        return fileDownloadDetailsBeanList;
    }


    @Override
    public void dismissDialog() {
        // After the base dismissal the file store is asked to refresh its files.
        super.dismissDialog();
        fileStore.refreshFiles();
    }
}
