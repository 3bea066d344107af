/*
 * Shows a bottom sheet of replayed live chat messages passed in the launching Intent, drawn by
 * ChatAdapter. When a paid message is tapped, the adapter callback calls messagePay, which offers
 * a single coin payment option and opens ProductPayActivity. On a successful result it fetches
 * that message's detail, swaps the entry into replayData at the tapped index, reloads the adapter,
 * and posts a LiveMsgPayEvent so subscribers elsewhere can update the same message. replayData is
 * shared between onCreate and the payment callback, and the callback's index is checked against
 * it.
 */
package com.rendatro.qcy.ui.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.entity.LiveChatData;
import com.rendatro.qcy.entity.PayChoose;
import com.rendatro.qcy.entity.eventbus.LiveMsgPayEvent;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.ProductPayActivity;
import com.rendatro.qcy.ui.fragment.chat.ChatAdapter;
import com.rendatro.qcy.ui.fragment.chat.ChatMessageFactory;
import com.rendatro.qcy.ui.fragment.chat.Message;
import com.rendatro.qcy.ui.fragment.chat.MsgItem;
import com.rendatro.qcy.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.rendatro.qcy.ui.fragment.chat.ChatAdapterCallback;

import org.greenrobot.eventbus.EventBus;

import tools.core.ActivityCallbackRegistry;

public class LiveReplyActivity extends Activity {

    /**
     * Intent extra keys; REPLAY_LIST must carry a serializable ArrayList of LiveChatData, and
     * BIG_NAME_ID, CERT_CODE and ROOM_ID are forwarded to the payment flow.
     */
    public static final String REPLAY_LIST = "REPLAY_LIST";
    public static final String LIVE_TYPE = "LIVE_TYPE";
    public static final String BIG_NAME_ID = "BIG_NAME_ID";
    public static final String CERT_CODE = "CERT_CODE";

    public static final String LIKE_NUM = "LIKE_NUM";
    public static final String FREE_TYPE = "FREE_TYPE";
    public static final String FREE_DESC = "FREE_DESC";

    public static final String ROOM_ID = "ROOM_ID";
    /**
     * Messages from the launching Intent; the payment callback overwrites one entry and redraws
     * the list from it.
     */
    public ArrayList<LiveChatData> replayData;
    public ChatAdapter adapter;
    public RecyclerView replayList;

    /**
     * Zero enter and exit animations make the sheet close without the default activity transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_reply);
        // A null or empty list leaves nothing to show, so the activity closes at once and the
        // return skips all view setup.
        replayData = (ArrayList<LiveChatData>) this.getIntent().getSerializableExtra(REPLAY_LIST);
        if (replayData == null || replayData.size() == 0) {
            finish();
            return;
        }
        LinearLayout root = findViewById(R.id.root);
        GradientDrawable bottomSheetBg = new GradientDrawable();
        float radius = DensityUtil.dp2px(this, 10.0F);
        // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners get the 10dp rounding.
        bottomSheetBg.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        bottomSheetBg.setColor(Color.WHITE);
        root.setBackground(bottomSheetBg);
        // Full width, height of its content, pinned to the bottom: this is what makes the window
        // look like a bottom sheet.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        ImageView close = (ImageView) findViewById(R.id.close);
        close.setColorFilter(Color.parseColor("#666666"));
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // LIVE_TYPE defaults to 1 when absent; the callback is the only route from a pay tap in
        // the list to messagePay.
        adapter = new ChatAdapter(this, null, getIntent().getIntExtra(LIVE_TYPE, 1), null, new ChatAdapterCallback() {
            @Override
            public void onMessagePay(String productId, int price, int index) {
                messagePay(productId, price, index);
            }
        });
        replayList = findViewById(R.id.replayList);
        replayList.setAdapter(adapter);
        adapter.loadMessages(ChatMessageFactory.toMessages(replayData));
    }

    /**
     * Builds the payment request for one paid message: productId names the message, price its
     * cost, index its position in replayData.
     */
    public void messagePay(String productId, int price, int index) {
        ArrayList<PayChoose> payList = new ArrayList<>();
        PayChoose payChoose = new PayChoose();
        payChoose.name = "金币";
        payChoose.type = 1;
        // The single payment choice is the user's coin balance, read from the session as text and
        // parsed to an int.
        payChoose.num = Integer.parseInt(SessionManager.getInstance().getUserValue(this, "coin"));
        payList.add(payChoose);
        Intent intent = new Intent();
        intent.putExtra("price", price);
        intent.putExtra("pay_list", payList);
        intent.putExtra("userid", getIntent().getStringExtra(ROOM_ID));
        intent.putExtra("product_id", productId);
        intent.putExtra("pay_type", 7);
        intent.putExtra("pay_title", "直播付费消息");
        // The ActivityCallback receives the payment outcome; only onResult does further work.
        ProductPayActivity.pay(this, intent, getIntent().getStringExtra(BIG_NAME_ID), getIntent().getStringExtra(CERT_CODE), new ActivityCallbackRegistry.ActivityCallback() {
            @Override
            public void onCancelled(@Nullable Object result) {
                // A cancelled payment changes nothing in the list.
                super.onCancelled(result);
            }

            @Override
            public void onResult(@Nullable Object result) {
                // Dismissed in both onSuccess and onFailure, so every path out of the request
                // closes it.
                final LoadingDialog loadingDialog = new LoadingDialog(LiveReplyActivity.this);
                loadingDialog.setMessage("");
                Map<String, Object> map = new HashMap<>();
                // The product being paid for is the message itself, so its id doubles as the
                // messageId for the detail request.
                map.put("messageId", productId);
                ApiClient.getInstance().getJsonRequest(map, "/api/v2/liveroom/message/detail.do", new RequestCallback<LiveChatData>(LiveReplyActivity.this) {
                    @Override
                    public void onSuccess(LiveChatData data) {
                        super.onSuccess(data);
                        loadingDialog.dismiss();
                        // Bounds check on the tapped position: with 5 messages, only 0 to 4
                        // replace an entry; -1 or 5 skip the list update but the event below is
                        // still posted.
                        if (index >= 0 && index <= replayData.size() - 1) {
                            replayData.set(index, data);
                            // Clearing first makes the adapter rebuild every row from the updated
                            // list, including the newly paid one.
                            adapter.setNewData(null);
                            adapter.loadMessages(ChatMessageFactory.toMessages(replayData));
                        }
                        Message message = ChatMessageFactory.toMessage(data);
                        // The msgId is set to productId so subscribers can match the event's
                        // message to the one they hold.
                        message.setMsgId(productId);
                        MsgItem msgItem = new MsgItem(message);
                        EventBus.getDefault().post(new LiveMsgPayEvent(true, productId, msgItem));
                    }

                    @Override
                    public void onFailure(int errorCode, int errorSubCode, String errorMsg, String errorData) {
                        super.onFailure(errorCode, errorSubCode, errorMsg, errorData);
                        loadingDialog.dismiss();
                    }
                });
            }
        });
    }
}
