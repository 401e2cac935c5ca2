// Stands in for the obfuscated RxJava 2 Observable (a.a.c_2): a small hand-written Observable with
// create, map, flatMap, subscribeOn, observeOn and subscribe, as the app calls them.
package a.a;

import a.a.b.b;
import a.a.d.d;
import a.a.d.e;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.core.RxObservable;
import rx.core.RxObserver;

public abstract class c_2<T> implements RxObservable<T> {

    /** Starts this stage for one subscriber. */
    protected abstract void subscribeActual(RxObserver<? super T> observer);

    /** create: the source runs on every subscribe, emitting through an emitter bound to that subscriber. */
    @SafeVarargs
    public static <T> c_2<T> a(final e_2<T>... source) {
        return new c_2<T>() {
            @Override
            protected void subscribeActual(RxObserver<? super T> observer) {
                Emitter<T> emitter = new Emitter<T>(observer);
                observer.a(emitter);
                try {
                    source[0].a(emitter);
                } catch (Throwable ex) {
                    emitter.a(ex);
                }
            }
        };
    }

    /** observeOn: every event goes on to the subscriber on the scheduler, in order. */
    public final c_2<T> a(final h scheduler) {
        final c_2<T> source = this;
        return new c_2<T>() {
            @Override
            protected void subscribeActual(RxObserver<? super T> observer) {
                source.a(new ObserveOn<T>(observer, scheduler));
            }
        };
    }

    /** subscribeOn: the upstream is subscribed (its source run) on the scheduler. */
    public final c_2<T> b(final h scheduler) {
        final c_2<T> source = this;
        return new c_2<T>() {
            @Override
            protected void subscribeActual(RxObserver<? super T> observer) {
                final SubscribeOn<T> parent = new SubscribeOn<T>(observer);
                observer.a(parent);
                scheduler.schedule(() -> {
                    if (!parent.isDisposed()) {
                        source.a(parent);
                    }
                });
            }
        };
    }

    /** flatMap: each item becomes a source whose items are merged; completes when all have completed. */
    public final <R> c_2<R> a(final e<? super T, ? extends f_2<? extends R>> mapper) {
        final c_2<T> source = this;
        return new c_2<R>() {
            @Override
            protected void subscribeActual(RxObserver<? super R> observer) {
                source.a(new Merge<T, R>(observer, mapper));
            }
        };
    }

    /** map */
    public final <R> c_2<R> b(final e<? super T, ? extends R> mapper) {
        final c_2<T> source = this;
        return new c_2<R>() {
            @Override
            protected void subscribeActual(RxObserver<? super R> observer) {
                source.a(new Stage<T, R>(observer) {
                    @Override
                    public void a_(T value) {
                        if (done) {
                            return;
                        }
                        R result;
                        try {
                            result = mapper.b(value);
                        } catch (Throwable ex) {
                            upstream.dispose();
                            a(ex);
                            return;
                        }
                        downstream.a_(result);
                    }
                });
            }
        };
    }

    /** subscribe(Observer) */
    @Override
    public final void a(RxObserver<? super T> observer) {
        subscribeActual(observer);
    }

    /** subscribe(Consumer): items go to the consumer; an error is only printed. */
    public final b a(d<? super T> onNext) {
        Sink<T> sink = new Sink<T>(onNext);
        subscribeActual(sink);
        return sink;
    }

    /** subscribe(): runs the chain and ignores what it emits. */
    public final b c() {
        return a((d<T>) value -> {
        });
    }

    /** Emitter of create, bound to one subscriber; it is the subscriber's disposable as well. */
    static final class Emitter<T> implements d_2<T>, b {
        private final RxObserver<? super T> observer;
        private final AtomicBoolean disposed = new AtomicBoolean();

        Emitter(RxObserver<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public boolean b() {
            return disposed.get();
        }

        @Override
        public void a(T value) {
            if (!disposed.get()) {
                observer.a_(value);
            }
        }

        @Override
        public void a(Throwable error) {
            if (disposed.compareAndSet(false, true)) {
                observer.a(error);
            }
        }

        @Override
        public void b_() {
            if (disposed.compareAndSet(false, true)) {
                observer.a_();
            }
        }

        @Override
        public void dispose() {
            disposed.set(true);
        }

        @Override
        public boolean isDisposed() {
            return disposed.get();
        }
    }

    /** A stage between an upstream and its subscriber; disposing it disposes the upstream. */
    abstract static class Stage<T, R> implements RxObserver<T>, b {
        final RxObserver<? super R> downstream;
        volatile b upstream;
        volatile boolean done;

