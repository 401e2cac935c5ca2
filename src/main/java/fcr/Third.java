/*
 * Wraps the web API call that syncs a page of class resources. It builds the query URL from the
 * host and the time and paging values, posts the serialized filter as the body, and passes the
 * parsed paged result to the caller's handler.
 */
package fcr;

import android.content.Context;

//第三方方法
public class Third
{

    //同步班级资源列表
    public interface SyncClassResourceListHandler
    {
        void onFinish(InvokeResultOfPagedListOfThirdResourceInfo result);
    }

    //同步班级资源列表
    public static void SyncClassResourceList(Context __context, String startTime, String endTime, Integer pageindex, Integer pageSize, ThirdResourceParam param, final SyncClassResourceListHandler __handler)
    {
        // Any null argument becomes an empty query value, so pageindex null with pageSize 20 gives
        // pageindex=&pageSize=20; the time strings pass through Utils.URLEncoder2, while the
        // integers go in as plain digits.
        String url = String.format("%s/api/Third/SyncClassResourceList?startTime=%s&endTime=%s&pageindex=%s&pageSize=%s", Utils.getWebApiHost()
            , startTime != null ? Utils.URLEncoder2(startTime.toString()) : ""
            , endTime != null ? Utils.URLEncoder2(endTime.toString()) : ""
            , pageindex != null ? pageindex.toString() : ""
            , pageSize != null ? pageSize.toString() : ""
        );
        // The ThirdResourceParam filter is serialized by Utils.toStringNoThrow and sent as the
        // POST body; the reply arrives later through the ResponseHandler.
        Utils.DoReqeust(__context, "post", url, Utils.toStringNoThrow(param), new Utils.ResponseHandler() {
            @Override
            public void onFinish(int __code, String __data) {
                // When Utils.CheckCode rejects the status code, the handler gets null instead of a
                // parsed result, so it must test for null.
                InvokeResultOfPagedListOfThirdResourceInfo result = Utils.CheckCode(__code) ? Utils.GetObject(__code, __data, InvokeResultOfPagedListOfThirdResourceInfo.class) : null;
                __handler.onFinish(result);
            }
        });
    }
}
