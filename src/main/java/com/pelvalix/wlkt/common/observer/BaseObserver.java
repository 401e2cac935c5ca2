/*
 * Base RxJava observer with fixed error handling: onError logs the throwable's message, cause and
 * stack trace, plus the API description for an ApiException, and in both branches delegates to
 * handleError. Subclasses supply onSubscribe, onNext, onComplete and handleError.
 */
package com.pelvalix.wlkt.common.observer;

import java.util.Arrays;

import io.reactivex.Observer;

import com.pelvalix.wlkt.common.exception.ApiException;
import com.pelvalix.wlkt.util.WlktLogger;

public abstract class BaseObserver<T> implements Observer<T>, ErrorListener {

    /**
     * 请求失败回调
     */
    @Override
    public final void onError(Throwable e) {
        // A null throwable is still passed on, so handleError implementations must accept null.
        if (e == null) {
            WlktLogger.logNormal("exception is null");
            handleError(e);
        } else {
            WlktLogger.logNormal("exception message : " + e.getMessage());
            WlktLogger.logNormal("exception cause : " + e.getCause());
            WlktLogger.logNormal("exception stackTrace : " + Arrays.toString(e.getStackTrace()));
            if (e instanceof ApiException) {
                WlktLogger.logNormal("api exception" + ((ApiException) e).getErrorMessage());
            }
            handleError(e);
        }
    }
}
