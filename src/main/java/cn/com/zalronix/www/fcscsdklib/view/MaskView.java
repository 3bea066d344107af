/*
 * Draws a camera overlay that dims everything outside a centre rectangle, marks that rectangle's
 * corners, shows a hint text and, for ID card sides "0" and "1", a guide icon. An optional scan
 * animation sweeps a grid bitmap across the rectangle. A Handler message loop redraws the view and
 * moves the bitmap. After 30 seconds the loop stops itself and shows a dialog. Callers must call
 * setCenterRect before startScanAnim, and SetSize to give the area the dim bands cover.
 */
package cn.com.zalronix.www.fcscsdklib.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import cn.com.zalronix.www.openaccount.R;

public class MaskView extends View {

    public static final String TAG = "MaskView";
    public static final boolean Debug = true;
    /**
     * The only message code the handler acts on; each delivery draws one frame and queues the
     * next.
     */
    public static final int MSG_UPDATE_SCAN_LINE = 0x1000;
    /**
     * How long, in milliseconds, loopScan lets the animation run before it stops and shows
     * mDialog.
     */
    private static final long MAX_SCAN_DURATION = 30 * 1000; // 30s

    private boolean isPreviewMode;
    private String mIdCardType;
    private Context mContext;
    /**
     * X position where the right edge of the scaled scan bitmap is drawn; each animated draw moves
     * it 10 px right, and it wraps back to the rectangle's left edge.
     */
    private int mScanLineX;
    /**
     * While this is null, onDraw returns at once and the view draws nothing.
     */
    private Rect mCenterRect = null;

    private Paint mAreaPaint;
    private Paint mLinePaint;
    private Paint mTextPaint;

    private Bitmap mFace;
    private Bitmap mBack;

    private Bitmap mScanLine;//扫描线
    public Matrix mMatrix = new Matrix();//用于对扫描线进行缩放
    /**
     * Set in setCenterRect so the scan bitmap's height matches the centre rectangle's height.
     */
    public float mScanImgScale = 1.0f;//扫描线的缩放比例

    private boolean isNeedScanAnim = false;//表明是否需要显示网格扫描动画

