// Stands in for the obfuscated RxJava 2 Observable (a.a.c_2): create, map, flatMap, subscribeOn,
// observeOn and subscribe, as the app calls them, handed on to an io.reactivex.Observable it holds.
package a.a;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import rx.core.RxObservable;

public class c_2<T> implements RxObservable<T> {

    protected final Observable<T> observable;

    protected c_2(Observable<T> observable) {
        this.observable = observable;
    }

    /** create */
    @SafeVarargs
    public static <T> c_2<T> a(final ObservableOnSubscribe<T>... source) {
        return new c_2<T>(Observable.create(source[0]));
    }

    /** observeOn */
    public final c_2<T> a(Scheduler scheduler) {
        return new c_2<T>(observable.observeOn(scheduler));
    }

    /** subscribeOn */
    public final c_2<T> b(Scheduler scheduler) {
        return new c_2<T>(observable.subscribeOn(scheduler));
    }

    /** flatMap: each step returns a c_2. */
    @SuppressWarnings("unchecked")
    public final <R> c_2<R> a(final Function<? super T, ? extends f_2<? extends R>> mapper) {
        return new c_2<R>(observable.flatMap(value -> ((c_2<R>) mapper.apply(value)).observable));
    }

    /** map */
    public final <R> c_2<R> b(Function<? super T, ? extends R> mapper) {
        return new c_2<R>(observable.map(mapper));
    }

    /** subscribe(Observer) */
    public final void a(final Observer<? super T> observer) {
        observable.subscribe(observer);
    }

    /** subscribe(Consumer): an error is only printed. */
    public final Disposable a(Consumer<? super T> onNext) {
        return observable.subscribe(onNext, Throwable::printStackTrace);
    }

    /** subscribe() */
    public final Disposable c() {
        return observable.subscribe();
    }
}
