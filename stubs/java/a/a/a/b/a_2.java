// Stands in for the obfuscated RxAndroid AndroidSchedulers (a.a.a.b.a_2): a() runs tasks on the main thread.
package a.a.a.b;

import a.a.h;

import android.os.Handler;
import android.os.Looper;

public final class a_2 {

    private a_2() {
    }

    /** mainThread */
    public static h a() {
        return Main.SCHEDULER;
    }

    private static final class Main {
        private static final Handler HANDLER = new Handler(Looper.getMainLooper());

        static final h SCHEDULER = new h() {
            @Override
            public void schedule(Runnable task) {
                HANDLER.post(task);
            }
        };
    }
}
