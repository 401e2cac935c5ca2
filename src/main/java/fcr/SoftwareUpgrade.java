/*
 * Wraps four software-upgrade Web API endpoints as static asynchronous calls. Each method builds a
 * URL on Utils.getWebApiHost() and hands the verb, URL and optional JSON body to Utils.DoReqeust.
 * In the Utils.ResponseHandler it maps the status code to a typed result: if Utils.CheckCode
 * accepts the code, the body is parsed by Utils.GetObject; otherwise null is passed on. Results
 * reach the caller only through the matching single-method handler interface, so the caller has to
 * be ready for onFinish to receive null.
 */
package fcr;

import android.content.Context;

/**
 * 软件升级
 */
public class SoftwareUpgrade {

        /**
     * 获取软件灰度升级信息
     * @param context 上下文环境
     * @param softwareUpgradeParam 参数
     * @param handler 处理函数
     */
    public static void GetSoftwareUpgradeInfo(Context context, SoftwareUpgradeParam softwareUpgradeParam, final GetSoftwareUpgradeInfoHandler handler){
        // The handler is declared final because the anonymous ResponseHandler below captures it.
        // The POST body is softwareUpgradeParam rendered by Utils.toStringNoThrow; that class is
        // marked NON_NULL, so unset fields are left out when Jackson writes it.
        Utils.DoReqeust(
                context,
                "post",
                String.format("%s/api/SoftwareUpgrade/GetSoftwareUpgradeInfo", Utils.getWebApiHost()),
                Utils.toStringNoThrow(softwareUpgradeParam),
                new Utils.ResponseHandler() {
                    @Override
                    public void onFinish(int statusCode, String responseString) {
                        // The status check comes first, so GetObject parses only bodies of
                        // accepted responses. A rejected status yields null without reading
                        // responseString at all.
                        InvokeResultOfSoftwareGrayLevelUpgradeInfo returnData = Utils.CheckCode(statusCode) ? Utils.GetObject(statusCode, responseString,
                                        InvokeResultOfSoftwareGrayLevelUpgradeInfo.class) :
                                null;
                        // The handler is called on whatever thread Utils.ResponseHandler.onFinish
                        // runs on; no thread switch is made here.
                        handler.onFinish(returnData);
                    }
                });
    }

    /**
     * GetSoftwareUpgradeInfo的回调
     */
    public interface GetSoftwareUpgradeInfoHandler{

        /**
         * 请求完成时（无论成功或失败）会触发此回调
         * @param response 服务器响应的{Utils.InvokeResult}，如果请求失败那么将为null
         */
        void onFinish(InvokeResultOfSoftwareGrayLevelUpgradeInfo response);
    }
    /**
     * 刷新缓存的软件信息
     * @param context 上下文环境
     * @param handler 处理函数
     */
    public static void RefreshSoftwareVersionCacheData(Context context, final RefreshSoftwareVersionCacheDataHandler handler){
        // Sends a POST with no request body. The outcome comes back as an InvokeResultOfBoolean,
        // or as null when the status check fails.
        Utils.DoReqeust(
                context,
                "post",
                String.format("%s/api/SoftwareUpgrade/RefreshSoftwareVersionCacheData", Utils.getWebApiHost()),
                null,
                new Utils.ResponseHandler() {
                    @Override
                    public void onFinish(int statusCode, String responseString) {
                        InvokeResultOfBoolean returnData = Utils.CheckCode(statusCode) ? Utils.GetObject(statusCode, responseString,
                                        InvokeResultOfBoolean.class) :
                                null;
                        handler.onFinish(returnData);
                    }
                });
    }

    /**
     * RefreshSoftwareVersionCacheData的回调
     */
    public interface RefreshSoftwareVersionCacheDataHandler{

        /**
         * 请求完成时（无论成功或失败）会触发此回调
         * @param response 服务器响应的{Utils.InvokeResult}，如果请求失败那么将为null
         */
        void onFinish(InvokeResultOfBoolean response);
    }
    /**
     * 获取软件版本列表
     * @param context 上下文环境
     * @param handler 处理函数
     */
    public static void GetSoftwareVersionList(Context context, final GetSoftwareVersionListHandler handler){
        Utils.DoReqeust(
                context,
                "get",
                String.format("%s/api/SoftwareUpgrade/GetSoftwareVersionList", Utils.getWebApiHost()),
                null,
                new Utils.ResponseHandler() {
                    @Override
                    public void onFinish(int statusCode, String responseString) {
                        InvokeResultOfIListOfSoftwareUpgradeInfo returnData = Utils.CheckCode(statusCode) ? Utils.GetObject(statusCode, responseString,
                                        InvokeResultOfIListOfSoftwareUpgradeInfo.class) :
                                null;
                        handler.onFinish(returnData);
                    }
                });
    }

    /**
     * GetSoftwareVersionList的回调
     */
    public interface GetSoftwareVersionListHandler{

        /**
         * 请求完成时（无论成功或失败）会触发此回调
         * @param response 服务器响应的{Utils.InvokeResult}，如果请求失败那么将为null
         */
        void onFinish(InvokeResultOfIListOfSoftwareUpgradeInfo response);
    }
    /**
     * 根据用户id获取软件版本信息
     * @param context 上下文环境
     * @param userId 用户id(可null)
     * @param appCode 软件编码(可null)
     * @param handler 处理函数
     */
    public static void GetSoftwareVersionInfoByUserId(Context context, Integer userId, String appCode, final GetSoftwareVersionInfoByUserIdHandler handler){
        // A null userId or appCode is sent as an empty value rather than dropped; for example,
        // userId 5 and appCode null give "...?userId=5&appCode=". Only appCode passes through
        // Utils.URLEncoder2, since an Integer's text holds only digits and a sign.
        Utils.DoReqeust(
                context,
                "get",
                String.format("%s/api/SoftwareUpgrade/GetSoftwareVersionInfoByUserId?userId=%s&appCode=%s", Utils.getWebApiHost(), (userId == null ? "" : userId.toString()), (appCode == null ? "" : Utils.URLEncoder2(appCode.toString()))),
                null,
                new Utils.ResponseHandler() {
                    @Override
                    public void onFinish(int statusCode, String responseString) {
                        InvokeResultOfSoftwareUpgradeInfo returnData = Utils.CheckCode(statusCode) ? Utils.GetObject(statusCode, responseString,
                                        InvokeResultOfSoftwareUpgradeInfo.class) :
                                null;
                        handler.onFinish(returnData);
                    }
                });
    }

    /**
     * GetSoftwareVersionInfoByUserId的回调
     */
    public interface GetSoftwareVersionInfoByUserIdHandler{

        /**
         * 请求完成时（无论成功或失败）会触发此回调
         * @param response 服务器响应的{Utils.InvokeResult}，如果请求失败那么将为null
         */
        void onFinish(InvokeResultOfSoftwareUpgradeInfo response);
    }
    
}
