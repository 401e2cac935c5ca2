/*
 * Wraps four student-group Web API calls: create or edit a group from a GroupCategoryItem, delete
 * a group category by id, page through a user's groups with class and time filters, and fetch
 * groups by a list of UUIDs. Each call builds its URL on Utils.getWebApiHost() and sends it with
 * Utils.DoReqeust using POST or DELETE. In the response callback, the body is parsed with
 * Utils.GetObject only when Utils.CheckCode accepts the status; otherwise null is passed on. The
 * class holds no fields, so the calls share no state.
 */
package fcr;

import android.content.Context;

import java.util.List;
import java.util.UUID;

/**
 * 班级内学生分组查询
 */
public class StudentGroup {

        /**
     * 添加/编辑一个按小组学习分组
     * @param context 上下文环境
     * @param item 按小组学习分组参数
     * @param handler 处理函数
     */
    public static void ModifyGroup(Context context, GroupCategoryItem item, final ModifyGroupHandler handler){
        // There is no separate add or edit method here; one POST carries the whole
        // GroupCategoryItem as its body via Utils.toStringNoThrow.
        Utils.DoReqeust(
                context,
                "post",
                String.format("%s/api/StudentGroup/ModifyGroup", Utils.getWebApiHost()),
                Utils.toStringNoThrow(item),
                new Utils.ResponseHandler() {
                    @Override
                    public void onFinish(int statusCode, String responseString) {
                        InvokeResultOfBoolean returnData = Utils.CheckCode(statusCode) ? Utils.GetObject(statusCode, responseString,
                                        InvokeResultOfBoolean.class) :
                                null;
                        // ModifyGroup and DeleteGroupCategory both report through
                        // InvokeResultOfBoolean, which is null when the status check fails.
                        handler.onFinish(returnData);
                    }
                });
    }

    /**
     * ModifyGroup的回调
     */
    public interface ModifyGroupHandler{

        /**
         * 请求完成时（无论成功或失败）会触发此回调
         * @param response 服务器响应的{Utils.InvokeResult}，如果请求失败那么将为null
         */
        void onFinish(InvokeResultOfBoolean response);
    }
    /**
     * 删除一个分组
     * @param context 上下文环境
     * @param id 分组id(可null)
     * @param handler 处理函数
     */
    public static void DeleteGroupCategory(Context context, Integer id, final DeleteGroupCategoryHandler handler){
        // Uses the HTTP DELETE verb with the id in the query string. A null id is still sent, as
        // "?id=" with an empty value.
        Utils.DoReqeust(
                context,
                "delete",
                String.format("%s/api/StudentGroup/DeleteGroupCategory?id=%s", Utils.getWebApiHost(), (id == null ? "" : id.toString())),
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
     * DeleteGroupCategory的回调
     */
    public interface DeleteGroupCategoryHandler{

        /**
         * 请求完成时（无论成功或失败）会触发此回调
         * @param response 服务器响应的{Utils.InvokeResult}，如果请求失败那么将为null
         */
        void onFinish(InvokeResultOfBoolean response);
    }
    /**
     * 查询学生分组
     * @param context 上下文环境
     * @param userId 用户id(可null)
     * @param classId 班级id(可null)
     * @param beginTime 创建时间范围-起始时间(可null)
     * @param endTime 创建时间范围-结束时间(可null)
     * @param pageIndex 页码(可null)
     * @param pageSize 页大小(可null)
     * @param handler 处理函数
     */
    public static void LoadGroupListByUser(Context context, Integer userId, Integer classId, String beginTime, String endTime, Integer pageIndex, Integer pageSize, final LoadGroupListByUserHandler handler){
        // A POST with no body: all six filters travel in the query string under the keys uid, cid,
        // beginTime, endTime, pi and ps. Null values become empty strings, and only the two time
        // strings go through Utils.URLEncoder2. For example, userId 7, classId null, pageIndex 1,
        // pageSize 10 and no times give "?uid=7&cid=&beginTime=&endTime=&pi=1&ps=10".
        Utils.DoReqeust(
                context,
                "post",
                String.format("%s/api/StudentGroup/LoadGroupListByUser?uid=%s&cid=%s&beginTime=%s&endTime=%s&pi=%s&ps=%s", Utils.getWebApiHost(), (userId == null ? "" : userId.toString()), (classId == null ? "" : classId.toString()), (beginTime == null ? "" : Utils.URLEncoder2(beginTime.toString())), (endTime == null ? "" : Utils.URLEncoder2(endTime.toString())), (pageIndex == null ? "" : pageIndex.toString()), (pageSize == null ? "" : pageSize.toString())),
                null,
                new Utils.ResponseHandler() {
                    @Override
                    public void onFinish(int statusCode, String responseString) {
                        // The page comes back as InvokeResultOfSyncPagedListOfGroupCategoryInfo, a
                        // different result type from the IList one used by LoadGroupListByGuid.
                        InvokeResultOfSyncPagedListOfGroupCategoryInfo returnData = Utils.CheckCode(statusCode) ? Utils.GetObject(statusCode, responseString,
                                        InvokeResultOfSyncPagedListOfGroupCategoryInfo.class) :
                                null;
                        handler.onFinish(returnData);
                    }
                });
    }

    /**
     * LoadGroupListByUser的回调
     */
    public interface LoadGroupListByUserHandler{

        /**
         * 请求完成时（无论成功或失败）会触发此回调
         * @param response 服务器响应的{Utils.InvokeResult}，如果请求失败那么将为null
         */
        void onFinish(InvokeResultOfSyncPagedListOfGroupCategoryInfo response);
    }
    /**
     * 根据id获取分组列表
     * @param context 上下文环境
     * @param guids 分组id(可null)
     * @param handler 处理函数
     */
    public static void LoadGroupListByGuid(Context context, List<UUID> guids, final LoadGroupListByGuidHandler handler){
        // The UUID list itself is the POST body, serialized by Utils.toStringNoThrow. No check for
        // a null or empty list is made before sending.
        Utils.DoReqeust(
                context,
                "post",
                String.format("%s/api/StudentGroup/LoadGroupListByGuid", Utils.getWebApiHost()),
                Utils.toStringNoThrow(guids),
                new Utils.ResponseHandler() {
                    @Override
                    public void onFinish(int statusCode, String responseString) {
                        InvokeResultOfIListOfGroupCategoryInfo returnData = Utils.CheckCode(statusCode) ? Utils.GetObject(statusCode, responseString,
                                        InvokeResultOfIListOfGroupCategoryInfo.class) :
                                null;
                        handler.onFinish(returnData);
                    }
                });
    }

    /**
     * LoadGroupListByGuid的回调
     */
    public interface LoadGroupListByGuidHandler{

        /**
         * 请求完成时（无论成功或失败）会触发此回调
         * @param response 服务器响应的{Utils.InvokeResult}，如果请求失败那么将为null
         */
        void onFinish(InvokeResultOfIListOfGroupCategoryInfo response);
    }
    
}
