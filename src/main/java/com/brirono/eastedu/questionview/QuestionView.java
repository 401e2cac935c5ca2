/*
 * Bridges native code and a question page running in a Crosswalk web view, in both directions.
 * Outbound, each public method packs its arguments into a comma-separated StringBuilder through
 * the inherited paramConvert overloads. It then hands that list and a script function name to the
 * inherited evaluateJavascript, and the script's result reaches the given ValueCallback. Inbound,
 * Init registers a JavaScriptEvaluator, whose methods repost each page event to callback_handler_
 * and forward it to listener_, the one field both directions share.
 */
package com.brirono.eastedu.questionview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;

import org.xwalk.core.JavascriptInterface;

/**
 * Depends on WlktView for paramConvert, evaluateJavascript and callback_handler_; this subclass
 * fixes only the script function names and the order of their arguments.
 */
public class QuestionView extends WlktView {

    /**
     * Page script reaches the bridge object under this name, so changing it cuts off every inbound
     * event at once.
     */
    private static final String inject_interface_ = "WebView";

    public static final String kFunctionScore          = "Score";
    public static final String kFunctionStatistics     = "Statistics";
    public static final String kFunctionAnswer         = "Answer";
    public static final String kFunctionAppraise       = "Appraise";
    public static final String kFunctionAddPaper       = "AddPaper";
    public static final String kFunctionClassified     = "Classified";
    public static final String kFunctionFavorite       = "Favorite";
    public static final String kFunctionOptions        = "Options";
    /**
     * Stays null until setListener runs; while null, inbound events are still posted but do
     * nothing when they run.
     */
    private IQuestionViewListener listener_ = null;

    public QuestionView(Context context) {
        super(context);
    }

    public QuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean Init() {
        // The bridge is registered only here, so Init must run before the page calls the WebView
        // object; the method returns true in every case.
        super.Init();

        addJavascriptInterface(new JavaScriptEvaluator(), inject_interface_);
        return true;
    }

    public void setListener(IQuestionViewListener listener) {
        // Replaces any earlier listener; setting null also suppresses events already posted but
        // not yet run, because each runnable reads listener_ when it runs.
        this.listener_ = listener;
    }

    public void loadQuestions(String data, ValueCallback<String> callback) {
        StringBuilder params = new StringBuilder();
        // The whole data string is one argument converted with the flag true, the same form used
        // for setCommentData, insertFile's fileName and loadFiles' filesInfo.
        paramConvert(params, data, true); evaluateJavascript("loadQuestions", params, callback);
    }

    public void updateQuestions(String data, ValueCallback<String> callback) {
        StringBuilder params = new StringBuilder();
        paramConvert(params, data, true); evaluateJavascript("updateQuestions", params, callback);
    }

    public void activeQuestion(String questionId, int type, ValueCallback<String> callback) {
        StringBuilder params = new StringBuilder();
        // Arguments are joined in the order the script function takes them: activeQuestion("q1",
        // 2, cb) builds the converted "q1", a comma, then the converted 2, and calls
        // activeQuestion with that list.
        paramConvert(params, questionId, false); params.append(",");
        paramConvert(params, type); evaluateJavascript("activeQuestion", params, callback);
    }

    public void resetQuestion(ValueCallback<String> callback) {
        // An empty builder yields a call with no arguments.
        evaluateJavascript("resetQuestion", new StringBuilder(), callback);
    }

    public void loadAnswers(String data, ValueCallback<String> callback) {
        StringBuilder params = new StringBuilder();
        // Unlike loadQuestions, the answer data here is converted with the flag false.
        paramConvert(params, data, false); evaluateJavascript("loadAnswers", params, callback);
    }

    public void loadAnswer(String questionId, String answer, ValueCallback<String> callback) {
        StringBuilder params = new StringBuilder();
        paramConvert(params, questionId, false); params.append(",");
        // Both the id and the answer text go through the string overload with the flag false.
        paramConvert(params, answer, false); evaluateJavascript("loadAnswer", params, callback);
    }

