/*
 * Keeps one listener per layout id, held through SoftReference, and runs a two-stage close.
 * notifyObservers stores a completion callback and calls onResult(null) on each live listener.
 * unregisterListener then removes entries one by one and fires the stored callback once the
 * registry becomes empty. If nothing is registered when notifyObservers runs, the callback only
 * fires after a later unregister empties the registry.
 */
package com.pelvalix.wlkt.util;

import android.util.SparseArray;

import com.pelvalix.wlkt.callback2.FinishListener;

import java.lang.ref.SoftReference;

public class ObserverRegistry {
    /**
     * Registering the same id again replaces the earlier listener. A cleared reference keeps its
     * key, so it still counts toward size until it is unregistered.
     */
    private SparseArray<SoftReference<ResultListener>> observers = new SparseArray<>();
    private FinishListener<Boolean> finishCallback;

    public void registerListener(int resLayoutId, String activityName,ResultListener observer) {
        WlktLogger.logNormal(" attach resLayoutId:"+resLayoutId+" activity:"+activityName);
        observers.put(resLayoutId,new SoftReference<>(observer));
        WlktLogger.logNormal(" attach  mObservers.size:"+observers.size());
    }

    public void unregisterListener(int resLayoutId, String activityName,FinishListener<Boolean> finishCallback) {
        WlktLogger.logNormal(" detach resLayoutId:"+resLayoutId+" activity:"+activityName);
        observers.remove(resLayoutId);
        WlktLogger.logNormal(" detach  记录移除完成");
        // The per-page callback runs before the emptiness check, so it always comes before the
        // all-pages callback.
        if (finishCallback != null) {
            finishCallback.onFinish(true);
        } else {
            WlktLogger.logNormal(" detach  当前页面关闭回调接口为空 不回调");
        }

        WlktLogger.logNormal(" detach  mObservers.size:"+observers.size());

        if (observers.size() == 0) {
            WlktLogger.logNormal(" detach 所有界面关闭完成");
            if (this.finishCallback != null) {
                this.finishCallback.onFinish(true);
                // The field is cleared after firing, so the callback runs at most once for each
                // notifyObservers call.
                this.finishCallback = null;
            } else {
                WlktLogger.logNormal(" detach 所有界面关闭回调接口为空 不回调");
            }
        }
    }



    void notifyObservers(FinishListener<Boolean> finishCallback) {
        this.finishCallback = finishCallback;
        WlktLogger.logNormal(" notifyObservers");
        // Looping over a clone keeps the indexes stable when onResult removes entries from
        // observers.
        SparseArray<SoftReference<ResultListener>> snapshot = observers.clone();
        for (int i = 0 ; i < snapshot.size() ; i++) {
            SoftReference<ResultListener> softReference = snapshot.valueAt(i);
            if (softReference == null) {
                WlktLogger.logNormal("softReference is empty");
                continue;
            }
            ResultListener observer = softReference.get();
            if (observer != null) {
                observer.onResult(null);
                if (observers.size() == 0) {
                    WlktLogger.logNormal(" notifyObservers observer finished complete.");
                }
            } else {
                WlktLogger.logNormal(" notifyObservers observer is empty");
            }
        }
    }
}
