// Stands in for the RxJava 2 Observable under its renamed package (reactive.core.RxObservable): the
// readable create and map, handed on to io.reactivex.Observable like a.a.c_2, which it is.
package reactive.core;

import a.a.c_2;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

public class RxObservable<T> extends c_2<T> {

    private RxObservable(Observable<T> observable) {
        super(observable);
    }

    public static <T> RxObservable<T> create(final ObservableOnSubscribe<T> source) {
        return new RxObservable<T>(Observable.create(source));
    }

    public <R> RxObservable<R> map(Function<? super T, ? extends R> mapper) {
        return new RxObservable<R>(observable.map(mapper));
    }
}
