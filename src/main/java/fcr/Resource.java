/*
 * Sends a list of UserResourceItem to the web API in one batch, either to add or to update. Each
 * call goes through Utils.DoReqeust as a POST whose body is the serialized list. Each method
 * reports through its own handler interface from the response callback.
 */
package fcr;

import android.content.Context;

import java.util.List;

public class Resource {

    /**
     * 批量上传资源明细
     */
    public static void BatchAddResItem(Context context, List<UserResourceItem> model, final BatchAddResItemHandler handler) {
        Utils.DoReqeust(context
                , "post"
                , String.format("%s/api/Resource/BatchAddResItem", Utils.getWebApiHost())
                , Utils.toStringNoThrow(model)
                , new Utils.ResponseHandler() {
                    @Override
                    public void onFinish(int code, String body) {
                        // The result stays null when CheckCode rejects the status, yet the handler
                        // is still called, so it must treat null as failure and not as an empty
                        // success.
                        InvokeResultOfBoolean result = null;
                        if (Utils.CheckCode(code)) {
                            result = Utils.GetObject(code, body, InvokeResultOfBoolean.class);
                        }
                        handler.onFinish(result);
                    }
                });
    }

    public interface BatchAddResItemHandler {
        void onFinish(InvokeResultOfBoolean result);
    }

    /**
     * Same flow as BatchAddResItem; only the endpoint path differs.
     */
    public static void BatchUpdateResItem(Context context, List<UserResourceItem> model, final BatchUpdateResItemHandler handler) {
        Utils.DoReqeust(context
                , "post"
                , String.format("%s/api/Resource/BatchUpdateResItem", Utils.getWebApiHost())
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

    public interface BatchUpdateResItemHandler {
        void onFinish(InvokeResultOfBoolean result);
    }

}
