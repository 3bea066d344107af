/*
 * Opens a live room by id, reached through a route or the static go helpers. onCreate takes the
 * room id from the first of three extras present and makes sure the user is logged in, going
 * through the login screen and onActivityResult when needed. fetchRoomInfo then asks the server
 * for the room's password flag, status and type, and navigateToRoom picks the word, video or
 * reservation screen from them; the proxy finishes itself after each outcome.
 */
package com.rendatro.qcy.ui.activity.live;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import session.SessionManager;

import com.rendatro.qcy.entity.BignameLiveItemVo;
import com.rendatro.qcy.helper.LiveRoomApi;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.LiveReserveActivity;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.LiveRoom;
import com.rendatro.qcy.util.ToastUtil;
import com.briterel.router.Route;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Route(host = {"live", "dakalive"}, scheme = "qcyzt")
public class LiveProxyActivity extends Activity {
    public static final String ROOM_ID2 = "roomid";
    public static final String ROOM_ID = "roomId";
    public static final String ID = "id";
    public static final String STATUS = "status";
    // Room status values matched against the server's status field in navigateToRoom.
    public static final int STATUS_WAIT = 0;
    public static final int STATUS_LIVING = 1;
    public static final int STATUS_END = 2;
    public static final String TYPE = "type";
    public static final String NEED_PASSWORD = "NEED_PASSWORD";
    public static final String LIVE_TITLE = "LIVE_TITLE";
    public static final String[] TYPE_PARAMS = {"word", "video", "audio"};
    public static final int REQUEST_LOGIN = 100;
    public String roomId;
    // Kept so cancelling the loading view can cancel the request in flight.
    public RequestCallback<String> callback;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    private void onDialogCancel(DialogInterface dialogInterface) {
        if (callback != null) {
            callback.cancel();
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login screen's result code is not consulted; only whether a session now exists
        // decides between continuing and closing, and any other request code also closes.
        if (requestCode == REQUEST_LOGIN && SessionManager.getInstance().isLogin(this)) {
            startRoomFlow();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hasExtra decides the key order "roomId", "roomid", "id", so a present but empty "roomId"
        // is still chosen and then fails the check below.
        if (getIntent().hasExtra(ROOM_ID)) {
            roomId = getIntent().getStringExtra(ROOM_ID);
        } else if (getIntent().hasExtra(ROOM_ID2)) {
            roomId = getIntent().getStringExtra(ROOM_ID2);
        } else {
            roomId = getIntent().getStringExtra(ID);
        }
        if (TextUtils.isEmpty(roomId)) {
            ToastUtil.showToast(this, "参数异常");
            finish();
            return;
        }
        if (SessionManager.getInstance().isLogin(this)) {
            startRoomFlow();
        } else {
            startActivityForResult(new Intent(this, LoginProxyActivity.class), REQUEST_LOGIN);
        }
    }

    // Opens a room directly only when LiveRoom reports exactly one living item for this user id,
    // with no type and STATUS_WAIT; null, empty or several rooms go to the user's details page
    // instead.
    public static void go(Context context, String id) {
        List<BignameLiveItemVo> rooms = LiveRoom.getInstance().getLivingItems(id);
        if (rooms == null) {
            Intent i = new Intent(context, UserDetailsActivity.class);
            i.putExtra("id", id);
            context.startActivity(i);
        } else {
            if (rooms.size() > 1) {
                Intent i = new Intent(context, UserDetailsActivity.class);
                i.putExtra("id", id);
                context.startActivity(i);
            } else if (rooms.size() == 1) {
                go(context, rooms.get(0).roomId, null, STATUS_WAIT);
            } else {
                Intent i = new Intent(context, UserDetailsActivity.class);
                i.putExtra("id", id);
                context.startActivity(i);
            }
        }
    }

    // The room id travels under ID, the last key onCreate checks; the type extra is left out when
    // empty.
    public static void go(Context context, String roomId, String type, int status) {
        Intent intent = new Intent(context, LiveProxyActivity.class);
        intent.putExtra(ID, roomId);
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra(TYPE, type);
        }
        intent.putExtra(STATUS, status);
        context.startActivity(intent);
    }

    public final void startRoomFlow() {
        fetchRoomInfo(roomId);
    }

    // Living or ended rooms open the word screen for type 1 and the video screen for type 3;
    // waiting rooms open the reservation screen whatever the type. Any other combination starts
    // nothing, yet the proxy still sets RESULT_OK and finishes. Example: status 2, type 3,
    // needPassword 0 opens LiveVideoActivity with NEED_PASSWORD false.
    public final void navigateToRoom(String targetRoomId, int needPassword, int roomType, int roomStatus) {
        Intent intent = new Intent();
        intent.putExtra(NEED_PASSWORD, needPassword == 1);
        intent.putExtra(STATUS, roomStatus);
        if (roomStatus == STATUS_LIVING) {
            if (roomType == 1) {
                intent.setClass(this, LiveWordActivity.class);
                intent.putExtra(ROOM_ID, targetRoomId);
                startActivity(intent);
            } else if (roomType == 3) {
                intent.setClass(this, LiveVideoActivity.class);
                intent.putExtra(ROOM_ID, targetRoomId);
                startActivity(intent);
            }
        } else if (roomStatus == STATUS_WAIT) {
            intent.setClass(this, LiveReserveActivity.class);
            intent.putExtra(ROOM_ID, targetRoomId);
            startActivity(intent);
        } else if (STATUS_END == roomStatus) {
            if (roomType == 1) {
                intent.setClass(this, LiveWordActivity.class);
                intent.putExtra(ROOM_ID, targetRoomId);
                startActivity(intent);
            } else if (roomType == 3) {
                intent.setClass(this, LiveVideoActivity.class);
                intent.putExtra(ROOM_ID, targetRoomId);
                startActivity(intent);
            }
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    // Sends the room id under "roomId"; cancelling the loading view cancels the request and closes
    // the proxy.
    public final void fetchRoomInfo(final String targetRoomId) {
        Map<String, Object> map = new HashMap<>();
        map.put(ROOM_ID, targetRoomId);
        final LoadingView loadingView = new LoadingView(this, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialogInterface) {
                onDialogCancel(dialogInterface);
            }
        });
        loadingView.setMessage("");
        callback = new RequestCallback<String>(this) {
            @Override
            public void onSuccess(final String s) {
                super.onSuccess(s);
                // The reply can arrive after the user has left, and returning here avoids touching
                // the dialog or starting screens from a finished activity.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                loadingView.dismiss();
                try {
                    JSONObject json = new JSONObject(s);
                    // optInt gives 0 for a missing field, so a reply without status counts as
                    // STATUS_WAIT and opens the reservation screen.
                    int needPassword = json.optInt("needPassWord");
                    int roomStatus = json.optInt("status");
                    int roomType = json.optInt("type");
                    navigateToRoom(targetRoomId, needPassword, roomType, roomStatus);
                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }
            }

            @Override
            public void onFailure(final int errorCode, final int code, final String message, final String data) {
                super.onFailure(errorCode, code, message, data);
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                loadingView.dismiss();
                // On failure the server's message is shown as a toast before the proxy closes.
                if (!isFinishing()) {
                    ToastUtil.showToast(LiveProxyActivity.this, message);
                }
                finish();
            }
        };
        LiveRoomApi.requestPassword(map, callback);
    }
}
