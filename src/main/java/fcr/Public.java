/*
 * Exposes the Public web API calls as static methods that build a URL on Utils.getWebApiHost, send
 * it with Utils.DoReqeust and hand the outcome to a per-call handler. The two parameterless GET
 * calls return the body as a string through Utils.GetString, while the others parse it into an
 * InvokeResult type with Utils.GetObject. In every case a status code rejected by Utils.CheckCode
 * yields null for the handler.
 */
package fcr;

public class Public {

	/**
	 * GET with no query and no body; the handler receives the response text as a string, not a
	 * parsed object.
	 */
	static public void GetServerTime(android.content.Context context, GetServerTimeHandler handler) {
		Utils.DoReqeust(context, "get",
				String.format("%s/api/Public/GetServerTime", Utils.getWebApiHost()), null,
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						// CheckCode gates the call to GetString, so an unsuccessful status never
						// reaches GetString.
						String obj = Utils.CheckCode(code) ? Utils
								.GetString(code, body) : null;
						handler.onFinish(obj);
					}
				});
	}

	public interface GetServerTimeHandler {
		void onFinish(java.lang.String result);
	}

	static public void GetException(android.content.Context context, GetExceptionHandler handler) {
		Utils.DoReqeust(context, "get",
				String.format("%s/api/Public/GetException", Utils.getWebApiHost()), null,
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						String obj = Utils.CheckCode(code) ? Utils
								.GetString(code, body) : null;
						handler.onFinish(obj);
					}
				});
	}

	public interface GetExceptionHandler {
		void onFinish(java.lang.String result);
	}

	/**
	 * The item is serialised into the JSON body and the reply is parsed as
	 * InvokeResultOfSchoolServerConfigInfo.
	 */
	static public void UpdateServerConfig(android.content.Context context, SchoolServerConfigItem item, UpdateServerConfigHandler handler) {
		Utils.DoReqeust(context, "post",
				String.format("%s/api/Public/UpdateServerConfig", Utils.getWebApiHost()),
				Utils.toStringNoThrow(item), new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						InvokeResultOfSchoolServerConfigInfo obj = Utils.CheckCode(code) ? Utils
								.GetObject(code, body,
										InvokeResultOfSchoolServerConfigInfo.class)
								: null;
						handler.onFinish(obj);
					}
				});
	}

	public interface UpdateServerConfigHandler {
		void onFinish(InvokeResultOfSchoolServerConfigInfo result);
	}

	/**
	 * schoolGuid is written via UUID.toString, which gives hyphenated hex text; a null schoolGuid
	 * sends an empty value.
	 */
	static public void UpdateServer(android.content.Context context, java.util.UUID schoolGuid,
			SchoolServerItem item, UpdateServerHandler handler) {
		Utils.DoReqeust(
				context,
				"post",
				String.format("%s/api/Public/UpdateServer?schoolGuid=%s", Utils.getWebApiHost(), schoolGuid != null ? schoolGuid
						.toString() : ""), Utils.toStringNoThrow(item), new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						InvokeResultOfBoolean obj = Utils.CheckCode(code) ? Utils
								.GetObject(code, body,
										InvokeResultOfBoolean.class)
								: null;
						handler.onFinish(obj);
					}
				});
	}

	public interface UpdateServerHandler {
		void onFinish(InvokeResultOfBoolean result);
	}

	/**
	 * POST with a null body; both schoolGuid and type travel in the query, so type=2 yields
	 * ...&type=2 at the end.
	 */
	static public void LoadServerInfoList(android.content.Context context, java.util.UUID schoolGuid, java.lang.Integer type,
			LoadServerInfoListHandler handler) {
		Utils.DoReqeust(context, "post", String.format("%s/api/Public/LoadServerInfoList?schoolGuid=%s&type=%s",
				Utils.getWebApiHost(), schoolGuid != null ? schoolGuid.toString() : "", type != null ? type.toString()
						: ""), null, new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, java.lang.String body) {
				InvokeResultOfIListOfSchoolServerInfo obj = Utils
						.CheckCode(code) ? Utils.GetObject(code, body,
						InvokeResultOfIListOfSchoolServerInfo.class) : null;
				handler.onFinish(obj);
			}
		});
	}

	public interface LoadServerInfoListHandler {
		void onFinish(InvokeResultOfIListOfSchoolServerInfo result);
	}

}
