/*
 * Posts a list of assignment IDs as a JSON array to the LoadDataList endpoint and parses the reply
 * into an InvokeResultOfIListOfAssignmentInfo. Any status other than 200 returns a default result
 * with success false. Connection and write errors propagate as IOException once the streams are
 * closed.
 */
package com.pelvalix.wlkt.answersync;

import android.util.Log;

import com.pelvalix.wlkt.data.AppModelConfig;
import com.pelvalix.wlkt.util.JsonUtil;
import com.pelvalix.wlkt.util.WlktLogger;

import fcr.InvokeResultOfIListOfAssignmentInfo;
import fcr.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

public class SyncWebApi {
    private static final String TAG = "SyncWebApi";
    public static class AssignmentListApi {
        public static InvokeResultOfIListOfAssignmentInfo loadAssignmentList(
                List<UUID> assignmentIds,
                int connectTimeoutMillis,
                int readTimeoutMillis) throws IOException {
            // Set only after a 200 status; it decides whether the body is parsed or the default
            // failed result is returned.
            boolean success = false;
            String result = "";
            PrintWriter printWriter = null;
            BufferedReader bufferedReader = null;
            // Returned unchanged when there is no 200 status, so callers get success false rather
            // than null.
            InvokeResultOfIListOfAssignmentInfo assignmentListInfo = new InvokeResultOfIListOfAssignmentInfo();
            assignmentListInfo.setSuccess(false);
            try {
                URL url = new URL(AppModelConfig.getApiHost() + "/api/Assignment/LoadDataList");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Both timeouts are in milliseconds as passed; the read timeout applies to each
                // blocking read of the response.
                connection.setReadTimeout(readTimeoutMillis);
                connection.setConnectTimeout(connectTimeoutMillis);
                connection.setRequestProperty("apptoken", Utils.getApptoken());
                connection.setRequestProperty("Authorization", Utils.getAuthorization());
                connection.setRequestProperty("user-agent", "Android");
                connection.setRequestProperty("content-type", "application/json");
                // Enabling output makes HttpURLConnection send the request as a POST carrying the
                // writer's body.
                connection.setDoOutput(true);
                connection.setDoInput(true);
                // getOutputStream opens the connection, so an unreachable host or a connect
                // timeout throws here and leaves the method through the finally block.
                printWriter = new PrintWriter(connection.getOutputStream());
                WlktLogger.logErrorTagged( TAG, "out: " + assignmentIds.toString());
                printWriter.print(new JSONArray(assignmentIds).toString());
                printWriter.flush();
                // The stream is opened only after a 200 status, so a 4xx or 5xx status returns the
                // failed result instead of throwing IOException.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    success = true;
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        // Each line gets a newline in front of it, so the lines "{" and "}" become
                        // "\n{\n}", with a leading newline.
                        result += "\n" + line;
                    }
                }
            } finally {
                try {
                    if (printWriter != null) {
                        printWriter.close();
                    }
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.e("SyncWebApi", "请求接口api/Assignment/LoadDataList返回： " + result);
            if (success) {

                // The parsed object replaces the default, and its success flag now comes from the
                // server's reply rather than from the HTTP status.
                assignmentListInfo = JsonUtil.fromJson(result, InvokeResultOfIListOfAssignmentInfo.class);
                WlktLogger.logErrorTagged( TAG, "请求服务器返回AssignmentListInfo：");
                WlktLogger.logErrorTagged( TAG, "getSuccess：" + assignmentListInfo.getSuccess());
                WlktLogger.logErrorTagged( TAG, "getCode：" + assignmentListInfo.getCode());
                WlktLogger.logErrorTagged( TAG, "getMessage：" + assignmentListInfo.getMessage());
            }
            return assignmentListInfo;
        }

    }
}
