/*
 * Wraps a ScreenShareView and a PenToolPresenter, and turns each view call into an RxJava
 * Observable. Public store methods pass a subscribe action built from this presenter to
 * Observable.create. The package-level step methods take the emitter and signal an error at once
 * if the view is gone; otherwise they call the view with a callback built from the emitter and a
 * log tag. The on...Result methods check the emitter, parse the returned string and end it. After
 * destroy the view field is null, so toolbar setters only log and each step method signals a
 * NullPointerException.
 */
package com.pelvalix.wlkt.screenpush;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import android.content.Context;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.bean.ResultDataBean;
import com.pelvalix.wlkt.common.exception.ErrorCodeException;
import com.pelvalix.wlkt.presenter.question.PenToolPresenter;
import com.pelvalix.wlkt.presenter.question.contract.ProgressListener;
import com.pelvalix.wlkt.screenpush.contract.QuestionLayerStore;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.StorageUtils;
import com.pelvalix.wlkt.util.WlktLogger;
import com.brirono.eastedu.questionview.ScreenShareView;

import java.io.File;

import org.json.JSONObject;
import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

/**
 * Drives the question web view: toolbar events set edit mode, pen width and pen colour, and each
 * layer step reports its outcome to an ObservableEmitter.
 */
class QuestionViewPresenter implements ProgressListener, QuestionLayerStore {

    /**
     * Final and assigned in the constructor; destroy removes its toolbar but keeps the reference.
     */
    private final PenToolPresenter toolbarPresenter;
    /**
     * Assigned in the constructor and set to null only by destroy; each later method that calls
     * the view checks it first.
     */
    private ScreenShareView screenShareView;
    /**
     * Used to unzip the HTML bundle and to read the null-return message string.
     */
    private Context context;

    QuestionViewPresenter(Context context,
                          ScreenShareView shareView,
                          View.OnClickListener listener){
        this.context = context;
        this.screenShareView = shareView;

        // Called without a null check, so a null shareView throws here.
        screenShareView.Init();

        // 初始化控制条
        toolbarPresenter = new PenToolPresenter(
                context,
                R.id.check_box_set_pen_color,
                this);

        toolbarPresenter.markCustomToolbar();

        // Must follow the toolbarPresenter assignment, because bindToolbar does nothing when that
        // field is null.
        bindToolbar(listener);
    }


    /**
     * The string is passed unchanged to setEditMode as the mode; its result goes through the
     * shared EditModeCallback to logEditModeValue.
     */
    @Override // 编辑模式
    public void onError(String error) {
        // After destroy the request is logged and dropped instead of throwing.
        if(null == screenShareView) {
            WlktLogger.logHtml(" setEditMode mScreenShareView is empty ");
            return;
        }
        screenShareView.setEditMode(error,EditModeCallback.getInstance());
    }

    // 编辑模式设置结果
    static void logEditModeValue(String value) {
        WlktLogger.logHtml("setEditMode value" + value);
    }

    /**
     * message is the pen width, passed unchanged to setPenWidth with the callback from
     * ClearValueCallbackOne.getInstance().
     */
    @Override // 画笔宽度
    public void onProgress(int message) {
        if(null == screenShareView) {
            WlktLogger.logHtml(" setPenWidth mScreenShareView is empty ");
            return;
        }
        screenShareView.setPenWidth(message,ClearValueCallbackOne.getInstance());
    }

    // 画笔宽度设置结果
    static void logPenWidthValue(String value) {
        WlktLogger.logHtml("setPenWidth value" + value);
    }

    /**
     * message is the pen colour, passed unchanged to setPenColor; no range check is made here.
     */
    @Override // 画笔颜色
    public void onIndexChanged(int message) {
        if(null == screenShareView) {
            WlktLogger.logHtml(" setPenColor mScreenShareView is empty ");
            return;
        }
        screenShareView.setPenColor(message, ClearValueCallbackTwo.getInstance());
    }

    // 画笔颜色设置结果
    static void logPenColorValue(String value) {
        WlktLogger.logHtml("setPenColor value" + value);
    }