    public void saveAnswer(String questionId, int type, ValueCallback<String> callback) {
        StringBuilder params = new StringBuilder();
        paramConvert(params, questionId, false); params.append(",");
        paramConvert(params, type); evaluateJavascript("saveAnswer", params, callback);
    }

    public void loadLayer(String questionId, int type, String layer, String data, ValueCallback<String> callback) {
        StringBuilder params = new StringBuilder();
        // Commas are appended only between arguments, so the list never ends with one; the four
        // values keep the order id, type, layer, data.
        paramConvert(params, questionId, false); params.append(",");
        paramConvert(params, type); params.append(",");
        paramConvert(params, layer, false); params.append(",");
        paramConvert(params, data, false); evaluateJavascript("loadLayer", params, callback);
    }

    public void saveLayer(String questionId, int type, String layer, boolean staff_type, ValueCallback<String> callback) {
        StringBuilder params = new StringBuilder();
        paramConvert(params, questionId, false); params.append(",");
        paramConvert(params, type); params.append(",");
        paramConvert(params, layer, false); params.append(",");
        // The boolean overload of paramConvert supplies the final argument.
        paramConvert(params, staff_type); evaluateJavascript("saveLayer", params, callback);
    }

    public void appendLayer(String questionId, int type, String layer, ValueCallback<String> callback) {
        StringBuilder params = new StringBuilder();
        paramConvert(params, questionId, false); params.append(",");
        paramConvert(params, type); params.append(",");
        paramConvert(params, layer, false); evaluateJavascript("appendLayer", params, callback);
    }

    public void activeLayer(String questionId, int type, String layer, ValueCallback<String> callback) {
        StringBuilder params = new StringBuilder();
        paramConvert(params, questionId, false); params.append(",");
        paramConvert(params, type); params.append(",");
        paramConvert(params, layer, false); evaluateJavascript("activeLayer", params, callback);
    }

    public void removeLayer(String questionId, int type, String layer, ValueCallback<String> callback) {
        StringBuilder params = new StringBuilder();
        paramConvert(params, questionId, false); params.append(",");
        paramConvert(params, type); params.append(",");
        paramConvert(params, layer, false); evaluateJavascript("removeLayer", params, callback);
    }

    public void enableLayer(String questionId, int type, String layer, boolean disable, ValueCallback<String> callback) {
        StringBuilder params = new StringBuilder();
        paramConvert(params, questionId, false); params.append(",");
        paramConvert(params, type); params.append(",");
        paramConvert(params, layer, false); params.append(",");
        // The boolean is passed through unchanged as the fourth argument; no inversion happens on
        // this side, so the page decides what true means.
        paramConvert(params, disable); evaluateJavascript("enableLayer", params, callback);
    }

    public void visibleLayer(String questionId, int type, String layer, boolean display, ValueCallback<String> callback) {
        StringBuilder params = new StringBuilder();
        paramConvert(params, questionId, false); params.append(",");
        paramConvert(params, type); params.append(",");
        paramConvert(params, layer, false); params.append(",");
        // Same shape as enableLayer, with display as the last argument.
        paramConvert(params, display); evaluateJavascript("visibleLayer", params, callback);
    }

    public void setCommentData(String data, ValueCallback<String> callback) {
        StringBuilder params = new StringBuilder();
        paramConvert(params, data, true); evaluateJavascript("setCommentData", params, callback);
    }

    public void insertFile(String name, int type, String fileKey, String fileName, String fileUrl, String filePath, ValueCallback<String> callback){
        StringBuilder params = new StringBuilder();
        // Six arguments in fixed order; among the strings only fileName uses the flag true.
        paramConvert(params, name, false); params.append(",");
        paramConvert(params, type); params.append(",");
        paramConvert(params, fileKey, false); params.append(",");
        paramConvert(params, fileName, true); params.append(",");
        paramConvert(params, fileUrl, false); params.append(",");
        paramConvert(params, filePath, false); evaluateJavascript("insertFile", params, callback);
    }

