/*
 * Exposes two student Web API calls as static asynchronous methods that share one pattern: build
 * the URL on Utils.getWebApiHost(), send it through Utils.DoReqeust, and deliver a typed result or
 * null to a handler. LoadListByClass posts a StudentParam body with paging in the query string;
 * GetByUserId is a GET keyed by user id.
 */
package fcr;

import android.content.Context;

/**
 * 学生
 */
public class Student {

        /**
     * 根据班级加载学生列表
     * @param context 上下文环境
     * @param classId 班级id(可null)
     * @param pageIndex 页索引(可null)
     * @param pageSize 页大小(可null)
     * @param studentParam 学生参数
     * @param handler 处理函数
     */
    public static void LoadListByClass(Context context, Integer classId, Integer pageIndex, Integer pageSize, StudentParam studentParam, final LoadListByClassHandler handler){
        // Combines a JSON body with query parameters, and each null Integer becomes an empty
        // value. For example, classId 3, pageIndex null and pageSize 20 give
        // "?classId=3&pageIndex=&pageSize=20".
        Utils.DoReqeust(
                context,
                "post",
                String.format("%s/api/Student/LoadListByClass?classId=%s&pageIndex=%s&pageSize=%s", Utils.getWebApiHost(), (classId == null ? "" : classId.toString()), (pageIndex == null ? "" : pageIndex.toString()), (pageSize == null ? "" : pageSize.toString())),
                Utils.toStringNoThrow(studentParam),
                new Utils.ResponseHandler() {
                    @Override
                    public void onFinish(int statusCode, String responseString) {
                        // The body is parsed as InvokeResultOfPagedListOfStudentInfo only when
                        // Utils.CheckCode accepts the status. Otherwise the handler gets null and
                        // responseString is ignored.
                        InvokeResultOfPagedListOfStudentInfo returnData = Utils.CheckCode(statusCode) ? Utils.GetObject(statusCode, responseString,
                                        InvokeResultOfPagedListOfStudentInfo.class) :
                                null;
                        handler.onFinish(returnData);
                    }
                });
    }

    /**
     * LoadListByClass的回调
     */
    public interface LoadListByClassHandler{

        /**
         * 请求完成时（无论成功或失败）会触发此回调
         * @param response 服务器响应的{Utils.InvokeResult}，如果请求失败那么将为null
         */
        void onFinish(InvokeResultOfPagedListOfStudentInfo response);
    }
    /**
     * 根据用户id获取学生信息
     * @param context 上下文环境
     * @param userId 用户id(可null)
     * @param handler 处理函数
     */
    public static void GetByUserId(Context context, Integer userId, final GetByUserIdHandler handler){
        // A null userId gives "?userId=" with an empty value rather than omitting the parameter.
        // The result is parsed as InvokeResultOfStudentInfo under the same status check.
        Utils.DoReqeust(
                context,
                "get",
                String.format("%s/api/Student/GetByUserId?userId=%s", Utils.getWebApiHost(), (userId == null ? "" : userId.toString())),
                null,
                new Utils.ResponseHandler() {
                    @Override
                    public void onFinish(int statusCode, String responseString) {
                        InvokeResultOfStudentInfo returnData = Utils.CheckCode(statusCode) ? Utils.GetObject(statusCode, responseString,
                                        InvokeResultOfStudentInfo.class) :
                                null;
                        handler.onFinish(returnData);
                    }
                });
    }

    /**
     * GetByUserId的回调
     */
    public interface GetByUserIdHandler{

        /**
         * 请求完成时（无论成功或失败）会触发此回调
         * @param response 服务器响应的{Utils.InvokeResult}，如果请求失败那么将为null
         */
        void onFinish(InvokeResultOfStudentInfo response);
    }
    
}
