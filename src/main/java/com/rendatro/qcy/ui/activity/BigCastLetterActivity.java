/*
 * Shows a paid private-letter thread between the logged-in user and one author whose id arrives in
 * the ID extra. getLetterIndex fetches the thread state from /api/v2/letter/index.do into the
 * shared bigCastLetterBean. If that state shows an active thread, loadLetters binds a
 * LetterMsgBinder through LetterMsgConnector, and startChat then loads the first history page and
 * listens for incoming messages and recalls. updatePayView rereads bigCastLetterBean after every
 * load, send, recall or payment to choose the input text, the VIP hint and the pay panel. Writing
 * goes through PostCommentActivity, paying through ProductPayActivity and buying VIP through
 * VipProductActivity, and the last two refetch the index on success.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ActivityBigCastLetterBinding;
import app.binding.IncludeBigCastLetterBinding;
import app.binding.CastLetterTipBinding;
import app.push.PushFilter;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import com.rendatro.qcy.data.LetterMsgBinder;
import com.rendatro.qcy.data.LetterMsgConnector;
import com.rendatro.qcy.entity.BigCastLetterBean;
import com.rendatro.qcy.entity.PayChoose;
import com.rendatro.qcy.entity.PrivateLetterMessage;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;
import com.rendatro.qcy.ui.activity.vip.VipProductActivity;
import com.rendatro.qcy.ui.adapter.PrivateLetterAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.PrefsHelper;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.briterel.router.Route;

import com.chad.library.adapter.base.BaseQuickAdapter;
import session.SessionManager;
import tools.core.ActivityCallbackRegistry;
import com.rendatro.qcy.ui.widget.ActionKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Activity for one private-letter thread; it handles its own button clicks in onClick and answers
 * PushFilter.filter for private-letter pushes.
 */
@Route(scheme = "qcyzt", host = "privateLetter")
public class BigCastLetterActivity extends ViewBindingActivity<ActivityBigCastLetterBinding> implements View.OnClickListener, PushFilter {

    /**
     * Intent extra key whose value is read only when paying, and is then passed on to
     * ProductPayActivity.pay.
     */
    public static final String CERT_CODE = "certCode";

    /**
     * Intent extra key for the author's id; it is read in initViews and onNewIntent, and put on
     * the VipProductActivity intent.
     */
    public static final String ID = "id";


    /**
     * Binding of the pay/VIP panel that initChatViews adds as the adapter's header; its payLetter
     * and openVip buttons share onClick with the empty-state buttons.
     */
    public IncludeBigCastLetterBinding bottomBinding;

    /**
     * Null until the first getLetterIndex success, so updatePayView and sentMessage must not run
     * before that; send responses and recalls change its counters in place.
     */
    public BigCastLetterBean bigCastLetterBean;

    /**
     * login user's id.
     */
    public String userId;

    /**
     * Id of the author on the other side; index, history, send and read requests are all keyed by
     * it.
     */
    public String bignameId;

    /**
     * 20dp top-bar button, hidden until the index response shows an active thread; tapping it
     * opens showMoreMenu.
     */
    public ImageView tipsImage;

    /**
     * Created once in initChatViews; the null check there keeps a later call from replacing it.
     */
    public PrivateLetterAdapter letterAdapter;

    public LinearLayoutManager layoutManager;

    /**
     * Null until the connector callback reaches startChat; loadHistory, sentMessage and load-more
     * do nothing while it is null.
     */
    public LetterMsgBinder letterManager;

    public View bottomView;

    public ActivityResultLauncher<Intent> sendLauncher;

    public ActivityResultLauncher<Intent> vipLauncher;

