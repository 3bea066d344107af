package app.request.model;

/**
 * The callback side of a typed request: what Call.enqueue and Call.chain take. The implementing
 * class must also be a me.elvonor.request.BodyCallback, which does the delivery.
 */
public interface Request<T> {
}
