/*
 * Wraps four web API calls on resource cover records: add, update, delete and a paged sync over a
 * time range. Each builds a URL on Utils.getWebApiHost, sends it through Utils.DoReqeust and
 * answers through a handler interface specific to that call. A callback decodes the body into a
 * typed result only when Utils.CheckCode accepts the status and otherwise passes null, so handlers
 * must treat null as failure. Null arguments become empty query values rather than errors.
 */
package fcr;

public class ResourceCover {

    /**
     * 添加
     */

    public static void Add(android.content.Context context, java.lang.Integer uid, ResourceCoverItem model, final AddHandler handler) {
        // A null uid gives an empty value after "uid="; for uid 42 the path ends in
        // "/api/ResourceCover/Add?uid=42".
        Utils.DoReqeust(context
                , "post"
                , String.format("%s/api/ResourceCover/Add?uid=%s", Utils.getWebApiHost(), uid != null ? uid.toString() : "")
                , Utils.toStringNoThrow(model)
                , new Utils.ResponseHandler() {
                    @Override
                    public void onFinish(int code, String body) {
                        // Add alone decodes its reply as InvokeResultOfGuid. Update and Delete
                        // decode InvokeResultOfBoolean, and the sync call decodes a paged list
                        // type.
                        InvokeResultOfGuid result = null;
                        if (Utils.CheckCode(code)) {
                            result = Utils.GetObject(code, body, InvokeResultOfGuid.class);
                        }
                        handler.onFinish(result);
                    }
                });
    }

    public interface AddHandler {
        void onFinish(InvokeResultOfGuid result);
    }

    /**
     * 更新
     */

    public static void Update(android.content.Context context, java.lang.Integer uid, ResourceCoverItem model, final UpdateHandler handler) {
        // Update differs from Add only in its endpoint and in decoding a Boolean result.
        Utils.DoReqeust(context
                , "post"
                , String.format("%s/api/ResourceCover/Update?uid=%s", Utils.getWebApiHost(), uid != null ? uid.toString() : "")
                , Utils.toStringNoThrow(model)
                , new Utils.ResponseHandler() {
                    @Override
                    public void onFinish(int code, String body) {
                        InvokeResultOfBoolean result = null;
                        if (Utils.CheckCode(code)) {
                            result = Utils.GetObject(code, body, InvokeResultOfBoolean.class);
                        }
                        handler.onFinish(result);
                    }
                });
    }

    public interface UpdateHandler {
        void onFinish(InvokeResultOfBoolean result);
    }

    /**
     * 删除
     */

    public static void Delete(android.content.Context context, java.util.UUID guid, final DeleteHandler handler) {
        // Delete sends the "delete" method with a null body, naming its target only by the guid
        // query value.
        Utils.DoReqeust(context
                , "delete"
                , String.format("%s/api/ResourceCover/Delete?guid=%s", Utils.getWebApiHost(), guid != null ? guid.toString() : "")
                , null
                , new Utils.ResponseHandler() {
                    @Override
                    public void onFinish(int code, String body) {
                        InvokeResultOfBoolean result = null;
                        if (Utils.CheckCode(code)) {
                            result = Utils.GetObject(code, body, InvokeResultOfBoolean.class);
                        }
                        handler.onFinish(result);
                    }
                });
    }

    public interface DeleteHandler {
        void onFinish(InvokeResultOfBoolean result);
    }

    /**
     * 拉取指定时间之后的数据
     */

    public static void SyncResourceList(android.content.Context context, java.lang.Integer uid, java.lang.String starTime, java.lang.String endTime, java.lang.Integer pi, java.lang.Integer ps, final SyncResourceListHandler handler) {
        // Sent as a POST with a null body; every argument travels in the query string. Only the
        // two time strings pass through Utils.URLEncoder2, while the integers are written as is.
        // For example, uid 5, pi 1, ps 20 and a null endTime give
        // "uid=5&starTime=<encoded>&endTime=&pi=1&ps=20".
        Utils.DoReqeust(context
                , "post"
                , String.format("%s/api/ResourceCover/SyncResourceList?uid=%s&starTime=%s&endTime=%s&pi=%s&ps=%s", Utils.getWebApiHost(), uid != null ? uid.toString() : "", starTime != null ? Utils.URLEncoder2(starTime.toString()) : "", endTime != null ? Utils.URLEncoder2(endTime.toString()) : "", pi != null ? pi.toString() : "", ps != null ? ps.toString() : "")
                , null
                , new Utils.ResponseHandler() {
                    @Override
                    public void onFinish(int code, String body) {
                        InvokeResultOfSyncPagedListOfResourceCoverInfo result = null;
                        if (Utils.CheckCode(code)) {
                            result = Utils.GetObject(code, body, InvokeResultOfSyncPagedListOfResourceCoverInfo.class);
                        }
                        handler.onFinish(result);
                    }
                });
    }

    public interface SyncResourceListHandler {
        void onFinish(InvokeResultOfSyncPagedListOfResourceCoverInfo result);
    }

}
