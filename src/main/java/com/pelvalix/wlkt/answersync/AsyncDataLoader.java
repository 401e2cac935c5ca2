/*
 * Runs data requests for subclasses on a cached thread pool, at most maxRequests (default 2) at
 * once, and delivers each result to its Callback through a Handler. Requests are wrapped in a
 * BaseDataBean and routed by load type: 1000, 1001 and 1003 go to the subclass's readLocalData,
 * 2000 to 2002 are tagged 5002 and queried in the background, and other types run directly. In the
 * background the fromWhere tag picks executeLocal (5000, scheduleSave), processData (5001,
 * scheduleDelete), queryData (5002) or processOther. Each task stores its outcome in the request's
 * CacheBean, posts it and frees its permit.
 */
package com.pelvalix.wlkt.answersync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.pelvalix.wlkt.R;
import com.pelvalix.wlkt.callback2.Callback;
import com.pelvalix.wlkt.callback2.TaggedCallback;
import com.pelvalix.wlkt.data.UserInfo;
import com.pelvalix.wlkt.util.WlktLogger;

import java.sql.SQLException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

abstract class AsyncDataLoader<DataRequestType> extends DataLoader<DataRequestType> {

    int userId = 0;

    final Context context;

    /**
     * Caps concurrent tasks: executeTask takes a permit before submitting, and each LoadTask
     * returns it in its finally, after posting its result.
     */
    private final Semaphore requestSemaphore;

    private final class LoadTask implements Runnable {

        private final BaseDataBean<DataRequestType> request;

        LoadTask(BaseDataBean<DataRequestType> request) {
            this.request = request;
        }

        @Override
        public void run() {
            // For 5002 queries the operation's result becomes dataResult, which the handler
            // checks; for other requests it becomes processingSuccess. Example: a 5000 save
            // returning false posts dataResult false and processingSuccess false.
            boolean message = false;
            boolean success = true;
            try {
                // 执行数据库操作
                boolean result = runOperation(request);
                if (request.getFromWhere() == 5002) {
                    message = result;
                } else {
                    success = result;
                }
            } catch (SQLException e) {
                e.printStackTrace();
                success = false;
                if (request.getFromWhere() == 5002) {
                    message = true;
                }
            } catch (RuntimeException | Error e) {
                success = false;
                throw e;
            } finally {
                request.getCacheBean().setDataResult(message);
                request.getCacheBean().setProcessingSuccess(success);
                // The message key is set whether or not the task failed; listeners only see it
                // through onFailure.
                request.getCacheBean().setMessage(
                        request.getFromWhere() == 5002 ? "data_loading_failed"
                                : "data_processing_failed");
                postResult(request);
                requestSemaphore.release();
            }
        }
    }


    private ExecutorService executor = null;

    AsyncDataLoader(Context context, int maxRequests) {
        this.context = context;
        userId = UserInfo.getUserId(context);
        requestSemaphore = new Semaphore(maxRequests);
        // A cached pool creates threads as needed, so the semaphore, not the pool, limits how many
        // tasks run.
        executor = Executors.newCachedThreadPool();
    }
     AsyncDataLoader(Context context) {
         // Two concurrent requests by default.
         this(context, 2);
    }

    /**
     * 发起刷新请求
     * @param dataTypeBean 那个请求的字段
     * @param listener  请求数据监听器
     */
    void refreshData(DataRequestType dataTypeBean, Callback listener){
        // the request goes to readLocalData (the server) and reports its processing result
        submitRequest(1003, dataTypeBean, listener);
    }

    /**
     * 加载下一页
     */
    void loadNextPage(DataRequestType dataTypeBean, Callback listener){
        // Same load type as refreshData, so both take the identical path.
        submitRequest(1003, dataTypeBean, listener);
    }

    /**
     * 加载数据
     */
    void loadData(DataRequestType dataTypeBean, Callback listener){
        // Load type 1001 goes to readLocalData; if its posted dataResult is false with load tag 0,
        // the handler falls back to a background 5002 query.
        submitRequest(1001, dataTypeBean, listener);
    }

