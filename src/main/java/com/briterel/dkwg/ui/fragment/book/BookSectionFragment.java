/*
 * Lists the chapters of one book. On each onResume it reloads them through
 * RetailCampsHelper.getChapterList into the shared sections list that the adapter shows. Tapping a
 * row of view type 2 opens BookDetailsActivity directly when perm is 1. Otherwise, after a login
 * check, it asks the server about payment, and the answer leads to opening the chapter, a prepay
 * notice dialog, or ConfirmingHelp followed by the pay window. Results from the confirmation and
 * pay screens arrive in onActivityResult, which reopens the pay window or reloads the list.
 */
package com.briterel.dkwg.ui.fragment.book;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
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
import app.library.base.ui.adapter.SectionAdapter;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import app.library.base.util.PreferenceUtils;
import com.rendatro.qcy.util.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.BookDetails;
import com.briterel.dkwg.entity.BookSection;
import com.briterel.dkwg.helper.ConfirmingHelp;
import com.briterel.dkwg.helper.RetailCampsHelper;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.book.BookDetailsActivity;
import com.briterel.dkwg.ui.activity.book.BookPayWindow2;

import java.util.ArrayList;
import java.util.List;

public class BookSectionFragment extends Fragment
    implements PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener {
  public static final String ARG_BOOK_ID = "book_id";
  /**
   * Intent extra key for the ToPay object; checkSectionPermission writes it and onActivityResult
   * reads it back under the same key.
   */
  private final static String TOPAY_ARGUMENT_KEY = "topay_argument";
  /**
   * Request codes that let onActivityResult tell a confirmation result from a pay window result.
   */
  private final static int REQUEST_CONFIRM = 102;
  private final static int REQUEST_PAY_WINDOW = 103;

  private String bookId = "";
  /**
   * One list instance is shared with the adapter and with chapter launches; it is cleared and
   * refilled in place, never replaced.
   */
  private ArrayList<BookSection> sections = new ArrayList<>();

  private ListView listView;
  private SectionAdapter adapter;
  private TextView header;

  public static BookSectionFragment newInstance(String id) {
    Bundle args = new Bundle();
    args.putString(ARG_BOOK_ID, id);
    BookSectionFragment f = new BookSectionFragment();
    f.setArguments(args);
    return f;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.fragment_book_all_list, container, false);
    return v;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle args = getArguments();
    bookId = (String) args.get(ARG_BOOK_ID);

    listView = view.findViewById(R.id.listView);
    listView.setDividerHeight(0);
    listView.setDivider(null);
    adapter = new SectionAdapter(getActivity());
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(this);
  }

  @Override
  public void onRefresh(PullToRefreshBase refreshView) {

  }

  /**
   * Returns the live list that this fragment refills, not a copy.
   */
  public ArrayList<BookSection> getSectionList() {
    return sections;
  }


  @Override
  public void onResume() {
    super.onResume();
    loadSections();
  }

  public void loadSections() {
    RetailCampsHelper.getChapterList(bookId, new RequestCallback<List<BookSection>>(this) {

      @Override
      public void onError(int code, int errorCode, String msg, String url) {
        super.onError(code, errorCode, msg, url);
        ToastUtil.showToast(BookSectionFragment.this.getActivity(), msg);
      }

      @Override
      public void onSuccess(List<BookSection> object) {
        // Refilling in place keeps the adapter and getSectionList callers on the same object. It
        // assumes a non-null list, because addAll throws on null.
        sections.clear();
        sections.addAll(object);
        adapter.setData(sections);
      }
    });
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Subtracts header rows so the position indexes sections; with no headers it is unchanged.
    position -= listView.getHeaderViewsCount();
    BookSection detail = sections.get(position);
    // Only rows of view type 2 react to taps; all other row types are ignored.
    int type = adapter.getItemViewType(position);
    if (type == 2) {
      onSectionSelected(detail, position);
    }
  }

  private void onSectionSelected(BookSection detail, final int position) {
    // A perm of 1 opens the chapter at once, with no login check or server call.
    if (detail.perm == 1) {
      launchDetails(sections, position, bookId, detail.id);
    } else {
      if (!ensureLoggedIn()) {
        return;
      }
      // 检查是否已经付过款
      checkSectionPermission(detail.id, position);
    }
  }

  private boolean ensureLoggedIn() {
    if (!SessionManager.getInstance().isLogin(getActivity())) {
      startActivity(new Intent(getActivity(), LoginActivity.class));
      return false;
    }
    return true;
  }

  private void checkSectionPermission(String id, final int position) {
    final LoadingDialog loading = new LoadingDialog(getActivity());
    loading.setMessage(getString(R.string.loading));
    RetailCampsHelper.checkChapterPay(this, id, new RequestCallback<Object>() {

      @Override
      public void onError(int code, int errorCode, String msg, String url) {
        loading.dismiss();
        ToastUtil.showToast(BookSectionFragment.this.getActivity(), msg);
      }

      @Override
      public void onSuccess(Object object) {
        loading.dismiss();
        // The server answer is either PayOver, which opens the chapter, or ToPay, which leads to
        // payment; any other object is ignored after the loading dialog closes.
        if (object instanceof BookDetails.PayOver) {
          // 可以进入学习
          launchDetails(sections, position, bookId, id);
        } else if (object instanceof BookDetails.ToPay) {
          // 需要支付后再进入
          final BookDetails.ToPay toPay = (BookDetails.ToPay) object;
          // The book and chapter ids are filled in so the pay window and the confirmation result
          // can identify the chapter.
          toPay.bookid = bookId;
          toPay.chapterid = id;
          Intent intent = new Intent();
          intent.putExtra(TOPAY_ARGUMENT_KEY, toPay);
          // windowType 2 shows only the prepay notice and stops, skipping confirmation and the pay
          // window.
          if (toPay.windowType == 2) {
            //充值的弹窗
            showPrepayDialog(toPay.needVip, toPay.series_info.price);
            return;
          }
          // The intent carrying the ToPay is handed over with REQUEST_CONFIRM; in the callback,
          // only a false result opens the pay window directly.
          ConfirmingHelp.requestConfirmation(BookSectionFragment.this.getActivity(), String.valueOf(toPay.userid),
              toPay.cert_code, intent, REQUEST_CONFIRM, new ConfirmingHelp.ConfirmCallback() {

                @Override
                public void onResult(boolean confirmed) {
                  if (!confirmed) {
                    // 未确认，打开支付窗口
                    openPayWindow(toPay);
                  }
                }

                @Override
                public void onError(String msg) {
                  ToastUtil.showToast(BookSectionFragment.this.getActivity(), msg);
                }
              });
        }
      }
    });
  }

  /**
   * Closes the dialog first. A session "hasVip" of "1" launches a fixed external app's launcher
   * activity in a new task; any other value opens the dialer with the stored "phone" preference.
   * Each branch catches ActivityNotFoundException and only logs it.
   */
  private void contactTeacher(ActionDialog dialog, View view) {
    dialog.dismiss();
    if ("1".equals(SessionManager.getInstance().getUserValue(getActivity(), "hasVip"))) {
      try {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        ComponentName cmp =
            new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
      } catch (ActivityNotFoundException e) {
        e.printStackTrace();
      }
    } else {
      try {
        Uri uri = Uri.parse("tel:" + PreferenceUtils.getString(getActivity(), "phone"));
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(it);
      } catch (ActivityNotFoundException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Returns the lowest set bit among bits 0 to 9 as a power of two, or 0 if none of them is set.
   * For example, 6 gives 2 and 0 gives 0.
   */
  private int lowestSetBit(int power) {
    for (int i = 0; i < 10; i++) {
      boolean b = ((1 << i) & power) != 0;
      if (b) {
        return (1 << i);
      }
    }
    return 0;
  }

  private void showPrepayDialog(int typeFlag, float price) {

    ActionDialog.Builder buider =
        new ActionDialog.Builder(getActivity());
    View view = this.getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
    buider.setCustomView(view);
    TextView text = view.findViewById(R.id.content);
    StringBuilder sb = new StringBuilder("本系列为");
    // This test is true when typeFlag has more than one bit set, or only bits above 9, and then
    // picks the VIP label. For example, 3 gives lowest 1 and ~1 & 3 = 2, so VIP; 2 gives 0 here
    // and falls to the 2 check; 0 adds no label.
    if ((~lowestSetBit(typeFlag) & typeFlag) != 0) {
      sb.append("VIP");
    } else if ((typeFlag & 1) != 0) {
      sb.append("短线擒牛");
    } else if ((typeFlag & 2) != 0) {
      sb.append("股市赢家");
    }
    sb.append("客户");

    // The price chooses between paid and free wording; when it is positive, it also adds "先" and a
    // trailing "VIP".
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

    text.setText(sb.toString());
    ActionDialog dialog = buider.create();
    dialog.show();
    // The button listeners are attached after show, using the inflated custom view: btn0 only
    // closes the dialog and btn1 closes it and contacts the teacher.
    view.findViewById(R.id.btn0).setOnClickListener(v -> dialog.dismiss());
    view.findViewById(R.id.btn1).setOnClickListener(v -> contactTeacher(dialog, v));
  }

  private void openPayWindow(BookDetails.ToPay toPay) {
    Intent intent = new Intent(getActivity(), BookPayWindow2.class);
    intent.putExtra("topay_data", toPay);
    // Started for a result so a successful payment reloads the chapter list.
    startActivityForResult(intent, REQUEST_PAY_WINDOW);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK is handled; a cancelled screen leaves the list and state as they are.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == REQUEST_PAY_WINDOW) {
        loadSections();
      } else if (requestCode == REQUEST_CONFIRM) {
        if (data != null) {
          // 带着参数再次打开支付窗
          Parcelable toPay = data.getParcelableExtra(TOPAY_ARGUMENT_KEY);
          openPayWindow((BookDetails.ToPay) toPay);
        }
      }
    }
  }

  private void launchDetails(ArrayList<BookSection> sections, int position, String bookId,
                             String chapterid) {
    Intent intent = new Intent(getActivity(), BookDetailsActivity.class);
    // Passes the whole list and the tapped index; an ArrayList binds to the Serializable putExtra
    // overload, so each BookSection must be serializable at runtime.
    intent.putExtra("book_list", sections);
    intent.putExtra("position", position);
    intent.putExtra("BookId", bookId);
    intent.putExtra("chapterid", chapterid);
    startActivity(intent);
  }
}
