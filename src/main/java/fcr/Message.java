/*
 * Static client for the server's Message web API. Each method builds a URL from
 * Utils.getWebApiHost() plus a fixed path and query string. It passes that URL, an HTTP method
 * name and an optional body to Utils.DoReqeust, then reports through its own one-method handler
 * interface. Every callback works the same way: Utils.CheckCode judges the status code, a passing
 * code has its content parsed by Utils.GetObject into the matching InvokeResultOf type, and a
 * failing one yields null. No fields are kept, so calls need no order, and results arrive only
 * through the handlers.
 */
package fcr;

import android.content.Context;

import java.util.List;

/**
 * Has no instance members; the Context each method takes is used only to pass on to
 * Utils.DoReqeust.
 */
public class Message {
    
    /**
     * Receives the parsed result of Add, or null when Utils.CheckCode rejected the status code;
     * the same null rule holds for every handler interface below.
     */
    public static interface AddHandler {
        void onFinish(InvokeResultOfInt32 result);
    }
    /**
     * Posts the entity, converted by Utils.toStringNoThrow, as the body to the bare path with no
     * query string, e.g. a host value H gives "H/api/Message/Add".
     */
    public static void Add(Context context, MessageItem entity, final AddHandler handler) {
        Utils.DoReqeust(context
            , "post"
            , String.format("%s/api/Message/Add"
                    , Utils.getWebApiHost()
                    )
            , Utils.toStringNoThrow(entity)
            , new Utils.ResponseHandler() {
                @Override
                public void onFinish(int code, String content) {
                    // GetObject is reached only when CheckCode passes, so the content of a
                    // rejected response is never parsed and ret stays null.
                    InvokeResultOfInt32 ret = Utils.CheckCode(code) ? Utils.<InvokeResultOfInt32>GetObject(code, content, InvokeResultOfInt32.class) : null;
                    // The handler is called even when ret is null, so callers must test the result
                    // before use; handler is declared final so this anonymous class can capture
                    // it.
                    handler.onFinish(ret);
                }
            }
        );
    }
    public static interface GetByIdHandler {
        void onFinish(InvokeResultOfMessageInfo result);
    }
    /**
     * Sends a GET with no body. A null id is written as an empty value, so the URL ends in
     * "GetById?id=" rather than dropping the key, while id 7 gives "GetById?id=7".
     */
    public static void GetById(Context context, Integer id, final GetByIdHandler handler) {
        Utils.DoReqeust(context
            , "get"
            , String.format("%s/api/Message/GetById?" + "id=%s"
                    , Utils.getWebApiHost()
                    , id != null ? id.toString() : ""
                    )
            , null
            , new Utils.ResponseHandler() {
                @Override
                public void onFinish(int code, String content) {
                    InvokeResultOfMessageInfo ret = Utils.CheckCode(code) ? Utils.<InvokeResultOfMessageInfo>GetObject(code, content, InvokeResultOfMessageInfo.class) : null;
                    handler.onFinish(ret);
                }
            }
        );
    }
    public static interface UpdateHandler {
        void onFinish(InvokeResultOfInt32 result);
    }
    /**
     * Puts the id in the query (empty when null) and the entity in the POST body, because
     * MessageItem has no Id field of its own to name the record.
     */
    public static void Update(Context context, Integer id, MessageItem entity, final UpdateHandler handler) {
        Utils.DoReqeust(context
            , "post"
            , String.format("%s/api/Message/Update?" + "id=%s"
                    , Utils.getWebApiHost()
                    , id != null ? id.toString() : ""
                    )
            , Utils.toStringNoThrow(entity)
            , new Utils.ResponseHandler() {
                @Override
                public void onFinish(int code, String content) {
                    InvokeResultOfInt32 ret = Utils.CheckCode(code) ? Utils.<InvokeResultOfInt32>GetObject(code, content, InvokeResultOfInt32.class) : null;
                    handler.onFinish(ret);
                }
            }
        );
    }
    public static interface LoadListHandler {
        void onFinish(InvokeResultOfPagedListOfMessageInfo result);
    }
    /**
     * Paging values go in the query and the MessageParam filter in the body; pi 2 and ps 20 give
     * "LoadList?pi=2&ps=20", and a null ps gives "LoadList?pi=2&ps=".
     */
    public static void LoadList(Context context, Integer pi, Integer ps, MessageParam entity, final LoadListHandler handler) {
        Utils.DoReqeust(context
            , "post"
            , String.format("%s/api/Message/LoadList?" + "pi=%s&ps=%s"
                    , Utils.getWebApiHost()
                    , pi != null ? pi.toString() : ""
                    , ps != null ? ps.toString() : ""
                    )
            , Utils.toStringNoThrow(entity)
            , new Utils.ResponseHandler() {
                @Override
                public void onFinish(int code, String content) {
                    InvokeResultOfPagedListOfMessageInfo ret = Utils.CheckCode(code) ? Utils.<InvokeResultOfPagedListOfMessageInfo>GetObject(code, content, InvokeResultOfPagedListOfMessageInfo.class) : null;
                    handler.onFinish(ret);
                }
            }
        );
    }
    public static interface SendMessageHandler {
        void onFinish(InvokeResultOfInt32 result);
    }
    /**
     * The list of recipient ids, converted by Utils.toStringNoThrow, is the body; the message
     * itself is named only by msgId in the query.
     */
    public static void SendMessage(Context context, Integer msgId, List<Integer> users, final SendMessageHandler handler) {
        Utils.DoReqeust(context
            , "post"
            , String.format("%s/api/Message/SendMessage?" + "msgId=%s"
                    , Utils.getWebApiHost()
                    , msgId != null ? msgId.toString() : ""
                    )
            , Utils.toStringNoThrow(users)
            , new Utils.ResponseHandler() {
                @Override
                public void onFinish(int code, String content) {
                    InvokeResultOfInt32 ret = Utils.CheckCode(code) ? Utils.<InvokeResultOfInt32>GetObject(code, content, InvokeResultOfInt32.class) : null;
                    handler.onFinish(ret);
                }
            }
        );
    }
    public static interface SendFcrSystemMessageHandler {
        void onFinish(InvokeResultOfInt32 result);
    }
    /**
     * Sends both values in the query with a null body. The parameter sendgroup is written under
     * the key sendGroup, e.g. msgId 5 with MessageSendGroup.TEACHER (1) gives
     * "msgId=5&sendGroup=1".
     */
    public static void SendFcrSystemMessage(Context context, Integer msgId, Integer sendgroup, final SendFcrSystemMessageHandler handler) {
        Utils.DoReqeust(context
            , "post"
            , String.format("%s/api/Message/SendFcrSystemMessage?" + "msgId=%s&sendGroup=%s"
                    , Utils.getWebApiHost()
                    , msgId != null ? msgId.toString() : ""
                    , sendgroup != null ? sendgroup.toString() : ""
                    )
            , null
            , new Utils.ResponseHandler() {
                @Override
                public void onFinish(int code, String content) {
                    InvokeResultOfInt32 ret = Utils.CheckCode(code) ? Utils.<InvokeResultOfInt32>GetObject(code, content, InvokeResultOfInt32.class) : null;
                    handler.onFinish(ret);
                }
            }
        );
    }
    public static interface HasMessageHandler {
        void onFinish(InvokeResultOfBoolean result);
    }
    /**
     * Uses POST although the body is null; uid travels only in the query, and the reply is parsed
     * as InvokeResultOfBoolean.
     */
    public static void HasMessage(Context context, Integer uid, final HasMessageHandler handler) {
        Utils.DoReqeust(context
            , "post"
            , String.format("%s/api/Message/HasMessage?" + "uid=%s"
                    , Utils.getWebApiHost()
                    , uid != null ? uid.toString() : ""
                    )
            , null
            , new Utils.ResponseHandler() {
                @Override
                public void onFinish(int code, String content) {
                    InvokeResultOfBoolean ret = Utils.CheckCode(code) ? Utils.<InvokeResultOfBoolean>GetObject(code, content, InvokeResultOfBoolean.class) : null;
                    handler.onFinish(ret);
                }
            }
        );
    }
    public static interface LoadNewListHandler {
        void onFinish(InvokeResultOfIListOfMessageInfo result);
    }
    /**
     * Same request shape as HasMessage, but the reply is parsed into
     * InvokeResultOfIListOfMessageInfo rather than LoadList's paged type.
     */
    public static void LoadNewList(Context context, Integer uid, final LoadNewListHandler handler) {
        Utils.DoReqeust(context
            , "post"
            , String.format("%s/api/Message/LoadNewList?" + "uid=%s"
                    , Utils.getWebApiHost()
                    , uid != null ? uid.toString() : ""
                    )
            , null
            , new Utils.ResponseHandler() {
                @Override
                public void onFinish(int code, String content) {
                    InvokeResultOfIListOfMessageInfo ret = Utils.CheckCode(code) ? Utils.<InvokeResultOfIListOfMessageInfo>GetObject(code, content, InvokeResultOfIListOfMessageInfo.class) : null;
                    handler.onFinish(ret);
                }
            }
        );
    }
    public static interface SendMessageImmediatelyHandler {
        void onFinish(InvokeResultOfInt32 result);
    }
    /**
     * Puts the message itself in the query and the recipient ids in the body. The two strings,
     * content and sendUserName, pass through Utils.URLEncoder2, while the integers are written as
     * decimal text, because a raw & or = in message text would otherwise split or add query
     * parameters. sendUserName is sent under the key sendName.
     */
    public static void SendMessageImmediately(Context context, Integer type, Integer category, String content, Integer sendUid, String sendUserName, List<Integer> users, final SendMessageImmediatelyHandler handler) {
        // Null arguments still produce their keys with empty values, e.g. a null category gives
        // "category=&content=...".
        Utils.DoReqeust(context
            , "post"
            , String.format("%s/api/Message/SendMessageImmediately?" + "type=%s&category=%s&content=%s&sendUid=%s&sendName=%s"
                    , Utils.getWebApiHost()
                    , type != null ? type.toString() : ""
                    , category != null ? category.toString() : ""
                    , content != null ? Utils.URLEncoder2(content.toString()) : ""
                    , sendUid != null ? sendUid.toString() : ""
                    , sendUserName != null ? Utils.URLEncoder2(sendUserName.toString()) : ""
                    )
            , Utils.toStringNoThrow(users)
            , new Utils.ResponseHandler() {
                @Override
                public void onFinish(int code, String str) {
                    InvokeResultOfInt32 ret = Utils.CheckCode(code) ? Utils.<InvokeResultOfInt32>GetObject(code, str, InvokeResultOfInt32.class) : null;
                    handler.onFinish(ret);
                }
            }
        );
    }
    public static interface SendBusinessMessageHandler {
        void onFinish(InvokeResultOfInt32 result);
    }
    /**
     * Everything travels in the body as one MessageSendItem, so no value needs URL encoding and
     * the URL is the bare path.
     */
    public static void SendBusinessMessage(Context context, MessageSendItem msg, final SendBusinessMessageHandler handler) {
        Utils.DoReqeust(context
            , "post"
            , String.format("%s/api/Message/SendBusinessMessage"
                    , Utils.getWebApiHost()
                    )
            , Utils.toStringNoThrow(msg)
            , new Utils.ResponseHandler() {
                @Override
                public void onFinish(int code, String str) {
                    InvokeResultOfInt32 ret = Utils.CheckCode(code) ? Utils.<InvokeResultOfInt32>GetObject(code, str, InvokeResultOfInt32.class) : null;
                    handler.onFinish(ret);
                }
            }
        );
    }
    public static interface LoadBusinessListHandler {
        void onFinish(InvokeResultOfPagedListOfMessageInfo result);
    }
    /**
     * Uses the same pi and ps query keys and result type as LoadList, but a different path and a
     * BusinessMessageParam filter in the body.
     */
    public static void LoadBusinessList(Context context, Integer pageIndex, Integer pageSize, BusinessMessageParam param, final LoadBusinessListHandler handler) {
        Utils.DoReqeust(context
            , "post"
            , String.format("%s/api/Message/LoadBusinessList?" + "pi=%s&ps=%s"
                    , Utils.getWebApiHost()
                    , pageIndex != null ? pageIndex.toString() : ""
                    , pageSize != null ? pageSize.toString() : ""
                    )
            , Utils.toStringNoThrow(param)
            , new Utils.ResponseHandler() {
                @Override
                public void onFinish(int code, String content) {
                    InvokeResultOfPagedListOfMessageInfo ret = Utils.CheckCode(code) ? Utils.<InvokeResultOfPagedListOfMessageInfo>GetObject(code, content, InvokeResultOfPagedListOfMessageInfo.class) : null;
                    handler.onFinish(ret);
                }
            }
        );
    }
    public static interface SendLongMessageImmediatelyHandler {
        void onFinish(InvokeResultOfInt32 result);
    }
    /**
     * Unlike SendMessageImmediately, the content travels in the MessageReceiveItem body together
     * with the recipient ids, so its length does not grow the URL; the query keeps only type,
     * category, sendUid and the encoded sendName.
     */
    public static void SendLongMessageImmediately(Context context, Integer type, Integer category, Integer sendUid, String sendUserName, MessageReceiveItem entity, final SendLongMessageImmediatelyHandler handler) {
        Utils.DoReqeust(context
            , "post"
            , String.format("%s/api/Message/SendLongMessageImmediately?" + "type=%s&category=%s&sendUid=%s&sendName=%s"
                    , Utils.getWebApiHost()
                    , type != null ? type.toString() : ""
                    , category != null ? category.toString() : ""
                    , sendUid != null ? sendUid.toString() : ""
                    , sendUserName != null ? Utils.URLEncoder2(sendUserName.toString()) : ""
                    )
            , Utils.toStringNoThrow(entity)
            , new Utils.ResponseHandler() {
                @Override
                public void onFinish(int code, String str) {
                    InvokeResultOfInt32 ret = Utils.CheckCode(code) ? Utils.<InvokeResultOfInt32>GetObject(code, str, InvokeResultOfInt32.class) : null;
                    handler.onFinish(ret);
                }
            }
        );
    }
    public static interface SendMessageAndReturnSendTimeHandler {
        void onFinish(InvokeResultOfMessageSendInfo result);
    }
    /**
     * Builds the same request as SendLongMessageImmediately apart from the path; only the reply
     * type differs, parsed as InvokeResultOfMessageSendInfo instead of InvokeResultOfInt32.
     */
    public static void SendMessageAndReturnSendTime(Context context, Integer type, Integer category, Integer sendUid, String sendUserName, MessageReceiveItem entity, final SendMessageAndReturnSendTimeHandler handler) {
        Utils.DoReqeust(context
            , "post"
            , String.format("%s/api/Message/SendMessageAndReturnSendTime?" + "type=%s&category=%s&sendUid=%s&sendName=%s"
                    , Utils.getWebApiHost()
                    , type != null ? type.toString() : ""
                    , category != null ? category.toString() : ""
                    , sendUid != null ? sendUid.toString() : ""
                    , sendUserName != null ? Utils.URLEncoder2(sendUserName.toString()) : ""
                    )
            , Utils.toStringNoThrow(entity)
            , new Utils.ResponseHandler() {
                @Override
                public void onFinish(int code, String content) {
                    InvokeResultOfMessageSendInfo ret = Utils.CheckCode(code) ? Utils.<InvokeResultOfMessageSendInfo>GetObject(code, content, InvokeResultOfMessageSendInfo.class) : null;
                    handler.onFinish(ret);
                }
            }
        );
    }
    public static interface DeleteHandler {
        void onFinish(InvokeResultOfInt32 result);
    }
    /**
     * The only call using the delete method. ids is one string, URL-encoded as a whole, so any
     * separators inside it stay within the single ids value; a null ids sends "Delete?ids=".
     */
    public static void Delete(Context context, String ids, final DeleteHandler handler) {
        Utils.DoReqeust(context
            , "delete"
            , String.format("%s/api/Message/Delete?" + "ids=%s"
                    , Utils.getWebApiHost()
                    , ids != null ? Utils.URLEncoder2(ids.toString()) : ""
                    )
            , null
            , new Utils.ResponseHandler() {
                @Override
                public void onFinish(int code, String content) {
                    InvokeResultOfInt32 ret = Utils.CheckCode(code) ? Utils.<InvokeResultOfInt32>GetObject(code, content, InvokeResultOfInt32.class) : null;
                    handler.onFinish(ret);
                }
            }
        );
    }

}
