// Stands in for the RxJava 2 Function under its renamed package (reactive.core.function.ValueMapper):
// the step of RxObservable.map, handed on to io.reactivex.Observable.map.
package reactive.core.function;

public interface ValueMapper<T, R> {

    R map(T value);
}
