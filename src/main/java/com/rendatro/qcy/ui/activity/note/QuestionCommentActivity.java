/*
 * Shows a bottom-anchored input sheet for writing a paid question to the user named by the
 * BIGNAME_ID extra. Pressing post checks the text, then fetches the coin balance and compares it
 * with the current price. It then runs ComplianceActivity.check and calls the remind endpoint,
 * whose reply is shown in a yes/no dialog; the question is submitted only on yes. Picking a coupon
 * in PayChooseCouponActivity sets the price to zero, and clearing it restores the PRICE extra.
 * With a CACHE extra, a draft is loaded from the "post_comment" preferences in onCreate and
 * written back in onDestroy.
 */
package com.rendatro.qcy.ui.activity.note;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.PayChooseCoupon;
import com.rendatro.qcy.helper.CoinHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.PayChooseCouponActivity;
import com.rendatro.qcy.ui.activity.compliance.ComplianceActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.RechargeDialogHelper;
import com.rendatro.qcy.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import tools.core.ActivityCallbackRegistry;

public class QuestionCommentActivity extends Activity implements View.OnClickListener, TextWatcher {
    public static final int REQUEST_CODE = 63;
    /**
     * Request code passed to startActivityForResult for the coupon chooser and matched again in
     * onActivityResult.
     */
    public static final int REQ_CHOOSE_COUPON_CODE = 1000;
    /**
     * Keys for Intent extras read in onCreate, onClick, remindUser and submitQuestion.
     */
    public static final String TITLE_TIPS = "title_tips";
    public static final String CONTENT_HINT = "content_hint";
    public static final String CONTENT_TEXT = "content_text";
    public static final String CACHE = "cache";
    public static final String PRICE = "PRICE";
    public static final String CERT_CODE = "cert_code";
    public static final String BIGNAME_ID = "bignameId";
    public static final String CONTENT_LENGTH = "content_length";
    public static final String DATA_KEY = "key";
    public EditText contentEdit;
    public TextView couponView;
    public TextView postButton;
    /**
     * Coins charged for the question: it is sent as total_fee, compared with the balance and shown
     * on the post button, and it is zero while a coupon is selected.
     */
    public int price;
    /**
     * Keeps the PRICE extra so price can be restored when the coupon selection is cleared.
     */
    public int originalPrice;
    /**
     * Null while no coupon is chosen; when set, its id and goodsType go into the submit request.
     */
    public PayChooseCoupon selectedCoupon;
    /**
     * Read from CONTENT_LENGTH (default 200) and enforced both by the LengthFilter and by the
     * check in onClick.
     */
    public int maxLength;

    /**
     * The activity registers itself as the text watcher in onCreate, but all three callbacks do
     * nothing.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Converts the balance string to a float, and any parse failure, including null input, yields
     * 0; for example "12.5" gives 12.5 and "abc" gives 0, which then fails the balance check
     * unless price is 0.
     */
    public final float parsePrice(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void finish() {
        // The keyboard is hidden before super.finish while the focused view still has a window
        // token; the custom exit animation then replaces the default transition.
        hintKeyborad();
        super.finish();
        // 自定义关闭动画
        overridePendingTransition(R.anim.exit_noanim, R.anim.comment_close_anim);
    }

    /**
     * 保存缓存
     */
    public final void saveCache(String key, String text) {
        SharedPreferences sp = getSharedPreferences("post_comment", MODE_PRIVATE);
        // Null or empty text removes the key instead of storing an empty string, so loadCache
        // returns null afterwards.
        if (text != null && !"".equals(text)) {
            sp.edit().putString(key, text).commit();
        } else {
            sp.edit().remove(key).commit();
        }
    }


    /**
     * 加载缓存
     *
     * @param key 可以确定唯一值
     */
    public final String loadCache(String key) {
        SharedPreferences sp = getSharedPreferences("post_comment", MODE_PRIVATE);
        // Returns null when the key was never saved or was removed.
        String text = (String) sp.getAll().get(key);
        return text;
    }

    public void hintKeyborad() {
        /** 隐藏软键盘*/
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a focused view with a
        // window token exists; otherwise nothing happens.
        if (imm.isActive()) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Asks the server about the question text first; the returned string becomes the dialog
     * message, yes submits the same text through submitFrom, and no closes the dialog without
     * submitting.
     */
    public final void remindUser(String keyWords) {
        LoadingDialog loadingDialog = new LoadingDialog(QuestionCommentActivity.this);
        loadingDialog.setMessage("");
        Map<String, Object> body = new HashMap<>();
        body.put("answerUserid", getIntent().getStringExtra(BIGNAME_ID));
        body.put("keyWords", keyWords);
        ApiClient.getInstance().postJson(body, "/api/v2/questionInterface/remind.do", new RequestCallback<String>(this) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                loadingDialog.dismiss();
                ActionDialog.Builder builder = new ActionDialog.Builder(QuestionCommentActivity.this);
                builder.setMessage(result).setActionListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        submitFrom(QuestionCommentActivity.this, keyWords);
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }

            @Override
            public void onFailure(int httpStatus, int errorCode, String tips, String content) {
                super.onFailure(httpStatus, errorCode, tips, content);
                loadingDialog.dismiss();
                // On failure the server's tips are toasted and nothing is submitted.
                showToast(tips);
            }
        });
    }

