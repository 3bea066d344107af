/*
 * Shows a book's introduction: the teacher's avatar, name, title and follower count, a follow
 * button, and up to four titled text sections. The book id comes from the arguments read in
 * onViewCreated, and every onResume fetches the details again. That fetch fills the header, sets
 * the button from myNotice, and rebuilds the sections through buildSections and then
 * renderContentItems. The loaded details and noticeCount stay in fields that the click handlers
 * reuse. Tapping the avatar opens the teacher's profile, and tapping the button follows or
 * unfollows through an API call, then updates the button and count and posts a BigCastFocusEvent.
 */
package com.rendatro.qcy.ui.fragment.book;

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

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.RetailCampsDetailsModel;
import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.helper.RetailCampsHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.ui.widget.ToastDialog;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.NumberFormatUtils;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BookIntroductionFragment extends Fragment implements View.OnClickListener {
    public static final String BOOK_ID_KEY = "book_id";
    public ImageView teacherIcon;
    public TextView teacherName;
    public TextView hat;
    public TextView intro;
    /**
     * Follower count kept as a double. It is set from noticeNum on each load and moved by exactly
     * one after each successful follow or unfollow.
     */
    public double noticeCount;
    /**
     * Stays null until the first successful load. Both click paths in onClick check it, so taps
     * before that do nothing.
     */
    public RetailCampsDetailsModel details;
    /**
     * TAB_TITLES and TAB_ICONS are parallel arrays: buildSections pairs entry i of one with entry
     * i of the other for the i-th section kind.
     */
    public static final String[] TAB_TITLES = new String[]{"训练营介绍", "适合谁看", "你将获得", "订阅须知"};
    public static final int[] TAB_ICONS = new int[]{R.drawable.retailcamps_intro, R.drawable.retailcamps_who, R.drawable.retailcamps_get, R.drawable.retailcamps_yourkonw};

    public NestedScrollView scrollView;
    public LinearLayout contentContainer;
    public TextView attentionButton;
    /**
     * Empty until onViewCreated copies it from the arguments, which happens before the first
     * onResume uses it.
     */
    public String bookId = "";

    public BookIntroductionFragment() {
    }

    /**
     * The id goes into the argument bundle rather than a field, so it is still there when the
     * framework recreates the fragment.
     */
    public static BookIntroductionFragment newInstance(String bookId) {
        Bundle args = new Bundle();
        args.putString(BOOK_ID_KEY, bookId);
        BookIntroductionFragment fragment = new BookIntroductionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_introduction, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch is repeated on every resume, so returning from the profile or login screen
        // shows the current follow state and count.
        loadDetails(bookId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Expects creation through newInstance. Without arguments, getArguments returns null and
        // this line throws.
        bookId = (String) bundle.get(BOOK_ID_KEY);
        scrollView = view.findViewById(R.id.contents);
        contentContainer = view.findViewById(R.id.retail_camp_content_container);
        teacherIcon = view.findViewById(R.id.img_teacher_icon);
        teacherName = view.findViewById(R.id.text_teachername);
        hat = view.findViewById(R.id.hat);
        intro = view.findViewById(R.id.intro);
        attentionButton = view.findViewById(R.id.attention);
        // Both clickable views share this fragment as listener, and onClick tells them apart by
        // view id.
        attentionButton.setOnClickListener(this);
        teacherIcon.setOnClickListener(this);
    }

    public final void loadDetails(String bookId) {
        RetailCampsHelper.loadBookDetail(getActivity(), bookId, new RequestCallback<RetailCampsDetailsModel>() {
            @Override
            public void onSuccess(RetailCampsDetailsModel value) {
                // A null result leaves whatever the previous load displayed.
                if (value == null) {
                    return;
                }
                details = value;

                // When noticeNum is empty, noticeCount keeps its previous value, which is 0 on the
                // first load.
                if (!TextUtils.isEmpty(details.noticeNum)) {
                    noticeCount = Double.parseDouble(details.noticeNum);
                }
                // Null name or title leaves the TextView's current text instead of clearing it.
                setTextSafely(teacherName, value.userName);
                setTextSafely(hat, value.userTitle);

                intro.setText(NumberFormatUtils.formatCompactOneDecimal(noticeCount) + "人关注");

                ImageLoader.loadUrlWithPlaceholderRes(getActivity(), value.userIco, teacherIcon, R.drawable.default_person_avatar);

                // myNotice "1" marks the teacher as already followed. The selected state set here
                // later picks the endpoint in toggleAttention.
                if ("1".equals(details.myNotice)) {
                    attentionButton.setSelected(true);
                    attentionButton.setText("取消关注");
                } else {
                    attentionButton.setSelected(false);
                    attentionButton.setText("加关注");
                }

                buildSections(details.profile, details.whoSuits, details.willGet, details.subscribeNotice);
            }

            @Override
            public void onFailure(int errType, int errCode, String msg, String dbg) {
                super.onFailure(errType, errCode, msg, dbg);
            }
        });
    }

    /**
     * Each non-empty string becomes one section with the fixed title and icon of its position, and
     * empty ones are skipped while order is kept. For example, if only profile and willGet are
     * non-empty, the list holds two items using indexes 0 and 2.
     */
    public final void buildSections(final String profile, final String whoSuits, final String willGet, final String subscribeNotice) {
        final List<ContentItem> list = new ArrayList<>();
        if (!StringUtils.isEmpty(profile)) {
            ContentItem item = new ContentItem();
            item.title = TAB_TITLES[0];
            item.iconRes = TAB_ICONS[0];
            item.lines = new ArrayList<String>() {
                {
                    this.add(profile);
                }
            };
            list.add(item);
        }

        if (!StringUtils.isEmpty(whoSuits)) {
            ContentItem item2 = new ContentItem();
            item2.title = TAB_TITLES[1];
            item2.iconRes = TAB_ICONS[1];
            item2.lines = new ArrayList<String>() {
                {
                    this.add(whoSuits);
                }
            };
            list.add(item2);
        }

        if (!StringUtils.isEmpty(willGet)) {
            ContentItem item3 = new ContentItem();
            item3.title = TAB_TITLES[2];
            item3.iconRes = TAB_ICONS[2];
            item3.lines = new ArrayList<String>() {
                {
                    this.add(willGet);
                }
            };
            list.add(item3);
        }

        if (!StringUtils.isEmpty(subscribeNotice)) {
            ContentItem item4 = new ContentItem();
            item4.title = TAB_TITLES[3];
            item4.iconRes = TAB_ICONS[3];
            item4.lines = new ArrayList<String>() {
                {
                    this.add(subscribeNotice);
                }
            };
            list.add(item4);
        }


        renderContentItems(getActivity(), list);
    }

    /**
     * Turns each ContentItem into an inflated block with icon, title and one text row per line,
     * and appends it to contentContainer.
     */
    public final void renderContentItems(Context context, List<ContentItem> list) {
        if (list == null) {
            return;
        }

        int length = list.size();
        // The container is cleared first because every resume rebuilds the sections; without this,
        // blocks would pile up on each reload.
        contentContainer.removeAllViews();

        for (int i = 0; i < length; i++) {
            ContentItem item = list.get(i);

            View view = View.inflate(context, R.layout.retail_camps_content_item, null);
            LinearLayout contentLayout = view.findViewById(R.id.root_lyt);
            TextView title = view.findViewById(R.id.title);
            ImageView icon = view.findViewById(R.id.icon);

            icon.setImageResource(item.iconRes);

            List<String> lines = item.lines;
            if (lines != null) {
                int size = lines.size();
                for (int j = 0; j < size; ++j) {
                    View textContent = View.inflate(getActivity(), R.layout.retail_camps_content_text_item, null);
                    TextView text = textContent.findViewById(R.id.title);
                    text.setText(item.lines.get(j));

                    contentLayout.addView(textContent);
                }
            }

            title.setText(item.title);
            // Every block except the last gets a trailing divider. With three items, items 0 and 1
            // get one and item 2 does not.
            if (i != length - 1) {
                contentLayout.addView(createDivider(context));
            }

            contentContainer.addView(view);
        }
    }

    /**
     * Builds a full-width divider whose height comes from a dimension resource, with a 16dp top
     * margin converted to pixels.
     */
    public static TextView createDivider(Context context) {
        TextView divider = new TextView(context);
        Resources resources = context.getResources();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelOffset(R.dimen.me_divider_h));

        params.topMargin = DensityUtil.dp2px(context, 16.0F);
        divider.setLayoutParams(params);
        divider.setBackgroundDrawable(resources.getDrawable(R.drawable.app_common_list_divider));
        return divider;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_teacher_icon) {
            if (details != null) {
                Intent i = new Intent(getActivity(), UserDetailsActivity.class);
                i.putExtra("id", details.userid);
                startActivity(i);
            }
        } else if (v.getId() == R.id.attention) {
            // Following needs loaded details and a logged-in user. checkLogin already opened the
            // login screen when it returns false.
            if (details == null || !checkLogin()) {
                return;
            }
            toggleAttention(String.valueOf(details.userid));
        }
    }

    /**
     * Returns true when a session exists. Otherwise it starts the login screen and returns false,
     * so callers only need to stop.
     */
    public final boolean checkLogin() {
        if (!SessionManager.getInstance().isLogin(getActivity())) {
            startActivity(new Intent(getActivity(), LoginProxyActivity.class));
            return false;
        }
        return true;
    }

    public void toggleAttention(final String userId) {
        // Refuses a null id and the current user's own id, showing a toast instead of calling the
        // server.
        if (userId == null || userId.equals(SessionManager.getInstance().getUserValue(getActivity(),
                "userid"))) {
            ToastUtil.showToast(getActivity(), "不能关注自己");
            return;
        }

        final LoadingView loadingView = new LoadingView(requireActivity());
        loadingView.setMessage("");

        Map<String, Object> params = new HashMap<>();
        params.put("userid", userId);
        // The button's selected state picks the request: selected sends the cancel call,
        // unselected sends the follow call.
        ApiClient.getInstance().getRequest(params, attentionButton.isSelected() ? "/api/bigname/cancel.do" : "/api/bigname/notice.do", new RequestCallback<Void>(getActivity()) {
            @Override
            public void onSuccess(Void value) {
                super.onSuccess(value);
                loadingView.dismiss();

                String message;
                // The selection is read again here and still holds its state from before the
                // request, because only showUnfollowedState or showFollowedState changes it, so
                // this branch matches the call that was sent.
                if (attentionButton.isSelected()) {
                    showUnfollowedState();
                    // The second argument is 0 after unfollowing and 1 after following, so other
                    // listeners can update their own follow state for this user id.
                    EventBus.getDefault().post(new BigCastFocusEvent(userId, 0, 0L));
                    message = "取消关注成功";
                } else {
                    showFollowedState();
                    EventBus.getDefault().post(new BigCastFocusEvent(userId, 1, 0L));
                    message = "关注成功";
                }

                showTipDialog(message, null, R.drawable.attention_ok);
            }

            @Override
            public void onFailure(int errType, int errCode, String msg, String dbg) {
                super.onFailure(errType, errCode, msg, dbg);
                // The loading view is dismissed on both success and failure. The failure toast
                // shows the server's message.
                loadingView.dismiss();
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    /**
     * Runs on the UI thread and does nothing if the fragment is detached. In that case noticeCount
     * is not decremented either.
     */
    public void showUnfollowedState() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    attentionButton.setVisibility(View.VISIBLE);
                    attentionButton.setSelected(false);
                    attentionButton.setText("加关注");
                    // Adjusts the count locally instead of reloading. For example, 120 followers
                    // becomes 119 after an unfollow.
                    --noticeCount;
                    intro.setText(NumberFormatUtils.formatWanYi(noticeCount) + "人关注");
                }
            });
        }
    }

    public void showFollowedState() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    attentionButton.setVisibility(View.VISIBLE);
                    attentionButton.setSelected(true);
                    attentionButton.setText("取消关注");
                    ++noticeCount;
                    intro.setText(NumberFormatUtils.formatWanYi(noticeCount) + "人关注");
                }
            });
        }
    }

    /**
     * Leaves the TextView unchanged when either argument is null.
     */
    public static void setTextSafely(TextView textView, String value) {
        if (value == null || textView == null) {
            return;
        }
        textView.setText(value);
    }

    /**
     * Shows a result dialog with message, optional sub-message and image. The toggle passes a null
     * sub-message.
     */
    public void showTipDialog(String message, String submessage, int resultImg) {
        new ToastDialog.Builder(getActivity())
                .setMessage(message)
                .setSubMessage(submessage)
                .setImageResId(resultImg)
                .create()
                .show();
    }

    /**
     * A non-static inner class with a private constructor, so only this fragment creates items.
     * Its lines list may be null, which renderContentItems allows.
     */
    public class ContentItem {
        public int iconRes;
        public String title;
        public List<String> lines;

        private ContentItem() {
        }
    }
}
