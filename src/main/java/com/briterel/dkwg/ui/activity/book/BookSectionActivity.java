/*
 * Lists a book's chapters and routes a tap to reading or paying. Chapters load in onResume and on
 * pull-to-refresh. Tapping a type "2" chapter opens the reader when perm is 1. Otherwise it checks
 * login and fetches the chapter's detail. A PayOver result opens the reader. A ToPay result either
 * shows a VIP notice (windowType 2) or goes through a confirmation step. That step can lead to
 * BookPayWindow2, started for REQUEST_PAY. onActivityResult reloads chapters after a successful
 * payment. It opens the pay window when the confirmation returns a ToPay under TOPAY_ARGUMENT.
 */
package com.briterel.dkwg.ui.activity.book;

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

import session.SessionManager;
import common.app.base.ui.adapter.BookSectionAdapter;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import common.app.base.util.UserPrefs;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.BookDetails;
import com.briterel.dkwg.entity.BookSection;
import com.briterel.dkwg.helper.ConfirmingHelp;
import com.briterel.dkwg.helper.RetailCampsHelper;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.account.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节目录
 */
public class BookSectionActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {

    public static final String BOOK_ID = "book_id";
    /**
     * Request code used by ConfirmingHelp; its RESULT_OK data must carry the ToPay under
     * TOPAY_ARGUMENT.
     */
    private static final int REQUEST_CONFIRM = 102;
    /**
     * Request code for BookPayWindow2; a RESULT_OK here means a chapter was paid for.
     */
    private static final int REQUEST_PAY = 103;
    private static final String TOPAY_ARGUMENT = "topay_argument";