    /**
     * Each MSG_UPDATE_SCAN_LINE asks for a redraw and then queues the next message through
     * loopScan, which keeps the animation running until stopScanAnim removes the pending message.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_UPDATE_SCAN_LINE) {
                //需要调用invalidate刷新视图
                postInvalidate();
                loopScan();
            }
        }
    };

    /**
     * Shown by loopScan once scanning has run past MAX_SCAN_DURATION; its "continue" button calls
     * startScanAnim, which resets the start time and restarts the loop.
     */
    public AlertDialog mDialog = new AlertDialog.Builder(getContext()).setMessage("亲，貌似无法扫描识别，请返回使用拍照或从相册上传身份证").setCancelable(true).setPositiveButton("返回拍照", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }).setNegativeButton("继续扫描", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            startScanAnim();
        }
    }).create();
    /**
     * Size of the area the dim bands cover, taken from SetSize; while both stay 0 the bands draw
     * nothing.
     */
    private int miWidth;
    private int miHeight;
    /**
     * Set by startScanAnim; loopScan measures elapsed scan time from it.
     */
    private long mStartScanTime;

    public MaskView(Context context) {
        this(context, null);
    }

    public MaskView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initPaint();
        initBitmap();
    }

    /**
     * The casts require each of the three drawables to be a BitmapDrawable.
     */
    private void initBitmap() {
        Resources resources = getResources();
        mFace = ((BitmapDrawable) resources.getDrawable(R.drawable.fcsckh_front_icon)).getBitmap();
        mBack = ((BitmapDrawable) resources.getDrawable(R.drawable.fcsckh_back_icon)).getBitmap();
        mScanLine = ((BitmapDrawable) resources.getDrawable(R.drawable.fcsckh_scan_net_h)).getBitmap();
    }

    private void initPaint() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);

        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(0x00aeff);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * dm.density);
        mLinePaint.setAlpha(30);

        mAreaPaint = new Paint();
        mAreaPaint.setAntiAlias(true);
        mAreaPaint.setColor(Color.GRAY);
        mAreaPaint.setStyle(Paint.Style.FILL);
        mAreaPaint.setAlpha(180);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(0xffaa2200);
        float scaledDensity = getResources().getDisplayMetrics().density;
        // Density times 16, plus 0.5 for rounding; with density 2.0 the text size is 32.5 px.
        mTextPaint.setTextSize(16 * scaledDensity + 0.5f);
    }

    /**
     * Keeps at most one message queued, with a 2 ms delay, so frames follow each other as fast as
     * the message queue allows.
     */
    private void loopScan() {
        // 移除之前的所有任务
        mHandler.removeMessages(MSG_UPDATE_SCAN_LINE);
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_SCAN_LINE, 2);
        // The next message is already queued when the limit is hit, so stopScanAnim must remove it
        // before the dialog shows.
        long costScanDuration = System.currentTimeMillis() - mStartScanTime;
        if(costScanDuration > MAX_SCAN_DURATION) {
            stopScanAnim();
            mDialog.show();
        }
    }

    public void SetSize(int wWidth, int wHeight) {
        miWidth = wWidth;
        miHeight = wHeight;
    }

    /**
     * Clears the rectangle so the next draw shows nothing; the argument is not read.
     */
    public void clearCenterRect(Rect r) {
        mCenterRect = null;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(mCenterRect == null)
            return;
        // 绘制中间的透明矩形
        Rect r = mCenterRect;
        mAreaPaint.setAlpha(180);
        // Four bands (top, bottom, left, right) cover the whole area except the centre rectangle,
        // which stays undimmed.
        canvas.drawRect(0, 0, miWidth, r.top, mAreaPaint);
        canvas.drawRect(0, r.bottom, miWidth, miHeight, mAreaPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, mAreaPaint);
        canvas.drawRect(r.right, r.top, miWidth, r.bottom, mAreaPaint);

        // Preview mode takes precedence over the card type; a type other than "0" or "1" gets no
        // icon or text.
        if (isPreviewMode){
            canvas.drawText("请确保拍摄的身份证照片上信息清晰", r.left, r.top / 2, mTextPaint);
        } else if (mIdCardType != null && mIdCardType.equalsIgnoreCase("0")) {
            //正面 face
            int x = r.width() + r.left - r.width() * 50 / 390 - mFace.getWidth();
            // Offsets scale the rectangle as if it were 390 by 246 units; for a 780 by 492
            // rectangle at (100, 200), the face icon's right edge sits at x 780 and its top at y
            // 300.
            int y = r.top + r.height() * 50 / 246;
            canvas.drawBitmap(mFace, x, y, mAreaPaint);
            canvas.drawText("请将头像放入框内，并调整好光线，不要有阴影或反光", r.left, r.top/2, mTextPaint);
        } else if (mIdCardType != null && mIdCardType.equalsIgnoreCase("1")) {
            //背面 back
            int x = r.left + r.width() * 30 / 390;
            // For the same 780 by 492 rectangle at (100, 200), the back icon's top-left corner is
            // at (160, 260).
            int y = r.top + r.height() * 30 / 246;
            canvas.drawBitmap(mBack, x, y, mAreaPaint);
            canvas.drawText("请将国徽面放入框内，并调整好光线，不要有阴影或反光", r.left, r.top/2, mTextPaint);
        }

        // 绘制四周的矩形
        mLinePaint.reset();
        // reset clears the stroke style set in initPaint, so the corner marks below draw filled.
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(Color.parseColor("#00aeff"));
        // Each corner gets two filled bars, 100 by 10 px and 10 by 50 px, that form an L inside
        // the rectangle.
        canvas.drawRect(r.left, r.top, r.left + 100, r.top + 10, mLinePaint);
        canvas.drawRect(r.left, r.top, r.left + 10, r.top + 50, mLinePaint);

        canvas.drawRect(r.right - 100, r.top, r.right, r.top + 10, mLinePaint);
        canvas.drawRect(r.right - 10, r.top, r.right, r.top + 50, mLinePaint);

        canvas.drawRect(r.left, r.bottom - 10, r.left + 100, r.bottom, mLinePaint);
        canvas.drawRect(r.left, r.bottom - 50, r.left + 10, r.bottom, mLinePaint);

        canvas.drawRect(r.right - 100, r.bottom - 10, r.right, r.bottom, mLinePaint);
        canvas.drawRect(r.right - 10, r.bottom - 50, r.right, r.bottom, mLinePaint);

        if (isNeedScanAnim) {
            //网格动画需要做的事
            if (mScanLineX > r.right) {
                // Wraps the scan position once it passes the right edge, so the sweep repeats from
                // the left.
                mScanLineX = r.left;
            }
            mMatrix.reset();
            mMatrix.postScale(mScanImgScale,mScanImgScale);
            // Moves the scaled bitmap so its right edge lands on mScanLineX and its top lands on
            // the rectangle's top.
            mMatrix.postTranslate(mScanLineX - mScanLine.getWidth() * mScanImgScale, mCenterRect.top);
            // The layer is bounded by the rectangle, so the part of the bitmap that lies left of
            // r.left is not drawn over the mask.
            int saveCount = canvas.saveLayer(r.left, r.top, r.right, r.bottom, null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(mScanLine, mMatrix, mLinePaint);
            canvas.restoreToCount(saveCount);
            mScanLineX += 10;
        }
    }

    /**
     * Also resets the scan position and recomputes the bitmap scale, so changing the rectangle
     * restarts the sweep at the new size.
     */
    public void setCenterRect(Rect rect) {
        mCenterRect = rect;
        mScanLineX = rect.left;
        if(mScanLine != null) {
            float height = mScanLine.getHeight();
            // For example, a 492 px tall rectangle and a 123 px tall bitmap give a scale of 4.0.
            mScanImgScale = mCenterRect.height() / height;
        }

        postInvalidate();
    }

    public void setIdCardType(String type) {
        mIdCardType = type;
    }

    public void setPreviewMode(boolean isPreview) {
        isPreviewMode = isPreview;
        postInvalidate();
    }

    /**
     * Dereferences mCenterRect, so setCenterRect must run first; it closes an open timeout dialog
     * and starts the loop after a 500 ms delay.
     */
    public void startScanAnim() {
        mScanLineX = mCenterRect.left;
        mStartScanTime = System.currentTimeMillis();
        if(mDialog.isShowing()) {
            mDialog.cancel();
        }
        isNeedScanAnim = true;
        mHandler.removeMessages(MSG_UPDATE_SCAN_LINE);
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_SCAN_LINE, 500);
    }

    /**
     * Only the flag and the pending message are cleared; mScanLineX is kept and startScanAnim sets
     * it again.
     */
    public void stopScanAnim() {
        //扫描线停止动画所需要做的事
        isNeedScanAnim = false;
        if(mHandler != null) {
            mHandler.removeMessages(MSG_UPDATE_SCAN_LINE);
        }
    }
}
