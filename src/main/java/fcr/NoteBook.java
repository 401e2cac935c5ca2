/*
 * Wraps the notebook endpoints of the web API as static calls. Each call builds a URL from
 * Utils.getWebApiHost plus query parameters, may turn a body object into a string with
 * Utils.toStringNoThrow, and passes everything to Utils.DoReqeust. The result reaches the caller
 * through a one-method handler interface declared beside each call. The response callback checks
 * the status with Utils.CheckCode and either parses the body into the matching InvokeResult type
 * or passes null, so a handler gets null whenever the code check fails. No state is kept between
 * calls.
 */
package fcr;

import android.content.Context;
import android.net.Uri;

import java.util.UUID;

public class NoteBook {

    /**
     * Each handler interface fixes the result type for one call. Even where two calls share a
     * result type, a handler meant for one endpoint cannot be passed to another.
     */
    public interface AddHandler {
        void onFinish(InvokeResultOfGuid rtn);
    }

    /**
     * Posts data, serialised by Utils.toStringNoThrow, to NoteBook/Add and reports an
     * InvokeResultOfGuid. The handler is final because the anonymous ResponseHandler below
     * captures it. It must not be null, since the callback calls it without a check.
     */
    public static void Add(Context context, NoteBookItem data, final AddHandler handler) {

        String uri = String.format("%s/api/NoteBook/Add"
                , Utils.getWebApiHost()
        );

        String jsonData = Utils.toStringNoThrow(data);

        Utils.DoReqeust(
                context,
                "post",
                uri,
                jsonData,
                new Utils.ResponseHandler() {

                    @Override
                    public void onFinish(int code, String response) {
                        // When the code check fails, parsing is skipped, so the handler gets null
                        // rather than an error object. Callers must treat null as failure; the
                        // same rule holds for every method below.
                        InvokeResultOfGuid rtn =
                                Utils.CheckCode(code) ?
                                        Utils.GetObject(code, response, InvokeResultOfGuid.class) :
                                        null;

                        handler.onFinish(rtn);
                    }

                }
        );
    }

    public interface SubmitNoteHandler {
        void onFinish(InvokeResultOfBoolean rtn);
    }

    /**
     * The note GUID and page index go in the query string and data goes in the body. A null guid
     * or index becomes an empty value: a null index produces "&index=" with nothing after it.
     */
    public static void SubmitNote(Context context, UUID noteGuid, Integer index, byte[] data, final SubmitNoteHandler handler) {

        String uri = String.format("%s/api/NoteBook/SubmitNote?noteguid=%s&index=%s"
                , Utils.getWebApiHost()
                , noteGuid != null ? noteGuid.toString() : ""
                , index != null ? index.toString() : ""
        );

        // The raw bytes go through the same Utils.toStringNoThrow used for object bodies, so their
        // text form is whatever that helper produces for a byte array.
        String jsonData = Utils.toStringNoThrow(data);

        Utils.DoReqeust(
                context,
                "post",
                uri,
                jsonData,
                new Utils.ResponseHandler() {

                    @Override
                    public void onFinish(int code, String response) {
                        InvokeResultOfBoolean rtn =
                                Utils.CheckCode(code) ?
                                        Utils.GetObject(code, response, InvokeResultOfBoolean.class) :
                                        null;

                        handler.onFinish(rtn);
                    }

                }
        );
    }

    public interface LoadListByUserHandler {
        void onFinish(InvokeResultOfSyncPagedListOfNoteBookInfo rtn);
    }

    /**
     * Pages through a user's notebooks, passing pi and ps as given with no range check. The times
     * are URL-encoded with Uri.encode because they can hold spaces or colons: 08:00 becomes
     * 08%3A00. GUIDs and integers need no encoding, since their text contains only hex digits,
     * digits, hyphens and minus signs.
     */
    public static void LoadListByUser(Context context, Integer createUserId, String beginTime, String endTime, Integer pi, Integer ps, final LoadListByUserHandler handler) {

        String uri = String.format("%s/api/NoteBook/LoadListByUser?userId=%s&beginTime=%s&endTime=%s&pi=%s&ps=%s"
                , Utils.getWebApiHost()
                , createUserId != null ? createUserId.toString() : ""
                , beginTime != null ? Uri.encode(beginTime) : ""
                , endTime != null ? Uri.encode(endTime) : ""
                , pi != null ? pi.toString() : ""
                , ps != null ? ps.toString() : ""
        );

        // All parameters travel in the URL, so this POST is sent with a null body.
        String jsonData = null;

        Utils.DoReqeust(
                context,
                "post",
                uri,
                jsonData,
                new Utils.ResponseHandler() {

                    @Override
                    public void onFinish(int code, String response) {
                        InvokeResultOfSyncPagedListOfNoteBookInfo rtn =
                                Utils.CheckCode(code) ?
                                        Utils.GetObject(code, response, InvokeResultOfSyncPagedListOfNoteBookInfo.class) :
                                        null;

                        handler.onFinish(rtn);
                    }

                }
        );
    }

