/*
 * Requests one page of device records from the web API by POST. The paging values go in the query
 * string and the filter object goes in the body. The decoded paged result, or null, is passed to a
 * callback.
 */
package fcr;

import android.content.Context;

/**
* 设备管理
*/
public class DeviceManage  {

    //region LoadList
		public interface LoadListHandler{
			void onFinish(InvokeResultOfPagedListOfDeviceInfo result);
		}

    public static void LoadList(Context context, Integer pi, java.lang.Integer ps, DeviceParam param,final LoadListHandler handler){
        // For example, pi 1 and ps 20 give ?pi=1&ps=20, and a null value leaves its parameter
        // empty. The body is the text Utils.toStringNoThrow makes from param.
        Utils.DoReqeust(context, "post", String.format("%s/api/DeviceManage/LoadList?pi=%s&ps=%s",Utils.getWebApiHost(),(pi!=null)?pi.toString():"",(ps!=null)?ps.toString():""),Utils.toStringNoThrow(param), new Utils.ResponseHandler(){
            @Override
            public void onFinish(int code, String message){
                InvokeResultOfPagedListOfDeviceInfo reuslt=null;
                if(Utils.CheckCode(code))
                {
                    reuslt=Utils.GetObject(code, message,InvokeResultOfPagedListOfDeviceInfo.class);
                }
                // The handler receives null when Utils.CheckCode rejects the status code.
                handler.onFinish(reuslt);
            }
        });
    }

    //endregion
}
