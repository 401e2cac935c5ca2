/*
 * Static wrappers over five "/api/File/..." web API calls, each made through Utils.DoReqeust with
 * the host from Utils.getWebApiHost(). Upload, Download and LoadDataList POST a body made by
 * Utils.toStringNoThrow, while UpdateFileRanges (PUT) and LoadListBySchool (GET) send no body and
 * put their arguments in the query string. Every call finishes in an anonymous
 * Utils.ResponseHandler that passes the code to Utils.CheckCode. Only when that check passes is
 * the response text parsed with Utils.GetObject into the callback's result type; otherwise the
 * caller's handler receives null.
 */
package fcr;

import android.content.Context;

import java.util.List;
import java.util.UUID;

public class File
{
    /**
     * Callback for Upload. Its result argument is null when Utils.CheckCode rejects the response
     * code, so implementations must check for null before using it.
     */
    public interface UploadHandler
    {
        public void onFinish(InvokeResultOfString result);
    }

    /**
     * Utils.toStringNoThrow turns the files list into the request body. The handler is final
     * because the anonymous response handler captures it.
     */
    public static void Upload(Context context,List<UploadFileItem> files,final UploadHandler handler)
    {
        Utils.DoReqeust(
            context,
            "post",
            String.format("%s/api/File/Upload", Utils.getWebApiHost()),
            Utils.toStringNoThrow(files),
            new Utils.ResponseHandler()
            {
                @Override
                public void onFinish(int code, String responseString)
                {
                    // The result stays null unless the code check passes, so the handler is still
                    // called, with null, when Utils.CheckCode rejects the code.
                    InvokeResultOfString result = null;
                    if (Utils.CheckCode(code))
                    {
                        result = Utils.<InvokeResultOfString>GetObject(
                            code,
                            responseString,
                            InvokeResultOfString.class
                        );
                    }
                    // This call sits on both branches, so each onFinish from DoReqeust reaches the
                    // caller exactly once, with either the parsed object or null.
                    handler.onFinish(result);
                }
            }
        );
    }


    public interface DownloadHandler
    {
        public void onFinish(InvokeResultOfString result);
    }

    /**
     * Same flow as Upload, except that the body is the list of guids.
     */
    public static void Download(Context context,List<UUID> guids,final DownloadHandler handler)
    {
        Utils.DoReqeust(
            context,
            "post",
            String.format("%s/api/File/Download", Utils.getWebApiHost()),
            Utils.toStringNoThrow(guids),
            new Utils.ResponseHandler()
            {
                @Override
                public void onFinish(int code, String responseString)
                {
                    InvokeResultOfString result = null;
                    if (Utils.CheckCode(code))
                    {
                        result = Utils.<InvokeResultOfString>GetObject(
                            code,
                            responseString,
                            InvokeResultOfString.class
                        );
                    }
                    handler.onFinish(result);
                }
            }
        );
    }


    public interface UpdateFileRangesHandler
    {
        public void onFinish(InvokeResultOfString result);
    }

    /**
     * PUT with no body, where each argument becomes a query value and a null argument becomes an
     * empty value. For example, guid null and ranges 3 give "?guid=&ranges=3". UUID and Integer
     * text is inserted via toString with no further processing.
     */
    public static void UpdateFileRanges(Context context,UUID guid,Integer ranges,final UpdateFileRangesHandler handler)
    {
        Utils.DoReqeust(
            context,
            "put",
            String.format("%s/api/File/UpdateFileRanges?guid=%s&ranges=%s", Utils.getWebApiHost(),(guid!=null?guid.toString():""),(ranges!=null?ranges.toString():"")),
            null,
            new Utils.ResponseHandler()
            {
                @Override
                public void onFinish(int code, String responseString)
                {
                    InvokeResultOfString result = null;
                    if (Utils.CheckCode(code))
                    {
                        result = Utils.<InvokeResultOfString>GetObject(
                            code,
                            responseString,
                            InvokeResultOfString.class
                        );
                    }
                    handler.onFinish(result);
                }
            }
        );
    }


    public interface LoadListBySchoolHandler
    {
        public void onFinish(InvokeResultOfString result);
    }

    /**
     * GET whose three query values are built the same way. The Integers are written with toString,
     * so startTime 100 and endTime 200 give "&startTime=100&endTime=200", and a null gives an
     * empty value.
     */
    public static void LoadListBySchool(Context context,UUID schoolGuid,Integer startTime,Integer endTime,final LoadListBySchoolHandler handler)
    {
        Utils.DoReqeust(
            context,
            "get",
            String.format("%s/api/File/LoadListBySchool?schoolGuid=%s&startTime=%s&endTime=%s", Utils.getWebApiHost(),(schoolGuid!=null?schoolGuid.toString():""),(startTime!=null?startTime.toString():""),(endTime!=null?endTime.toString():"")),
            null,
            new Utils.ResponseHandler()
            {
                @Override
                public void onFinish(int code, String responseString)
                {
                    InvokeResultOfString result = null;
                    if (Utils.CheckCode(code))
                    {
                        result = Utils.<InvokeResultOfString>GetObject(
                            code,
                            responseString,
                            InvokeResultOfString.class
                        );
                    }
                    handler.onFinish(result);
                }
            }
        );
    }


    /**
     * Unlike the other four callbacks here, this one receives an InvokeResultOfIListOfFileInfo
     * rather than an InvokeResultOfString.
     */
    public interface LoadDataListHandler
    {
        public void onFinish(InvokeResultOfIListOfFileInfo result);
    }

    /**
     * POSTs the guid list as the body, like Download, but parses the response into
     * InvokeResultOfIListOfFileInfo.
     */
    public static void LoadDataList(Context context,List<UUID> guids,final LoadDataListHandler handler)
    {
        Utils.DoReqeust(
            context,
            "post",
            String.format("%s/api/File/LoadDataList", Utils.getWebApiHost()),
            Utils.toStringNoThrow(guids),
            new Utils.ResponseHandler()
            {
                @Override
                public void onFinish(int code, String responseString)
                {
                    InvokeResultOfIListOfFileInfo result = null;
                    if (Utils.CheckCode(code))
                    {
                        result = Utils.<InvokeResultOfIListOfFileInfo>GetObject(
                            code,
                            responseString,
                            InvokeResultOfIListOfFileInfo.class
                        );
                    }
                    handler.onFinish(result);
                }
            }
        );
    }


}
