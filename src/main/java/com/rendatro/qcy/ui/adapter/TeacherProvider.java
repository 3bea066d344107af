/*
 * Renders Bigcast entries as item_bigcast_list rows and lets the user follow or unfollow them.
 * convert fills the text, picks the follow button image from my_noticed and stores the Bigcast as
 * the button's tag. onClick reads the tag back, sends logged-out users to login and rejects the
 * user's own id. onFollowClick asks for confirmation only before an unfollow. sendFollowRequest
 * picks its endpoint from my_noticed. On success it flips that flag, moves the follower count by
 * one, swaps the image, shows a toast and posts a BigCastFocusEvent. This provider is the single
 * click listener for every row.
 */
package com.rendatro.qcy.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.image.ImageLoader;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import session.SessionManager;
import com.chad.library.adapter.base.BaseViewHolder;

public class TeacherProvider extends BaseItemProvider<Object, BaseViewHolder> implements View.OnClickListener{

    /**
     * viewType() returns this value, and it must equal the code the adapter's getViewType gives
     * Bigcast items.
     */
    public final int viewType;

    public TeacherProvider(Context context, int viewType) {
        this.mContext = context;
        this.viewType = viewType;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        ImageView avatar = (ImageView) helper.getView(R.id.avatar);
        TextView name = (TextView) helper.getView(R.id.name);
        TextView hat = (TextView) helper.getView(R.id.hat);
        TextView intro = (TextView) helper.getView(R.id.intro);
        TextView focus = (TextView) helper.getView(R.id.focus);
        ImageView btnFocus = (ImageView) helper.getView(R.id.btn_focus);

        // The cast relies on the adapter sending only Bigcast items to this view type.
        Bigcast bigcastItem = (Bigcast) data;
        ImageLoader.loadUrlWithPlaceholderRes(mContext, bigcastItem.user_ico, avatar, R.drawable.default_person_avatar);
        // The null checks let the layout leave out any of these text views.
        if (name != null) name.setText(bigcastItem.user_name);
        if (hat != null) hat.setText(bigcastItem.user_title);
        if (intro != null) intro.setText(bigcastItem.user_profiles);
        // An unparsable or null follower count shows as 0 before formatting.
        if (focus != null) focus.setText("关注："+ NumberFormatUtils.formatWanShort(parseDoubleOrZero(bigcastItem.getFollowNum())));

        if (btnFocus != null) {
            // Only "1" counts as followed; any other value, including null, shows the
            // add-attention image.
            if ("1".equals(bigcastItem.my_noticed)) {
                btnFocus.setImageResource(R.drawable.cancel_concerned);
            }else{
                btnFocus.setImageResource(R.drawable.add_attention);
            }
            // The tag carries the item, so the one shared listener knows which Bigcast was tapped.
            btnFocus.setTag(bigcastItem);
            btnFocus.setOnClickListener(this);
        }
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public int layout() {
        return R.layout.item_bigcast_list;
    }

    /**
     * "12" with increase true gives "13", and with false gives "11". Input that fails to parse,
     * such as null or "abc", is returned unchanged.
     */
    public final String adjustCount(String countStr, boolean increase) {
        try {
            int countValue = Integer.parseInt(countStr);
            if (increase) {
                countStr = ""+ (countValue+1);
            }else {
                countStr = ""+ (countValue-1);
            }
        }catch (Exception e){}

        return countStr;
    }

    /**
     * Returns 0 when parsing fails, for example with null or "abc".
     */
    public final double parseDoubleOrZero(String d) {
        double ret = 0;
        try {
            ret = Double.parseDouble(d);
        }catch (Exception e) {

        }

        return ret;
    }

    public final void onFollowClick(final View v, final Bigcast data) {
        // Only an unfollow asks for confirmation, and the request is sent only after the user
        // picks yes.
        if ("1".equals(data.my_noticed)) {
            //取消关注提醒
            ActionDialog.Builder builder = new ActionDialog.Builder(mContext);
            builder.setMessage(mContext.getString(R.string.no_more_attention));
            builder.setActionListener(new ActionDialog.OnYesNoListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                    sendFollowRequest(v, data);
                }

                @Override
                public void onNo(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }else {
            sendFollowRequest(v, data);
        }
    }

    public final void sendFollowRequest(final View v, final Bigcast data) {
        // mContext is cast to Activity here and to BaseActivity in onSuccess, so the provider
        // needs a BaseActivity context.
        final LoadingView loadingView = new LoadingView((Activity) mContext);
        loadingView.setMessage("");

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", data.userid);
        final String url;
        // my_noticed stays unchanged until onSuccess, so the branch there matches the endpoint
        // chosen here.
        if ("1".equals(data.my_noticed)) {//取消关注
            url = "/api/bigname/cancel.do";
        }else {//关注
            url = "/api/bigname/notice.do";
        }
        ApiClient.getInstance().getRequest(map, url, new RequestCallback<Object>(mContext){
            @Override
            public void onFailure(int status, int errCode, String message, String detail) {
                super.onFailure(status, errCode, message, detail);
                loadingView.dismiss();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                loadingView.dismiss();
                if ("1".equals(data.my_noticed)) {//取消关注
                    data.my_noticed = "0";
                    data.setFollowNum(adjustCount(data.getFollowNum(), false));
                    ((ImageView)v).setImageResource(R.drawable.add_attention);
                    ((BaseActivity)mContext).showImageWithTextToast("取消关注成功", null, R.drawable.attention_ok);
                    // The second argument is 0 after an unfollow and 1 after a follow.
                    BigCastFocusEvent focusEvent = new BigCastFocusEvent(data.userid, 0, 0L);
                    EventBus.getDefault().post(focusEvent);
                }else {//关注

                    data.my_noticed = "1";
                    data.setFollowNum(adjustCount(data.getFollowNum(), true));
                    ((ImageView)v).setImageResource(R.drawable.cancel_concerned);

                    ((BaseActivity)mContext).showImageWithTextToast("关注成功", "请到个人中心查看", R.drawable.attention_ok);
                    BigCastFocusEvent focusEvent = new BigCastFocusEvent(data.userid, 1, 0L);
                    EventBus.getDefault().post(focusEvent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null && v.getTag() instanceof Bigcast) {
            Bigcast data = (Bigcast) v.getTag();

            if (!SessionManager.getInstance().isLogin(mContext)) {
                mContext.startActivity(new Intent(mContext, LoginProxyActivity.class));
            }else {
                String userId = data.userid;
                // A null userid is rejected with the same toast as the user's own id.
                if (userId == null || userId.equals(SessionManager.getInstance().getUserValue(mContext, "userid")))
                    Toast.makeText(mContext, "不能关注自己",Toast.LENGTH_SHORT).show();
                else
                    onFollowClick(v, data);
            }
        }
    }
}
