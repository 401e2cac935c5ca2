/*
 * Wraps the Answer web API as static calls that each POST to a path under Utils.getWebApiHost()
 * and report through a one-method handler interface declared next to the method. Arguments become
 * query values, and list or item arguments become the request body through Utils.toStringNoThrow;
 * MarkAnswerNeedExplain and SetAnswerClassified send no body. Each response callback passes the
 * status code to Utils.CheckCode. On success Utils.GetObject parses the text into the handler's
 * result type; otherwise the handler receives null. The class has no fields, so no state is kept
 * between calls.
 */
package fcr;

import android.content.Context;
import android.net.Uri;

import java.util.List;
import java.util.UUID;

public class Answer
{
	/**
	 * Every endpoint has its own handler type so that the callback receives the concrete result
	 * class; callers implement onFinish and must treat a null result as a status code that
	 * CheckCode rejected.
	 */
	public interface SyncAnswerListHandler {
		public void onFinish(InvokeResultOfIListOfAnswerInfo result);
	}

	/**
	 * A null bt or et is sent as an empty value, so the key is still present, e.g.
	 * "beginTime=&endTime=". Both strings are percent-encoded before they go into the query.
	 */
	public static void SyncAnswerList(Context c, String bt, String et, AnswerGuidItem item,SyncAnswerListHandler handler){
		String path = String.format("%s/api/Answer/SyncAnswerList?beginTime=%s&endTime=%s",
			Utils.getWebApiHost(),
			(bt != null ? Uri.encode(bt) : ""),
			(et != null ? Uri.encode(et) : "")
		);
		// The body is whatever Utils.toStringNoThrow makes of item, while the time range travels
		// only in the query.
		String postData = Utils.toStringNoThrow(item);
		// DoReqeust takes the HTTP method as a lowercase string plus this callback, and the result
		// reaches the caller only through the anonymous ResponseHandler.
		Utils.DoReqeust(c, "post", path, postData,new Utils.ResponseHandler(){
			@Override public void onFinish(int code, String response) {
				InvokeResultOfIListOfAnswerInfo result;
				// Only a code accepted by CheckCode is parsed; any other code skips GetObject and
				// yields null.
				if(Utils.CheckCode(code))
					result = Utils.GetObject(code, response,InvokeResultOfIListOfAnswerInfo.class);
				else
					result = null;
				// The handler is called on both branches without a check, so a null handler fails
				// only when the response callback runs, not when the method is called.
				handler.onFinish(result);
			}
		});
	}

	public interface SyncRemarkListHandler {
		public void onFinish(InvokeResultOfIListOfAnswerRemarkDataInfo result);
	}

	/**
	 * Uses the same query shape and encoding as SyncAnswerList, but the body is the UUID list and
	 * the reply parses into the remark-data wrapper.
	 */
	public static void SyncRemarkList(Context c, String bt, String et, List<UUID> item,SyncRemarkListHandler handler){
		String path = String.format("%s/api/Answer/SyncRemarkList?beginTime=%s&endTime=%s",
			Utils.getWebApiHost(),
			(bt != null ? Uri.encode(bt) : ""),
			(et != null ? Uri.encode(et) : "")
		);
		String postData = Utils.toStringNoThrow(item);
		Utils.DoReqeust(c, "post", path, postData,new Utils.ResponseHandler(){
			@Override public void onFinish(int code, String response) {
				InvokeResultOfIListOfAnswerRemarkDataInfo result;
				if(Utils.CheckCode(code))
					result = Utils.GetObject(code, response,InvokeResultOfIListOfAnswerRemarkDataInfo.class);
				else
					result = null;
				handler.onFinish(result);
			}
		});
	}

	public interface SyncAnswerListByTimeStampHandler {
		public void onFinish(InvokeResultOfIListOfAnswerInfoByTimeStamp result);
	}

	/**
	 * Unlike the range-based sync calls, the path has no query string, so everything the server
	 * receives is in the serialized AnswerGuidItemForTimeStamp.
	 */
	public static void SyncAnswerListByTimeStamp(Context c, AnswerGuidItemForTimeStamp item,SyncAnswerListByTimeStampHandler handler){
		String path = String.format("%s/api/Answer/SyncAnswerListByTimeStamp",
			Utils.getWebApiHost()
		);
		String postData = Utils.toStringNoThrow(item);
		Utils.DoReqeust(c, "post", path, postData,new Utils.ResponseHandler(){
			@Override public void onFinish(int code, String response) {
				InvokeResultOfIListOfAnswerInfoByTimeStamp result;
				if(Utils.CheckCode(code))
					result = Utils.GetObject(code, response,InvokeResultOfIListOfAnswerInfoByTimeStamp.class);
				else
					result = null;
				handler.onFinish(result);
			}
		});
	}

	public interface SyncRemarkListByTimeStampHandler {
		public void onFinish(InvokeResultOfIListOfAnswerRemarkDataInfoByTimeStamp result);
	}

