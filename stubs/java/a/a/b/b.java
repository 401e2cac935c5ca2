// Stands in for the obfuscated RxJava 2 Disposable (a.a.b.b): the handle that cancels a subscription;
// c_2 hands it on to the io.reactivex Disposable it wraps.
package a.a.b;

public interface b {

    void dispose();
}
