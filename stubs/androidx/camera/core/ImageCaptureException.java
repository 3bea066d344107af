/*
 * Stand-in for CameraX (androidx.camera), which no reachable registry serves; PictureSelector's own
 * camera screen (PictureCustomCameraActivity, CustomCameraView) is built on it. Only the members that
 * PictureSelector calls. There is no camera device here: ProcessCameraProvider.getInstance fails, as
 * on a device without a camera, and nothing is ever captured or recorded.
 */
package androidx.camera.core;

/** Why a picture was not taken. */
public class ImageCaptureException extends Exception {
    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