    /**
     * Adds the toolbar to the view with the flag true and sets onExit as its exit listener, only
     * when both objects exist.
     */
    private void bindToolbar(View.OnClickListener onExit) {
        if(null != toolbarPresenter && null != screenShareView){
            toolbarPresenter.addToolbar(screenShareView,true);
            toolbarPresenter.setOnExitListener(onExit);
        }

    }

    /**
     * Observable.create runs the PusherSingleAction once per subscription, so subscribing twice
     * repeats its work.
     */
    @Override
    public Observable<Boolean> isReady() {
        return Observable.create(PusherSingleAction.create(this));
    }

    // 初始化 webview
    void loadQuestionView(final ObservableEmitter subscriber) {
        // If the subscriber's isDisposed() already holds, nothing is loaded or reported.
        if (subscriber.isDisposed()) {
            return;
        }
        // A missing view is reported through the emitter as a NullPointerException rather than
        // thrown.
        if(null == screenShareView ){
            WlktLogger.logHtml(" loadQuestionView mScreenShareView is empty ");
            subscriber.onError(new NullPointerException(" loadQuestionView mScreenShareView is empty "));
            return;
        }

        //        imageView.html 本地
        final String htmlPath = StorageUtils.getHtmlDirectory() + File.separator + "imageView.html";
        File htmlFile = new File(htmlPath);
        final String htmlUrl = "file://" + htmlPath;

        // A missing page causes the bundle to be unzipped again before the view loads it.
        if(!htmlFile.exists()){
            WlktLogger.logHtml(" loadQuestionView html 不存在，重新解压 ");
            AppTools.unzipHtmlFromSdcard(context);
        } else {
            WlktLogger.logHtml(" loadQuestionView html 已经存在 ");
        }
        // Clears cache, form data and back history before each load so an earlier page's state
        // does not carry over.
        cleanHistoryQuestionData();

        // Load errors, SSL errors and the ready signal all share one emitter; RxJava's create
        // emitter delivers only the first terminal event, so whichever arrives first decides the
        // result.
        screenShareView.setResourceClient(new XWalkResourceClient(screenShareView){

            @Override
            public void onLoadFinished(XWalkView view, String url) {
            }

            @Override
            public void onLoadStarted(XWalkView view, String url) {
                super.onLoadStarted(view, url);
            }

            @Override
            public void onReceivedSslError(XWalkView view, ValueCallback<Boolean> callback, SslError error) {
                WlktLogger.logHtml(" loadQuestionView onReceivedSslError callback: " + callback + " error: " + error);

                // The error is emitted before super applies its default handling of the SSL
                // callback.
                subscriber.onError(new Exception(error.toString()));

                super.onReceivedSslError(view, callback, error);
            }

            @Override
            public void onReceivedLoadError(XWalkView view, int errorCode, String description, String failingUrl) {
                WlktLogger.logHtml(" loadQuestionView onReceivedLoadError errorCode: " + errorCode + " description: " + description + " failingUrl: " + failingUrl);

                subscriber.onError(new Exception(description));

                super.onReceivedLoadError(view, errorCode, description, failingUrl);
            }
        });
        screenShareView.setUIClient(new XWalkUIClient(screenShareView) {
            @Override
            public boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId, ConsoleMessageType messageType) {
                // Returning true reports every console message as handled.
                return true;
            }
        });

