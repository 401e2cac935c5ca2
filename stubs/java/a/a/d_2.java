// Stands in for the obfuscated RxJava 2 ObservableEmitter (a.a.d_2): the handle a create source emits through;
// c_2 hands it on to the io.reactivex ObservableEmitter.
package a.a;

public interface d_2<T> {

    /** true once the subscriber disposed or a terminal event went out; emissions are then dropped. */
    boolean b();

    /** onNext */
    void a(T value);

    /** onError */
    void a(Throwable error);

    /** onComplete */
    void b_();
}