    /**
     * 提交提问
     */
    public final void submitQuestion(String questionContent) {
        LoadingDialog loadingDialog = new LoadingDialog(QuestionCommentActivity.this);
        loadingDialog.setMessage(getString(R.string.puting));
        Map<String, Object> body = new HashMap<>();
        body.put("answerUserid", getIntent().getStringExtra(BIGNAME_ID));
        // price is 0 here when a coupon is selected, because onActivityResult zeroed it.
        body.put("total_fee", price);
        body.put("questionContent", questionContent);
        if (selectedCoupon != null) {
            body.put("goodsId", selectedCoupon.id);
            body.put("type", selectedCoupon.goodsType);
        }
        ApiClient.getInstance().postJson(body, "/api/v2/questionInterface/question_submit.do", new RequestCallback<Object>(this) {
            @Override
            public void onFailure(int httpStatus, int errorCode, String tips, String content) {
                super.onFailure(httpStatus, errorCode, tips, content);
                loadingDialog.dismiss();
                // Error code 501 opens the balance-lack dialog instead of a toast.
                if (errorCode == 501) {
                    RechargeDialogHelper.showBalanceLackTips(QuestionCommentActivity.this);
                } else {
                    showToast(tips);
                }
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                loadingDialog.dismiss();
                showToast("您的提问已成功发送，请注意接收回复通知");
                // Clearing the text before finish means onDestroy sees blank content and removes
                // any cached draft.
                contentEdit.setText("");
                finish();
            }
        });
    }