    /**
     * Runs once the connector has filled holder[0]: it stores the binder, loads the first history
     * page, then hands the binder a listener for this user and author.
     */
    private void startChat(final LetterMsgBinder[] holder, final LoadingDialog dialog) {
        letterManager = holder[0];

        loadHistory(dialog);

        letterManager.unsubscribe(userId, bignameId, new LetterMsgBinder.MessageListener() {
            @Override
            public void onMessage(String userId, @NonNull PrivateLetterMessage msg) {
                // Callbacks can come after the screen has closed; this check skips all view work
                // then.
                if (isFinishing() || isDestroyed()) return;

                // Messages from any id other than the current author are dropped, for example
                // after onNewIntent has switched bignameId.
                if (!TextUtils.equals(userId, bignameId)) return;

                runOnUiThread(() -> {
                    showNewMessage(msg);
                });
            }

            @Override
            public void onRecall(String userId) {
                if (isFinishing() || isDestroyed()) return;

                runOnUiThread(() -> {
                    resetChatState();
                });
            }

            private void showNewMessage(PrivateLetterMessage msg) {
                if (isFinishing() || isDestroyed()) return;

                // Only the first five entries are compared by id, which stops a message already
                // added by sentMessage or history from showing twice; a match further back is not
                // detected.
                List<PrivateLetterMessage> msgs = letterAdapter.getData();
                boolean newMessage = true;
                for (int i = 0; i < Math.min(5, msgs.size()); i++) {
                    PrivateLetterMessage one = msgs.get(i);
                    if (TextUtils.equals(one.id, msg.id)) {
                        newMessage = false;
                        break;
                    }
                }
                if (newMessage) {
                    letterAdapter.prependMessage(msg);
                    // Position 0 is the bottom of the reversed layout, so this keeps the newest
                    // message in view.
                    layoutManager.scrollToPosition(0);
                }
            }

            // Clears the order and the sentence count; for a non-VIP user with no vipSentence,
            // updatePayView then shows the pay panel, and for a VIP with no vipSentence it shows
            // the input as used up.
            private void resetChatState() {
                if (isFinishing() || isDestroyed()) return;

                bigCastLetterBean.currentSentence = 0;
                bigCastLetterBean.currentOrderId = "";
                updatePayView();
                layoutManager.scrollToPosition(0);
                getBinding().msgList.scrollToPosition(0);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();

        // Built in code because getLetterIndex passes it to initTopBarForBoth as an extra top-bar
        // view.
        this.tipsImage = new ImageView(this);
        tipsImage.setImageResource(R.drawable.icon_big_cast_letter_tips);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(20), DensityUtil.dp2px(20));
        layoutParams.rightMargin = DensityUtil.dp2px(15);
        tipsImage.setLayoutParams(layoutParams);

        tipsImage.setVisibility(View.GONE);

        bignameId = getIntent().getStringExtra(ID);
        userId = SessionManager.getInstance().getUserId(this);

        initTopBarForLeft("私信");

        // 沉浸式状态栏
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.common_actionbar)
                .fitsSystemWindows(false)
                .init();

        // Applied again after every top-bar rebuild in getLetterIndex.
        applyTopBarStyle();

        getBinding().phone.setOnClickListener(this);
        getBinding().payLetter.setOnClickListener(this);
        getBinding().openVip.setOnClickListener(this);

        // Inflated before initChatViews, which adds bottomView as a header and wires its buttons;
        // reversing the order would pass null.
        bottomBinding = IncludeBigCastLetterBinding.inflate(getLayoutInflater());
        bottomView = bottomBinding.getRoot();

        // Both launchers are registered during initViews, since the Activity Result API requires
        // registration before the activity is started.
        sendLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult o) {
                        Intent data = o.getData();

                        // A cancelled or empty result sends nothing.
                        if (o.getResultCode() == Activity.RESULT_OK && data != null) {
                            String content = data.getStringExtra("key");

                            sentMessage(content);
                        }
                    }
                });

        vipLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult o) {
                        Intent data = o.getData();
                        if (o.getResultCode() == Activity.RESULT_OK) {
                            getLetterIndex();
                        }
                    }
                });

        // Must come before setOnLoadMoreListener, because letterAdapter is created here.
        initChatViews();

        // Fetches older pages using the id of the last adapter item, the oldest loaded, as the
        // cursor; with items 105 down to 86 it passes 86 as lastId. An id that is not a number
        // leaves lastId at 0, the same cursor loadHistory uses for the first page.
        letterAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (null != letterManager) {
                    long lastId = 0L;
                    List<PrivateLetterMessage> list = letterAdapter.getData();

                    if (list.size() > 0) {
                        try {
                            lastId = Long.parseLong(list.get(list.size() - 1).id);
                        } catch (Exception ignore) {

                        }
                    }

                    letterManager.loadHistory(bignameId, lastId, new LetterMsgBinder.HistoryCallback() {
                        @Override
                        public void onLoaded(List<PrivateLetterMessage> list) {
                            onPageLoaded(list);
                        }
                    });
                }
            }

            private void onPageLoaded(List<PrivateLetterMessage> list) {
                // A null or empty page ends paging for good; otherwise the load-more footer is
                // reset for the next request.
                if (null == list || list.size() == 0) {
                    letterAdapter.loadMoreEnd(true);
                } else {
                    letterAdapter.loadMoreComplete();
                }

                letterAdapter.markShowTimeAndApply(list, false);
            }
        }, getBinding().msgList);

        // Runs last, because its success path uses letterAdapter, bottomBinding and tipsImage.
        getLetterIndex();
    }

    /**
     * Loads the newest page with cursor 0, adds it, recomputes paging, refreshes the pay views and
     * reports the newest id as read; it returns at once while letterManager is null.
     */
    public final void loadHistory(final LoadingDialog dialog) {
        if (null == letterManager) return;

        letterManager.loadHistory(bignameId, 0L, new LetterMsgBinder.HistoryCallback() {
            @Override
            public void onLoaded(@Nullable List<PrivateLetterMessage> list) {
                if (isFinishing() || isDestroyed()) return;

                // The dialog can be null and is dismissed only when this call was given one.
                if (null != dialog) {
                    dialog.dismiss();
                }

                letterAdapter.addMessages(list);

                updateLoadMoreState();

                updatePayView();

                // mark letters as read
                letterRead();
            }
        });
    }

    public final void initChatViews() {
        // Returns early after the first call, so the adapter, layout manager and listeners are set
        // up only once.
        if (null != letterAdapter) return;

        userId = SessionManager.getInstance().getUserId(this);
        letterAdapter = new PrivateLetterAdapter(userId);

        // 注意：这里是 reverseLayout == true
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        getBinding().msgList.setLayoutManager(layoutManager);
        getBinding().msgList.setAdapter(letterAdapter);

        // Tapping starts out enabled; updatePayView later swaps or clears this listener depending
        // on state.
        getBinding().msgListInput.setOnClickListener(sendListener);

        getBinding().msgListOpenVip1.setOnClickListener(this);

        String vipText = "想多聊几句？开通老师的VIP吧";
        SpannableString colorSpan = new SpannableString(vipText);
        // Colors indices 6 to 13 of vipText in red: eight characters, from 开 through the P of VIP.
        colorSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FC0002")), 6, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().msgListOpenVip1.setText(colorSpan);

        // As a header in a reversed list, the pay panel sits at the bottom, below the newest
        // message.
        letterAdapter.addHeaderView(this.bottomView);

        bottomBinding.payLetter.setOnClickListener(this);
        bottomBinding.openVip.setOnClickListener(this);
    }

    public final void updateLoadMoreState() {
        // When the first query, there isn't enough page size
        if (letterAdapter.getData().size() < 20) {
            letterAdapter.loadMoreEnd(true);
            letterAdapter.setEnableLoadMore(false);
        } else {
            letterAdapter.loadMoreComplete();
            letterAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * Opens the compose screen with a 500-character limit; the text comes back through
     * sendLauncher.
     */
    public final View.OnClickListener sendListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(BigCastLetterActivity.this, PostCommentActivity.class);
            intent.putExtra("title_tips", Html.fromHtml("发送私信"));
            intent.putExtra("content_hint", Html.fromHtml("请详细描述您的问题，最多输入500字"));
            intent.putExtra("content_length", 500);
            sendLauncher.launch(intent);
        }
    };

    public final void applyTopBarStyle() {
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);
    }

    @ActionKey
    public void getLetterIndex() {
        // A new dialog is made on each call; success dismisses it, while failure only changes its
        // title.
        final LoadingDialog cmitDialog = new LoadingDialog(this, getBinding().container, this);
        cmitDialog.setMessage(getResources().getString(com.rendatro.qcy.R.string.loading));

        Map<String, Object> params = new HashMap<>();
        params.put("bignameId", bignameId);

        ApiClient.getInstance().getRequest(params, "/api/v2/letter/index.do", new RequestCallback<BigCastLetterBean>((Context) this) {
            @Override
            public void onSuccess(BigCastLetterBean bigCastLetterBean) {
                super.onSuccess(bigCastLetterBean);

                cmitDialog.dismiss();

                // Rebuilds the top bar with the author's name and tipsImage, so applyTopBarStyle
                // must follow.
                initTopBarForBoth(bigCastLetterBean.bignameName, new View[]{tipsImage}, null);

                applyTopBarStyle();

                tipsImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMoreMenu(tipsImage);
                    }
                });

                letterAdapter.setDeclareText(getResources().getString(R.string.priv_letter_disclaimer,
                        bigCastLetterBean.bignameRealName, bigCastLetterBean.certCode));

                // Stored before loadLetters, because the history callback calls updatePayView,
                // which reads this field.
                BigCastLetterActivity.this.bigCastLetterBean = bigCastLetterBean;

                bottomBinding.payLetter.setText(String.format("%s金币付费私聊", bigCastLetterBean.price));

                // The thread view shows when history exists, VIP sentences remain, paid sentences
                // remain or an order is open. For example, no history, vipSentence 0,
                // currentSentence 0 and an empty currentOrderId give the empty layout with a pay
                // button and the phone number.
                boolean hasHistory = bigCastLetterBean.historyRecord != null && bigCastLetterBean.historyRecord.size() > 0;
                if (hasHistory ||
                        (bigCastLetterBean.vipSentence > 0 || bigCastLetterBean.currentSentence > 0 || !TextUtils.isEmpty(bigCastLetterBean.currentOrderId))) {
                    getBinding().msgListRoot.setVisibility(View.VISIBLE);
                    getBinding().noLetterLayout.setVisibility(View.GONE);
                    tipsImage.setVisibility(View.VISIBLE);

                    // Reached only on this path, so no binder is bound while the empty layout is
                    // shown.
                    loadLetters();
                } else {
                    getBinding().noLetterLayout.setVisibility(View.VISIBLE);
                    getBinding().payLetter.setText(String.format("%s金币付费私聊", bigCastLetterBean.price));

                    // The dial button's label and the number dialed in onClick both come from the
                    // stored phone contact value.
                    getBinding().phone.setText(PrefsHelper.getContactValue(BigCastLetterActivity.this, "phone"));
                }

            }

            @Override
            public void onFailure(int code, int subCode, String title, String detail) {
                super.onFailure(code, subCode, title, detail);

                // The dialog stays on screen, showing the failure title.
                cmitDialog.setTitle(title);
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null == intent) return;

        final String otherId = intent.getStringExtra(ID);

        // A null extra equals a null bignameId under TextUtils.equals, so it is ignored too. A new
        // id switches the thread and reloads the index, but loadLetters binds only while
        // letterManager is null, so a binder that already exists stays in use.
        if (TextUtils.equals(otherId, bignameId)) return;

        bignameId = otherId;
        getLetterIndex();
    }

    /**
     * The first call binds the service; loadHistory below then returns at once because
     * letterManager is still null, and startChat loads the first page instead. Later calls, for
     * example after paying, skip binding and reload directly.
     */
    public final void loadLetters() {
        final LoadingDialog cmitDialog = new LoadingDialog(this, getBinding().container, this);
        cmitDialog.setMessage(getString(R.string.loading));

        if (null == letterManager) {
            final LetterMsgBinder[] holder = new LetterMsgBinder[1];
            LetterMsgConnector.bindService(this, userId, bignameId,
                    holder,
                    () -> startChat(holder, cmitDialog));
        }

        loadHistory(cmitDialog);
    }

    public final void updatePayView() {
        // A price of 0 or less hides both the pay panel and the input line, whatever the counters
        // say.
        if (bigCastLetterBean.price <= 0) {
            bottomView.setVisibility(View.GONE);
            getBinding().msgListInputLayout.setVisibility(View.GONE);

            return;
        }

        final String orderId = bigCastLetterBean.currentOrderId;
        int currentSentence = bigCastLetterBean.currentSentence;
        int vipSentence = bigCastLetterBean.vipSentence;
        int isVip = bigCastLetterBean.isVip;

        getBinding().msgListInputLayout.setVisibility(View.VISIBLE);
        // For a non-VIP user, vipSentence > 0 is checked first and wins over order state. With an
        // open order, 0 sentences means used up and more than 0 allows sending. With no order and
        // 0 sentences the pay panel shows and the input does nothing. If currentSentence > 0 with
        // no order, no branch runs and the views keep their previous state.
        if (isVip == 0) {
            if (vipSentence > 0) {
                getBinding().msgListOpenVip1.setVisibility(View.VISIBLE);

                bottomView.setVisibility(View.GONE);

                getBinding().msgListInput.setText("您此次私聊可发送" + 2 + "句");
                getBinding().msgListInput.setOnClickListener(sendListener);
            } else if (currentSentence == 0 && !TextUtils.isEmpty(orderId)) {
                getBinding().msgListOpenVip1.setVisibility(View.VISIBLE);
                bottomView.setVisibility(View.GONE);

                getBinding().msgListInput.setText("您此次私聊机会已用完");
                getBinding().msgListInput.setOnClickListener(null);
            } else if (currentSentence > 0 && !TextUtils.isEmpty(orderId)) {
                getBinding().msgListOpenVip1.setVisibility(View.VISIBLE);

                bottomView.setVisibility(View.GONE);
                getBinding().msgListInput.setText("您此次私聊可发送" + 2 + "句");
                getBinding().msgListInput.setOnClickListener(sendListener);
            } else if (currentSentence == 0 && TextUtils.isEmpty(orderId)) {
                getBinding().msgListOpenVip1.setVisibility(View.GONE);
                getBinding().msgListInput.setOnClickListener(null);
                getBinding().msgListInput.setText("付费私聊");

                bottomView.setVisibility(View.VISIBLE);
            }
        } else {
            // For a VIP the input defaults to composing. currentSentence > 0 keeps it enabled;
            // otherwise vipSentence of 0 or less disables it. For example, currentSentence 0 and
            // vipSentence 3 leave the default text enabled.
            getBinding().msgListOpenVip1.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);

            getBinding().msgListInput.setText("付费私聊");
            getBinding().msgListInput.setOnClickListener(sendListener);
            if (currentSentence > 0) {
                getBinding().msgListInput.setText("您此次私聊可发送" + 2 + "句");
            } else if (vipSentence <= 0) {
                getBinding().msgListInput.setText("您此次私聊机会已用完");
                getBinding().msgListInput.setOnClickListener(null);
            }
        }
        // An author who does not allow opening a VIP (allowOpenVip 0) never shows the VIP hint.
        if (bigCastLetterBean.allowOpenVip == 0) {
            getBinding().msgListOpenVip1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == getBinding().phone) {
            try {
                // Any exception here is swallowed, for example an ActivityNotFoundException when
                // no app handles ACTION_DIAL.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + PrefsHelper.getContactValue(this, "phone"));
                intent.setData(data);
                startActivity(intent);
            } catch (Exception e) {
            }
        } else if (v == getBinding().payLetter || v == bottomBinding.payLetter) {
            ArrayList<PayChoose> flist = new ArrayList<>();
            // pay list
            PayChoose pay2 = new PayChoose();
            pay2.name = "金币";
            pay2.type = 1;
            // The session coin value must parse as an integer, or Integer.parseInt throws before
            // the pay screen opens.
            pay2.num = Integer.parseInt(SessionManager.getInstance().getUserValue(this, "coin"));
            flist.add(pay2);

            Intent mIntent = new Intent();
            mIntent.putExtra("price", bigCastLetterBean.price);
            mIntent.putExtra("pay_list", flist);
            mIntent.putExtra("userid", bigCastLetterBean.bignameId);
            mIntent.putExtra("pay_type", 8);
            mIntent.putExtra("pay_title", "私信支付");
            mIntent.putExtra("pay_success_toast", false);
            // On a result the success toast shows and the index is refetched, which brings the new
            // order and counts into bigCastLetterBean.
            ProductPayActivity.pay(this, mIntent, bigCastLetterBean.bignameId,
                    getIntent().getStringExtra(CERT_CODE),
                    new ActivityCallbackRegistry.ActivityCallback() {
                        @Override
                        public void onResult(@Nullable Object result) {
                            showPaySuccessToast();
                            getLetterIndex();
                        }

                        @Override
                        public void onCancelled(@Nullable Object result) {
                            super.onCancelled(result);
                        }
                    });
        } else if (v == getBinding().openVip || v == getBinding().msgListOpenVip1 || v == bottomBinding.openVip) {
            // All three VIP buttons open the same product page for this author, and vipLauncher
            // refetches on RESULT_OK.
            Intent intent = new Intent(this, VipProductActivity.class);
            intent.putExtra(ID, bignameId);
            vipLauncher.launch(intent);                    }
    }

    /**
     * Needs a bound letterManager and a loaded bigCastLetterBean; the current order id is sent
     * along with the content.
     */
    public void sentMessage(String content) {
        if (null == letterManager) return;

        letterManager.sendMessage(bigCastLetterBean.currentOrderId, bignameId, content, new LetterMsgBinder.SendCallback() {
            @Override
            public void onSent(PrivateLetterMessage res) {
                // The response's counters replace the local ones before updatePayView reads them;
                // for example, currentSentence going from 1 to 0 with an open order switches the
                // input to used up.
                bigCastLetterBean.currentOrderId = res.orderId;
                bigCastLetterBean.currentSentence = res.currentSentence;
                bigCastLetterBean.vipSentence = res.vipSentence;

                // Fills in the sender fields on the returned message before it is added to the
                // list.
                res.speekerType = 1;
                res.contentType = 1;
                res.speekerId = userId;

                // Runs before prependMessage, so the size it checks does not yet include the new
                // message.
                updateLoadMoreState();

                letterAdapter.prependMessage(res);

                updatePayView();

                layoutManager.scrollToPosition(0);
            }

            @Override
            public void onError(String err) {
                ToastUtil.showToast(BigCastLetterActivity.this, err);
            }
        });

        // Scrolls at once, before the send completes; onSent scrolls again after the message is
        // added.
        getBinding().msgList.scrollToPosition(0);
    }

    public void letterRead() {
        if (letterAdapter == null) return;

        if (letterAdapter.getData().size() == 0) {
            return;
        }

        // Index 0, the item at the bottom of the reversed list, is reported as the read mark for
        // this author; nothing is sent when the list is empty.
        final String msgId = letterAdapter.getData().get(0).id;
        Map<String, Object> params = new HashMap<>();
        params.put("bignameId", bignameId);
        params.put("messageId", msgId);
        ApiClient.getInstance().getRequest(params, "/api/v2/letter/read.do", new RequestCallback<Void>((Context) this) {
            @Override
            public void onSuccess(Void token) {
                super.onSuccess(token);
            }

            @Override
            public void onFailure(int code, int subCode, String title, String detail) {
                super.onFailure(code, subCode, title, detail);
            }
        });
    }

    public void showPaySuccessToast() {
        int hPadding = DensityUtil.dp2px(20);
        int vPadding = DensityUtil.dp2px(12);

        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

        // The text view is built with the application context from QcyApp and replaces the toast's
        // default view.
        TextView tv = new TextView(QcyApp.getInstance());
        tv.setPadding(hPadding, vPadding, hPadding, vPadding);

        GradientDrawable gd = new GradientDrawable();
        // Black with alpha 0xB3, which is 179 of 255, about 70% opaque.
        gd.setColor(Color.parseColor("#B3000000"));
        gd.setCornerRadius(DensityUtil.dp2px(5));

        tv.setBackground(gd);
        tv.setTextSize(15);
        tv.setTextColor(Color.WHITE);
        tv.setText("付费成功");
        toast.setView(tv);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Reports the read mark once more as the screen closes, after super.onDestroy.
        letterRead();
    }

    @Override
    public boolean filter(Context context, Map<String, String> map) {

        // A missing ext becomes an empty string, which JSONObject rejects, so the method returns
        // false; malformed JSON and other actions also return false. An action containing
        // privateLetter or bignamePrivateLetter returns true.
        String ext = map.get("ext");
        if (ext == null) {
            ext = "";
        }
        JSONObject j;
        try {
            j = new JSONObject(ext);
            String action = j.optString("action", "");
            if (containsText(action, "privateLetter")
                    || containsText(action, "bignamePrivateLetter")) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public final boolean containsText(String action, String target) {
        // An empty or null action returns false without calling contains.
        return !TextUtils.isEmpty(action) && action.contains(target);
    }

    public final void showMoreMenu(View view) {
        CastLetterTipBinding binding = CastLetterTipBinding.inflate(getLayoutInflater());
        binding.triangleView.setColor(Color.parseColor("#434343"));

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#434343"));
        gd.setCornerRadius(DensityUtil.dp2px(5));
        binding.roundLayout.setBackground(gd);

        // Scales a width of 255 out of 375 to the screen; a 1080px screen gives 1080 × 255 / 375 =
        // 734.4, cast to 734.
        int newWidth = (int) (DensityUtil.getScreenWidth(this) * 255.0F / 375.0F);
        binding.roundLayout.setLayoutParams(new LinearLayout.LayoutParams(newWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

        final PopupWindow popup = new PopupWindow(this);

        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the popup are consumed and dismiss it; all other touches pass through.
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (popup != null) {
                        popup.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        popup.setContentView(binding.getRoot());
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Shown below the tips icon, aligned to its end edge.
        popup.showAsDropDown(view, 0, 0, Gravity.END);
    }
}
