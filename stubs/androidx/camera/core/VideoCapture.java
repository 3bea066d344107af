/*
 * Stand-in for CameraX (androidx.camera), which no reachable registry serves; PictureSelector's own
 * camera screen (PictureCustomCameraActivity, CustomCameraView) is built on it. Only the members that
 * PictureSelector calls. There is no camera device here: ProcessCameraProvider.getInstance fails, as
 * on a device without a camera, and nothing is ever captured or recorded.
 */
package androidx.camera.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.io.File;
import java.util.concurrent.Executor;

/** The video recording use case. With no camera bound a recording ends in onError at once. */
public final class VideoCapture extends UseCase {
    public static final int ERROR_INVALID_CAMERA = 5;

    VideoCapture() {
    }

    public void startRecording(OutputFileOptions options, Executor executor, final OnVideoSavedCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_INVALID_CAMERA, "no camera device", null);
            }
        });
    }

    /** Nothing is being recorded: there is nothing to stop. */
    public void stopRecording() {
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    /** Where a video is written: a file, or a new row of a content provider. */
    public static final class OutputFileOptions {
        final File file;
        final ContentResolver contentResolver;
        final Uri saveCollection;
        final ContentValues contentValues;

        OutputFileOptions(File file, ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
            this.file = file;
            this.contentResolver = contentResolver;
            this.saveCollection = saveCollection;
            this.contentValues = contentValues;
        }

        public static final class Builder {
            private final File file;
            private final ContentResolver contentResolver;
            private final Uri saveCollection;
            private final ContentValues contentValues;

            public Builder(File file) {
                this(file, null, null, null);
            }

            public Builder(ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
                this(null, contentResolver, saveCollection, contentValues);
            }

            private Builder(File file, ContentResolver contentResolver, Uri saveCollection, ContentValues contentValues) {
                this.file = file;
                this.contentResolver = contentResolver;
                this.saveCollection = saveCollection;
                this.contentValues = contentValues;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, contentResolver, saveCollection, contentValues);
            }
        }
    }

    /** Where a video was written (a content Uri; null when written to a file). */
    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        public VideoCapture build() {
            return new VideoCapture();
        }
    }
}
