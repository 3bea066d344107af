/*
 * Binds course comment rows inside a multi-type RecyclerView adapter built on BaseItemProvider,
 * showing avatar, name, time, like count, reply count, content, a VIP badge and a block of recent
 * replies. The three icons are loaded and sized once in the constructor and shared by every row. A
 * like tap passes login and already-liked checks before requestLike calls the setAgree endpoint
 * and, on success, updates the comment in place and asks the outer adapter to rebind the row. A
 * reply tap opens PostCommentActivity for a result through the fragment, so the provider needs
 * both a non-null fragment and an Activity context.
 */
package com.rendatro.qcy.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.CourseComment;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ToastUtil;

import app.image.ImageLoader;
import session.SessionManager;

import java.util.HashMap;
import java.util.Map;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Items arrive as Object and are cast to CourseComment in convert, so this provider must only be
 * used for rows holding CourseComment.
 */
public class CourseCommentsProvider extends BaseItemProvider<Object, BaseViewHolder> {
    /**
     * This value is returned from viewType as the provider's key, while the inflated layout is
     * always note_comments_item.
     */
    private final int layoutId;
    private final Drawable likedIcon;
    private final Drawable likeIcon;
    private final Drawable commentIcon;
    /**
     * This is used only to refresh one row after a successful like.
     */
    private RecyclerView.Adapter<?> adapter;
    private Fragment fragment;

