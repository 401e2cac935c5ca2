// Stands in for the RxJava 2 ObservableEmitter under its renamed package (reactive.core.RxEmitter).
package reactive.core;

public interface RxEmitter<T> {

    boolean isDisposed();

    void onNext(T value);

    void onComplete();
}