    /**
     * 请求数据
     * @param loadType 加载类型
     * @param dataTypeBean 那个请求的字段
     * @param listener 监听器
     */
   private void submitRequest(int loadType, DataRequestType dataTypeBean, Callback listener) {
        BaseDataBean<DataRequestType> dataBean = new BaseDataBean<>(loadType, dataTypeBean,
                listener);
        dispatchRequest(dataBean);
    }

    /**
     * 分发数据请求
     * @param dataBean 数据请求bean
     */
    void dispatchRequest(@NonNull BaseDataBean<DataRequestType> dataBean) {
        // A missing request bean with a listener is answered with a parameter-error result instead
        // of being routed; a missing bean without a listener is routed as usual.
        if (dataBean.getRequestBean() == null && dataBean.getListener() != null) {
            dataBean.markLoaded();

            CacheBean bean = new CacheBean(false, false,
                    context.getResources().getString(R.string.exception_parameter));
            dataBean.setCacheBean(bean);
            postResult(dataBean);
            return;
        }

        // Unlisted load types skip both readLocal and the 5002 tagging, and run with whatever
        // fromWhere the bean already has.
        switch (dataBean.getLoadType()) {

            case 1000:
            case 1001:
            case 1003: {
                readLocal(dataBean);
                break;
            }
            case 2000:
            case 2001:
            case 2002: {
                scheduleRefresh(dataBean);
                break;
            }

            default:
                executeTask(dataBean);
                break;
        }
    }

    /**
     * 加载数据请求的结果
     */
    final void postResult(BaseDataBean<DataRequestType> requestBean) {
        // Goes through the handler, so listeners run on the handler's looper thread rather than on
        // a pool thread.
        Message message = new Message();
        message.obj = requestBean;
        handler.sendMessage(message);
    }

    /**
     * 在主线程分发请求结果
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            BaseDataBean dataBean = (BaseDataBean) msg.obj;
            if (dataBean == null) {
                WlktLogger.logWarn("mBaseDataBean == null");
                return;
            }
            boolean result = dataBean.getCacheBean().isDataResult();
            boolean isSuccess = dataBean.getCacheBean().isProcessingSuccess();
            int loadTag = dataBean.getCacheBean().getLoadTag();
            // Load types 1000, 1001 and 2000 to 2002 are judged by dataResult: a false result with
            // load tag 0 is sent again as a 5002 query instead of reaching the listener. That path
            // raises the tag through incrementLoadTag before querying. Type 1003 and all others
            // use processingSuccess and are not re-queried.
            switch (dataBean.getLoadType()) {
                case 1000:
                case 1001:
                case 2000:
                case 2001:
                case 2002: {
                    if (result) {
                        notifyListener(WlktLogger.callerLocation(), true, dataBean);
                    } else {
                        if (0 == loadTag) {
                            scheduleRefresh(dataBean);
                            return;
                        }
                        notifyListener(WlktLogger.callerLocation(), false, dataBean);
                    }
                    break;
                }
                default:{
                    notifyListener(WlktLogger.callerLocation(), isSuccess, dataBean);
                }
                    break;
            }
        }
    };


    /**
     * 执行此地的数据查询
     *
     * @param loadType  载入类型
     * @param cacheBean 查询条件
     * @return 查询结果
     */
    protected abstract boolean executeLocal(int loadType, CacheBean cacheBean) throws SQLException;

    /**
     * 处理数据
     *
     * @param data 数据
     * @return 处理结果
     */
    boolean processData(Object data) throws SQLException{
        // Default used by 5001 requests when a subclass does not override it: it returns false, so
        // they report failure.
        return false;
    }

    boolean processOther(BaseDataBean<DataRequestType> dataBean) {
        // Default for requests whose fromWhere is none of 5000, 5001 or 5002; false means failure.
        return false;
    }

