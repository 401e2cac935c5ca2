/*
 * Sends a class behavior record to the web API in a POST request and passes the decoded boolean
 * result back through a callback.
 */
package fcr;

import android.content.Context;

public class Collection  {

    //region AddClassBehavior
		public interface AddClassBehaviorHandler{
			void onFinish(InvokeResultOfBoolean result);
		}

    public static void AddClassBehavior(Context context, ClassBehaviorItem request,final AddClassBehaviorHandler handler){
        Utils.DoReqeust(context, "post", String.format("%s/api/Collection/AddClassBehavior",Utils.getWebApiHost()),Utils.toStringNoThrow(request), new Utils.ResponseHandler(){
            @Override
            public void onFinish(int code, String message){
                InvokeResultOfBoolean reuslt=null;
                if(Utils.CheckCode(code))
                {
                    // This runs only when Utils.CheckCode accepts the status code.
                    reuslt=Utils.GetObject(code, message,InvokeResultOfBoolean.class);
                }
                // The handler receives null when the status check fails, so callers must test for
                // null before reading the result.
                handler.onFinish(reuslt);
            }
        });
    }

    //endregion
}
