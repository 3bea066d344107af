/*
 * Shows one stock question and its answer, loaded by the id passed in the launching intent, and
 * lets the user favourite it, share it, or pay coins to ask the same answerer a new question. The
 * detail response fills the header, picks the text or the video content view and sets the
 * favourite colours, then starts a second request for the answerer's profile, which sets the ask
 * price and arms the ask button. Reloads happen on resume whenever the session's user id or coin
 * balance has changed since the last resume. The ask flow checks login, the answerer's window
 * type, the coin balance and a compliance step before opening the compose screen; a returned draft
 * can also be turned into a reminder followed by a paid submission.
 */
package com.rendatro.qcy.ui.activity.question;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LifecycleOwner;

import session.SessionManager;

import app.binding.QuestionDetailsActivityBinding;

import tools.core.ActivityCallbackRegistry;

import com.rendatro.qcy.ui.widget.ActionKey;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BigCastDetails;
import com.rendatro.qcy.entity.NewQuestionDetails;
import com.rendatro.qcy.entity.Share;
import com.rendatro.qcy.helper.CoinHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ShareApi;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.ShareActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.compliance.ComplianceActivity;
import com.rendatro.qcy.ui.activity.note.QuestionCommentActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.PrefsHelper;
import com.rendatro.qcy.util.RechargeDialogHelper;
import com.rendatro.qcy.util.ToastUtil;
import com.briterel.router.Route;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One object acts as click listener for the share, favourite and ask controls and receives
 * permission results for the content view; the router annotation binds it to the given scheme and
 * host.
 */