    public final void updatePostButton(int price) {
        // For example price 30 gives the label "发送（30金币）".
        postButton.setText(String.format("发送（%s金币）", price));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the coupon chooser that carries data is handled; other results
        // leave price and coupon unchanged.
        if (requestCode == REQ_CHOOSE_COUPON_CODE && resultCode == Activity.RESULT_OK && data != null) {
            PayChooseCoupon selectedCoupon = data.getParcelableExtra("SelectedCoupon");
            // Choosing the coupon with the same id again returns early, so the label and price
            // stay as they are.
            if (this.selectedCoupon != null && selectedCoupon != null && TextUtils.equals(this.selectedCoupon.id, selectedCoupon.id)) {
                return;
            }
            this.selectedCoupon = selectedCoupon;
            // For example with PRICE 50, choosing a coupon sets price 0, and a null coupon
            // restores 50.
            if (selectedCoupon != null) {
                couponView.setText(selectedCoupon.name);
                price = 0;
            } else {
                couponView.setText("");
                price = originalPrice;
            }
            updatePostButton(price);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (v.getId() == R.id.post) {
            // The text is trimmed, so whitespace-only input counts as empty, and the length check
            // below also applies to the trimmed text.
            final String content = contentEdit.getText().toString().trim();
            if (content.isEmpty() || "".equals(content.trim())) {
                Toast.makeText(getApplicationContext(), "请填写内容", Toast.LENGTH_SHORT).show();
                return;
            }

            // Second length guard on top of the LengthFilter, reporting maxLength in the toast.
            if (content.length() > maxLength) {
                Toast.makeText(getApplicationContext(), String.format("最多只能输入%s个字符", maxLength), Toast.LENGTH_SHORT).show();
                return;
            }

            CoinHelper.fetchCoin(this, null, new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    // The float balance is compared with the int price: a balance of "20" against
                    // price 30 shows recharge tips containing "20", while "30" or more moves on to
                    // the compliance check.
                    if (parsePrice(result) < getPriceFrom(QuestionCommentActivity.this)) {
                        RechargeDialogHelper.showRechargeTips(QuestionCommentActivity.this,
                                String.format(QuestionCommentActivity.this.getString(R.string.spent_recharge_tips), result));
                    } else {
                        // The compliance check gets the BIGNAME_ID and CERT_CODE extras; onResult
                        // continues to the remind request with the trimmed content.
                        ComplianceActivity.check(QuestionCommentActivity.this, getIntent().getStringExtra(BIGNAME_ID), getIntent().getStringExtra(CERT_CODE),
                                new ActivityCallbackRegistry.ActivityCallback() {
                                    @Override
                                    public void onCancelled(@Nullable Object result) {
                                        // A cancelled check shows a toast only when its result is
                                        // a String.
                                        if (result instanceof String) {
                                            ToastUtil.showToast(QuestionCommentActivity.this, (String) result);
                                        }
                                    }

                                    @Override
                                    public void onResult(@Nullable Object data) {
                                        remindFrom(QuestionCommentActivity.this, content);
                                    }
                                });
                    }
                }

                @Override
                public void onFailure(int httpStatus, int errorCode, String tips, String content) {
                    super.onFailure(httpStatus, errorCode, tips, content);
                    showToast(tips);
                }
            });
        } else if (couponView == v) {
            Intent intent = new Intent(this, PayChooseCouponActivity.class);
            // The current selection, possibly null, is passed so the chooser can start from it;
            // consumeType is fixed to "2".
            intent.putExtra("bignameId", getIntent().getStringExtra("bignameId"));
            intent.putExtra("consumeType", "2");
            intent.putExtra("SelectedCoupon", selectedCoupon);
            startActivityForResult(intent, REQ_CHOOSE_COUPON_CODE);
        }
    }

    /**
     * Static forwarders to instance members; the anonymous callbacks above call getPriceFrom,
     * remindFrom and submitFrom.
     */
    public static float parsePriceFrom(QuestionCommentActivity activity, String price) {
        return activity.parsePrice(price);
    }

    public static int getPriceFrom(QuestionCommentActivity activity) {
        return activity.price;
    }

    public static void remindFrom(QuestionCommentActivity activity, String keyword) {
        activity.remindUser(keyword);
    }

    public static void submitFrom(QuestionCommentActivity activity, String content) {
        activity.submitQuestion(content);
    }

    public static EditText getContentEdit(QuestionCommentActivity activity) {
        return activity.contentEdit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touching outside the window closes the activity through finish, which also hides the
        // keyboard.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.question_comment);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so with bottom gravity the
        // window becomes a full-width sheet.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getAttributes().windowAnimations = R.style.WindowNoAnimation;
        View cancelView = findViewById(R.id.cancel);
        couponView = findViewById(R.id.coupon);
        couponView.setOnClickListener(this);
        // Both price fields start from the PRICE extra, defaulting to 0.
        originalPrice = price = getIntent().getIntExtra(PRICE, 0);
        contentEdit = findViewById(R.id.content);
        contentEdit.addTextChangedListener(this);
        maxLength = getIntent().getIntExtra(CONTENT_LENGTH, 200);
        // If any character in the inserted chunk is a surrogate or an OTHER_SYMBOL, returning ""
        // drops the whole chunk, so a pasted "hi" followed by an emoji inserts nothing; returning
        // null accepts the input unchanged.
        contentEdit.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                while (start < end) {
                    int type = Character.getType(source.charAt(start));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                    start++;
                }
                return null;
            }
        }, new InputFilter.LengthFilter(maxLength)});
        postButton = findViewById(R.id.post);

        final TextView titleView = findViewById(R.id.title);
        View panel = findViewById(R.id.panel);

        if (getIntent().hasExtra(TITLE_TIPS)) {
            titleView.setText(getIntent().getCharSequenceExtra(TITLE_TIPS));
        }
        if (getIntent().hasExtra(CONTENT_HINT)) {
            contentEdit.setHint(getIntent().getCharSequenceExtra(CONTENT_HINT));
        }
        // Preset text gets its cursor placed at the end.
        if (getIntent().hasExtra(CONTENT_TEXT)) {
            contentEdit.setText(getIntent().getCharSequenceExtra(CONTENT_TEXT));
            contentEdit.setSelection(contentEdit.getText().length());
        }
        //如果传值就是缓存 赋值
        if (getIntent().hasExtra(CACHE)) {
            String cache = loadCache(getIntent().getStringExtra(CACHE));
            if (cache != null && !cache.equals("")) {
                contentEdit.setText(cache);
                Editable editable = contentEdit.getText();
                Selection.setSelection(editable, editable.length());
            }
        }

        cancelView.setOnClickListener(this);
        postButton.setOnClickListener(this);
        // Every touch on the panel is consumed, so touches there never reach the views under it.
        panel.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Initial label uses the PRICE value, because no coupon can be selected yet.
        updatePostButton(price);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Whitespace-only drafts are saved as "" and so removed from the cache, while other drafts
        // are stored untrimmed under the CACHE key.
        if (getIntent().hasExtra(CACHE)) {
            String key = getIntent().getStringExtra(CACHE);
            String value = contentEdit.getText().toString();
            if (!"".equals(value.trim())) {
                saveCache(key, value);
            } else {
                saveCache(key, "");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getWindow().getAttributes().windowAnimations = -1;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showToast(CharSequence text) {
        // Always shows the toast through ToastUtil with this activity as the context.
        ToastUtil.showToast(QuestionCommentActivity.this, text);
    }

}
