/*
 * Wraps three web API calls for a user's device of a given category: binding it by an address,
 * unbinding it, and fetching it. Each call builds its URL from Utils.getWebApiHost() with the
 * arguments in the query string and sends no body. On completion each call hands its own handler
 * the decoded result, or null when Utils.CheckCode rejects the status code.
 */
package fcr;

import android.content.Context;

/**
* 设备
*/
public class Device  {

    //region Bind
		public interface BindHandler{
			/**
			 * Receives null when the status check fails, and the decoded boolean result otherwise.
			 */
			void onFinish(InvokeResultOfBoolean result);
		}

    public static void Bind(Context context, Integer userId, java.lang.Integer category, String mac,final BindHandler handler){
        // Only mac is passed through Utils.URLEncoder2, because the integers format to plain
        // digits. The address travels under the query name key, not mac. For userId 7 and category
        // 1, the URL ends with ?userId=7&category=1&key= followed by the encoded address. A null
        // mac leaves key empty.
        Utils.DoReqeust(context, "post", String.format("%s/api/Device/Bind?userId=%s&category=%s&key=%s",Utils.getWebApiHost(),(userId!=null)?userId.toString():"",(category!=null)?category.toString():"",(mac!=null)?Utils.URLEncoder2(mac.toString()):""),null, new Utils.ResponseHandler(){
            @Override
            public void onFinish(int code, String message){
                InvokeResultOfBoolean reuslt=null;
                if(Utils.CheckCode(code))
                {
                    reuslt=Utils.GetObject(code, message,InvokeResultOfBoolean.class);
                }
                handler.onFinish(reuslt);
            }
        });
    }

    //endregion

    //region UnBind
		public interface UnBindHandler{
			void onFinish(InvokeResultOfBoolean result);
		}

    public static void UnBind(Context context, Integer userId, java.lang.Integer category,final UnBindHandler handler){
        // Builds the same query as Bind without an address. A null category sends category= with
        // an empty value.
        Utils.DoReqeust(context, "post", String.format("%s/api/Device/UnBind?userId=%s&category=%s",Utils.getWebApiHost(),(userId!=null)?userId.toString():"",(category!=null)?category.toString():""),null, new Utils.ResponseHandler(){
            @Override
            public void onFinish(int code, String message){
                InvokeResultOfBoolean reuslt=null;
                if(Utils.CheckCode(code))
                {
                    reuslt=Utils.GetObject(code, message,InvokeResultOfBoolean.class);
                }
                handler.onFinish(reuslt);
            }
        });
    }

    //endregion

    //region GetDevice
		public interface GetDeviceHandler{
			/**
			 * Gets a string result rather than a boolean; it is null when the status check fails.
			 */
			void onFinish(InvokeResultOfString result);
		}

    public static void GetDevice(Context context, Integer userId, java.lang.Integer category,final GetDeviceHandler handler){
        // Uses GET with the same userId and category query as UnBind.
        Utils.DoReqeust(context, "get", String.format("%s/api/Device/GetDevice?userId=%s&category=%s",Utils.getWebApiHost(),(userId!=null)?userId.toString():"",(category!=null)?category.toString():""),null, new Utils.ResponseHandler(){
            @Override
            public void onFinish(int code, String message){
                InvokeResultOfString reuslt=null;
                if(Utils.CheckCode(code))
                {
                    reuslt=Utils.GetObject(code, message,InvokeResultOfString.class);
                }
                // The handler receives null when Utils.CheckCode fails, so callers must check
                // before reading the string.
                handler.onFinish(reuslt);
            }
        });
    }

    //endregion
}
