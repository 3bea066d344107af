/*
 * Backs a list of Bigcast entries as a BaseAdapter, binding each row's avatar, name, title, intro,
 * follower count and follow toggle button. A tap on the toggle carries the row's Bigcast through
 * the view tag into onClick, which requires a login and refuses to follow oneself. onFollowClicked
 * then asks for confirmation only when unfollowing, and requestToggleFollow calls the cancel or
 * notice endpoint. On success the item's my_noticed flag and follower count are changed in place
 * on the list's own object, a BigCastFocusEvent is posted on EventBus, and notifyDataSetChanged
 * rebinds every row from the same list.
 */
package com.rendatro.qcy.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.ViewFinder;

import app.image.ImageLoader;
import session.SessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BigCastAdapter extends BaseAdapter implements View.OnClickListener{
    private List<Bigcast> bigcasts;
    /**
     * The success handler casts this to BaseActivity for its toasts, so either constructor needs a
     * BaseActivity context for a follow change to finish.
     */
    private Context context;
    /**
     * This stays null when the Context constructor is used, and requestToggleFollow then falls
     * back to context for the LoadingView.
     */
    private Fragment fragment;

    public BigCastAdapter(List<Bigcast> bigcasts,Context context){
        this.bigcasts = bigcasts;
        this.context = context;
    }

    public BigCastAdapter(List<Bigcast> bigcasts,Fragment fragment){
        this.bigcasts = bigcasts;
        this.fragment = fragment;
        // The context is whatever host activity the fragment has at construction time, and it is
        // not refreshed later.
        this.context = fragment.getActivity();
    }

    @Override
    public int getCount() {
        return bigcasts.size();
    }

    @Override
    public Object getItem(int position) {
        return bigcasts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and only a missing one is inflated, so every field below
        // is set again on each bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_bigcast_list, null);
        }
        ImageView avatar = (ImageView) ViewFinder.findViewCached(convertView, R.id.avatar);
        TextView name = (TextView) ViewFinder.findViewCached(convertView, R.id.name);
        TextView hat = (TextView) ViewFinder.findViewCached(convertView, R.id.hat);
        TextView intro = (TextView) ViewFinder.findViewCached(convertView, R.id.intro);
        TextView focus = (TextView) ViewFinder.findViewCached(convertView, R.id.focus);
        ImageView btnFocus = (ImageView) ViewFinder.findViewCached(convertView, R.id.btn_focus);
        Bigcast bigcast = bigcasts.get(position);
        ImageLoader.loadUrlWithPlaceholderRes(context, bigcast.user_ico, avatar,R.drawable.default_person_avatar);
        if (name != null) name.setText(bigcast.user_name);
        if (hat != null) hat.setText(bigcast.user_title);
        if (intro != null) intro.setText(bigcast.user_profiles);
        // The count string is parsed as a double before formatting, so "12345" becomes 12345.0,
        // while null or non-numeric text becomes 0.
        if (focus != null) focus.setText("关注：" + NumberFormatUtils.formatWanShort(parseDoubleOrZero(bigcast.getFollowNum())));
        if (btnFocus != null){
            // Only the exact string "1" counts as followed; null or any other value shows the add
            // icon.
            if ("1".equals(bigcast.my_noticed)) {
                btnFocus.setImageResource(R.drawable.cancel_concerned);
            }else {
                btnFocus.setImageResource(R.drawable.add_attention);
            }
            // The tag lets the single shared onClick know which row's Bigcast was tapped, because
            // the adapter itself is the listener for every row.
            btnFocus.setTag(bigcast);
            btnFocus.setOnClickListener(this);
        }
        return convertView;
    }


    @Override
    public void onClick(View v) {
        // instanceof is already false for null; views without a Bigcast tag are ignored.
        if (v.getTag() == null || !(v.getTag() instanceof Bigcast)) {
            return;
        }
        Bigcast bigcast = (Bigcast) v.getTag();
        // A logged-out user is sent to LoginProxyActivity and no request is made.
        if (!SessionManager.getInstance().isLogin(context)) {
            context.startActivity(new Intent(context, LoginProxyActivity.class));
            return;
        }
        String id = bigcast.userid;
        // A null userid is treated like the user's own id: both show the "can't follow yourself"
        // toast and stop.
        if (id == null || id.equals(SessionManager.getInstance().getUserValue(context, "userid"))) {
            Toast.makeText(context, "不能关注自己", Toast.LENGTH_SHORT).show();
            return;
        }
        onFollowClicked(bigcast);
    }

    /**
     * A number that parses as an int moves by one, so "7" gives "8" or "6" and "0" minus one gives
     * "-1". Any text that fails to parse, including null, is returned unchanged because the
     * exception is swallowed.
     */
    private String adjustNumber(String number, boolean isAdd) {
        try {
            int num = Integer.parseInt(number);
            if (isAdd) {
                number = (num + 1) + "";
            } else {
                number = (num - 1) + "";
            }
        } catch (Exception ignored) {
        }
        return number;
    }

    /**
     * Double.parseDouble throws on null as well as on bad text, and both cases return 0.
     */
    private double parseDoubleOrZero(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private void onFollowClicked(final Bigcast item) {
        // Only unfollowing asks for confirmation. onYes dismisses the dialog and then sends the
        // request, onNo only dismisses it, and following goes straight to the request.
        if ("1".equals(item.my_noticed)) {
            ActionDialog.Builder builder = new ActionDialog.Builder(context);
            builder.setMessage(context.getString(R.string.no_more_attention));
            builder.setActionListener(new ActionDialog.OnYesNoListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                    requestToggleFollow(item);
                }

                @Override
                public void onNo(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            requestToggleFollow(item);
        }
    }

    private void requestToggleFollow(final Bigcast item) {
        // With no fragment, context is cast to Activity, so the Context constructor must be given
        // an Activity.
        final LoadingView loadingView = new LoadingView(fragment != null ? fragment.getActivity() : (Activity) context);
        loadingView.setMessage("");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", item.userid);
        // The endpoint follows the current flag, which changes only on success, so a failed
        // request leaves the row as it was.
        String api = "1".equals(item.my_noticed) ?
                "/api/bigname/cancel.do" : "/api/bigname/notice.do";
        ApiClient.getInstance().getRequest(params,
                api, new RequestCallback<Object>(fragment) {

                    @Override
                    public void onFailure(int code, int optype, String msg, String desc) {
                        super.onFailure(code, optype, msg, desc);
                        loadingView.dismiss();
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        super.onSuccess(obj);
                        loadingView.dismiss();
                        // The flag and count are updated on the same Bigcast object held in the
                        // list, so the change survives rebinding without a reload.
                        if ("1".equals(item.my_noticed)) {
                            item.my_noticed = "0";
                            item.setFollowNum(adjustNumber(item.getFollowNum(), false));
                            ((BaseActivity)context).showImageWithTextToast("取消关注成功", null, R.drawable.attention_ok);
                            // The second argument is 0 after an unfollow and 1 after a follow,
                            // carried with the user's id.
                            EventBus.getDefault().post(new BigCastFocusEvent(item.userid,0,0));
                        } else {
                            item.my_noticed = "1";
                            item.setFollowNum(adjustNumber(item.getFollowNum(), true));
                            ((BaseActivity)context).showImageWithTextToast("关注成功", "请到个人中心查看", R.drawable.attention_ok);
                            EventBus.getDefault().post(new BigCastFocusEvent(item.userid,1,0));
                        }
                        // Rebinds all rows so the toggle icon and follower count reflect the new
                        // state.
                        notifyDataSetChanged();
                    }
                });
    }
}
