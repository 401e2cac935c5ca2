/*
 * Loads exam questions and turns them into display-ready resource objects for callers that pass a
 * Callback. Question loading reads JSON rows from QuestionDao on a worker thread, asks the server
 * for any UUIDs not found locally, stores the reply, re-reads it and reports back. resultHandler
 * ties the background steps to the handler's thread through message codes 1, -1, 5, -5 and 6.
 * Resource building parses each question's XML with one shared SAX parser and unzips the
 * question's package under the question cache directory when needed. It also rewrites "./" links
 * to "<guid>/" so they point into that folder. loadQuestionResources does the same assembly
 * synchronously from an already fetched QuestionInfo.
 */
package com.pelvalix.wlkt.answersync;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.QuestionRepository;
import com.pelvalix.wlkt.bean.NQuestionBean;
import com.pelvalix.wlkt.bean.NQuestionItemBean;
import com.pelvalix.wlkt.bean.QuestionAnswer;
import com.pelvalix.wlkt.bean.QuestionInfo;
import com.pelvalix.wlkt.bean.QuestionInfoItem;
import com.pelvalix.wlkt.bean.QuestionInfoSubItem;
import com.pelvalix.wlkt.bean.QuestionParmes;
import com.pelvalix.wlkt.bean.QuestionRender;
import com.pelvalix.wlkt.bean.QuestionRenderItem;
import com.pelvalix.wlkt.bean.QuestionResourceMsgData;
import com.pelvalix.wlkt.bean.QuestionResources;
import com.pelvalix.wlkt.bean.QuestionResourcesItem;
import com.pelvalix.wlkt.database.QuestionDao;
import com.pelvalix.wlkt.database.bean.QuestionBean;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.CodeMapper;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.QuestionRenderHandler;
import com.pelvalix.wlkt.util.StorageUtils;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.util.ZipUtils;

