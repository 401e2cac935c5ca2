/*
 * Asks the web API by GET for the study grade and subject list that matches a user and an
 * identity. The decoded list result, or null, is handed to a callback.
 */
package fcr;

import android.content.Context;

public class Config  {

    //region LoadStudyGradeSubjectList
		public interface LoadStudyGradeSubjectListHandler{
			void onFinish(InvokeResultOfIListOfCacheStudyGradeSubjectInfo result);
		}

    public static void LoadStudyGradeSubjectList(Context context, java.lang.Integer userId, java.lang.Integer identity,final LoadStudyGradeSubjectListHandler handler){
        // Null arguments become empty query values. For example, userId 5 with identity null gives
        // ...?userId=5&identity= at the end of the URL. No body is sent, so the last argument is
        // null.
        Utils.DoReqeust(context, "get", String.format("%s/api/Config/LoadStudyGradeSubjectList?userId=%s&identity=%s",Utils.getWebApiHost(),(userId!=null)?userId.toString():"",(identity!=null)?identity.toString():""),null, new Utils.ResponseHandler(){
            @Override
            public void onFinish(int code, String message){
                InvokeResultOfIListOfCacheStudyGradeSubjectInfo reuslt=null;
                if(Utils.CheckCode(code))
                {
                    reuslt=Utils.GetObject(code, message,InvokeResultOfIListOfCacheStudyGradeSubjectInfo.class);
                }
                // Receives null when Utils.CheckCode rejects the status code, and the decoded list
                // result otherwise.
                handler.onFinish(reuslt);
            }
        });
    }

    //endregion
}