	/**
	 * Body-only variant for remarks: the RemarkGuidItem list is serialized as the whole request
	 * and the path carries no query.
	 */
	public static void SyncRemarkListByTimeStamp(Context c, List<RemarkGuidItem> item,SyncRemarkListByTimeStampHandler handler){
		String path = String.format("%s/api/Answer/SyncRemarkListByTimeStamp",
			Utils.getWebApiHost()
		);
		String postData = Utils.toStringNoThrow(item);
		Utils.DoReqeust(c, "post", path, postData,new Utils.ResponseHandler(){
			@Override public void onFinish(int code, String response) {
				InvokeResultOfIListOfAnswerRemarkDataInfoByTimeStamp result;
				if(Utils.CheckCode(code))
					result = Utils.GetObject(code, response,InvokeResultOfIListOfAnswerRemarkDataInfoByTimeStamp.class);
				else
					result = null;
				handler.onFinish(result);
			}
		});
	}

	public interface SubmitHandler {
		public void onFinish(InvokeResultOfBoolean result);
	}

	public static void Submit(Context c, Integer userId, Integer source, UUID sourceGuid, Integer usetime, List<QuestionAnswerStemItem> item,SubmitHandler handler){
		// Numbers and the UUID go through toString and are not encoded, since their text holds
		// only digits, hex letters, hyphens or a minus sign. Example: userId=7, source=null,
		// usetime=30 gives ?userId=7&source=&sourceGuid=<uuid>&useTime=30, with usetime sent under
		// the key useTime.
		String path = String.format("%s/api/Answer/Submit?userId=%s&source=%s&sourceGuid=%s&useTime=%s",
			Utils.getWebApiHost(),
			(userId != null ? userId.toString() : ""),
			(source != null ? source.toString() : ""),
			(sourceGuid != null ? sourceGuid.toString() : ""),
			(usetime != null ? usetime.toString() : "")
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

	public interface SubmitRemarksHandler {
		public void onFinish(InvokeResultOfBoolean result);
	}

	/**
	 * The path has no query, and the AnswerRemarkItem list is the entire request body.
	 */
	public static void SubmitRemarks(Context c, List<AnswerRemarkItem> item,SubmitRemarksHandler handler){
		String path = String.format("%s/api/Answer/SubmitRemarks",
			Utils.getWebApiHost()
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

	public interface SubmitTeacherExplainsHandler {
		public void onFinish(InvokeResultOfBoolean result);
	}

	public static void SubmitTeacherExplains(Context c, Integer source, UUID sourceGuid, Integer classId, Integer teacherUserId, List<ExplainItem> item,SubmitTeacherExplainsHandler handler){
		// Four query values plus a body of ExplainItem entries; a null Integer or UUID still sends
		// its key with an empty value, so classId=null gives "classId=&".
		String path = String.format("%s/api/Answer/SubmitTeacherExplains?source=%s&sourceGuid=%s&classId=%s&teacherUserId=%s",
			Utils.getWebApiHost(),
			(source != null ? source.toString() : ""),
			(sourceGuid != null ? sourceGuid.toString() : ""),
			(classId != null ? classId.toString() : ""),
			(teacherUserId != null ? teacherUserId.toString() : "")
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

	public interface MarkAnswerNeedExplainHandler {
		public void onFinish(InvokeResultOfBoolean result);
	}

	/**
	 * Both inputs travel in the query, and postData is passed as null, so no body is sent.
	 */
	public static void MarkAnswerNeedExplain(Context c, UUID answerGuid, Boolean isMarkedExplain,MarkAnswerNeedExplainHandler handler){
		// The Boolean is written out in lowercase: Boolean.TRUE gives isMarkedExplain=true, and
		// null gives "isMarkedExplain=" with no value.
		String path = String.format("%s/api/Answer/MarkAnswerNeedExplain?answerGuid=%s&isMarkedExplain=%s",
			Utils.getWebApiHost(),
			(answerGuid != null ? answerGuid.toString() : ""),
			(isMarkedExplain != null ? (isMarkedExplain ? "true" : "false") : "")
		);

		Utils.DoReqeust(c, "post", path, null,new Utils.ResponseHandler(){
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

	public interface SetAnswerClassifiedHandler {
		public void onFinish(InvokeResultOfBoolean result);
	}

	/**
	 * classified is whatever Integer the caller passes, written in decimal, so 2 becomes
	 * classified=2; as in MarkAnswerNeedExplain, the request body is null.
	 */
	public static void SetAnswerClassified(Context c, UUID answerGuid, Integer classified,SetAnswerClassifiedHandler handler){
		String path = String.format("%s/api/Answer/SetAnswerClassified?answerGuid=%s&classified=%s",
			Utils.getWebApiHost(),
			(answerGuid != null ? answerGuid.toString() : ""),
			(classified != null ? classified.toString() : "")
		);

		Utils.DoReqeust(c, "post", path, null,new Utils.ResponseHandler(){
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