        Stage(RxObserver<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void a(b upstream) {
            this.upstream = upstream;
            downstream.a(this);
        }

        @Override
        public void a(Throwable error) {
            if (!done) {
                done = true;
                downstream.a(error);
            }
        }

        @Override
        public void a_() {
            if (!done) {
                done = true;
                downstream.a_();
            }
        }

        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }

    static final class ObserveOn<T> extends Stage<T, T> implements Runnable {
        private final h scheduler;
        private final Queue<Runnable> queue = new ConcurrentLinkedQueue<>();
        private final AtomicInteger pending = new AtomicInteger();
        private volatile boolean disposed;

        ObserveOn(RxObserver<? super T> downstream, h scheduler) {
            super(downstream);
            this.scheduler = scheduler;
        }

        @Override
        public void a_(final T value) {
            post(() -> downstream.a_(value));
        }

        @Override
        public void a(final Throwable error) {
            post(() -> downstream.a(error));
        }

        @Override
        public void a_() {
            post(() -> downstream.a_());
        }

        private void post(Runnable event) {
            if (disposed) {
                return;
            }
            queue.offer(event);
            if (pending.getAndIncrement() == 0) {
                scheduler.schedule(this);
            }
        }

        /** Drains the queued events on the scheduler's thread. */
        @Override
        public void run() {
            int missed = 1;
            for (;;) {
                Runnable event;
                while ((event = queue.poll()) != null) {
                    if (disposed) {
                        queue.clear();
                        return;
                    }
                    event.run();
                }
                missed = pending.addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    static final class SubscribeOn<T> extends Stage<T, T> {
        private volatile boolean disposed;

        SubscribeOn(RxObserver<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void a(b upstream) {
            this.upstream = upstream;
            if (disposed) {
                upstream.dispose();
            }
        }

        @Override
        public void a_(T value) {
            downstream.a_(value);
        }

        @Override
        public void dispose() {
            disposed = true;
            b current = upstream;
            if (current != null) {
                current.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    static final class Merge<T, R> implements RxObserver<T>, b {
        private final RxObserver<? super R> downstream;
        private final e<? super T, ? extends f_2<? extends R>> mapper;
        private final a.a.b.a_2 subscriptions = new a.a.b.a_2();
        private final AtomicInteger active = new AtomicInteger(1);
        private final AtomicBoolean done = new AtomicBoolean();
        private volatile boolean disposed;

        Merge(RxObserver<? super R> downstream, e<? super T, ? extends f_2<? extends R>> mapper) {
            this.downstream = downstream;
            this.mapper = mapper;
        }

        @Override
        public void a(b upstream) {
            subscriptions.a(upstream);
            downstream.a(this);
        }

        @Override
        public void a_(T value) {
            if (done.get()) {
                return;
            }
            f_2<? extends R> inner;
            try {
                inner = mapper.b(value);
            } catch (Throwable ex) {
                a(ex);
                return;
            }
            active.incrementAndGet();
            inner.a(new Inner());
        }

        @Override
        public void a(Throwable error) {
            if (done.compareAndSet(false, true)) {
                subscriptions.c();
                synchronized (this) {
                    downstream.a(error);
                }
            }
        }

        /** Called when the upstream or one inner source completes. */
        @Override
        public void a_() {
            if (active.decrementAndGet() == 0 && done.compareAndSet(false, true)) {
                synchronized (this) {
                    downstream.a_();
                }
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            subscriptions.c();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        final class Inner implements RxObserver<R> {
            @Override
            public void a(b subscription) {
                subscriptions.a(subscription);
                if (disposed) {
                    subscription.dispose();
                }
            }

            @Override
            public void a_(R value) {
                if (!done.get()) {
                    synchronized (Merge.this) {
                        downstream.a_(value);
                    }
                }
            }

            @Override
            public void a(Throwable error) {
                Merge.this.a(error);
            }

            @Override
            public void a_() {
                Merge.this.a_();
            }
        }
    }

    static final class Sink<T> implements RxObserver<T>, b {
        private final d<? super T> onNext;
        private volatile b upstream;
        private volatile boolean disposed;

        Sink(d<? super T> onNext) {
            this.onNext = onNext;
        }

        @Override
        public void a(b upstream) {
            this.upstream = upstream;
            if (disposed) {
                upstream.dispose();
            }
        }

        @Override
        public void a_(T value) {
            if (disposed) {
                return;
            }
            try {
                onNext.a(value);
            } catch (Throwable ex) {
                dispose();
                ex.printStackTrace();
            }
        }

        @Override
        public void a(Throwable error) {
            error.printStackTrace();
        }

        @Override
        public void a_() {
        }

        @Override
        public void dispose() {
            disposed = true;
            b current = upstream;
            if (current != null) {
                current.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
