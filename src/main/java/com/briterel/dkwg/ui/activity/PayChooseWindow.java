/*
 * Shows a bottom-anchored payment picker for one product and submits the payment with the method
 * the user selects. onCreate reads the intent extras. With no payment choices it either shows a
 * dialog that finishes the activity when dismissed, or shows a toast and finishes. Otherwise
 * initViews builds one row per choice and preselects the first. A row click copies that choice's
 * type into selectedPayType through refreshOkButton, and the OK click runs doPay, which picks one
 * request method by windowType. A successful request sets RESULT_OK, sometimes with a field from
 * the response, and finishes; an error shows a recharge dialog, an error dialog or a toast,
 * depending on the code.
 */
package com.briterel.dkwg.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.base.api.LiveApi;
import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import app.common.base.util.PayUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.PayChoose;
import com.briterel.dkwg.helper.CoinHelper;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.coupon.MonthCardCenterActivity;
import com.briterel.dkwg.ui.activity.payment.ReadyRechargeActivity;
import com.briterel.router.IRoute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PayChooseWindow extends Activity implements View.OnClickListener {
    /**
     * Keys for the launch intent extras that onCreate reads; a caller must fill them under these
     * exact names.
     */
    public static final String USERID = "paychoosewindow_userid";
    public static final String PAY_LIST = "paychoosewindow_pay_last";
    public static final String PRICE = "paychoosewindow_price";
    public static final String CERT_CODE = "paychoosewindow_cert_code";
    public static final String TYPE = "paychoosewindowType";
    public static final String PRODUCT_ID = "paychoosewindow_product_id";
    public static final String PAY_TITLE = "paychoosewindow_pay_title";
    public static final String NO_PAY_TEXT = "paychoosewindow_no_pay_text";

    /**
     * Values for the TYPE extra, stored in windowType. A missing extra gives 0, which matches no
     * branch in initViews or doPay, so OK then sends nothing.
     */
    public static final int NOTE = 1;
    public static final int QUESTION = 2;
    public static final int BOOK = 3;
    public static final int COURSE = 4;
    public static final int SERIES = 5;
    public static final int LIVETICKET = 6;//门票

    private int windowType; // 付款类型
    private ArrayList<PayChoose> payChoices; // 付款方式列表
    private float price; // 需要付款金额

    private String certCode; // 证书号
    private String userId; // 用户id
    private String productId;
    private String payTitle;

    private String noPayText; //没有可用付款方式时提示语

    /**
     * Written only by refreshOkButton from the selected row's PayChoose.type. It is sent as "type"
     * or "payType" by every request except payCourseSeries.
     */
    private int selectedPayType; // 选中的付款方式 ，用于发送网络请求
    /**
     * Holds the "content" child of each inflated row, tagged with its PayChoose, in the same order
     * as payChoices.
     */
    private List<View> payViews = new ArrayList<View>();

    private View closeView;
    private TextView titleView;

    private LinearLayout chooseGroup;
    private Button okButton;

    private View panelLayout;

    private TextView payRepeatTips;
    private TextView contentTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.window_choose_payment);

        // Full width, content height, pinned to the bottom edge of the screen.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        payChoices = getIntent().getParcelableArrayListExtra(PAY_LIST);
        price = getIntent().getFloatExtra(PRICE, 0);
        certCode = getIntent().getStringExtra(CERT_CODE);
        userId = getIntent().getStringExtra(USERID);
        productId = getIntent().getStringExtra(PRODUCT_ID);
        windowType = getIntent().getIntExtra(TYPE, 0);
        payTitle = getIntent().getStringExtra(PAY_TITLE);

        noPayText = getIntent().getStringExtra(NO_PAY_TEXT);
        // A null list and an empty list are handled the same way; initViews is skipped, so the row
        // and button fields stay unset.
        if (payChoices == null || payChoices.size() == 0) {
            if (noPayText != null) {
                showNoPayDialog(noPayText + "，或刷新页面后重试");
                // Hides the panel so only the dialog is visible; closing the dialog finishes the
                // activity through its dismiss listener.
                findViewById(R.id.panel_layout).setVisibility(View.GONE);
            } else {
                Toast.makeText(this, "无法获取支付方式，请刷新页面后重试", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            initViews();
        }
    }

    @Override
    public void finish() {
        // Passes nulls to CoinHelper.setPayInfo before every finish, including the ones triggered
        // by the recharge link, the no-pay dialog and a successful payment.
        CoinHelper.setPayInfo(null, null, null);
        super.finish();
    }

    /**
     * Compares by identity, so exactly the given row becomes selected; a view not in payViews
     * leaves every row deselected.
     */
    private void setSelectedItem(View item) {
        for (int i = 0; i < payViews.size(); ++i) {
            View view = payViews.get(i);
            if (view == item) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    /**
     * Needs okButton and chooseGroup to be assigned already. The button text is reset to "确定"
     * first, and a balance row may then replace it.
     */
    private void buildPayItems() {
        payViews.clear();
        okButton.setText("确定");
        for (int i = 0; i < payChoices.size(); ++i) {
            PayChoose payModel = payChoices.get(i);
            View item = View.inflate(this, R.layout.include_pay_choose_item, null);
            TextView way = (TextView) item.findViewById(R.id.way);
            TextView result = (TextView) item.findViewById(R.id.result);
            TextView price = (TextView) item.findViewById(R.id.price);
            TextView balance = (TextView) item.findViewById(R.id.balance);

            View content = item.findViewById(R.id.content);
            content.setTag(payModel);
            payViews.add(content);

            String text = "";

            way.setText(payModel.name + "支付：");
            content.setEnabled(true);
            // Type 1 is the account balance. The price label truncates to int, but the comparison
            // uses the float, e.g. price 9.9 shows "9投顾币" yet a balance of 9 is too low. A row
            // that is short is disabled, the button text asks for a recharge, and the recharge
            // link appears.
            if (payModel.type == 1) {
                //账户余额
                price.setText("" + (int) this.price + "投顾币");
                text = "" + payModel.num;
                balance.setText("余额：" + text);
                if (this.price > payModel.num) {
                    content.setEnabled(false);
                    okButton.setText("余额不足，请先充值");
                    result.setVisibility(View.VISIBLE);
                } else {
                    result.setVisibility(View.GONE);
                }

            } else if (payModel.type == 2) {
                result.setVisibility(View.GONE);
                price.setText("免费");
                text = "" + payModel.num;
                balance.setText(text + "天后过期");

            } else {
                result.setVisibility(View.GONE);
                price.setText("免费");
                text = "" + payModel.num;
                balance.setText(text + "张可用");
            }

            // The recharge link opens the first route registered for ReadyRechargeActivity and
            // then closes this window.
            result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IRoute route = Router.getInstance().getRoutes(ReadyRechargeActivity.class, null)[0];
                    Router.getInstance().navigate(PayChooseWindow.this, route);
                    finish();
                }
            });

            // A tap selects this row and syncs the OK button state; Android does not deliver
            // clicks to the disabled rows.
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedItem(v);
                    refreshOkButton();
                }
            });
            chooseGroup.addView(item);
        }

        // Preselects the first row so the OK button is active right away; this runs even if that
        // row was disabled above.
        if (payViews.size() > 0) {
            setSelectedItem(payViews.get(0));
        }
        refreshOkButton();
    }

    /**
     * The button's selected state is the flag that onClick checks before paying. The first
     * selected, tagged row wins; if none is selected, the button stays deselected and
     * selectedPayType keeps its old value.
     */
    private void refreshOkButton() {
        okButton.setSelected(false);
        for (int i = 0; i < payViews.size(); ++i) {
            View view = payViews.get(i);
            if (view.isSelected() && view.getTag() instanceof PayChoose) {
                selectedPayType = ((PayChoose) view.getTag()).type;
                okButton.setSelected(true);
                break;
            }
        }
    }

    private void initViews() {
        closeView = findViewById(R.id.close);
        closeView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        chooseGroup = (LinearLayout) findViewById(R.id.chooseGroup);
        okButton = (Button) findViewById(R.id.okey);
        okButton.setOnClickListener(this);

        panelLayout = findViewById(R.id.panel_layout);

        payRepeatTips = (TextView) findViewById(R.id.pay_repeat_tips);
        contentTitle = (TextView) findViewById(R.id.content_title);

        // Must come after the lookups above, because it writes to okButton and chooseGroup.
        buildPayItems();

        // Each type except LIVETICKET fills the same string resource with its own noun; BOOK and
        // unknown types leave the layout's default tips.
        if (windowType == NOTE) {
            payRepeatTips.setText(getString(R.string.pay_window_annotation, "笔记", "笔记"));
            contentTitle.setSingleLine();
        } else if (windowType == QUESTION) {
            payRepeatTips.setText(getString(R.string.pay_window_annotation, "问股", "问股"));
            contentTitle.setSingleLine();
        } else if (windowType == COURSE) {
            payRepeatTips.setText(getString(R.string.pay_window_annotation, "课程", "课程"));
            contentTitle.setSingleLine();
        } else if (windowType == SERIES) {
            payRepeatTips.setText(getString(R.string.pay_window_annotation, "系列", "系列"));
            contentTitle.setSingleLine();
        } else if (windowType == LIVETICKET) {
            payRepeatTips.setText("注：已支付的内容，不会重复扣费。 ");
            contentTitle.setSingleLine();
        }


        // The "" + concatenation turns a null title into the text "null"; Html.fromHtml lets the
        // title carry markup.
        Spanned spanned = Html.fromHtml("" + payTitle);
        contentTitle.setText(spanned);


    }

    /**
     * Posts noteid and the pay type to the note pay endpoint and returns the response's note_video
     * as a result extra; doPay calls it for COURSE.
     */
    private void payNote() {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage(getString(R.string.paying));

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("noteid", productId);
        params.put("type", "" + selectedPayType);

        ApiClient.getInstance().postRequest(params, "/api/businessv2/note/pay.do", new RequestCallback<JSONObject>(this) {
            @Override
            public void onError(int desc, int code, String message, String body) {
                super.onError(desc, code, message, body);
                dialog.dismiss();

                // 501 offers a recharge, 502 shows the callback's error message with a link to the
                // month card center, 503 shows the authentication tip, and any other code toasts
                // the server message.
                if (code == 501) {
                    PayUtils.showRechargeDialog(PayChooseWindow.this);
                } else if (code == 502) {
                    showPayErrorDialog(getErrorMessage(), true);
                } else if (code == 503) {
                    showPayErrorDialog(getString(R.string.auth_user_tips), false);
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                dialog.dismiss();
                showToast("付费成功");

                // optString gives "" when the field is absent, so the extra is never null.
                String note_video = ((JSONObject) result).optString("note_video");

                Intent data = new Intent();
                data.putExtra("note_video", note_video);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Pays for a live room ticket through LiveApi, sending the pay type as "payType" and the
     * product id as "roomid".
     */
    private void payTicket() {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage(getResources().getString(R.string.paying));

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("payType", "" + selectedPayType);
        params.put("roomid", productId);
        LiveApi.payTicket(params, new RequestCallback<Object>(this) {

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                dialog.dismiss();
                showToast("付费成功");

                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onError(int desc, int code, String message, String body) {
                super.onError(desc, code, message, body);
                dialog.dismiss();
                // A desc of 2 is treated as already paid, so the caller gets RESULT_OK just as on
                // success.
                if (desc == 2) {
                    showToast("已经支付过门票");
                    Intent data = new Intent();
                    setResult(RESULT_OK, data);
                    finish();
                } else if (code == 501) {
                    String totast = getString(R.string.balances_lack_tips);
                    PayUtils.showRechargeDialogWithTips(PayChooseWindow.this, totast);
                } else if (code == 502) {
                    showPayErrorDialog(getErrorMessage(), true);
                } else if (code == 503) {
                    showPayErrorDialog(getString(R.string.no_coupon_tips), false);
                } else if (code == 100) { //尚未认证
                    showPayErrorDialog(getString(R.string.auth_user_tips), false);
                } else {
                    showToast(message);
                }
            }
        });
    }

    /**
     * Same endpoint and parameters as payNote, but it returns the response's note_content; doPay
     * uses it for NOTE.
     */
    private void payNoteContent() {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage(getString(R.string.paying));

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("noteid", productId);
        params.put("type", "" + selectedPayType);

        ApiClient.getInstance().postRequest(params, "/api/businessv2/note/pay.do", new RequestCallback<JSONObject>(this) {

            @Override
            public void onError(int desc, int code, String message, String body) {
                super.onError(desc, code, message, body);
                dialog.dismiss();


                if (code == 501) {
                    PayUtils.showRechargeDialog(PayChooseWindow.this);
                } else if (code == 502) {
                    showPayErrorDialog(getErrorMessage(), true);
                } else if (code == 503) {
                    showPayErrorDialog(getString(R.string.auth_user_tips), false);
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                dialog.dismiss();
                showToast("付费成功");

                String noteContent = ((JSONObject) result).optString("note_content");

                Intent data = new Intent();
                data.putExtra("note_content", noteContent);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Sends a GET rather than a POST, with the product id as "questionid"; the success result
     * carries answer_oss_url.
     */
    private void payQuestionListen() {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("支付中");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("questionid", productId);
        params.put("type", "" + selectedPayType);

        ApiClient.getInstance().get(params, "/api/businessv2/question/listen/pay.do", new RequestCallback<JSONObject>(this) {
            @Override
            public void onError(int desc, int code, String message, String body) {
                super.onError(desc, code, message, body);
                dialog.dismiss();

                if (code == 501) {
                    PayUtils.showRechargeDialog(PayChooseWindow.this);
                } else if (code == 502) {
                    showPayErrorDialog(getErrorMessage(), true);
                } else if (code == 503) {
                    showPayErrorDialog(getString(R.string.auth_user_tips), false);
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                dialog.dismiss();
                // A successful response can still carry a message from the server, and this shows
                // it as a toast in place of the usual success text.
                if (!"".equals(getErrorMessage())) {
                    showToast(getErrorMessage());
                }
                String answer_oss_url = result.optString("answer_oss_url");
                Intent data = new Intent();
                data.putExtra("answer_oss_url", answer_oss_url);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Sends only the course id, with no pay type; the string result is ignored, and the caller
     * gets an empty RESULT_OK intent.
     */
    private void payCourseSeries() {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage(getString(R.string.paying));

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("courseid", productId);

        ApiClient.getInstance().postRequest(params, "/api/businessv2/course/series/pay.do", new RequestCallback<String>(this) {
            @Override
            public void onError(int desc, int code, String message, String body) {
                super.onError(desc, code, message, body);
                dialog.dismiss();

                if (code == 501) {
                    PayUtils.showRechargeDialog(PayChooseWindow.this);
                } else if (code == 502) {
                    showPayErrorDialog(getErrorMessage(), true);
                } else if (code == 503) {
                    showPayErrorDialog(getString(R.string.auth_user_tips), false);
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                dialog.dismiss();
                showToast("付费成功");
                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Both buttons only dismiss, and the dismiss listener finishes the activity, so any way the
     * dialog closes ends the window.
     */
    private void showNoPayDialog(String message) {
        Dialog dialog = new ActionDialog.Builder(PayChooseWindow.this)
                .setMessage(message)
                .setActionListener(new ActionDialog.OnYesNoListener() {

                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * When flag is true, the yes button opens the month card center while this window stays open;
     * when false, there is a single yes button that just closes the dialog.
     */
    private void showPayErrorDialog(String message, boolean flag) {
        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        builder.setMessage(message);
        if (flag) {
            builder.setActionListener(new ActionDialog.OnYesNoListener() {

                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                    IRoute route = Router.getInstance().getRoutes(MonthCardCenterActivity.class, null)[0];
                    Router.getInstance().navigate(PayChooseWindow.this, route);
                }

                @Override
                public void onNo(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            builder.setYesListener(new ActionDialog.OnYesListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }

        Dialog dialog = builder.create();
        dialog.show();
    }

    private void showToast(String text) {
        Toast.makeText(PayChooseWindow.this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * OK does nothing unless refreshOkButton has marked it selected.
     */
    @Override
    public void onClick(View v) {
        if (closeView == v) {
            this.finish();
        } else if (v == okButton && okButton.isSelected()) {
            doPay();
        }

    }

    /**
     * QUESTION goes to payQuestionListen, NOTE to payNoteContent, COURSE to payNote, SERIES to
     * payCourseSeries and LIVETICKET to payTicket.
     */
    private void doPay() {
        if (windowType == QUESTION) {
            payQuestionListen();
        } else if (windowType == NOTE) {
            payNoteContent();
        } else if (windowType == COURSE) {
            payNote();
        } else if (windowType == SERIES) {
            payCourseSeries();
        } else if (windowType == LIVETICKET) {
            payTicket();
        }
    }

}
