/*
 * Shows a sheet anchored to the bottom of the screen that lists the stocks recommended in a note.
 * The user can add each stock, or all of them at once, to their watchlist, and can open a stock's
 * detail page. The launcher passes the stock codes and the author's data as intent extras.
 * onCreate either shows a no-permission panel and stops there, or builds the list: it first shows
 * bare codes, then refills them with quotes from a StockInfo search. Watchlist state lives in one
 * SelfStockDao shared by the activity and its adapter; for logged-in users the server is updated
 * first and the local store only after the server reports success. A separate paid-question flow
 * checks the coin balance and compliance, opens a question editor for a result, and on that result
 * reminds the answerer and then submits the question.
 */
package com.rendatro.qcy.ui.activity.note;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.entity.stock.StockAdd;
import com.rendatro.qcy.helper.CoinHelper;
import com.rendatro.qcy.helper.SelfStockHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.compliance.ComplianceActivity;
import com.rendatro.qcy.ui.activity.question.QuestionAckActivity;
import com.rendatro.qcy.ui.adapter.SafeBindAdapter;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.qcy.util.RechargeDialogHelper;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockInfo;

import app.binding.NoteRecommendedStockBinding;
import app.divider.HorizontalDivider;

import org.json.JSONObject;

import session.SelfStockDao;
import session.SessionManager;

