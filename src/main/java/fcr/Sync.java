/*
 * Wraps three calls to the Sync web API. Each method builds a URL from Utils.getWebApiHost() and
 * its query arguments, then passes it to Utils.DoReqeust with an optional JSON body. Its response
 * callback turns the reply into a typed InvokeResult object and passes it to the caller's handler.
 * The handler receives null when Utils.CheckCode rejects the response code, so callers must test
 * for null before reading the result.
 */
package fcr;

import android.content.Context;

import java.util.List;
import java.util.UUID;

public class Sync
{
	public interface LoadPackageFollowListHandler
	{
		void onFinish(InvokeResultOfSyncPagedListOfSyncUserPackageInfo result);
	}
	/**
	 * The request list becomes the POST body through Utils.toStringNoThrow, while every other
	 * argument goes into the query string.
	 */
	public static void LoadPackageFollowList(Context context, String subjectCode, String beginTime, String endTime, Integer pi, Integer ps, List<Integer> request, final LoadPackageFollowListHandler handler)
	{
		// Null arguments become empty query values. The string values are URL-encoded; the other
		// values are inserted as given.
		Utils.DoReqeust(context, "post", String.format("%s/api/Sync/LoadPackageFollowList?subjectCode=%s&beginTime=%s&endTime=%s&pi=%s&ps=%s", Utils.getWebApiHost(), subjectCode != null ? Utils.URLEncoder2(subjectCode.toString()) : "", beginTime != null ? Utils.URLEncoder2(beginTime.toString()) : "", endTime != null ? Utils.URLEncoder2(endTime.toString()) : "", pi != null ? pi.toString() : "", ps != null ? ps.toString() : ""), Utils.toStringNoThrow(request), new Utils.ResponseHandler()
		{
			@Override
			public void onFinish(int responseCode, String responseMsg)
			{
				// Utils.GetObject is called only for an accepted code; for a rejected code nothing
				// is parsed.
				InvokeResultOfSyncPagedListOfSyncUserPackageInfo result = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseMsg, InvokeResultOfSyncPagedListOfSyncUserPackageInfo.class) : null;
				handler.onFinish(result);
			}
		});
	}

	public interface LoadPackageListHandler
	{
		void onFinish(InvokeResultOfIListOfSyncPackageInfo result);
	}
	public static void LoadPackageList(Context context, List<UUID> request, final LoadPackageListHandler handler)
	{
		// The UUID list is the whole request, and the URL carries no query values.
		Utils.DoReqeust(context, "post", String.format("%s/api/Sync/LoadPackageList", Utils.getWebApiHost()), Utils.toStringNoThrow(request), new Utils.ResponseHandler()
		{
			@Override
			public void onFinish(int responseCode, String responseMsg)
			{
				InvokeResultOfIListOfSyncPackageInfo result = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseMsg, InvokeResultOfIListOfSyncPackageInfo.class) : null;
				handler.onFinish(result);
			}
		});
	}

	public interface LoadSendTeachingCaseDataListHandler
	{
		void onFinish(InvokeResultOfSyncSendTeachingCaseData result);
	}
	public static void LoadSendTeachingCaseDataList(Context context, Integer uid, Integer classId, UUID sendGuid, String beginTime, final LoadSendTeachingCaseDataListHandler handler)
	{
		// Sends a GET with a null body, so all four values go in the query string. As in
		// LoadPackageFollowList, a null becomes an empty value, and only beginTime is URL-encoded,
		// since uid and classId are numbers and sendGuid is UUID text.
		Utils.DoReqeust(context, "get", String.format("%s/api/Sync/LoadSendTeachingCaseDataList?uid=%s&classId=%s&sendGuid=%s&beginTime=%s", Utils.getWebApiHost(), uid != null ? uid.toString() : "", classId != null ? classId.toString() : "", sendGuid != null ? sendGuid.toString() : "", beginTime != null ? Utils.URLEncoder2(beginTime.toString()) : ""), null, new Utils.ResponseHandler()
		{
			@Override
			public void onFinish(int responseCode, String responseMsg)
			{
				InvokeResultOfSyncSendTeachingCaseData result = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseMsg, InvokeResultOfSyncSendTeachingCaseData.class) : null;
				handler.onFinish(result);
			}
		});
	}
}
