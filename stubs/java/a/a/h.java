// Stands in for the RxJava 2 Scheduler (never named by the app; got from a.a.g.a_2.a() and a.a.a.b.a_2.a()):
// holds the io.reactivex Scheduler that c_2's subscribeOn and observeOn hand on to.
package a.a;

import io.reactivex.Scheduler;

public final class h {

    final Scheduler scheduler;

    public h(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
