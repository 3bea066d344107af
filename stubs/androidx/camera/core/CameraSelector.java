/*
 * Stand-in for CameraX (androidx.camera), which no reachable registry serves; PictureSelector's own
 * camera screen (PictureCustomCameraActivity, CustomCameraView) is built on it. Only the members that
 * PictureSelector calls. There is no camera device here: ProcessCameraProvider.getInstance fails, as
 * on a device without a camera, and nothing is ever captured or recorded.
 */
package androidx.camera.core;

/** Which camera to use: the lens facing front or back. */
public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    private final Integer lensFacing;

    CameraSelector(Integer lensFacing) {
        this.lensFacing = lensFacing;
    }

    public Integer getLensFacing() {
        return lensFacing;
    }

    public static final class Builder {
        private Integer lensFacing;

        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
