/*
 * Asks the web API for an ELK log count with a GET to /api/SystemElkLog/GetElkLogCountDetails and
 * passes the parsed InvokeResultOfInt32 to the caller's handler.
 */
package fcr;

import android.content.Context;

public class SystemElkLog {

    public static void GetElkLogCountDetails(Context context, final GetElkLogCountDetailsHandler handler) {
        String host = Utils.getWebApiHost();
        String url = String.format("%s/api/SystemElkLog/GetElkLogCountDetails", host);

        Utils.DoReqeust(context, "get", url, null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int responseCode, String responseString) {
                InvokeResultOfInt32 result = null;
                // The body is parsed only when Utils.CheckCode accepts the response code;
                // otherwise the handler gets null, so callers must null-check.
                if (Utils.CheckCode(responseCode))
                    result = Utils.GetObject(responseCode, responseString, InvokeResultOfInt32.class);
                handler.onFinish(result);
            }
        });
    }

    public interface GetElkLogCountDetailsHandler {
        void onFinish(InvokeResultOfInt32 result);
    }

}