    /**
     * 实际运行的操作，执行查询本地数据库或者保存数据
     *
     * @param dataBean 数据请求bean
     */
    private boolean runOperation(BaseDataBean<DataRequestType> dataBean) throws SQLException {
        boolean store;
        switch (dataBean.getFromWhere()) {
            case 5000:
                // executeLocal receives the load type and the cache bean, not the request bean.
                final boolean processLocal = executeLocal(dataBean.getLoadType(),
                        dataBean.getCacheBean());
                // The boolean is also stored as result data, which onSuccess later hands to the
                // listener.
                dataBean.setResultData(processLocal);
                store = (boolean) dataBean.getResultData();
                break;
            case 5001:
                store = processData(dataBean.getRequestBean());
                dataBean.setResultData(store);
                store = (boolean) dataBean.getResultData();
                break;

            case 5002: {
                // Raised before querying; the handler re-queries only results whose tag is still
                // 0.
                dataBean.getCacheBean().incrementLoadTag();
                // Without a listener the query is skipped and the result is false.
                store = dataBean.getListener() != null && queryData(dataBean);
                break;
            }
            default:
                store = processOther(dataBean);
                break;
        }
        return store;
    }

    /**
     * 查询本地数据库
     *
     * @param dataBean 数据实体
     * @return 查询结果
     */
    protected abstract boolean queryData(BaseDataBean<DataRequestType> dataBean);


    public final void scheduleRefresh(BaseDataBean<DataRequestType> dataBean) {
        // 保存当前的加载类型，后续根据不同的类型进行处理
        dataBean.setFromWhere(5002);
        executeTask(dataBean);
    }

    /***
     * 读取本地数据
     * @param dataBean 数据请求bean
     */
    public final void readLocal(BaseDataBean<DataRequestType> dataBean) {
       // Runs on the caller's thread without taking a permit; the subclass decides whether and
       // when a result is posted.
       readLocalData(dataBean);
    }

    /**
     * 读取本地数据库，并并返回数据结果
     * @param dataBean 基础数据实体
     */
    protected abstract void readLocalData(BaseDataBean<DataRequestType> dataBean);

    /**
     * 保存此地数据
     */
    public final void scheduleSave(BaseDataBean<DataRequestType> dataBean) {
        dataBean.setFromWhere(5000);
        executeTask(dataBean);
    }

    /**
     * 删除本地数据
     */
    public final void scheduleDelete(BaseDataBean<DataRequestType> dataBean) {
        dataBean.setFromWhere(5001);
        executeTask(dataBean);
    }

    /**
     * 执行线程任务
     */
    private void executeTask(BaseDataBean<DataRequestType> dataBean) {
        try {
            // Blocks the calling thread while every permit is held.
            requestSemaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            LoadTask loaderTask = new LoadTask(dataBean);
            executor.execute(loaderTask);
        }
    }

    private void notifyListener(String caller, boolean result, BaseDataBean dataBean) {
        //回调结果
        Callback callback = dataBean.getListener();
        // Results of load types 2002 and 1000 are dropped here without any callback.
        if (2002 != dataBean.getLoadType()
                && 1000 != dataBean.getLoadType()) {
            if (callback == null) {
                WlktLogger.logWarn("from" + caller + " onLoadFinishListener==null");
            } else if (result) {
                if (callback instanceof TaggedCallback) {
                    // TaggedCallback receives onSuccess first, then onTaggedResult with the same
                    // result data plus the cache bean's cached data.
                    callback.onSuccess(dataBean.getResultData());
                    ((TaggedCallback) callback).onTaggedResult(dataBean.getResultData(),
                            dataBean.getCacheBean().getCacheData());
                } else {
                    callback.onSuccess(dataBean.getResultData());
                }
            } else {
                // Failure passes the cache bean's message key, for example data_loading_failed
                // after a 5002 query, with a null second argument.
                callback.onFailure(dataBean.getCacheBean().getMessage(
                ), null);
            }
        }
    }
}
