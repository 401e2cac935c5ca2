/*
 * Client calls for the School web API: GetById fetches one school and LoadListByUser lists a
 * user's schools. Each formats a URL from the host and an id, and wraps the caller's handler so
 * that a code rejected by Utils.CheckCode gives null. It then sends the request through
 * Utils.DoReqeust.
 */
package fcr;

import android.content.Context;

/**
 * 学校
 */
public class School {
    /**
     * Gets the school as an InvokeResultOfSchoolInfo, or null on a rejected code.
     */
    public interface GetByIdHandler {
        public void onFinish(InvokeResultOfSchoolInfo result);
    }

    /**
     * 获取学校信息
     * <p>
     * <h5>param</h5>
     * <dl>
     * <dt>id</dt>
     * <dd>学校ID</dd>
     * </dl>
     */
    public static void GetById(final Context context, Integer id, final GetByIdHandler handler) {
        // A null id gives "?id=" and 12 gives "?id=12".
        String url = String.format("%s/api/School/GetById?id=%s", Utils.getWebApiHost(),
                id != null ? id.toString() : "");

        Utils.ResponseHandler rh = new Utils.ResponseHandler() {
            @Override
            public void onFinish(int code, String data) {
                InvokeResultOfSchoolInfo ret = null;
                if (Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfSchoolInfo.class);
                handler.onFinish(ret);
            }
        };

        // Uses GET with no body, unlike LoadListByUser below, which posts.
        Utils.DoReqeust(context, "get", url, null, rh);
    }

    public interface LoadListByUserHandler {
        public void onFinish(InvokeResultOfIListOfSchoolInfo result);
    }

    /**
     * 加载用户学校信息
     * <p>
     * <h5>param</h5>
     * <dl>
     * <dt>userId</dt>
     * <dd>用户ID</dd>
     * </dl>
     */
    public static void LoadListByUser(final Context context, Integer userId, final LoadListByUserHandler handler) {
        // A null userId gives "?userId=" and is still sent.
        String url = String.format("%s/api/School/LoadListByUser?userId=%s", Utils.getWebApiHost(),
                userId != null ? userId.toString() : "");

        Utils.ResponseHandler rh = new Utils.ResponseHandler() {
            @Override
            public void onFinish(int code, String data) {
                InvokeResultOfIListOfSchoolInfo ret = null;
                if (Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfIListOfSchoolInfo.class);
                handler.onFinish(ret);
            }
        };

        // POST with a null body; the only input is the userId in the query.
        Utils.DoReqeust(context, "post", url, null, rh);
    }
}
