// Stands in for the obfuscated RxJava 2 Consumer (a.a.d.d): receives each item of c_2.a(Consumer), which
// hands it on to io.reactivex.Observable.subscribe.
package a.a.d;

public interface d<T> {

    void a(T value) throws Exception;
}
