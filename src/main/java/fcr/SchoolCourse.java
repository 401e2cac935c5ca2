/*
 * Client calls for the SchoolCourse web API: fetching one course, creating and updating courses,
 * removing several at once, and listing a school's courses. Each method builds a URL from
 * Utils.getWebApiHost() and wraps the typed handler in a Utils.ResponseHandler. That handler
 * parses the data only when Utils.CheckCode accepts the code, and passes null otherwise. The
 * request is sent through Utils.DoReqeust. Existing courses are addressed by Integer id, while
 * creation and listing are keyed on the school's UUID.
 */
package fcr;

import android.content.Context;

import java.util.List;
import java.util.UUID;

/**
 * 学校课程
 */
public class SchoolCourse {
    /**
     * Gets one course as an InvokeResultOfSchoolCourseInfo, or null on a rejected code.
     */
    public interface GetHandler {
        public void onFinish(InvokeResultOfSchoolCourseInfo result);
    }

    /**
     * 获取课程
     * <p>
     * <h5>param</h5>
     * <dl>
     * <dt>id</dt>
     * <dd>课程ID</dd>
     * </dl>
     */
    public static void Get(final Context context, Integer id, final GetHandler handler) {
        // A null id yields "?id=", so the request is still made with an empty value.
        String url = String.format("%s/api/SchoolCourse/Get?id=%s",
                Utils.getWebApiHost(),
                id != null ? id.toString() : "");

        Utils.ResponseHandler rh = new Utils.ResponseHandler() {
            @Override
            public void onFinish(int code, String data) {
                InvokeResultOfSchoolCourseInfo ret = null;
                if (Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfSchoolCourseInfo.class);
                handler.onFinish(ret);
            }
        };

        // The only GET in this class; every other call here posts.
        Utils.DoReqeust(context, "get", url, null, rh);
    }

    /**
     * Gets the create outcome as an InvokeResultOfInt32, or null on a rejected code.
     */
    public interface CreateHandler {
        public void onFinish(InvokeResultOfInt32 result);
    }

    /**
     * 添加课程信息
     * <p>
     * <h5>param</h5>
     * <dl>
     * <dt>schoolGuid</dt>
     * <dd>学校Guid</dd>
     * <dt>schoolCourse</dt>
     * <dd>课程信息
     * <table border="1" style="BORDER-COLLAPSE: collapse">
     * <tr><td>参数值含义</td><td>说明</td><td></td></tr>
     * <tr><td>1. index</td><td>课程索引(课程表的序)</td><td></td></tr>
     * <tr><td>2. startTime</td><td>课程开始时间(时间表中的开始时间)</td><td></td></tr>
     * <tr><td>3. endTime</td><td>课程结束时间(时间表中的结束时间)</td><td></td></tr>
     * </table>
     * </dd>
     * </dl>
     */
    public static void Create(final Context context, UUID schoolGuid, SchoolCourseItem schoolCourse, final CreateHandler handler) {
        // UUID.toString gives the standard 36-character hyphenated hex form, and a null schoolGuid
        // leaves the value empty.
        String url = String.format("%s/api/SchoolCourse/Create?schoolGuid=%s", Utils.getWebApiHost(),
                schoolGuid != null ? schoolGuid.toString() : "");

        Utils.ResponseHandler rh = new Utils.ResponseHandler() {
            @Override
            public void onFinish(int code, String data) {
                InvokeResultOfInt32 ret = null;
                if (Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfInt32.class);
                handler.onFinish(ret);
            }
        };

        // The SchoolCourseItem body holds only Index, StartTime and EndTime; the school is named
        // by the query.
        Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(schoolCourse), rh);
    }

    /**
     * Gets the update outcome as an InvokeResultOfInt32, or null on a rejected code.
     */
    public interface UpdateCourseHandler {
        public void onFinish(InvokeResultOfInt32 result);
    }

    /**
     * 修改课程信息
     * <p>
     * <h5>param</h5>
     * <dl>
     * <dt>id</dt>
     * <dd>课程ID</dd>
     * <dt>schoolCourse</dt>
     * <dd>课程信息
     * <table border="1" style="BORDER-COLLAPSE: collapse">
     * <tr><td>参数值含义</td><td>说明</td><td></td></tr>
     * <tr><td>1. index</td><td>课程索引(课程表的序)</td><td></td></tr>
     * <tr><td>2. startTime</td><td>课程开始时间(时间表中的开始时间)</td><td></td></tr>
     * <tr><td>3. endTime</td><td>课程结束时间(时间表中的结束时间)</td><td></td></tr>
     * </table>
     * </dd>
     * </dl>
     */
    public static void UpdateCourse(final Context context, Integer id, SchoolCourseItem schoolCourse, final UpdateCourseHandler handler) {
        // The Java parameter is id but the query key is courseId; id 9 gives "?courseId=9".
        String url = String.format("%s/api/SchoolCourse/UpdateCourse?courseId=%s", Utils.getWebApiHost(),
                id != null ? id.toString() : "");

        Utils.ResponseHandler rh = new Utils.ResponseHandler() {
            @Override
            public void onFinish(int code, String data) {
                InvokeResultOfInt32 ret = null;
                if (Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfInt32.class);
                handler.onFinish(ret);
            }
        };

        // The new values come from the SchoolCourseItem body, in the same shape as Create sends.
        Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(schoolCourse), rh);
    }

    /**
     * Gets the batch removal outcome as an InvokeResultOfInt32, or null on a rejected code.
     */
    public interface DeleteHandler {
        public void onFinish(InvokeResultOfInt32 result);
    }

    /**
     * 批量移除课程
     * <p>
     * <h5>param</h5>
     * <dl>
     * <dt>ids</dt>
     * <dd>课程ID集合</dd>
     * </dl>
     */
    public static void Delete(final Context context, List<Integer> ids, final DeleteHandler handler) {
        // There are no query parameters; the course ids are only in the body.
        String url = String.format("%s/api/SchoolCourse/Delete", Utils.getWebApiHost());

        Utils.ResponseHandler rh = new Utils.ResponseHandler() {
            @Override
            public void onFinish(int code, String data) {
                InvokeResultOfInt32 ret = null;
                if (Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfInt32.class);
                handler.onFinish(ret);
            }
        };

        // POST rather than a delete verb, with the whole id list serialised as one body.
        Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(ids), rh);
    }

    /**
     * Gets a PagedListOfSchoolCourseInfo, or null on a rejected code.
     */
    public interface LoadListHandler {
        public void onFinish(InvokeResultOfPagedListOfSchoolCourseInfo result);
    }

    /**
     * 加载课程信息
     * <p>
     * <h5>param</h5>
     * <dl>
     * <dt>schoolGuid</dt>
     * <dd>学校Guid</dd>
     * </dl>
     */
    public static void LoadList(final Context context, UUID schoolGuid, final LoadListHandler handler) {
        // Only the school GUID is sent; unlike the ResourceFollow list calls, there is no pi or ps
        // paging.
        String url = String.format("%s/api/SchoolCourse/LoadList?schoolGuid=%s", Utils.getWebApiHost(),
                schoolGuid != null ? schoolGuid.toString() : "");

        Utils.ResponseHandler rh = new Utils.ResponseHandler() {
            @Override
            public void onFinish(int code, String data) {
                InvokeResultOfPagedListOfSchoolCourseInfo ret = null;
                if (Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfPagedListOfSchoolCourseInfo.class);
                handler.onFinish(ret);
            }
        };

        // POST with a null body, since the only input is the schoolGuid in the query.
        Utils.DoReqeust(context, "post", url, null, rh);
    }
}
