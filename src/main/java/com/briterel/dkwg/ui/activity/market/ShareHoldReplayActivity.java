/*
 * Screen for writing either a new stock discussion post or a reply to an existing post, picked by
 * the ReplyType extra. For a new post, onCreate fills the editor with the codeName prefix, and
 * ReplyTextWatcher keeps that prefix and the length limit in place while the user types. Tapping
 * post checks for empty text, length and emoji, then calls OnShareHelper.publishComment or
 * publishReply. Their callbacks dismiss the dialog and switch to the UI thread to show a toast and
 * finish with RESULT_OK.
 */
package com.briterel.dkwg.ui.activity.market;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.rendatro.qcy.ui.widget.LoadingDialog;
import app.shared.common.util.EmojiChecker;
import com.rendatro.qcy.util.KeyboardUtils;
import com.rendatro.qcy.util.StringUtils;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.ReplyItem;
import com.rendatro.qcy.helper.OnShareHelper;
import com.rendatro.qcy.ui.activity.BaseActivity;

import java.util.regex.Pattern;

public class ShareHoldReplayActivity extends BaseActivity implements View.OnClickListener {
    public static final String STOCK_CODE = "code";
    public static final String STOCK_NAME = "name";
    public static final String STOCK_NAME_WITH_CODE = "code_name";
    public static final String TYPE = "type";
    public static final String REPLY_ID = "reply_id";
    /**
     * Text is capped at MAX_LENGTH - 1 = 100 characters after the prefix, but the input filter
     * allows 101 so that afterTextChanged can see the extra character, show a toast and trim it;
     * with a 10-character prefix the filter allows 111.
     */
    private static final int MAX_LENGTH = 101;
    private EditText editText;
    private String stockCode;
    private String stockName;
    private String codeName;
    /**
     * onCreate overwrites this with the intent extra, which can be null; then neither mode's
     * fields are loaded.
     */
    private ReplyType replyType = ReplyType.NEW_REPLAY;
    private String replyId = null;

    /**
     * True when text remains after removing the prefix. If the text starts with *, - or +, the
     * first backslash followed by codeName is removed; otherwise a leading codeName is removed.
     * codeName is used as a regex pattern in both replaceFirst calls.
     */
    private boolean hasNewContent() {
        String conent = editText.getText().toString();
        boolean hasSpecial = Pattern.matches("^[\\*\\-\\+].*?", conent);
        String formatStr;
        if (hasSpecial) {
            formatStr = conent.replaceFirst("\\\\" + codeName, "");
        } else if (conent.startsWith(codeName)) {
            formatStr = conent.replaceFirst(codeName, "");
        } else {
            formatStr = conent;
        }
        return !StringUtils.isEmpty(formatStr);
    }

    /**
     * Whitespace-only or newline-only text counts as empty, because it is trimmed and newlines are
     * removed before the check.
     */
    private boolean hasReplyContent() {
        String conent = editText.getText().toString().trim().replaceAll("\n", "");
        return !StringUtils.isEmpty(conent);
    }

