/*
 * Requests a user's class list by POST through Utils.DoReqeust and hands the decoded
 * InvokeResultOfIListOfClassInfo, or null, to the caller's handler.
 */
package fcr;

import android.content.Context;

/**
 * 班级接口访问静态类
 */
public class Class1 {

    public interface LoadListByUserHandler {
        void onFinish(InvokeResultOfIListOfClassInfo result);
    }

    /**
     * 获取班级列表
     */
    public static void LoadListByUser(Context requestContext, Integer userId, final LoadListByUserHandler handler) {
        // For userId 42 the URL ends in /api/Class/LoadListByUser?userId=42; a null userId sends
        // an empty userId value.
        Utils.DoReqeust(
                requestContext,
                "post",
                String.format("%s/api/Class/LoadListByUser?userId=%s", Utils.getWebApiHost(), userId != null ? userId.toString() : ""),
                null,
                new Utils.ResponseHandler() {
                    @Override
                    public void onFinish(int code, String content) {
                        // The body is parsed only when Utils.CheckCode accepts the status code;
                        // otherwise the handler receives null and must cope with it.
                        InvokeResultOfIListOfClassInfo result = Utils.CheckCode(code) ? Utils.GetObject(code, content, InvokeResultOfIListOfClassInfo.class) : null;
                        handler.onFinish(result);
                    }
                }
        );
    }
}
