/*
 * Stand-in for CameraX (androidx.camera), which no reachable registry serves; PictureSelector's own
 * camera screen (PictureCustomCameraActivity, CustomCameraView) is built on it. Only the members that
 * PictureSelector calls. There is no camera device here: ProcessCameraProvider.getInstance fails, as
 * on a device without a camera, and nothing is ever captured or recorded.
 */
package androidx.camera.core;

/** The live preview use case: the frames go to the surface of its SurfaceProvider. */
public final class Preview extends UseCase {
    /** Gives the surface the preview frames are drawn on (PreviewView's). */
    public interface SurfaceProvider {
    }

    private final int targetAspectRatio;
    private SurfaceProvider surfaceProvider;

    Preview(int targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        private int targetAspectRatio;

        public Builder setTargetAspectRatio(int aspectRatio) {
            this.targetAspectRatio = aspectRatio;
            return this;
        }

        public Preview build() {
            return new Preview(targetAspectRatio);
        }
    }
}
