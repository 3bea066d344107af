/*
 * Binds stock-forecast comments into item_stock_predict rows: avatar, name, time, praise count,
 * reply count, bullish or bearish tag, and one coloured TextView per recent reply. Praising calls
 * sendAgreeRequest. On success it raises agreeNum, sets iBest to 1 and calls notifyDataSetChanged,
 * so convert re-binds the row as already praised. Reply clicks go to the CommentActionListener
 * given to setCommentListener. Both clicks first send logged-out users to LoginProxyActivity. The
 * comment, up and down drawables are built once in the constructor and reused by every row.
 */
package com.rendatro.qcy.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.PredictComment;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.RepeatClickGuard;

import java.util.HashMap;
import java.util.Map;

import app.image.ImageLoader;
import session.SessionManager;
import com.chad.library.adapter.base.BaseViewHolder;

public class StockPredictCommentAdapter extends SafeBindAdapter<PredictComment, BaseViewHolder> {
    public static final String EXTRA_COMMENT = "comment_extra";
    /**
     * The three icons get fixed bounds in the constructor, which lets setCompoundDrawables use
     * them without further sizing.
     */
    public Drawable commentIcon;
    public Drawable upIcon;
    public Drawable downIcon;
    public StockPredictCommentAdapter(Context context) {
        super(R.layout.item_stock_predict);
        this.mContext=context;
        // Bounds run from (0, 1dp) to (14.5dp, 15.5dp), which gives an icon 14.5dp square drawn
        // 1dp lower.
        Rect rect = new Rect(0,DensityUtil.dp2px(this.mContext,1),
                DensityUtil.dp2px(this.mContext,14.5f), DensityUtil.dp2px(context,15.5f));
        commentIcon= this.mContext.getResources().getDrawable(R.drawable.course_comment_icon);
        commentIcon.setBounds(rect);

        upIcon = this.mContext.getResources().getDrawable(R.drawable.stock_predict_up);
        // Both arrows are 7dp wide and 10dp tall.
        upIcon.setBounds(0,0,DensityUtil.dp2px(this.mContext,7),DensityUtil.dp2px(this.mContext,10));
        downIcon = this.mContext.getResources().getDrawable(R.drawable.stock_predict_down);
        downIcon.setBounds(0,0,DensityUtil.dp2px(this.mContext,7),DensityUtil.dp2px(this.mContext,10));
    }


