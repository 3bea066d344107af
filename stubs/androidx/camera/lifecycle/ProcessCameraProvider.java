/*
 * Stand-in for CameraX (androidx.camera), which no reachable registry serves; PictureSelector's own
 * camera screen (PictureCustomCameraActivity, CustomCameraView) is built on it. Only the members that
 * PictureSelector calls. There is no camera device here: ProcessCameraProvider.getInstance fails, as
 * on a device without a camera, and nothing is ever captured or recorded.
 */
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Binds camera use cases to a lifecycle. There is no camera device, so the provider is never
 * obtained: the future of getInstance has failed.
 */
public final class ProcessCameraProvider {

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new NoCameraFuture();
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        throw new IllegalStateException("no camera device");
    }

    public boolean isBound(UseCase useCase) {
        return false;
    }

    public void unbindAll() {
    }

    /** A future that is done and failed: no camera device to open. */
    private static final class NoCameraFuture implements ListenableFuture<ProcessCameraProvider> {
        @Override
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public ProcessCameraProvider get() throws ExecutionException {
            throw new ExecutionException(new IllegalStateException("no camera device"));
        }

        @Override
        public ProcessCameraProvider get(long timeout, TimeUnit unit) throws ExecutionException {
            return get();
        }
    }
}
