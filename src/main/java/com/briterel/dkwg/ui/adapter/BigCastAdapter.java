/*
 * Fills a list view with one row per Bigcast entry, showing the avatar, name, title, profile text
 * and follower count, plus a follow button on each row. Tapping the button checks that the user is
 * logged in and is not the listed person, asks for confirmation before unfollowing, then calls the
 * follow or cancel endpoint. On success the entry in the shared bigcasts list is updated in place:
 * its my_noticed flag is flipped and its count moves by one. notifyDataSetChanged then redraws the
 * rows from that list.
 */
package com.briterel.dkwg.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.ViewFinder;
import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.Bigcast;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.account.LoginActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BigCastAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Backing list, public and changed in place by follow toggles; the adapter keeps the caller's
     * list rather than a copy.
     */
    public List<Bigcast> bigcasts;
    private Context context;
    /**
     * Set only by the Fragment constructor; the Context constructor leaves it null.
     */
    private Fragment fragment;

    public BigCastAdapter(List<Bigcast> bigcasts, Fragment fragment) {
        this.bigcasts = bigcasts;
        this.fragment = fragment;
        this.context = fragment.getActivity();
    }

    public BigCastAdapter(List<Bigcast> bigcasts, Context context) {
        this.bigcasts = bigcasts;
        this.context = context;
    }

    // Moves a numeric count up or down by one; a non-numeric count is returned unchanged.
    private String adjustCount(String count, boolean add) {
        try {
            // For example, "12" with add gives "13"; "abc" or null makes parseInt throw, and the
            // catch returns the text unchanged.
            int int_count = Integer.parseInt(count);
            if (add) {
                count = (int_count + 1 ) + "";
            } else {
                count = (int_count - 1 ) + "";
            }
        } catch (Exception e) {

        }
        return count;
    }

    /**
     * Parses the follower count for display; null or non-numeric text yields 0, so the row shows a
     * zero count instead of failing.
     */
    private double toDoubleOrZero(String num) {
        try {
            return Double.parseDouble(num);
        } catch (Exception e) {
            return 0d;
        }
    }

    @Override
    public int getCount() {
        return bigcasts.size();
    }

    @Override
    public Object getItem(int i) {
        return bigcasts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        // Reuses a recycled row when one is given and inflates a new one otherwise.
        if (v == null) {
            v = View.inflate(context, R.layout.item_bigcast_list, null);
        }
        ImageView avatar = (ImageView) ViewFinder.findViewCached(v, R.id.avatar);
        TextView name = (TextView) ViewFinder.findViewCached(v, R.id.name);
        TextView hat = (TextView) ViewFinder.findViewCached(v, R.id.hat);
        TextView intro = (TextView) ViewFinder.findViewCached(v, R.id.intro);
        TextView focus = (TextView) ViewFinder.findViewCached(v, R.id.focus);
        ImageView noticeBtn = (ImageView) ViewFinder.findViewCached(v, R.id.btn_focus);
        Bigcast bigcast = bigcasts.get(i);
        ImageLoader.loadUrlWithPlaceholder(context, bigcast.user_ico, avatar, R.drawable.default_person_avatar);
        // Each field is null-checked, so a row layout lacking one of these views still renders the
        // rest.
        if (name != null) {
            name.setText(bigcast.user_name);
        }
        if (hat != null) {
            hat.setText(bigcast.user_title);
        }
        if (intro != null) {
            intro.setText(bigcast.user_profiles);
        }
        if (focus != null) {
            focus.setText("关注：" + NumberFormatUtils.format(toDoubleOrZero(bigcast.user_notice_num)));
        }
        if (noticeBtn != null) {
            // my_noticed "1" means the user already follows this person; any other value,
            // including null, shows the follow icon.
            if ("1".equals(bigcast.my_noticed)) {
                noticeBtn.setImageResource(R.drawable.cancel_concerned);
            } else {
                noticeBtn.setImageResource(R.drawable.add_attention);
            }
            // The tag carries the row's entry to onClick, since the same listener serves every
            // row.
            noticeBtn.setTag(bigcast);
            noticeBtn.setOnClickListener(this);
        }
        return v;
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks from views that are not tagged with an entry.
        if (view.getTag() == null || !(view.getTag() instanceof Bigcast)) {
            return;
        }

        Bigcast bigcast = (Bigcast) view.getTag();
        // Logged-out users are sent to the login screen and no request is made.
        if (!SessionManager.getInstance().isLogin(context)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        // A missing userid is treated the same as the user's own id, so nothing is sent.
        if (bigcast.userid == null || bigcast.userid.equals(SessionManager.getInstance().getUserValue(context, "userid"))) {
            Toast.makeText(context, "不能关注自己", Toast.LENGTH_SHORT).show();
            return;
        }

        confirmAndToggleNotice(bigcast);
    }

    private void confirmAndToggleNotice(final Bigcast bigcast) {
        // Unfollowing needs a confirmation dialog; following goes straight to the request.
        if ("1".equals(bigcast.my_noticed)) {
            ActionDialog.Builder builder = new ActionDialog.Builder(context);
            builder.setMessage(context.getString(R.string.no_more_attention));
            builder.setActionListener(new ActionDialog.OnYesNoListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                    toggleNotice(bigcast);
                }

                @Override
                public void onNo(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            toggleNotice(bigcast);
        }
    }

    private void toggleNotice(Bigcast item) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("");

        Map param = new HashMap();
        param.put("userid", item.userid);

        // The current flag picks the endpoint: if the user already follows this person the request
        // cancels, otherwise it follows.
        String uri = "1".equals(item.my_noticed) ? "/api/bigname/cancel.do" : "/api/bigname/notice.do";

        ApiClient.getInstance().request(param, uri, new RequestCallback<Object>(fragment) {
            @Override
            public void onError(int code, int errno, String message, String data) {
                super.onError(code, errno, message, data);
                loadingDialog.dismiss();
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                loadingDialog.dismiss();
                // Flips the follow flag and moves the count one step the same way, so "5" becomes
                // "6" on follow and "4" on cancel.
                if ("1".equals(item.my_noticed)) {
                    item.my_noticed = "0";
                    item.user_notice_num = adjustCount(item.user_notice_num, false);
                    ((BaseActivity)context).showImageWithTextToast("取消关注成功", null, R.drawable.attention_ok);
                } else {
                    item.my_noticed = "1";
                    item.user_notice_num = adjustCount(item.user_notice_num, true);
                    ((BaseActivity)context).showImageWithTextToast("关注成功",
                            "请到个人中心查看", R.drawable.attention_ok);
                }
                // Redraws all rows so the new icon and count appear.
                notifyDataSetChanged();
            }
        });
    }
}
