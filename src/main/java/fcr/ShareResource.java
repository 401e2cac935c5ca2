/*
 * Wraps four cloud-drive Web API calls under ShareResource: batch add, delete by GUID, per-user
 * sync paged by index and size, and load by GUID. Each method builds a URL on
 * Utils.getWebApiHost(), hands it with an HTTP method name and an optional JSON body to
 * Utils.DoReqeust, and returns nothing; the result arrives later through the caller's handler. In
 * every callback the response is parsed only when Utils.CheckCode accepts the status code,
 * otherwise the handler receives null, so each handler has to treat null as a failed call.
 */
package fcr;

import java.util.List;
import java.util.UUID;

//网盘信息
public class ShareResource {
    public interface BatchAddShareResourceItemsHandler {
        public void onFinish(InvokeResultOfBoolean result);
    };

    //批量添加网盘资源
    public static void BatchAddShareResourceItems(android.content.Context context, List<ShareResourceItem> syncShareResourceInfo, final BatchAddShareResourceItemsHandler handler) {
        // The item list goes as the JSON body produced by Utils.toStringNoThrow, and the URL
        // carries no query string.
        Utils.DoReqeust(context, "post", String.format("%s/api/ShareResource/BatchAddShareResourceItems", Utils.getWebApiHost()), Utils.toStringNoThrow(syncShareResourceInfo), new Utils.ResponseHandler(){

            @Override
            public void onFinish(int code, String text) {
                // ret stays null unless the code passes, so a rejected status never reaches
                // GetObject; the handler is still called in both cases.
                InvokeResultOfBoolean ret = null;
                if(Utils.CheckCode(code)) {
                    ret = Utils.GetObject(code, text, InvokeResultOfBoolean.class);
                }
                handler.onFinish(ret);
            }
        });
    }

    public interface DeleteHandler {
        public void onFinish(InvokeResultOfBoolean result);
    };

    //根据GUID删除文件夹或网盘资源
    public static void Delete(android.content.Context context, Integer uid, List<UUID> guidList, final DeleteHandler handler) {
        // The user id goes in the query, as an empty uid= when null, and the GUID list goes in the
        // body of a DELETE request.
        Utils.DoReqeust(context, "delete", String.format("%s/api/ShareResource/Delete?uid=%s", Utils.getWebApiHost(), uid != null ? uid.toString() : ""), Utils.toStringNoThrow(guidList), new Utils.ResponseHandler(){

            @Override
            public void onFinish(int code, String text) {
                InvokeResultOfBoolean ret = null;
                if(Utils.CheckCode(code)) {
                    ret = Utils.GetObject(code, text, InvokeResultOfBoolean.class);
                }
                handler.onFinish(ret);
            }
        });
    }

    public interface SyncListByUserHandler {
        public void onFinish(InvokeResultOfSyncPagedListOfSyncUserShareResourceInfo result);
    };

    //同步个人网盘资源
    public static void SyncListByUser(android.content.Context context, Integer uid, String beginTime, String endTime, Integer pageIndex, Integer pageSize, final SyncListByUserHandler handler) {
        // beginTime and endTime are URL encoded before they are inserted, like the code in
        // Software.GetByCode. The keys pi and ps carry pageIndex
        // and pageSize, and any null argument becomes an empty value. The body is null, so
        // everything goes in the query.
        Utils.DoReqeust(context, "post", String.format("%s/api/ShareResource/SyncListByUser?uid=%s&beginTime=%s&endTime=%s&pi=%s&ps=%s", Utils.getWebApiHost(), uid != null ? uid.toString() : "", beginTime != null ? android.net.Uri.encode(beginTime) : "", endTime != null ? android.net.Uri.encode(endTime) : "", pageIndex != null ? pageIndex.toString() : "", pageSize != null ? pageSize.toString() : ""), null, new Utils.ResponseHandler(){

            @Override
            public void onFinish(int code, String text) {
                // Same flow as the other callbacks: a paged sync result is parsed only on an
                // accepted code, otherwise null is passed on.
                InvokeResultOfSyncPagedListOfSyncUserShareResourceInfo ret = null;
                if(Utils.CheckCode(code)) {
                    ret = Utils.GetObject(code, text, InvokeResultOfSyncPagedListOfSyncUserShareResourceInfo.class);
                }
                handler.onFinish(ret);
            }
        });
    }

    public interface LoadDataListHandler {
        public void onFinish(InvokeResultOfIListOfSyncShareResourceInfo result);
    };

    //根据GUID加载网盘资源
    public static void LoadDataList(android.content.Context context, List<UUID> Guids, final LoadDataListHandler handler) {
        // The GUID list travels in a POST body rather than in the query string.
        Utils.DoReqeust(context, "post", String.format("%s/api/ShareResource/LoadDataList", Utils.getWebApiHost()), Utils.toStringNoThrow(Guids), new Utils.ResponseHandler(){

            @Override
            public void onFinish(int code, String text) {
                InvokeResultOfIListOfSyncShareResourceInfo ret = null;
                if(Utils.CheckCode(code)) {
                    ret = Utils.GetObject(code, text, InvokeResultOfIListOfSyncShareResourceInfo.class);
                }
                // handler is called without a null check, so callers must pass a non-null handler
                // or the callback throws.
                handler.onFinish(ret);
            }
        });
    }
}