import tools.core.ActivityCallbackRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NoteRecommendStockActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys read back in onCreate, checkAndAsk and openAskPage. show writes PRICE,
     * USER_NAME and USER_ID as identical string literals, so renaming one of these constants would
     * no longer match what show stores.
     */
    public final static String NOTE_STOCKS = "noteStocks";
    public static final String PRICE = "price";
    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String CERT_CODE = "certCode";
    public static final String HAS_PERMISSION = "hasPermission";
    public static final String SHOW_QUESTION_ASK = "showQuestionAsk";
    /**
     * Stays null when the author lacks permission, because onCreate returns before creating it;
     * onResume checks for that case.
     */
    private NoteStockAdapter adapter;
    private NoteRecommendedStockBinding binding;
    /**
     * Created in onCreate only on the permitted path; the same instance is handed to the adapter
     * so rows and batch adds read one local store.
     */
    private SelfStockDao selfStockManager;
    /**
     * Set by addAllToSelfStocks just before the sync request and read again in its success
     * callback, so the stocks are inserted under the same user id that was checked.
     */
    private String userToken;

    /**
     * Binds one SelfStock per row and lets each row toggle its watchlist membership. It keeps the
     * activity's SelfStockDao, so every row and the activity see the same local store.
     */
    public static class NoteStockAdapter extends SafeBindAdapter<SelfStock, BaseViewHolder> {
        private final SelfStockDao selfStockManager;

        public NoteStockAdapter(Context context, SelfStockDao selfStockManager) {
            super(R.layout.item_note_recommend_stock);
            this.selfStockManager = selfStockManager;
        }

        @Override
        public void convert(BaseViewHolder helper, final SelfStock item) {
            final Stock stock = item.toStock();
            helper.setText(R.id.stockName, item.getLocalName());
            helper.setText(R.id.stockCode, stock.code);
            // Price and change ratio share one colour, picked by StockInfo from the sign of the
            // row's local change value.
            helper.setText(R.id.price, StockInfo.getValidText(item.getLocalPrice(), item.getLocalPrecise())).setTextColor(R.id.price, StockInfo.getTextColor(this.mContext, item.getLocalChange()));
            helper.setText(R.id.changeRatio, StockInfo.getValidChangeRatio(item.getLocalChangeRatio(), item.getLocalChange())).setTextColor(R.id.changeRatio, StockInfo.getTextColor(this.mContext, item.getLocalChange()));
            // The added state is recomputed from the DAO on every bind, which is why
            // notifyItemChanged and notifyDataSetChanged are enough to refresh it after any
            // change.
            final String userToken = SessionManager.getInstance().getUserId(this.mContext);
            if (this.selfStockManager.getStockByCode(item.getLocalCode(), userToken) != null) {
                helper.setVisible(R.id.added, true);
                helper.setVisible(R.id.addFavoriteStock, false);
            } else {
                helper.setVisible(R.id.added, false);
                helper.setVisible(R.id.addFavoriteStock, true);
            }
            final BaseViewHolder baseViewHolder = helper;
            // Both buttons share one listener, so tapping either the added mark or the add button
            // toggles the same stock. The position is read inside onClick, at click time, so it
            // follows the row if it has moved since binding.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoteStockAdapter.this.toggleSelfStock(baseViewHolder.getView(R.id.added), baseViewHolder.getView(R.id.addFavoriteStock), stock, item, userToken, helper.getLayoutPosition());
                }
            };
            helper.setOnClickListener(R.id.addFavoriteStock, clickListener);
            helper.setOnClickListener(R.id.added, clickListener);
        }

        // Logged-in users sync with the server; guests only use the local store.
        private void toggleSelfStock(View added, View addFavoriteStock, final Stock stock, final SelfStock selfStock, String userId, final int position) {
            // Upper-casing the code in place on the row's item makes every lookup, save, delete
            // and server request below use the same form of the code.
            selfStock.setLocalCode(selfStock.getLocalCode().toUpperCase(Locale.ROOT));
            // Guest branch: only the local store changes, through saveStock and deleteStockByCode,
            // with no server call.
            if (!SessionManager.getInstance().isLogin(this.mContext)) {
                if (this.selfStockManager.getStockByCode(selfStock.getLocalCode(), userId) == null) {
                    // The limit is checked only when adding; a guest at the limit gets the limit
                    // message and nothing is saved.
                    if (!SelfStockDao.isUnderLimit(this.mContext, SessionManager.getInstance().getUserId(this.mContext))) {
                        ToastUtil.showToast((Activity) this.mContext, SelfStockDao.getLimitMessage());
                    } else if (this.selfStockManager.saveStock(SelfStock.makeSelfStock(selfStock.toStock()), userId)) {
                        ToastUtil.showToast((Activity) this.mContext, "添加自选成功");
                        added.setVisibility(View.VISIBLE);
                        addFavoriteStock.setVisibility(View.GONE);
                        // The views are flipped directly for instant feedback, and
                        // notifyItemChanged rebinds the row so convert derives the same state
                        // again from the DAO.
                        notifyItemChanged(position);
                    }
                } else if (this.selfStockManager.deleteStockByCode(selfStock.getLocalCode(), "0")) {
                    ToastUtil.showToast((Activity) this.mContext, "删除自选成功");
                    added.setVisibility(View.GONE);
                    addFavoriteStock.setVisibility(View.VISIBLE);
                    notifyItemChanged(position);
                } else {
                    ToastUtil.showToast((Activity) this.mContext, "删除自选失败");
                }
            } else if (this.selfStockManager.getStockByCode(selfStock.getLocalCode(), userId) == null) {
                if (!SelfStockDao.isUnderLimit(this.mContext, userId)) {
                    ToastUtil.showToast((Activity) this.mContext, SelfStockDao.getLimitMessage());
                    return;
                }
                // The server receives only the code and name; the local copy is built separately
                // from the row's stock through makeSelfStock.
                SelfStockHelper.addStock(this.mContext, selfStock.getLocalCode(), selfStock.getLocalName(), new SelfStockHelper.SelfStockCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtil.showToast((Activity) mContext, "添加自选成功");
                        selfStockManager.insertStock(SelfStock.makeSelfStock(selfStock.toStock()), userId);
                        added.setVisibility(View.VISIBLE);
                        addFavoriteStock.setVisibility(View.GONE);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast((Activity) mContext, "添加自选失败");
                    }
                });
            } else {
                // Removal follows the same order: the server first, then the local delete under
                // this user id, then the row refresh.
                SelfStockHelper.removeStock(this.mContext, selfStock.getLocalCode(), new SelfStockHelper.SelfStockCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        ToastUtil.showToast((Activity) mContext, "删除自选成功");
                        selfStockManager.deleteStockByCode(selfStock.getLocalCode(), userId);
                        added.setVisibility(View.GONE);
                        addFavoriteStock.setVisibility(View.VISIBLE);
                        notifyItemChanged(position);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast((Activity) mContext, "删除自选失败");
                    }
                });
            }
        }
    }

    /**
     * Refills the given list in place with one SelfStock per returned quote and hands it to the
     * adapter. When called from loadSelfStocks, this is the same list the adapter already shows,
     * so clearing it first prevents duplicates. A null result leaves the list, and so the screen,
     * empty. For example, three codes searched with two quotes returned give two rows.
     */
    public static void fillStockList(List<SelfStock> fakeStocks, NoteStockAdapter adapter, List<Stock> stockData) {
        fakeStocks.clear();
        if (stockData != null) {
            for (Stock stock : stockData) {
                fakeStocks.add(SelfStock.makeSelfStock(stock));
            }
        }
        adapter.setNewData(fakeStocks);
    }

    /**
     * Starts the activity only for a non-null, non-empty code list. With null or an empty list it
     * does nothing, so callers need no check of their own.
     */
    public static void show(Activity context, @Nullable ArrayList<String> stocks, String userName, String userId, String certCode, String price, boolean hasPermission, boolean showQuestionAsk) {
        if (stocks != null && stocks.size() != 0) {
            Intent intent = new Intent(context, NoteRecommendStockActivity.class);
            intent.putStringArrayListExtra(NOTE_STOCKS, stocks);
            intent.putExtra("price", price);
            intent.putExtra("userName", userName);
            intent.putExtra("userId", userId);
            intent.putExtra(CERT_CODE, certCode);
            intent.putExtra(HAS_PERMISSION, hasPermission);
            intent.putExtra(SHOW_QUESTION_ASK, showQuestionAsk);
            context.startActivity(intent);
        }
    }

    // Shows the bare codes first, then replaces them with quotes once the search returns.
    private void loadSelfStocks(Activity context, List<String> stocks, NoteStockAdapter adapter2) {
        // stocks must not be null, since the loop iterates over it directly. Each code becomes a
        // placeholder SelfStock with only its code set; the placeholder is shown at once while its
        // Stock form is sent to the search.
        List<Stock> stockList = new ArrayList<>();
        final List<SelfStock> dataList = new ArrayList<>();
        for (String stockCode : stocks) {
            SelfStock stock = new SelfStock();
            stock.setLocalCode(stockCode);
            stockList.add(stock.toStock());
            dataList.add(stock);
        }
        adapter2.setNewData(dataList);
        // Stops whatever the shared StockInfo instance is running before this search starts;
        // finish does the same when the sheet closes.
        StockInfo.getInstance(context).stop();
        // With no codes there is nothing to search, and the list stays empty.
        if (dataList.size() != 0) {
            final List<SelfStock> list = dataList;
            final NoteStockAdapter noteStockAdapter = adapter2;
            StockInfo.getInstance(context).search(stockList, new StockInfo.OnSearchStockInfoCallback() {
                @Override
                public void onCallback(List<Stock> stocks) {
                    NoteRecommendStockActivity.fillStockList(list, noteStockAdapter, stocks);
                }
            });
        }
    }

    /**
     * Second step after the question editor returns. It sends a GET to the remind endpoint with
     * the answerer id and shows the reply's msg in a yes/no dialog. Only Yes goes on to
     * submitQuestionRequest with the same three values; No drops the question.
     */
    private void remindAnswerer(final String questionContent, final String totalFee, final String answerUserId) {
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("");
        Map<String, Object> map = new HashMap<>();
        map.put("answerUserid", answerUserId);
        ApiClient.getInstance().getRequest(map, "/api/v2/questionInterface/remind.do", new RequestCallback<JSONObject>(this) {
            @Override
            public void onSuccess(JSONObject o) {
                super.onSuccess(o);
                loadingView.dismiss();
                new ActionDialog.Builder(NoteRecommendStockActivity.this).setMessage(o.optString("msg")).setActionListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        submitQuestionRequest(questionContent, totalFee, answerUserId);
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).create().show();
            }

            @Override
            public void onFailure(int httpCode, int code, String message, String detail) {
                super.onFailure(httpCode, code, message, detail);
                loadingView.dismiss();
                Toast.makeText(NoteRecommendStockActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the question text, fee and answerer id. A failure with business code 501 shows the
     * balance-lack dialog instead of the server's message; any other failure shows the message as
     * a toast.
     */
    private void submitQuestionRequest(String questionContent, String totalFee, String answerUserId) {
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage(getString(R.string.puting));
        Map<String, Object> map = new HashMap<>();
        map.put("answerUserid", answerUserId);
        map.put("total_fee", totalFee);
        map.put("questionContent", questionContent);
        ApiClient.getInstance().postRequest(map, "/api/v2/questionInterface/question_submit.do", new RequestCallback<Object>(this) {
            @Override
            public void onFailure(int httpCode, int code, String message, String detail) {
                super.onFailure(httpCode, code, message, detail);
                loadingView.dismiss();
                if (code == 501) {
                    RechargeDialogHelper.showBalanceLackTips(NoteRecommendStockActivity.this);
                } else {
                    Toast.makeText(NoteRecommendStockActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                loadingView.dismiss();
                Toast.makeText(NoteRecommendStockActivity.this, "您的提问已成功发送，请注意接收回复通知", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Guests are sent to login and the method stops there. Otherwise the price extra is cut to
     * whole units and the balance is fetched. The compliance check runs only if the balance covers
     * the price, and its success opens the question editor.
     */
    private void checkAndAsk() {
        if (!SessionManager.getInstance().isLogin(this)) {
            startActivity(new Intent(this, LoginProxyActivity.class));
            return;
        }
        // parseIntPrice drops the fraction, so "12.8" becomes "12", and a missing or unreadable
        // price becomes "0".
        final String price = parseIntPrice(getIntent().getStringExtra("price"));
        final String certCode = getIntent().getStringExtra(CERT_CODE);
        final String userId = getIntent().getStringExtra("userId");
        final String userName = getIntent().getStringExtra("userName");
        CoinHelper.fetchCoin(this, this, new RequestCallback<String>() {
            @Override
            public void onSuccess(String o) {
                super.onSuccess(o);
                // Both sides go through parseFloat, so an unreadable balance counts as 0. For
                // example, balance "5" against price "12" shows the recharge tips with both
                // values, while balance "12" passes.
                if (parseFloat(o) < parseFloat(price)) {
                    RechargeDialogHelper.showRechargeTips(NoteRecommendStockActivity.this, getString(R.string.spent_recharge_tips2, o, price));
                } else {
                    ComplianceActivity.check(NoteRecommendStockActivity.this, userId, certCode, new ActivityCallbackRegistry.ActivityCallback() {
                        @Override
                        public void onResult(@Nullable Object obj) {
                            openAskPage(userId, price, userName);
                        }

                        @Override
                        public void onCancelled(@Nullable Object obj) {
                            // Only a String cancel reason is shown; any other cancel payload is
                            // dropped without a message.
                            if (obj instanceof String) {
                                ToastUtil.showToast(NoteRecommendStockActivity.this, (String) obj);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int httpCode, int code, String message, String detail) {
                super.onFailure(httpCode, code, message, detail);
                ToastUtil.showToast(NoteRecommendStockActivity.this, message);
            }
        });
    }

    /**
     * Does nothing unless all three values are present, and refuses when the answerer id equals
     * the logged-in user's own userid. onActivityResult matches request code 1000 to continue with
     * the remind step.
     */
    private void openAskPage(String userId, String price, String userName) {
        if (userId != null && price != null && userName != null) {
            if (userId.equals(SessionManager.getInstance().getUserValue(this, "userid"))) {
                Toast.makeText(this, "不能向自己提问!", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, PostCommentActivity.class);
            intent.putExtra("callback_userid_key", userId);
            intent.putExtra("callback_price_key", price);
            // A question text passed to this activity under "question" is forwarded as prefilled
            // content; an empty or absent one is left out.
            String content = getIntent().getStringExtra("question");
            if (!TextUtils.isEmpty(content)) {
                intent.putExtra("content_text", content);
            }
            // Both tips are HTML string resources, formatted with the price or the answerer's name
            // and then parsed with Html.fromHtml before being passed on.
            intent.putExtra("title_tips", Html.fromHtml(getString(R.string.question_title_tips, price)));
            intent.putExtra("content_hint", Html.fromHtml(String.format(getString(R.string.question_ack_hint), userName)));
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Returns 0 for null or non-numeric input instead of throwing; for example, "abc" gives 0.0.
     */
    private float parseFloat(String str) {
        try {
            return Float.valueOf(str).floatValue();
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        }
    }

    /**
     * Truncates toward zero via intValue, so "12.8" gives "12" and "-1.5" gives "-1". Any parse
     * failure, including null input, gives "0".
     */
    private String parseIntPrice(String str) {
        try {
            return String.valueOf(Float.valueOf(str).intValue());
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Stopping StockInfo after super.finish ends the quote work started in loadSelfStocks
        // whenever this sheet closes through finish, including from the close and unlock buttons.
        StockInfo.getInstance(this).stop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only for the editor started by openAskPage (request code 1000) when it
        // returned RESULT_OK (-1) with data. The question text comes back under "key", and the
        // answerer id and price come back under the same keys openAskPage sent.
        if (requestCode == 1000 && resultCode == -1 && data != null) {
            String content = data.getStringExtra("key");
            String userId = data.getStringExtra("callback_userid_key");
            remindAnswerer(content, data.getStringExtra("callback_price_key"), userId);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. Close and unlock both just finish; in the no-permission
        // layout, only close and unlock get this listener.
        if (v == this.binding.close) {
            finish();
        } else if (v == this.binding.addFavorite) {
            addAllToSelfStocks();
        } else if (v == this.binding.toAsk) {
            startActivity(new Intent(this, QuestionAckActivity.class));
        } else if (v == this.binding.unLock) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoteRecommendedStockBinding inflate = NoteRecommendedStockBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.getRoot());
        // MATCH_PARENT width and WRAP_CONTENT height, pinned to the bottom by the next line, make
        // the activity window appear as a bottom sheet.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        GradientDrawable drawable = new GradientDrawable();
        int radius = DensityUtil.dp2px(10.0f);
        // The radii array holds x and y pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners get the 10dp rounding. The -1 on the next line
        // is opaque white.
        drawable.setCornerRadii(new float[]{(float) radius, (float) radius, (float) radius, (float) radius, 0.0f, 0.0f, 0.0f, 0.0f});
        drawable.setColor(-1);
        this.binding.getRoot().setBackground(drawable);
        this.binding.close.setColorFilter(Color.parseColor("#666666"));
        this.binding.close.setOnClickListener(this);
        // HAS_PERMISSION defaults to true when absent. Without permission, only the locked panel
        // is set up and onCreate returns, leaving adapter and selfStockManager null.
        if (!getIntent().getBooleanExtra(HAS_PERMISSION, true)) {
            this.binding.noPermissionLayout.setVisibility(View.VISIBLE);
            this.binding.unLock.setOnClickListener(this);
            return;
        }
        this.binding.stockLayout.setVisibility(View.VISIBLE);
        this.selfStockManager = new SelfStockDao(this);
        this.adapter = new NoteStockAdapter(this, this.selfStockManager);
        this.binding.recyclerView.setAdapter(this.adapter);
        this.binding.addFavorite.setVisibility(View.VISIBLE);
        this.binding.addFavorite.setOnClickListener(this);
        this.binding.rightArrow.setColorFilter(Color.parseColor("#ff0074fa"));
        this.binding.toAsk.setOnClickListener(this);
        this.binding.toAsk.setVisibility(View.VISIBLE);
        // Dividers are inset 15dp on both sides and skip no positions at either end.
        this.binding.recyclerView.addItemDecoration(new HorizontalDivider.Builder(this).setLeftInset(R.dimen.dp_15).setRightInset(R.dimen.dp_15).setDividerSize(R.dimen.dp_0_7).skipPositions(0).skipPositionsFromEnd(0).setColor(Color.parseColor("#ECECEC")).build());
        // A tap on the row body opens the stock detail by set code and code; the add buttons have
        // their own listeners, set in convert.
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Stock stock = adapter.getData().get(position).toStock();
                StockInfo.gotoStockDetail(NoteRecommendStockActivity.this, stock.setCode, stock.code);
            }
        });
        // Fills the attached adapter with placeholder rows at once, then refills it when the quote
        // search returns.
        loadSelfStocks(this, getIntent().getStringArrayListExtra(NOTE_STOCKS), this.adapter);
        // The keyboard neither resizes nor pans this window.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void onResume() {
        // Rebinding every row makes each one reread its added state from the DAO, so watchlist
        // changes made on another screen, such as the stock detail opened from this list, show up
        // on return. The null check covers the no-permission case, where no adapter exists.
        super.onResume();
        NoteStockAdapter noteStockAdapter = this.adapter;
        if (noteStockAdapter != null) {
            noteStockAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Batch-adds every listed stock that is not yet in the local store for the current user.
     * Guests are sent to login, and a user at the limit gets the limit message. Otherwise the
     * missing stocks are sent as one JSON array of StockAdd, and only after the server accepts
     * them are they inserted locally and the list rebound.
     */
    private void addAllToSelfStocks() {
        if (!SessionManager.getInstance().isLogin(this)) {
            startActivity(new Intent(this, LoginProxyActivity.class));
        } else if (!SelfStockDao.isUnderLimit(this, SessionManager.getInstance().getUserId(this))) {
            ToastUtil.showToast(this, SelfStockDao.getLimitMessage());
        } else {
            this.userToken = SessionManager.getInstance().getUserId(this);
            List<StockAdd> stocks = new ArrayList<>();
            final List<SelfStock> missingStocks = new ArrayList<>();
            List<SelfStock> list = this.adapter.getData();
            for (int i2 = 0; i2 < list.size(); i2++) {
                SelfStock selfStock = list.get(i2);
                if (this.selfStockManager.getStockByCode(selfStock.getLocalCode(), this.userToken) == null) {
                    StockAdd stockAdd = new StockAdd();
                    stockAdd.setStockCode(selfStock.getLocalCode());
                    stockAdd.setIndex("" + selfStock.getIndex());
                    stockAdd.setStockName(selfStock.getLocalName());
                    stocks.add(stockAdd);
                    missingStocks.add(selfStock);
                }
            }
            // If every row is already in the watchlist, no request is sent and nothing is shown.
            if (stocks.size() != 0) {
                SelfStockHelper.syncStocks(this, GsonHelper.getGson().toJson(stocks), new SelfStockHelper.SelfStockCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        // Inserts the row objects themselves, as gathered before the request; the
                        // server's msg is shown as a toast on success and on error alike.
                        for (int i = 0; i < missingStocks.size(); i++) {
                            selfStockManager.insertStock(missingStocks.get(i), userToken);
                        }
                        ToastUtil.showToast(NoteRecommendStockActivity.this, msg);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(NoteRecommendStockActivity.this, msg);
                    }
                });
            }
        }
    }
}
