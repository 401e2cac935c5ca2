/*
 * A single static wrapper that POSTs to "/api/Function/LoadListByUser" with no body and the uid
 * argument in the query as "userId". The response passes through Utils.CheckCode and
 * Utils.GetObject, and the handler gets null when the code is rejected.
 */
package fcr;

import android.content.Context;

public class Function
{
    public interface LoadListByUserHandler
    {
        public void onFinish(InvokeResultOfIListOfUserFunctionInfo result);
    }

    /**
     * A null uid gives an empty value ("?userId="), while uid 42 gives "?userId=42".
     */
    public static void LoadListByUser(Context context,Integer uid,final LoadListByUserHandler handler)
    {
        Utils.DoReqeust(
            context,
            "post",
            String.format("%s/api/Function/LoadListByUser?userId=%s", Utils.getWebApiHost(),(uid!=null?uid.toString():"")),
            null,
            new Utils.ResponseHandler()
            {
                @Override
                public void onFinish(int code, String responseString)
                {
                    InvokeResultOfIListOfUserFunctionInfo result = null;
                    if (Utils.CheckCode(code))
                    {
                        result = Utils.<InvokeResultOfIListOfUserFunctionInfo>GetObject(
                            code,
                            responseString,
                            InvokeResultOfIListOfUserFunctionInfo.class
                        );
                    }
                    handler.onFinish(result);
                }
            }
        );
    }


}
