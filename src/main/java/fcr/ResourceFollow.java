/*
 * Wraps the ResourceFollow web API actions as static calls that share no state and need no call
 * order. Each method formats a URL from Utils.getWebApiHost() plus the action path and its query
 * parameters, and builds a Utils.ResponseHandler. It hands both to Utils.DoReqeust with an HTTP
 * verb and an optional body from Utils.toStringNoThrow. When that handler's onFinish runs, it
 * parses the data into the action's InvokeResult type only if Utils.CheckCode accepts the code,
 * and otherwise passes null to the caller's handler. The actions cover front classes, remote
 * classes and their states, and class online records.
 */
package fcr;

import android.content.Context;

import java.util.List;

/**
 * 资源跟踪服务
 */
public class ResourceFollow 
{
    /**
     * Receives the parsed result of AddFrontClass, or null when Utils.CheckCode rejects the
     * response code, so implementations must check for null before reading it.
     */
    public interface AddFrontClassHandler
    {
        public void onFinish(InvokeResultOfInt32 result);
    }
    
    /**
     *  增加前置课程
     *  @param frontClass 待添加前置课程
     */
    public static void AddFrontClass(final Context context, final FrontClassItem frontClass, final AddFrontClassHandler handler)
    {
        // There is no query string here: the whole FrontClassItem travels in the request body
        // instead.
        String url = String.format("%s/api/ResourceFollow/AddFrontClass", Utils.getWebApiHost());
        
        // Declared inline so it can use the handler parameter, which is final because Java lets an
        // anonymous class read only final or effectively final locals.
        Utils.ResponseHandler rh = new Utils.ResponseHandler()
        {
            @Override
            public void onFinish(int code, String data) 
            {
                // Starts as null so that a rejected code reaches the caller as null rather than as
                // a partly filled object.
                InvokeResultOfInt32 ret = null;
                // Only an accepted code is parsed, and Utils.GetObject is given the code as well
                // as the raw data.
                if(Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfInt32.class);
                // Reached on both the accepted and the rejected path; the handler must be
                // non-null, since a null one throws NullPointerException here.
                handler.onFinish(ret);
            }
        };
        
        // POST whose body is the string form of the item from Utils.toStringNoThrow.
        Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(frontClass), rh);
    }
    
    /**
     * Gets the existence answer as an InvokeResultOfBoolean, or null if the response code was
     * rejected.
     */
    public interface IsFrontClassExistsHandler
    {
        public void onFinish(InvokeResultOfBoolean result);
    }
    
    /**
     *  是否已存在前置课程
     *  @param classId 待判断前置课程ID
     */
    public static void IsFrontClassExists(final Context context, Integer classId, final IsFrontClassExistsHandler handler)
    {
        // A null classId becomes an empty value, so the URL ends in "classId=" and the parameter
        // is still sent; 7 gives "classId=7".
        String url = String.format("%s/api/ResourceFollow/IsFrontClassExists?classId=%s", Utils.getWebApiHost(),
            classId != null ? classId.toString() : "");
        
        Utils.ResponseHandler rh = new Utils.ResponseHandler()
        {
            @Override
            public void onFinish(int code, String data) 
            {
                InvokeResultOfBoolean ret = null;
                if(Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfBoolean.class);
                // The callback does no further checks, so the Boolean inside the result is read by
                // the caller.
                handler.onFinish(ret);
            }
        };
        
        // Sent as POST with a null body even though it only asks a question; all of its input is
        // in the query string.
        Utils.DoReqeust(context, "post", url, null, rh);
    }
    
    /**
     * Gets the outcome of the delete as an InvokeResultOfBoolean, or null on a rejected code.
     */
    public interface DeleteFrontClassHandler
    {
        public void onFinish(InvokeResultOfBoolean result);
    }
    
    /**
     *  删除前置课程
     *  @param id 待删除前置课程
     */
    public static void DeleteFrontClass(final Context context, Integer id, final DeleteFrontClassHandler handler)
    {
        // The same null rule applies to id: null gives "?id=" and 15 gives "?id=15".
        String url = String.format("%s/api/ResourceFollow/DeleteFrontClass?id=%s", Utils.getWebApiHost(),
            id != null ? id.toString() : "");
        
        Utils.ResponseHandler rh = new Utils.ResponseHandler()
        {
            @Override
            public void onFinish(int code, String data) 
            {
                InvokeResultOfBoolean ret = null;
                if(Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfBoolean.class);
                handler.onFinish(ret);
            }
        };
        
        // The only call in this class using the "delete" verb; the body is null and the target id
        // rides in the query.
        Utils.DoReqeust(context, "delete", url, null, rh);
    }
    
    /**
     * Gets one page of FrontClassInfo wrapped in an InvokeResult, or null on a rejected code.
     */
    public interface LoadFrontClassListHandler
    {
        public void onFinish(InvokeResultOfPagedListOfFrontClassInfo result);
    }
    
    /**
     *  加载前置课程列表
     *  @param pageIndex 加载页索引
     *  @param pageSize 页大小
     *  @param info 查询参数
     */
    public static void LoadFrontClassList(final Context context, Integer pageIndex, Integer pageSize, FrontClassParam info, final LoadFrontClassListHandler handler)
    {
        // Paging goes in pi and ps; pageIndex 0 and pageSize 20 give "?pi=0&ps=20", while a null
        // pageSize gives "?pi=0&ps=".
        String url = String.format("%s/api/ResourceFollow/LoadFrontClassList?pi=%s&ps=%s", Utils.getWebApiHost(),
            pageIndex != null ? pageIndex.toString() : "", pageSize != null ? pageSize.toString() : "");
        
        Utils.ResponseHandler rh = new Utils.ResponseHandler()
        {
            @Override
            public void onFinish(int code, String data) 
            {
                InvokeResultOfPagedListOfFrontClassInfo ret = null;
                if(Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfPagedListOfFrontClassInfo.class);
                handler.onFinish(ret);
            }
        };
        
        // The FrontClassParam filter goes in the body, so paging and filtering travel separately.
        Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(info), rh);
    }
    
    /**
     * Gets one page of FrontClassByRemoteInfo for the given remote class, or null on a rejected
     * code.
     */
    public interface LoadFrontClassListByRemoteClassHandler
    {
        public void onFinish(InvokeResultOfPagedListOfFrontClassByRemoteInfo result);
    }
    
    /**
     *  加载指定远程课程的前置课程列表
     *  @param remoteClassId 远程课程ID
     *  @param pageIndex 页索引
     *  @param pageSize 分页大小
     *  @param info 查询参数
     */
    public static void LoadFrontClassListByRemoteClass(final Context context, Integer remoteClassId, Integer pageIndex, Integer pageSize, FrontClassByRemoteParam info, final LoadFrontClassListByRemoteClassHandler handler)
    {
        // Three values fill c, pi and ps in that order; remoteClassId 3, page 1 and size 10 give
        // "?c=3&pi=1&ps=10".
        String url = String.format("%s/api/ResourceFollow/LoadFrontClassListByRemoteClass?c=%s&pi=%s&ps=%s", Utils.getWebApiHost(),
            remoteClassId != null ? remoteClassId.toString() : "", 
            pageIndex != null ? pageIndex.toString() : "", pageSize != null ? pageSize.toString() : "");
        
        Utils.ResponseHandler rh = new Utils.ResponseHandler()
        {
            @Override
            public void onFinish(int code, String data) 
            {
                InvokeResultOfPagedListOfFrontClassByRemoteInfo ret = null;
                if(Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfPagedListOfFrontClassByRemoteInfo.class);
                handler.onFinish(ret);
            }
        };
        
        // The FrontClassByRemoteParam goes in the body alongside the query-string paging.
        Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(info), rh);
    }
    
    /**
     * Gets the outcome of the batch update as an InvokeResultOfBoolean, or null on a rejected
     * code.
     */
    public interface UpdateRemoteClassListHandler
    {
        public void onFinish(InvokeResultOfBoolean result);
    }
    
    /**
     *  更新远程课程列表
     *  @param isModify 是否为修改
     *  @param remoteClassList 远程课程列表
     */
    public static void UpdateRemoteClassList(final Context context, Boolean isModify, List<RemoteClassItem> remoteClassList, final UpdateRemoteClassListHandler handler)
    {
        // The nested ternary maps true to "true", false to "false" and null to an empty value,
        // giving "isModify=" for null.
        String url = String.format("%s/api/ResourceFollow/UpdateRemoteClassList?isModify=%s", Utils.getWebApiHost(),
            isModify != null ? (isModify ? "true" : "false") : "");
        
        Utils.ResponseHandler rh = new Utils.ResponseHandler()
        {
            @Override
            public void onFinish(int code, String data) 
            {
                InvokeResultOfBoolean ret = null;
                if(Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfBoolean.class);
                handler.onFinish(ret);
            }
        };
        
        // The whole list is serialised into one body and passed on without any check here for a
        // null or empty list.
        Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(remoteClassList), rh);
    }
    
    /**
     * Gets one page of RemoteClassInfo, or null on a rejected code.
     */
    public interface LoadRemoteClassListHandler
    {
        public void onFinish(InvokeResultOfPagedListOfRemoteClassInfo result);
    }
    
    /**
     *  加载远程课程列表
     *  @param pageIndex 页索引
     *  @param pageSize 分页大小
     *  @param info 查询参数
     */
    public static void LoadRemoteClassList(final Context context, Integer pageIndex, Integer pageSize, RemoteClassParam info, final LoadRemoteClassListHandler handler)
    {
        // Same pi and ps paging as LoadFrontClassList; a null index and size give "?pi=&ps=".
        String url = String.format("%s/api/ResourceFollow/LoadRemoteClassList?pi=%s&ps=%s", Utils.getWebApiHost(),
            pageIndex != null ? pageIndex.toString() : "", pageSize != null ? pageSize.toString() : "");
        
        Utils.ResponseHandler rh = new Utils.ResponseHandler()
        {
            @Override
            public void onFinish(int code, String data) 
            {
                InvokeResultOfPagedListOfRemoteClassInfo ret = null;
                if(Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfPagedListOfRemoteClassInfo.class);
                handler.onFinish(ret);
            }
        };
        
        // The RemoteClassParam query parameters are sent as the body.
        Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(info), rh);
    }
    
    /**
     * Gets one page of RemoteClassByFrontInfo, or null on a rejected code.
     */
    public interface LoadRemoteClassListByFrontClassHandler
    {
        public void onFinish(InvokeResultOfPagedListOfRemoteClassByFrontInfo result);
    }
    
    /**
     *  加载指定前置课程的远程课程列表
     *  @param frontClassId 前置课程ID
     *  @param remoteClassId 远程课程ID
     *  @param pageIndex 加载页索引
     *  @param pageSize 页大小
     *  @param filter 筛选参数
     */
    public static void LoadRemoteClassListByFrontClass(final Context context, Integer frontClassId, Integer remoteClassId, Integer pageIndex, Integer pageSize, RemoteClassByFrontParam filter, final LoadRemoteClassListByFrontClassHandler handler)
    {
        // Four values fill cid, c, pi and ps; frontClassId 4, remoteClassId null, page 0 and size
        // 15 give "?cid=4&c=&pi=0&ps=15".
        String url = String.format("%s/api/ResourceFollow/LoadRemoteClassListByFrontClass?cid=%s&c=%s&pi=%s&ps=%s", Utils.getWebApiHost(),
            frontClassId != null ? frontClassId.toString() : "", remoteClassId != null ? remoteClassId.toString() : "",
            pageIndex != null ? pageIndex.toString() : "", pageSize != null ? pageSize.toString() : "");
        
        Utils.ResponseHandler rh = new Utils.ResponseHandler()
        {
            @Override
            public void onFinish(int code, String data) 
            {
                InvokeResultOfPagedListOfRemoteClassByFrontInfo ret = null;
                if(Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfPagedListOfRemoteClassByFrontInfo.class);
                handler.onFinish(ret);
            }
        };
        
        // The filter travels in the body while both ids and the paging stay in the query.
        Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(filter), rh);
    }
    
    /**
     * Gets the outcome of the batch state change as an InvokeResultOfBoolean, or null on a
     * rejected code.
     */
    public interface ChangeRemoteResStateHandler
    {
        public void onFinish(InvokeResultOfBoolean result);
    }
    
    /**
     *  批量修改远程课程状态
     *  @param state 修改状态
     *  @param ids 待修改课程集合
     */
    public static void ChangeRemoteResState(final Context context, Boolean state, List<Integer> ids, final ChangeRemoteResStateHandler handler)
    {
        // The state is rendered like isModify: "true", "false", or empty for null.
        String url = String.format("%s/api/ResourceFollow/ChangeRemoteResState?state=%s", Utils.getWebApiHost(),
            state != null ? (state ? "true" : "false") : "");
        
        Utils.ResponseHandler rh = new Utils.ResponseHandler()
        {
            @Override
            public void onFinish(int code, String data) 
            {
                InvokeResultOfBoolean ret = null;
                if(Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfBoolean.class);
                handler.onFinish(ret);
            }
        };
        
        // The ids list is the body and the single new state sits in the query, so one state
        // applies to every id sent.
        Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(ids), rh);
    }
    
    /**
     * Gets the outcome of the single file-follow change, or null on a rejected code.
     */
    public interface ChangeRemoteFollowFileHandler
    {
        public void onFinish(InvokeResultOfBoolean result);
    }
    
    /**
     *  单独修改文件连接状态
     *  @param id 修改课程ID
     *  @param followFile 修改为指定状态
     */
    public static void ChangeRemoteFollowFile(final Context context, Integer id, Byte followFile, final ChangeRemoteFollowFileHandler handler)
    {
        // Byte.toString yields signed decimal, so 1 gives "followFile=1" and a byte of -1 gives
        // "followFile=-1".
        String url = String.format("%s/api/ResourceFollow/ChangeRemoteFollowFile?id=%s&followFile=%s", Utils.getWebApiHost(),
            id != null ? id.toString() : "", followFile != null ? followFile.toString() : "");
        
        Utils.ResponseHandler rh = new Utils.ResponseHandler()
        {
            @Override
            public void onFinish(int code, String data) 
            {
                InvokeResultOfBoolean ret = null;
                if(Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfBoolean.class);
                handler.onFinish(ret);
            }
        };
        
        // POST with a null body, since both inputs are already in the query.
        Utils.DoReqeust(context, "post", url, null, rh);
    }
    
    /**
     * Unlike ChangeRemoteResState, the batch delete reports an InvokeResultOfInt32 rather than a
     * Boolean.
     */
    public interface DeleteRemoteResHandler
    {
        public void onFinish(InvokeResultOfInt32 result);
    }
    
    /**
     *  批量删除远程课程资源
     *  @param ids 待删除课程集合
     */
    public static void DeleteRemoteRes(final Context context, List<Integer> ids, final DeleteRemoteResHandler handler)
    {
        // There are no query parameters; the ids to delete travel only in the body.
        String url = String.format("%s/api/ResourceFollow/DeleteRemoteRes", Utils.getWebApiHost());
        
        Utils.ResponseHandler rh = new Utils.ResponseHandler()
        {
            @Override
            public void onFinish(int code, String data) 
            {
                InvokeResultOfInt32 ret = null;
                if(Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfInt32.class);
                handler.onFinish(ret);
            }
        };
        
        // Uses POST with the id list as body, while DeleteFrontClass uses the "delete" verb with a
        // query id.
        Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(ids), rh);
    }
    
    /**
     * Gets the outcome of the online-state change, or null on a rejected code.
     */
    public interface UpdateClassOnlineHandler
    {
        public void onFinish(InvokeResultOfBoolean result);
    }
    
    /**
     *  修改课程在线状态
     *  @param classId 课程ID
     *  @param userId 用户ID
     *  @param state 在线状态
     */
    public static void UpdateClassOnline(final Context context, Integer classId, Integer userId, Integer state, final UpdateClassOnlineHandler handler)
    {
        // Three values fill cid, uid and state; classId 8, userId 42 and state 1 give
        // "?cid=8&uid=42&state=1".
        String url = String.format("%s/api/ResourceFollow/UpdateClassOnline?cid=%s&uid=%s&state=%s", Utils.getWebApiHost(),
            classId != null ? classId.toString() : "", userId != null ? userId.toString() : "", state != null ? state.toString() : "");
        
        Utils.ResponseHandler rh = new Utils.ResponseHandler()
        {
            @Override
            public void onFinish(int code, String data) 
            {
                InvokeResultOfBoolean ret = null;
                if(Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfBoolean.class);
                handler.onFinish(ret);
            }
        };
        
        // POST with a null body, because the state is carried as a plain Integer in the query.
        Utils.DoReqeust(context, "post", url, null, rh);
    }
    
    /**
     * Gets the outcome of the body-based online-state change, or null on a rejected code.
     */
    public interface UpdateClassOnlineFromBodyHandler
    {
        public void onFinish(InvokeResultOfBoolean result);
    }
    
    /**
     *  修改课程在线状态
     *  @param classId 课程ID
     *  @param userId 用户ID
     *  @param classOnline 在线信息
     */
    public static void UpdateClassOnlineFromBody(final Context context, Integer classId, Integer userId, ClassOnlineItem classOnline, final UpdateClassOnlineFromBodyHandler handler)
    {
        // Takes cid and uid as UpdateClassOnline does, but puts no state in the query; the online
        // details come from the ClassOnlineItem body.
        String url = String.format("%s/api/ResourceFollow/UpdateClassOnlineFromBody?cid=%s&uid=%s", Utils.getWebApiHost(),
            classId != null ? classId.toString() : "", userId != null ? userId.toString() : "");
        
        Utils.ResponseHandler rh = new Utils.ResponseHandler()
        {
            @Override
            public void onFinish(int code, String data) 
            {
                InvokeResultOfBoolean ret = null;
                if(Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfBoolean.class);
                handler.onFinish(ret);
            }
        };
        
        // The ClassOnlineItem string form is the body, which is the difference from
        // UpdateClassOnline.
        Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(classOnline), rh);
    }
    
    /**
     * Gets one page of ClassOnlineInfo records, or null on a rejected code.
     */
    public interface LoadClassOnlineListHandler
    {
        public void onFinish(InvokeResultOfPagedListOfClassOnlineInfo result);
    }
    
    /**
     *  加载课程上下线记录列表
     *  @param pageIndex 当前页
     *  @param pageSize 页大小
     *  @param param 查询参数
     */
    public static void LoadClassOnlineList(final Context context, Integer pageIndex, Integer pageSize, ClassOnlineParam param, final LoadClassOnlineListHandler handler)
    {
        // Same pi and ps paging; page 2 and size 50 give "?pi=2&ps=50".
        String url = String.format("%s/api/ResourceFollow/LoadClassOnlineList?pi=%s&ps=%s", Utils.getWebApiHost(),
            pageIndex != null ? pageIndex.toString() : "", pageSize != null ? pageSize.toString() : "");
        
        Utils.ResponseHandler rh = new Utils.ResponseHandler()
        {
            @Override
            public void onFinish(int code, String data) 
            {
                InvokeResultOfPagedListOfClassOnlineInfo ret = null;
                if(Utils.CheckCode(code))
                    ret = Utils.GetObject(code, data, InvokeResultOfPagedListOfClassOnlineInfo.class);
                handler.onFinish(ret);
            }
        };
        
        // The ClassOnlineParam is the body, so filtering is separate from the paging in the URL.
        Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(param), rh);
    }    
}
