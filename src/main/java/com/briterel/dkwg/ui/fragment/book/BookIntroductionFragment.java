/*
 * Shows the introduction page for one item. On each onResume it loads details through
 * RetailCampsHelper, fills the teacher header, follower count and follow button, and builds up to
 * four titled text sections in the content container. Tapping the avatar opens
 * BigCastDetailsActivity for the detail's user id. Tapping the follow button, once details have
 * loaded and the user is logged in, posts a follow or cancel request chosen by the button's
 * selected state. The follower count is held locally in noticeCount and moved by one after each
 * successful toggle instead of being fetched again.
 */
package com.briterel.dkwg.ui.fragment.book;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import app.library.base.ui.dialog.MessageDialog;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.ToastUtil;
import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.RetailCampsDetailsModel;
import com.briterel.dkwg.helper.RetailCampsHelper;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BigCastDetailsActivity;
import com.briterel.dkwg.ui.activity.account.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书籍Fragment
 */
public class BookIntroductionFragment extends Fragment implements View.OnClickListener {
  /**
   * Bundle key that newInstance writes the id under and onViewCreated reads it back from.
   */
  public static final String ARG_BOOK_ID = "book_id";
  private String bookId = "";
  /**
   * Last successfully loaded details; it stays null until the first success, and onClick ignores
   * both taps while it is null.
   */
  public RetailCampsDetailsModel details;
  private NestedScrollView scrollView;
  private LinearLayout contentContainer;
  private ImageView teacherIcon;
  private TextView teacherName, hat, intro, attentionButton;
  /**
   * Follower count parsed from details.noticeNum. A double is used so it can go to
   * NumberFormatUtils.format and be adjusted locally. It keeps its previous value when noticeNum
   * is empty.
   */
  private double noticeCount;

  /**
   * Parallel to icons: index i of both arrays labels and decorates the i-th text field that
   * refreshContent receives.
   */
  private final static String titles[] = {"训练营介绍", "适合谁看", "你将获得", "订阅须知"};
  private final static int icons[] = {R.drawable.retailcamps_intro, R.drawable.retailcamps_who,
      R.drawable.retailcamps_get, R.drawable.retailcamps_yourkonw};

  /**
   * The id travels in the arguments bundle, so it is still available when the system recreates the
   * fragment.
   */
  public static BookIntroductionFragment newInstance(String id) {
    Bundle args = new Bundle();
    args.putString(ARG_BOOK_ID, id);
    BookIntroductionFragment f = new BookIntroductionFragment();
    f.setArguments(args);
    return f;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.fragment_book_introduction, container, false);
    return v;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle args = getArguments();
    // The fragment must be created through newInstance, so that getArguments is non-null here.
    bookId = (String) args.get(ARG_BOOK_ID);

