/*
 * Callbacks a camera uses to report manual focus, focus completion and open failure.
 */
package app.camera;

public interface CameraFocusListener {
	void onFocus(float x, float y); // 手动聚焦
	void onFocused(); // 聚焦完成
	void onOpenCameraError(); //打开摄像头出错
}
