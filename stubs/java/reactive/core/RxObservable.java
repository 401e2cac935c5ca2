// Stands in for the RxJava 2 Observable under its renamed package (reactive.core.RxObservable): the
// readable create and map over the same implementation as a.a.c_2, which it is.
package reactive.core;

import a.a.c_2;
import a.a.d_2;
import a.a.e_2;

import reactive.core.function.ValueMapper;

import rx.core.RxObserver;

public class RxObservable<T> extends c_2<T> {

    private final c_2<T> source;

    private RxObservable(c_2<T> source) {
        this.source = source;
    }

    public static <T> RxObservable<T> create(final EmitterSource<T> source) {
        return new RxObservable<T>(c_2.a((e_2<T>) emitter -> source.start(new Emitter<T>(emitter))));
    }

    public <R> RxObservable<R> map(ValueMapper<? super T, ? extends R> mapper) {
        return new RxObservable<R>(this.<R>b(mapper::map));
    }

    @Override
    protected void subscribeActual(RxObserver<? super T> observer) {
        source.a(observer);
    }

    /** The readable face of an a.a emitter. */
    private static final class Emitter<T> implements ResultEmitter<T> {
        private final d_2<T> emitter;

        Emitter(d_2<T> emitter) {
            this.emitter = emitter;
        }

        @Override
        public boolean isDisposed() {
            return emitter.b();
        }

        @Override
        public void onNext(T value) {
            emitter.a(value);
        }

        @Override
        public void onComplete() {
            emitter.b_();
        }
    }
}
