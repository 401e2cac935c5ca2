/*
 * Wraps a Crosswalk question web view and turns app requests into page calls. Each page call
 * carries a value callback that logs the reply and converts it into a result for the caller. For
 * BiResultCallback callers, handleQuestionFinish reduces the JSON reply to an Integer code (100
 * for success, -100 for failure) plus text. For FinishListener callers, handleQuestionResult fills
 * a ResultDataBean instead. Pen tools are delegated to a PenToolPresenter, while this object's
 * ProgressListener and StatusView methods set pen width, pen colour and edit mode and push
 * smart-pen data into the page. Page events reach this class only after loadQuestionView binds its
 * listener, and dismissDialog tears down the presenter and web view, after which the null-checked
 * methods only log.
 */
package com.pelvalix.wlkt.presenter.question;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.callback2.BiResultCallback;
import com.pelvalix.wlkt.callback2.FinishListener;
import com.pelvalix.wlkt.bean.ResultDataBean;
import com.pelvalix.wlkt.presenter.question.contract.ProgressListener;
import com.pelvalix.wlkt.presenter.question.contract.StatusView;
import com.pelvalix.wlkt.util.AppTools;
import com.pelvalix.wlkt.util.BackgroundTask;
import com.pelvalix.wlkt.util.BitmapUtil;
import com.pelvalix.wlkt.util.StorageUtils;
import com.pelvalix.wlkt.util.ThreadManager;
import com.pelvalix.wlkt.util.WebViewCapture;
import com.pelvalix.wlkt.util.WlktLogger;
import com.pelvalix.wlkt.view.tool.PenEraserPopup;
import com.brirono.eastedu.questionview.IQuestionViewListener;
import com.brirono.eastedu.questionview.QuestionView;
import com.brirono.eastedu.questionview.WlktView;

import java.io.File;

import org.json.JSONObject;
import org.xwalk.core.XWalkResourceClient;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

/**
 * Being abstract, it is only instantiated through a subclass. It implements StatusView itself and
 * passes itself as the StatusView in bindListener, so page events come back to this same object's
 * StatusView methods.
 */
abstract class QuestionView2 implements com.pelvalix.wlkt.presenter.question.contract.QuestionView2, ProgressListener, StatusView {
    /**
     * Set in bindListener to the StatusView that receives page events and activation badges.
     * Cleared in dismissDialog, after which onActivateResult logs instead of calling showBadge.
     */
    private StatusView listener;
    /**
     * The question page. It is nulled in dismissDialog, which is why most methods check it first
     * and then report -100 or a default ResultDataBean to the caller instead.
     */
    private QuestionView webView;
    /**
     * Pen tool presenter built in the constructor and nulled in dismissDialog after
     * releaseResources.
     */
    private PenToolPresenter bridge;
    Context context;
    /**
     * Last value given to setEditable. clearCanvas passes it to addToolbar so a rebuilt toolbar
     * keeps the same edit state.
     */
    private boolean editMode = false;

    /**
     * Init is called on the web view before the presenter is built. The presenter takes the web
     * view's own context rather than the context argument, and gets this object as its second
     * argument.
     */
    QuestionView2(Context context, QuestionView mWebView) {
        this.context = context;
        this.webView = mWebView;
        this.webView.Init();
        bridge = new PenToolPresenter(mWebView.getContext(), this);
    }

    @Override
    public void showToolPanel(PenEraserPopup.OnItemSelectListener listener) {
        // Only hands the item-select listener to the presenter, which owns the pen and eraser
        // popup.
        bridge.setPenListener(listener);
    }

    @Override
    public void saveSnapshot(WlktView view, int index, FinishListener<byte[]> listener) {
        // The capture runs asynchronously. Its bitmap is handled by a callback built from this
        // object, the page index and the caller's listener, so the listener receives its bytes
        // later rather than on return.
        WebViewCapture.captureWebViewBitmap(view, BitmapResultCallback.create(this, index, listener));
    }

    /**
     * Encodes the bitmap to bytes off the calling thread through ThreadManager and hands the array
     * to the listener in onPostExecute. A null bitmap yields a null array rather than an error, so
     * listeners must accept null. maxSize is passed unchanged to BitmapUtil.toBytes.
     */
    void compressBitmap(final int maxSize, final FinishListener listener, final Bitmap bitmap) {
        ThreadManager.execute(new BackgroundTask<byte[]>() {
            @Override
            protected byte[] doInBackground() {
                return compress();
            }

            protected byte[] compress() {
                return null == bitmap ? null : BitmapUtil.toBytes(bitmap, maxSize);
            }

            @Override
            protected void onPostExecute(byte[] bytes) {
                super.onPostExecute(bytes);
                listener.onFinish(bytes);
            }
        });
    }

