/*
 * Receives the result of an image load: the Drawable on success, or a failure signal.
 */
package app.image;

import android.graphics.drawable.Drawable;

public interface ImageLoadCallback {
    void onSuccess(Drawable resource);
    void onFailure();
}
