/*
 * Fetches software information by code from the Web API with a GET and hands the parsed result, or
 * null when the status code is rejected, to the caller's handler.
 */
package fcr;

//软件信息
public class Software {
    public interface GetByCodeHandler {
        public void onFinish(InvokeResultOfSoftwareInfo result);
    };

    //根据代码获取软件信息
    public static void GetByCode(android.content.Context context, String softwareCode, final GetByCodeHandler handler) {
        // The code is run through Utils.URLEncoder2 before it goes into the query; a null code
        // sends an empty code= value, and no body is sent.
        Utils.DoReqeust(context, "get", String.format("%s/api/Software/GetByCode?code=%s", Utils.getWebApiHost(), softwareCode != null ? Utils.URLEncoder2(softwareCode.toString()) : ""), null, new Utils.ResponseHandler(){

            @Override
            public void onFinish(int code, String text) {
                // ret remains null unless Utils.CheckCode accepts the status, and the handler is
                // called in both cases.
                InvokeResultOfSoftwareInfo ret = null;
                if(Utils.CheckCode(code)) {
                    ret = Utils.GetObject(code, text, InvokeResultOfSoftwareInfo.class);
                }
                handler.onFinish(ret);
            }
        });
    }
}