    scrollView = view.findViewById(R.id.contents);
    contentContainer = view.findViewById(R.id.retail_camp_content_container);
    teacherIcon = view.findViewById(R.id.img_teacher_icon);
    teacherName = view.findViewById(R.id.text_teachername);
    hat = view.findViewById(R.id.hat);
    intro = view.findViewById(R.id.intro);
    attentionButton = view.findViewById(R.id.attention);
    attentionButton.setOnClickListener(this);
    teacherIcon.setOnClickListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads on every resume, so returning from the login screen or another activity refreshes
    // the follow state and the count.
    loadDetails(bookId);
  }

  private void loadDetails(String id) {
    RetailCampsHelper.getRetailCampsDetails(getActivity(), id, new RequestCallback<RetailCampsDetailsModel>() {

      @Override
      public void onError(int code, int errorCode, String msg, String url) {
        super.onError(code, errorCode, msg, url);
      }

      @Override
      public void onSuccess(RetailCampsDetailsModel object) {
        if (object == null) {
          return;
        }
        details = object;
        // A non-empty noticeNum must be numeric, because Double.parseDouble throws on other text;
        // an empty value leaves noticeCount unchanged.
        if (!TextUtils.isEmpty(details.noticeNum)) {
          noticeCount = Double.parseDouble(details.noticeNum);
        }
        setTextSafely(teacherName, object.userName);
        setTextSafely(hat, object.userTitle);
        intro.setText(NumberFormatUtils.format(noticeCount) + "人关注");
        ImageLoader.loadUrlWithPlaceholder(BookIntroductionFragment.this.getActivity(), object.userIco, teacherIcon,
            R.drawable.default_person_avatar);
        // A myNotice of "1" marks the user as already following. The selected state set here is
        // what toggleAttention later reads to choose which endpoint to call.
        if ("1".equals(details.myNotice)) {
          attentionButton.setSelected(true);
          attentionButton.setText("取消关注");
        } else {
          attentionButton.setSelected(false);
          attentionButton.setText("加关注");
        }
        // Argument order fixes section order: profile, whoSuits, willGet and subscribeNotice map
        // to titles and icons 0 to 3.
        refreshContent(details.profile, details.whoSuits, details.willGet, details.subscribeNotice);
      }
    });
  }

  /**
   * A null string is skipped, so the view keeps whatever text it already had.
   */
  private static void setTextSafely(TextView v, String s) {
    if (s != null && v != null)
      v.setText(s);
  }

  /**
   * Adds one IntroItem, holding exactly one line, for each non-empty field and skips empty ones,
   * so fixed order is kept while gaps are dropped. For example, if only the second and fourth
   * arguments are non-empty, two items are rendered with titles[1] and titles[3].
   */
  private void refreshContent(String ziliao, String shiheu, String nili, String lihai) {
    List<IntroItem> contents = new ArrayList<IntroItem>();
    if (!StringUtils.isEmpty(ziliao)) {
      IntroItem item = new IntroItem();
      item.title = titles[0];
      item.iconRes = icons[0];
      item.lines = new ArrayList<String>() {{
        add(ziliao);
      }};
      contents.add(item);
    }
    if (!StringUtils.isEmpty(shiheu)) {
      IntroItem item = new IntroItem();
      item.title = titles[1];
      item.iconRes = icons[1];
      item.lines = new ArrayList<String>() {{
        add(shiheu);
      }};
      contents.add(item);
    }
    if (!StringUtils.isEmpty(nili)) {
      IntroItem item = new IntroItem();
      item.title = titles[2];
      item.iconRes = icons[2];
      item.lines = new ArrayList<String>() {{
        add(nili);
      }};
      contents.add(item);
    }
    if (!StringUtils.isEmpty(lihai)) {
      IntroItem item = new IntroItem();
      item.title = titles[3];
      item.iconRes = icons[3];
      item.lines = new ArrayList<String>() {{
        add(lihai);
      }};
      contents.add(item);
    }
    renderSections(getActivity(), contents);
  }

  /**
   * Clears the container before adding, so the reload on every resume replaces the sections
   * instead of appending duplicates.
   */
  private void renderSections(Context context, List<IntroItem> items) {
    if (items == null)
      return;
    int l = items.size();
    IntroItem item;
    contentContainer.removeAllViews();
    for (int i = 0; i < l; i++) {
      item = items.get(i);
      // Each section is inflated without a parent; its text lines and optional divider are
      // appended to the root_lyt layout inside it.
      View subItem = View.inflate(context, R.layout.retail_camps_content_item, null);
      LinearLayout layout = subItem.findViewById(R.id.root_lyt);
      TextView title = subItem.findViewById(R.id.title);
      ImageView iconView = subItem.findViewById(R.id.icon);
      iconView.setImageResource(item.iconRes);

      List<String> lines = item.lines;
      // 添加内容
      if (lines != null) {
        View child;
        int ll = lines.size();
        for (int j = 0; j < ll; j++) {
          child = View.inflate(getActivity(), R.layout.retail_camps_content_text_item, null);
          TextView contentView = child.findViewById(R.id.title);
          contentView.setText(item.lines.get(j));
          layout.addView(child);
        }
      }
      title.setText(item.title);
      // A divider follows every section except the last; a single section gets none.
      if (i != l - 1) {
        layout.addView(createDivider(context));
      }
      contentContainer.addView(subItem);
    }
  }

  /**
   * Builds a full-width view whose height comes from the me_divider_h dimension, with a 16dp top
   * margin and the common list divider drawable as its background.
   */
  public static TextView createDivider(Context context) {
    TextView tv = new TextView(context);
    Resources resources = context.getResources();
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        resources.getDimensionPixelOffset(R.dimen.me_divider_h));
    lp.topMargin = DensityUtil.dp2px(context, 16.0F);
    tv.setLayoutParams(lp);
    tv.setBackgroundDrawable(resources.getDrawable(R.drawable.app_common_list_divider));
    return tv;
  }

  /**
   * Rejects a null id or the logged-in user's own id, compared with the session "userid" value,
   * and shows a toast instead of sending a request.
   */
  public void toggleAttention(final String userid) {
    if (userid == null || userid.equals(
        SessionManager.getInstance().getUserValue(getActivity(), "userid"))) {
      ToastUtil.showToast(getActivity(), "不能关注自己");
      return;
    }
    final LoadingDialog loading = new LoadingDialog(getActivity());
    loading.setMessage("");
    Map<String, Object> params = new HashMap<>();
    params.put("userid", userid);
    // A selected button means the user already follows, so the cancel path is posted; otherwise
    // the notice path is posted.
    final boolean wasSelected = attentionButton.isSelected();
    ApiClient.getInstance().postRequest(params,
        wasSelected ? "/api/bigname/cancel.do" : "/api/bigname/notice.do",
        new RequestCallback<String>((Context) getActivity()) {

          @Override
          public void onError(int code, int errorCode, String msg, String url) {
            super.onError(code, errorCode, msg, url);
            loading.dismiss();
            ToastUtil.showToast(BookIntroductionFragment.this.getActivity(), msg);
          }

          @Override
          public void onSuccess(String object) {
            super.onSuccess(object);
            loading.dismiss();
            String msg = "";
            // The selected state captured at call time shows which request was sent.
            if (wasSelected) {
              onAttentionCancelled();
              msg = "取消关注成功";
            } else {
              hasAttention();
              msg = "关注成功";
            }
            // The result dialog carries only a title and the fixed success icon; no message is
            // passed.
            showDialog(msg, null, R.drawable.attention_ok);
          }


        });
  }


  /**
   * Runs on the UI thread and does nothing once the fragment is detached, so in that case the
   * local count is not decremented.
   */
  public void onAttentionCancelled() {
    if (getActivity() != null) {
      getActivity().runOnUiThread(new Runnable() {

        @Override
        public void run() {
          attentionButton.setVisibility(View.VISIBLE);
          attentionButton.setSelected(false);
          attentionButton.setText("加关注");
          noticeCount--;
          intro.setText(NumberFormatUtils.format(noticeCount) + "人关注");
        }
      });
    }
  }

  public void showDialog(String title, String msg, int iconRes) {
    MessageDialog dialog =
        new MessageDialog.Builder(getActivity()).setTitle(title).setMessage(msg).setIconRes(iconRes)
            .create();
    dialog.show();
  }

  /**
   * Mirror of onAttentionCancelled: marks the button selected and adds one to the local count,
   * only while an activity is attached.
   */
  public void hasAttention() {
    if (getActivity() != null) {
      getActivity().runOnUiThread(new Runnable() {

        @Override
        public void run() {
          attentionButton.setVisibility(View.VISIBLE);
          attentionButton.setSelected(true);
          attentionButton.setText("取消关注");
          noticeCount++;
          intro.setText(NumberFormatUtils.format(noticeCount) + "人关注");
        }
      });
    }
  }

  @Override
  public void onClick(View v) {
    // The avatar opens the user's detail screen, but only after details have loaded.
    if (v.getId() == R.id.img_teacher_icon) {
      if (details != null) {
        Intent intent = new Intent(getActivity(), BigCastDetailsActivity.class);
        intent.putExtra("id", details.userid);
        startActivity(intent);
      }
    } else if (v.getId() == R.id.attention) {
      if (details == null) {
        return;
      }
      // When not logged in, the tap is dropped after the login screen opens; the reload on resume
      // then refreshes the button state.
      if (checkLoggedIn()) {
        toggleAttention(String.valueOf(details.userid));
      }
    }
  }

  /**
   * Returns false after starting LoginActivity when no session is logged in, so callers simply
   * stop.
   */
  private boolean checkLoggedIn() {
    if (!SessionManager.getInstance().isLogin(getActivity())) {
      startActivity(new Intent(getActivity(), LoginActivity.class));
      return false;
    }
    return true;
  }

  /**
   * Holds one rendered section: its icon resource, title and text lines. The constructor is
   * private, so items are created only inside this fragment.
   */
  public class IntroItem {
    public int iconRes;
    public String title;
    public List<String> lines;

    private IntroItem() {}
  }
}
