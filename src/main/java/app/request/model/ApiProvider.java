/*
 * Declares a single accessor that hands back a ResponseCallback.
 */
package app.request.model;

import me.elvonor.request.ResponseCallback;

public interface ApiProvider {
  ResponseCallback getProvider();
}