    public interface LoadDataListHandler {
        void onFinish(InvokeResultOfSyncPagedListOfNoteBookPageInfo rtn);
    }

    /**
     * Uses the same paging as LoadListByUser but selects by notebook GUID and returns pages as
     * NoteBookPageInfo. The query key here is guid, not the noteguid used by SubmitNote.
     */
    public static void LoadDataList(Context context, UUID noteGuid, String beginTime, String endTime, Integer pi, Integer ps, final LoadDataListHandler handler) {

        String uri = String.format("%s/api/NoteBook/LoadDataList?guid=%s&beginTime=%s&endTime=%s&pi=%s&ps=%s"
                , Utils.getWebApiHost()
                , noteGuid != null ? noteGuid.toString() : ""
                , beginTime != null ? Uri.encode(beginTime) : ""
                , endTime != null ? Uri.encode(endTime) : ""
                , pi != null ? pi.toString() : ""
                , ps != null ? ps.toString() : ""
        );

        String jsonData = null;

        Utils.DoReqeust(
                context,
                "post",
                uri,
                jsonData,
                new Utils.ResponseHandler() {

                    @Override
                    public void onFinish(int code, String response) {
                        InvokeResultOfSyncPagedListOfNoteBookPageInfo rtn =
                                Utils.CheckCode(code) ?
                                        Utils.GetObject(code, response, InvokeResultOfSyncPagedListOfNoteBookPageInfo.class) :
                                        null;

                        handler.onFinish(rtn);
                    }

                }
        );
    }

    public interface DeleteHandler {
        void onFinish(InvokeResultOfInt32 rtn);
    }

    /**
     * The only call in this class that uses the delete method. Its result is an
     * InvokeResultOfInt32.
     */
    public static void Delete(Context context, UUID guid, final DeleteHandler handler) {

        String uri = String.format("%s/api/NoteBook/Delete?guid=%s"
                , Utils.getWebApiHost()
                , guid != null ? guid.toString() : ""
        );

        String jsonData = null;

        Utils.DoReqeust(
                context,
                "delete",
                uri,
                jsonData,
                new Utils.ResponseHandler() {

                    @Override
                    public void onFinish(int code, String response) {
                        InvokeResultOfInt32 rtn =
                                Utils.CheckCode(code) ?
                                        Utils.GetObject(code, response, InvokeResultOfInt32.class) :
                                        null;

                        handler.onFinish(rtn);
                    }

                }
        );
    }

    public interface UpdateByGuidHandler {
        void onFinish(InvokeResultOfBoolean rtn);
    }

    /**
     * The guid in the query names the notebook to change, and data supplies the fields. Any null
     * field in data is left out of the body by its NON_NULL setting.
     */
    public static void UpdateByGuid(Context context, UUID guid, NoteBookItem data, final UpdateByGuidHandler handler) {

        String uri = String.format("%s/api/NoteBook/UpdateByGuid?guid=%s"
                , Utils.getWebApiHost()
                , guid != null ? guid.toString() : ""
        );

        String jsonData = Utils.toStringNoThrow(data);

        Utils.DoReqeust(
                context,
                "post",
                uri,
                jsonData,
                new Utils.ResponseHandler() {

                    @Override
                    public void onFinish(int code, String response) {
                        InvokeResultOfBoolean rtn =
                                Utils.CheckCode(code) ?
                                        Utils.GetObject(code, response, InvokeResultOfBoolean.class) :
                                        null;

                        handler.onFinish(rtn);
                    }

                }
        );
    }

    public interface IsNoteBookHandler {
        void onFinish(InvokeResultOfBoolean rtn);
    }

    /**
     * Asks the server about guid. A null guid is sent as an empty value rather than being rejected
     * here.
     */
    public static void IsNoteBook(Context context, UUID guid, final IsNoteBookHandler handler) {

        String uri = String.format("%s/api/NoteBook/IsNoteBook?guid=%s"
                , Utils.getWebApiHost()
                , guid != null ? guid.toString() : ""
        );

        String jsonData = null;

        Utils.DoReqeust(
                context,
                "post",
                uri,
                jsonData,
                new Utils.ResponseHandler() {

                    @Override
                    public void onFinish(int code, String response) {
                        InvokeResultOfBoolean rtn =
                                Utils.CheckCode(code) ?
                                        Utils.GetObject(code, response, InvokeResultOfBoolean.class) :
                                        null;

                        handler.onFinish(rtn);
                    }

                }
        );
    }


}
