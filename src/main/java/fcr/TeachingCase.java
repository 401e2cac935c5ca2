/*
 * Client wrappers for the TeachingCase web API. Each static method builds a URL from
 * Utils.getWebApiHost(), an endpoint path and a query string, picks GET or POST, and passes it to
 * Utils.DoReqeust. The body is either an argument serialized by Utils.toStringNoThrow or null. No
 * method returns a value: the outcome reaches the caller only through the single-method handler
 * interface declared beside each method. Every callback parses the response into a typed
 * InvokeResult class only when Utils.CheckCode accepts the status, and passes null otherwise. The
 * class has no fields, so no state is shared between calls.
 */
package fcr;

import android.content.Context;

import java.util.List;
import java.util.UUID;

public class TeachingCase {
	/**
	 * 创建多媒体资源包
	 * @param context
	 * @param item
	 * @param handler
	 */
	public static void Create(Context context, final TeachingCaseItem item, final CreateHandler handler){    
		// Create puts all its data in the POST body, which is item as turned into a string by
		// Utils.toStringNoThrow, and uses an endpoint with no query string.
		Utils.DoReqeust(context, "post", String.format("%s/api/TeachingCase/Create", Utils.getWebApiHost()), Utils.toStringNoThrow(item), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	// The result starts as null, so a status that Utils.CheckCode rejects still
            	// produces a callback, but with null instead of a parsed object. Callers must
            	// check for null before reading the result.
            	InvokeResultOfGuid object = null;
            	if(Utils.CheckCode(statusCode)){
            		// Only on an accepted status is the response text handed to Utils.GetObject,
            		// together with the status code and the target class InvokeResultOfGuid.
            		object = Utils.GetObject(statusCode, res, InvokeResultOfGuid.class);
            	}	
            	// The handler is called on both branches, so each response yields exactly one
            	// onFinish call. The handler must not be null, because it is called here without a
            	// check.
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 * 处理回调接口
	 */
	public interface CreateHandler {
        /**
         * Receives the parsed InvokeResultOfGuid from Create, or null when the status check
         * failed.
         */
        public void onFinish(InvokeResultOfGuid result);
    }

	/**
	 * 获取备课资源数据
	 * @param context
	 * @param guidList
	 * @param handler
	 */
	public static void LoadDataList(Context context, final List<UUID> guidList, final LoadDataListHandler handler){    
		// LoadDataList posts the guid list itself as the body. The path has no query string, so
		// the guids are the only input the server gets.
		Utils.DoReqeust(context, "post", String.format("%s/api/TeachingCase/LoadDataList", Utils.getWebApiHost()), Utils.toStringNoThrow(guidList), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	// Same null-unless-accepted pattern as Create, typed here as a result that wraps a
            	// list of SyncTeachingCaseInfo.
            	InvokeResultOfIListOfSyncTeachingCaseInfo object = null;
            	if(Utils.CheckCode(statusCode)){
            		object = Utils.GetObject(statusCode, res, InvokeResultOfIListOfSyncTeachingCaseInfo.class);
            	}	
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 * 处理回调接口
	 */
	public interface LoadDataListHandler {
        public void onFinish(InvokeResultOfIListOfSyncTeachingCaseInfo result);
    }

	/**
	 * 发布多媒体资源包
	 * @param context
	 * @param tcParam
	 * @param handler
	 */
	public static void Publish(Context context, final TeachingCaseParam tcParam, final PublishHandler handler){    
		// Publish posts the whole TeachingCaseParam as the body. Because the user and send ids
		// travel inside that object, the URL carries no query parameters.
		Utils.DoReqeust(context, "post", String.format("%s/api/TeachingCase/Publish", Utils.getWebApiHost()), Utils.toStringNoThrow(tcParam), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	InvokeResultOfBoolean object = null;
            	if(Utils.CheckCode(statusCode)){
            		object = Utils.GetObject(statusCode, res, InvokeResultOfBoolean.class);
            	}	
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 * 处理回调接口
	 */
	public interface PublishHandler {
        /**
         * Shared shape for the calls whose result is a Boolean wrapper. null means no response was
         * parsed, which is a different outcome from a parsed result whose value is false.
         */
        public void onFinish(InvokeResultOfBoolean result);
    }

	/**
	 *  发表端移动·
	 * @param context
	 * @param userId
	 * @param toFolderGuid
	 * @param resourceItems
	 * @param handler
	 */
	public static void MoveBySender(Context context, final Integer userId, final UUID toFolderGuid, final ResourceModifyItem resourceItems, final MoveBySenderHandler handler){    
		// MoveBySender splits its input: uid and toFolder go in the query string, and the
		// ResourceModifyItem goes in the body. Integer and UUID strings contain only digits, hex
		// letters, hyphens and a minus sign, so they need no URL encoding. A null argument sends
		// an empty value rather than dropping the parameter; for example, a null toFolderGuid
		// makes the URL end with "&toFolder=".
		Utils.DoReqeust(context, "post", String.format("%s/api/TeachingCase/MoveBySender?uid=%s&toFolder=%s", Utils.getWebApiHost(), userId!=null?userId.toString():"", toFolderGuid!=null?toFolderGuid.toString():""), Utils.toStringNoThrow(resourceItems), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	InvokeResultOfBoolean object = null;
            	if(Utils.CheckCode(statusCode)){
            		object = Utils.GetObject(statusCode, res, InvokeResultOfBoolean.class);
            	}	
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 *  处理回调接口
	 */
	public interface MoveBySenderHandler {
        public void onFinish(InvokeResultOfBoolean result);
    }

	/**
	 * 发布端重命名
	 * @param context
	 * @param userId
	 * @param sendGuid
	 * @param classId
	 * @param newName
	 * @param handler
	 */
	public static void RenameBySender(Context context, final Integer userId, final UUID sendGuid, final Integer classId, final String newName, final RenameBySenderHandler handler){    
		// RenameBySender posts a null body and carries everything in the query string, filling
		// four %s placeholders after the host in order. newName is the only free text, so it alone
		// goes through Utils.URLEncoder2. Without that encoding, a name containing "&" or "="
		// would split into extra parameters.
		Utils.DoReqeust(context, "post", String.format("%s/api/TeachingCase/RenameBySender?uid=%s&sendGuid=%s&classId=%s&newName=%s", Utils.getWebApiHost(), userId!=null?userId.toString():"", sendGuid!=null?sendGuid.toString():"", classId!=null?classId.toString():"", newName!=null?Utils.URLEncoder2(newName.toString()):""), null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	InvokeResultOfBoolean object = null;
            	if(Utils.CheckCode(statusCode)){
            		object = Utils.GetObject(statusCode, res, InvokeResultOfBoolean.class);
            	}	
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 * 重命名的处理接口
	 */
	public interface RenameBySenderHandler {
        /**
         * Called once per RenameBySender response, with the parsed Boolean result or null.
         */
        public void onFinish(InvokeResultOfBoolean result);
    }

	/**	
	 * 提交观看时长
	 * @param context
	 * @param userId
	 * @param sendGuid
	 * @param watchTotalTime
	 * @param watchTime
	 * @param hasAnswer
	 * @param clickItems
	 * @param handler
	 */
	public static void SubmitWatchTime(Context context, final Integer userId, final UUID sendGuid, final Integer watchTotalTime, final Integer watchTime, final Boolean hasAnswer, final List<AttachmentClickItem> clickItems, final SubmitWatchTimeHandler handler){    
		// SubmitWatchTime sends uid, sendGuid, the two time counters and hasAnswer in the query,
		// and posts clickItems as the body. hasAnswer is spelled out by hand: TRUE gives
		// "hasAnswer=true", FALSE gives "hasAnswer=false" and null gives "hasAnswer=". The
		// counters are written as decimal integers, so a watchTime of 125 gives "watchTime=125".
		Utils.DoReqeust(context, "post", String.format("%s/api/TeachingCase/SubmitWatchTime?uid=%s&sendGuid=%s&watchTotalTime=%s&watchTime=%s&hasAnswer=%s", Utils.getWebApiHost(), userId!=null?userId.toString():"", sendGuid!=null?sendGuid.toString():"", watchTotalTime!=null?watchTotalTime.toString():"", watchTime!=null?watchTime.toString():"", hasAnswer!=null?(hasAnswer?"true":"false"):""), Utils.toStringNoThrow(clickItems), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	InvokeResultOfBoolean object = null;
            	if(Utils.CheckCode(statusCode)){
            		object = Utils.GetObject(statusCode, res, InvokeResultOfBoolean.class);
            	}	
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 * 提交观看时间的处理接口
	 */
	public interface SubmitWatchTimeHandler {
        public void onFinish(InvokeResultOfBoolean result);
    }

	/**
	 * 获取用户容器中的备课资源包列表
	 * @param context
	 * @param userId
	 * @param beginTime
	 * @param endTime
	 * @param pageIndex
	 * @param pageSize
	 * @param handler
	 */
	public static void SyncListByUser(Context context, final Integer userId, final String beginTime, final String endTime, final Integer pageIndex, final Integer pageSize, final SyncListByUserHandler handler){    
		// GET with no body. beginTime and endTime are put into the query URL-encoded, and paging goes
		// in pi and ps. For example, pageIndex 1 and pageSize 20 end the URL with "&pi=1&ps=20". A
		// null page argument sends an empty value.
		Utils.DoReqeust(context, "get", String.format("%s/api/TeachingCase/SyncListByUser?uid=%s&beginTime=%s&endTime=%s&pi=%s&ps=%s", Utils.getWebApiHost(), userId!=null?userId.toString():"", beginTime!=null?Utils.URLEncoder2(beginTime.toString()):"", endTime!=null?Utils.URLEncoder2(endTime.toString()):"", pageIndex!=null?pageIndex.toString():"", pageSize!=null?pageSize.toString():""), null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	// The paged wrapper class is passed to Utils.GetObject as the parse target, in the
            	// same way the Boolean and Guid results are.
            	InvokeResultOfSyncPagedListOfSyncUserTeachingCaseInfo object = null;
            	if(Utils.CheckCode(statusCode)){
            		object = Utils.GetObject(statusCode, res, InvokeResultOfSyncPagedListOfSyncUserTeachingCaseInfo.class);
            	}	
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 * 处理回调接口
	 */
	public interface SyncListByUserHandler {
        /**
         * Called with the page wrapper for SyncListByUser, or null when the status was not
         * accepted.
         */
        public void onFinish(InvokeResultOfSyncPagedListOfSyncUserTeachingCaseInfo result);
    }

	/**
	 * 获取发布端的=> 发布列表
	 * @param context
	 * @param userId
	 * @param beginTime
	 * @param endTime
	 * @param pageIndex
	 * @param pageSize
	 * @param handler
	 */
	public static void SyncSendListByUser(Context context, final Integer userId, final String beginTime, final String endTime, final Integer pageIndex, final Integer pageSize, final SyncSendListByUserHandler handler){    
		// SyncSendListByUser differs from SyncListByUser only in its path and result type. It
		// makes the same GET with URL-encoded time bounds and pi/ps paging. For example, a
		// beginTime that contains a space or colon is encoded before it joins the URL.
		Utils.DoReqeust(context, "get", String.format("%s/api/TeachingCase/SyncSendListByUser?uid=%s&beginTime=%s&endTime=%s&pi=%s&ps=%s", Utils.getWebApiHost(), userId!=null?userId.toString():"", beginTime!=null?Utils.URLEncoder2(beginTime.toString()):"", endTime!=null?Utils.URLEncoder2(endTime.toString()):"", pageIndex!=null?pageIndex.toString():"", pageSize!=null?pageSize.toString():""), null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	InvokeResultOfSyncPagedListOfSyncSendTeachingCaseInfo object = null;
            	if(Utils.CheckCode(statusCode)){
            		object = Utils.GetObject(statusCode, res, InvokeResultOfSyncPagedListOfSyncSendTeachingCaseInfo.class);
            	}	
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 * 处理回调接口
	 */
	public interface SyncSendListByUserHandler {
        public void onFinish(InvokeResultOfSyncPagedListOfSyncSendTeachingCaseInfo result);
    }

	/**
	 * 获取发布端的=> 班级管理 => 发布数据列表
	 * @param context
	 * @param userId
	 * @param classId
	 * @param sendGuid
	 * @param beginTime
	 * @param handler
	 */
	public static void SyncSendDataList(Context context, final Integer userId, final Integer classId, final UUID sendGuid, final String beginTime, final SyncSendDataListHandler handler){    
		// SyncSendDataList takes a single beginTime, with no end bound and no paging. classId and
		// sendGuid narrow the request, and as elsewhere a null argument sends an empty parameter
		// instead of leaving the parameter out.
		Utils.DoReqeust(context, "get", String.format("%s/api/TeachingCase/SyncSendDataList?uid=%s&classId=%s&sendGuid=%s&beginTime=%s", Utils.getWebApiHost(), userId!=null?userId.toString():"", classId!=null?classId.toString():"", sendGuid!=null?sendGuid.toString():"", beginTime!=null?Utils.URLEncoder2(beginTime.toString()):""), null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	InvokeResultOfSyncSendTeachingCaseData object = null;
            	if(Utils.CheckCode(statusCode)){
            		object = Utils.GetObject(statusCode, res, InvokeResultOfSyncSendTeachingCaseData.class);
            	}	
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 * 处理回调接口
	 */
	public interface SyncSendDataListHandler {
        public void onFinish(InvokeResultOfSyncSendTeachingCaseData result);
    }

	/**
	 * 获取接收端的接收列表
	 * @param context
	 * @param userId
	 * @param beginTime
	 * @param endTime
	 * @param pageIndex
	 * @param pageSize
	 * @param handler
	 */
	public static void SyncReceiveListByUser(Context context, final Integer userId, final String beginTime, final String endTime, final Integer pageIndex, final Integer pageSize, final SyncReceiveListByUserHandler handler){    
		// SyncReceiveListByUser is the receiving-side counterpart of SyncSendListByUser, with the
		// same query layout. Only the path and the parsed class change.
		Utils.DoReqeust(context, "get", String.format("%s/api/TeachingCase/SyncReceiveListByUser?uid=%s&beginTime=%s&endTime=%s&pi=%s&ps=%s", Utils.getWebApiHost(), userId!=null?userId.toString():"", beginTime!=null?Utils.URLEncoder2(beginTime.toString()):"", endTime!=null?Utils.URLEncoder2(endTime.toString()):"", pageIndex!=null?pageIndex.toString():"", pageSize!=null?pageSize.toString():""), null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	InvokeResultOfSyncPagedListOfSyncReceiveTeachingCaseInfo object = null;
            	if(Utils.CheckCode(statusCode)){
            		object = Utils.GetObject(statusCode, res, InvokeResultOfSyncPagedListOfSyncReceiveTeachingCaseInfo.class);
            	}	
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 * 处理回调接口
	 */
	public interface SyncReceiveListByUserHandler {
        public void onFinish(InvokeResultOfSyncPagedListOfSyncReceiveTeachingCaseInfo result);
    }

	/**
	 * 获取接收端的接收数据列表
	 * @param context
	 * @param userId
	 * @param sendGuid
	 * @param beginTime
	 * @param handler
	 */
	public static void SyncReceiveDataList(Context context, final Integer userId, final UUID sendGuid, final String beginTime, final SyncReceiveDataListHandler handler){    
		// SyncReceiveDataList mirrors SyncSendDataList without classId: it sends uid, sendGuid and
		// an encoded beginTime, with no body.
		Utils.DoReqeust(context, "get", String.format("%s/api/TeachingCase/SyncReceiveDataList?uid=%s&sendGuid=%s&beginTime=%s", Utils.getWebApiHost(), userId!=null?userId.toString():"", sendGuid!=null?sendGuid.toString():"", beginTime!=null?Utils.URLEncoder2(beginTime.toString()):""), null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	InvokeResultOfSyncReceiveTeachingCaseDataListInfo object = null;
            	if(Utils.CheckCode(statusCode)){
            		object = Utils.GetObject(statusCode, res, InvokeResultOfSyncReceiveTeachingCaseDataListInfo.class);
            	}	
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 * 处理回调接口
	 */
	public interface SyncReceiveDataListHandler {
        public void onFinish(InvokeResultOfSyncReceiveTeachingCaseDataListInfo result);
    }

	/**
	 * 删除备课资源列表
	 * @param context
	 * @param userId
	 * @param tcGuids
	 * @param handler
	 */
	public static void Remove(Context context, final Integer userId, final List<UUID> tcGuids, final RemoveHandler handler){    
		// Remove sends the user id in the query and the guid list as the POST body. An empty
		// tcGuids list is not short-circuited here; the request is made whatever the list holds.
		Utils.DoReqeust(context, "post", String.format("%s/api/TeachingCase/Remove?uid=%s", Utils.getWebApiHost(), userId!=null?userId.toString():""), Utils.toStringNoThrow(tcGuids), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	InvokeResultOfBoolean object = null;
            	if(Utils.CheckCode(statusCode)){
            		object = Utils.GetObject(statusCode, res, InvokeResultOfBoolean.class);
            	}	
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 * 处理回调接口
	 */
	public interface RemoveHandler {
        public void onFinish(InvokeResultOfBoolean result);
    }

	/**
	 * 发表端数据列表删除
	 * @param context
	 * @param userId
	 * @param sendResourceItems
	 * @param handler
	 */
	public static void RemoveSend(Context context, final Integer userId, final List<SendResourceItem> sendResourceItems, final RemoveSendHandler handler){    
		// RemoveSend follows Remove, but its body is a list of SendResourceItem objects instead of
		// bare UUIDs.
		Utils.DoReqeust(context, "post", String.format("%s/api/TeachingCase/RemoveSend?uid=%s", Utils.getWebApiHost(), userId!=null?userId.toString():""), Utils.toStringNoThrow(sendResourceItems), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	InvokeResultOfBoolean object = null;
            	if(Utils.CheckCode(statusCode)){
            		object = Utils.GetObject(statusCode, res, InvokeResultOfBoolean.class);
            	}	
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 * 处理回调接口
	 */
	public interface RemoveSendHandler {
        public void onFinish(InvokeResultOfBoolean result);
    }

	/**
	 * 接收端数据列表删除
	 * @param context
	 * @param userId
	 * @param sendGuids
	 * @param handler
	 */
	public static void RemoveReceive(Context context, final Integer userId, final List<UUID> sendGuids, final RemoveReceiveHandler handler){    
		// RemoveReceive follows Remove, with sendGuids as the body. All three removal calls parse
		// into InvokeResultOfBoolean.
		Utils.DoReqeust(context, "post", String.format("%s/api/TeachingCase/RemoveReceive?uid=%s", Utils.getWebApiHost(), userId!=null?userId.toString():""), Utils.toStringNoThrow(sendGuids), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	InvokeResultOfBoolean object = null;
            	if(Utils.CheckCode(statusCode)){
            		object = Utils.GetObject(statusCode, res, InvokeResultOfBoolean.class);
            	}	
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 * 处理回调接口
	 */
	public interface RemoveReceiveHandler {
        public void onFinish(InvokeResultOfBoolean result);
    }

	/**
	 * 接收端移动
	 * @param context
	 * @param userId
	 * @param toFolderGuid
	 * @param resourceItems
	 * @param handler
	 */
	public static void MoveByReceiver(Context context, final Integer userId, final UUID toFolderGuid, final ResourceListItem resourceItems, final MoveByReceiverHandler handler){    
		// MoveByReceiver has the same query layout as MoveBySender, but its body is a
		// ResourceListItem instead of a ResourceModifyItem.
		Utils.DoReqeust(context, "post", String.format("%s/api/TeachingCase/MoveByReceiver?uid=%s&toFolder=%s", Utils.getWebApiHost(), userId!=null?userId.toString():"", toFolderGuid!=null?toFolderGuid.toString():""), Utils.toStringNoThrow(resourceItems), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	InvokeResultOfBoolean object = null;
            	if(Utils.CheckCode(statusCode)){
            		object = Utils.GetObject(statusCode, res, InvokeResultOfBoolean.class);
            	}	
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 * 处理回调接口
	 */
	public interface MoveByReceiverHandler {
        public void onFinish(InvokeResultOfBoolean result);
    }

	/**
	 * 接收端重命名
	 * @param context
	 * @param userId
	 * @param sendGuid
	 * @param newName
	 * @param handler
	 */
	public static void RenameByReceiver(Context context, final Integer userId, final UUID sendGuid, final String newName, final RenameByReceiverHandler handler){    
		// RenameByReceiver leaves out the classId parameter that RenameBySender sends. newName is
		// still the only encoded value, and the body is null.
		Utils.DoReqeust(context, "post", String.format("%s/api/TeachingCase/RenameByReceiver?uid=%s&sendGuid=%s&newName=%s", Utils.getWebApiHost(), userId!=null?userId.toString():"", sendGuid!=null?sendGuid.toString():"", newName!=null?Utils.URLEncoder2(newName.toString()):""), null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	InvokeResultOfBoolean object = null;
            	if(Utils.CheckCode(statusCode)){
            		object = Utils.GetObject(statusCode, res, InvokeResultOfBoolean.class);
            	}	
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 * 重命名的处理接口
	 */
	public interface RenameByReceiverHandler {
        public void onFinish(InvokeResultOfBoolean result);
    }

	/**
	 * 备课资源包的重命名
	 * @param context
	 * @param userId
	 * @param guid
	 * @param newName
	 * @param handler
	 */
	public static void ReName(Context context, final Integer userId, final UUID guid, final String newName, final ReNameHandler handler){    
		// ReName identifies the item by guid instead of by sendGuid, and keeps the encoded newName
		// and the null body.
		Utils.DoReqeust(context, "post", String.format("%s/api/TeachingCase/ReName?uid=%s&guid=%s&newName=%s", Utils.getWebApiHost(), userId!=null?userId.toString():"", guid!=null?guid.toString():"", newName!=null?Utils.URLEncoder2(newName.toString()):""), null, new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	InvokeResultOfBoolean object = null;
            	if(Utils.CheckCode(statusCode)){
            		object = Utils.GetObject(statusCode, res, InvokeResultOfBoolean.class);
            	}	
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 * 重命名的处理接口
	 */
	public interface ReNameHandler {
        public void onFinish(InvokeResultOfBoolean result);
    }

	/**
	 * 备课资源移动
	 * @param context
	 * @param userId
	 * @param toFolderGuid
	 * @param resourceItems
	 * @param handler
	 */
	public static void MoveUserTeachingCase(Context context, final Integer userId, final UUID toFolderGuid, final ResourceListItem resourceItems, final MoveUserTeachingCaseHandler handler){    
		// MoveUserTeachingCase uses the MoveByReceiver layout, with uid and toFolder in the query
		// and a ResourceListItem body, against its own endpoint.
		Utils.DoReqeust(context, "post", String.format("%s/api/TeachingCase/MoveUserTeachingCase?uid=%s&toFolder=%s", Utils.getWebApiHost(), userId!=null?userId.toString():"", toFolderGuid!=null?toFolderGuid.toString():""), Utils.toStringNoThrow(resourceItems), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int statusCode, String res) {
            	InvokeResultOfBoolean object = null;
            	if(Utils.CheckCode(statusCode)){
            		object = Utils.GetObject(statusCode, res, InvokeResultOfBoolean.class);
            	}	
            	handler.onFinish(object);
            }
        });
		
	}

	/**
	 * 处理回调接口
	 */
	public interface MoveUserTeachingCaseHandler {
        public void onFinish(InvokeResultOfBoolean result);
    }

}
