/*
 * Wraps the AnswerCollectForRecordGuid endpoints as six static methods, following the same request
 * pattern as AnswerCollect: query values from the arguments, a body from Utils.toStringNoThrow,
 * and a handler per call. Listing and move, rename and remove calls have the same parameters as
 * their AnswerCollect counterparts, and LoadDataList and GetAnswerData fetch collection details.
 * SyncAnswerCollectionListByUser and GetAnswerData are GET requests with no body, and the rest
 * POST. Each callback hands null to the handler when Utils.CheckCode rejects the status; otherwise
 * it hands over the result that Utils.GetObject parses.
 */
package fcr;

import android.content.Context;

import java.util.List;
import java.util.UUID;

public class AnswerCollectForRecordGuid
{
	public interface SyncAnswerCollectionListByUserHandler {
		public void onFinish(InvokeResultOfSyncPagedListOfAnswerCollectionInfo result);
	}

	/**
	 * Paged GET: the time bounds pass through URLEncoder2, and pageIndex and pageSize go under pi
	 * and ps. Example: uid=4, bt=null, pageIndex=1, pageSize=20 gives
	 * ?uid=4&beginTime=&endTime=<encoded et>&pi=1&ps=20.
	 */
	public static void SyncAnswerCollectionListByUser(Context c, Integer uid, String bt, String et, Integer pageIndex, Integer pageSize,SyncAnswerCollectionListByUserHandler handler){
		String path = String.format("%s/api/AnswerCollectForRecordGuid/SyncAnswerCollectionListByUser?uid=%s&beginTime=%s&endTime=%s&pi=%s&ps=%s",
			Utils.getWebApiHost(),
			(uid != null ? uid.toString() : ""),
			(bt != null ? Utils.URLEncoder2(bt.toString()) : ""),
			(et != null ? Utils.URLEncoder2(et.toString()) : ""),
			(pageIndex != null ? pageIndex.toString() : ""),
			(pageSize != null ? pageSize.toString() : "")
		);

		Utils.DoReqeust(c, "get", path, null,new Utils.ResponseHandler(){
			@Override public void onFinish(int code, String response) {
				InvokeResultOfSyncPagedListOfAnswerCollectionInfo result;
				if(Utils.CheckCode(code))
					result = Utils.GetObject(code, response,InvokeResultOfSyncPagedListOfAnswerCollectionInfo.class);
				else
					result = null;
				handler.onFinish(result);
			}
		});
	}

	public interface LoadDataListHandler {
		public void onFinish(InvokeResultOfIListOfAnswerCollectionDetailInfo result);
	}

	/**
	 * The path has no query; the collection UUID list is posted as the body, and the reply parses
	 * into a list of detail entries.
	 */
	public static void LoadDataList(Context c, List<UUID> answerCollectionGuidList,LoadDataListHandler handler){
		String path = String.format("%s/api/AnswerCollectForRecordGuid/LoadDataList",
			Utils.getWebApiHost()
		);
		String postData = Utils.toStringNoThrow(answerCollectionGuidList);
		Utils.DoReqeust(c, "post", path, postData,new Utils.ResponseHandler(){
			@Override public void onFinish(int code, String response) {
				InvokeResultOfIListOfAnswerCollectionDetailInfo result;
				if(Utils.CheckCode(code))
					result = Utils.GetObject(code, response,InvokeResultOfIListOfAnswerCollectionDetailInfo.class);
				else
					result = null;
				handler.onFinish(result);
			}
		});
	}

	public interface GetAnswerDataHandler {
		public void onFinish(InvokeResultOfAnswerCollectionAnswerInfo result);
	}

