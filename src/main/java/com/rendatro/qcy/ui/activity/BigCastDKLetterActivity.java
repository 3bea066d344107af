/*
 * A chat screen for one private-letter order: it loads the order's message history from the
 * server, shows it newest-first in a reversed list, and sends text or image messages for that
 * order. After a history load succeeds it binds a message service once, and messages that service
 * delivers are inserted unless already among the newest five. Text comes back from
 * PostCommentActivity through commentLauncher; images go through a permission request, the picture
 * selector, an upload and then sendImage. The activity also acts as a push filter for
 * private-letter actions, and can close the order after a confirmation dialog, finishing itself on
 * success.
 */
package com.rendatro.qcy.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Size;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.BigCastLetterBinding;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import app.push.PushFilter;

import session.SessionManager;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import com.rendatro.qcy.data.LetterDkMsgConnector;
import com.rendatro.qcy.data.DkMsgBinder;
import com.rendatro.qcy.entity.PrivateLetterMessage;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;
import com.rendatro.qcy.ui.adapter.PrivateLetterAdapter;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.MyUpload;
import com.rendatro.qcy.util.PermissionRequestStubs;
import com.rendatro.qcy.util.PermissionHelper;
import com.rendatro.qcy.util.DensityUtil;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.briterel.router.Route;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Route(host = "bignamePrivateLetter", scheme = "qcyzt")
public class BigCastDKLetterActivity extends ViewBindingActivity<BigCastLetterBinding> implements View.OnClickListener, PermissionHelper.PermissionCallback, PushFilter {

    /**
     * Intent extra keys: callers such as the order list put the order id, the title shown in the
     * top bar and a boolean VIP flag under these names.
     */
    public static final String ORDER_ID = "id";
    public static final String TITLE = "name";
    public static final String VIP = "isVip";
    /**
     * Read from the intent in initViews and replaced in onNewIntent; every list, send and stop
     * request uses it.
     */
    public String orderId;

    /**
     * Stays null until the service connection calls bindMessageListener, so connectService binds
     * only while it is null.
     */
    public DkMsgBinder letterService;

    public PrivateLetterAdapter adapter;
    public String userId;
    /**
     * True while a swipe refresh is running, so getLetterList skips its own loading overlay; reset
     * in both request outcomes.
     */
    public boolean refreshing = false;
    public LinearLayoutManager layoutManager;
    public ActivityResultLauncher<Intent> commentLauncher;

