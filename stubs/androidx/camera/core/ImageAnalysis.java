/*
 * Stand-in for CameraX (androidx.camera), which no reachable registry serves; PictureSelector's own
 * camera screen (PictureCustomCameraActivity, CustomCameraView) is built on it. Only the members that
 * PictureSelector calls. There is no camera device here: ProcessCameraProvider.getInstance fails, as
 * on a device without a camera, and nothing is ever captured or recorded.
 */
package androidx.camera.core;

/** The frame analysis use case. */
public final class ImageAnalysis extends UseCase {
    private final int targetAspectRatio;

    ImageAnalysis(int targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
    }

    public static final class Builder {
        private int targetAspectRatio;

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.targetAspectRatio = aspectRatio;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(targetAspectRatio);
        }
    }
}