    /**
     * Loads the local vertical.html page, routes load and SSL errors to callback as -100, then
     * binds page events. The json argument is only logged here and then handed to bindListener as
     * the question id. If the web view is gone, the method logs and returns without calling
     * callback.
     */
    void loadQuestionView(String json, final int index, final BiResultCallback<Integer, String> callback) {
        WlktLogger.logHtml(" loadQuestionView 试题信息: " + json);
        if (null == webView) {
            WlktLogger.logHtml(" mWebView is empty");
            return;
        }

        String path = StorageUtils.getHtmlDirectory() + File.separator + "vertical.html";
        File file = new File(path);
        String url = "file://" + path;

        // A missing page triggers re-extraction through AppTools.unzipHtmlFromSdcard. The load
        // below proceeds in both branches without checking the file again.
        if (!file.exists()) {
            WlktLogger.logHtml(" loadQuestionView html 不存在，重新解压 ");
            AppTools.unzipHtmlFromSdcard(context);
        } else {
            WlktLogger.logHtml(" loadQuestionView html 已经存在 ");
        }
        try {
            // Navigation history, cache and form data are cleared before each load, so the new
            // page does not start from a previous page's cached state.
            clearWebCache();
            // The resource client is installed before load is called so that errors raised while
            // the page loads reach callback. A normal load finish reports nothing here; callback
            // is next handed to the page listener in bindListener.
            XWalkResourceClient client = new XWalkResourceClient(webView) {

                @Override
                public void onLoadFinished(XWalkView view, String url) {
                }

                @Override
                public void onReceivedLoadError(XWalkView view, int errorCode, String description, String failingUrl) {
                    WlktLogger.logHtml(" loadQuestionView onReceivedLoadError errorCode: " + errorCode + " description: " + description + " failingUrl: " + failingUrl);
                    // The code is the literal -100, and the web error code travels in the text.
                    // For example, errorCode -2 with description "net error" becomes "-2
                    // description: net error".
                    callback.onResult(-100, errorCode + " description: " + description);
                    super.onReceivedLoadError(view, errorCode, description, failingUrl);
                }

                @Override
                public void onReceivedSslError(XWalkView xWalkView, ValueCallback<Boolean> valueCallback, SslError sslError) {
                    // SSL problems are reported with a fixed failure text rather than the error
                    // details, which only go to the log.
                    WlktLogger.logHtml(" loadQuestionView onReceivedSslError callback: " + valueCallback + " error: " + sslError);
                    callback.onResult(-100, "加载试题失败");
                    super.onReceivedSslError(xWalkView, valueCallback, sslError);
                }

                @Override
                public void onLoadStarted(XWalkView view, String url) {
                }
            };
            webView.setResourceClient(client);

            XWalkUIClient xwalkUIClient = new XWalkUIClient(webView) {
                @Override
                public boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId, ConsoleMessageType messageType) {
                    WlktLogger.logHtml(" loadQuestionView onConsoleMessage: message " + message + " lineNumber: " + lineNumber + " sourceId " + sourceId);
                    // Returning true marks each console message as handled once it has been copied
                    // to the log.
                    return true;
                }
            };
            webView.setUIClient(xwalkUIClient);

            // bindListener runs after load is issued and receives the same callback, so errors
            // from the load and later page events share one result channel.
            loadQuestionHtml(url);
            bindListener(json, index, this, callback);
        } catch (Exception e) {
            // Any exception while building the clients or loading is converted to a -100 result
            // carrying the exception's text.
            WlktLogger.logHtml("got Exception loadQuestionView:" + Log.getStackTraceString(e));
            callback.onResult(-100, e.toString());
        }
    }

    /**
     * Each of these three lifecycle hooks forwards to one presenter call: pause to initPen, resume
     * to onResumePen and suspend to onPausePen. Each does nothing but log once dismissDialog has
     * nulled the presenter.
     */
    void pause() {
        if (null == bridge) {
            WlktLogger.logHtml(" bridge is empty");
            return;
        }
        bridge.initPen();
    }

    void resume() {
        if (null == bridge) {
            WlktLogger.logHtml(" bridge is empty");
            return;
        }
        bridge.onResumePen();
    }

    void suspend() {
        if (null == bridge) {
            WlktLogger.logHtml(" bridge is empty");
            return;
        }
        bridge.onPausePen();
    }

    /**
     * This setter and the two after it use the presenter without a null check, so they must be
     * called before dismissDialog.
     */
    void setHandleEnabled(boolean enabled) {
        bridge.setEditMode("Handle", enabled);
    }

    void hideLayers() {
        bridge.setCachePenMode();
    }

    void setEditable(boolean editable) {
        // Stored before forwarding so that later clearCanvas calls rebuild the toolbar with this
        // value.
        editMode = editable;
        bridge.setShowTool(editable);
    }


    @Override
    public void clearCanvas() {
        if (null == webView) {
            WlktLogger.logHtml(" mWebView is empty");
            return;
        }
        // Only the web view is checked here, so the presenter must still exist when this runs.
        bridge.addToolbar(webView, editMode);
    }

    @Override
    public void dismissDialog() {
        // The presenter is released first, then the page is navigated to about:blank and cleared
        // before onDestroy. Each reference is nulled, so repeated calls do nothing, and clearing
        // listener stops activation results from reaching the old StatusView.
        if (null != bridge) {
            bridge.releaseResources();
            bridge = null;
        }
        if (null != webView) {
            webView.load("about:blank", null);
            webView.clearCache(true);
            webView.clearFormData();
            webView.removeAllViews();
            webView.onDestroy();
            webView = null;
        }
        listener = null;
    }

    @Override
    public void finishPage() {
        if (null == bridge) {
            WlktLogger.logHtml(" bridge is empty");
            return;
        }
        // Removes the pen toolbar only; the page itself stays loaded.
        bridge.removeToolbar();
    }

    void loadFiles(String questionId, int index, String layerComment, String fileIds) {
        String msg = " loadFiles 文件信息 id:" + questionId + " name:" + layerComment + " index:" + index + " files:" + fileIds;
        WlktLogger.logHtml(msg);
        if (null == webView) {
            WlktLogger.logHtml(" mWebView is empty");
            return;
        }
        // The reply goes to a callback built only from the log message, so no caller learns the
        // outcome.
        webView.loadFiles(questionId, index, layerComment, fileIds, AccessTextCallback.create(msg));
    }

    static void logLoadFilesResult(String msg, String result) {
        // Logs a file-load reply under the message of the request that produced it.
        WlktLogger.logHtml(msg + "\n result" + result);
    }

    /**
     * With no web view, the listener gets a freshly constructed ResultDataBean rather than one
     * built from a reply.
     */
    void insertFile(String questionId, int index, String layerComment, String fileId, String filePath, String fileExt, final FinishListener<ResultDataBean> listener) {
        String msg = " insertFile 文件信息 id:" + questionId + " fileId:" + fileId + " path:" + filePath + " type:" + fileExt + " name:" + layerComment;
        WlktLogger.logHtml(msg);
        if (null != webView) {
            // The page call takes fileId after the path and extension, unlike this method's
            // parameter order.
            webView.insertFile(questionId, index, layerComment, filePath, fileExt, fileId, DeleteCallback.create(this, msg, listener));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
            if (null != listener) {
                listener.onFinish(new ResultDataBean());
            }
        }
    }

    /**
     * Logs the reply and turns it into a ResultDataBean through handleQuestionResult.
     * onCommentResult, onAnswerResult and onQuestionResult differ from this only in their log
     * text.
     */
    void onFinishResult(String from, FinishListener listener, String result) {
        WlktLogger.logHtml(from + "\n result" + result);
        handleQuestionResult(result, listener);
    }

    void saveLayerFiles(String questionId, int index, String layerComment, final FinishListener<ResultDataBean> listener) {
        String msg = " saveFiles 文件信息 id:" + questionId + " index:" + index + " name:" + layerComment;
        WlktLogger.logHtml(msg);
        if (null != webView) {
            // Reply handling follows insertFile; with no web view the listener gets a default
            // bean.
            webView.saveFiles(questionId, index, layerComment, CommitCallback.create(this, msg, listener));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
            if (null != listener) {
                listener.onFinish(new ResultDataBean());
            }
        }
    }

    void onCommentResult(String from, FinishListener listener, String result) {
        WlktLogger.logHtml(from + "\n result" + result);
        handleQuestionResult(result, listener);
    }

    /**
     * Loads question data into the page already loaded by loadQuestionView. Without a web view,
     * the caller gets -100 with the null_return_value string.
     */
    void loadQuestions(String param, final BiResultCallback<Integer, String> callback) {
        WlktLogger.logHtml(" loadQuestion 试题信息 " + param);
        if (null != webView) {
            webView.loadQuestions(param, SubmitCallback.create(this, callback));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
            if (null != callback) {
                callback.onResult(-100, context.getResources().getString(R.string.null_return_value));
            }
        }
    }

    void onLoadResult(BiResultCallback<Integer, String> callback, String result) {
        WlktLogger.logHtml(" loadQuestions onReceiveValue " + result);
        // The callback is checked here, although handleQuestionFinish also does nothing when
        // callback is null.
        if (callback != null) {
            handleQuestionFinish(result, callback);
        }
    }

    void updateQuestions(String param, final BiResultCallback<Integer, String> callback) {
        WlktLogger.logHtml(" updateQuestions 加载试题信息 " + param);
        String msg = " updateQuestions 加载试题信息 " + param;
        if (null != webView) {
            // Same reply handling as loadQuestions, with the request message kept for the log.
            webView.updateQuestions(param, GradeCallback.create(this, msg, callback));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
            if (null != callback) {
                callback.onResult(-100, context.getResources().getString(R.string.null_return_value));
            }
        }
    }

    void onDeleteResult(String msgId, BiResultCallback<Integer, String> callback, String result) {
        WlktLogger.logHtml(msgId + "\n onReceiveValue value:" + result);
        if (callback != null) {
            handleQuestionFinish(result, callback);
        }
    }


    /**
     * Removes the fixed "Comment" layer. The reply is only logged and parsed, since no caller
     * callback is involved.
     */
    void removeCommentLayer(String questionId, int index) {
        String msg = " removeLayer mQuestionId： " + questionId + " index: " + index + " layName: Comment";
        WlktLogger.logHtml(msg);
        if (null != webView) {
            webView.removeLayer(questionId, index, "Comment", RemoveCallback.create(this, msg));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
        }
    }

    void onValueReceived(String msgId, String value) {
        WlktLogger.logHtml(msgId + "\n onReceiveValue： " + value);
        // A null callback makes handleQuestionFinish do nothing, so this only logs. onResetResult,
        // onCommentDataResult, onActiveResult and onRemoveResult behave the same way.
        handleQuestionFinish(value, (BiResultCallback<Integer, String>) null);
    }

    void resetQuestion() {
        WlktLogger.logHtml(" resetQuestion");
        if (null != webView) {
            webView.resetQuestion(LoginCallback.create(this));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
        }
    }

    void onResetResult(String value) {
        WlktLogger.logHtml(" resetQuestion onReceiveValue： " + value);
        handleQuestionFinish(value, (BiResultCallback<Integer, String>) null);
    }

    void setLayerVisible(String questionId, int index, boolean visible, String layerName, BiResultCallback<Integer, String> callback) {
        String msg = " visibleLayer ：mQuestionId" + questionId + " index: " + index + " isVisible: " + visible + " layName: " + layerName;
        WlktLogger.logHtml(msg);
        if (null != webView) {
            // With no web view, the caller gets -100 with the null_return_value string.
            webView.visibleLayer(questionId, index, layerName, visible, FetchCallback.create(this, msg, callback));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
            if (null != callback) {
                callback.onResult(-100, context.getResources().getString(R.string.null_return_value));
            }
        }
    }

    void onFileResult(String msgId, BiResultCallback<Integer, String> callback, String result) {
        WlktLogger.logHtml(msgId + "\n onReceiveValue： " + result);
        // Forwards even when callback is null, in which case handleQuestionFinish does nothing.
        handleQuestionFinish(result, callback);
    }

    void enableLayer(String questionId, int index, String layerName) {
        String msg = " enableLayer ：mQuestionId" + questionId + " index: " + index + " isVisible: true layName: " + layerName;
        WlktLogger.logHtml(msg);
        if (null != webView) {
            // The enabled flag is the literal true, so this method can only enable a layer.
            webView.enableLayer(questionId, index, layerName, true, EvalStringCallback.create(msg));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
        }
    }

    static void logEnableLayerResult(String msg, String result) {
        WlktLogger.logHtml(msg + "\n onReceiveValue: " + result);
    }

    /**
     * As a ProgressListener, the progress value is used directly as the page's pen width. The
     * reply goes to the callback from ResetValueCallback.getInstance and is only logged.
     */
    @Override
    public void onProgress(int progress) {
        WlktLogger.logHtml(" setPenWidth:" + progress);
        if (null == webView) {
            WlktLogger.logHtml(" mWebView is empty");
            return;
        }
        webView.setPenWidth(progress, ResetValueCallback.getInstance());
    }

    static void logPenWidthResult(String result) {
        WlktLogger.logHtml(" setPenWidth onReceiveValue" + result);
    }

    /**
     * The index value is sent to the page as the pen colour selector, and the reply is only
     * logged.
     */
    @Override
    public void onIndexChanged(int index) {
        WlktLogger.logHtml(" setPenColor:" + index);
        if (null == webView) {
            WlktLogger.logHtml(" mWebView is empty");
            return;
        }
        webView.setPenColor(index, ClearValueCallback.getInstance());
    }

    static void logPenColorResult(String result) {
        WlktLogger.logHtml(" onReceiveValue 设置笔的颜色" + result);
    }

    void setCommentData(String comment) {
        WlktLogger.logHtml(" setCommentData 传入的参数：" + comment);
        if (null == webView) {
            WlktLogger.logHtml(" mWebView is empty");
        } else {
            // The reply is logged and parsed with no caller callback, as in onCommentDataResult.
            webView.setCommentData(comment, ResultForwardCallback.create(this));
        }
    }

    void onCommentDataResult(String value) {
        WlktLogger.logHtml(" setCommentData onReceiveValue: " + value);
        handleQuestionFinish(value, (BiResultCallback<Integer, String>) null);
    }

    void appendLayer(final String questionId, final int index, String layerName) {
        String msg = " appendLayer id: " + questionId + " index: " + index + " layerName: " + layerName;
        WlktLogger.logHtml(msg);
        if (null == webView) {
            WlktLogger.logHtml(" mWebView is empty");
            return;
        }
        // The outcome is only logged, and no caller is told whether the layer was appended.
        webView.appendLayer(questionId, index, layerName, TwoArgResultCallback.create(this, msg));
    }

    void onActiveResult(String msgId, String result) {
        WlktLogger.logHtml(msgId + "\n onReceiveValue: " + result);
        handleQuestionFinish(result, (BiResultCallback<Integer, String>) null);
    }

    /**
     * 试题控件加载HTML文件
     */

    private void loadQuestionHtml(String path) {
        // Loads the URL with no extra argument. Within this class it is called only from
        // loadQuestionView, after the clients are installed.
        WlktLogger.logHtml(" loadQuestionHtml path:" + path);
        if (null != webView) {
            webView.load(path, null);
        } else {
            WlktLogger.logHtml(" mWebView is empty");
        }

    }

    /**
     * Stores listener, then translates each page event into a StatusView call. Ids passed to
     * showTimer and showScore go through AppTools.stripBraces, while showHint and showStatus get
     * the raw ids. With no web view, callback gets -100 with the null_return_value string.
     */
    private void bindListener(final String questionId, final int index, final StatusView listener, final BiResultCallback<Integer, String> callback) {
        this.listener = listener;
        if (null != webView) {
            webView.setListener(new IQuestionViewListener() {
                @Override
                public void onFrameCompleted(String id) {
                    WlktLogger.logHtml(" onFrameCompleted " + id);
                    if (null != listener) {
                        // questionId here is the json string given to loadQuestionView, passed to
                        // checkAnswer together with the load callback once the page frame
                        // completes.
                        listener.checkAnswer(questionId, callback);
                    }
                }

                @Override
                public void onFavoriteClicked(String id, boolean isCollected) {
                    WlktLogger.logHtml("  onFavoriteClicked mQuestionId: " + id + " isCollected: " + isCollected);
                    if (null != listener) {
                        listener.showTimer(AppTools.stripBraces(id), isCollected, index);
                    }
                }

                @Override
                public void onStatisticsClicked(String id, int i) {
                    // Statistics and classification clicks are only logged.
                    WlktLogger.logHtml(" onStatisticsClicked id" + id + " index: " + i);
                }

                @Override
                public void onClassifiedClicked(String id, String nextQuestionId) {
                    WlktLogger.logHtml("  onClassifiedClicked id" + id + "classified:" + nextQuestionId);
                }

                @Override
                public void onCommentSelectorClicked(String id, int i) {
                    WlktLogger.logHtml("  onCommentSelectorClicked id: " + id + " index: " + i);
                    if (null != listener) {
                        listener.showScore(AppTools.stripBraces(id), i, index);
                    }
                }

                @Override
                public void onAppraiseClicked(boolean isAppraised) {
                    WlktLogger.logHtml("  onAppraiseClicked id" + isAppraised);
                    if (null != listener) {
                        listener.setWaiting(isAppraised);
                    }
                }

                @Override
                public void onFilesCountChanged(String id, int index, int filesCount, String fileExt) {
                    WlktLogger.logHtml("  onFilesCountChanged id" + id + " index:" + index + " count:" + filesCount + " type:" + fileExt);
                    if (null != listener) {
                        // This index is the event's own parameter, which shadows the page index
                        // captured from loadQuestionView.
                        listener.showHint(id, index, filesCount, fileExt);
                    }
                }

                @Override
                public void onQuestionDeactivated(String oldId, int oldIndex, String newId, int newIndex) {
                    WlktLogger.logHtml("  onQuestionDeactivated oldId: " + oldId + " oldIndex: " + oldIndex + " newId: " + newId + " newIndex: " + newIndex);
                    if (null != listener) {
                        // The captured page index comes first, followed by the old and new ids and
                        // indexes reported by the page.
                        listener.showStatus(index, oldId, oldIndex, newId, newIndex);
                    }
                }
            });
        } else {
            WlktLogger.logHtml(" mWebView is empty");
            if (null != callback) {
                callback.onResult(-100, context.getResources().getString(R.string.null_return_value));
            }
        }
    }


    @Override
    public void onError(String mode) {
        // As a StatusView method, the mode string is sent to the page as its edit mode, and the
        // reply is only logged.
        WlktLogger.logHtml(" setEditMode  " + mode);
        if (null != webView) {
            webView.setEditMode(mode, JsResultCallback.getInstance());
        } else {
            WlktLogger.logHtml(" mWebView is empty");
        }
    }

    static void logEditModeResult(String result) {
        WlktLogger.logHtml("onReceiveValue setEditMode 回调 " + result);
    }

    @Override
    public void showMessage(String configData) {
        WlktLogger.logHtml(" smartPenData 加载笔数据:" + configData);
        if (null != webView) {
            // Smart pen data is dropped unless the presenter reports its toolbar as shown. The
            // presenter is read without a null check, so this must run before dismissDialog.
            if (bridge.isToolbarShown()) {
                webView.smartPenData(configData, ScriptResultCallback.getInstance());
            }
        } else {
            WlktLogger.logHtml(" mWebView is empty");
        }
    }

    static void logSmartPenResult(String result) {
        WlktLogger.logHtml(" smartPenData 回调: " + result);
    }

    /**
     * Sets a page function's checked state and is used with "Favorite" and "Appraise". With no web
     * view, the listener gets a default ResultDataBean.
     */
    private void checkFunction(String function, boolean isChecked, final FinishListener<ResultDataBean> listener) {
        String msg = " checkedFunction function= " + function + " isChecked: " + isChecked;
        WlktLogger.logHtml(msg);
        if (null != webView) {
            webView.checkedFunction(function, isChecked, BindLoaderCallback.create(this, msg, listener));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
            if (null != listener) {
                listener.onFinish(new ResultDataBean());
            }
        }
    }

    void onAnswerResult(String msgId, FinishListener listener, String result) {
        WlktLogger.logHtml(msgId + "\n onReceiveValue ：" + result);
        handleQuestionResult(result, listener);
    }

    void setCollectChecked(boolean isChecked, final FinishListener<ResultDataBean> listener) {
        checkFunction("Favorite", isChecked, listener);
    }

    void setAppraiseVisible(boolean isChecked) {
        checkFunction("Appraise", isChecked, (FinishListener<ResultDataBean>) null);
    }

    void activeLayer(String questionId, int index, String layerName) {
        String msg = " activeLayer id: " + questionId + " index: " + index + " layName: " + layerName;
        WlktLogger.logHtml(msg);
        if (null != webView) {
            webView.activeLayer(questionId, index, layerName, BindTextCallback.create(this, msg));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
        }
    }

    void onRemoveResult(String msgId, String value) {
        WlktLogger.logHtml(msgId + "\n onReceiveValue: " + value);
        handleQuestionFinish(value, (BiResultCallback<Integer, String>) null);
    }

    /**
     * Shared helper for showing or hiding a named page function, with the reply reduced by
     * handleQuestionFinish. For example, setSubmitEnabled(true, cb) sends visibleFunction("Score",
     * true) and cb gets 100 or -100.
     */
    void setFunctionVisible(String function, boolean isVisible, final BiResultCallback<Integer, String> callback) {
        String msg = " visibleFunction function: " + function + " visible：" + isVisible;
        WlktLogger.logHtml(msg);
        if (null != webView) {
            webView.visibleFunction(function, isVisible, EditResultCallback.create(this, msg, callback));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
            if (null != callback) {
                callback.onResult(-100, context.getResources().getString(R.string.null_return_value));
            }
        }
    }

    void onEditResult(String msgId, BiResultCallback<Integer, String> callback, String result) {
        WlktLogger.logHtml(msgId + "\n onReceiveValue: " + result);
        handleQuestionFinish(result, callback);
    }


    void setHandwritingLayerVisible(boolean isVisible, BiResultCallback<Integer, String> callback) {
        setFunctionVisible("Handwriting", isVisible, callback);
    }

    void setCollectEnabled(boolean enabled, BiResultCallback<Integer, String> callback) {
        String msg = "enableFunction function: Favorite enable：" + enabled;
        WlktLogger.logHtml(msg);
        if (null != webView) {
            // Uses enableFunction rather than visibleFunction, but builds its reply callback the
            // same way setFunctionVisible does.
            webView.enableFunction("Favorite", enabled, EditResultCallback.create(this, msg, callback));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
            if (null != callback) {
                callback.onResult(-100, context.getResources().getString(R.string.null_return_value));
            }
        }
    }

    void setFavoriteVisible(boolean isVisible) {
        setFunctionVisible("Favorite", isVisible, (BiResultCallback<Integer, String>) null);
    }

    /**
     * This override and the eight after it each map to one fixed function name, in order: Score,
     * MyAnswer, QuestionNo, AddPaper, Answer, Statistics, AnswerExplain, Appraise and Classified.
     */
    @Override
    public void setSubmitEnabled(boolean isVisible, final BiResultCallback<Integer, String> callback) {
        setFunctionVisible("Score", isVisible, callback);
    }

    @Override
    public void toggleSaving(boolean isVisible, final BiResultCallback<Integer, String> callback) {
        setFunctionVisible("MyAnswer", isVisible, callback);
    }

    @Override
    public void showLoading(boolean isVisible, final BiResultCallback<Integer, String> callback) {
        setFunctionVisible("QuestionNo", isVisible, callback);
    }

    @Override
    public void checkPermission(boolean isVisible, final BiResultCallback<Integer, String> callback) {
        setFunctionVisible("AddPaper", isVisible, callback);
    }

    @Override
    public void updateProgress(boolean isVisible, BiResultCallback<Integer, String> callback) {
        setFunctionVisible("Answer", isVisible, callback);
    }

    @Override
    public void confirmSubmit(boolean isVisible, BiResultCallback<Integer, String> callback) {
        setFunctionVisible("Statistics", isVisible, callback);
    }

    @Override
    public void requestSync(boolean isVisible, BiResultCallback<Integer, String> callback) {
        setFunctionVisible("AnswerExplain", isVisible, callback);
    }

    @Override
    public void loadResources(boolean isVisible, BiResultCallback<Integer, String> callback) {
        setFunctionVisible("Appraise", isVisible, callback);
    }

    @Override
    public void refreshAnswers(boolean isVisible, BiResultCallback<Integer, String> callback) {
        setFunctionVisible("Classified", isVisible, callback);
    }

    /**
     * Enables, rather than shows, the "Options" function; setOptionsVisible covers visibility. The
     * reply is only logged.
     */
    private void enableOptions(boolean enabled) {
        String msg = "enableFunction function: Options enable：" + enabled;
        WlktLogger.logHtml(msg);
        if (null == webView) {
            WlktLogger.logHtml(" mWebView is empty");
        } else {
            webView.enableFunction("Options", enabled, AccessValueCallback.create(msg));
        }
    }

    static void logEnableOptionsResult(String msg, String result) {
        WlktLogger.logHtml(msg + "\n onReceiveValue 回调 " + result);
    }

    @Override
    public void setVisible(boolean enabled) {
        enableOptions(enabled);
    }

    void setOptionsVisible(boolean visible) {
        setFunctionVisible("Options", visible, (BiResultCallback<Integer, String>) null);
    }

    void loadLayer(String questionId, int index, String layerName, String data, final FinishListener<ResultDataBean> listener) {
        String msg = " loadLayer id: " + questionId + " index: " + index + " layerName: " + layerName + " data: " + data;
        WlktLogger.logHtml(msg);
        if (null != webView) {
            // Reply handling matches insertFile, so the listener gets a ResultDataBean filled by
            // handleQuestionResult.
            webView.loadLayer(questionId, index, layerName, data, LoadResultCallback.create(this, msg, listener));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
            if (null != listener) {
                listener.onFinish(new ResultDataBean());
            }
        }
    }

    void onQuestionResult(String msgId, FinishListener listener, String result) {
        WlktLogger.logHtml(msgId + "\n onReceiveValue " + result);
        handleQuestionResult(result, listener);
    }

    /**
     * Calls the page's saveLayer, with includeHandle sent as its save-all flag. With no web view,
     * the text is " webView is empty" rather than the resource string.
     */
    void getLayerData(String questionId, int index, String layerName, boolean includeHandle, BiResultCallback<Integer, String> callback) {
        String msg = " saveLayer id: " + questionId + " index：" + index + " layerName: " + layerName + " isSaveAll: " + includeHandle;
        WlktLogger.logHtml(msg);
        if (null != webView) {
            webView.saveLayer(questionId, index, layerName, includeHandle, AccessResultCallback.create(msg, callback));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
            if (null != callback) {
                callback.onResult(-100, " webView is empty");
            }
        }
    }

    /**
     * Reports code 100 with the raw reply unparsed, so the caller must read any Success flag
     * inside it. onSaveAnswerResult behaves the same way.
     */
    static void onSaveLayerResult(String msg, BiResultCallback<Integer, String> callback, String result) {
        WlktLogger.logHtml(msg + "\n onReceiveValue:" + result);
        if (callback != null) {
            callback.onResult(100, result);
        }
    }


    @Override
    public void uploadFile(String questionId, String answerValue, final BiResultCallback<Integer, String> callback) {
        String msg = " loadAnswer 开始加载答案 id: " + questionId + " data:" + answerValue;
        WlktLogger.logHtml(msg);
        if (null != webView) {
            // Calls the page's loadAnswer for one question id. Without a web view, the caller gets
            // -100 with a literal message.
            webView.loadAnswer(questionId, answerValue, CheckResultCallback.create(this, msg, callback));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
            if (null != callback) {
                callback.onResult(-100, "mWebView is empty");
            }
        }

    }

    void onSendResult(String msgId, BiResultCallback<Integer, String> callback, String result) {
        WlktLogger.logHtml(msgId + "\n  onReceiveValue 回调 " + result);
        handleQuestionFinish(result, callback);
    }


    void loadAnswers(String answerVal, final BiResultCallback<Integer, String> callback) {
        String msg = " loadAnswers 开始加载答案  data:" + answerVal;
        WlktLogger.logHtml(msg);
        if (null != webView) {
            // Loads answers for the whole page in one call, handled like uploadFile.
            webView.loadAnswers(answerVal, BindResultCallback.create(this, msg, callback));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
            if (null != callback) {
                callback.onResult(-100, "mWebView is empty");
            }
        }
    }

    void onLayerResult(String msgId, BiResultCallback<Integer, String> callback, String result) {
        WlktLogger.logHtml(msgId + "\n  onReceiveValue 回调 " + result);
        handleQuestionFinish(result, callback);
    }

    void saveAnswer(String questionId, int index, final BiResultCallback<Integer, String> callback) {
        String msg = " saveAnswer id: " + questionId + " index：" + index;
        WlktLogger.logHtml(msg);
        if (null != webView) {
            // The callback is built from the message and callback only, not from this object.
            webView.saveAnswer(questionId, index, AccessCallback.create(msg, callback));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
            if (null != callback) {
                callback.onResult(-100, "mWebView is empty");
            }
        }
    }

    static void onSaveAnswerResult(String msg, BiResultCallback<Integer, String> callback, String result) {
        WlktLogger.logHtml(msg + "\n onReceiveValue" + result);
        if (callback != null) {
            callback.onResult(100, result);
        }
    }

    @Override
    public void reset() {
        // Passes an empty id, index -1, rightTop false and a null callback, so nothing is reported
        // back to any caller.
        activeQuestion("", -1, false, (BiResultCallback<Integer, String>) null);
    }

    @Override
    public void sendAnswer(String questionId, int index, BiResultCallback<Integer, String> callback) {
        // Passes rightTop true, which travels with the id and index in the callback built by
        // activeQuestion.
        activeQuestion(questionId, index, true, callback);
    }

    void activeQuestion(String questionId, int index, boolean rightTop, BiResultCallback<Integer, String> callback) {
        String msg = " activeQuestion  id: " + questionId + " index: " + index;
        WlktLogger.logHtml(msg);
        if (null != webView) {
            webView.activeQuestion(questionId, index, SaveCallback.create(this, msg, questionId, index, rightTop, callback));
        } else {
            WlktLogger.logHtml(" mWebView is empty");
            if (null != callback) {
                callback.onResult(-100, " mWebView is empty");
            }
        }
    }

    /**
     * Reads Success first: true with a listener calls showBadge(questionId, index, rightTop), and
     * otherwise the failure is logged. The caller's callback goes through handleQuestionFinish in
     * every path, including replies that are not JSON or lack Success, where the catch block
     * forwards the same result.
     */
    void onActivateResult(String msgId, final String questionId, final int index, boolean rightTop, BiResultCallback<Integer, String> callback, String result) {
        WlktLogger.logHtml(msgId + "\n onReceiveValue " + result);
        try {
            boolean isSuccess = new JSONObject(result).getBoolean("Success");
            if (isSuccess) {
                if (null != this.listener) {
                    this.listener.showBadge(questionId, index, rightTop);
                } else {
                    WlktLogger.logHtml(msgId + " mOnQuestionViewListener is null 激活试题失败");
                }
            } else {
                WlktLogger.logHtml(msgId + " onReceiveValue 激活试题失败");
            }
            handleQuestionFinish(result, callback);
        } catch (Exception e) {
            WlktLogger.logHtml(msgId + "\n onReceiveValue 激活试题失败" + ": " + e.getMessage());
            handleQuestionFinish(result, callback);
        }
    }

    /**
     * With a null callback nothing happens. Otherwise the reply is mapped to one code and text:
     * "undefined" gives (-100, "undefined"), and an empty or null reply gives -100 with the
     * null_return_value string.
     */
    private void handleQuestionFinish(String result, BiResultCallback<Integer, String> callback) {
        if (null != callback) {
            // The literal "undefined" is checked before JSON parsing because it is not valid JSON.
            if ("undefined".equals(result)) {
                callback.onResult(-100, "undefined");
            } else {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        boolean success = object.getBoolean("Success");
                        // Description is read even on success, so a reply lacking it throws. For
                        // example, {"Success":true} ends in the catch block as -100 with the stack
                        // trace text.
                        String des = object.getString("Description");
                        if (success) {
                            // On success the whole raw JSON is returned, not just Description.
                            // {"Success":true,"Description":"ok"} gives (100, that string), while
                            // the same reply with Success false gives (-100, "ok").
                            callback.onResult(100, result);
                        } else {
                            callback.onResult(-100, des);
                        }
                    } catch (Exception e) {
                        WlktLogger.logHtml(" handleQuestionFinish: " + Log.getStackTraceString(e));
                        callback.onResult(-100, Log.getStackTraceString(e));
                    }
                } else {
                    callback.onResult(-100, context.getResources().getString(R.string.null_return_value));
                }
            }
        }
    }

    /**
     * 处理事件执行结果
     *
     * @param result   事件执行结果
     * @param listener 事件监听器
     */
    private void handleQuestionResult(String result, FinishListener<ResultDataBean> listener) {
        // Unlike handleQuestionFinish, each key is optional: keys that are present fill the bean
        // and absent ones leave it untouched. For example, {"Success":true,"Data":"x"} yields
        // success true and data x with no description set.
        if (null != listener) {
            ResultDataBean bean = new ResultDataBean();
            // The "undefined" reply, empty replies and parse errors each produce a failure bean,
            // and a parse error carries the stack trace as its description.
            if ("undefined".equals(result)) {
                listener.onFinish(new ResultDataBean(false, "undefined"));
            } else {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        if (object.has("Success")) {
                            boolean success = object.getBoolean("Success");
                            bean.setSuccess(success);
                        }
                        if (object.has("Description")) {
                            String des = object.getString("Description");
                            bean.setDescription(des);
                        }
                        if (object.has("Data")) {
                            String data = object.getString("Data");
                            bean.setData(data);
                        }
                        listener.onFinish(bean);
                    } catch (Exception e) {
                        WlktLogger.logHtml(" handleQuestionFinish: " + Log.getStackTraceString(e));
                        listener.onFinish(new ResultDataBean(false, Log.getStackTraceString(e)));
                    }
                } else {
                    listener.onFinish(new ResultDataBean(false, context.getResources().getString(R.string.null_return_value)));
                }
            }
        }
    }

    /**
     * Clears back-forward history as well as cache and form data, so the newly loaded page cannot
     * navigate back to the previous one.
     */
    private void clearWebCache() {
        if (null != webView) {
            webView.getNavigationHistory().clear();
            webView.clearCache(true);
            webView.clearFormData();
        }
    }
}
