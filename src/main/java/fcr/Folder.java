/*
 * Static wrappers over three "/api/Folder/..." calls made through Utils.DoReqeust. Create POSTs a
 * FolderItem body, while ReName uses PUT and LoadListByUser uses GET, both with their arguments
 * only in the query string. Each response goes through Utils.CheckCode and, if accepted, through
 * Utils.GetObject into the callback's result type; otherwise the callback receives null.
 */
package fcr;

import android.content.Context;

import java.util.UUID;

public class Folder
{
    public interface CreateHandler
    {
        public void onFinish(InvokeResultOfGuid result);
    }

    /**
     * Utils.toStringNoThrow turns the FolderItem into the body, and the response is parsed as an
     * InvokeResultOfGuid.
     */
    public static void Create(Context context,FolderItem folder,final CreateHandler handler)
    {
        Utils.DoReqeust(
            context,
            "post",
            String.format("%s/api/Folder/Create", Utils.getWebApiHost()),
            Utils.toStringNoThrow(folder),
            new Utils.ResponseHandler()
            {
                @Override
                public void onFinish(int code, String responseString)
                {
                    InvokeResultOfGuid result = null;
                    if (Utils.CheckCode(code))
                    {
                        result = Utils.<InvokeResultOfGuid>GetObject(
                            code,
                            responseString,
                            InvokeResultOfGuid.class
                        );
                    }
                    handler.onFinish(result);
                }
            }
        );
    }


    public interface ReNameHandler
    {
        public void onFinish(InvokeResultOfBoolean result);
    }

    /**
     * The userId argument is sent under the query name "uid". Only newName, a String, goes through
     * Utils.URLEncoder2, while the Integer and UUID values are inserted with toString. A null
     * argument becomes an empty value, e.g. "newName=".
     */
    public static void ReName(Context context,Integer userId,UUID folderGuid,String newName,final ReNameHandler handler)
    {
        Utils.DoReqeust(
            context,
            "put",
            String.format("%s/api/Folder/ReName?uid=%s&folderGuid=%s&newName=%s", Utils.getWebApiHost(),(userId!=null?userId.toString():""),(folderGuid!=null?folderGuid.toString():""),(newName!=null?Utils.URLEncoder2(newName.toString()):"")),
            null,
            new Utils.ResponseHandler()
            {
                @Override
                public void onFinish(int code, String responseString)
                {
                    InvokeResultOfBoolean result = null;
                    if (Utils.CheckCode(code))
                    {
                        result = Utils.<InvokeResultOfBoolean>GetObject(
                            code,
                            responseString,
                            InvokeResultOfBoolean.class
                        );
                    }
                    handler.onFinish(result);
                }
            }
        );
    }


    public interface LoadListByUserHandler
    {
        public void onFinish(InvokeResultOfSyncPagedListOfSyncFolderInfo result);
    }

    /**
     * userId goes out as "uid", and pageIndex and pageSize as "pi" and "ps". The String times pass
     * through Utils.URLEncoder2. For example, userId 7, pageIndex 1 and pageSize 20 give
     * "uid=7&...&pi=1&ps=20".
     */
    public static void LoadListByUser(Context context,Integer userId,String beginTime,String endTime,Integer pageIndex,Integer pageSize,final LoadListByUserHandler handler)
    {
        Utils.DoReqeust(
            context,
            "get",
            String.format("%s/api/Folder/LoadListByUser?uid=%s&beginTime=%s&endTime=%s&pi=%s&ps=%s", Utils.getWebApiHost(),(userId!=null?userId.toString():""),(beginTime!=null?Utils.URLEncoder2(beginTime.toString()):""),(endTime!=null?Utils.URLEncoder2(endTime.toString()):""),(pageIndex!=null?pageIndex.toString():""),(pageSize!=null?pageSize.toString():"")),
            null,
            new Utils.ResponseHandler()
            {
                @Override
                public void onFinish(int code, String responseString)
                {
                    InvokeResultOfSyncPagedListOfSyncFolderInfo result = null;
                    if (Utils.CheckCode(code))
                    {
                        result = Utils.<InvokeResultOfSyncPagedListOfSyncFolderInfo>GetObject(
                            code,
                            responseString,
                            InvokeResultOfSyncPagedListOfSyncFolderInfo.class
                        );
                    }
                    handler.onFinish(result);
                }
            }
        );
    }


}
