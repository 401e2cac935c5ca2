/*
 * Wraps the ClassRecord endpoints of the web API as static asynchronous calls. Each method builds
 * a URL from Utils.getWebApiHost() and issues a "post" through Utils.DoReqeust. The body is either
 * the argument serialized by Utils.toStringNoThrow or null when every value travels in the query
 * string. In the response callback, the JSON is parsed with Utils.GetObject only when
 * Utils.CheckCode accepts the result code. The caller's handler receives that object, or null
 * otherwise, so every caller must treat null as failure. Query values are built the same way in
 * each method: null becomes an empty value, free text is URL-encoded, and UUIDs and Integers are
 * inserted through toString.
 */
package fcr;

import android.content.Context;

import java.util.List;
import java.util.UUID;

public class ClassRecord {

	/**
	 * Each handler interface in this class is the callback for the method that shares its prefix.
	 * Its onFinish runs from the request's response callback and gets null whenever the result
	 * code is rejected, not only when the server reports an error inside the result.
	 */
	public interface SubmitDataHandler {
		void onFinish(InvokeResultOfGuid data);
	}

	/**
	 * Sends the whole ClassRecordItem as the JSON body with no query parameters. The reply is
	 * parsed as InvokeResultOfGuid.
	 */
	public static void SubmitData(Context context, ClassRecordItem data, final SubmitDataHandler handler) {
		String url = String.format("%s/api/ClassRecord/SubmitData", Utils.getWebApiHost());
		Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(data),
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int resultCode, String responseString) {
						// d starts as null so that the handler is still called on a rejected code
						// instead of being skipped. Callers therefore always hear back through the
						// same path, and must distinguish failure by the null.
						InvokeResultOfGuid d = null;
						if (Utils.CheckCode(resultCode)) {
							d = Utils.GetObject(resultCode, responseString, InvokeResultOfGuid.class);
						}
						handler.onFinish(d);
					}
				});
	}

	public interface SyncListByUserHandler {
		void onFinish(InvokeResultOfSyncPagedListOfUserClassRecordInfo data);
	}

	/**
	 * The paging values go out under the short names pi and ps. Each query value is filled
	 * positionally by String.format, so adding a parameter means updating the template and the
	 * argument list together, in the same order.
	 */
	public static void SyncListByUser(Context context, Integer userId, String beginTime, String endTime, Integer pageIndex, Integer pageSize, final SyncListByUserHandler handler) {
		// A null argument becomes an empty value, not a missing parameter. For example, a null
		// pageIndex yields "&pi=&ps=20". beginTime and endTime are URL-encoded before they are
		// inserted.
		String url = String.format("%s/api/ClassRecord/SyncListByUser?userId=%s&beginTime=%s&endTime=%s&pi=%s&ps=%s", Utils.getWebApiHost()
				, userId != null ? userId.toString() : ""
				, beginTime != null ? Utils.URLEncoder2(beginTime.toString()) : ""
				, endTime != null ? Utils.URLEncoder2(endTime.toString()) : ""
				, pageIndex != null ? pageIndex.toString() : ""
				, pageSize != null ? pageSize.toString() : "");
		// The body is null because every argument is already in the query string.
		Utils.DoReqeust(context, "post", url, null,
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int resultCode, String responseString) {
						InvokeResultOfSyncPagedListOfUserClassRecordInfo d = null;
						if (Utils.CheckCode(resultCode)) {
							d = Utils.GetObject(resultCode, responseString, InvokeResultOfSyncPagedListOfUserClassRecordInfo.class);
						}
						handler.onFinish(d);
					}
				});
	}

	public interface LoadDataListHandler {
		void onFinish(InvokeResultOfIListOfClassRecordInfo data);
	}

	/**
	 * The list of record guids is sent as the JSON body rather than in the URL, so its length is
	 * not bounded by the query string. The reply is parsed as a list result of ClassRecordInfo.
	 */
	public static void LoadDataList(Context context, List<UUID> guids, final LoadDataListHandler handler) {
		String url = String.format("%s/api/ClassRecord/LoadDataList", Utils.getWebApiHost());
		Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(guids),
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int resultCode, String responseString) {
						InvokeResultOfIListOfClassRecordInfo d = null;
						if (Utils.CheckCode(resultCode)) {
							d = Utils.GetObject(resultCode, responseString, InvokeResultOfIListOfClassRecordInfo.class);
						}
						handler.onFinish(d);
					}
				});
	}

	public interface SyncAnswerListHandler {
		void onFinish(InvokeResultOfAnswerGuidInfo data);
	}

	/**
	 * guid is inserted without URLEncoder2 because UUID.toString yields only hex digits and
	 * hyphens. Those characters need no escaping, so a null guid is the only case that changes its
	 * form, becoming empty.
	 */
	public static void SyncAnswerList(Context context, Integer userId, UUID guid, String beginTime, String endTime, final SyncAnswerListHandler handler) {
		String url = String.format("%s/api/ClassRecord/SyncAnswerList?userId=%s&guid=%s&beginTime=%s&endTime=%s", Utils.getWebApiHost()
				, userId != null ? userId.toString() : ""
				, guid != null ? guid.toString() : ""
				, beginTime != null ? Utils.URLEncoder2(beginTime.toString()) : ""
				, endTime != null ? Utils.URLEncoder2(endTime.toString()) : "");
		Utils.DoReqeust(context, "post", url, null,
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int resultCode, String responseString) {
						InvokeResultOfAnswerGuidInfo d = null;
						if (Utils.CheckCode(resultCode)) {
							d = Utils.GetObject(resultCode, responseString, InvokeResultOfAnswerGuidInfo.class);
						}
						handler.onFinish(d);
					}
				});
	}

	public interface MoveByReceiverHandler {
		void onFinish(InvokeResultOfBoolean data);
	}

	/**
	 * Only the user id and target folder go in the query. The ResourceListItem is serialized as
	 * the body. The reply is read as InvokeResultOfBoolean, whose Boolean the caller must inspect
	 * in addition to the null check.
	 */
	public static void MoveByReceiver(Context context, Integer uid, UUID toFolder, ResourceListItem data, final MoveByReceiverHandler handler) {
		String url = String.format("%s/api/ClassRecord/MoveByReceiver?uid=%s&toFolder=%s", Utils.getWebApiHost()
				, uid != null ? uid.toString() : ""
				, toFolder != null ? toFolder.toString() : "");
		Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(data),
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int resultCode, String responseString) {
						InvokeResultOfBoolean d = null;
						if (Utils.CheckCode(resultCode)) {
							d = Utils.GetObject(resultCode, responseString, InvokeResultOfBoolean.class);
						}
						handler.onFinish(d);
					}
				});
	}

	public interface ReNameByReceiverHandler {
		void onFinish(InvokeResultOfBoolean data);
	}

	/**
	 * newName is passed through URLEncoder2 because, unlike the UUID and Integer values, arbitrary
	 * text can contain characters such as '&', '=' or spaces. Those characters would otherwise
	 * split or corrupt the query string. sendGuid needs no such step.
	 */
	public static void ReNameByReceiver(Context context, Integer uid, UUID sendGuid, String newName, final ReNameByReceiverHandler handler) {
		String url = String.format("%s/api/ClassRecord/ReNameByReceiver?uid=%s&sendGuid=%s&newName=%s", Utils.getWebApiHost()
				, uid != null ? uid.toString() : ""
				, sendGuid != null ? sendGuid.toString() : ""
				, newName != null ? Utils.URLEncoder2(newName.toString()) : "");
		Utils.DoReqeust(context, "post", url, null,
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int resultCode, String responseString) {
						InvokeResultOfBoolean d = null;
						if (Utils.CheckCode(resultCode)) {
							d = Utils.GetObject(resultCode, responseString, InvokeResultOfBoolean.class);
						}
						handler.onFinish(d);
					}
				});
	}

	public interface RemoveHandler {
		void onFinish(InvokeResultOfBoolean data);
	}

	/**
	 * The guids to remove travel as the JSON body and uid travels in the query. An empty list is
	 * still serialized and sent; nothing here checks for it.
	 */
	public static void Remove(Context context, Integer uid, List<UUID> guids, final RemoveHandler handler) {
		String url = String.format("%s/api/ClassRecord/Remove?uid=%s", Utils.getWebApiHost()
				, uid != null ? uid.toString() : "");
		Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(guids),
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int resultCode, String responseString) {
						InvokeResultOfBoolean d = null;
						if (Utils.CheckCode(resultCode)) {
							d = Utils.GetObject(resultCode, responseString, InvokeResultOfBoolean.class);
						}
						handler.onFinish(d);
					}
				});
	}

	public interface MoveBySendHandler {
		void onFinish(InvokeResultOfBoolean data);
	}

	/**
	 * Same shape as MoveByReceiver, with uid and toFolder in the query string. The body is
	 * serialized from a ResourceModifyItem instead of a ResourceListItem.
	 */
	public static void MoveBySend(Context context, Integer uid, UUID toFolder, ResourceModifyItem data, final MoveBySendHandler handler) {
		String url = String.format("%s/api/ClassRecord/MoveBySend?uid=%s&toFolder=%s", Utils.getWebApiHost()
				, uid != null ? uid.toString() : ""
				, toFolder != null ? toFolder.toString() : "");
		Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(data),
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int resultCode, String responseString) {
						InvokeResultOfBoolean d = null;
						if (Utils.CheckCode(resultCode)) {
							d = Utils.GetObject(resultCode, responseString, InvokeResultOfBoolean.class);
						}
						handler.onFinish(d);
					}
				});
	}

	public interface ReNameBySendHandler {
		void onFinish(InvokeResultOfBoolean data);
	}

	/**
	 * Like ReNameByReceiver but with an extra classId parameter, placed between sendGuid and
	 * newName in both the template and the argument list.
	 */
	public static void ReNameBySend(Context context, Integer uid, UUID sendGuid, Integer classId, String newName, final ReNameBySendHandler handler) {
		String url = String.format("%s/api/ClassRecord/ReNameBySend?uid=%s&sendGuid=%s&classId=%s&newName=%s", Utils.getWebApiHost()
				, uid != null ? uid.toString() : ""
				, sendGuid != null ? sendGuid.toString() : ""
				, classId != null ? classId.toString() : ""
				, newName != null ? Utils.URLEncoder2(newName.toString()) : "");
		Utils.DoReqeust(context, "post", url, null,
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int resultCode, String responseString) {
						InvokeResultOfBoolean d = null;
						if (Utils.CheckCode(resultCode)) {
							d = Utils.GetObject(resultCode, responseString, InvokeResultOfBoolean.class);
						}
						handler.onFinish(d);
					}
				});
	}

	public interface SubmitScreenPushNoteHandler {
		void onFinish(InvokeResultOfBoolean data);
	}

	/**
	 * The two guids and the user id identify the target in the query. The list of RemarkNoteItem
	 * is serialized as the body, and the reply is read as InvokeResultOfBoolean.
	 */
	public static void SubmitScreenPushNote(Context context, UUID sendGuid, UUID pushGuid, Integer userId, List<RemarkNoteItem> data, final SubmitScreenPushNoteHandler handler) {
		String url = String.format("%s/api/ClassRecord/SubmitScreenPushNote?sendGuid=%s&pushGuid=%s&userId=%s", Utils.getWebApiHost()
				, sendGuid != null ? sendGuid.toString() : ""
				, pushGuid != null ? pushGuid.toString() : ""
				, userId != null ? userId.toString() : "");
		Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(data),
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int resultCode, String responseString) {
						InvokeResultOfBoolean d = null;
						if (Utils.CheckCode(resultCode)) {
							d = Utils.GetObject(resultCode, responseString, InvokeResultOfBoolean.class);
						}
						handler.onFinish(d);
					}
				});
	}

	public interface SyncScreenPushNoteListHandler {
		void onFinish(InvokeResultOfScreenPushNoteInfo data);
	}

	/**
	 * Mirrors SyncAnswerList's parameters, keyed by sendGuid instead of guid. Both time strings
	 * are URL-encoded, and the reply is parsed as InvokeResultOfScreenPushNoteInfo.
	 */
	public static void SyncScreenPushNoteList(Context context, Integer userId, UUID sendGuid, String beginTime, String endTime, final SyncScreenPushNoteListHandler handler) {
		String url = String.format("%s/api/ClassRecord/SyncScreenPushNoteList?userId=%s&sendGuid=%s&beginTime=%s&endTime=%s", Utils.getWebApiHost()
				, userId != null ? userId.toString() : ""
				, sendGuid != null ? sendGuid.toString() : ""
				, beginTime != null ? Utils.URLEncoder2(beginTime.toString()) : ""
				, endTime != null ? Utils.URLEncoder2(endTime.toString()) : "");
		Utils.DoReqeust(context, "post", url, null,
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int resultCode, String responseString) {
						InvokeResultOfScreenPushNoteInfo d = null;
						if (Utils.CheckCode(resultCode)) {
							d = Utils.GetObject(resultCode, responseString, InvokeResultOfScreenPushNoteInfo.class);
						}
						handler.onFinish(d);
					}
				});
	}

}
