// Stands in for the obfuscated RxAndroid AndroidSchedulers (a.a.a.b.a_2): a() is RxAndroid's
// AndroidSchedulers.mainThread().
package a.a.a.b;

import a.a.h;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {

    private a_2() {
    }

    /** mainThread */
    public static h a() {
        return new h(AndroidSchedulers.mainThread());
    }
}
