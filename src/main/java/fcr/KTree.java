/*
 * Requests one page of knowledge-tree chapters with an HTTP GET and passes the parsed reply to a
 * caller-supplied callback. Utils runs the request and its completion, and the callback is the
 * only way the result comes back.
 */
package fcr;

import android.content.Context;

/**
 * 知识树章节
 */
public class KTree {

    public interface LoadChapterListHandler {
        void onFinish(InvokeResultOfSyncPagedListOfSyncKTreeChapterInfo result);
    }

    /**
     * Every argument goes into a GET query string; nulls become empty values.
     */
    public static void LoadChapterList(Context context, Integer uid, String rootGuid, String subjectCode, Integer pi, Integer ps, final LoadChapterListHandler handler) {
        // Example: uid 5, rootGuid null, subjectCode "03", pi 1 and ps 20 give the query
        // ?uid=5&rootGuid=&subjectCode=03&pi=1&ps=20 after the host.
        Utils.DoReqeust(context, "get", String.format("%s/api/KTree/LoadChapterList?uid=%s&rootGuid=%s&subjectCode=%s&pi=%s&ps=%s", Utils.getWebApiHost(),
                uid != null ? uid.toString() : "", rootGuid != null ? rootGuid : "", subjectCode != null ? subjectCode : "",
                pi != null ? pi.toString() : "", ps != null ? ps.toString() : ""), null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int code, String content) {
                // A code that fails Utils.CheckCode yields null without any parsing. The handler
                // is still called, so it must be non-null and must check for a null result.
                InvokeResultOfSyncPagedListOfSyncKTreeChapterInfo result =
                        Utils.CheckCode(code) ? Utils.GetObject(code, content, InvokeResultOfSyncPagedListOfSyncKTreeChapterInfo.class) : null;
                handler.onFinish(result);
            }
        });
    }
}
