// Stands in for the RxJava 2 ObservableSource under its renamed package (rx.core.RxObservable);
// a.a.c_2 implements it over an io.reactivex.Observable.
package rx.core;

import a.a.f_2;

public interface RxObservable<T> extends f_2<T> {
}
