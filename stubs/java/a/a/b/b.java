// Stands in for the obfuscated RxJava 2 Disposable (a.a.b.b): the handle that cancels a subscription.
package a.a.b;

public interface b {

    void dispose();

    boolean isDisposed();
}
