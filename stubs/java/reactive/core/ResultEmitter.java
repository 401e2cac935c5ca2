// Stands in for the emitter handed to an EmitterSource (reactive.core.ResultEmitter), an RxEmitter.
package reactive.core;

public interface ResultEmitter<T> extends RxEmitter<T> {
}
