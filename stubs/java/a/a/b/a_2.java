// Stands in for the obfuscated RxJava 2 CompositeDisposable (a.a.b.a_2): holds subscriptions to cancel
// together, handed on to io.reactivex CompositeDisposable.
package a.a.b;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposables;

public final class a_2 {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** add */
    public void a(b disposable) {
        disposables.add(Disposables.fromAction(disposable::dispose));
    }

    /** clear: disposes every held subscription; the container stays usable. */
    public void c() {
        disposables.clear();
    }
}