    public void loadFiles(String name, int type, String tags, String filesInfo, ValueCallback<String> callback) {
        StringBuilder params = new StringBuilder();
        paramConvert(params, name, false); params.append(",");
        paramConvert(params, type); params.append(",");
        paramConvert(params, tags, false); params.append(",");
        // filesInfo, the last of four arguments, is the one converted with the flag true.
        paramConvert(params, filesInfo, true); evaluateJavascript("loadFiles", params, callback);
    }

    public void saveFiles(String name, int type, String tags, ValueCallback<String> callback) {
        StringBuilder params = new StringBuilder();
        // Shares the name, type, tags prefix of loadFiles but sends no file list.
        paramConvert(params, name, false); params.append(",");
        paramConvert(params, type); params.append(",");
        paramConvert(params, tags, false); evaluateJavascript("saveFiles", params, callback);
    }

    // Called from page script; each event is forwarded to the listener on the callback handler.
    class JavaScriptEvaluator {

        /**
         * A new page event needs a method here with the name and parameter types the script calls,
         * plus a listener method to forward to.
         */
        @JavascriptInterface
        public void onFrameCompleted(String question_id) {
            // Posting moves the listener call onto callback_handler_'s thread instead of running
            // it on the thread that called into the bridge.
            callback_handler_.post(() -> {
                if (listener_ != null) {
                    listener_.onFrameCompleted(question_id);
                }
            });
        }

        @JavascriptInterface
        public void onStatisticsClicked(String question_id, int value) {
            // The value is forwarded as the int the page passed, with no range check here.
            callback_handler_.post(() -> {
                if (listener_ != null) {
                    listener_.onStatisticsClicked(question_id, value);
                }
            });
        }

        @JavascriptInterface
        public void onClassifiedClicked(String question_id, String option) {
            // The option string goes to the listener exactly as received.
            callback_handler_.post(() -> {
                if (listener_ != null) {
                    listener_.onClassifiedClicked(question_id, option);
                }
            });
        }

        @JavascriptInterface
        public void onFavoriteClicked(String question_id, boolean enable) {
            // The enable flag is passed through untouched, so its meaning rests with the page and
            // the listener.
            callback_handler_.post(() -> {
                if (listener_ != null) {
                    listener_.onFavoriteClicked(question_id, enable);
                }
            });
        }

        @JavascriptInterface
        public void onCommentSelectorClicked(String question_id, int value) {
            // Forwards the question id and the selector value without checking either.
            callback_handler_.post(() -> {
                if (listener_ != null) {
                    listener_.onCommentSelectorClicked(question_id, value);
                }
            });
        }

        @JavascriptInterface
        public void onQuestionDeactivated(String question_id, int current_page, String layerMask, int layerMaskItem) {
            // All four values keep the order the page supplied them in, matching the listener's
            // parameters.
            callback_handler_.post(() -> {
                if (listener_ != null) {
                    listener_.onQuestionDeactivated(question_id, current_page, layerMask, layerMaskItem);
                }
            });
        }

        @JavascriptInterface
        public void onAppraiseClicked(boolean totalScore) {
            // Unlike the other events, this one carries no question id, only the totalScore flag.
            callback_handler_.post(() -> {
                if (listener_ != null) {
                    listener_.onAppraiseClicked(totalScore);
                }
            });
        }

        @JavascriptInterface
        public void onFilesCountChanged(String question_id, int current_page, int count, String menu_id) {
            // The count, page and menu id reach the listener as received, with no clamping or null
            // checks.
            callback_handler_.post(() -> {
                if (listener_ != null) {
                    listener_.onFilesCountChanged(question_id, current_page, count, menu_id);
                }
            });
        }
    }
}
