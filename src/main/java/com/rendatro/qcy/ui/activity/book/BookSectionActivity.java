/*
 * Shows the chapter list of one book or course and reloads it into sections on every resume and on
 * every pull-to-refresh. The adapter displays that same list. A tap on an item of type "2" opens
 * BookDetailsActivity at once when the section's perm is 1. Otherwise it checks login and asks the
 * server for the chapter content. That reply opens the details, shows a prepay dialog, or starts
 * ProductPayActivity, whose callback reloads the list.
 */
package com.rendatro.qcy.ui.activity.book;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BookDetails;
import com.rendatro.qcy.entity.BookSection;
import com.rendatro.qcy.helper.RetailCampsHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.ProductPayActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.adapter.CourseCatalogAdapter;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.PrefsHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import tools.core.ActivityCallbackRegistry;

import java.util.ArrayList;
import java.util.List;

//书本和课程目录
public class BookSectionActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>,View.OnClickListener {
    /**
     * Intent extra key that callers use to pass the book id, which onCreate reads.
     */
    public static final String BOOK_ID = "book_id";
    public PullToRefreshListView pullRefreshList;
    public ListView listView;
    public CourseCatalogAdapter adapter;

    /**
     * Backs the adapter and sets the index range for item clicks. loadSections refills this same
     * list object and never assigns a new one.
     */
    public ArrayList<BookSection> sections = new ArrayList<>();
    /**
     * Empty until onCreate reads the BOOK_ID extra. It is sent with every chapter request and
     * passed on to the details and pay screens.
     */
    public String bookId = "";


    /**
     * Fetches the chapter list for bookId. Both the success and the failure path end the
     * pull-to-refresh animation, so a refresh started by onRefresh never keeps spinning.
     */
    public final void loadSections() {
        RetailCampsHelper.loadChapterList(bookId, new RequestCallback<List<BookSection>>((Context) this) {
            @Override
            public void onSuccess(List<BookSection> result) {
                // Clearing and then calling addAll keeps the same list object, and openDetails
                // later sends that object whole to the details screen.
                sections.clear();
                sections.addAll(result);

                adapter.setSections(sections);
                // Ends the refresh indicator after a 500 ms delay.
                pullRefreshList.onRefreshComplete(500L);
            }
            @Override
            public void onFailure(int errorCode, int requestCode, String error, String rawData) {
                super.onFailure(errorCode, requestCode, error, rawData);

                pullRefreshList.onRefreshComplete(500L);
                showToast(error);
            }
        });
    }

    /**
     * Asks the server for one section's content and branches on the type of the parsed reply.
     * PayOver opens the section; ToPay leads to a purchase or adviser step. Any other reply type
     * only dismisses the loading view.
     */
    public final void buySection(final String sectionId, final int position) {
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage(getString(R.string.loading));

        RetailCampsHelper.loadChapterContent(this, sectionId, new RequestCallback<Object>() {
            @Override
            public void onFailure(int errorCode, int requestCode, String error, String rawData) {
                loadingView.dismiss();
                showToast(error);
            }

            @Override
            public void onSuccess(Object result) {
                loadingView.dismiss();

                if (result instanceof BookDetails.PayOver) {
                    openDetails(sections, position, bookId, sectionId);
                } else if (result instanceof BookDetails.ToPay) {
                    final BookDetails.ToPay toPay = (BookDetails.ToPay) result;

                    // With window type 2 no pay screen starts; the dialog only points the user to
                    // an adviser.
                    if (toPay.windowType == 2) {
                        showPrepayDialog(toPay.needVip, toPay.series_info.price);
                        return;
                    }

                    Intent intent = new Intent();
                    // The float price is cut to whole units, so 9.9 is sent as 9.
                    intent.putExtra("price", (int)toPay.series_info.price);
                    intent.putExtra("pay_list", toPay.enablePayModel);
                    intent.putExtra("cert_code", toPay.cert_code);
                    intent.putExtra("userid", toPay.userid);
                    intent.putExtra("product_id", bookId);
                    intent.putExtra("pay_type", 3);
                    intent.putExtra("pay_title", toPay.title);

                    // When the pay screen reports back, the chapter list is fetched again so the
                    // adapter shows the server's state after payment.
                    ProductPayActivity.pay(BookSectionActivity.this, intent, toPay.userid, toPay.cert_code, new ActivityCallbackRegistry.ActivityCallback() {
                        @Override
                        public void onResult(@Nullable Object data) {
                            loadSections();
                        }
                    });
                }
            }
        });
    }

    // 返回低 10 位中最低的置位，没有则返回 0
    public final int lowestBit(int bits) {
        // Example: bits = 6 (binary 110) returns 2 at iter 1. bits = 1024 has no set bit below bit
        // 10, so the loop ends and 0 is returned.
        for (int iter = 0; iter < 10; iter++) {
            int bit = 1 << iter;
            if ((bit & bits) != 0) {
                return bit;
            }
        }

        return 0;
    }