        loadQuestionHtml(htmlUrl);
        // The listener is set after load has been called and is built from the same emitter.
        screenShareView.setListener(FrameCompletedListener.create(subscriber));
    }

    // 页面就绪后发出结果并结束
    static void onFrameCompleted(ObservableEmitter subscriber, String value) {
        subscriber.onNext(true);
        subscriber.onComplete();
    }

    /**
     * Private and called only from loadQuestionView after its own null check; the check here keeps
     * a direct call from throwing.
     */
    private void loadQuestionHtml(final String url) {
        WlktLogger.logHtml(" loadQuestionHtml " + url);
        if(null == screenShareView){
            WlktLogger.logHtml("loadQuestionHtml webView is null");
            return;
        }
        screenShareView.load(url, null);
    }

    /**
     * 设置背景
     * @param background 背景底图
     */
    private Observable<ResultDataBean> prepareBackground(final String background) {
        final String index = "setBackground path" + background;
        WlktLogger.logClassTest(index);
        return Observable.create(PusherStringAction.create(this, background, index));
    }

    /**
     * Passes the background to the view with a callback built from this presenter, the tag, the
     * emitter and the background.
     */
    void setBackground(String background,
                       String index, ObservableEmitter subscriber) {
        if(null == screenShareView) {
            subscriber.onError(new NullPointerException(" setBackground mScreenShareView is empty"));
            return;
        }
        screenShareView.setBackground(background,PusherRemarkCallbackFour.create(this, index, subscriber, background));
    }

    /**
     * rid is only logged. An empty index fails with ErrorCodeException(1001); otherwise the parsed
     * bean is emitted once and the emitter completes, so a bean whose success flag is false still
     * arrives through onNext, not onError.
     */
    void onBackgroundResult(String rid,ObservableEmitter subscriber,
                            String index, final String value) {
        WlktLogger.logHtml(rid + "\n value" + value);

        // Results arriving after the subscriber's isDisposed() holds are dropped.
        if (subscriber.isDisposed()) {
            return;
        }
        if (TextUtils.isEmpty(index)) {// 背景路径为空则返回错误
            subscriber.onError(new ErrorCodeException(1001));
            return;
        }

        subscriber.onNext(parseResultData(value));
        subscriber.onComplete();
    }

    /**
     * flatMap subscribes each layer step only after the step before it emits, and an error at any
     * step ends the chain without running the rest. index is used only by the two layer steps: for
     * index foo the tags are appendLayer name: foo and activeLayer name: foo, the second with a
     * leading space.
     */
    @Override
    public Observable<ResultDataBean> loadQuestionData(String background,
                                                final String index) {
        WlktLogger.logClassTest(" loadQuestionData path:" + background + " name:" + index);
        // subscribeOn puts the subscription, and so the background action, on the Android main
        // thread; the later steps subscribe on whichever thread the previous result was emitted
        // from.
        return prepareBackground(background)
                .map(ResultBeanMapper.create(this))        // 初始化画笔模式
                .flatMap(StringResultBeanMapperB.create(this, index))    // 追加图层
                .flatMap(StringResultBeanMapperA.create(this, index))      // 激活图层
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Resets the toolbar's pen mode between the background and layer steps and passes the bean
     * through unchanged, even when its success flag is false.
     */
    ResultDataBean cleanupAfterLoad(ResultDataBean resultDataBean) {
        toolbarPresenter.initPenMode();
        return resultDataBean;
    }

    /**
     * Returns a new, not yet subscribed append-layer Observable for name.
     */
    ObservableSource appendLayerFlow(String name, ResultDataBean curResultBean){
        return prepareAppendLayer(name);
    }

    /**
     * Returns a new, not yet subscribed activate-layer Observable for name.
     */
    ObservableSource activateLayerFlow(String name, ResultDataBean curResultBean){
        return prepareActiveLayer(name);
    }

    /**
     * 追加图层
     * @param layer 图层名
     */
    private Observable<ResultDataBean> prepareAppendLayer(String layer) {
        // For layer L1 the tag is appendLayer name: L1.
        final String index = "appendLayer name: " + layer;
        WlktLogger.logHtml(index);

        return Observable.create(PusherStringStringAction.create(this, layer, index));
    }

    /**
     * Same pattern as setBackground: a missing view gives a NullPointerException, otherwise the
     * view appends the layer and the callback carries the result.
     */
    void appendLayer(String layer, String index, ObservableEmitter subscriber) {
        if(null == screenShareView) {
            subscriber.onError(new NullPointerException(" appendLayer mScreenShareView is empty"));
            return;
        }
        screenShareView.appendLayer(layer, PusherRemarkCallbackThree.create(this, index, subscriber, layer));
    }

    /**
     * Same checks as onBackgroundResult, but an empty index fails with ErrorCodeException(1000).
     */
    void onAppendLayerResult(String rid, ObservableEmitter subscriber,
                         String index, final String value) {
        WlktLogger.logHtml(rid + "\n value: " + value);

        if (subscriber.isDisposed()) {
            return;
        }
        if (TextUtils.isEmpty(index)) {// 图层名为空则返回错误
            subscriber.onError(new ErrorCodeException(1000));
            return;
        }

        subscriber.onNext(parseResultData(value));
        subscriber.onComplete();
    }
    /**
     * 激活图层
     * @param layer 图层名
     */
    private Observable<ResultDataBean> prepareActiveLayer(String layer) {
        // Unlike the append tag, this tag starts with a space.
        final String index = " activeLayer name: " + layer;
        WlktLogger.logHtml(index);

        return Observable.create(PusherTwoStringAction.create(this, layer, index));
    }

    /**
     * A missing view gives a NullPointerException; otherwise the view activates the layer with a
     * callback built from the tag, the emitter and the layer.
     */
    void activateLayer(String layer, String index, ObservableEmitter subscriber) {
        if (null == screenShareView) {
            subscriber.onError(new NullPointerException(" activeLayer mScreenShareView is empty"));
            return;
        }
        screenShareView.activeLayer(layer, PusherRemarkCallbackTwo.create(this, index, subscriber, layer));
    }

    /**
     * Same checks and codes as onAppendLayerResult.
     */
    void onActiveLayerResult(String rid, ObservableEmitter subscriber,
                         String index, final String value) {
        WlktLogger.logHtml(rid + "\n value: " + value);

        if (subscriber.isDisposed()) {
            return;
        }
        if (TextUtils.isEmpty(index)) {// 图层名为空则返回错误
            subscriber.onError(new ErrorCodeException(1000));
            return;
        }

        subscriber.onNext(parseResultData(value));
        subscriber.onComplete();
    }

    /**
     * 加载图层
     * @param index 批注项
     */
    @Override
    public Observable<ResultDataBean> loadLayer(String layer, final String index) {
        // For layer L1 and remark R the tag is " loadLayer name: L1 remarkItem:R".
        final String rid = " loadLayer name: " + layer + " remarkItem:" + index;
        WlktLogger.logHtml(rid);

        return Observable.create(PusherThreeStringAction.create(this, index, layer, rid));
    }

    /**
     * The view check comes first, so after destroy even an empty remarkItem yields an error. An
     * empty remarkItem otherwise completes with a success bean without calling the view.
     */
    void showLayer(String remarkItem, String layer, String rid, ObservableEmitter subscriber) {
        if(null == screenShareView) {
            subscriber.onError(new NullPointerException(" loadLayer mScreenShareView is empty"));
            return;
        }
        if (TextUtils.isEmpty(remarkItem)) {// 批注为空则不加载
            subscriber.onNext(new ResultDataBean(true, "remarks is empty, not loaded"));
            subscriber.onComplete();
            return;
        }
        screenShareView.loadLayer(layer, remarkItem, PusherRemarkCallbackOne.create(this, rid, subscriber, layer));
    }

    /**
     * Same checks and codes as onAppendLayerResult.
     */
    void onLoadLayerResult(String rid, ObservableEmitter subscriber,
                      String index, final String value) {
        WlktLogger.logHtml(rid + "\n value: " + value);

        if (subscriber.isDisposed()) {
            return;
        }
        if (TextUtils.isEmpty(index)) {// 图层名为空则返回错误
            subscriber.onError(new ErrorCodeException(1000));
            return;
        }

        subscriber.onNext(parseResultData(value));
        subscriber.onComplete();
    }


    @Override
    public Observable<ResultDataBean> saveLayer(final String layerName, final boolean isLast) {
        // For layer L1 and isLast true the tag is " saveLayer name: L1 saveas:true".
        final String rid = " saveLayer name: " + layerName + " saveas:" + isLast;
        WlktLogger.logHtml(rid);

        return Observable.create(PusherStringBooleanAction.create(this, layerName, isLast, rid));
    }

    /**
     * callbackInfo is the layer name from saveLayer; it is passed to the view and also given to
     * the callback.
     */
    void saveLayerInView(String callbackInfo, boolean isLast,
                          final String callbackIndex, ObservableEmitter subscriber) {
        if(null == screenShareView) {
            subscriber.onError(new NullPointerException(" saveLayer mScreenShareView is empty"));
            return;
        }
        screenShareView.saveLayer(callbackInfo, isLast, StringRemarkCallback.create(callbackIndex, subscriber, callbackInfo));
    }

    // 保存图层的回调结果，原样作为数据返回
    static void onSaveLayerResult(String rid, ObservableEmitter subscriber,
                                  String index, String value) {
        WlktLogger.logHtml(rid + "\n value: " + value);

        if (subscriber.isDisposed()) {
            return;
        }
        if (TextUtils.isEmpty(index)) {
            subscriber.onError(new ErrorCodeException(1000));
            return;
        }

        subscriber.onNext(new ResultDataBean(true, value, "true"));
        subscriber.onComplete();
    }

    /**
     * Empty input gives a failure bean with the null_return_value string. The exact text undefined
     * gives a failure bean whose message is undefined. Anything else is split-format or JSON.
     */
    private ResultDataBean parseResultData(String resultData) {
        ResultDataBean resultDataBean;

        if (TextUtils.isEmpty(resultData)) {
            resultDataBean = new ResultDataBean(false, context.getResources().getString(R.string.null_return_value));
        } else if ("undefined".equals(resultData)) {
            resultDataBean = new ResultDataBean(false, "undefined");
        } else {
            resultDataBean = new ResultDataBean();
            // Both $ and # must appear: a$b#c becomes data a$b#c with success true and description
            // true. A JSON string containing both characters also takes this branch.
            if (resultData.contains("$") && resultData.contains("#")) {        // 分段解析返回值
                resultDataBean.setData(resultData);
                resultDataBean.setSuccess(true);
                resultDataBean.setDescription("true");
            } else {        // 需要json解析
                try {
                    // Keys that are absent keep the no-argument bean's defaults, so
                    // {"Success":false,"Description":"busy"} yields success false and description
                    // busy, with Data left unset.
                    JSONObject resultJson = new JSONObject(resultData);
                    if (resultJson.has("Success")) {        // 是否成功
                        resultDataBean.setSuccess(resultJson.getBoolean("Success"));
                    }
                    if (resultJson.has("Description")) {        // 描述
                        resultDataBean.setDescription(resultJson.getString("Description"));
                    }
                    if (resultJson.has("Data")) {        // 返回数据主体
                        resultDataBean.setData(resultJson.getString("Data"));
                    }
                } catch (Exception e) {
                    WlktLogger.logHtml(" returnDataProcessing: " + Log.getStackTraceString(e));
                    // Non-JSON text such as abc, or a Success value that is not boolean, lands
                    // here as a failure bean carrying the exception message.
                    resultDataBean = new ResultDataBean(false, e.getMessage());
                }
            }
        }

        return resultDataBean;
    }
    /**
     * 清空缓存数据及浏览历史
     */
    private void cleanHistoryQuestionData(){
        WlktLogger.logHtml(" cleanHistoryQuestionData ");
        if(null != screenShareView){
            screenShareView.clearCache(true);
            screenShareView.clearFormData();
            if(null != screenShareView.getNavigationHistory())
                screenShareView.getNavigationHistory().clear();
        }
    }

    @Override
    public void destroy(){
        WlktLogger.logHtml(" destroy ");
        if(null != toolbarPresenter)  toolbarPresenter.removeToolbar();
        if(null != screenShareView){
            screenShareView.load("about:blank", null);
            screenShareView.removeAllViews();
            screenShareView.onDestroy();
            screenShareView = null;
        }
    }
}
