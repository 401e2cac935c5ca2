// Stands in for the obfuscated RxJava 2 Schedulers (a.a.g.a_2): a() is io.reactivex Schedulers.io().
package a.a.g;

import a.a.h;

import io.reactivex.schedulers.Schedulers;

public final class a_2 {

    private a_2() {
    }

    /** io */
    public static h a() {
        return new h(Schedulers.io());
    }
}
