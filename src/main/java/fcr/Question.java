/*
 * Wraps the Question web API as static methods, each of which formats a URL on
 * Utils.getWebApiHost, calls Utils.DoReqeust and passes the checked result to its own handler
 * interface. Lists of GUIDs and question items are serialised by Utils.toStringNoThrow into the
 * request body, while ids and folder GUIDs go in the query. As in ProvideData and Public, a status
 * code that Utils.CheckCode rejects skips parsing and gives the handler null. SyncListByUser and
 * ReName are the only calls that URL-encode a value, and they alone put string arguments in the
 * query.
 */
package fcr;

public class Question {

	/**
	 * Every argument goes into a GET query string. beginTime and endTime are URL-encoded first,
	 * and nulls become empty values.
	 */
	static public void SyncListByUser(android.content.Context context, java.lang.Integer uid,
			java.lang.String beginTime, java.lang.String endTime, java.lang.Integer pi, java.lang.Integer ps,
			SyncListByUserHandler handler) {
		// Example: uid=5, beginTime=null, endTime=null, pi=1, ps=20 formats to
		// ...SyncListByUser?uid=5&beginTime=&endTime=&pi=1&ps=20, with the six placeholders filled
		// in order.
		Utils.DoReqeust(
				context,
				"get",
				String.format("%s/api/Question/SyncListByUser?uid=%s&beginTime=%s&endTime=%s&pi=%s&ps=%s",
						Utils.getWebApiHost(), uid != null ? uid.toString() : "", beginTime != null ? Utils.URLEncoder2(beginTime
								.toString()) : "", endTime != null ? Utils.URLEncoder2(endTime.toString()) : "", pi != null ? pi
								.toString() : "", ps != null ? ps.toString() : ""), null, new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						// The parsed type is the sync paged list wrapper; null here means
						// CheckCode failed.
						InvokeResultOfSyncPagedListOfSyncUserQuestionInfo obj = Utils.CheckCode(code) ? Utils
								.GetObject(code, body, InvokeResultOfSyncPagedListOfSyncUserQuestionInfo.class)
								: null;
						handler.onFinish(obj);
					}
				});
	}

	/**
	 * Callers implement this to get the paged sync result, or null when the request did not pass
	 * CheckCode.
	 */
	public interface SyncListByUserHandler {
		void onFinish(InvokeResultOfSyncPagedListOfSyncUserQuestionInfo result);
	}

	/**
	 * type is the only query value; the GUID list becomes the JSON body via Utils.toStringNoThrow.
	 */
	static public void LoadDataList(android.content.Context context, java.lang.Integer type,
			java.util.List<java.util.UUID> guids, LoadDataListHandler handler) {
		Utils.DoReqeust(context, "post", String.format("%s/api/Question/LoadDataList?type=%s",
				Utils.getWebApiHost(), type != null ? type.toString() : ""), Utils.toStringNoThrow(guids),
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						// Result is a list wrapper of question info, parsed only after CheckCode
						// accepts the status.
						InvokeResultOfIListOfSyncQuestionInfo obj = Utils.CheckCode(code) ? Utils.GetObject(code,
								body, InvokeResultOfIListOfSyncQuestionInfo.class) : null;
						handler.onFinish(obj);
					}
				});
	}

	public interface LoadDataListHandler {
		void onFinish(InvokeResultOfIListOfSyncQuestionInfo result);
	}

	/**
	 * newName is passed through Utils.URLEncoder2 before entering the query. uid
	 * and guid are numeric or UUID text.
	 */
	static public void ReName(android.content.Context context, java.lang.Integer uid, java.util.UUID guid,
			java.lang.String newName, ReNameHandler handler) {
		// No body is sent; all three values travel in the query, so a long newName lengthens the
		// URL itself.
		Utils.DoReqeust(
				context,
				"post",
				String.format("%s/api/Question/ReName?uid=%s&guid=%s&newName=%s", Utils.getWebApiHost(), uid != null ? uid
						.toString() : "", guid != null ? guid.toString() : "", newName != null ? Utils.URLEncoder2(newName.toString()) : ""), null,
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						InvokeResultOfBoolean obj = Utils.CheckCode(code) ? Utils.GetObject(code, body,
								InvokeResultOfBoolean.class) : null;
						handler.onFinish(obj);
					}
				});
	}

	public interface ReNameHandler {
		void onFinish(InvokeResultOfBoolean result);
	}

	/**
	 * The destination folder goes in the query and the item to move is serialised into the body.
	 */
	static public void MoveUserQuestion(android.content.Context context, java.lang.Integer uid,
			java.util.UUID toFolder, ResourceListItem item, MoveUserQuestionHandler handler) {
		Utils.DoReqeust(context, "post", String.format("%s/api/Question/MoveUserQuestion?uid=%s&toFolder=%s",
				Utils.getWebApiHost(), uid != null ? uid.toString() : "", toFolder != null ? toFolder.toString() : ""),
				Utils.toStringNoThrow(item), new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						InvokeResultOfBoolean obj = Utils.CheckCode(code) ? Utils.GetObject(code, body,
								InvokeResultOfBoolean.class) : null;
						handler.onFinish(obj);
					}
				});
	}

	public interface MoveUserQuestionHandler {
		void onFinish(InvokeResultOfBoolean result);
	}

	/**
	 * Sends the uid in the query and the GUIDs to share in the body.
	 */
	static public void ShareToSameSchoolSubject(android.content.Context context, java.lang.Integer uid,
			java.util.List<java.util.UUID> guids, ShareToSameSchoolSubjectHandler handler) {
		Utils.DoReqeust(context, "post",
				String.format("%s/api/Question/ShareToSameSchoolSubject?uid=%s", Utils.getWebApiHost(),
						uid != null ? uid.toString() : ""), Utils.toStringNoThrow(guids), new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						InvokeResultOfBoolean obj = Utils.CheckCode(code) ? Utils.GetObject(code, body,
								InvokeResultOfBoolean.class) : null;
						handler.onFinish(obj);
					}
				});
	}

	public interface ShareToSameSchoolSubjectHandler {
		void onFinish(InvokeResultOfBoolean result);
	}

	/**
	 * Posts a single QuestionStemItem as the body with no query parameters.
	 */
	static public void Modify(android.content.Context context, QuestionStemItem item, ModifyHandler handler) {
		Utils.DoReqeust(context, "post",
				String.format("%s/api/Question/Modify", Utils.getWebApiHost()), Utils.toStringNoThrow(item),
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						InvokeResultOfBoolean obj = Utils.CheckCode(code) ? Utils.GetObject(code, body,
								InvokeResultOfBoolean.class) : null;
						handler.onFinish(obj);
					}
				});
	}

	public interface ModifyHandler {
		void onFinish(InvokeResultOfBoolean result);
	}

	/**
	 * Batch counterpart of Modify: the whole list is serialised into one body, and one
	 * InvokeResultOfBoolean comes back for all items.
	 */
	static public void ModifyBath(android.content.Context context, java.util.List<QuestionStemItem> items,
			ModifyBathHandler handler) {
		Utils.DoReqeust(context, "post", String.format("%s/api/Question/ModifyBath", Utils.getWebApiHost()),
				Utils.toStringNoThrow(items), new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						InvokeResultOfBoolean obj = Utils.CheckCode(code) ? Utils.GetObject(code, body,
								InvokeResultOfBoolean.class) : null;
						handler.onFinish(obj);
					}
				});
	}

	public interface ModifyBathHandler {
		void onFinish(InvokeResultOfBoolean result);
	}

	/**
	 * Same request shape as ShareToSameSchoolSubject, uid in the query and GUIDs in the body, but
	 * against the Remove endpoint.
	 */
	static public void Remove(android.content.Context context, java.lang.Integer uid,
			java.util.List<java.util.UUID> guids, RemoveHandler handler) {
		Utils.DoReqeust(context, "post",
				String.format("%s/api/Question/Remove?uid=%s", Utils.getWebApiHost(), uid != null ? uid.toString()
						: ""), Utils.toStringNoThrow(guids), new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						InvokeResultOfBoolean obj = Utils.CheckCode(code) ? Utils.GetObject(code, body,
								InvokeResultOfBoolean.class) : null;
						handler.onFinish(obj);
					}
				});
	}

	public interface RemoveHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
}
