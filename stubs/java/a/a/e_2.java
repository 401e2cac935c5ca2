// Stands in for the obfuscated RxJava 2 ObservableOnSubscribe (a.a.e_2): the body of c_2.a(create), which
// hands it on to io.reactivex.Observable.create.
package a.a;

public interface e_2<T> {

    /** Runs once per subscriber; a thrown exception becomes onError. */
    void a(d_2<T> emitter) throws Exception;
}
