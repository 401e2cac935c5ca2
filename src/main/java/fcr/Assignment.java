/*
 * Wraps endpoints under /api/Assignment as static methods that turn their arguments into one HTTP
 * call each through Utils.DoReqeust. Each method builds the URL with String.format from
 * Utils.getWebApiHost() plus query parameters, and may serialize one argument into the body with
 * Utils.toStringNoThrow. It picks "get" or "post" and supplies an anonymous Utils.ResponseHandler.
 * That handler parses the response into an InvokeResult type with Utils.GetObject only when
 * Utils.CheckCode accepts the status code, and then always forwards the outcome, possibly null, to
 * the caller's own handler. The methods keep no fields, share no state and need no call order.
 */
package fcr;

import android.content.Context;

/**
 * Query values follow one pattern in every method. A null argument still emits its key with an
 * empty value, such as "uid=". Integer and UUID values go in through toString without encoding.
 * String values pass through Utils.URLEncoder2. Boolean values become the literal true or false.
 */
public class Assignment {
	/**
	 * Callback for PublishWithGroupForAutoRemark. Its result is the parsed InvokeResultOfBoolean,
	 * or null when Utils.CheckCode rejects the status code, so null must be handled as the failure
	 * case.
	 */
	public interface PublishWithGroupForAutoRemarkHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * Posts the group list as the body and the publish options as the query. For example, uid=7,
	 * guid=null, sendName=null and isRevised=false produce
	 * "...?uid=7&guid=&sendGuid=<sendGuid>&sendName=&isRevised=false", so every key stays present
	 * even when its value is empty.
	 */
	public static void PublishWithGroupForAutoRemark(Context context,Integer uid, java.util.UUID guid, java.util.UUID sendGuid, String sendName, Boolean isRevised, java.util.List<StudentQuestionGroupItem> value, final PublishWithGroupForAutoRemarkHandler handler)
	{
		// The format string has six %s slots filled in order: host, uid, guid, sendGuid, sendName,
		// isRevised. A new parameter needs both a placeholder and an argument at the same
		// position, or values shift onto the wrong keys.
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/PublishWithGroupForAutoRemark?uid=%s&guid=%s&sendGuid=%s&sendName=%s&isRevised=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((guid!=null)?guid.toString():""), ((sendGuid!=null)?sendGuid.toString():""), ((sendName!=null)?Utils.URLEncoder2(sendName.toString()):""), ((isRevised!=null)?((isRevised)?"true":"false"):"")),
			Utils.toStringNoThrow(value),
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				// GetObject runs only when CheckCode accepts the code, so a rejected response body
				// is never parsed and irob stays null.
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				// handler is called with no null check, so callers must pass a non-null handler or
				// this callback throws NullPointerException.
				handler.onFinish(irob);
			}
		}
			);
	}
	/**
	 * Callback for Publish. It receives null when CheckCode rejects the status code, and the
	 * parsed InvokeResultOfBoolean otherwise.
	 */
	public interface PublishHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * Uses the same query keys and encoding as PublishWithGroupForAutoRemark. Only the endpoint
	 * differs, and the body is a list of StudentQuestionItem rather than StudentQuestionGroupItem.
	 */
	public static void Publish(Context context,Integer uid, java.util.UUID guid, java.util.UUID sendGuid, String sendName, Boolean isRevised, java.util.List<StudentQuestionItem> value, final PublishHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/Publish?uid=%s&guid=%s&sendGuid=%s&sendName=%s&isRevised=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((guid!=null)?guid.toString():""), ((sendGuid!=null)?sendGuid.toString():""), ((sendName!=null)?Utils.URLEncoder2(sendName.toString()):""), ((isRevised!=null)?((isRevised)?"true":"false"):"")),
			Utils.toStringNoThrow(value),
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				// Same rule as the other callbacks: parse only on an accepted code, otherwise pass
				// null through.
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface PublishWithTimerHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * Posts with a null body, so guid is the only input the server receives. A null guid sends
	 * "guid=" with an empty value.
	 */
	public static void PublishWithTimer(Context context,java.util.UUID guid, final PublishWithTimerHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/PublishWithTimer?guid=%s", Utils.getWebApiHost(), ((guid!=null)?guid.toString():"")),
			null,
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				// A failed status code yields null here rather than an exception.
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface TimerPublishHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * This is the query layout of Publish plus publishTime and deadlineTime. Those two strings are
	 * URL-encoded into the query as the caller formats them, so their format is decided by the
	 * caller, not here.
	 */
	public static void TimerPublish(Context context,Integer uid, java.util.UUID guid, java.util.UUID sendGuid, String sendName, Boolean isRevised, String publishTime, String deadlineTime, java.util.List<StudentQuestionItem> value, final TimerPublishHandler handler)
	{
		// Eight placeholders in order: host, uid, guid, sendGuid, sendName, isRevised,
		// publishTime, deadlineTime. The three String values are the only ones URL-encoded.
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/TimerPublish?uid=%s&guid=%s&sendGuid=%s&sendName=%s&isRevised=%s&publishTime=%s&deadlineTime=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((guid!=null)?guid.toString():""), ((sendGuid!=null)?sendGuid.toString():""), ((sendName!=null)?Utils.URLEncoder2(sendName.toString()):""), ((isRevised!=null)?((isRevised)?"true":"false"):""), ((publishTime!=null)?Utils.URLEncoder2(publishTime.toString()):""), ((deadlineTime!=null)?Utils.URLEncoder2(deadlineTime.toString()):"")),
			Utils.toStringNoThrow(value),
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface CheckAssignmentIfHaveStudentSubmitHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * Sends classId and sendGuid in the query with no body. The boolean answer comes back inside
	 * InvokeResultOfBoolean, and a rejected status code gives null.
	 */
	public static void CheckAssignmentIfHaveStudentSubmit(Context context,Integer classId, java.util.UUID sendGuid, final CheckAssignmentIfHaveStudentSubmitHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/CheckAssignmentIfHaveStudentSubmit?classId=%s&sendGuid=%s", Utils.getWebApiHost(), ((classId!=null)?classId.toString():""), ((sendGuid!=null)?sendGuid.toString():"")),
			null,
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface RevokeAssignmentHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * Has exactly the query shape of CheckAssignmentIfHaveStudentSubmit, so the endpoint path is
	 * the only thing that tells the two calls apart.
	 */
	public static void RevokeAssignment(Context context,Integer classId, java.util.UUID sendGuid, final RevokeAssignmentHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/RevokeAssignment?classId=%s&sendGuid=%s", Utils.getWebApiHost(), ((classId!=null)?classId.toString():""), ((sendGuid!=null)?sendGuid.toString():"")),
			null,
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	/**
	 * Callback for SyncListByUser. It gets the paged result type, or null when CheckCode rejects
	 * the code.
	 */
	public interface SyncListByUserHandler {
		void onFinish(InvokeResultOfSyncPagedListOfSyncUserAssignmentInfo result);
	}
	/**
	 * This is a paged GET. pageIndex and pageSize go out under the short keys pi and ps, not under
	 * their parameter names. Renaming those keys here changes what the server receives. beginTime
	 * and endTime are URL-encoded as the caller formats them.
	 */
	public static void SyncListByUser(Context context,Integer uid, String beginTime, String endTime, Integer pageIndex, Integer pageSize, final SyncListByUserHandler handler)
	{
		// The body is null, so every input of this GET travels in the query string.
		Utils.DoReqeust(context,"get",
			String.format("%s/api/Assignment/SyncListByUser?uid=%s&beginTime=%s&endTime=%s&pi=%s&ps=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((beginTime!=null)?Utils.URLEncoder2(beginTime.toString()):""), ((endTime!=null)?Utils.URLEncoder2(endTime.toString()):""), ((pageIndex!=null)?pageIndex.toString():""), ((pageSize!=null)?pageSize.toString():"")),
			null,
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfSyncPagedListOfSyncUserAssignmentInfo irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfSyncPagedListOfSyncUserAssignmentInfo.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	/**
	 * Callback for SyncSendListByUser. It receives null on a rejected status code.
	 */
	public interface SyncSendListByUserHandler {
		void onFinish(InvokeResultOfSyncPagedListOfSyncAssignmentSendInfo result);
	}
	/**
	 * Sends the same query keys as SyncListByUser, including the short pi and ps keys for
	 * pageIndex and pageSize. Only the endpoint and the parsed result type differ.
	 */
	public static void SyncSendListByUser(Context context,Integer uid, String beginTime, String endTime, Integer pageIndex, Integer pageSize, final SyncSendListByUserHandler handler)
	{
		// beginTime and endTime are encoded with URLEncoder2, while uid, pageIndex and pageSize go
		// in as plain toString output.
		Utils.DoReqeust(context,"get",
			String.format("%s/api/Assignment/SyncSendListByUser?uid=%s&beginTime=%s&endTime=%s&pi=%s&ps=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((beginTime!=null)?Utils.URLEncoder2(beginTime.toString()):""), ((endTime!=null)?Utils.URLEncoder2(endTime.toString()):""), ((pageIndex!=null)?pageIndex.toString():""), ((pageSize!=null)?pageSize.toString():"")),
			null,
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfSyncPagedListOfSyncAssignmentSendInfo irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfSyncPagedListOfSyncAssignmentSendInfo.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface SyncSendDataListHandler {
		void onFinish(InvokeResultOfSyncSendAssignmentData result);
	}
	/**
	 * There is no paging here. beginTime is the only time bound sent, and it goes into the query
	 * URL-encoded.
	 */
	public static void SyncSendDataList(Context context,Integer uid, Integer classId, java.util.UUID sendGuid, String beginTime, final SyncSendDataListHandler handler)
	{
		// Four query values after the host: uid, classId, sendGuid, and the encoded beginTime.
		Utils.DoReqeust(context,"get",
			String.format("%s/api/Assignment/SyncSendDataList?uid=%s&classId=%s&sendGuid=%s&beginTime=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((classId!=null)?classId.toString():""), ((sendGuid!=null)?sendGuid.toString():""), ((beginTime!=null)?Utils.URLEncoder2(beginTime.toString()):"")),
			null,
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfSyncSendAssignmentData irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfSyncSendAssignmentData.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	/**
	 * Callback for SyncReceiveListByUser. It receives null on a rejected status code.
	 */
	public interface SyncReceiveListByUserHandler {
		void onFinish(InvokeResultOfSyncPagedListOfSyncAssignmentReceiveInfo result);
	}
	/**
	 * Uses the paged query layout of SyncListByUser, with pi and ps as the page keys, against the
	 * receive-side endpoint.
	 */
	public static void SyncReceiveListByUser(Context context,Integer uid, String beginTime, String endTime, Integer pageIndex, Integer pageSize, final SyncReceiveListByUserHandler handler)
	{
		Utils.DoReqeust(context,"get",
			String.format("%s/api/Assignment/SyncReceiveListByUser?uid=%s&beginTime=%s&endTime=%s&pi=%s&ps=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((beginTime!=null)?Utils.URLEncoder2(beginTime.toString()):""), ((endTime!=null)?Utils.URLEncoder2(endTime.toString()):""), ((pageIndex!=null)?pageIndex.toString():""), ((pageSize!=null)?pageSize.toString():"")),
			null,
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfSyncPagedListOfSyncAssignmentReceiveInfo irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfSyncPagedListOfSyncAssignmentReceiveInfo.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface SyncReceiveDataListHandler {
		void onFinish(InvokeResultOfSyncReceiveAssignmentDataListInfo result);
	}
	/**
	 * Like SyncSendDataList but without classId. It sends uid, sendGuid and an encoded beginTime,
	 * with no paging and no body.
	 */
	public static void SyncReceiveDataList(Context context,Integer uid, java.util.UUID sendGuid, String beginTime, final SyncReceiveDataListHandler handler)
	{
		Utils.DoReqeust(context,"get",
			String.format("%s/api/Assignment/SyncReceiveDataList?uid=%s&sendGuid=%s&beginTime=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((sendGuid!=null)?sendGuid.toString():""), ((beginTime!=null)?Utils.URLEncoder2(beginTime.toString()):"")),
			null,
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfSyncReceiveAssignmentDataListInfo irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfSyncReceiveAssignmentDataListInfo.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface MoveByReceiveHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * Puts the target folder in the query and the single ResourceListItem in the body, so the
	 * server gets both the item and its destination.
	 */
	public static void MoveByReceive(Context context,Integer uid, java.util.UUID toFolder, ResourceListItem value, final MoveByReceiveHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/MoveByReceive?uid=%s&toFolder=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((toFolder!=null)?toFolder.toString():"")),
			Utils.toStringNoThrow(value),
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface ReNameByReceiveHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * newName passes through URLEncoder2 so spaces or ampersands in it cannot break the query. A
	 * null newName sends "newName=" with an empty value.
	 */
	public static void ReNameByReceive(Context context,Integer uid, java.util.UUID sendGuid, String newName, final ReNameByReceiveHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/ReNameByReceive?uid=%s&sendGuid=%s&newName=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((sendGuid!=null)?sendGuid.toString():""), ((newName!=null)?Utils.URLEncoder2(newName.toString()):"")),
			null,
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface ReNameBySenderHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * Adds classId between sendGuid and newName compared with ReNameByReceive. The key order in
	 * the format string must match the argument order.
	 */
	public static void ReNameBySender(Context context,Integer uid, java.util.UUID sendGuid, Integer classId, String newName, final ReNameBySenderHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/ReNameBySender?uid=%s&sendGuid=%s&classId=%s&newName=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((sendGuid!=null)?sendGuid.toString():""), ((classId!=null)?classId.toString():""), ((newName!=null)?Utils.URLEncoder2(newName.toString()):"")),
			null,
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface RemoveHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * Only uid goes in the query, and the list of GUIDs is serialized into the body. The list is
	 * sent as given, so an empty list still produces a request.
	 */
	public static void Remove(Context context,Integer uid, java.util.List<java.util.UUID> guids, final RemoveHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/Remove?uid=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():"")),
			Utils.toStringNoThrow(guids),
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface RemoveBySenderHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * Same query as Remove, but the body is a list of SendResourceItem objects instead of bare
	 * UUIDs.
	 */
	public static void RemoveBySender(Context context,Integer uid, java.util.List<SendResourceItem> value, final RemoveBySenderHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/RemoveBySender?uid=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():"")),
			Utils.toStringNoThrow(value),
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface RemoveByReceiverHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * Identical in shape to Remove: uid in the query and the UUID list in the body. Only the
	 * endpoint path differs.
	 */
	public static void RemoveByReceiver(Context context,Integer uid, java.util.List<java.util.UUID> guids, final RemoveByReceiverHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/RemoveByReceiver?uid=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():"")),
			Utils.toStringNoThrow(guids),
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface MoveSendAssignmentHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * Like MoveByReceive, but the body is a ResourceModifyItem rather than a ResourceListItem.
	 */
	public static void MoveSendAssignment(Context context,Integer uid, java.util.UUID toFolder, ResourceModifyItem item, final MoveSendAssignmentHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/MoveSendAssignment?uid=%s&toFolder=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((toFolder!=null)?toFolder.toString():"")),
			Utils.toStringNoThrow(item),
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface RemarkHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * Puts uid, sendGuid and classId in the query and the AssignmentRemarkItem list in the body.
	 */
	public static void Remark(Context context,Integer uid, java.util.UUID sendGuid, Integer classId, java.util.List<AssignmentRemarkItem> value, final RemarkHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/Remark?uid=%s&sendGuid=%s&classId=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((sendGuid!=null)?sendGuid.toString():""), ((classId!=null)?classId.toString():"")),
			Utils.toStringNoThrow(value),
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface MarkingHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * Takes the same arguments and builds the same query and body layout as Remark. Only the
	 * endpoint path differs.
	 */
	public static void Marking(Context context,Integer uid, java.util.UUID sendGuid, Integer classId, java.util.List<AssignmentRemarkItem> value, final MarkingHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/Marking?uid=%s&sendGuid=%s&classId=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((sendGuid!=null)?sendGuid.toString():""), ((classId!=null)?classId.toString():"")),
			Utils.toStringNoThrow(value),
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	/**
	 * Callback for Remind. Unlike most callbacks here, it carries an InvokeResultOfInt32, or null
	 * on a rejected status code.
	 */
	public interface RemindHandler {
		void onFinish(InvokeResultOfInt32 result);
	}
	/**
	 * A body-less POST keyed by uid, sendGuid and classId. The reply is parsed as an integer
	 * result instead of a boolean.
	 */
	public static void Remind(Context context,Integer uid, java.util.UUID sendGuid, Integer classId, final RemindHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/Remind?uid=%s&sendGuid=%s&classId=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((sendGuid!=null)?sendGuid.toString():""), ((classId!=null)?classId.toString():"")),
			null,
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfInt32 iroi=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfInt32.class):null;
				handler.onFinish(iroi);
			}
		}
			);
	}
	public interface SaveDataTestHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * A GET whose only parameter is state. true and false become literal text, and null becomes
	 * "state=" with an empty value.
	 */
	public static void SaveDataTest(Context context,Boolean state, final SaveDataTestHandler handler)
	{
		Utils.DoReqeust(context,"get",
			String.format("%s/api/Assignment/SaveDataTest?state=%s", Utils.getWebApiHost(), ((state!=null)?((state)?"true":"false"):"")),
			null,
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface ReadDataTestHandler {
		void onFinish(InvokeResultOfString result);
	}
	/**
	 * Takes no arguments, so the format string has just the host slot and the request carries no
	 * query and no body.
	 */
	public static void ReadDataTest(Context context, final ReadDataTestHandler handler)
	{
		Utils.DoReqeust(context,"get",
			String.format("%s/api/Assignment/ReadDataTest", Utils.getWebApiHost()),
			null,
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				// The local named string holds the parsed InvokeResultOfString, or null when
				// CheckCode rejects the code.
				InvokeResultOfString string=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfString.class):null;
				handler.onFinish(string);
			}
		}
			);
	}
	public interface ReNameHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * Identifies the target by guid rather than sendGuid, and sends the encoded newName, all in
	 * the query with no body.
	 */
	public static void ReName(Context context,Integer uid, java.util.UUID guid, String newName, final ReNameHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/ReName?uid=%s&guid=%s&newName=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((guid!=null)?guid.toString():""), ((newName!=null)?Utils.URLEncoder2(newName.toString()):"")),
			null,
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface MoveUserAssignmentHandler {
		void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * Uses the same query keys and ResourceListItem body type as MoveByReceive, against a
	 * different endpoint.
	 */
	public static void MoveUserAssignment(Context context,Integer uid, java.util.UUID toFolder, ResourceListItem item, final MoveUserAssignmentHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/MoveUserAssignment?uid=%s&toFolder=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((toFolder!=null)?toFolder.toString():"")),
			Utils.toStringNoThrow(item),
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfBoolean irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfBoolean.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface LoadListHandler {
		void onFinish(InvokeResultOfPagedListOfAssignmentInfo result);
	}
	/**
	 * Splits its inputs: paging goes in the query under pi and ps, and the AssignmentParam filter
	 * is serialized into the POST body.
	 */
	public static void LoadList(Context context,Integer pageIndex, Integer pageSize, AssignmentParam param, final LoadListHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/LoadList?pi=%s&ps=%s", Utils.getWebApiHost(), ((pageIndex!=null)?pageIndex.toString():""), ((pageSize!=null)?pageSize.toString():"")),
			Utils.toStringNoThrow(param),
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				// The paged result type is parsed only on an accepted code, so a rejected response
				// gives the handler null instead of an empty page.
				InvokeResultOfPagedListOfAssignmentInfo irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfPagedListOfAssignmentInfo.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface LoadDataListHandler {
		void onFinish(InvokeResultOfIListOfAssignmentInfo result);
	}
	/**
	 * Has no query parameters. The UUID list is the whole request, carried in the body, and the
	 * reply is an InvokeResultOfIListOfAssignmentInfo.
	 */
	public static void LoadDataList(Context context,java.util.List<java.util.UUID> guids, final LoadDataListHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/LoadDataList", Utils.getWebApiHost()),
			Utils.toStringNoThrow(guids),
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfIListOfAssignmentInfo irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfIListOfAssignmentInfo.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface CreateHandler {
		void onFinish(InvokeResultOfGuid result);
	}
	/**
	 * Sends the whole AssignmentItem as the body with no query. The reply is parsed as
	 * InvokeResultOfGuid rather than a boolean.
	 */
	public static void Create(Context context,AssignmentItem value, final CreateHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/Create", Utils.getWebApiHost()),
			Utils.toStringNoThrow(value),
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				InvokeResultOfGuid irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfGuid.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
	public interface EditHandler {
		void onFinish(InvokeResultOfGuid result);
	}
	/**
	 * The uid argument goes out under the query key userId, unlike every other method here, which
	 * uses uid. Changing that key changes what the server receives.
	 */
	public static void Edit(Context context,Integer uid, java.util.UUID orginSerialGuid, AssignmentEditItem item, final EditHandler handler)
	{
		Utils.DoReqeust(context,"post",
			String.format("%s/api/Assignment/Edit?userId=%s&orginSerialGuid=%s", Utils.getWebApiHost(), ((uid!=null)?uid.toString():""), ((orginSerialGuid!=null)?orginSerialGuid.toString():"")),
			Utils.toStringNoThrow(item),
			new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, String response) {
				
				// Like Create, the reply is parsed as InvokeResultOfGuid, or left null when
				// CheckCode rejects the status code.
				InvokeResultOfGuid irob=(Utils.CheckCode(code))?Utils.GetObject(code, response,InvokeResultOfGuid.class):null;
				handler.onFinish(irob);
			}
		}
			);
	}
}
