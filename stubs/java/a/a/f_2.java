// Stands in for the obfuscated RxJava 2 ObservableSource (a.a.f_2): what a flatMap step returns (a c_2,
// whose io.reactivex.Observable c_2's flatMap hands on).
package a.a;

public interface f_2<T> {
}