    /**
     * Opens the text editor with a title, a hint and a 500-character limit; the entered text
     * returns through commentLauncher and is sent by sendText.
     */
    public final View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(BigCastDKLetterActivity.this, PostCommentActivity.class);
            intent.putExtra("title_tips", Html.fromHtml("发送私信"));
            intent.putExtra("content_hint", Html.fromHtml("最多输入500字"));
            intent.putExtra("content_length", 500);
            commentLauncher.launch(intent);
        }
    };

    @PermissionHelper.PermissionRequired
    public PermissionHelper permissionHelper;

    /**
     * Kept so a second tap on the close button while the dialog is showing does not open another
     * one.
     */
    public ActionDialog confirmDialog;
    /**
     * Enables paging only when the adapter already holds a full page: with 12 messages, 12 < 20,
     * so the footer shows the end state and loading more is off; with 20 or more it is re-enabled.
     */
    public final void updateLoadMoreState() {
        if (adapter.getData().size() < 20) {
            adapter.loadMoreEnd(true);
            adapter.setEnableLoadMore(false);
        } else {
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(true);
        }
    }

    /**
     * binder[0] has been filled by LetterDkMsgConnector before this runs; the callback passed to
     * unsubscribe filters and inserts incoming messages.
     */
    private void bindMessageListener(DkMsgBinder[] binder) {
        letterService = binder[0];
        letterService.unsubscribe(orderId, userId, new DkMsgBinder.DkMsgCallback() {

            // Runs on the UI thread; returns early once the activity is closing, since the adapter
            // and layout manager belong to it.
            private void addIfNew(PrivateLetterMessage msg) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // only the newest few messages can be duplicates of a pushed one
                List<PrivateLetterMessage> data = adapter.getData();
                boolean addMsg = true;
                // Only the first five entries are compared by id, so a duplicate older than that
                // would still be inserted; an empty list skips the loop and always adds.
                for (int i = 0; i < Math.min(5, data.size()); i++) {
                    PrivateLetterMessage message = data.get(i);
                    if (TextUtils.equals(message.id, msg.id)) {
                        addMsg = false;
                        break;
                    }
                }
                if (addMsg) {
                    // Index 0 is the newest message and, with the reversed layout, sits at the
                    // bottom, so scrolling to 0 keeps the new message in view.
                    adapter.prependMessage(msg);
                    layoutManager.scrollToPosition(0);
                }
            }

            @Override
            public void onMessage(String speekerId, @NonNull PrivateLetterMessage letterMessage) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Messages whose speaker id differs from the current user id are dropped.
                if (!TextUtils.equals(speekerId, userId)) {
                    return;
                }
                // The callback may arrive off the main thread, so the adapter is touched only
                // inside runOnUiThread.
                runOnUiThread(() -> {
                    addIfNew(letterMessage);
                });
            }

        });
    }

    /**
     * False for null or empty text, so a missing action never matches.
     */
    public final boolean containsText(String text, String str) {
        return (!TextUtils.isEmpty(text)) && text.contains(str);
    }

    @Override
    public boolean filter(Context ctx, Map<String, String> data) {
        // Reads the push payload's "ext" JSON; a missing value becomes "", which fails JSON
        // parsing and falls into the catch, giving false.
        String bKey = data.get("ext");
        if (bKey == null) {
            bKey = "";
        }
        boolean isPrivateLetter = false;
        try {
            JSONObject dataJson = new JSONObject(bKey);
            String action = dataJson.optString("action", "");
            if (containsText(action, "privateLetter")
                    || containsText(action, "bignamePrivateLetter")
                    ) {
                isPrivateLetter = true;
            }
        } catch (Exception e) {
        }
        return isPrivateLetter;
    }

    public final void connectService() {
        if (letterService == null) {
            // A one-element array acts as an out-parameter: bindService stores the binder in it,
            // and the completion lambda reads it back.
            DkMsgBinder[] binder = new DkMsgBinder[1];
            LetterDkMsgConnector.bindService(this, orderId, userId, binder, () -> bindMessageListener(binder));
        }
    }

    public final void initList() {
        if (adapter == null) {
            adapter = new PrivateLetterAdapter(SessionManager.getInstance().getUserId(this));
            // The third argument reverses the layout, so item 0 is drawn at the bottom like a
            // chat.
            layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
            getBinding().msgList.setLayoutManager(layoutManager);
            getBinding().msgList.setAdapter(adapter);
            getBinding().msgListInput.setOnClickListener(commentClickListener);
        }
    }

    public final void initTopBarColors() {
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);
    }

    @ActionKey
    public void getLetterList() {
        // The overlay is shown only for non-swipe loads; during a swipe refresh the
        // SwipeRefreshLayout spinner already indicates progress.
        LoadingView loadingView = null;
        if (!refreshing) {
            loadingView = new LoadingView(this, getBinding().msgListRoot, this);
            String loadingStr = getResources().getString(R.string.loading);
            loadingView.setMessage(loadingStr);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        LoadingView finalLoadingView = loadingView;
        ApiClient.getInstance().getRequest(params, "/api/v2/letter/dk/record/list.do",
                new RequestCallback<List<PrivateLetterMessage>>((Context) this) {
                    @Override
                    public void onSuccess(List<PrivateLetterMessage> data) {
                        super.onSuccess(data);
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (finalLoadingView != null) {
                            finalLoadingView.dismiss();
                        }
                        // Messages are added to what the adapter already holds; nothing is cleared
                        // first.
                        adapter.addMessages(data);
                        updateLoadMoreState();
                        // The service is bound only after history has loaded, so pushed messages
                        // can be compared with the loaded ones, and the null check inside makes
                        // later refreshes no-ops.
                        connectService();
                        refreshing = false;
                        getBinding().swipeRefreshLayout.setRefreshing(false);

                        ((View) getBinding().tips.getParent()).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(int httpCode, int code, String msg, String detail) {
                        super.onFailure(httpCode, code, msg, detail);
                        if (finalLoadingView != null) {
                            // On failure the overlay stays up and shows the server message instead
                            // of being dismissed.
                            finalLoadingView.setTitle(msg);
                        }
                        refreshing = false;
                        getBinding().swipeRefreshLayout.setRefreshing(false);
                    }

                });
    }

    @Override
    public void initViews() {
        super.initViews();
        orderId = getIntent().getStringExtra(ORDER_ID);
        userId = SessionManager.getInstance().getUserId(this);
        initTopBarForLeft(getIntent().getStringExtra(TITLE));
        // Dark status bar icons suit the white top bar set by initTopBarColors.
        com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();
        initTopBarColors();

        boolean isVip = getIntent().getBooleanExtra(VIP, false);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String vipStr = "VIP用户";

        if (isVip) {
            ssb.append(vipStr);
            // Colours only the "VIP用户" prefix (indices 0 to 5) orange; the question text appended
            // after it keeps the default colour.
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7200")), 0, vipStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            ssb.append("用户");
        }
        ssb.append("问题已解决？");
        getBinding().tips.setText(ssb);

        // The result's "key" extra carries the text typed in PostCommentActivity; a cancelled
        // result or missing data sends nothing.
        commentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult o) {
                Intent data = o.getData();
                if (o.getResultCode() == RESULT_OK && data != null) {
                    String key = data.getStringExtra("key");
                    sendText(key);
                }
            }
        });

        initList();
        getLetterList();
        getBinding().closeOrder.setOnClickListener(this);
        getBinding().sendImage.setOnClickListener(this);
        getBinding().swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                getLetterList();
            }
        });

        // The three purpose strings pair by position with the three entries of permissions:
        // camera, then the same storage text for read and write.
        permissionHelper = new PermissionHelper(this, permissions, new String[]{
                getString(R.string.indefinitely_camera_permission_purpose),
                getString(R.string.indefinitely_sdcard_rw_permission_purpose),
                getString(R.string.indefinitely_sdcard_rw_permission_purpose)},
                this);
    }

    public void sendText(String str) {
        // Content type 1 marks plain text; sendImage uses 2.
        sentMessage(str, 1);
    }

    public void sendImage(String url, int w, int h) {
        // Builds the image content as JSON with url, width and height, e.g.
        // {"url":…,"width":1080,"height":1920}.
        JSONObject imageObj = new JSONObject();
        try {
            imageObj.put("url", url);
            imageObj.put("width", w);
            imageObj.put("height", h);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sentMessage(imageObj.toString(), 2);
    }

    public void showToast(String message) {
        // Padding is 20dp horizontally and 12dp vertically, whatever the variable names say.
        int px16 = DensityUtil.dp2px(20f);
        int px10 = DensityUtil.dp2px(12f);
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        TextView view = new TextView(QcyApp.getInstance());
        view.setPadding(px16, px10, px16, px10);

        GradientDrawable drawable = new GradientDrawable();
        // Semi-transparent black rounded background for the custom toast view, centred on screen.
        drawable.setColor(Color.parseColor("#B3000000"));
        drawable.setCornerRadius(DensityUtil.dp2px(5f));
        view.setBackground(drawable);

        view.setTextSize(15f);
        view.setTextColor(Color.WHITE);
        view.setText(message);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.show();
    }

    public void sentMessage(String str, int msgType) {
        Map<String, Object> params = new HashMap<>();
        params.put("content", str);
        params.put("orderId", orderId);
        params.put("contentType", msgType);
        // The same orderId and content type are sent for text and image messages, and the content
        // string is either the raw text or the image JSON.
        ApiClient.getInstance().postJsonWithHeaders(params, null, "/api/v2/letter/dk/sendMsg.do",
                new RequestCallback<PrivateLetterMessage>() {
                    @Override
                    public void onSuccess(PrivateLetterMessage data) {
                        super.onSuccess(data);
                        // The sender fields are set to the local user and the sent content type
                        // before insertion, so the adapter renders the entry as the user's own
                        // message of that type.
                        data.speekerType = 1;
                        data.contentType = msgType;
                        data.speekerId = userId;

                        updateLoadMoreState();
                        adapter.prependMessage(data);
                        layoutManager.scrollToPosition(0);
                    }
                });
    }

    public void closeOrder() {
        LoadingView loadingView = new LoadingView(this);
        String loadingStr = "";
        loadingView.setMessage(loadingStr);
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // On success the chat is finished; on failure the overlay is removed and the server
        // message is shown as a toast.
        ApiClient.getInstance().getJsonRequest(params, "/api/v2/letter/dk/stop.do",
                new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        super.onSuccess(data);
                        loadingView.dismiss();
                        finish();
                    }

                    @Override
                    public void onFailure(int httpCode, int code, String msg, String detail) {
                        super.onFailure(httpCode, code, msg, detail);
                        loadingView.dismiss();
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Closing the order asks for confirmation first; only onYes calls closeOrder.
        if (v == getBinding().closeOrder) {
            if (confirmDialog != null && confirmDialog.isShowing()) {
                return;
            }
            confirmDialog = new ActionDialog.Builder(this)
                    .setMessage("确定结束？")
                    .setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            closeOrder();
                        }

                        @Override
                        public void onNo(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            confirmDialog.show();
        } else if (v == getBinding().sendImage) {
            // Image sending starts with a permission request; chooseImage runs from
            // onRequestPermissionsGranted.
            permissionHelper.request();
        }
    }

    /**
     * Order must match the purpose strings passed to PermissionHelper in initViews.
     */
    public final String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public void chooseImage() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).theme(R.style.picture_default_style).maxSelectNum(1)
                .minSelectNum(1).imageSpanCount(3).selectionMode(PictureConfig.SINGLE).previewImage(true).isCamera(false).isZoomAnim(false)
                .compress(true).minimumCompressSize(1024)
                .enableCrop(false).withAspectRatio(1, 1);
        Intent pictureIntent = new Intent(this, PictureSelectorActivity.class);
        // Request code 188 is the value onActivityResult checks for the picture result.
        startActivityForResult(pictureIntent, 188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                File uploadFile = new File(media.getPath());
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inJustDecodeBounds makes decodeFile read only the image size into options,
                // without allocating a bitmap.
                options.inJustDecodeBounds = true;

                BitmapFactory.decodeFile(uploadFile.getAbsolutePath(), options);
                // Only the first selected item is used, and its measured width and height are
                // carried through the upload into the image message.
                uploadImage(uploadFile.getAbsolutePath(), new Size(options.outWidth, options.outHeight));
            }
        }
    }

    public final void uploadImage(String path, Size mediaSize) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");

        // The upload callback's string is used as the image URL; on failure no message is sent and
        // a toast shows the error.
        MyUpload.upload(this, path, new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                loadingDialog.dismiss();
                sendImage(data, mediaSize.getWidth(), mediaSize.getHeight());
            }

            @Override
            public void onFailure(int httpCode, int code, String msg, String detail) {
                super.onFailure(httpCode, code, msg, detail);
                loadingDialog.dismiss();
                showToast(msg);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        String newOrderId = intent.getStringExtra(ORDER_ID);
        // Reopening with the same order id keeps the current screen untouched; a different id
        // updates the title and reloads for the new order.
        if (TextUtils.equals(newOrderId, orderId)) {
            return;
        }
        getTopBar().getLayout().setTitleText(intent.getStringExtra(TITLE));
        orderId = newOrderId;

        getLetterList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so PermissionHelper can call back onRequestPermissionsGranted or the denial
        // and rationale methods below.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRequestPermissionsGranted(int requestCode) {
        chooseImage();
    }

    @Override
    public boolean onRequestPermissionsDenied(int requestCode) {
        return PermissionRequestStubs.isPermissionGranted(this, requestCode);
    }

    @Override
    public boolean onClickNegativeRationale(int requestCode) {
        return PermissionRequestStubs.shouldShowRationale(this, requestCode);
    }

    @Override
    public boolean onClickPositiveRationale(int requestCode) {
        return PermissionRequestStubs.isPermanentlyDenied(this, requestCode);
    }

}
