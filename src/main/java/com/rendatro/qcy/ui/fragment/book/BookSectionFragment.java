/*
 * Lists a book's chapters and decides what happens when one is tapped. The book id comes from the
 * arguments read in onViewCreated. On every resume, loadSections fetches the chapter list into the
 * shared sections field and passes it to the adapter. A tapped chapter with perm 1 opens the
 * reader at once. Otherwise, after a login check, the chapter content is requested: a paid result
 * opens the reader, and a to-pay result shows either a notice dialog or the payment screen, whose
 * callback reloads the list. The notice dialog can launch an external app or the phone dialer,
 * depending on the user's vip flag.
 */
package com.rendatro.qcy.ui.fragment.book;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BookDetails;
import com.rendatro.qcy.entity.BookSection;
import com.rendatro.qcy.helper.RetailCampsHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.ProductPayActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.book.BookDetailsActivity;
import com.rendatro.qcy.ui.adapter.CourseCatalogAdapter;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.PrefsHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import tools.core.ActivityCallbackRegistry;

import java.util.ArrayList;
import java.util.List;

public class BookSectionFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {

    public ListView listView;
    /**
     * The same list instance is kept for the fragment's life. It is refilled in place, passed to
     * the adapter and used for click lookups and the reader intent.
     */
    public ArrayList<BookSection> sections = new ArrayList<>();
    public CourseCatalogAdapter adapter;
    public String bookId = "";
    public static final String BOOK_ID_KEY = "book_id";

    public BookSectionFragment() {
    }

