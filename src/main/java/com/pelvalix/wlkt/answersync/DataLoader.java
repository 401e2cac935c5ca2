/*
 * Provides the value holders for data loading. BaseDataBean carries one load request with its load
 * type, source, listener and result, and it can own a CacheBean. The CacheBean holds outcome
 * flags, a message, raw and cached data, and a keyed side map. DataLoader itself declares nothing
 * beyond these nested classes. getCacheBean and getDataMap create their objects lazily, so neither
 * ever returns null.
 */
package com.pelvalix.wlkt.answersync;

import com.pelvalix.wlkt.callback2.Callback;

import java.util.HashMap;

/**
 * 数据加载基类
 */
public abstract class DataLoader<DataRequestType> {
    /**
     * Mutable outcome record for one load. All of its accessors are package-private except getData
     * and setData, which are public.
     */
    static class CacheBean {

        /**
         * Starts at zero and only grows through incrementLoadTag; nothing in the class resets it.
         */
        private int loadTag;
        private boolean dataResult;
        private boolean processingSuccess;
        private String message;

        private Object cacheData;

        private Object data;

        private HashMap<String, Object> dataMap;


        CacheBean() {
            loadTag = 0;
        }

        CacheBean(Object data) {
            this.loadTag = 0;
            this.data = data;
        }

        /**
         * Leaves loadTag at its default of zero and leaves data, cacheData and dataMap null; only
         * the two flags and the message are set.
         */
        CacheBean(boolean dataResult, boolean processingSuccess, String message) {
            this.dataResult = dataResult;
            this.processingSuccess = processingSuccess;
            this.message = message;
        }

        int getLoadTag() {
            return loadTag;
        }

        void incrementLoadTag() {
            loadTag++;
        }

        boolean isDataResult() {
            return dataResult;
        }

        void setDataResult(boolean dataResult) {
            this.dataResult = dataResult;
        }

        boolean isProcessingSuccess() {
            return processingSuccess;
        }

        void setProcessingSuccess(boolean processingSuccess) {
            this.processingSuccess = processingSuccess;
        }

        String getMessage() {
            return message;
        }

        void setMessage(String message) {
            this.message = message;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        Object getCacheData() {
            return cacheData;
        }

        void setCacheData(Object cacheData) {
            this.cacheData = cacheData;
        }

        /**
         * Creates the map on first access so callers can put entries without a null check;
         * toString prints null until then.
         */
        HashMap<String, Object> getDataMap() {
            if(dataMap == null) {
                dataMap = new HashMap<String, Object>();
            }
            return dataMap;
        }

        @Override
        public String toString() {
            // Labels such as mLoadDBTag and mMessge differ from the field names, so search logs by
            // these labels; cacheData is not printed at all.
            return "CacheBean{" +
                    "mLoadDBTag=" + loadTag +
                    ", mIsDataResult=" + dataResult +
                    ", mIsProcessingSuccess=" + processingSuccess +
                    ", mMessge='" + message + '\'' +
                    ", mData=" + data +
                    ", mDataMap=" + dataMap +
                    '}';
        }
    }

    /**
     * 其中存储了加载时请求的数据以及相应的回调
     */
    public static class BaseDataBean<DataRequestBean> {
        // 加载类型标签
        private int loadType;

        // 数据来源
        private int fromWhere;

        // 请求数据
        private DataRequestBean requestBean;

        // 加载结果数据
        private Object resultData;
        private CacheBean cacheBean;

        // 加载完成监听
        private Callback listener;

        /**
         * Builds a bean around an existing CacheBean with no request or listener, so
         * getRequestBean and getListener return null.
         */
        BaseDataBean(int loadType, CacheBean cacheBean) {
            this.loadType = loadType;
            this.cacheBean = cacheBean;
        }

        /**
         * Leaves cacheBean null; one is created on the first getCacheBean call.
         */
        BaseDataBean(int loadType, DataRequestBean bean, Callback listener) {
            this.loadType = loadType;
            this.requestBean = bean;
            this.listener = listener;
        }

        int getLoadType() {
            return loadType;
        }

        /**
         * Overwrites the load type with 10000, so a later getLoadType no longer shows the type
         * given to the constructor.
         */
        void markLoaded() {
            loadType = 10000;
        }

        int getFromWhere() {
            return fromWhere;
        }

        void setFromWhere(int fromWhere) {
            this.fromWhere = fromWhere;
        }

        DataRequestBean getRequestBean() {
            return requestBean;
        }

        Object getResultData() {
            return resultData;
        }

        void setResultData(Object resultData) {
            this.resultData = resultData;
        }

        /**
         * Lazily creates an empty CacheBean, so a bean built by the request constructor still has
         * one; setCacheBean(null) is undone on the next call.
         */
        CacheBean getCacheBean() {
            if(cacheBean == null) {
                cacheBean = new CacheBean();
            }
            return cacheBean;
        }

        void setCacheBean(CacheBean cacheBean) {
            this.cacheBean = cacheBean;
        }

        public Callback getListener() {
            return listener;
        }

        @Override
        public String toString() {
            return "BaseDataBean{" +
                    "mLoadType=" + loadType +
                    ", mFromWhere=" + fromWhere +
                    ", mRequestBean=" + requestBean +
                    ", mResultData=" + resultData +
                    ", mCacheBean=" + cacheBean +
                    ", mOnLoadFinishListener=" + listener +
                    '}';
        }
    }

}
