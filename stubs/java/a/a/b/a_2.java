// Stands in for the obfuscated RxJava 2 CompositeDisposable (a.a.b.a_2): holds subscriptions to cancel together.
package a.a.b;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {

    private final List<b> disposables = new ArrayList<>();

    /** add */
    public synchronized void a(b disposable) {
        disposables.add(disposable);
    }

    /** clear: disposes every held subscription; the container stays usable. */
    public void c() {
        List<b> held;
        synchronized (this) {
            held = new ArrayList<>(disposables);
            disposables.clear();
        }
        for (b disposable : held) {
            disposable.dispose();
        }
    }
}
