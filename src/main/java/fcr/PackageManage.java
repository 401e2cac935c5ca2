/*
 * Wraps the package-management web API as static calls. Each call hands one request to
 * Utils.DoReqeust and reports back through the single-method callback interface declared just
 * above it. Every URL is Utils.getWebApiHost() plus a fixed path, and any null argument becomes an
 * empty query value. The body is either an object passed through Utils.toStringNoThrow or null. In
 * each response handler Utils.CheckCode gates the status, Utils.GetObject maps the body into the
 * call's result type, and null is passed on when the check fails; no state is kept, so calls may
 * be made in any order.
 */
package fcr;

import android.content.Context;

import java.util.List;
import java.util.UUID;

//pck管理接口
public class PackageManage {

    /**
     * The result arrives as null whenever Utils.CheckCode rejects the response code, so an
     * implementation has to test for null before reading it.
     */
    public static interface EditChapterTreeListHandler{
        void onFinish(InvokeResultOfBoolean result);
    }
    //修改归类
    public static void EditChapterTreeList(Context context,PackageResourceChapterItem list, final EditChapterTreeListHandler handler){
        // The chapter item becomes the request body through Utils.toStringNoThrow, and the URL
        // carries no query string at all, so everything the server gets comes from that one
        // object.
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/EditChapterTreeList",Utils.getWebApiHost()),
                Utils.toStringNoThrow(list),
                new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        // The body is parsed only after the status passes CheckCode; on a rejected
                        // status responseData is not read and null goes to the caller.
                        InvokeResultOfBoolean ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfBoolean.class) : null;
                        // handler is dereferenced without a check, so a null handler passed to
                        // EditChapterTreeList throws here when the response comes back, not at
                        // call time.
                        handler.onFinish(ret);
                    }
                }
        );
    }

    public static interface GetPackageChapterListHandler{
        void onFinish(InvokeResultOfIListOfPackageChapterItem item);
    }
    //获取归类显示的数据
    public static void GetPackageChapterList(Context context,UUID pkgGuid, final GetPackageChapterListHandler handler){
        // A GET with no body. The query key here is packageGuid, whereas most other calls use
        // guid; a null pkgGuid still sends the key with an empty value, as in
        // ...GetPackageChapterList?packageGuid=
        Utils.DoReqeust(context,
                "get",
                String.format("%s/api/PackageManage/GetPackageChapterList?packageGuid=%s",Utils.getWebApiHost(), pkgGuid==null ? "" : pkgGuid.toString()),
                null,
                new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfIListOfPackageChapterItem ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfIListOfPackageChapterItem.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    public static interface VerifyHandler{
        void onFinish(InvokeResultOfBoolean result);
    }
    //检测包状态
    public static void Verify(Context context,UUID guid, final VerifyHandler handler){
        // A post with no body, so the guid in the query is the only input; null gives
        // ...Verify?guid= with nothing after the equals sign.
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/Verify?guid=%s",Utils.getWebApiHost(), (guid==null?"":guid.toString())),
                null,
                new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfBoolean ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfBoolean.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    /**
     * Receives the paged package list, or null if the status check failed.
     */
    public static interface LoadListHandler{
        void onFinish(InvokeResultOfPagedListOfPackageInfo info);
    }
    //获取列表
    public static void LoadList(Context context,Integer pageIndex,Integer pageSize, PackageParam parameter,final LoadListHandler handler){
        // Paging goes in the query as pi and ps, and the filter object goes in the body. For
        // example, pageIndex 2 and pageSize 20 give ...LoadList?pi=2&ps=20, while pageIndex null
        // with pageSize 20 gives ...LoadList?pi=&ps=20, because each null is mapped to an empty
        // string separately.
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/LoadList?pi=%s&ps=%s",Utils.getWebApiHost(), (pageIndex==null?"":pageIndex.toString()), (pageSize==null?"":pageSize.toString())),
                Utils.toStringNoThrow(parameter),
                new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfPagedListOfPackageInfo ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfPagedListOfPackageInfo.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    public static interface LoadListByLocalHandler{
        void onFinish(InvokeResultOfIListOfPackageInfo info);
    }
    //获取列表
    public static void LoadListByLocal(Context context, List<UUID> list, final LoadListByLocalHandler handler){
        // The UUID list itself is the whole request body. Nothing here checks for a null or empty
        // list before sending, so whatever Utils.toStringNoThrow produces for either case is
        // posted as is.
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/LoadListByLocal",Utils.getWebApiHost()),
                Utils.toStringNoThrow(list),
                new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfIListOfPackageInfo ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfIListOfPackageInfo.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    public static interface AddResourcesHandler{
        void onFinish(InvokeResultOfBoolean info);
    }
    //在站点的包中添加一些资源
    public static void AddResources(Context context,UUID pkgGuid, List<PackageResourceItem> items, final AddResourcesHandler handler){
        // Uses both channels at once: the target package guid goes in the query string and the
        // resource items go in the body, so a null pkgGuid still posts the items, with guid left
        // empty.
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/AddResources?guid=%s",Utils.getWebApiHost(), (pkgGuid==null?"":pkgGuid.toString())),
                Utils.toStringNoThrow(items),
                new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfBoolean ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfBoolean.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    /**
     * The only callback in this class whose result type is InvokeResultOfGuid rather than a
     * boolean result.
     */
    public static interface UpdateByAdminHandler{
        void onFinish(InvokeResultOfGuid info);
    }
    //站点上添加（修改）一个包
    public static void UpdateByAdmin(Context context,Integer userId,PackageItemSite item, final UpdateByAdminHandler handler){
        // Sends uid in the query and the package item as the body. Adding and modifying both go
        // through this one endpoint with the same two inputs; the response is parsed as
        // InvokeResultOfGuid.
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/UpdateByAdmin?uid=%s",Utils.getWebApiHost(), (userId==null?"":userId.toString())),
                Utils.toStringNoThrow(item),
                new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfGuid ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfGuid.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    public static interface LoadModifyListHandler{
        void onFinish(InvokeResultOfPagedListOfPackageModifyInfo info);
    }
    //获取修改记录信息
    public static void LoadModifyList(Context context,Integer userId,UUID packageGuid,Integer pageIndex,Integer pageSize, final LoadModifyListHandler handler){
        // Declared post but sends a null body; all four inputs are query values, each mapped from
        // null to empty on its own. For example, userId 5, packageGuid null, pageIndex 1 and
        // pageSize 10 give ?uid=5&guid=&pi=1&ps=10.
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/LoadModifyList?uid=%s&guid=%s&pi=%s&ps=%s",Utils.getWebApiHost(), (userId==null?"":userId.toString()), (packageGuid==null?"":packageGuid.toString()), (pageIndex==null?"":pageIndex.toString()), (pageSize==null?"":pageSize.toString())),
                null,new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfPagedListOfPackageModifyInfo ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfPagedListOfPackageModifyInfo.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    public static interface LoadUsageListHandler{
        void onFinish(InvokeResultOfPagedListOfPackageUsageInfo info);
    }
    //获取pck使用列表
    public static void LoadUsageList(Context context,Integer userId,Integer pageIndex,Integer pageSize, PackageUsageParam parameter, final LoadUsageListHandler handler){
        // Same query layout as LoadModifyList but without guid, and the usage filter object goes
        // in the body instead of a null body.
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/LoadUsageList?uid=%s&pi=%s&ps=%s",Utils.getWebApiHost(), (userId==null?"":userId.toString()), (pageIndex==null?"":pageIndex.toString()), (pageSize==null?"":pageSize.toString())),
                Utils.toStringNoThrow(parameter),new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfPagedListOfPackageUsageInfo ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfPagedListOfPackageUsageInfo.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    public static interface GetStatInfoHandler{
        void onFinish(InvokeResultOfPackageStatisticsInfo info);
    }
    //获取包的统计信息
    public static void GetStatInfo(Context context,Integer userId,UUID pkgGuid, final GetStatInfoHandler handler){
        // One of three GET calls in this class, with GetPackageChapterList and
        // GetClassPathInfoList; both uid and guid travel in the query.
        Utils.DoReqeust(context,
                "get",
                String.format("%s/api/PackageManage/GetStatInfo?uid=%s&guid=%s",Utils.getWebApiHost(), (userId==null?"":userId.toString()), (pkgGuid==null?"":pkgGuid.toString())),
                null,new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfPackageStatisticsInfo ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfPackageStatisticsInfo.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    public static interface RenameResourceHandler{
        void onFinish(InvokeResultOfBoolean info);
    }
    //重命名Pck包中的资源
    public static void RenameResource(Context context,UUID guid,UUID resGuid, String newName, final RenameResourceHandler handler){
        // Only newName goes through Utils.URLEncoder2, since free text can hold characters such as
        // spaces or & that would break the query string. A UUID's toString() is hex digits and
        // hyphens, so the two GUIDs are inserted without encoding. The toString() call on newName
        // returns the same String.
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/RenameResource?guid=%s&resGuid=%s&newName=%s",
                        Utils.getWebApiHost(),
                        (guid==null?"":guid.toString()),
                        (resGuid==null?"":resGuid.toString()),
                        (newName==null?"":Utils.URLEncoder2(newName.toString()))
                ),
                null,new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfBoolean ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfBoolean.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    /**
     * Receives the class-path file list for a package, or null when the status check fails.
     */
    public static interface GetClassPathInfoListHandler{
        void onFinish(InvokeResultOfIListOfPackageClassPathFileInfo info);
    }
    /**
     * GET by package guid; unlike GetPackageChapterList, the query key here is guid and not
     * packageGuid.
     */
    public static void GetClassPathInfoList(Context context,UUID packageGuid, final GetClassPathInfoListHandler handler){
        Utils.DoReqeust(context,
                "get",
                String.format("%s/api/PackageManage/GetClassPathInfoList?guid=%s",Utils.getWebApiHost(), (packageGuid==null?"":packageGuid.toString())),
                null,
                new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        // Same gate as the other handlers even though the local is named info
                        // rather than ret: either the parsed list or null reaches the callback.
                        InvokeResultOfIListOfPackageClassPathFileInfo info = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfIListOfPackageClassPathFileInfo.class) : null;
                        handler.onFinish(info);
                    }
                }
        );
    }

    public static interface LoadMicroRecordInfoListHandler{
        void onFinish(InvokeResultOfPagedListOfMicroClassInfoExtForPackage result);
    }
    /**
     * Post with no body; the package guid and the paging values pi and ps make up the whole query.
     */
    public static void LoadMicroRecordInfoList(Context context,UUID packageGuid,Integer pageIndex,Integer pageSize, final LoadMicroRecordInfoListHandler handler){
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/LoadMicroRecordInfoList?guid=%s&pi=%s&ps=%s",Utils.getWebApiHost(), (packageGuid==null?"":packageGuid.toString()), (pageIndex==null?"":pageIndex.toString()), (pageSize==null?"":pageSize.toString())),
                null,
                new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfPagedListOfMicroClassInfoExtForPackage ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfPagedListOfMicroClassInfoExtForPackage.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    public static interface LoadCourseWareListHandler{
        void onFinish(InvokeResultOfPagedListOfPackageCourseWareFileInfo info);
    }
    /**
     * Uses the same guid, pi and ps query layout as LoadMicroRecordInfoList and also sends no
     * body.
     */
    public static void LoadCourseWareList(Context context,final UUID packageGuid,final Integer pageIndex,final Integer pageSize, final LoadCourseWareListHandler handler){
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/LoadCourseWareList?guid=%s&pi=%s&ps=%s",Utils.getWebApiHost(), (packageGuid==null?"":packageGuid.toString()), (pageIndex==null?"":pageIndex.toString()), (pageSize==null?"":pageSize.toString())),
                null,
                new Utils.ResponseHandler() {
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfPagedListOfPackageCourseWareFileInfo ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfPagedListOfPackageCourseWareFileInfo.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    /**
     * Shares InvokeResultOfPagedListOfPackageCourseWareFileInfo with LoadCourseWareListHandler, so
     * responses from both endpoints are parsed into the same type.
     */
    public static interface LoadBasicResourceListHandler{
        void onFinish(InvokeResultOfPagedListOfPackageCourseWareFileInfo info);
    }
    /**
     * Apart from the LoadBasicResourceList path, the URL layout, null handling and response
     * parsing match LoadCourseWareList.
     */
    public static void LoadBasicResourceList(Context context,final UUID packageGuid,final Integer pageIndex,final Integer pageSize, final LoadBasicResourceListHandler handler){
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/LoadBasicResourceList?guid=%s&pi=%s&ps=%s",Utils.getWebApiHost(), (packageGuid==null?"":packageGuid.toString()), (pageIndex==null?"":pageIndex.toString()), (pageSize==null?"":pageSize.toString())),
                null,
                new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfPagedListOfPackageCourseWareFileInfo ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfPagedListOfPackageCourseWareFileInfo.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    public static interface LoadQuestionListHandler{
        void onFinish(InvokeResultOfPagedListOfPackageQuestionFileInfo info);
    }
    /**
     * Question-file list by package, paged through pi and ps in the query, with no body.
     */
    public static void LoadQuestionList(Context context,UUID packageGuid,Integer pageIndex,Integer pageSize, final LoadQuestionListHandler handler){
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/LoadQuestionList?guid=%s&pi=%s&ps=%s",Utils.getWebApiHost(), (packageGuid==null?"":packageGuid.toString()), (pageIndex==null?"":pageIndex.toString()), (pageSize==null?"":pageSize.toString())),
                null,
                new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfPagedListOfPackageQuestionFileInfo ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfPagedListOfPackageQuestionFileInfo.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    public static interface LoadAssignmentListHandler{
        void onFinish(InvokeResultOfPagedListOfPackageAssignmentInfo info);
    }
    /**
     * Assignment list by package, using the same paged query layout and an empty body.
     */
    public static void LoadAssignmentList(Context context,final UUID packageGuid,final Integer pageIndex,final Integer pageSize, final LoadAssignmentListHandler handler){
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/LoadAssignmentList?guid=%s&pi=%s&ps=%s",Utils.getWebApiHost(), (packageGuid==null?"":packageGuid.toString()), (pageIndex==null?"":pageIndex.toString()), (pageSize==null?"":pageSize.toString())),
                null,
                new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfPagedListOfPackageAssignmentInfo ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfPagedListOfPackageAssignmentInfo.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    public static interface ReplaceFileHandler{
        void onFinish(InvokeResultOfBoolean info);
    }
    /**
     * deleteOld is written as the literal true or false, and null gives delete= with no value.
     * newFileName is encoded with Utils.URLEncoder2 like RenameResource's newName. For example,
     * Boolean.TRUE with a null name ends the URL in &newName=&delete=true.
     */
    public static void ReplaceFile(Context context,UUID packageGuid, UUID previousFileGuid, UUID newFileGuid, String newFileName, Boolean deleteOld,
                                   final ReplaceFileHandler handler){
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/ReplaceFile?guid=%s&oldGuid=%s&newGuid=%s&newName=%s&delete=%s",
                        Utils.getWebApiHost(),
                        (packageGuid==null?"":packageGuid.toString()),
                        (previousFileGuid==null?"":previousFileGuid.toString()),
                        (newFileGuid==null?"":newFileGuid.toString()),
                        (newFileName==null?"": Utils.URLEncoder2(newFileName.toString())),
                        (deleteOld==null?"":(deleteOld ? "true" : "false"))
                ),null,
                new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfBoolean ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfBoolean.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    public static interface ReplaceClassPathFileHandler{
        void onFinish(InvokeResultOfBoolean info);
    }
    /**
     * Same query as ReplaceFile but without a newName value; the old and new file GUIDs and the
     * delete flag follow the same null-to-empty rule.
     */
    public static void ReplaceClassPathFile(Context context,UUID packageGuid, UUID prevoiusFileGuid, UUID newFileGuid, Boolean deleteOld,
                                            final ReplaceClassPathFileHandler handler){
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/ReplaceClassPathFile?guid=%s&oldGuid=%s&newGuid=%s&delete=%s",
                        Utils.getWebApiHost(),
                        (packageGuid==null?"":packageGuid.toString()),
                        (prevoiusFileGuid==null?"":prevoiusFileGuid.toString()),
                        (newFileGuid==null?"":newFileGuid.toString()),
                        (deleteOld==null?"":(deleteOld ? "true" : "false"))
                ),null,
                new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfBoolean ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfBoolean.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    public static interface RemoveResourcesHandler{
        void onFinish(InvokeResultOfBoolean info);
    }
    /**
     * The package guid goes in the query and the list of resource UUIDs goes in the body, the same
     * split as AddResources.
     */
    public static void RemoveResources(Context context,final UUID packageGuid, List<UUID> list, final RemoveResourcesHandler handler){
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/RemoveResources?guid=%s",Utils.getWebApiHost(), (packageGuid==null?"":packageGuid.toString())),
                Utils.toStringNoThrow(list),
                new Utils.ResponseHandler(){
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        InvokeResultOfBoolean ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfBoolean.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }

    public static interface RemoveClassPathResourcesHandler{
        void onFinish(InvokeResultOfBoolean info);
    }
    /**
     * Removes a single class-path file named by fileGuid in the query instead of posting a list
     * body as RemoveResources does.
     */
    public static void RemoveClassPathResources(Context context,final UUID packageGuid, UUID fileGuid, final RemoveClassPathResourcesHandler handler){
        Utils.DoReqeust(context,
                "post",
                String.format("%s/api/PackageManage/RemoveClassPathResources?guid=%s&fileGuid=%s",Utils.getWebApiHost(),
                        (packageGuid==null?"":packageGuid.toString()),
                        (fileGuid==null?"":fileGuid.toString())
                ),
                null,
                new Utils.ResponseHandler() {
                    @Override
                    public void onFinish(int responseCode, String responseData) {
                        // As in every handler in this class, the callback gets either the parsed
                        // InvokeResultOfBoolean or null, never the raw responseData.
                        InvokeResultOfBoolean ret = Utils.CheckCode(responseCode) ? Utils.GetObject(responseCode, responseData, InvokeResultOfBoolean.class) : null;
                        handler.onFinish(ret);
                    }
                }
        );
    }
}