    /**
     * @param context 上下文环境
     */
    public CourseCommentsProvider(Context context, RecyclerView.Adapter<?> adapter, Fragment fragment, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.adapter = adapter;
        this.fragment = fragment;

        // setCompoundDrawables draws only within a drawable's bounds, so each icon is given a
        // square the size of dp_17 in pixels, truncated to int.
        int size = (int) mContext.getResources().getDimension(R.dimen.dp_17);

        likedIcon = ContextCompat.getDrawable(mContext, R.mipmap.note_like_icon2);
        likedIcon.setBounds(0, 0, size, size);

        likeIcon = ContextCompat.getDrawable(mContext, R.mipmap.note_item_like_normal_icon);
        likeIcon.setBounds(0, 0, size, size);

        commentIcon = ContextCompat.getDrawable(mContext, R.mipmap.note_item_comment_icon);
        commentIcon.setBounds(0, 0, size, size);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item, int position) {
        ImageView avatar = helper.getView(R.id.avatar);
        TextView name = helper.getView(R.id.name);
        TextView time = helper.getView(R.id.time);
        TextView praise = helper.getView(R.id.praise);
        TextView comment = helper.getView(R.id.comment);
        TextView content = helper.getView(R.id.content);
        ImageView vip = helper.getView(R.id.vip);

        LinearLayout commentLayout = helper.getView(R.id.comment_layout);

        final CourseComment cc = (CourseComment) item;

        // The badge shows only when vipStatus is exactly 1.
        vip.setVisibility(cc.vipStatus == 1 ? View.VISIBLE : View.GONE);

        ImageLoader.loadUrlWithPlaceholderRes(mContext, cc.commenterIco, avatar,R.drawable.default_person_avatar);
        name.setText(cc.commenterName);
        time.setText(DateUtils.formatWithDefault(cc.createTime));
        // Concatenating with "" makes a String, because setText(int) would treat the number as a
        // resource id.
        praise.setText("" + cc.bestNum);
        // The count shown is the size of the replies carried on this comment.
        comment.setText("" + cc.getLastComments().size());
        content.setText(cc.commentContent);
        comment.setCompoundDrawables(commentIcon, null, null, null);
        // Liked rows clear any listener a recycled view may still hold. onLikeClicked also
        // rechecks iBest.
        if (cc.iBest == 1) {
            praise.setSelected(true);
            praise.setCompoundDrawables(likedIcon, null, null, null);
            praise.setOnClickListener(null);
        } else {
            praise.setSelected(false);
            praise.setCompoundDrawables(likeIcon, null, null, null);
            // position is captured at bind time and used later for the refresh.
            praise.setOnClickListener(view -> onLikeClicked(cc, position, view));
        }

        comment.setOnClickListener(view -> onReplyClicked(cc, view));
        // Child TextViews of commentLayout are reused across binds. With 3 children left from an
        // earlier row and 2 replies, the loop runs max(2, 3) = 3 times: children 0 and 1 are
        // filled and shown, and child 2 is hidden. With 4 replies and 3 children, a fourth view is
        // created and added.
        if (cc.getLastComments().size() > 0) {
            commentLayout.setPadding(DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 4.5f), DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 4.5f));
            int count = commentLayout.getChildCount();
            for (int i = 0; i < Math.max(cc.getLastComments().size(), count); i++) {
                if (i < cc.getLastComments().size()) {
                    CourseComment cc1 = cc.getLastComments().get(i);

                    TextView childView;
                    // Existing children are cast to TextView, so the layout must contain only
                    // TextViews.
                    if (i < count) {
                        childView = (TextView) commentLayout.getChildAt(i);
                        childView.setVisibility(View.VISIBLE);
                    } else {
                        childView = new TextView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Only new views after the first get the 4.5dp top gap, and a reused view
                        // keeps the margins it was created with.
                        if (i != 0) {
                            layoutParams.topMargin = DensityUtil.dp2px(mContext, 4.5f);
                        }
                        commentLayout.addView(childView, layoutParams);
                    }

                    // Size and spacing are set again each time so that reused views match new
                    // ones.
                    childView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            childView.getResources().getDimensionPixelSize(R.dimen.sp_12));
                    childView.setLineSpacing(DensityUtil.dp2px(mContext, 1.3f), 1.1f);

                    SpannableStringBuilder indent = new SpannableStringBuilder(cc1.commenterName + "：" + cc1.commentContent);
                    // The colored span covers the name plus the full-width colon; a name "Ann" has
                    // length 3, so indices 0 to 4 color "Ann：".
                    indent.setSpan(new ForegroundColorSpan(Color.parseColor("#507daf")), 0, cc1.commenterName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    childView.setText(indent);
                } else {
                    View childView = commentLayout.getChildAt(i);
                    childView.setVisibility(View.GONE);
                }
            }
            commentLayout.setVisibility(View.VISIBLE);
        } else {
            // Hiding the block leaves its children as they were; the next row with replies resets
            // them.
            commentLayout.setVisibility(View.GONE);
        }
    }

    private void onLikeClicked(CourseComment item, int position, View v) {
        if (!SessionManager.getInstance().isLogin(mContext)) {
            mContext.startActivity(new Intent(mContext, LoginProxyActivity.class));
            return;
        }
        if (item.iBest == 1) {
            return;
        }
        // requestLike gets position + 1 and passes it unchanged to notifyItemChanged, so provider
        // position 0 refreshes adapter item 1.
        requestLike(item, position + 1);
    }

    private void onReplyClicked(CourseComment item, View v) {
        if (!SessionManager.getInstance().isLogin(mContext)) {
            mContext.startActivity(new Intent(mContext, LoginProxyActivity.class));
            return;
        }
        Intent intent = new Intent(mContext, PostCommentActivity.class);

        // The reply title is the course_title_tips string formatted with the commenter's name and
        // parsed as HTML; the content hint is parsed the same way.
        Spanned titleTips = Html.fromHtml(String.format(mContext.getResources().getString(R.string.course_title_tips), item.commenterName));
        Spanned contentTips = Html.fromHtml(mContext.getResources().getString(R.string.course_content_tips));

        intent.putExtra("title_tips", titleTips);
        intent.putExtra("content_hint", contentTips);

        intent.putExtra("id", item.id);
        // The cache key is built from the comment id, so id 42 gives "coursedetailschild42".
        intent.putExtra("cache", "coursedetailschild" + item.id);

        // The result returns to the fragment's onActivityResult with request code 100, so fragment
        // must not be null here.
        fragment.startActivityForResult(intent, 100);
    }

    private void requestLike(CourseComment comment, int position) {
        // mContext is cast to Activity here and again for the failure toast.
        final LoadingView view = new LoadingView((Activity) mContext);
        view.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("commentid", comment.id);

        ApiClient.getInstance().getRequest(params, "/api/v2/courseSingle/setAgree", new RequestCallback<Void>(mContext) {
            @Override
            public void onSuccess(Void obj) {
                super.onSuccess(obj);
                view.dismiss();
                // The comment is updated locally instead of reloaded. Setting iBest to 1 makes the
                // next bind show the liked icon and clear the listener.
                comment.bestNum += 1;
                comment.iBest = 1;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(int code, int optype, String msg, String desc) {
                super.onFailure(code, optype, msg, desc);
                // On failure the comment is left unchanged, so the like stays tappable.
                ToastUtil.showToast((Activity) CourseCommentsProvider.this.mContext, msg);
                view.dismiss();
            }
        });
    }

    /**
     * This returns the id passed to the constructor, which lets the outer adapter route rows of
     * that type to this provider.
     */
    @Override
    public int viewType() {
        return layoutId;
    }

    @Override
    public int layout() {
        return R.layout.note_comments_item;
    }
}