    @Override
    public void convert(final BaseViewHolder helper, final PredictComment item) {
        ImageView avatar = (ImageView) helper.getView(R.id.avatar);
        TextView name = (TextView) helper.getView(R.id.name);
        TextView state = (TextView) helper.getView(R.id.state);
        TextView time = (TextView) helper.getView(R.id.time);
        TextView praise = (TextView) helper.getView(R.id.praise);
        TextView comment = (TextView) helper.getView(R.id.comment);
        TextView content = (TextView) helper.getView(R.id.content);
        ImageView vipImageView = (ImageView) helper.getView(R.id.vip);
        LinearLayout comment_layout = (LinearLayout) helper.getView(R.id.comment_layout);

        int vipLevel = item.vipStatus;
        vipImageView.setVisibility(View.GONE);

        ImageLoader.loadUrlWithPlaceholderRes(mContext, item.userIco, avatar, R.drawable.default_person_avatar);

        name.setText(item.userName);
        // If createTime is null or not numeric, it becomes 0 before formatting.
        time.setText(DateUtils.formatWithDefault(parseLongOrZero(item.createTime)));
        praise.setText(""+item.agreeNum);
        // The count is the size of lastComments carried in the item, and this line and the reply
        // loop expect that list to be non-null.
        comment.setText(""+item.lastComments.size());
        content.setText(item.content);

        Drawable drawablePraise = mContext.getResources().getDrawable(R.drawable.course_details_praise_selector);
        // The praise icon is loaded on every bind, sized 12.3dp wide and 12.8dp tall, and shifted
        // 0.5dp down.
        drawablePraise.setBounds(0,DensityUtil.dp2px(mContext,0.5f), DensityUtil.dp2px(mContext,12.3f), DensityUtil.dp2px(mContext,13.3f));
        praise.setCompoundDrawables(drawablePraise,null,null,null);
        praise.setCompoundDrawablePadding(DensityUtil.dp2px(mContext,2.5f));

        comment.setCompoundDrawables(commentIcon,null,null,null);
        comment.setCompoundDrawablePadding(DensityUtil.dp2px(mContext,2));

        // Clearing the listener matters because views are recycled, and a row bound earlier could
        // otherwise keep a live praise listener.
        if (item.iBest ==1){//已经点赞过了
            praise.setSelected(true);
            praise.setOnClickListener(null);
        }else{
            praise.setSelected(false);
            praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!RepeatClickGuard.isAllowed(v)) return;
                    if (!SessionManager.getInstance().isLogin(mContext)) {
                        mContext.startActivity(new Intent(mContext, LoginProxyActivity.class));
                    }else {
                        // iBest is checked again because sendAgreeRequest can set it to 1 after
                        // this listener was attached.
                        if (item.iBest!=1){//点赞
                            sendAgreeRequest(item);
                        }
                    }
                }
            });
        }
        final PredictComment finalItem = item;
        int forecastType = item.forecastType;
        // Values other than 1 or 2 clear both the text and the arrow, so a recycled row does not
        // show the previous item's tag.
        if (forecastType ==1){//涨
            state.setText("看涨");
            state.setTextColor(Color.parseColor("#E5331D"));
            state.setCompoundDrawables(null,null,upIcon,null);
        }else if (forecastType ==2){//跌
            state.setText("看跌");
            state.setTextColor(Color.parseColor("#009817"));
            state.setCompoundDrawables(null,null,downIcon,null);
        }else{
            state.setText("");
            state.setCompoundDrawables(null,null,null,null);
        }

        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SessionManager.getInstance().isLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginProxyActivity.class));
                }else {
                    if (commentListener!=null){
                       // Passes type "2", the item id, its author name and the adapter position
                       // read at click time rather than at bind time.
                       commentListener.onCommentAction("2", finalItem.id,finalItem.userName,helper.getAdapterPosition());
                    }
                }
            }
        });

        //动态生存评论view
        comment_layout.removeAllViews();
        // Side padding is applied only when there are replies; otherwise the block is hidden.
        if (item.lastComments.size()>0){
            comment_layout.setVisibility(View.VISIBLE);
            comment_layout.setPadding(DensityUtil.dp2px(mContext,10),0,DensityUtil.dp2px(mContext,10),0);
        }else{
            comment_layout.setVisibility(View.GONE);
        }

        // One TextView is built per reply. Each gets a 4.5dp top margin, and only the last also
        // gets a 4.5dp bottom margin; three replies give three 4.5dp gaps plus one after the
        // third.
        for (int i = 0; i < item.lastComments.size(); i++) {
            PredictComment predictComment = item.lastComments.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin= DensityUtil.dp2px(mContext,4.5f);
            if (i== item.lastComments.size()-1){
                params.bottomMargin=DensityUtil.dp2px(mContext,4.5f);
            }
            TextView textView = new TextView(mContext);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
            textView.setLineSpacing(DensityUtil.dp2px(mContext,1.3f),1.1f);
            SpannableStringBuilder builder = new SpannableStringBuilder(predictComment.userName+"："+predictComment.content);
            //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#507daf"));
            // The span covers the name plus the full-width colon; for the name "Li" it colours
            // characters 0 to 3, "Li：".
            builder.setSpan(foregroundColorSpan, 0, predictComment.userName.length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
            comment_layout.addView(textView,params);

        }
        //设置用户名的最大长度
        name.setMaxWidth((int)name.getPaint().measureText("我是测量长度的字符串"));
    }
    /**
     * Returns 0 when parsing fails for any reason, for example with null or "abc"; "1600" gives
     * 1600.
     */
    public final long parseLongOrZero(String s){
        long l = 0;

        try{
            l = Long.parseLong(s);
        }catch (Exception e){
            l = 0;
        }

        return l;
    }

    public final void sendAgreeRequest(final PredictComment comment){

        // The context is cast to Activity, so this adapter must be built with an Activity context.
        final LoadingView loadingView = new LoadingView((Activity) mContext);
        loadingView.setMessage("点赞中...");
        Map<String, Object> map = new HashMap<>();
        map.put("id", comment.id);

        // Sends the comment id to the agree endpoint, and only the success callback changes the
        // item.
        ApiClient.getInstance().getRequest(map,"/api/forecast/agree.do", new RequestCallback<Object>(mContext){
            @Override
            public void onFailure(int failCode, int statusCode, String msg, String data) {
                super.onFailure(failCode, statusCode, msg, data);
                // On failure, the server message is shown and the item stays unchanged, so the
                // user can try again.
                Toast.makeText(mContext,msg, Toast.LENGTH_SHORT).show();
                loadingView.dismiss();
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                loadingView.dismiss();
                Toast.makeText(mContext,mContext.getString(R.string.good_at_success), Toast.LENGTH_SHORT).show();
                //点赞成功
                comment.agreeNum++;
                comment.iBest = 1 ;
                // Re-binding every row lets convert see iBest as 1, mark the praise view selected
                // and remove its listener.
                notifyDataSetChanged();
            }
        });
    }

    public interface CommentActionListener{
        void onCommentAction(String objectType, String objectId, String userName, int position);
    }
    public void setCommentListener(CommentActionListener commentListener){
        this.commentListener = commentListener;
    }
    /**
     * Stays null until setCommentListener is called, and until then a logged-in user's reply
     * clicks do nothing.
     */
    public CommentActionListener commentListener;
}