import fcr.InvokeResultOfIListOfSyncQuestionInfo;
import fcr.Question;
import fcr.SyncQuestionInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class QuestionModelImpl implements QuestionRepository {
    /**
     * Root folder for unzipped packages. Each question gets the subfolder cacheDir/<guid>, and
     * image paths rewritten by resolveRelativePath are checked relative to this root.
     */
    private String cacheDir = StorageUtils.getQuestionDir();
    /**
     * Created lazily on the first findRender call and then reused; findRender is synchronized
     * because every call shares these three objects.
     */
    private SAXParserFactory saxFactory = null;
    private SAXParser saxParser = null;
    private QuestionRenderHandler xmlHandler;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * constructs this model. The model must be created on such a thread, and every listener
     * callback and the server request for code 6 run there. Codes 1 and -1 carry a QuestionParmes
     * for question loading, 5 and -5 carry a QuestionResourceMsgData for resource building, and 6
     * asks for the missing UUIDs to be fetched from the server.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                if (msg.what == 1) {
                    QuestionParmes questionParmes = (QuestionParmes) msg.obj;
                    com.pelvalix.wlkt.callback2.Callback<List<NQuestionBean>> listener = questionParmes.getListener();
                    listener.onSuccess(questionParmes.getnQuestionBeen());
                } else if (msg.what == -1) {
                    QuestionParmes questionParmes = (QuestionParmes) msg.obj;
                    com.pelvalix.wlkt.callback2.Callback<List<NQuestionBean>> listener = questionParmes.getListener();
                    listener.onFailure(questionParmes.getErrorMsg(), null);
                } else if (msg.what == 5) {
                    QuestionResourceMsgData questionResourceMsgData = (QuestionResourceMsgData) msg.obj;
                    com.pelvalix.wlkt.callback2.Callback<List<QuestionResources>> listener = questionResourceMsgData.getListener();
                    listener.onSuccess(questionResourceMsgData.getQuestionResources());
                } else if (msg.what == -5) {
                    QuestionResourceMsgData questionResourceMsgData = (QuestionResourceMsgData) msg.obj;
                    com.pelvalix.wlkt.callback2.Callback<List<QuestionResources>> listener = questionResourceMsgData.getListener();
                    listener.onFailure("获取试题失败: " + questionResourceMsgData.getErrorMsg(), null);
                } else if (msg.what == 6) {
                    QuestionParmes questionParmes = (QuestionParmes) msg.obj;
                    // Code 6 comes from loadLocalQuestions when some UUIDs were not cached.
                    // questionParmes then holds only those UUIDs plus the beans already found, so
                    // the server call fetches just the gap.
                    requestQuestionsFromServer(questionParmes);
                }
            } else {
                WlktLogger.logDebug("Question Model Message is null");
            }
            super.handleMessage(msg);
        }
    };

    private QuestionDao questionDao = new QuestionDao();
    private ZipUtils unzipper = new ZipUtils();


    /**
     * 查询缓存数据
     */
    private NQuestionBean loadQuestionFromDb(UUID uuid) {
        // Returns null when the row is missing, when its data is empty, or when reading or JSON
        // parsing throws; loadLocalQuestions treats every null as "fetch from server".
        NQuestionBean nQuestionBean = null;
        try {
            QuestionBean questionBean = questionDao.getQuestion(uuid);
            if (questionBean != null) {
                String question = questionBean.getData();
                if (!TextUtils.isEmpty(question)) {
                    nQuestionBean = JsonUtil.fromJson(question, NQuestionBean.class);
                }
            }
        } catch (Exception e) {
            WlktLogger.logDebug("Question model: getOneNQuestionFromDB" + e);
            WlktLogger.logQuestionDetail("Question model: getOneNQuestionFromDB" + e);
        }
        return nQuestionBean;
    }

    /**
     * 开启异步线程
     */
    private void fetchInBackground(QuestionParmes questionParmes) {
        // Moves the per-UUID database reads off the calling thread; the outcome comes back later
        // through resultHandler, never as a return value.
        ThreadManager.execute(() -> loadLocalQuestions(questionParmes));
    }

    /**
     * 读取缓存
     */
    void loadLocalQuestions(QuestionParmes questionParmes) {
        // Splits the requested UUIDs into those found locally, appended in request order to the
        // shared result list, and those missing. Example: a request for [a, b, c] with only b
        // cached gives result [b] and missing [a, c], so the UUID list is replaced by [a, c] and
        // code 6 is sent. If all three are cached, code 1 delivers them without a server call.
        Message msg = new Message();
        List<UUID> uuids = questionParmes.getUuids();
        List<UUID> reverseUuids = new ArrayList<>();
        for (UUID uuid : uuids) {
            NQuestionBean nQuestionBean = loadQuestionFromDb(uuid);
            if (nQuestionBean != null) {
                questionParmes.getnQuestionBeen().add(nQuestionBean);
            } else {
                reverseUuids.add(uuid);
            }
        }
        if (reverseUuids.isEmpty()) {
            msg.what = 1;
        } else {
            // Overwriting the UUID list here is what limits requestQuestionsFromServer and
            // sendLocalQuestions to the uncached ids, so no bean is added twice.
            questionParmes.setUuids(reverseUuids);
            msg.what = 6;
        }
        msg.obj = questionParmes;
        resultHandler.sendMessage(msg);
    }

    /**
     * 加载试题
     */
    @Override
    public void loadQuestions(Context context, List<UUID> uuids, Callback<List<NQuestionBean>> listener) {
        // This QuestionParmes carries the context, listener, request ids and the growing result
        // list through every later step, across worker threads and the handler.
        QuestionParmes questionParmes = new QuestionParmes();
        List<NQuestionBean> nQuestionBeen = new ArrayList<>();
        questionParmes.setUuids(uuids);
        questionParmes.setListener(listener);
        questionParmes.setnQuestionBeen(nQuestionBeen);
        questionParmes.setContext(context);
        // checkParams reports invalid input through the listener itself, so nothing more happens
        // when it returns false.
        if (checkParams(context, uuids, listener)) {
            fetchInBackground(questionParmes);
        }
    }

    /**
     * 服务端请求试题
     */
    private void requestQuestionsFromServer(QuestionParmes questionParmes) {
        // The reply is handed to handleServerResult, which moves the database work onto a worker
        // thread.
        Question.LoadDataList(questionParmes.getContext(), 2, questionParmes.getUuids(),
                result -> handleServerResult(questionParmes, result));
    }

    /**
     * 服务端返回结果处理
     */
    void handleServerResult(QuestionParmes questionParmes, InvokeResultOfIListOfSyncQuestionInfo result) {
        // No assumption is made about the thread the server callback runs on; saving and
        // re-reading always run on a ThreadManager worker.
        ThreadManager.execute(() -> saveQuestionsFromServer(result, questionParmes));
    }

    /**
     * 存数据库
     */
    void saveQuestionsFromServer(InvokeResultOfIListOfSyncQuestionInfo result, QuestionParmes questionParmes) {
        // A null or unsuccessful result skips storage, but sendLocalQuestions still runs, so beans
        // already found locally are still delivered and the listener still gets a callback.
        if (result != null && result.getSuccess()) {
            try {
                List<QuestionBean> questionBeen = new ArrayList<>();
                // Each server record is stored whole as JSON, keyed by its guid; later reads parse
                // this same JSON as NQuestionBean.
                for (SyncQuestionInfo question : result.getData()) {
                    QuestionBean questionBean = new QuestionBean();
                    questionBean.setId(question.getGuid());
                    questionBean.setData(JsonUtil.toJson(question));
                    questionBeen.add(questionBean);
                }
                // A failure while building or storing the rows is only logged; the re-read below
                // then finds nothing new for those ids.
                questionDao.addQuestions(questionBeen);
            } catch (Exception e) {
                WlktLogger.logDebug("getQuestionFromServer 试题保存数据库出错 " + e.toString());
                WlktLogger.logQuestionDetail("QuestionModelImp getQuestionList 试题保存数据库出错 " + e.toString());
            }
        }
        sendLocalQuestions(questionParmes);
    }

    /**
     * 再读一遍，本地服务器都没有找到问题
     */
    private void sendLocalQuestions(QuestionParmes questionParmes) {
        Message msg = new Message();
        try {
            // Re-reads only the ids that were missing before the server call. Success needs only a
            // non-empty combined list. Example: a request for [a, b, c] with b cached and only a
            // returned by the server delivers b first, then a, with code 1, and c is simply
            // absent.
            List<NQuestionBean> nQuestionBeen = queryQuestionBeans(questionParmes.getUuids());
            if (nQuestionBeen != null) {
                questionParmes.getnQuestionBeen().addAll(nQuestionBeen);
            }
            if (!questionParmes.getnQuestionBeen().isEmpty()) {
                msg.obj = questionParmes;
                //成功
                msg.what = 1;
            } else {
                //失败
                msg.what = -1;
                questionParmes.setErrorMsg("获取数据失败");
                msg.obj = questionParmes;
            }
        } catch (Exception e) {
            msg.what = -1;
            questionParmes.setErrorMsg("获取数据失败" + e);
            msg.obj = questionParmes;
        }
        resultHandler.sendMessage(msg);
    }

    /**
     * 从本地读试题
     */
    public List<NQuestionBean> queryQuestionBeans(List<UUID> uuids) throws IOException, SQLException {
        // Builds one NQuestionBean per row returned by getQuestionList, in that order. A parse
        // failure propagates as an exception, which sendLocalQuestions turns into code -1.
        List<QuestionBean> questionBeenList = questionDao.getQuestionList(uuids);
        List<NQuestionBean> nQuestionBeen = new ArrayList<>();
        for (int i = 0; i < questionBeenList.size(); i++) {
            nQuestionBeen.add(JsonUtil.fromJson(questionBeenList.get(i).getData(), NQuestionBean.class));
        }
        return nQuestionBeen;
    }

    /**
     * Null input is thrown synchronously as a NullPointerException, and an empty list is reported
     * at once through onFailure on the caller's thread. Only a non-empty list starts background
     * assembly, whose outcome arrives later as code 5 or -5.
     */
    @Override
    public void loadResourcesForQuestions(Context context, List<NQuestionBean> nQuestionBeen, Callback<List<QuestionResources>> listener) {
        if (nQuestionBeen == null || context == null) {
            WlktLogger.logQuestionDetail("QuestionModel  传入的试题数据 是空的");
            throw new NullPointerException("QuestionModel  传入的试题数据 是空的");
        } else if (nQuestionBeen.isEmpty()) {
            WlktLogger.logQuestionDetail("QuestionModel  传入的试题数据 是空的");
            listener.onFailure("试题数据为空", null);
            return;
        }
        // The Message is created here but filled and sent only by buildResourcesAndNotify, either
        // for final success or for the exception case.
        Message msg = new Message();
        ThreadManager.execute(() -> buildResourcesAndNotify(listener, nQuestionBeen, msg));
    }

    /**
     * 读解析文件，组装数据
     */
    void buildResourcesAndNotify(Callback listener, List nQuestionBeen, Message msg) {
        // Builds one QuestionResources per bean in list order; code 5 is sent only after every
        // bean has been processed.
        try {
            WlktLogger.logQuestionDetail("QuestionModel  toQuestionDataResource 线程中开始组装数据");
            QuestionResourceMsgData questionResourceMsgData = new QuestionResourceMsgData();
            questionResourceMsgData.setListener(listener);
            List<QuestionResources> questionResources = new ArrayList<>();
            questionResourceMsgData.setQuestionResources(questionResources);
            for (int i = 0; i < nQuestionBeen.size(); i++) {
                String questionUUID = ((NQuestionBean) nQuestionBeen.get(i)).getGuid().toString();
                NQuestionBean nQuestionBean = null;
                if (nQuestionBeen.size() > i) {
                    nQuestionBean = (NQuestionBean) nQuestionBeen.get(i);
                }
                if (nQuestionBean == null) {
                    WlktLogger.logQuestion("QuestionModel  toQuestionDataResource nQuestionBean == null");
                    return;
                }
                QuestionResources questionResource = new QuestionResources();
                fillResourceHeader(questionResource, nQuestionBean);
                List<QuestionResourcesItem> questionResourcesItems = new ArrayList<>();

                QuestionRender questionRender = null;
                // When the XML is empty or fails to parse, questionRender stays null. The items
                // then come only from the bean, with no title, answer text or explanation.
                if (!TextUtils.isEmpty(nQuestionBean.getXmlString())) {
                    questionRender = findRender(nQuestionBean.getXmlString());
                } else {
                    questionRender = null;
                    WlktLogger.logQuestionDetail("QuestionModel  toQuestionDataResource xml is null");
                }
                if (questionRender != null && !TextUtils.isEmpty(questionRender.getStem())) {
                    // Example: a stem containing src="./img/1.png" for question guid g becomes
                    // src="g/img/1.png", a path relative to cacheDir.
                    questionResource.setStem(resolveRelativePath(questionRender.getStem(), questionUUID));
                }

                String questionPath = nQuestionBean.getResourcePath();
                // unzipQuestionIfNeeded posts its own -5 message on failure, so this loop just
                // stops without sending code 5.
                if (!unzipQuestionIfNeeded(questionPath, nQuestionBean.getGuid(), questionResourceMsgData)) return;

                // Items are filled after unzipping. fillQuestionItems may unzip again when the
                // image path it checks is missing.
                fillQuestionItems(nQuestionBean.getnQuestionItemBeen(), questionRender, questionUUID, questionPath, nQuestionBean, questionResourcesItems);

                questionResource.setQuestionResourcesItems(questionResourcesItems);
                questionResourceMsgData.getQuestionResources().add(questionResource);
            }
            msg.what = 5;
            msg.obj = questionResourceMsgData;
            resultHandler.sendMessage(msg);
        } catch (Exception e) {
            WlktLogger.logQuestionDetail("QuestionModel  toQuestionDataResource Exception 数据转换失败： " + Log.getStackTraceString(e));
            // Any exception, including an I/O error from a second unzip inside fillQuestionItems,
            // discards the partial list. It is reported as code -5 with a fresh data object and
            // the stack trace as the error text.
            msg.what = -5;
            QuestionResourceMsgData questionResourceMsgData = new QuestionResourceMsgData();
            questionResourceMsgData.setErrorMsg("数据转换失败: " + Log.getStackTraceString(e));
            questionResourceMsgData.setListener(listener);
            msg.obj = questionResourceMsgData;
            resultHandler.sendMessage(msg);
        }
    }

    /**
     * Returns true when the archive exists and its folder was either already there or extracted
     * now. On a blank path, a missing archive or an unzip exception, it sends code -5 itself and
     * returns false. It reuses the caller's QuestionResourceMsgData for that message so the
     * listener is kept.
     */
    private boolean unzipQuestionIfNeeded(String questionPath,
                                          UUID guid,
                                          QuestionResourceMsgData questionResourceMsgData) {
        Message msg = new Message();
        try {
            if (!TextUtils.isEmpty(questionPath)) {
                File filePath = new File(questionPath);
                if (filePath.exists()) {
                    // Only the existence of the folder cacheDir/<guid> is checked, so a folder
                    // left from an earlier run is reused as it is. The first-image check in
                    // isUnzipNeeded is the later guard for files missing inside it.
                    File file = new File(cacheDir+ "/"+ guid);
                    if (!file.exists()) {
                        WlktLogger.logQuestionDetail("QuestionModel  toQuestionDataResource 文件不存在开始解压数据 ");
                        unzipper.unzip(questionPath, cacheDir+ "/"+ guid);
                    } else {
                        WlktLogger.logQuestionDetail("QuestionModel  toQuestionDataResource 试题文件已经存在 不解压");
                    }
                } else {
                    WlktLogger.logQuestionDetail("QuestionModel  toQuestionDataResource 文件不存在解压失败");
                    msg.what = -5;
                    questionResourceMsgData.setErrorMsg("解压失败: 文件不存在");
                    msg.obj = questionResourceMsgData;
                    resultHandler.sendMessage(msg);
                    return false;
                }
            } else {
                WlktLogger.logQuestionDetail("QuestionModel  questionPath xml is null");
                msg.what = -5;
                questionResourceMsgData.setErrorMsg("解压失败: 文件路径为空");
                msg.obj = questionResourceMsgData;
                resultHandler.sendMessage(msg);
                return false;
            }
        } catch (Exception e) {
            WlktLogger.logQuestionDetail("QuestionModel  toQuestionDataResource Exception 文件不存在解压失败" + Log.getStackTraceString(e));
            msg.what = -5;
            questionResourceMsgData.setErrorMsg("解压失败: " + e);
            msg.obj = questionResourceMsgData;
            resultHandler.sendMessage(msg);
            return false;
        }

        return true;
    }

    /**
     * 填充试题具体的Items
     */
    private void fillQuestionItems(List<NQuestionItemBean> nQuestionItemBeen,
                                   QuestionRender questionRender,
                                   String questionUUID,
                                   String questionPath,
                                   NQuestionBean nQuestionBean,
                                   List<QuestionResourcesItem> questionResourcesItems) throws IOException {
        // Pairs each item bean with the render item at the same position a, so the XML item order
        // must match the bean's item order. A null item list leaves the resource with no items.
        if (nQuestionItemBeen != null) {
            for (int a = 0; a < nQuestionItemBeen.size(); a++) {
                QuestionResourcesItem questionResourcesItem = new QuestionResourcesItem();
                NQuestionItemBean nQuestionItemBean = null;
                if (nQuestionItemBeen.size() > a) {
                    nQuestionItemBean = nQuestionItemBeen.get(a);
                }

                // questionAnswer stays null when the bean slot is null, so such an item also gets
                // no answer text even if its render item has one.
                QuestionAnswer questionAnswer = null;
                if (nQuestionItemBean != null) {
                    questionResourcesItem.setCategory(CodeMapper.questionTypeKey(nQuestionItemBean.getCategory()));
                    questionResourcesItem.setIndex(nQuestionItemBean.getIndex());
                    questionResourcesItem.setScore(nQuestionItemBean.getScore());
                    questionAnswer = new QuestionAnswer();
                    //客观题答案
                    questionAnswer.setObjective(nQuestionItemBean.getObjective());
                }

                QuestionRenderItem questionRenderItem = null;
                if (questionRender != null && questionRender.getQuestionRenderItems() != null) {
                    if (questionRender.getQuestionRenderItems().size() > a) {
                        questionRenderItem = questionRender.getQuestionRenderItems().get(a);
                    }
                }

                // Title becomes the item content, answer becomes the answer text, and explain
                // becomes the explanation, each with "./" rewritten to "<guid>/". The composite
                // stem is read here only for the image check.
                if (questionRenderItem != null) {
                    String answer = questionRenderItem.getAnswer();//客观题答案
                    String title = questionRenderItem.getTitle();
                    WlktLogger.logQuestionDetail("QuestionModel  试题题干信息 " + title);

                    String analysis = questionRenderItem.getExplain();//解析
                    WlktLogger.logQuestionDetail("QuestionModel  试题解析信息 " + analysis);

                    String content = questionRender.getStem();//综合体大题
                    WlktLogger.logQuestionDetail("QuestionModel  试题综合体题干信息 " + content);

                    String replaceAnswer = resolveRelativePath(answer, questionUUID);
                    String replaceContent = resolveRelativePath(content, questionUUID);
                    String replaceTitle = resolveRelativePath(title, questionUUID);
                    String replaceAnalysis = resolveRelativePath(analysis, questionUUID);

                    if (!TextUtils.isEmpty(replaceTitle)) {
                        questionResourcesItem.setContent(replaceTitle);
                    }

                    if (questionAnswer != null && !TextUtils.isEmpty(replaceAnswer)) {
                        questionAnswer.setContent(replaceAnswer);
                    }

                    if (!TextUtils.isEmpty(replaceAnalysis)) {
                        questionResourcesItem.setExplain(replaceAnalysis);
                    } else {
                        WlktLogger.logQuestionDetail("QuestionModel  解析是空的");
                    }

                    // The four rewritten strings are joined so one image scan covers them all. If
                    // the first image path found is missing under cacheDir, the whole archive is
                    // extracted again into the question folder.
                    if (isUnzipNeeded(replaceAnswer + replaceAnalysis + replaceTitle + replaceContent)) {
                        unzipper.unzip(questionPath, cacheDir + "/" + nQuestionBean.getGuid());
                    } else {
                        WlktLogger.logQuestionDetail("QuestionModel  图片都在，不在解压");
                    }
                }

                questionResourcesItem.setQuestionAnswer(questionAnswer);
                String answersStr;
                // Options default to an empty list, so every item gets a non-null option list
                // here, unlike fillSubItems, which leaves options unset.
                List<String> answersList = new ArrayList<>();

                String[] answersStrings = null;
                if (nQuestionItemBean != null) {
                    if (nQuestionItemBean.getOptionString() != null) {
                        answersStr = nQuestionItemBean.getOptionString();
                        // Options are the comma-separated parts of the option string: "A,B,C,D"
                        // gives [A, B, C, D]. Parts are not trimmed, so "A, B" keeps the space in
                        // " B". Arrays.asList returns a fixed-size list backed by the array.
                        answersStrings = answersStr.split(",");
                    } else {
                        WlktLogger.logQuestionDetail("答案 is null");
                    }
                }

                if (answersStrings != null) {
                    answersList = Arrays.asList(answersStrings);
                } else {
                    WlktLogger.logQuestionDetail("answersStrings is null");
                }
                questionResourcesItem.setOptions(answersList);

                questionResourcesItems.add(questionResourcesItem);
            }
        }

    }

    /**
     * 填充试题基本信息
     */
    private void fillResourceHeader(QuestionResources questionResources, NQuestionBean nQuestionBean) {
        // The id is the guid's toString form, the same text used as the folder name and the link
        // prefix.
        if (nQuestionBean != null) {
            questionResources.setCategory(CodeMapper.questionTypeKey(nQuestionBean.getCategory()));
            questionResources.setId(nQuestionBean.getGuid().toString());
            questionResources.setName(nQuestionBean.getName());
        } else {
            WlktLogger.logQuestion("QuestionModel  setQuestionResources NQuestionBean is null");
        }
    }

    /**
     * 修正图片地址
     */
    private String resolveRelativePath(String raw, String questionUUID) {
        // Every "./" occurrence is replaced, not only a leading one: "./a.png" with guid g becomes
        // "g/a.png". Null passes through as null.
        return raw != null ? raw.replace("./", questionUUID + "/") : null;
    }

    // Only the first image path is checked
    private boolean isUnzipNeeded(String racToBeChecked) {
        // Returns true only when the first image source found is non-blank text but no file exists
        // for it under cacheDir. Blank input, no images, or a blank first path all give false.
        boolean isNeedUnzip = false;
        if (TextUtils.isEmpty(racToBeChecked)) {
            WlktLogger.logQuestionDetail("QuestionModel  isNeedUnzip 试题数据是空的");
            return false;
        }

        List<String> imagePaths = AppTools.extractImageSources(racToBeChecked);//图片的相对路径
        if (imagePaths == null || imagePaths.isEmpty()) {
            WlktLogger.logQuestionDetail("QuestionModel  toQuestionDataResource 试题没有图片");
            return false;
        }

        WlktLogger.logQuestionDetail("QuestionModel  图片张数: " + imagePaths.size());
        Iterator<String> iterator = imagePaths.iterator();
        if (iterator.hasNext()) {
            String path = iterator.next();
            if (!TextUtils.isEmpty(path)) {
                // Resolving against cacheDir matches the extraction folder because the links were
                // already rewritten to start with the question guid, e.g. "g/img/1.png" becomes
                // cacheDir/g/img/1.png.
                File file = new File(cacheDir + File.separator + path);
                WlktLogger.logQuestionDetail("QuestionModel  图片原来地址 path: " + path);
                WlktLogger.logQuestionDetail("QuestionModel  图片转换后的地址 path: " + file.getPath());
                if (!file.exists()) {
                    WlktLogger.logQuestionDetail("QuestionModel  toQuestionDataResource 图片文件不存在 重新解压");
                    isNeedUnzip = true;
                } else {
                    WlktLogger.logQuestionDetail("QuestionModel  toQuestionDataResource 图片文件已存在 不解压");
                    isNeedUnzip = false;
                }
            } else {
                WlktLogger.logQuestionDetail("QuestionModel  toQuestionDataResource 试题没有题干图片或者解析图片111");
                return false;
            }
        }
        return isNeedUnzip;
    }

    /**
     * 组装实体
     */
    @Override
    public void loadQuestionResources(Context context, QuestionInfo questionInfo, List<QuestionRender> questionRenders, Callback<List<QuestionResources>> listener) {
        // Runs synchronously and calls the listener on the caller's thread. It reports onFailure
        // for a null QuestionInfo or any exception during assembly. Otherwise it reports onSuccess
        // with one QuestionResources per QuestionInfoItem, in order.
        List<QuestionResources> questionResourcesList = new ArrayList<>();

        if (questionRenders != null) {
            WlktLogger.logClassTest("QuestionModel  getClassTestQuestion questionRenders size: " + questionRenders.size());
        }

        try {
            if (questionInfo == null) {
                WlktLogger.logQuestionDetail("QuestionModel  getClassTestQuestion 试题数据is null");
                listener.onFailure("试题数据is null", null);
                return;
            }

            List<QuestionInfoItem> questionInfoItemsFirst = questionInfo.getQuestionInfoItem();
            if (questionInfoItemsFirst != null) {
                for (int questionIndex = 0; questionIndex < questionInfoItemsFirst.size(); questionIndex++) {
                    QuestionResources questionResources = new QuestionResources();
                    // The stripped id serves as the "./" replacement prefix for the stem and all
                    // item texts; the matching render is found by the same stripped form below.
                    String questionUUID = AppTools.stripBraces(questionInfoItemsFirst.get(questionIndex).getQuestionId());

                    List<QuestionInfoItem> questionInfoItems = questionInfo.getQuestionInfoItem();
                    List<QuestionResourcesItem> questionResourcesItems = new ArrayList<>();
                    QuestionInfoItem questionInfoItem = questionInfoItems.get(questionIndex);//找出渲染所需题目
                    QuestionRender questionRender = null;
                    List<QuestionRenderItem> questionRenderItems = null;

                    String guid = AppTools.stripBraces(questionInfoItem.getQuestionId());
                    if (questionRenders != null) {
                        // Scans all renders without stopping, so if several share the id the last
                        // one wins. No match leaves questionRenderItems null, and the sub-items
                        // then get no text.
                        for (QuestionRender q : questionRenders) {
                            if (guid != null && guid.equals(q.getId())) {
                                questionRender = q;
                            }
                        }
                    }
                    if (questionRender != null) {
                        questionRenderItems = questionRender.getQuestionRenderItems();
                        // 综合题题干
                        String stem = questionRender.getStem();
                        if (stem != null) {
                            questionResources.setStem(stem.replace("./", questionUUID + "/"));
                        } else {
                            WlktLogger.logClassTest("QuestionModel getClassTestQuestion stem is null");
                        }
                    }else {
                        WlktLogger.logClassTest("QuestionModel  reQuestionRender is null");
                    }

                    questionResources.setCategory(CodeMapper.questionTypeKey(questionInfoItemsFirst.get(questionIndex).getCategory()));
                    String stripBraces = AppTools.stripBraces(questionInfoItem.getQuestionId());
                    questionResources.setId(stripBraces);
                    questionResources.setName(questionInfoItem.getName());
                    // Sub-items pair with render items by position, as in fillQuestionItems.
                    fillSubItems(
                            questionRenderItems,
                            questionInfoItem.getQuestionInfoSubItems(),
                            questionResourcesItems,
                            questionUUID
                    );
                    questionResources.setQuestionResourcesItems(questionResourcesItems);
                    questionResourcesList.add(questionResources);
                }
            }
        } catch (Exception e) {
            WlktLogger.logClassTest("QuestionModel getClassTestQuestion got Exception where: " + Log.getStackTraceString(e));
            listener.onFailure("试题数据数据组装错误", e);
            return;
        }
        listener.onSuccess(questionResourcesList);
    }

    private void fillSubItems(List<QuestionRenderItem> questionRenderItems, List<QuestionInfoSubItem> questionInfoSubItems, List<QuestionResourcesItem> questionResourcesItems, String questionUUID) {
        // questionInfoSubItems must not be null; a null list throws here, and
        // loadQuestionResources turns that into onFailure. Every sub-item gets an answer object
        // holding its objective value, whether or not a render item exists.
        for (int subItemIndex = 0; subItemIndex < questionInfoSubItems.size(); subItemIndex++) {
            QuestionInfoSubItem questionInfoSubItem = questionInfoSubItems.get(subItemIndex);
            QuestionResourcesItem questionResourcesItem = new QuestionResourcesItem();
            questionResourcesItem.setCategory(CodeMapper.questionTypeKey(questionInfoSubItem.getCategory()));
            questionResourcesItem.setIndex(questionInfoSubItem.getIndex());
            QuestionAnswer questionAnswer = new QuestionAnswer();

            questionAnswer.setObjective(questionInfoSubItem.getObjective());

            QuestionRenderItem render = null;
            // A render list shorter than the sub-item list leaves the extra sub-items without
            // content, answer text or explanation.
            if (questionRenderItems != null && questionRenderItems.size() > subItemIndex) {
                render = questionRenderItems.get(subItemIndex);
            } else {
                WlktLogger.logClassTest("QuestionModel getClassTestQuestion questionRenderItems is null");
            }
            if (render != null) {
                fillItemContent(questionResourcesItem, questionAnswer, render, questionUUID);
            } else {
                WlktLogger.logClassTest("QuestionModel getClassTestQuestion render is null");
            }

            questionResourcesItem.setQuestionAnswer(questionAnswer);
            List<String> answersList;
            String[] answersStrings = null;
            if (questionInfoSubItem.getOptionString() != null) {
                String answersStr = questionInfoSubItem.getOptionString();
                answersStrings = answersStr.split(",");
            }

            if (answersStrings != null) {
                answersList = Arrays.asList(answersStrings);
            } else {
                answersList = null;
            }

            // With no option string, setOptions is not called, so the item keeps whatever default
            // QuestionResourcesItem holds.
            if (answersList != null) {
                questionResourcesItem.setOptions(answersList);
            }

            questionResourcesItems.add(questionResourcesItem);
        }
    }

    private void fillItemContent(QuestionResourcesItem questionResourcesItem,
                                 @NonNull QuestionAnswer questionAnswer,
                                 QuestionRenderItem render,
                                 String questionUUID) {

        // Applies the same "./" to "<guid>/" rewrite as resolveRelativePath. It covers the answer
        // only when non-empty, the title only when both title and id are non-null, and the
        // explanation only when non-null.
        String renderanswer = render.getAnswer();
        if (!TextUtils.isEmpty(renderanswer)) {
            questionAnswer.setContent(renderanswer.replace("./", questionUUID + "/"));
        }

        String title = render.getTitle();
        WlktLogger.logClassTest("QuestionModel getClassTestQuestion title is= " + title);
        WlktLogger.logClassTest("QuestionModel getClassTestQuestion uuid is= " + questionUUID);
        if (title != null&&questionUUID!=null) {
            questionResourcesItem.setContent(title.replace("./", questionUUID + "/"));
        } else {
            WlktLogger.logClassTest("QuestionModel getClassTestQuestion title is null");
        }

        if (render.getExplain() != null) {
            questionResourcesItem.setExplain(render.getExplain().replace("./", questionUUID + "/"));
        }
    }

    /**
     * Synchronized so the shared factory, parser and handler are never used by two parses at once.
     * Each call gives the handler a new QuestionRender for the parse to fill. Any setup or parse
     * error returns null, which callers treat as "no render". The XML text is turned into bytes
     * with the platform default charset.
     */
    @Override
    public synchronized QuestionRender findRender(String renderContent) {
        WlktLogger.logQuestionDetail("parserQuestionRenderData Render data: " + renderContent);
        QuestionRender questionRender = null;
        try {
            questionRender = new QuestionRender();
            if (saxFactory == null) {
                saxFactory = SAXParserFactory.newInstance();
                saxFactory.setNamespaceAware(true);
            }
            if (saxParser == null) {
                saxParser = saxFactory.newSAXParser();
            }
            if (xmlHandler == null) {
                xmlHandler = new QuestionRenderHandler();
            }
            xmlHandler.setQuestionRender(questionRender);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(renderContent.getBytes());
            saxParser.parse(inputStream, xmlHandler);
            inputStream.close();
        } catch (Exception e) {
            WlktLogger.logQuestionDetail("QuestionModel  解析试题xml信息出错: " + Log.getStackTraceString(e));
            questionRender = null;
        }
        return questionRender;
    }

    /**
     * 参数检查
     */
    private boolean checkParams(Context context, List<UUID> uuids, Callback listener) {
        // Reports the first problem found through listener.onFailure on the caller's thread and
        // returns false. An empty UUID list counts as invalid and gets the same message as a null
        // one.
        boolean isFine = false;
        if (context == null) {
            listener.onFailure("context is null", null);
        } else if (uuids == null || uuids.size() <= 0) {
            listener.onFailure("UUIDs is null", null);
        } else {
            isFine = true;
        }
        return isFine;
    }
}
