/*
 * Shows a bottom-anchored panel where the user picks a coin amount to tip a note, then either
 * submits the tip or is sent to recharge. pay starts it with the note and topic ids and attaches a
 * callback, and a successful tip hands the server response to that callback. onCreate checks the
 * ids and reads the balance from the session. It builds the amount chips only after the first
 * layout, because their width depends on the container's measured width. Chip taps and the
 * custom-amount dialog write selectedCoin, and the balance is refreshed after any return from
 * recharge. updateSummary then recomputes the labels and the button state from those two fields.
 */
package com.rendatro.qcy.ui.activity.note;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.R;
import com.rendatro.qcy.helper.CoinHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.payment.RechargeActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ToastUtil;
import com.google.android.material.chip.ChipGroup;
import com.briterel.router.Route;
import com.briterel.widget.actionbar.HeaderLayout;

import app.binding.DialogNoteRewardBinding;
import app.binding.NoteRewardBinding;
import session.SessionManager;
import tools.core.ActivityCallbackRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：笔记打赏弹窗Activity
 */
@Route(host = "noteReward", scheme = "qcyzt")
public class RewardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Extra keys for the note id and topic id; onCreate refuses to start unless both are present.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TID = "tid";

    /**
     * Preset amounts; buildCoinChips appends a sixth "other amount" entry, so these five fill two
     * rows of three chips.
     */
    public static final int[] COIN_OPTIONS = {2, 5, 8, 18, 88};

    public NoteRewardBinding binding;

    public String noteId;
    public String topicId;
    public HeaderLayout.Builder headerBar;
    /**
     * Amount currently chosen, where 0 means none; updateSummary disables the submit button while
     * it is 0.
     */
    public int selectedCoin;
    /**
     * Coin balance parsed from the session, or 0 when the value is absent or not a number.
     */
    public int balance;

    /**
     * The callback is attached to the intent through ActivityCallbackRegistry, and submitReward
     * later dispatches the server response through the same registry.
     */
    public static void pay(Activity activity, String noteId, String topicId, ActivityCallbackRegistry.ActivityCallback callback) {
        Intent intent = new Intent(activity, RewardActivity.class);
        intent.putExtra(EXTRA_ID, noteId);
        intent.putExtra(EXTRA_TID, topicId);
        ActivityCallbackRegistry.getInstance().attachCallback(intent, callback);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If either id is missing, the activity shows a toast and finishes before the binding is
        // inflated, so no later code runs with a null binding.
        if (!getIntent().hasExtra(EXTRA_ID) || !getIntent().hasExtra(EXTRA_TID)) {
            ToastUtil.showShortToast(this, "参数异常");
            finish();
            return;
        }
        noteId = getIntent().getStringExtra(EXTRA_ID);
        topicId = getIntent().getStringExtra(EXTRA_TID);

        binding = NoteRewardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Full width, content height and bottom gravity make the window sit as a panel along the
        // bottom edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        binding.submit.setOnClickListener(this);
        binding.rechargeBtn.setOnClickListener(this);
        // The single close icon finishes without setting a result.
        getHeaderBar().applyWithIconsAndMenus(binding.getRoot(), null, "选择打赏金额", null, true, null, null, null, new int[]{R.mipmap.dialog_close_btn_icon},
                (view, whichIcon) -> finish());
        getHeaderBar().getLayout().setBackgroundColor(Color.TRANSPARENT);
        getHeaderBar().getLayout().setTitleTextColor(Color.BLACK);

        // Chip widths come from content.getWidth(), which is 0 before layout. The listener removes
        // itself, so the chips are built once rather than on every later layout pass, which would
        // also reset the selection to the first chip.
        binding.content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                buildCoinChips();
            }
        });

        // On this first updateSummary selectedCoin is still 0, so the sum shows "-" and submit is
        // disabled until the chips auto-select their first entry.
        balance = parseSafeInt(SessionManager.getInstance().getUserValue(this, "coin"));
        updateSummary();
    }

    /**
     * Returns 0 for any parse failure, including null, blank, non-digit or out-of-int-range text:
     * "12a" gives 0, and so does "3000000000".
     */
    public final int parseSafeInt(String valueStr) {
        int value;
        try {
            value = Integer.parseInt(valueStr);
        } catch (Exception e) {
            value = 0;
        }

        return value;
    }

    /**
     * Created lazily and kept, so every call styles the same header layout.
     */
    @UiThread
    public final HeaderLayout.Builder getHeaderBar() {
        if (headerBar == null) {
            headerBar = HeaderLayout.Builder.create(this);
        }
        return headerBar;
    }

    public final void buildCoinChips() {
        // Clearing first keeps a repeated call from stacking a second set of chips.
        binding.content.removeAllViews();
        // Four margins and both paddings are taken off before dividing by three. For example,
        // width 1000 px, margin 30 and padding 20 per side give (1000 - 120 - 40) / 3 = 280 px per
        // chip.
        int margin = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        // 每行三个选项
        int viewWidth = (binding.content.getWidth() - margin * 4 - binding.content.getPaddingLeft() - binding.content.getPaddingRight()) / 3;
        List<Integer> coinList = new ArrayList<>();
        for (int value : COIN_OPTIONS) {
            coinList.add(value);
        }
        // The null entry becomes the "other amount" chip; its null tag is what the click listener
        // tests.
        coinList.add(null);
        View.OnClickListener firstClick = null;
        for (int i = 0; i < coinList.size(); i++) {
            Integer integer = coinList.get(i);
            TextView textView = new TextView(this);
            if (integer != null) {
                textView.setText(String.format("%s金币", String.valueOf(integer)));
            } else {
                textView.setText("其它金额");
            }
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sp_16));
            textView.setBackgroundResource(R.drawable.note_reward_text_selector);
            textView.setPadding(0, margin, 0, margin);
            textView.setSingleLine();
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setSelected(false);
            // The tag carries the chip's amount, or null, back to the click listener.
            textView.setTag(integer);
            // Every child is deselected and recoloured before this one is marked, so only one chip
            // is selected at a time. The cast holds because content contains only the TextViews
            // added here.
            View.OnClickListener listener = view -> {
                for (int index = 0; index < binding.content.getChildCount(); index++) {
                    TextView text = ((TextView) binding.content.getChildAt(index));
                    text.setSelected(false);
                    text.setTextColor(Color.parseColor("#333333"));
                }
                view.setSelected(true);
                textView.setTextColor(Color.WHITE);
                Integer tag = (Integer) view.getTag();
                // selectedCoin is reset to 0 before the dialog opens, so cancelling leaves no
                // amount and submit stays disabled while this chip is selected.
                if (tag == null) {
                    selectedCoin = 0;
                    showCustomAmountDialog();
                } else {
                    selectedCoin = tag;
                }
                updateSummary();
            };
            textView.setOnClickListener(listener);
            // The first chip's listener is kept so it can be fired once the chips are added.
            if (i == 0) {
                firstClick = listener;
            }
            ViewGroup.MarginLayoutParams param = new ChipGroup.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first chip of each row of three, at i = 0 and i = 3, gets a left margin.
            if (i % 3 == 0) {
                param.leftMargin = margin;
            }
            binding.content.addView(textView, param);
        }
        if (null != firstClick) {
            // A simulated tap on the first chip selects 2 coins by default and refreshes the
            // summary.
            firstClick.onClick(binding.content.getChildAt(0));
        }
    }


    /**
     * 显示自定义金额弹窗
     */
    public final void showCustomAmountDialog() {
        // This local binding shadows the activity's field, so inside this method binding means the
        // dialog's views.
        DialogNoteRewardBinding binding = DialogNoteRewardBinding.inflate(getLayoutInflater());

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(binding.getRoot());
        // Attributes are changed after show(), once the dialog window exists. The width is 85% of
        // the screen, for example 918 px on a 1080 px screen.
        AlertDialog dialog = builder.show();
        // Back presses and outside taps do not close the dialog; only its two buttons dismiss it.
        dialog.setCancelable(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (DensityUtil.getScreenWidth(this) * 0.85f);
        dialog.getWindow().setAttributes(params);

        // 取消按钮
        binding.cancelButton.setOnClickListener(v -> dialog.dismiss());
        // 确定按钮
        binding.okButton.setOnClickListener(v -> {
            // The value is parsed from the trimmed input. Text that does not parse gives 0, which
            // leaves submit disabled.
            selectedCoin = parseSafeInt(binding.inputEdit.getText().toString().trim());
            updateSummary();
            dialog.dismiss();
        });
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The OK button is enabled only for 1 to 9999. For example, "50" enables it, while
                // "", "0" or "10000" disable it. The background cast assumes a GradientDrawable,
                // and the colours match those in updateSummary.
                int coin = parseSafeInt(editable.toString().trim());
                GradientDrawable btnDrawable = (GradientDrawable) binding.okButton.getBackground();
                if (coin > 0 && coin <= 9999) {
                    btnDrawable.setColor(Color.parseColor("#D70007"));
                    binding.okButton.setEnabled(true);
                } else {
                    btnDrawable.setColor(Color.parseColor("#F3B2B4"));
                    binding.okButton.setEnabled(false);
                }
            }
        });
    }


    /**
     * 确认打赏
     *
     * @param coin 打赏金币数
     */
    public final void submitReward(int coin) {
        LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("打赏中...");
        // The topic id is sent under the key "bignameId", next to the note id and the amount.
        Map<String, Object> params = new HashMap<>();
        params.put("bignameId", topicId);
        params.put("noteId", noteId);
        params.put("coin", coin);
        // The callback is tied to this activity as its LifecycleOwner.
        ApiClient.getInstance().postJson(params, "/api/v2/business/pay/reward", new RequestCallback<Object>((LifecycleOwner) this) {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                loadingView.dismiss();
                ToastUtil.showShortToast(RewardActivity.this, "打赏成功");
                // On success the code calls CoinHelper.fetchCoin with no owner or callback, then
                // hands the response to the callback attached in pay, sets RESULT_OK and closes
                // the panel.
                CoinHelper.fetchCoin(null, null, null);
                ActivityCallbackRegistry.getInstance().dispatchResult(RewardActivity.this, response);
                RewardActivity.this.setResult(Activity.RESULT_OK);
                RewardActivity.this.finish();
            }

            @Override
            public void onFailure(int what, int code, String msg, String extra) {
                super.onFailure(what, code, msg, extra);
                loadingView.dismiss();
                // On failure the panel stays open with the server's message, so the user can try
                // again.
                ToastUtil.showShortToast(RewardActivity.this, msg);
            }
        });

    }

    /**
     * There are three states. With balance 10: amount 0 hides recharge and disables submit; amount
     * 8 enables "打赏老师"; amount 18 shows recharge and keeps submit enabled, and onClick then sends
     * it to recharge.
     */
    public final void updateSummary() {
        GradientDrawable btnDrawable = (GradientDrawable) binding.submit.getBackground();
        if (selectedCoin == 0) {
            binding.sum.setText("-");
        } else {
            binding.sum.setText(String.format("%s金币", String.valueOf(selectedCoin)));
        }
        binding.balance.setText(String.format("余额：%s", String.valueOf(balance)));
        // An equal balance is enough: balance 8 with amount 8 can tip.
        if (balance >= selectedCoin) {
            binding.rechargeBtn.setVisibility(View.GONE);
            binding.submit.setText("打赏老师");
            if (selectedCoin > 0) {
                binding.submit.setEnabled(true);
                btnDrawable.setColor(Color.parseColor("#D70007"));
            } else {
                binding.submit.setEnabled(false);
                btnDrawable.setColor(Color.parseColor("#F3B2B4"));
            }
        } else {
            binding.submit.setEnabled(true);
            btnDrawable.setColor(Color.parseColor("#D70007"));
            binding.rechargeBtn.setVisibility(View.VISIBLE);
            binding.submit.setText("余额不足，请先充值");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The balance is fetched again for any request code and result, so a recharge can switch
        // the submit button from recharge back to tipping.
        CoinHelper.fetchCoin(this, this, new RequestCallback<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                balance = parseSafeInt(response);
                updateSummary();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // This is the same comparison updateSummary uses, so the action matches the label shown.
        // Both recharge paths use request code 100, which onActivityResult does not check.
        if (v == binding.submit) {
            if (balance >= selectedCoin) {
                submitReward(selectedCoin);
            } else {
                Intent intent = new Intent(this, RechargeActivity.class);
                startActivityForResult(intent, 100);
            }
        } else if (v == binding.rechargeBtn) {
            Intent intent = new Intent(this, RechargeActivity.class);
            startActivityForResult(intent, 100);
        }
    }

}