    private boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (isEmojiCharacter(codePoint)) {
                // 判断到了这里表明，确认有表情字符
                return true;
            }
        }
        return false;
    }

    private boolean isEmojiCharacter(char codePoint) {
        return (codePoint != 0x0) && (codePoint != 0x9) && (codePoint != 0xA) && (codePoint != 0xD) && ((codePoint < 0x20) || (codePoint > 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));

    }


    /**
     * Attaches the watcher that guards the prefix and wires the post button, which is the only
     * clickable view handled in onClick.
     */
    @Override
    public void initViews() {
        editText = (EditText) findViewById(R.id.edit);
        ReplyTextWatcher watcher = new ReplyTextWatcher();
        editText.addTextChangedListener(watcher);
        TextView post = (TextView) findViewById(R.id.post);
        post.setOnClickListener(this);
    }

    /**
     * Null or empty text leaves the editor unchanged. When the text starts with codeName, only
     * those leading characters get the colored span, and the cursor is then placed at the end.
     */
    private void showTextWithPrefix(String originText) {
        if (!StringUtils.isEmpty(originText)) {
            if (codeName != null && originText.startsWith(codeName)) {
                SpannableString text = new SpannableString(originText);
                int blue = Color.parseColor("#FF3a80d2");
                text.setSpan(new ForegroundColorSpan
                        (blue), 0, codeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                editText.setText(text);
            } else {
                editText.setText(originText);
            }
            editText.setSelection(originText.length());
        }
    }

    /**
     * Passes the success message with a null ReplyItem, so a new post returns RESULT_OK with no
     * data.
     */
    private void shareNewReply(final ShareHoldReplayActivity activity, String stockCode, final String content, String stockName) {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("");
        OnShareHelper.publishComment(this, stockCode, stockName, content, new OnShareHelper.ShareCallback() {
            @Override
            public void onSuccess(String message, Object extra) {
                dialog.dismiss();
                activity.onReplySuccess(message, null);
            }

            @Override
            public void fail(String error) {
                dialog.dismiss();
                activity.showToastOnUi(error);
            }
        });
    }

    /**
     * The share callbacks may run off the main thread, so the toast is posted with runOnUiThread.
     */
    private void showToastOnUi(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(msg);
            }
        });
    }


    /**
     * NEW_REPLAY finishes with a bare RESULT_OK, and REPLY attaches the ReplyItem under "data". A
     * null replyType sets no result and only finishes.
     */
    private void onReplySuccess(final String msg, final ReplyItem replyItem) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(msg);
                if (replyType == ReplyType.NEW_REPLAY) {
                    setResult(RESULT_OK);
                } else if (replyType == ReplyType.REPLY) {
                    Intent intent = new Intent();
                    intent.putExtra("data", replyItem);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }


    private void sendReply(final ShareHoldReplayActivity activity, String content, String replyId) {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("");
        OnShareHelper.publishReply(this, replyId, content, new OnShareHelper.ShareCallback() {
            @Override
            public void onSuccess(String message, Object extra) {
                dialog.dismiss();
                // A success with no ReplyItem is handled as a failure, so the caller only ever
                // receives a non-null item.
                if (extra == null) {
                    fail(message);
                    return;
                }
                activity.onReplySuccess(message, (ReplyItem) extra);
            }

            @Override
            public void fail(String error) {
                dialog.dismiss();
                activity.showToastOnUi(error);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The keyboard is hidden before validation, so it closes even when a toast rejects the
        // input.
        KeyboardUtils.hideSoftInput(getApplicationContext(), editText);
        int id = v.getId();
        // Trimmed text with newlines removed; this, not the raw editor text, is both measured and
        // sent.
        String conent = editText.getText().toString().trim().replaceAll("\n", "");
        if (id == R.id.post) {
            if (replyType == ReplyType.NEW_REPLAY) {
                if (hasNewContent()) {
                    // Text that is only the prefix is rejected.
                    if (conent.equals(codeName)) {
                        showToast("请输入论股内容");
                        return;
                    } else if (conent.length() - (codeName != null && conent.startsWith(codeName) ? codeName.length() : 0) > (MAX_LENGTH - 1)) {
                        Toast.makeText(getApplicationContext(), "最多只能输入100个字符", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // 含有表情
                        if (new EmojiChecker().containsEmoji(conent)) {
                            Toast.makeText(getApplicationContext(), "不支持发送表情", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The sent content still includes the codeName prefix.
                        shareNewReply(this, stockCode, conent, stockName);
                    }
                } else {
                    showToast("请输入论股内容");
                }
            } else if (replyType == ReplyType.REPLY) {
                if (!hasReplyContent()) {
                    showToast("请输入回复内容");
                } else if (conent.length() > (MAX_LENGTH - 1)) {
                    Toast.makeText(getApplicationContext(), "最多只能输入100个字符", Toast.LENGTH_SHORT).show();
                } else {
                    // 含有表情
                    if (new EmojiChecker().containsEmoji(conent)) {
                        Toast.makeText(getApplicationContext(), "不支持发送表情", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sendReply(this, conent, replyId);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_share_hold_replay);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // A missing extra yields null, leaving replyId, stockCode, codeName and stockName unset.
        replyType = (ReplyType) intent.getSerializableExtra(TYPE);
        if (replyType == ReplyType.REPLY) {
            replyId = intent.getStringExtra(REPLY_ID);
        } else if (replyType == ReplyType.NEW_REPLAY) {
            stockCode = intent.getStringExtra(STOCK_CODE);
            codeName = intent.getStringExtra(STOCK_NAME_WITH_CODE);
            stockName = intent.getStringExtra(STOCK_NAME);
        }
        initTitle();
        // The limit grows by the prefix length so the prefix does not use up the 100-character
        // allowance.
        InputFilter.LengthFilter filter;
        if (codeName == null) {
            filter = new InputFilter.LengthFilter(MAX_LENGTH);
        } else {
            filter = new InputFilter.LengthFilter(MAX_LENGTH + codeName.length());
        }

        // setFilters replaces any filters already set on the editor.
        editText.setFilters(new InputFilter[]{filter});
        // Prefills the editor with the prefix. In reply mode codeName is null, so the editor stays
        // empty.
        showTextWithPrefix(codeName);
        editText.requestFocus();
        KeyboardUtils.showSoftInput2(getApplicationContext(), editText);
    }

    private void initTitle() {
        if (replyType == ReplyType.REPLY) {
            initTopBarForLeft("论股 - 回复");
        } else if (replyType == ReplyType.NEW_REPLAY) {
            initTopBarForLeft("论股 - " + stockName);
        }
    }

    /**
     * Hides the keyboard so it does not stay open when the screen loses focus.
     */
    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(getApplicationContext(), editText);
    }

    /**
     * Keeps the codeName prefix whole: a change that starts inside the prefix either clears the
     * editor or rewrites the text, and any text over the limit is trimmed.
     */
    public class ReplyTextWatcher implements TextWatcher {

        private boolean prefixActive = false;

        private ReplyTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            String str = "beforeTextChanged : " + s;
            String value = s.toString();
            if (codeName != null) {
                // Set only when the edit starts strictly inside the prefix, from index 1 to
                // codeName.length() - 1; edits at index 0 or after the prefix leave the flag
                // false.
                prefixActive = value.startsWith(codeName) && start != 0 && start < codeName.length();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = "onTextChanged : " + s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s + "";
            int len;
            if (codeName == null) {
                len = str.length();
            } else {
                // Counts characters beyond the prefix; this becomes negative if the prefix has
                // been shortened.
                len = str.length() - codeName.length();
            }
            if (len > (MAX_LENGTH - 1)) {
                showToast("最多只能输入100个字符");
                // Drops the final character and rewrites the text. The resulting setText runs this
                // watcher again, which then stops because the text is within the limit.
                showTextWithPrefix(str.substring(0, str.length() - 1));
                return;
            }
            if (prefixActive) {
                // An edit inside the prefix that leaves the text shorter than the prefix, such as
                // a backspace, clears the whole editor and shows a hint instead.
                boolean beBackSpace = str.length() < codeName.length();
                if (beBackSpace) {
                    editText.setText("");
                    editText.setHint("请输入你的发表内容");
                    prefixActive = false;
                } else {
                    // Otherwise the editor is set to the text from index codeName.length() - 1
                    // onward. showTextWithPrefix colors it only if it still starts with codeName.
                    showTextWithPrefix(str.substring(codeName.length() - 1));
                }
            }
        }
    }

    /**
     * Sent as a Serializable extra under TYPE; enum values are serializable by default.
     */
    public enum ReplyType {
        NEW_REPLAY, REPLY,
    }

}
