// Stands in for the RxJava 2 Scheduler (never named by the app; got from a.a.g.a_2.a() and a.a.a.b.a_2.a()).
package a.a;

public abstract class h {

    /** Runs the task on this scheduler's thread(s). */
    public abstract void schedule(Runnable task);
}
