/*
 * Wraps the AnswerCollect web API as six static request methods, each reporting through its own
 * one-method handler. Query values come from the arguments. String arguments pass through
 * Utils.URLEncoder2, numbers and UUIDs are written with toString, and a null argument leaves its
 * key with an empty value. SyncListByUser and LoadCollectionStatisticsDetails issue GET requests
 * with no body, while the other four POST a body built by Utils.toStringNoThrow. In every
 * callback, a code rejected by Utils.CheckCode gives the handler null; otherwise Utils.GetObject
 * parses the response into the handler's result type.
 */
package fcr;

import android.content.Context;

import java.util.List;
import java.util.UUID;

public class AnswerCollect
{
	public interface CollectHandler {
		public void onFinish(InvokeResultOfBoolean result);
	}

	/**
	 * The source argument is sent under the key sourceName after URLEncoder2, and the UUID list is
	 * the body. Example: uid=3, source=null, action=1 gives ?uid=3&sourceName=&action=1.
	 */
	public static void Collect(Context c, Integer uid, String source, Integer action, List<UUID> answerGuidItems,CollectHandler handler){
		String path = String.format("%s/api/AnswerCollect/Collect?uid=%s&sourceName=%s&action=%s",
			Utils.getWebApiHost(),
			(uid != null ? uid.toString() : ""),
			(source != null ? Utils.URLEncoder2(source.toString()) : ""),
			(action != null ? action.toString() : "")
		);
		String postData = Utils.toStringNoThrow(answerGuidItems);
		Utils.DoReqeust(c, "post", path, postData,new Utils.ResponseHandler(){
			// The status is checked first; when CheckCode rejects the code, the response text is
			// ignored and the handler sees null.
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

	public interface SyncListByUserHandler {
		public void onFinish(InvokeResultOfSyncPagedListOfSyncAnswerCollectionInfo result);
	}

	/**
	 * Paged GET: pageIndex and pageSize map to the short keys pi and ps, and both time bounds are
	 * encoded with URLEncoder2. A null page argument sends "pi=" or "ps=" empty, e.g. pageIndex=0,
	 * pageSize=null gives "pi=0&ps=".
	 */
	public static void SyncListByUser(Context c, Integer uid, String bt, String et, Integer pageIndex, Integer pageSize,SyncListByUserHandler handler){
		String path = String.format("%s/api/AnswerCollect/SyncListByUser?uid=%s&beginTime=%s&endTime=%s&pi=%s&ps=%s",
			Utils.getWebApiHost(),
			(uid != null ? uid.toString() : ""),
			(bt != null ? Utils.URLEncoder2(bt.toString()) : ""),
			(et != null ? Utils.URLEncoder2(et.toString()) : ""),
			(pageIndex != null ? pageIndex.toString() : ""),
			(pageSize != null ? pageSize.toString() : "")
		);

		// postData is null because this GET carries all its input in the query.
		Utils.DoReqeust(c, "get", path, null,new Utils.ResponseHandler(){
			@Override public void onFinish(int code, String response) {
				InvokeResultOfSyncPagedListOfSyncAnswerCollectionInfo result;
				if(Utils.CheckCode(code))
					result = Utils.GetObject(code, response,InvokeResultOfSyncPagedListOfSyncAnswerCollectionInfo.class);
				else
					result = null;
				handler.onFinish(result);
			}
		});
	}

	public interface LoadCollectionStatisticsDetailsHandler {
		public void onFinish(InvokeResultOfIListOfSyncAnswerCollectionStatisticsInfo result);
	}

	/**
	 * Uses the same uid and time-range query as SyncListByUser but without paging, and the reply
	 * parses into a list of statistics entries.
	 */
	public static void LoadCollectionStatisticsDetails(Context c, Integer uid, String bt, String et,LoadCollectionStatisticsDetailsHandler handler){
		String path = String.format("%s/api/AnswerCollect/LoadCollectionStatisticsDetails?uid=%s&beginTime=%s&endTime=%s",
			Utils.getWebApiHost(),
			(uid != null ? uid.toString() : ""),
			(bt != null ? Utils.URLEncoder2(bt.toString()) : ""),
			(et != null ? Utils.URLEncoder2(et.toString()) : "")
		);

		Utils.DoReqeust(c, "get", path, null,new Utils.ResponseHandler(){
			@Override public void onFinish(int code, String response) {
				InvokeResultOfIListOfSyncAnswerCollectionStatisticsInfo result;
				if(Utils.CheckCode(code))
					result = Utils.GetObject(code, response,InvokeResultOfIListOfSyncAnswerCollectionStatisticsInfo.class);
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
	 * The target folder goes in the query as toFolder, while the folder and answer UUID lists to
	 * move travel in the serialized AnswerCollectModifyItem.
	 */
	public static void MoveCollectQuestion(Context c, Integer uid, UUID toFolder, AnswerCollectModifyItem item,MoveCollectQuestionHandler handler){
		String path = String.format("%s/api/AnswerCollect/MoveCollectQuestion?uid=%s&toFolder=%s",
			Utils.getWebApiHost(),
			(uid != null ? uid.toString() : ""),
			(toFolder != null ? toFolder.toString() : "")
		);
		String postData = Utils.toStringNoThrow(item);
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
	 * The query key is newName, holding newFolderName after URLEncoder2, and the folder UUIDs
	 * being renamed form the body.
	 */
	public static void ReNameCollectQuestion(Context c, Integer uid, String newFolderName, List<UUID> folderguidList,ReNameCollectQuestionHandler handler){
		String path = String.format("%s/api/AnswerCollect/ReNameCollectQuestion?uid=%s&newName=%s",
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
	 * Only uid travels in the query; the folder UUID list to remove is posted as the body.
	 */
	public static void RemoveCollectQuestion(Context c, Integer uid, List<UUID> floderGuidList,RemoveCollectQuestionHandler handler){
		String path = String.format("%s/api/AnswerCollect/RemoveCollectQuestion?uid=%s",
			Utils.getWebApiHost(),
			(uid != null ? uid.toString() : "")
		);
		String postData = Utils.toStringNoThrow(floderGuidList);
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

}
