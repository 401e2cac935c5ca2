/*
 * Wraps three web API calls on teacher explanations for questions: fetch one by id, load a page of
 * them with a filter, and delete several by id. Every call builds its URL from Utils.getWebApiHost
 * and sends it with Utils.DoReqeust. The callback result goes to the caller's handler, parsed only
 * when Utils.CheckCode accepts the status code and null otherwise.
 */
package fcr;

import android.content.Context;

import java.util.List;

public class TeacherExplain {

    public static void GetExplainForQuestionById(Context context, Integer id, final GetExplainForQuestionByIdHandler handler) {
        String host = Utils.getWebApiHost();
        // A null id leaves the query value empty, giving ...?id= instead of a number.
        String url = String.format("%s/api/TeacherExplain/GetExplainForQuestionById?id=%s", host, id != null ? id.toString() : "");

        Utils.DoReqeust(context, "get", url, null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int responseCode, String responseString) {
                InvokeResultOfExplainInfo result = null;
                if (Utils.CheckCode(responseCode))
                    result = Utils.GetObject(responseCode, responseString, InvokeResultOfExplainInfo.class);
                handler.onFinish(result);
            }
        });
    }

    public static void LoadExplainForQuestionList(Context context, Integer pageIndex, Integer pageSize, ExplainParam param, final LoadExplainForQuestionListHandler handler) {
        String host = Utils.getWebApiHost();
        // Paging goes in the query as pi and ps, and the filter goes in the POST body. pageIndex 2
        // with pageSize 20 gives ?pi=2&ps=20, and a null for either leaves that value empty.
        String url = String.format("%s/api/TeacherExplain/LoadExplainForQuestionList?pi=%s&ps=%s", host, pageIndex != null ? pageIndex.toString() : "", pageSize != null ? pageSize.toString() : "");

        Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(param), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int responseCode, String responseString) {
                InvokeResultOfPagedListOfExplainInfo result = null;
                if (Utils.CheckCode(responseCode))
                    result = Utils.GetObject(responseCode, responseString, InvokeResultOfPagedListOfExplainInfo.class);
                handler.onFinish(result);
            }
        });
    }

    public static void DeleteExplainForQuestion(Context context, List<Integer> ids, final DeleteExplainForQuestionHandler handler) {
        String host = Utils.getWebApiHost();
        String url = String.format("%s/api/TeacherExplain/DeleteExplainForQuestion", host);

        // The ids travel as the converted body of a DELETE request, not in the URL, and the parsed
        // InvokeResultOfInt32 goes to the handler.
        Utils.DoReqeust(context, "delete", url, Utils.toStringNoThrow(ids), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int responseCode, String responseString) {
                InvokeResultOfInt32 result = null;
                if (Utils.CheckCode(responseCode))
                    result = Utils.GetObject(responseCode, responseString, InvokeResultOfInt32.class);
                handler.onFinish(result);
            }
        });
    }

    public interface GetExplainForQuestionByIdHandler {
        void onFinish(InvokeResultOfExplainInfo result);
    }

    public interface LoadExplainForQuestionListHandler {
        void onFinish(InvokeResultOfPagedListOfExplainInfo result);
    }

    public interface DeleteExplainForQuestionHandler {
        void onFinish(InvokeResultOfInt32 result);
    }

}