    /**
     * Builds the prepay text from the needVip bit mask and the price, then shows it in a dialog
     * with a close button and a contact button.
     */
    public final void showPrepayDialog(int needVip, float price) {
        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
        builder.setCustomView(view);
        TextView contentView = (TextView) view.findViewById(R.id.content);
        StringBuilder sb = new StringBuilder();
        sb.append("本系列为");
        int lowestBit = lowestBit(needVip);
        // True when needVip has any set bit other than its lowest one among the low ten. For 3,
        // lowestBit is 1 and ~1 & 3 = 2, so the VIP label is used. For 2, ~2 & 2 = 0, so it falls
        // through to the bit-2 label. For 1024, lowestBit is 0, so the VIP label is used. For 0,
        // no label is added.
        if ((~lowestBit & needVip) != 0) {
            sb.append("VIP");
        } else if ((needVip & 1) != 0) {
            sb.append("短线擒牛");
        } else if ((needVip & 2) != 0) {
            sb.append("股市赢家");
        }
        sb.append("客户");

        // A positive price picks the paid wording and later adds the "first" and trailing VIP
        // fragments. A zero or negative price picks the free wording.
        if (price > 0) {
            sb.append("尊享付费");
        } else {
            sb.append("专享免费");
        }
        sb.append("内容，请");
        if (price > 0) {
            sb.append("先");
        }
        sb.append("咨询您的顾问开通");
        if (price > 0) {
            sb.append("VIP");
        }
        contentView.setText(sb.toString());


        final ActionDialog actionDialog = builder.create();
        actionDialog.show();
        // btn0 only closes the dialog; btn1 closes it and then opens a contact channel.
        View btn0 = view.findViewById(R.id.btn0);
        btn0.setOnClickListener((v) -> dismissDialog(actionDialog, v));

        View btn1 = view.findViewById(R.id.btn1);
        btn1.setOnClickListener((v) -> contactService(actionDialog, v));
    }

    public static void dismissDialog(ActionDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Sends the user to an adviser. Users whose stored vip value is "1" get another app started
     * through its explicit launcher component. Everyone else gets the dialer, filled in with the
     * saved contact phone. If no app can handle the intent, the exception is only printed.
     */
    private void contactService(ActionDialog dialog, View v) {
        dialog.dismiss();
        SessionManager userStore = SessionManager.getInstance();

        String vip = userStore.getUserValue(getApplication(), "vip");
        if ("1".equals(vip)) {
            try {
                Intent wxIntent = new Intent(Intent.ACTION_MAIN);
                ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                wxIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK starts the other app in its own task instead of on top of this one.
                wxIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                wxIntent.setComponent(cn);
                startActivity(wxIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                String phone = PrefsHelper.getContactValue(this, "phone");
                Uri uri = Uri.parse("tel:" + phone);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Sends the whole section list plus the tapped position, so the details screen gets every
     * section, not just the one tapped.
     */
    public final void openDetails(final ArrayList<BookSection> list, final int position,
            final String id, final String chapterId) {
        Intent intent = new Intent(this, BookDetailsActivity.class);
        intent.putExtra("book_list", list);
        intent.putExtra("position", position);
        intent.putExtra("BookId", id);
        intent.putExtra("chapterid", chapterId);
        startActivity(intent);
    }

    /**
     * When nobody is logged in, it opens the login screen and returns false. The caller then
     * stops, so the purchase is not retried by itself after login.
     */
    public final boolean checkLogin(){
        if (!SessionManager.getInstance().isLogin(getApplicationContext())) {
            Intent intent = new Intent(this, LoginProxyActivity.class);
            startActivity(intent);
            return false;
        }
        return true;
    }

    public final void handleSectionClick(final BookSection section, final int position) {
        // perm 1 opens the section without any server call. Any other value goes through the login
        // check and then buySection.
        if (section.perm == 1) {
            openDetails(sections, position, bookId,section.id);
        } else if (checkLogin()) {
            buySection(section.id, position);
        }
    }

    @Override
    public void initViews() {
        // The pull-to-refresh wrapper holds the real ListView, which may carry header rows that
        // onItemClick subtracts.
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        pullRefreshList.setOnRefreshListener(this);
        listView = pullRefreshList.getRefreshableView();

        // A divider height of 0 and a null divider remove the lines between rows.
        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);
        ((TextView)findViewById(R.id.buy_now)).setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_book_section);
        initTopBarForLeft("目录");
        // Becomes null when the extra is missing, replacing the empty default.
        bookId = getIntent().getStringExtra(BOOK_ID);
        adapter = new CourseCatalogAdapter(this);
        // Needs listView to be set by initViews before this line, or setAdapter throws a
        // NullPointerException. The adapter only gets data once loadSections succeeds.
        listView.setAdapter(adapter);
    }
    

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Turns the list position into a sections index by removing header rows. With one header,
        // a tap at pos 3 reads sections[2].
        int position = pos - listView.getHeaderViewsCount();
        BookSection section = sections.get(position);
        // Only items of type "2" respond to taps; all other types are ignored.
        if ("2".equals(section.type)) {
            handleSectionClick(section, position);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadSections();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after the user comes back from the details,
        // pay or login screens.
        loadSections();
    }

    @Override
    public void onClick(View v) {
    }
}
