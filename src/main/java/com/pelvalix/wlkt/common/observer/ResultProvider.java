/*
 * Supplies the RxJava Observable on which an API call's result arrives.
 */
package com.pelvalix.wlkt.common.observer;

import io.reactivex.Observable;

public interface ResultProvider<T> {

    /**
     * 获取Api回调的被观察者
     * @return observable
     */
    Observable<T> getObservable();

}
