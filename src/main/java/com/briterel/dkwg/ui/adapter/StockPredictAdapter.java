/*
 * Shows a list of stock prediction posts, each with author, time, up or down call, like and
 * comment counts, and inline reply lines. The icons for the comment count and for the up and down
 * calls are bounded once in the constructor, which needs an Activity context, and are shared by
 * all rows. getView rebinds every part of a row, rebuilds the reply lines from scratch, and wires
 * two actions. A like goes through praise(), whose success updates the PredictComment and redraws.
 * A comment tap is forwarded, with the row position, to the CommentListener set by the caller.
 * Both actions first send a logged-out user to the login screen.
 */
package com.briterel.dkwg.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ViewFinder;
import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.PredictComment;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.account.LoginActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockPredictAdapter extends ArrayAdapter<Object> {

    public static final String COMMENT_EXTRA = "comment_extra";
    private Drawable commentIcon;
    private Drawable upIcon;
    private Drawable downIcon;

    /**
     * getView calls this with the fixed type "2", the post id, the post author's name and the row
     * position.
     */
    public interface CommentListener {
        void comment(String type, String id, String name, int position);
    }

    /**
     * Taken from the constructor's context by cast; used for resources, dp conversion, toasts and
     * starting the login screen.
     */
    private Activity activity;

    private CommentListener commentListener;

    private List<Object> items;

    public StockPredictAdapter(Context context, List<Object> items) {
        this(context, 0, items);
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    private StockPredictAdapter(Context context, int textViewResourceId, List<Object> objects) {
        super(context, textViewResourceId, objects);
        this.activity = (Activity) context;
        this.items = objects;

        // setCompoundDrawables uses a drawable's bounds as given, so every shared icon gets
        // explicit bounds. The comment icon is 14.5dp square, shifted down 1dp. The up icon spans
        // -1dp to 13dp, sitting 1dp higher than the down icon's 0 to 14dp. Both are 9.3dp wide.
        Rect rect = new Rect(0, DensityUtil.dp2px(activity, 1), DensityUtil.dp2px(activity, 14.5f), DensityUtil.dp2px(activity, 15.5f));
        commentIcon = activity.getResources().getDrawable(R.drawable.course_comment_icon);
        commentIcon.setBounds(rect);

        upIcon = activity.getResources().getDrawable(R.drawable.stock_predict_up);
        upIcon.setBounds(0, DensityUtil.dp2px(activity, -1), DensityUtil.dp2px(activity, 9.3f), DensityUtil.dp2px(activity, 13));
        downIcon = activity.getResources().getDrawable(R.drawable.stock_predict_down);
        downIcon.setBounds(0, 0, DensityUtil.dp2px(activity, 9.3f), DensityUtil.dp2px(activity, 14));
    }

    /**
     * Any parse failure, such as null, empty or non-numeric text, gives 0 instead of throwing;
     * "abc" becomes 0.
     */
    private long toLongOrZero(String time) {
        try {
            return Long.parseLong(time);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Sends the like by post id in a GET request. On success it marks the post liked (iBest 1),
     * adds one to agreeNum and redraws, so getView shows the selected state and drops the
     * listener. On failure it only shows the server message.
     */
    private void praise(final PredictComment predictComment) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", predictComment.id);
        ApiClient.getInstance().getRequest(paramsMap, "/api/forecast/agree.do", new RequestCallback<Object>(activity) {
            @Override
            public void onFailure(int errorCode, int subErrorCode, String errorMessage, String data) {
                super.onFailure(errorCode, subErrorCode, errorMessage, data);
                Toast.makeText(StockPredictAdapter.getActivity(StockPredictAdapter.this), errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                Toast.makeText(StockPredictAdapter.getActivity(StockPredictAdapter.this), StockPredictAdapter.getActivity(StockPredictAdapter.this).getString(R.string.good_at_success), Toast.LENGTH_SHORT).show();
                predictComment.iBest = 1;
                predictComment.agreeNum++;
                StockPredictAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View root;
        // A recycled view is reused only when it carries a tag; a null view, or one without a tag,
        // is replaced with a freshly inflated row.
        if (null == convertView || convertView.getTag() == null) {
            root = View.inflate(activity, R.layout.item_stock_predict, null);
        } else {
            root = convertView;
        }
        ImageView avatar = ViewFinder.findViewCached(root, R.id.avatar);
        TextView name = ViewFinder.findViewCached(root, R.id.name);
        TextView state = ViewFinder.findViewCached(root, R.id.state);
        TextView time = ViewFinder.findViewCached(root, R.id.time);
        TextView praise = ViewFinder.findViewCached(root, R.id.praise);
        TextView comment = ViewFinder.findViewCached(root, R.id.comment);
        TextView content = ViewFinder.findViewCached(root, R.id.content);
        ImageView vip = ViewFinder.findViewCached(root, R.id.vip);
        LinearLayout commentLayout = ViewFinder.findViewCached(root, R.id.comment_layout);
        // 内容
        final PredictComment predictComment = (PredictComment) items.get(position);
        vip.setVisibility(predictComment.vipStatus == 1 ? View.VISIBLE : View.GONE);
        ImageLoader.loadCircleImage(activity, predictComment.userIco, avatar, R.drawable.default_person_avatar);
        name.setText(predictComment.userName);
        time.setText(DateFormatUtil.formatTime(toLongOrZero(predictComment.createTime)));
        praise.setText(predictComment.agreeNum + "");
        // The comment count shown is the number of entries in lastComments, the same list that
        // fills the inline reply lines.
        comment.setText(predictComment.lastComments.size() + "");
        content.setText(predictComment.content);
        // The like selector drawable is fetched and bounded for each row, unlike the icons shared
        // from the constructor.
        Drawable praisePic = activity.getResources().getDrawable(R.drawable.course_details_praise_selector);
        praisePic.setBounds(0, DensityUtil.dp2px(activity, 0.5f), DensityUtil.dp2px(activity, 12.3f), DensityUtil.dp2px(activity, 13.3f));
        praise.setCompoundDrawables(praisePic, null, null, null);
        praise.setCompoundDrawablePadding(DensityUtil.dp2px(activity, 2.5f));
        comment.setCompoundDrawables(commentIcon, null, null, null);
        comment.setCompoundDrawablePadding(DensityUtil.dp2px(activity, 2));
        // iBest == 1 marks a post the user already liked: it is shown selected with no listener,
        // so repeated taps do nothing. The listener set otherwise checks the flag again before
        // sending.
        if (predictComment.iBest == 1) {
            praise.setSelected(true);
            praise.setOnClickListener(null);
        } else {
            praise.setSelected(false);
            praise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SessionManager.getInstance().isLogin(getActivity(StockPredictAdapter.this))) {
                        getActivity(StockPredictAdapter.this).startActivity(new Intent(getActivity(StockPredictAdapter.this), LoginActivity.class));
                    } else if (predictComment.iBest != 1) {
                        praise(predictComment);
                    }
                }
            });
        }
        // forecastType 1 gets the up text color and right-hand icon, and 2 the down ones. Any
        // other value clears the text and icon.
        if (predictComment.forecastType == 1) {
            state.setText("看涨");
            state.setTextColor(getContext().getResources().getColor(R.color.stock_up));
            state.setCompoundDrawables(null, null, upIcon, null);
        } else if (predictComment.forecastType == 2) {
            state.setText("看跌");
            state.setTextColor(getContext().getResources().getColor(R.color.stock_down));
            state.setCompoundDrawables(null, null, downIcon, null);
        } else {
            state.setText("");
            state.setCompoundDrawables(null, null, null, null);
        }
        // The click callback captures this row's position; when no listener has been set, a
        // logged-in tap does nothing.
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SessionManager.getInstance().isLogin(getActivity(StockPredictAdapter.this))) {
                    getActivity(StockPredictAdapter.this).startActivity(new Intent(getActivity(StockPredictAdapter.this), LoginActivity.class));
                } else if (null != getCommentListener(StockPredictAdapter.this)) {
                    getCommentListener(StockPredictAdapter.this).comment("2", predictComment.id, predictComment.userName, position);
                }
            }
        });

        // Old reply views are removed first, because a recycled row still holds the lines of its
        // previous post.
        commentLayout.removeAllViews();
        if (predictComment.lastComments.size() > 0) {
            commentLayout.setVisibility(View.VISIBLE);
            commentLayout.setPadding(DensityUtil.dp2px(activity, 10), 0, DensityUtil.dp2px(activity, 10), 0);
        } else {
            commentLayout.setVisibility(View.GONE);
        }
        // One TextView is added per reply. Each gets a 4.5dp top margin, and only the last gets a
        // 4.5dp bottom margin, so the block has equal space above and below.
        for (int i = 0; i < predictComment.lastComments.size(); i++) {
            final PredictComment last = predictComment.lastComments.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = DensityUtil.dp2px(activity, 4.5f);
            if (i == predictComment.lastComments.size() - 1) {
                params.bottomMargin = DensityUtil.dp2px(activity, 4.5f);
            }
            TextView textView = new TextView(activity);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            textView.setLineSpacing(DensityUtil.dp2px(activity, 1.3f), 1.1f);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(last.userName + "：" + last.content);
            // Colors the name and the colon after it. For name "ab" and content "hi", the text is
            // "ab：hi" and the span covers 0 to 3, which is "ab：".
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#507daf")), 0, last.userName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
            commentLayout.addView(textView, params);
        }

        // Caps the name view at the width of a fixed sample string measured with the view's own
        // paint, so every row's name gets the same maximum width.
        int nameWidth = (int) name.getPaint().measureText("我是测量长度的字符串");
        name.setMaxWidth(nameWidth);
        return root;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * These static accessors return the adapter's fields; the anonymous listeners and callbacks
     * call them with StockPredictAdapter.this.
     */
    private static Activity getActivity(StockPredictAdapter adapter) {
        return adapter.activity;
    }

    private static CommentListener getCommentListener(StockPredictAdapter adapter) {
        return adapter.commentListener;
    }
}