    private PullToRefreshListView refreshList;
    private ListView listView;
    private BookSectionAdapter sectionAdapter;
    private ArrayList<BookSection> sections = new ArrayList<>();
    private TextView buyNowView;
    private String bookId = "";

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include header views, so the header count is subtracted to index into
        // sections.
        int index = position - listView.getHeaderViewsCount();
        BookSection section = sections.get(index);
        // Only sections whose type is "2" react to taps; other rows are ignored.
        if ("2".equals(section.type)) {
            handleSectionClick(section, index);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PAY) {
                loadSections();
            } else if (requestCode == REQUEST_CONFIRM && data != null) {
                startPayWindow((BookDetails.ToPay) data.getParcelableExtra(TOPAY_ARGUMENT));
            }
        }
    }

    private void startPayWindow(BookDetails.ToPay pay) {
        Intent intent = new Intent(this, BookPayWindow2.class);
        intent.putExtra(BookPayWindow2.TOPAY_DATA, pay);
        startActivityForResult(intent, REQUEST_PAY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_book_section);
        initTopBarForLeft("目录");
        bookId = getIntent().getStringExtra(BOOK_ID);
        sectionAdapter = new BookSectionAdapter(this);
        listView.setAdapter(sectionAdapter);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        loadSections();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes permissions after returning from login or the
        // pay window.
        loadSections();
    }

    /**
     * Fetches the chapter list for bookId; both outcomes end the pull-to-refresh animation, with
     * the 500 passed to onRefreshComplete.
     */
    private void loadSections() {
        RetailCampsHelper.getChapterList(bookId, new RequestCallback<List<BookSection>>((Context) this) {
            @Override
            public void onError(int statusCode, int code, String error, String response) {
                super.onError(statusCode, code, error, response);
                refreshList.onRefreshComplete(500);
                showToast(error);
            }

            @Override
            public void onSuccess(List<BookSection> sectionList) {
                // The shared list is replaced in place, because openBookDetails passes this same
                // list to the reader.
                sections.clear();
                sections.addAll(sectionList);
                sectionAdapter.setData(sections);
                refreshList.onRefreshComplete(500);
            }
        });
    }

    @Override
    public void initViews() {
        refreshList = findViewById(R.id.pull_refresh_list);
        refreshList.setOnRefreshListener(this);
        listView = refreshList.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);
        buyNowView = findViewById(R.id.buy_now);
        buyNowView.setOnClickListener(this);
    }

    /**
     * Returns the lowest set bit of flag among bits 0 to 9 as a value, or 0 if none of those bits
     * is set; for example 6 gives 2 and 1024 gives 0.
     */
    private int lowestSetBit(int flag) {
        for (int i = 0; i < 10; i++) {
            int temp = 1 << i;
            if ((flag & temp) != 0) {
                return temp;
            }
        }
        return 0;
    }

    /**
     * Builds the notice text from the purpose mask and the price, shows it, and then wires the
     * custom view's two buttons.
     */
    private void showVipDialog(int purposeMask, float price) {
        ActionDialog.Builder dialogBuilder = new ActionDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
        dialogBuilder.setCustomView(view);
        TextView contentView = view.findViewById(R.id.content);
        StringBuilder content = new StringBuilder("本系列为");
        // Clearing the lowest bit leaves something only if more bits are set: mask 3 leaves 2 and
        // shows the VIP label; mask 2 leaves 0 and falls to the bit checks, choosing the second
        // label; mask 0 adds no label.
        if ((~lowestSetBit(purposeMask) & purposeMask) != 0) {
            content.append("VIP");
        } else if ((purposeMask & 1) != 0) {
            content.append("短线擒牛");
        } else if ((purposeMask & 2) != 0) {
            content.append("股市赢家");
        }
        content.append("客户");
        // A positive price switches the wording to the paid variant and adds the extra words in
        // the two later checks; zero or negative uses the free wording.
        if (price > 0) {
            content.append("尊享付费");
        } else {
            content.append("专享免费");
        }
        content.append("内容，请");
        if (price > 0) {
            content.append("先");
        }
        content.append("咨询您的顾问开通");
        if (price > 0) {
            content.append("VIP");
        }
        contentView.setText(content.toString());
        ActionDialog dialogHelper = dialogBuilder.create();
        dialogHelper.show();
        view.findViewById(R.id.btn0).setOnClickListener(v -> dialogHelper.dismiss());
        view.findViewById(R.id.btn1).setOnClickListener(v -> contactService(dialogHelper, v));
    }

    /**
     * Users whose session value hasVip is "1" are sent to an external messaging app's launcher;
     * everyone else gets the dialer prefilled with the saved phone number.
     */
    private void contactService(ActionDialog dialogHelper, View v) {
        dialogHelper.dismiss();
        Context context = getApplication();
        String hasVip = SessionManager.getInstance().getUserValue(context, "hasVip");
        if ("1".equals(hasVip)) {
            try {
                Intent wechat = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                wechat.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK is needed because the component belongs to another app; a missing app
                // only logs the exception.
                wechat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                wechat.setComponent(cmp);
                startActivity(wechat);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                String number = UserPrefs.getString(this, "phone");
                Uri telUri = Uri.parse("tel:" + number);
                Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Readable sections (perm 1) open directly; otherwise checkLogin either starts the login
     * screen or allows the paid-content request.
     */
    private void handleSectionClick(BookSection section, int index) {
        // 有权限的章节，直接跳转阅读
        if (section.perm == 1) {
            openBookDetails(sections, index, bookId, section.id);
        }
        // 否则检测登录后请求章节
        else if (checkLogin()) {
            buyChapter(section.id, index);
        }
    }

    private void buyChapter(String chapterid, int index) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.loading));
        // The detail call returns either a PayOver, meaning the chapter is already accessible, or
        // a ToPay describing how it can be paid.
        RetailCampsHelper.getContentDetail(this, chapterid, new RequestCallback<Object>() {
            @Override
            public void onError(int statusCode, int code, String error, String response) {
                loadingDialog.dismiss();
                showToast(error);
            }

            @Override
            public void onSuccess(Object data) {
                loadingDialog.dismiss();
                // 跳转阅读
                if (data instanceof BookDetails.PayOver) {
                    openBookDetails(sections, index, bookId, chapterid);
                } else if (data instanceof BookDetails.ToPay) {
                    BookDetails.ToPay pay = (BookDetails.ToPay) data;
                    // The server's ToPay is filled with this book and chapter id before it travels
                    // to the confirmation step or the pay window.
                    pay.bookid = bookId;
                    pay.chapterid = chapterid;
                    Intent result = new Intent();
                    // This intent is handed to ConfirmingHelp and comes back in onActivityResult
                    // under REQUEST_CONFIRM.
                    result.putExtra(TOPAY_ARGUMENT, pay);
                    // windowType 2 only shows the VIP notice and returns, so neither the
                    // confirmation step nor the pay window starts.
                    if (pay.windowType == 2) {//需要VIP
                        showVipDialog(pay.needVip, pay.series_info.price);
                        return;
                    }
                    ConfirmingHelp.requestConfirmation(BookSectionActivity.this, "" + pay.userid,
                            pay.cert_code, result, REQUEST_CONFIRM,
                            new ConfirmingHelp.ConfirmCallback() {
                                @Override
                                public void onError(String error) {
                                    showToast(error);
                                }

                                @Override
                                public void onResult(boolean isDirectPay) {
                                    // The pay window starts here only when the callback reports no
                                    // direct pay; otherwise nothing more happens in this method.
                                    if (!isDirectPay) {
                                        startPayWindow(pay);
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * 判断用户是否登录
     */
    private boolean checkLogin() {
        // Returns the login state and, when logged out, starts the login screen as a side effect.
        boolean isLogin = SessionManager.getInstance().isLogin(getApplicationContext());
        if (!isLogin) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        return isLogin;
    }

    /**
     * 打开阅读窗口，阅读指定章节
     */
    private void openBookDetails(ArrayList<BookSection> list, int position, String bookId, String contentId) {
        // Passes the whole chapter list, the tapped index and both ids to the reader.
        Intent intent = new Intent(BookSectionActivity.this, BookDetailsActivity.class);
        intent.putExtra("book_list", list);
        intent.putExtra("position", position);
        intent.putExtra("BookId", bookId);
        intent.putExtra("chapterid", contentId);
        startActivity(intent);
    }
}
