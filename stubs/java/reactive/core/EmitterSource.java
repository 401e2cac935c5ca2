// Stands in for the RxJava 2 ObservableOnSubscribe under its renamed package (reactive.core.EmitterSource):
// the body of RxObservable.create, handed on to io.reactivex.Observable.create.
package reactive.core;

import java.io.IOException;

public interface EmitterSource<T> {

    /** Runs once per subscriber; a thrown exception becomes onError. */
    void start(ResultEmitter<T> emitter) throws IOException;
}
