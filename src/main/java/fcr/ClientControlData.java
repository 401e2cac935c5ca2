/*
 * Wraps three ClientControlData endpoints as static asynchronous calls using the same flow as
 * ClassRecord. Each builds the URL from Utils.getWebApiHost() and posts through Utils.DoReqeust.
 * The reply is parsed with Utils.GetObject only when Utils.CheckCode accepts the result code. The
 * caller's handler receives the parsed result, or null on a rejected code.
 */
package fcr;

import android.content.Context;

public class ClientControlData {

	public interface ModifyHandler {
		void onFinish(InvokeResultOfBoolean data);
	}

	/**
	 * The ClientControlDataItem is serialized as the JSON body; the URL carries no query
	 * parameters. The reply is read as InvokeResultOfBoolean.
	 */
	public static void Modify(Context context, ClientControlDataItem data, final ModifyHandler handler) {
		String url = String.format("%s/api/ClientControlData/Modify", Utils.getWebApiHost());
		Utils.DoReqeust(context, "post", url, Utils.toStringNoThrow(data),
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int resultCode, String responseString) {
						InvokeResultOfBoolean d = null;
						if (Utils.CheckCode(resultCode)) {
							d = Utils.GetObject(resultCode, responseString, InvokeResultOfBoolean.class);
						}
						handler.onFinish(d);
					}
				});
	}

	public interface LoadDataHandler {
		void onFinish(InvokeResultOfClientControlDataInfo data);
	}

	/**
	 * code and type are both URL-encoded free text; a null value becomes an empty parameter rather
	 * than being omitted. With no body, the query string is the request's only input.
	 */
	public static void LoadData(Context context, String code, String type, final LoadDataHandler handler) {
		String url = String.format("%s/api/ClientControlData/LoadData?code=%s&type=%s", Utils.getWebApiHost()
				, code != null ? Utils.URLEncoder2(code.toString()) : ""
				, type != null ? Utils.URLEncoder2(type.toString()) : "");
		Utils.DoReqeust(context, "post", url, null,
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int resultCode, String responseString) {
						InvokeResultOfClientControlDataInfo d = null;
						if (Utils.CheckCode(resultCode)) {
							d = Utils.GetObject(resultCode, responseString, InvokeResultOfClientControlDataInfo.class);
						}
						handler.onFinish(d);
					}
				});
	}

	public interface LoadDataListHandler {
		void onFinish(InvokeResultOfIListOfClientControlAllDataInfo data);
	}

	/**
	 * Takes no arguments and sends a null body, so every call asks for the same full list.
	 */
	public static void LoadDataList(Context context, final LoadDataListHandler handler) {
		String url = String.format("%s/api/ClientControlData/LoadDataList", Utils.getWebApiHost());
		Utils.DoReqeust(context, "post", url, null,
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int resultCode, String responseString) {
						InvokeResultOfIListOfClientControlAllDataInfo d = null;
						if (Utils.CheckCode(resultCode)) {
							d = Utils.GetObject(resultCode, responseString, InvokeResultOfIListOfClientControlAllDataInfo.class);
						}
						handler.onFinish(d);
					}
				});
	}

}