@Route(scheme = "qcyzt", host = "questionStock")
public class QuestionDetailsActivity extends ViewBindingActivity<QuestionDetailsActivityBinding> implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    public static final String Q_ID = "q_id";

    public static final String ID = "id";

    public static final String READ_PERM = "read_perm";

    /**
     * Request code whose result carries the draft text under the "key" extra; it starts the
     * remind-then-submit sequence.
     */
    public static final int REQUEST_COMMENT = 100;

    /**
     * Request code whose successful result reopens the compose screen.
     */
    public static final int REQUEST_OPEN_ASK = 102;

    /**
     * Read from the ID extra in onCreate; every request about this question sends it as
     * "questionid".
     */
    public String questionId;

    /**
     * The user id and coin balance seen at the previous resume; a change in either triggers
     * reqData.
     */
    public String lastUserId;

    public String lastCoin;

    /**
     * Null until the first detail request succeeds, so handlers that read it either return early
     * or run only after that load.
     */
    public NewQuestionDetails questionDetails;

    public View menuButton;

    public ViewGroup contentLayout;

    public TextView menuText;

    public ImageView collectIcon;

    public TextView collectTitle;

    public ImageView shareIcon;

    /**
     * Answerer profile from loadBigCastDetails; its windowType decides between the VIP dialog and
     * the paid ask flow.
     */
    public BigCastDetails bigCastDetails;

    /**
     * Ask price kept as the server's string; it is parsed only when compared with the balance or
     * passed to the compose screen.
     */
    public String answerPrice;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an id no request can be built, so the screen reports bad parameters and closes
        // before any setup runs.
        questionId = getIntent().getStringExtra(ID);

        if (questionId == null) {
            Toast.makeText(this, "参数异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initTopBarForLeft("问股详情");
        // Routes the hardware volume keys to the media stream, which the content views may use for
        // playback.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void initViews() {
        findViewById(R.id.share_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.collect_layout).setVisibility(View.VISIBLE);
        contentLayout = findViewById(R.id.content);
        menuButton = findViewById(R.id.menu_btn);
        menuText = findViewById(R.id.menu_text);
        collectIcon = findViewById(R.id.collect);
        collectTitle = findViewById(R.id.collect_title);
        collectIcon.setImageResource(R.drawable.favorite_svg);
        // Grey marks the not-favourited state; toggleCollect and reqData switch this tint between
        // the same grey and red.
        collectIcon.setColorFilter(Color.parseColor("#69696A"));
        ((View) collectIcon.getParent()).setOnClickListener(this);

        shareIcon = findViewById(R.id.share);
        shareIcon.setImageResource(R.drawable.share_svg);
        shareIcon.setColorFilter(Color.parseColor("#69696A"));
        ((View) shareIcon.getParent()).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_COMMENT) {
                if (data != null) {
                    String value = data.getStringExtra("key");
                    // The draft must come back with data; without it nothing is sent. The answerer
                    // id comes from the loaded details.
                    remindAnswerer(value, questionDetails.answerUserid);
                }
            } else if (requestCode == REQUEST_OPEN_ASK) {
                openAskPage();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the text content view can finish whatever it requested permissions for.
        getBinding().questionContent.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * Posts a remind call for the answerer and shows the server's reply message in a yes/no
     * dialog. Only a yes sends the draft as a paid question through submitQuestion; a no just
     * closes the dialog. A failure closes the spinner and shows the status message as a toast.
     */
    public final void remindAnswerer(final String content, final String answerUserid) {
        LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage(getString(R.string.puting));
        Map<String, Object> params = new HashMap<>();
        params.put("answerUserid", answerUserid);
        ApiClient.getInstance().postRequest(params, "/api/v2/questionInterface/remind.do", new RequestCallback<JSONObject>((Context) this) {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                loadingView.dismiss();
                ActionDialog.Builder builder = new ActionDialog.Builder(QuestionDetailsActivity.this);
                String message = data.optString("msg");
                builder.setMessage(message);
                builder.setActionListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(final Dialog dialog) {
                        dialog.dismiss();
                        submitQuestion(content);
                    }

                    @Override
                    public void onNo(final Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }

            @Override
            public void onFailure(final int status, final int statusCode, final String statusMsg, final String data) {
                super.onFailure(status, statusCode, statusMsg, data);
                loadingView.dismiss();
                showToast(statusMsg);
            }
        });

    }

    public final void submitQuestion(final String questionContent) {
        LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage(getString(R.string.puting));
        Map params = new HashMap<>();
        params.put("answerUserid", questionDetails.answerUserid);
        // The question price is turned into a string by concatenation, e.g. 30 becomes "30".
        params.put("total_fee", "" + questionDetails.questionPrice);
        params.put("questionContent", questionContent);
        ApiClient.getInstance().postRequest(params, "/api/v2/questionInterface/question_submit.do", new RequestCallback<Object>((Context) this) {
            @Override
            public void onFailure(final int status, final int statusCode, final String statusMsg, final String data) {
                super.onFailure(status, statusCode, statusMsg, data);
                loadingView.dismiss();
                BaseActivity activity = QuestionDetailsActivity.this;
                // Status 501 is handled as too few coins and opens the recharge prompt; any other
                // failure is shown as a toast.
                if (statusCode == 501) {
                    RechargeDialogHelper.showBalanceLackTips(activity);
                } else {
                    activity.showToast(statusMsg);
                }
            }

            @Override
            public void onSuccess(final Object data) {
                loadingView.dismiss();
                // A message from the callback is shown as it is; when it is empty, a fixed text
                // telling the user the question was sent takes its place.
                String message = getErrorMessage();
                if ("".equals(message)) {
                    message = "您的提问已成功发送，请注意接收回复通知";
                }
                showToast(message);
            }
        });
    }

    /**
     * The current myCollected flag picks the endpoint: 1 calls cancel_collect, any other value
     * calls collect. The local flag and colours change only after the server succeeds, so a failed
     * call leaves the screen as it was. Two quick taps can both send the same endpoint, because
     * the flag is not flipped until a reply arrives.
     */
    public final void toggleCollect() {
        LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("questionid", questionId);
        String url;
        if (questionDetails.myCollected == 1) {
            url = "/api/v2/questionInterface/cancel_collect.do";
        } else {
            url = "/api/v2/questionInterface/collect.do";
        }
        ApiClient.getInstance().getRequest(params, url, new RequestCallback<Object>((Context) this) {
            @Override
            public void onFailure(final int status, final int statusCode, final String statusMsg, final String data) {
                super.onFailure(status, statusCode, statusMsg, data);
                loadingView.dismiss();
                showToast(statusMsg);
            }

            @Override
            public void onSuccess(final Object data) {
                loadingView.dismiss();
                if (questionDetails.myCollected == 1) {
                    questionDetails.myCollected = 0;
                    Toast.makeText(QuestionDetailsActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                } else {
                    questionDetails.myCollected = 1;
                    showImageWithTextToast("收藏成功", "请到个人中心查看", R.drawable.collection_ok);
                }
                // Red for favourited and grey otherwise, the same mapping reqData applies after a
                // load.
                if (questionDetails.myCollected == 1) {
                    collectTitle.setTextColor(Color.parseColor("#e83737"));
                    collectIcon.setColorFilter(Color.parseColor("#e83737"));
                } else {
                    collectTitle.setTextColor(Color.parseColor("#69696A"));
                    collectIcon.setColorFilter(Color.parseColor("#69696A"));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The coin balance is compared too, so returning from a recharge or an ask refreshes the
        // details and prices.
        String userId = SessionManager.getInstance().getUserValue(QuestionDetailsActivity.this, "userid");
        String coin = SessionManager.getInstance().getUserValue(QuestionDetailsActivity.this, "coin");// 金币
        // On the first resume the stored values are null, so a non-null user id differs from them
        // and the first load runs here. Example: after logging in elsewhere, the user id changes
        // from the stored one and the question is fetched again.
        if (!userId.equals(lastUserId) || !coin.equals(lastCoin)) {
            reqData();
        }
        // Saved after the check so the next resume compares against this one.
        lastUserId = userId;
        lastCoin = coin;
    }

    @ActionKey
    public final void reqData() {
        LoadingView loadingView = null;
        // The full-page loading view is created only for the first load; later refreshes keep the
        // old content visible and report failures by toast.
        if (questionDetails == null) {
            loadingView = new LoadingView(this, contentLayout, this);
            loadingView.setMessage(getString(R.string.loading));
        }
        Map<String, Object> params = new HashMap<>();
        params.put("questionid", questionId);

        final LoadingView finalLoadingView = loadingView;
        ApiClient.getInstance().getRequest(params, "/api/v2/questionInterface/detail.do", new RequestCallback<NewQuestionDetails>((LifecycleOwner) this) {
            @Override
            public void onSuccess(NewQuestionDetails data) {
                super.onSuccess(data);
                if (finalLoadingView != null) {
                    finalLoadingView.dismiss();
                }
                questionDetails = data;
                // The answerer's profile is fetched only after the details arrive, because the
                // answerer id comes from them; the ask button gets its listener when that second
                // request succeeds.
                loadBigCastDetails(questionDetails.answerUserid);
                collectIcon.setVisibility(View.VISIBLE);
                if (questionDetails.myCollected == 1) {
                    collectTitle.setTextColor(Color.parseColor("#e83737"));
                    collectIcon.setColorFilter(Color.parseColor("#e83737"));
                } else {
                    collectTitle.setTextColor(Color.parseColor("#69696A"));
                    collectIcon.setColorFilter(Color.parseColor("#69696A"));
                }
                // contentFileType 1 selects the video view; any other value uses the text view.
                // The unused view is hidden so only one shows.
                if (data.contentFileType == 1) {
                    getBinding().questionVideoContent.setData(data);
                    getBinding().questionContent.setVisibility(View.GONE);
                    getBinding().questionVideoContent.setVisibility(View.VISIBLE);
                } else {
                    getBinding().questionContent.setData(data);
                    getBinding().questionVideoContent.setVisibility(View.GONE);
                    getBinding().questionContent.setVisibility(View.VISIBLE);
                }

                getBinding().questionHeader.publicLabel.setVisibility(questionDetails.isPublic == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(int status, int statusCode, String statusMsg, String data) {
                super.onFailure(status, statusCode, statusMsg, data);
                if (finalLoadingView != null) {
                    // On the first load the error replaces the loading view's title, so the page
                    // is never left blank without a message.
                    finalLoadingView.setTitle(statusMsg);
                } else {
                    ToastUtil.showToast(QuestionDetailsActivity.this, statusMsg);
                }
            }
        });
    }


    /**
     * A failure changes nothing here, so the ask button keeps no listener from this code and its
     * label is not set.
     */
    public final void loadBigCastDetails(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);

        ApiClient.getInstance().getRequest(params, "/api/bigname/detail.do", new RequestCallback<BigCastDetails>((Context) this) {
            @Override
            public void onSuccess(BigCastDetails data) {
                super.onSuccess(data);
                bigCastDetails = data;
                answerPrice = bigCastDetails.answer_price;
                // The label shows the price followed by the coin-ask text, e.g. "20" gives
                // "20金币提问".
                menuText.setText(bigCastDetails.answer_price + "金币提问");
                menuButton.setOnClickListener(QuestionDetailsActivity.this);
            }

            @Override
            public void onFailure(final int status, final int statusCode, final String statusMsg, final String data) {
                super.onFailure(status, statusCode, statusMsg, data);
            }
        });
    }


    @Override
    public void onClick(View view) {
        // Share needs the loaded details for the title and text; without them the tap is ignored.
        if (shareIcon.getParent() == view) {
            if (questionDetails == null) {
                return;
            }
            shareQuestion(getString(R.string.question_share, questionDetails.answerUsername, questionDetails.questionContent), questionDetails.questionContent, questionId);
        } else if (collectIcon.getParent() == view) {
            // Both the favourite and ask controls send a logged-out user to the login screen
            // before checking anything else.
            if (!SessionManager.getInstance().isLogin(this)) {
                startActivity(new Intent(this, LoginProxyActivity.class));
                return;
            }
            if (questionDetails == null) {
                return;
            }
            toggleCollect();
        } else if (menuButton == view) {
            if (!SessionManager.getInstance().isLogin(this)) {
                startActivity(new Intent(this, LoginProxyActivity.class));
                return;
            }
            // windowType 2 marks an answerer open only to certain VIP levels; needVip is a bit
            // mask that showVipDialog turns into a label.
            if (bigCastDetails != null && bigCastDetails.windowType == 2) {
                showVipDialog(bigCastDetails.needVip);
                return;
            } else {
                Activity activity = this;
                CoinHelper.fetchCoin(this, this, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(final String data) {
                        super.onSuccess(data);
                        // Unparsable balance or price strings count as 0. Example: balance "50"
                        // and price "100" give 50 < 100, so the recharge tip shows the balance;
                        // with a null price the check becomes balance < 0 and the flow goes on.
                        float balance = parseFloatSafe(data);
                        if (balance < parseFloatSafe(answerPrice)) {
                            RechargeDialogHelper.showRechargeTips(activity, String.format(getString(R.string.spent_recharge_tips), data));
                        } else {
                            // The compliance step must finish with a result before the compose
                            // screen opens; if it is cancelled with a string, that text is shown
                            // as a toast.
                            ComplianceActivity.check(activity, questionDetails.answerUserid, questionDetails.certCode, new ActivityCallbackRegistry.ActivityCallback() {
                                @Override
                                public void onResult(@Nullable Object data) {
                                    openAskPage();
                                }

                                @Override
                                public void onCancelled(@Nullable Object data) {
                                    if (data instanceof String) {
                                        showToast((String) data);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(final int status, final int statusCode, final String statusMsg, final String data) {
                        super.onFailure(status, statusCode, statusMsg, data);
                        showToast(statusMsg);
                    }
                });
            }
        }
    }

    /**
     * Returns the parsed value, or 0 when parsing throws, which includes null and non-numeric
     * input.
     */
    public final float parseFloatSafe(String input) {
        float value = 0;
        try {
            value = Float.parseFloat(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Integer form of parseFloatSafe: any parse failure yields 0, so a decimal price such as
     * "12.5" becomes 0.
     */
    public final int parseIntSafe(String input) {
        int value = 0;
        try {
            value = Integer.parseInt(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public final void showVipDialog(int vipType) {
        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
        builder.setCustomView(dialogLayout);
        TextView titleView = dialogLayout.findViewById(R.id.content);
        StringBuilder builder1 = new StringBuilder("VIP");
        // Clearing the lowest set bit leaves a non-zero value only when more than one VIP bit is
        // set. Example: 3 has lowest bit 1 and 3 & ~1 = 2, so no level name is added; 2 & ~2 = 0
        // picks the second label; 0 gives plain "VIP".
        if ((vipType & ~lowestSetBit(vipType)) != 0) {
            // 多种vip
            builder1.append("");
        } else {
            if ((vipType & 1) != 0) {
                builder1.append("短线擒牛");
            } else if ((vipType & 2) != 0) {
                builder1.append("股市赢家");
            }
        }
        builder1.append("专享首席问股特权，请咨询您的顾问开通");
        titleView.setText(builder1.toString());
        ActionDialog actionDialog = builder.create();
        actionDialog.show();
        // Listeners are bound after show(), on the inflated layout: the first button only closes,
        // the second closes and contacts.
        dialogLayout.findViewById(R.id.btn0).setOnClickListener(view -> actionDialog.dismiss());
        dialogLayout.findViewById(R.id.btn1).setOnClickListener(view -> contactAnswerer(actionDialog, view));
    }

    private void contactAnswerer(ActionDialog actionDialog, View v) {
        actionDialog.dismiss();
        // A user whose vip value is "1" is sent to the launcher of another installed app; any
        // other value opens the dialer with the stored contact phone. Both starts are wrapped so a
        // missing target is logged and not thrown.
        String userVip = SessionManager.getInstance().getUserValue(getApplication(), "vip");
        if ("1".equals(userVip)) {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Uri uri = Uri.parse("tel:" + PrefsHelper.getContactValue(this, "phone"));
                Intent intent2 = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent2);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scans bits 0 through 9 and returns the first one set as a mask, e.g. 6 gives 2; higher bits
     * are not checked and a value with none of these bits gives 0.
     */
    public final int lowestSetBit(int i) {
        for (int l = 0; l < 10; l++) {
            if (((1 << l) & i) != 0) {
                return 1 << l;
            }
        }
        return 0;
    }

    public final void openAskPage() {
        // Asking yourself is refused with a toast and no screen is opened.
        if (questionDetails.answerUserid.equals(SessionManager.getInstance().getUserValue(QuestionDetailsActivity.this, "userid"))) {
            Toast.makeText(QuestionDetailsActivity.this, "不能向自己提问!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent i = new Intent(QuestionDetailsActivity.this, QuestionCommentActivity.class);

        i.putExtra("title_tips", getResources().getString(R.string.question_title_tips2, questionDetails.answerUsername));
        // The hint is rendered from HTML so the string resource can carry markup around the
        // answerer's name.
        i.putExtra("content_hint", Html.fromHtml(getResources().getString(R.string.question_ack_hint, questionDetails.answerUsername)));
        // A null price is replaced with "" before parsing, so the screen receives 0 instead of
        // failing.
        i.putExtra("PRICE", parseIntSafe(answerPrice == null ? "" : answerPrice));
        i.putExtra("bignameId", questionDetails.answerUserid);
        i.putExtra("cert_code", questionDetails.certCode);
        // The cache key includes the question id, so each question keeps its own draft slot on the
        // compose screen.
        i.putExtra("cache", "questiondetails" + questionId);
        startActivity(i);
    }

    /**
     * Builds a web-page share from the title, text, a share URL built from the question id, and a
     * fixed logo image, then hands it to the share screen.
     */
    public final void shareQuestion(String title, String text, String id) {
        Intent i = new Intent(this, ShareActivity.class);
        Share.Webpage shareObj = new Share.Webpage(title, text, ShareActivity.getShareUrl(this, id, ShareApi.SHARE_ASK_STOCK_URL), "https://file.sharehost.example/image/logo/share_logo.png");
        i.putExtra("share_data", shareObj);
        startActivity(i);
    }

}
