/*
 * Wraps the ClassChapter web API as static calls. Each method builds a URL under
 * Utils.getWebApiHost() and sends a POST through Utils.DoReqeust, with either a JSON body from
 * Utils.toStringNoThrow or no body. It then receives the status code and response text in a
 * Utils.ResponseHandler. That callback decodes the text into the matching InvokeResult type only
 * when Utils.CheckCode accepts the code, and hands the object or null to the caller's handler. The
 * class keeps no state, so calls are independent and need no order.
 */
package fcr;

import android.content.Context;

import java.util.List;
import java.util.UUID;

/**
 * 班级章节CRUD
 */
public class ClassChapter {
    /**
     * Callback for ClassLoadList; the result is null whenever the status code fails CheckCode, so
     * implementations must check it before reading.
     */
    public interface ClassLoadListHandler {
        void onFinish(InvokeResultOfPagedListOfClassInfo result);
    }

    /**
     * Null paging values become empty parameters rather than being left out: pageIndex 2 with a
     * null pageSize gives ...ClassLoadList?pi=2&ps= and the condition filter goes as the POST
     * body.
     */
    public static void ClassLoadList(Context context, Integer pageIndex, Integer pageSize, FcrClassParam condition, final ClassLoadListHandler handler) {
        Utils.DoReqeust(context, "post", String.format("%s/api/ClassChapter/ClassLoadList?pi=%s&ps=%s", Utils.getWebApiHost(), pageIndex != null ? pageIndex.toString() : "", pageSize != null ? pageSize.toString() : ""), Utils.toStringNoThrow(condition), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int code, String content) {
                // Decoding runs only for codes that CheckCode accepts; any other code reaches the
                // handler as null.
                InvokeResultOfPagedListOfClassInfo result =
                        Utils.CheckCode(code) ?
                                Utils.GetObject(code, content, InvokeResultOfPagedListOfClassInfo.class) : null;
                // The handler is called with no null check, so callers must pass a non-null
                // handler that copes with a null result.
                handler.onFinish(result);
            }
        });
    }

    public interface LoadChapterRootListHandler {
        void onFinish(InvokeResultOfPagedListOfChapterRootInfo result);
    }

    /**
     * Same flow as ClassLoadList, but this endpoint names its paging parameters pageIndex and
     * pageSize instead of pi and ps, e.g. pageIndex=1&pageSize=10, and the ChapterRootParam is the
     * body.
     */
    public static void LoadChapterRootList(Context context, Integer pageIndex, Integer pageSize, ChapterRootParam param, final LoadChapterRootListHandler handler) {
        Utils.DoReqeust(context, "post", String.format("%s/api/ClassChapter/LoadChapterRootList?pageIndex=%s&pageSize=%s", Utils.getWebApiHost(), pageIndex != null ? pageIndex.toString() : "", pageSize != null ? pageSize.toString() : ""), Utils.toStringNoThrow(param), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int code, String content) {
                InvokeResultOfPagedListOfChapterRootInfo result =
                        Utils.CheckCode(code) ?
                                Utils.GetObject(code, content, InvokeResultOfPagedListOfChapterRootInfo.class) : null;
                handler.onFinish(result);
            }
        });
    }

    public interface ChapterGuidListHandler {
        void onFinish(InvokeResultOfListOfGuid result);
    }

    /**
     * Sends no body; the class id travels in the query, and a null id is sent as an empty classId=
     * value.
     */
    public static void ChapterGuidList(Context context, Integer classId, final ChapterGuidListHandler handler) {
        Utils.DoReqeust(context, "post", String.format("%s/api/ClassChapter/ChapterGuidList?classId=%s", Utils.getWebApiHost(), classId != null ? classId.toString() : ""), null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int code, String content) {
                InvokeResultOfListOfGuid result =
                        Utils.CheckCode(code) ?
                                Utils.GetObject(code, content, InvokeResultOfListOfGuid.class) : null;
                handler.onFinish(result);
            }
        });
    }

    public interface ChapterGuidDataListHandler {
        void onFinish(InvokeResultOfListOfGuid result);
    }

    /**
     * Unlike ChapterGuidList, the class ids go as a serialized JSON list in the body, so the URL
     * carries no query string.
     */
    public static void ChapterGuidDataList(Context context, List<Integer> classIdList, final ChapterGuidDataListHandler handler) {
        Utils.DoReqeust(context, "post", String.format("%s/api/ClassChapter/ChapterGuidDataList", Utils.getWebApiHost()), Utils.toStringNoThrow(classIdList), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int code, String content) {
                InvokeResultOfListOfGuid result =
                        Utils.CheckCode(code) ?
                                Utils.GetObject(code, content, InvokeResultOfListOfGuid.class) : null;
                handler.onFinish(result);
            }
        });
    }

    public interface ClassIdListHandler {
        void onFinish(InvokeResultOfListOfInt32 result);
    }

    /**
     * Takes a GUID and yields a list of integers. UUID.toString produces only hex digits and
     * hyphens, so the value is placed in the URL without encoding.
     */
    public static void ClassIdList(Context context, UUID guid, final ClassIdListHandler handler) {
        Utils.DoReqeust(context, "post", String.format("%s/api/ClassChapter/ClassIdList?guid=%s", Utils.getWebApiHost(), guid != null ? guid.toString() : ""), null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int code, String content) {
                InvokeResultOfListOfInt32 result =
                        Utils.CheckCode(code) ?
                                Utils.GetObject(code, content, InvokeResultOfListOfInt32.class) : null;
                handler.onFinish(result);
            }
        });
    }

    public interface AddChapterHandler {
        void onFinish(InvokeResultOfInt32 result);
    }

    /**
     * The items list is serialized as the body; each ClassChapterItem drops its null fields, so
     * unset properties are absent from the JSON.
     */
    public static void AddChapter(Context context, List<ClassChapterItem> items, final AddChapterHandler handler) {
        Utils.DoReqeust(context, "post", String.format("%s/api/ClassChapter/AddChapter", Utils.getWebApiHost()), Utils.toStringNoThrow(items), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int code, String content) {
                InvokeResultOfInt32 result =
                        Utils.CheckCode(code) ?
                                Utils.GetObject(code, content, InvokeResultOfInt32.class) : null;
                handler.onFinish(result);
            }
        });
    }

    public interface ClassDeleteHandler {
        void onFinish(InvokeResultOfInt32 result);
    }

    /**
     * The ids string is the only value passed through Utils.URLEncoder2 before entering the query,
     * because it is free text. The UUID needs no encoding. Null arguments become empty parameters,
     * e.g. ids=&guid=.
     */
    public static void ClassDelete(Context context, String chapagerGuidList, UUID guid, final ClassDeleteHandler handler) {
        Utils.DoReqeust(context, "post", String.format("%s/api/ClassChapter/ClassDelete?ids=%s&guid=%s", Utils.getWebApiHost(), chapagerGuidList != null ? Utils.URLEncoder2(chapagerGuidList.toString()) : "", guid != null ? guid.toString() : ""), null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int code, String content) {
                InvokeResultOfInt32 result =
                        Utils.CheckCode(code) ?
                                Utils.GetObject(code, content, InvokeResultOfInt32.class) : null;
                handler.onFinish(result);
            }
        });
    }

    public interface ChapterDeleteHandler {
        void onFinish(InvokeResultOfInt32 result);
    }

    /**
     * Same as ClassDelete except the second key is an Integer classId, whose text is only digits
     * and an optional minus sign, so it is left unencoded.
     */
    public static void ChapterDelete(Context context, String chapagerGuidList, Integer classId, final ChapterDeleteHandler handler) {
        Utils.DoReqeust(context, "post", String.format("%s/api/ClassChapter/ChapterDelete?ids=%s&classId=%s", Utils.getWebApiHost(), chapagerGuidList != null ? Utils.URLEncoder2(chapagerGuidList.toString()) : "", classId != null ? classId.toString() : ""), null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int code, String content) {
                InvokeResultOfInt32 result =
                        Utils.CheckCode(code) ?
                                Utils.GetObject(code, content, InvokeResultOfInt32.class) : null;
                handler.onFinish(result);
            }
        });
    }

    public interface LoadListByUserHandler {
        void onFinish(InvokeResultOfListOfGuid result);
    }

    /**
     * Queries by user id with no body and decodes the same GUID-list result type as
     * ChapterGuidList.
     */
    public static void LoadListByUser(Context context, Integer userId, final LoadListByUserHandler handler) {
        Utils.DoReqeust(context, "post", String.format("%s/api/ClassChapter/LoadListByUser?userId=%s", Utils.getWebApiHost(), userId != null ? userId.toString() : ""), null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int code, String content) {
                InvokeResultOfListOfGuid result =
                        Utils.CheckCode(code) ?
                                Utils.GetObject(code, content, InvokeResultOfListOfGuid.class) : null;
                handler.onFinish(result);
            }
        });
    }
}
