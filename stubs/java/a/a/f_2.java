// Stands in for the obfuscated RxJava 2 ObservableSource (a.a.f_2): what a flatMap step returns.
package a.a;

import rx.core.RxObserver;

public interface f_2<T> {

    /** subscribe */
    void a(RxObserver<? super T> observer);
}