    public static BookSectionFragment newInstance(String bookId) {
        Bundle args = new Bundle();
        args.putString(BOOK_ID_KEY, bookId);
        BookSectionFragment fragment = new BookSectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ArrayList<BookSection> getSections() {
        return sections;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_all_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSections();
    }

    /**
     * Replaces the list contents on success and toasts the server message on failure. It is called
     * from onResume and again after a payment result.
     */
    public void loadSections() {
        RetailCampsHelper.loadChapterList(bookId, new RequestCallback<List<BookSection>>(this) {
            @Override
            public void onSuccess(List<BookSection> value) {
                sections.clear();
                sections.addAll(value);
                adapter.setSections(sections);
            }

            @Override
            public void onFailure(int errType, int errCode, String msg, String dbg) {
                super.onFailure(errType, errCode, msg, dbg);
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Expects creation through newInstance; without arguments this line throws.
        bookId = (String) bundle.get(BOOK_ID_KEY);

        listView = (ListView) view.findViewById(R.id.listView);
        // A zero divider height plus a null divider drops the ListView's default separators
        // between rows.
        listView.setDividerHeight(0);
        listView.setDivider(null);

        adapter = new CourseCatalogAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }


    public final void onSectionClicked(BookSection section, int position) {
        // perm 1 means the chapter can be opened without asking the server. Other values go
        // through login and then the content request.
        if (section.perm == 1) {
            openBookDetails(sections, position, bookId, section.id);
        } else if (checkLogin()) {
            requestPurchase(section.id, position);
        }
    }

    public final void requestPurchase(String chapterId, int position) {
        final LoadingView loadingView = new LoadingView(getActivity());
        loadingView.setMessage(getString(R.string.loading));

        // The server answers with one of two result types, and the branch is chosen by instanceof.
        // Any other object falls through with only the loading view dismissed.
        RetailCampsHelper.loadChapterContent(this, chapterId, new RequestCallback<Object>() {
            @Override
            public void onFailure(int errType, int errCode, String msg, String dbg) {
                loadingView.dismiss();
                ToastUtil.showToast(getActivity(), msg);
            }

            @Override
            public void onSuccess(Object value) {
                loadingView.dismiss();
                if (value instanceof BookDetails.PayOver) {
                    openBookDetails(sections, position, bookId, chapterId);
                } else if (value instanceof BookDetails.ToPay) {
                    BookDetails.ToPay toPay = ((BookDetails.ToPay) value);
                    // windowType 2 shows the notice dialog built from needVip and the price. Any
                    // other value opens the payment screen.
                    if (toPay.windowType == 2) {
                        showPrepayDialog(toPay.needVip, toPay.series_info.price);
                    } else {
                        // 展示课程支付页
                        Intent intent = new Intent();
                        // The float price is cast to int, which drops the fraction, so 9.9 is sent
                        // as 9.
                        intent.putExtra("price", (int) toPay.series_info.price);
                        intent.putExtra("pay_list", toPay.enablePayModel);
                        intent.putExtra("cert_code", toPay.cert_code);
                        intent.putExtra("userid", toPay.userid);
                        intent.putExtra("product_id", bookId);
                        intent.putExtra("pay_type", 3);
                        intent.putExtra("pay_title", toPay.title);
                        // When the payment screen reports back, the chapter list is reloaded so
                        // permissions reflect the purchase.
                        ProductPayActivity.pay(getActivity(), intent, toPay.userid, toPay.cert_code, new ActivityCallbackRegistry.ActivityCallback() {
                            @Override
                            public void onResult(@Nullable Object data) {
                                loadSections(); // trigger update
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows count in ListView positions but not in sections, so they are subtracted
        // before indexing. For example, with one header, position 3 maps to section 2.
        int pos = position - listView.getHeaderViewsCount();
        BookSection section = sections.get(pos);
        int itemViewType = adapter.getItemViewType(pos);
        // Only rows of view type 2 react to taps. Other adapter rows are ignored.
        if (itemViewType == 2) {
            onSectionClicked(section, pos);
        }
    }

    public final void showPrepayDialog(int flags, float price) {
        ActionDialog.Builder builder = new ActionDialog.Builder(getActivity());
        View content = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
        builder.setCustomView(content);

        TextView contentView = content.findViewById(R.id.content);

        StringBuilder message = new StringBuilder("本系列为");
        // Clearing the lowest set bit leaves a non-zero value only when two or more bits are set,
        // which selects "VIP". For example, flags 3 gives lowest bit 1 and 3 & ~1 = 2, so "VIP".
        // Flags 1 or 2 fall to the single-bit labels. Flags 0 or 4 add no label.
        if ((flags & ~findLowestBit(flags)) != 0) {
            message.append("VIP");
        } else if ((flags & 0x01) != 0) {
            message.append("短线擒牛");
        } else if ((flags & 0x02) != 0) {
            message.append("股市赢家");
        }
        message.append("客户");

        // A positive price adds the paid wording, "先" and a trailing "VIP". A price of 0 or less
        // keeps the free wording without them.
        if (price > 0) {
            message.append("尊享付费");
        } else {
            message.append("专享免费");
        }

        message.append("内容，请");

        if (price > 0) {
            message.append("先");
        }

        message.append("咨询您的顾问开通");


        if (price > 0) {
            message.append("VIP");
        }

        contentView.setText(message.toString());
        final ActionDialog dialog = builder.create();
        dialog.show();


        // Listeners are attached after show(). btn0 only closes the dialog, and btn1 closes it and
        // starts contactService.
        content.findViewById(R.id.btn0).setOnClickListener(v -> dismissDialog(dialog, v));
        content.findViewById(R.id.btn1).setOnClickListener(v -> contactService(dialog, v));
    }

    /**
     * Returns the lowest set bit among bits 0 to 9, or 0 if none of them is set. For example, 6
     * returns 2. For 1024, it returns 0, so showPrepayDialog computes 1024 & ~0 = 1024 and shows
     * "VIP".
     */
    public final int findLowestBit(int n) {
        for (int i = 0; i < 10; ++i) {
            int mask = 1 << i;
            if ((mask & n) != 0) {
                return mask;
            }
        }

        return 0;
    }

    public static void dismissDialog(ActionDialog dialog, View v) {
        dialog.dismiss();
    }

    private void contactService(final ActionDialog dialog, View v) {
        dialog.dismiss();
        String vip = SessionManager.getInstance().getUserValue(getActivity(), "vip");
        // A vip value of "1" launches another app's launcher screen in a new task. Any other value
        // opens the dialer with the stored phone number. ACTION_DIAL only fills the number in and
        // does not place the call. If no activity matches, the exception is printed and the user
        // sees nothing.
        if ("1".equals(vip)) {
            // 联系微信
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cn);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // 拨打电话
            try {
                Uri uri = Uri.parse("tel:" + PrefsHelper.getContactValue(getActivity(), "phone"));
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends the whole chapter list with the tapped position, so the reader screen gets both the
     * list and its starting point, plus the book and chapter ids.
     */
    public final void openBookDetails(ArrayList<BookSection> sections, int position, String bookId, String chapterId) {
        Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
        intent.putExtra("book_list", sections);
        intent.putExtra("position", position);
        intent.putExtra("BookId", bookId);
        intent.putExtra("chapterid", chapterId);
        startActivity(intent);
    }

    /**
     * Returns true when logged in. Otherwise it opens the login screen and returns false, and
     * onSectionClicked then does nothing else.
     */
    public final boolean checkLogin() {
        if (!SessionManager.getInstance().isLogin(getActivity())) {
            startActivity(new Intent(getActivity(), LoginProxyActivity.class));
            return false;
        }
        return true;
    }
}
