/*
 * Wraps the ProvideData web API calls as static methods. Each one builds a URL on
 * Utils.getWebApiHost, sends it through Utils.DoReqeust with an optional JSON body from
 * Utils.toStringNoThrow, and reports back through its own handler interface. Every response
 * callback first passes the status code to Utils.CheckCode; only if that succeeds is the body
 * parsed into the call's InvokeResult type by Utils.GetObject, otherwise the handler gets null. A
 * null Integer argument becomes an empty query value, so the parameter name is still sent. The
 * methods share no state and need no call order.
 */
package fcr;

public class ProvideData {

	/**
	 * pi and ps go into the query while param is sent as the JSON body; for example pi=2 and
	 * ps=null yield ...LoadList?pi=2&ps= with an empty ps value.
	 */
	static public void LoadList(android.content.Context context, java.lang.Integer pi, java.lang.Integer ps, ProvideDataParam param, LoadListHandler handler) {
		Utils.DoReqeust(context, "post",
				String.format(
						"%s/api/ProvideData/LoadList?pi=%s&ps=%s",
						Utils.getWebApiHost(), pi != null ? pi.toString() : "", ps != null ? ps.toString() : ""),
				Utils.toStringNoThrow(param), new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						// A failed CheckCode skips parsing entirely, so callers must treat a null
						// result as the error case.
						InvokeResultOfPagedListOfProvideDataInfo obj = Utils.CheckCode(code) ? Utils.GetObject(code, body,
								InvokeResultOfPagedListOfProvideDataInfo.class) : null;
						handler.onFinish(obj);
					}
				});
	}

	public interface LoadListHandler {
		/**
		 * Implemented by callers; result is null whenever CheckCode rejects the status code.
		 */
		void onFinish(InvokeResultOfPagedListOfProvideDataInfo result);
	}

	/**
	 * Creates an item: the URL carries no query, and all input travels in the JSON body.
	 */
	static public void Add(android.content.Context context, ProvideDataItem item, AddHandler handler) {
		Utils.DoReqeust(context, "post", String.format("%s/api/ProvideData/Add", Utils.getWebApiHost()),
				Utils.toStringNoThrow(item), new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						InvokeResultOfInt32 obj = Utils.CheckCode(code) ? Utils.GetObject(code, body,
								InvokeResultOfInt32.class) : null;
						handler.onFinish(obj);
					}
				});
	}

	public interface AddHandler {
		void onFinish(InvokeResultOfInt32 result);
	}

	/**
	 * Like Add, but the target id goes in the query string; a null id sends id= with nothing after
	 * it.
	 */
	static public void Update(android.content.Context context, java.lang.Integer id, ProvideDataItem item, UpdateHandler handler) {
		Utils.DoReqeust(context, "post",
				String.format("%s/api/ProvideData/Update?id=%s", Utils.getWebApiHost(), id != null ? id.toString() : ""),
				Utils.toStringNoThrow(item), new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						InvokeResultOfInt32 obj = Utils.CheckCode(code) ? Utils.GetObject(code, body,
								InvokeResultOfInt32.class) : null;
						handler.onFinish(obj);
					}
				});
	}

	public interface UpdateHandler {
		void onFinish(InvokeResultOfInt32 result);
	}

	/**
	 * provideId, pi and ps fill the placeholders in order; provideId=7, pi=1, ps=10 gives
	 * ...DataLoadList?provideId=7&pi=1&ps=10, with param as the JSON body.
	 */
	static public void DataLoadList(android.content.Context context, java.lang.Integer provideId, java.lang.Integer pi,
			java.lang.Integer ps, DataSubscriptionParam param, DataLoadListHandler handler) {
		Utils.DoReqeust(
				context,
				"post",
				String.format("%s/api/ProvideData/DataLoadList?provideId=%s&pi=%s&ps=%s", Utils.getWebApiHost(), provideId != null ? provideId
						.toString() : "", pi != null ? pi.toString() : "", ps != null ? ps.toString() : ""),
				Utils.toStringNoThrow(param), new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						InvokeResultOfPagedListOfDataSubscriptionInfo obj = Utils.CheckCode(code) ? Utils
								.GetObject(code, body, InvokeResultOfPagedListOfDataSubscriptionInfo.class) : null;
						handler.onFinish(obj);
					}
				});
	}

	public interface DataLoadListHandler {
		void onFinish(InvokeResultOfPagedListOfDataSubscriptionInfo result);
	}

	static public void DataAdd(android.content.Context context, DataSubscriptionItem item, DataAddHandler handler) {
		Utils.DoReqeust(context, "post",
				String.format("%s/api/ProvideData/DataAdd", Utils.getWebApiHost()), Utils.toStringNoThrow(item),
				new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						InvokeResultOfInt32 obj = Utils.CheckCode(code) ? Utils.GetObject(code, body,
								InvokeResultOfInt32.class) : null;
						handler.onFinish(obj);
					}
				});
	}

	public interface DataAddHandler {
		void onFinish(InvokeResultOfInt32 result);
	}

	/**
	 * Same shape as Update, but sends a DataSubscriptionItem to the DataUpdate endpoint.
	 */
	static public void DataUpdate(android.content.Context context, java.lang.Integer id, DataSubscriptionItem item,
			DataUpdateHandler handler) {
		Utils.DoReqeust(context, "post", String.format("%s/api/ProvideData/DataUpdate?id=%s", Utils.getWebApiHost(),
				id != null ? id.toString() : ""), Utils.toStringNoThrow(item), new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, java.lang.String body) {
				InvokeResultOfInt32 obj = Utils.CheckCode(code) ? Utils.GetObject(code, body,
						InvokeResultOfInt32.class) : null;
				handler.onFinish(obj);
			}
		});
	}

	public interface DataUpdateHandler {
		void onFinish(InvokeResultOfInt32 result);
	}

	/**
	 * Uses GET with a null body, so only the id query value reaches the server.
	 */
	static public void GetById(android.content.Context context, java.lang.Integer id, GetByIdHandler handler) {
		Utils.DoReqeust(context, "get",
				String.format("%s/api/ProvideData/GetById?id=%s", Utils.getWebApiHost(), id != null ? id.toString()
						: ""), null, new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						InvokeResultOfProvideDataInfo obj = Utils.CheckCode(code) ? Utils.GetObject(code, body,
								InvokeResultOfProvideDataInfo.class) : null;
						handler.onFinish(obj);
					}
				});
	}

	public interface GetByIdHandler {
		void onFinish(InvokeResultOfProvideDataInfo result);
	}

	/**
	 * Sends POST with no body, and the provideId argument is placed under the query name id.
	 */
	static public void DataGetById(android.content.Context context, java.lang.Integer provideId, DataGetByIdHandler handler) {
		Utils.DoReqeust(context, "post", String.format("%s/api/ProvideData/DataGetById?id=%s", Utils.getWebApiHost(),
				provideId != null ? provideId.toString() : ""), null, new Utils.ResponseHandler() {
			@Override
			public void onFinish(int code, java.lang.String body) {
				InvokeResultOfDataSubscriptionInfo obj = Utils.CheckCode(code) ? Utils.GetObject(code, body,
						InvokeResultOfDataSubscriptionInfo.class) : null;
				handler.onFinish(obj);
			}
		});
	}

	public interface DataGetByIdHandler {
		void onFinish(InvokeResultOfDataSubscriptionInfo result);
	}

	/**
	 * Uses the delete method with no body; the result type matches Add and Update.
	 */
	static public void Delete(android.content.Context context, java.lang.Integer id, DeleteHandler handler) {
		Utils.DoReqeust(context, "delete",
				String.format("%s/api/ProvideData/Delete?id=%s", Utils.getWebApiHost(), id != null ? id.toString() : ""),
				null, new Utils.ResponseHandler() {
					@Override
					public void onFinish(int code, java.lang.String body) {
						InvokeResultOfInt32 obj = Utils.CheckCode(code) ? Utils.GetObject(code, body,
								InvokeResultOfInt32.class) : null;
						handler.onFinish(obj);
					}
				});
	}

	public interface DeleteHandler {
		void onFinish(InvokeResultOfInt32 result);
	}
}
