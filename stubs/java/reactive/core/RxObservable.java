// Stands in for the RxJava 2 Observable under its renamed package (reactive.core.RxObservable): the
// readable create and map, handed on to io.reactivex.Observable like a.a.c_2, which it is.
package reactive.core;

import a.a.c_2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;

public class RxObservable<T> extends c_2<T> {

    private RxObservable(Observable<T> observable) {
        super(observable);
    }

    public static <T> RxObservable<T> create(final EmitterSource<T> source) {
        return new RxObservable<T>(Observable.create(emitter -> source.start(new Emitter<T>(emitter))));
    }

    public <R> RxObservable<R> map(Function<? super T, ? extends R> mapper) {
        return new RxObservable<R>(observable.map(mapper));
    }

    /** The readable emitter over the ObservableEmitter of create. */
    private static final class Emitter<T> implements ResultEmitter<T> {
        private final ObservableEmitter<T> emitter;

        Emitter(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
        }

        @Override
        public boolean isDisposed() {
            return emitter.isDisposed();
        }

        @Override
        public void onNext(T value) {
            emitter.onNext(value);
        }

        @Override
        public void onComplete() {
            emitter.onComplete();
        }
    }
}
