// Stands in for the RxJava 2 ObservableEmitter under its renamed package (reactive.core.RxEmitter);
// RxObservable hands it on to the io.reactivex ObservableEmitter.
package reactive.core;

public interface RxEmitter<T> {

    boolean isDisposed();

    void onNext(T value);

    void onComplete();
}
