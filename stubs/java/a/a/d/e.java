// Stands in for the obfuscated RxJava 2 Function (a.a.d.e): the step of map (c_2.b) and flatMap (c_2.a),
// handed on to io.reactivex.Observable's map and flatMap.
package a.a.d;

public interface e<T, R> {

    R b(T value) throws Exception;
}
