/*
 * Wraps the package endpoints of the web API as static asynchronous calls. Each method builds a
 * URL from Utils.getWebApiHost() plus an endpoint path and query string, turns any request object
 * into a body string with Utils.toStringNoThrow, and hands both to Utils.DoReqeust with a
 * Utils.ResponseHandler. That response handler checks the status code with Utils.CheckCode and
 * parses the body into the matching InvokeResult type with Utils.GetObject only when the check
 * passes. It then forwards the outcome to the caller's handler interface. The class has no fields,
 * so calls share no state.
 */
package fcr;

import android.content.Context;

import java.util.List;
import java.util.UUID;

public class Package {

	public interface CreateHandler {
		public void onFinish(InvokeResultOfGuid result);
	}
	/**
	 * Sends packageItem as the POST body. The handler parameter is final so the anonymous response
	 * handler can capture it.
	 */
	public static void Create(Context context, PackageItem packageItem, final CreateHandler handler)
	{
		Utils.DoReqeust(
			context,
			"post",
			String.format("%s/api/Package/Create", Utils.getWebApiHost()),
			Utils.toStringNoThrow(packageItem),
			new  Utils.ResponseHandler () {
				@Override
				public void onFinish(int code, String response) {
					// A rejected status code skips parsing and passes null, so every handler must
					// accept a null result.
					InvokeResultOfGuid irog = (Utils.CheckCode(code)) ? Utils.GetObject(code, response, InvokeResultOfGuid.class):null;
					handler.onFinish(irog);
				}
			}
		);
	}

	public interface UpdateHandler {
		public void onFinish(InvokeResultOfGuid result);
	}
	/**
	 * A null uid still issues the request with an empty guid query value, as in
	 * .../api/Package/Update?guid= .
	 */
	public static void Update(Context context, UUID uid, PackageItem packageItem, final UpdateHandler handler)
	{
		Utils.DoReqeust(
			context,
			"post",
			String.format("%s/api/Package/Update?guid=%s", Utils.getWebApiHost(), (uid != null) ? uid.toString():""),
			Utils.toStringNoThrow(packageItem),
			new  Utils.ResponseHandler () {
				@Override
				public void onFinish(int code, String response) {
					InvokeResultOfGuid irog = (Utils.CheckCode(code)) ? Utils.GetObject(code, response, InvokeResultOfGuid.class):null;
					handler.onFinish(irog);
				}
			}
		);
	}

	public interface SyncListByUserHandler {
		public void onFinish(InvokeResultOfSyncPagedListOfSyncUserPackageInfo result);
	}
	/**
	 * Sent as GET with no body. pageIndex and pageSize go out as pi and ps in their decimal string
	 * form.
	 */
	public static void SyncListByUser(Context context, Integer userId, String beginTime, String endTime, Integer pageIndex, Integer pageSize, final SyncListByUserHandler handler)
	{
		// Every null argument becomes an empty query value. beginTime and endTime are
		// URL-encoded.
		Utils.DoReqeust(
			context,
			"get",
			String.format("%s/api/Package/SyncListByUser?uid=%s&beginTime=%s&endTime=%s&pi=%s&ps=%s", Utils.getWebApiHost(), (userId != null) ? userId.toString():"",(beginTime != null) ? Utils.URLEncoder2(beginTime.toString()):"",(endTime != null) ? Utils.URLEncoder2(endTime.toString()):"",(pageIndex != null) ? pageIndex.toString():"",(pageSize != null) ? pageSize.toString():""),
			null,
			new  Utils.ResponseHandler () {
				@Override
				public void onFinish(int code, String response) {
					InvokeResultOfSyncPagedListOfSyncUserPackageInfo irospluip = (Utils.CheckCode(code)) ? Utils.GetObject(code, response, InvokeResultOfSyncPagedListOfSyncUserPackageInfo.class):null;
					handler.onFinish(irospluip);
				}
			}
		);
	}

	public interface LoadDataListHandler {
		public void onFinish(InvokeResultOfIListOfSyncPackageInfo result);
	}
	/**
	 * The whole GUID list becomes the POST body. The parsed reply is an
	 * InvokeResultOfIListOfSyncPackageInfo.
	 */
	public static void LoadDataList(Context context, List<UUID> packageGuidList, final LoadDataListHandler handler)
	{
		Utils.DoReqeust(
			context,
			"post",
			String.format("%s/api/Package/LoadDataList", Utils.getWebApiHost()),
			Utils.toStringNoThrow(packageGuidList),
			new  Utils.ResponseHandler () {
				@Override
				public void onFinish(int code, String response) {
					InvokeResultOfIListOfSyncPackageInfo irolopli = (Utils.CheckCode(code)) ? Utils.GetObject(code, response, InvokeResultOfIListOfSyncPackageInfo.class):null;
					handler.onFinish(irolopli);
				}
			}
		);
	}

	public interface RemoveHandler {
		public void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * userId travels in the query string, while the IDs to remove go in the POST body.
	 */
	public static void Remove(Context context, Integer userId, List<UUID> packageIdList, final RemoveHandler handler)
	{
		Utils.DoReqeust(
			context,
			"post",
			String.format("%s/api/Package/Remove?uid=%s", Utils.getWebApiHost(), (userId != null) ? userId.toString():""),
			Utils.toStringNoThrow(packageIdList),
			new  Utils.ResponseHandler () {
				@Override
				public void onFinish(int code, String response) {
					InvokeResultOfBoolean irob = (Utils.CheckCode(code)) ? Utils.GetObject(code, response, InvokeResultOfBoolean.class):null;
					handler.onFinish(irob);
				}
			}
		);
	}

	public interface ReNameHandler {
		public void onFinish(InvokeResultOfBoolean result);
	}
	/**
	 * All three values go in the query string with no body. Only newName passes through
	 * Utils.URLEncoder2; the integer and UUID strings are inserted unencoded.
	 */
	public static void ReName(Context context, Integer userId, UUID packageGuid, String newName, final ReNameHandler handler)
	{
		Utils.DoReqeust(
			context,
			"post",
			String.format("%s/api/Package/ReName?uid=%s&guid=%s&newName=%s", Utils.getWebApiHost(), (userId != null) ? userId.toString():"",(packageGuid != null) ? packageGuid.toString():"",(newName != null) ? Utils.URLEncoder2(newName.toString()):""),
			null,
			new  Utils.ResponseHandler () {
				@Override
				public void onFinish(int code, String response) {
					InvokeResultOfBoolean irob = (Utils.CheckCode(code)) ? Utils.GetObject(code, response, InvokeResultOfBoolean.class):null;
					handler.onFinish(irob);
				}
			}
		);
	}
}