	/**
	 * answerCollectionGuid goes under the key guid, and the String lastCommentGuid is placed as-is
	 * under the key startTime.
	 */
	public static void GetAnswerData(Context c, UUID answerCollectionGuid, String lastCommentGuid,GetAnswerDataHandler handler){
		String path = String.format("%s/api/AnswerCollectForRecordGuid/GetAnswerData?guid=%s&startTime=%s",
			Utils.getWebApiHost(),
			(answerCollectionGuid != null ? answerCollectionGuid.toString() : ""),
			(lastCommentGuid != null ? lastCommentGuid.toString() : "")
		);

		// A GET with a null body, since both inputs are already in the query.
		Utils.DoReqeust(c, "get", path, null,new Utils.ResponseHandler(){
			@Override public void onFinish(int code, String response) {
				InvokeResultOfAnswerCollectionAnswerInfo result;
				if(Utils.CheckCode(code))
					result = Utils.GetObject(code, response,InvokeResultOfAnswerCollectionAnswerInfo.class);
				else
					result = null;
				handler.onFinish(result);
			}
		});
	}

	public interface MoveCollectQuestionHandler {
		public void onFinish(InvokeResultOfBoolean result);
	}

	/**
	 * The body is an AnswerCollectForRecordGuidModifyItem, whose lists are FolderGuidList and
	 * GuidList, where the AnswerCollect version sends FolderGuidList and AnswerGuidList.
	 */
	public static void MoveCollectQuestion(Context c, Integer uid, UUID toFolder, AnswerCollectForRecordGuidModifyItem answerCollectionGuidItems,MoveCollectQuestionHandler handler){
		String path = String.format("%s/api/AnswerCollectForRecordGuid/MoveCollectQuestion?uid=%s&toFolder=%s",
			Utils.getWebApiHost(),
			(uid != null ? uid.toString() : ""),
			(toFolder != null ? toFolder.toString() : "")
		);
		String postData = Utils.toStringNoThrow(answerCollectionGuidItems);
		Utils.DoReqeust(c, "post", path, postData,new Utils.ResponseHandler(){
			@Override public void onFinish(int code, String response) {
				InvokeResultOfBoolean result;
				if(Utils.CheckCode(code))
					result = Utils.GetObject(code, response,InvokeResultOfBoolean.class);
				else
					result = null;
				handler.onFinish(result);
			}
		});
	}

	public interface ReNameCollectQuestionHandler {
		public void onFinish(InvokeResultOfBoolean result);
	}

	/**
	 * newFolderName is encoded with URLEncoder2 under the key newName, and the folder UUIDs to
	 * rename are posted as the body.
	 */
	public static void ReNameCollectQuestion(Context c, Integer uid, String newFolderName, List<UUID> folderguidList,ReNameCollectQuestionHandler handler){
		String path = String.format("%s/api/AnswerCollectForRecordGuid/ReNameCollectQuestion?uid=%s&newName=%s",
			Utils.getWebApiHost(),
			(uid != null ? uid.toString() : ""),
			(newFolderName != null ? Utils.URLEncoder2(newFolderName.toString()) : "")
		);
		String postData = Utils.toStringNoThrow(folderguidList);
		Utils.DoReqeust(c, "post", path, postData,new Utils.ResponseHandler(){
			@Override public void onFinish(int code, String response) {
				InvokeResultOfBoolean result;
				if(Utils.CheckCode(code))
					result = Utils.GetObject(code, response,InvokeResultOfBoolean.class);
				else
					result = null;
				handler.onFinish(result);
			}
		});
	}

	public interface RemoveCollectQuestionHandler {
		public void onFinish(InvokeResultOfBoolean result);
	}

	/**
	 * Despite its singular name, answerCollectionGuid is a list and becomes the whole body, while
	 * uid is the only query value.
	 */
	public static void RemoveCollectQuestion(Context c, Integer uid, List<UUID> answerCollectionGuid,RemoveCollectQuestionHandler handler){
		String path = String.format("%s/api/AnswerCollectForRecordGuid/RemoveCollectQuestion?uid=%s",
			Utils.getWebApiHost(),
			(uid != null ? uid.toString() : "")
		);
		String postData = Utils.toStringNoThrow(answerCollectionGuid);
		Utils.DoReqeust(c, "post", path, postData,new Utils.ResponseHandler(){
			// A code CheckCode rejects yields null here, just as in every other call in this
			// class.
			@Override public void onFinish(int code, String response) {
				InvokeResultOfBoolean result;
				if(Utils.CheckCode(code))
					result = Utils.GetObject(code, response,InvokeResultOfBoolean.class);
				else
					result = null;
				handler.onFinish(result);
			}
		});
	}

}
