// Stands in for the RxJava 2 Observer under its renamed package (rx.core.RxObserver). The obfuscated
// callbacks that a.a.c_2 calls from the io.reactivex Observer it subscribes with (a(Disposable) onSubscribe, a_(T) onNext, a(Throwable) onError, a_() onComplete)
// lead by default to the readable ones (subscribe, next, onError, complete), so a subscriber
// overrides whichever names it uses.
package rx.core;

import io.reactivex.disposables.Disposable;

public interface RxObserver<T> {

    default void a(Disposable disposable) {
        subscribe(disposable);
    }

    default void a_(T value) {
        next(value);
    }

    default void a(Throwable error) {
        onError(error);
    }

    default void a_() {
        complete();
    }

    default void subscribe(Disposable disposable) {
    }

    default void next(T value) {
    }

    default void complete() {
    }

    default void onError(Throwable error) {
    }
}
