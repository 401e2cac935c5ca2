/*
 * Wraps three teacher endpoints of the web API. Each method builds a URL from Utils.getWebApiHost
 * and sends it through Utils.DoReqeust. In the response callback, the body is parsed into a typed
 * result only when Utils.CheckCode accepts the status code. The method then calls the caller's
 * handler, passing null when the code is rejected.
 */
package fcr;

import android.content.Context;

public class Teacher {

    public static void GetByUserId(Context context, Integer userId, final GetByUserIdHandler handler) {
        String host = Utils.getWebApiHost();
        // A null userId becomes an empty query value: userId 7 gives .../GetByUserId?userId=7,
        // while null gives .../GetByUserId?userId=.
        String url = String.format("%s/api/Teacher/GetByUserId?userId=%s", host, userId != null ? userId.toString() : "");

        Utils.DoReqeust(context, "get", url, null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int responseCode, String responseString) {
                InvokeResultOfTeacherInfo result = null;
                if (Utils.CheckCode(responseCode))
                    result = Utils.GetObject(responseCode, responseString, InvokeResultOfTeacherInfo.class);
                handler.onFinish(result);
            }
        });
    }

    public static void LoadListByStudent(Context context, Integer userId, TeacherParam param, final LoadListByStudentHandler handler) {
        String host = Utils.getWebApiHost();
        String url = String.format("%s/api/Teacher/LoadListByStudent?userId=%s", host, userId != null ? userId.toString() : "");

        // The filters in param are turned into the request body by Utils.toStringNoThrow and
        // posted, while userId rides in the query string.
        Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(param), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int responseCode, String responseString) {
                InvokeResultOfIListOfTeacherInfo result = null;
                if (Utils.CheckCode(responseCode))
                    result = Utils.GetObject(responseCode, responseString, InvokeResultOfIListOfTeacherInfo.class);
                handler.onFinish(result);
            }
        });
    }

    public static void LoadTeacherSubjectList(Context context, Integer userId, Integer classId, final LoadTeacherSubjectListHandler handler) {
        String host = Utils.getWebApiHost();
        // Both ids go into the query string and the POST carries no body; with userId 3 and
        // classId null the query ends ?userId=3&classId=.
        String url = String.format("%s/api/Teacher/LoadTeacherSubjectList?userId=%s&classId=%s", host, userId != null ? userId.toString() : "", classId != null ? classId.toString() : "");

        Utils.DoReqeust(context, "post", url, null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int responseCode, String responseString) {
                InvokeResultOfIListOfTeacherSubjectInfo result = null;
                if (Utils.CheckCode(responseCode))
                    result = Utils.GetObject(responseCode, responseString, InvokeResultOfIListOfTeacherSubjectInfo.class);
                handler.onFinish(result);
            }
        });
    }

    public interface GetByUserIdHandler {
        void onFinish(InvokeResultOfTeacherInfo result);
    }

    public interface LoadListByStudentHandler {
        void onFinish(InvokeResultOfIListOfTeacherInfo result);
    }

    public interface LoadTeacherSubjectListHandler {
        void onFinish(InvokeResultOfIListOfTeacherSubjectInfo result);
    }

}
