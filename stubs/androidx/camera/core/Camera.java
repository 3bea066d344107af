/*
 * Stand-in for CameraX (androidx.camera), which no reachable registry serves; PictureSelector's own
 * camera screen (PictureCustomCameraActivity, CustomCameraView) is built on it. Only the members that
 * PictureSelector calls. There is no camera device here: ProcessCameraProvider.getInstance fails, as
 * on a device without a camera, and nothing is ever captured or recorded.
 */
package androidx.camera.core;

/** The camera that a provider bound use cases to. */
public interface Camera {
}
