/*
 * Binds one note row in a multi-type list and handles the actions started from that row. convert
 * fills the author header, then builds the body from the note type: a video cover, an image grid
 * of up to nine pictures, or a repost with its quoted chain. It then fills the stock and topic
 * labels, the paid-content line, the read, like and comment counts, and up to three top comments.
 * The overflow menu changes with whether the logged-in user wrote the note, and from it a user can
 * delete, edit, pin, follow or unfollow, or report. Network actions show a loading view, and their
 * results go out through EventBus events, a removed adapter row, or updated views.
 */
package com.rendatro.qcy.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.ImageInfo;
import com.rendatro.qcy.entity.NoteDetailInfo;
import com.rendatro.qcy.entity.NoteDraft;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.NoteQuote;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.entity.Topic;
import com.rendatro.qcy.entity.VipGroup;
import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.entity.eventbus.NoteDeleteEvent;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;
import com.rendatro.qcy.http.SimpleData;
import com.rendatro.qcy.ui.activity.ShowGalleryActivity;
import com.rendatro.qcy.ui.activity.TopicDetailActivity;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.activity.note.EditNoteActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.activity.note.NoteReportActivity;
import com.rendatro.qcy.ui.view.FollowView;
import com.rendatro.qcy.ui.view.NoteLiveEnterView;
import com.rendatro.qcy.ui.view.NotePaymentLimitView;
import com.rendatro.qcy.ui.view.NotePaymentPermitView;
import com.rendatro.qcy.ui.view.NoteQuoteView;
import com.rendatro.qcy.ui.view.UserFlagsView;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.ui.widget.span.ImageClickSpan;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.LiveRoom;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briterel.router.Router;

import app.binding.DialogNoteOptionBinding;
import app.image.ImageLoader;
import app.span.ViewImageSpan;
import session.SessionManager;
import com.rendatro.qcy.ui.widget.LoadingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Row views are reused, so convert sets the visibility of the views it touches in its branches
 * instead of relying on the layout defaults. It reads mContext as an Activity in several places,
 * and as a LifecycleOwner when loading a note for edit.
 */
public class NoteItemProvider extends BaseItemProvider<Object, BaseViewHolder> {
    /**
     * The four icons are created once and shared by every row this provider binds. Their bounds
     * are fixed in the constructor because setCompoundDrawablesRelative draws with a drawable's
     * existing bounds.
     */
    public final Drawable likeIconActive;
    public final Drawable likeIcon;
    public final Drawable commentIcon;
    public final Drawable viewsIcon;

    /**
     * The constructor loads each icon and gives it a square size of dp_17 before any row uses it.
     * Without setBounds, the compound drawables would have empty bounds.
     */
    public NoteItemProvider(Context mContext, int spanCount) {
        this.mContext = mContext;
        this.spanCount = spanCount;
        int drawableSize = (int) mContext.getResources().getDimension(R.dimen.dp_17);
        likeIconActive = ContextCompat.getDrawable(mContext, R.mipmap.note_item_like_icon);
        likeIconActive.setBounds(0, 0, drawableSize, drawableSize);
        likeIcon = ContextCompat.getDrawable(mContext, R.mipmap.note_item_like_normal_icon);
        likeIcon.setBounds(0, 0, drawableSize, drawableSize);
        commentIcon = ContextCompat.getDrawable(mContext, R.mipmap.note_item_comment_icon);
        commentIcon.setBounds(0, 0, drawableSize, drawableSize);
        viewsIcon = ContextCompat.getDrawable(mContext, R.mipmap.note_item_views_icon);
        viewsIcon.setBounds(0, 0, drawableSize, drawableSize);
    }

    /**
     * The span count also serves as this provider's view type, so the adapter sends an item here
     * when its type equals this value.
     */
    public final int spanCount;

    /**
     * Returns spanCount, so two providers built with different span counts register under
     * different view types.
     */
    @Override
    public int viewType() {
        return spanCount;
    }

    @Override
    public int layout() {
        return R.layout.item_note_normal;
    }

    /**
     * This is the hook the pin menu option calls. It does nothing here, so pinning has no effect
     * unless an override supplies it.
     */
    public void onTopToggle(BaseViewHolder helper, NoteListItem item, int pos) {

    }

    /**
     * Consulted by showMoreMenu for non-owners. While it returns true, the follow option is shown
     * to every non-owner.
     */
    public boolean canFollow(NoteListItem item) {
        return true;
    }

    /**
     * Returning false keeps showMoreMenu from configuring or wiring the pin option for owners.
     */
    public boolean canPin(NoteListItem item) {
        return false;
    }

    /**
     * When this returns false, convert hides both specialty tags whatever the author's data holds.
     */
    public boolean showGoodAt() {
        return true;
    }

    /**
     * The normal menu and the owner menu on removed notes both open the same bottom sheet. That
     * sheet decides its options itself from ownership.
     */
    private void onMenuClick(BaseViewHolder helper, NoteListItem item, int pos, View it) {
        showMoreMenu(helper, item, pos);
    }

    private void onOwnMenuClick(BaseViewHolder helper, NoteListItem item, int pos, View it) {
        showMoreMenu(helper, item, pos);
    }

    public static void hideEllipsizedSecondView(TextView[] trades) {
        Layout layout = trades[1].getLayout();
        if (layout != null) {
            int lastLineEllipsisCount = layout.getEllipsisCount(0);
            if (lastLineEllipsisCount > 0) {
                trades[1].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tapping the avatar opens the author's live entry page, while the name, time and tags open
     * the profile.
     */
    public static void onAvatarClick(NoteListItem item, View mIv) {
        LiveProxyActivity.go(mIv.getContext(), item.bignameDto.userid);
    }

    public static void onUserDetailsClick(NoteListItem item, View mIv) {
        mIv.getContext().startActivity(new Intent(mIv.getContext(), UserDetailsActivity.class).putExtra("id", item.bignameDto.userid));

    }

    /**
     * Only the main note's images are collected, in order. The tapped index goes along as
     * "position", so the gallery opens at that picture. A null image list sends an empty list.
     */
    private void onImageClick(NoteListItem item, int pos, View it) {
        Intent intent = new Intent(mContext, ShowGalleryActivity.class);
        ArrayList<String> urls = new ArrayList<>();
        if (item.images != null) {
            for (NoteListItem.Image image : item.images) {
                urls.add(image.imgUrl);
            }
        }
        intent.putStringArrayListExtra("images", urls);
        intent.putExtra("position", pos);
        mContext.startActivity(intent);
    }

    /**
     * buildUrls makes a route from the class and the id map, and the first URL in the result is
     * the one navigated to.
     */
    private void onTopicClick(Topic topic, View tv) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", topic.id);
        String[] result = Router.getInstance().buildUrls(TopicDetailActivity.class, map);
        Router.getInstance().navigateByPath(mContext, result[0]);
    }

    /**
     * A logged-out user is sent to login and no like request is made.
     */
    private void onLikeClick(TextView likeView, NoteListItem item, View it) {
        //点赞
        if (SessionManager.getInstance().isLogin(mContext)) {
            satisfyNote(likeView, item);
        } else {
            Intent intent = new Intent(mContext, LoginProxyActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * The "#" extra asks the detail page to jump to comments, and it is added only when there is
     * at least one comment. Opening from the comment area in onCommentAreaClick always adds it.
     */
    private void onCommentClick(NoteListItem item, View it) {
        Intent intent = new Intent(mContext, NoteDetailsActivity.class);
        if (item.commentNum > 0) {
            intent.putExtra("#", "comment");
        }
        intent.putExtra("id", item.id);
        mContext.startActivity(intent);
    }

    private void onCommentAreaClick(NoteListItem item, View it) {
        Intent intent = new Intent(mContext, NoteDetailsActivity.class);
        intent.putExtra("#", "comment");
        intent.putExtra("id", item.id);
        mContext.startActivity(intent);
    }

    /**
     * item must be a NoteListItem with a non-null bignameDto, because the cast and the header
     * fields are read first. Rows whose deleteFlag is not 1 return early after showing only the
     * header and a removal notice.
     */
    @Override
    public void convert(BaseViewHolder helper, Object data, int pos) {
        NoteListItem item = (NoteListItem) data;
        //用户信息

        ImageLoader.loadUrlWithPlaceholderRes(mContext, item.bignameDto.userIco,
                (ImageView) helper.getView(R.id.avatar), R.drawable.default_person_avatar);
        helper.setText(R.id.name, item.bignameDto.userName);

        // Both specialty tag views are handled as a pair so the split values fill them in order.
        // Example: "A,B,C" shows A and B and drops C, while "A" shows A and hides the second view.
        TextView[] trades = new TextView[]{(TextView) helper.getView(R.id.position), (TextView) helper.getView(R.id.position1)};
        if (showGoodAt() && !TextUtils.isEmpty(item.bignameDto.userGoodAt)) {
            String[] goodAt = item.bignameDto.userGoodAt.split(",");
            for (int i = 0; i < trades.length; i++) {
                TextView it = trades[i];
                if (i < goodAt.length) {
                    it.setText(goodAt[i]);
                    it.setVisibility(View.VISIBLE);
                } else {
                    it.setVisibility(View.GONE);
                }
            }
        } else {
            for (TextView it : trades) {
                it.setVisibility(View.GONE);
            }
        }
        // Only a visible second tag can be ellipsized, so the post is skipped when it is already
        // gone.
        if (trades[1].getVisibility() == View.VISIBLE) {
            // 如果显示了， 判断第二个是否被省略了
            trades[1].post(() -> hideEllipsizedSecondView(trades));
        }
        //点击事件
        View.OnClickListener onAvatarClick = it -> onAvatarClick(item, it);
        // One listener is shared by the name, the time and both tags, and it opens the profile of
        // the author captured with this item.
        View.OnClickListener onUserDetailsClick = it -> onUserDetailsClick(item, it);
        helper.getView(R.id.avatar).setOnClickListener(onAvatarClick);
        helper.getView(R.id.name).setOnClickListener(onUserDetailsClick);
        helper.getView(R.id.time).setOnClickListener(onUserDetailsClick);
        helper.getView(R.id.position).setOnClickListener(onUserDetailsClick);
        helper.getView(R.id.position1).setOnClickListener(onUserDetailsClick);
        //时间
        helper.setText(R.id.time, DateUtils.formatWithDefault(item.noteTime));
        // The live badge on the avatar follows LiveRoom's state at bind time. It only changes when
        // the row is bound again.
        if (LiveRoom.getInstance().hasLiving(item.bignameDto.userid)) {
            helper.getView(R.id.avatarLiveStatus).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.avatarLiveStatus).setVisibility(View.GONE);
        }
        ((UserFlagsView) helper.getView(R.id.user_flags)).setFlags(item.bignameDto.attestationType);
        FollowView mFollowView = (FollowView) helper.getView(R.id.follow);
        // Any deleteFlag other than 1 is handled as a removed note: -1 and -2 get their own
        // notice, and other values show empty text. All body, stats, label and comment views are
        // hidden, because a reused view could still show content from another note.
        if (item.deleteFlag != 1) {
            //特殊帖子
            TextView mSummaryTv = (TextView) helper.getView(R.id.summary);
            // Removal notices use grey text. The other branches reset the color to #333333 so a
            // reused row doesn't keep the grey.
            if (item.deleteFlag == -1) {
                mSummaryTv.setText("因违背社区公约，该内容已被管理员删除");
                mSummaryTv.setTextColor(Color.parseColor("#999999"));
            } else if (item.deleteFlag == -2) {
                mSummaryTv.setText("该内容已被作者删除");
                mSummaryTv.setTextColor(Color.parseColor("#999999"));
            } else {
                mSummaryTv.setText("");
            }
            mSummaryTv.setVisibility(View.VISIBLE);
            helper.getView(R.id.title).setVisibility(View.GONE);
            helper.getView(R.id.extra_layout).setVisibility(View.GONE);
            helper.getView(R.id.note_include).setVisibility(View.GONE);
            helper.getView(R.id.label_layout).setVisibility(View.GONE);
            helper.getView(R.id.topic).setVisibility(View.GONE);
            helper.getView(R.id.payment_limit).setVisibility(View.GONE);
            helper.getView(R.id.payment_permit).setVisibility(View.GONE);
            helper.getView(R.id.read_layout).setVisibility(View.GONE);
            helper.getView(R.id.comment_layout).setVisibility(View.GONE);
            helper.getView(R.id.note_tag).setVisibility(View.GONE);
            mFollowView.setVisibility(View.GONE);
            // For a removed note, the overflow menu is kept only when the admin removed it and the
            // viewer is its author. Every other removed note has no menu.
            if (item.deleteFlag == -1 && isOwnUser(item.bignameDto.userid)) {
                helper.getView(R.id.menu_icon_btn).setVisibility(View.VISIBLE);
                helper.getView(R.id.menu_icon_btn).setOnClickListener(it -> onOwnMenuClick(helper, item, pos, it));
            } else {
                helper.getView(R.id.menu_icon_btn).setVisibility(View.GONE);
            }
            // This return skips everything below, so the live entry, stocks, payment and counters
            // keep whatever they showed last. Their containers are hidden just above.
            return;
        } else {
            // The tag is hidden here and set again by bindTag only in the video and text branches,
            // so other note types end up with no tag.
            helper.getView(R.id.note_tag).setVisibility(View.GONE);
            mFollowView.setVisibility(View.GONE);
            helper.getView(R.id.menu_icon_btn).setVisibility(View.VISIBLE);
            helper.getView(R.id.menu_icon_btn).setOnClickListener(it -> onMenuClick(helper, item, pos, it));
        }
        View image_div = helper.getView(R.id.extra_layout);
        ViewGroup image_ly = (ViewGroup) helper.getView(R.id.image_layout);
        ViewGroup video_ly = (ViewGroup) helper.getView(R.id.video_layout);
        NoteQuoteView quoteView = (NoteQuoteView) helper.getView(R.id.note_include);
        // In the video layout the title goes into the summary view. A title limits it to one line,
        // and otherwise the summary gets three lines. If both are empty the summary shows empty
        // text but stays visible.
        if (item.noteType == 5) {//视频
            //title
            helper.getView(R.id.title).setVisibility(View.GONE);
            //summary
            TextView mSummaryTv = (TextView) helper.getView(R.id.summary);
            mSummaryTv.setVisibility(View.VISIBLE);
            mSummaryTv.setTextColor(Color.parseColor("#333333"));
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            bindTag((TextView) helper.getView(R.id.note_tag), item.sign);
            // The title is checked first, so a video with both a title and a summary shows only
            // the title.
            if (!TextUtils.isEmpty(item.getTitle())) {
                ssb.append(item.getTitle());
                mSummaryTv.setMaxLines(1);
            } else if (!TextUtils.isEmpty(item.getSummary())) {
                ssb.append(item.getSupportTopicSummary());
                mSummaryTv.setMaxLines(3);
            }
            mSummaryTv.setEllipsize(TextUtils.TruncateAt.END);
            mSummaryTv.setText(ssb);
            helper.setText(R.id.duration, item.videoTime);
            video_ly.setVisibility(View.VISIBLE);
            image_ly.setVisibility(View.GONE);
            image_div.setVisibility(View.VISIBLE);
            quoteView.setVisibility(View.GONE);
            ImageLoader.loadUrlWithPlaceholder(mContext, item.noteImg, (ImageView) helper.getView(R.id.cover), R.drawable.def_place_holder);
        } else {
            TextView mSummaryTv = (TextView) helper.getView(R.id.summary);
            mSummaryTv.setTextColor(Color.parseColor("#333333"));
            TextView mTitleTv = (TextView) helper.getView(R.id.title);//title
            // Types 1 and 3 show the title in its own single-line view above a three-line summary.
            // The summary source has a fixed order: if vipGroup is set it uses the topic-aware
            // summary, then the summary, and otherwise the word content.
            if (item.noteType == 1 || item.noteType == 3) {//图文
                quoteView.setVisibility(View.GONE);
                bindTag((TextView) helper.getView(R.id.note_tag), item.sign);
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                if (!TextUtils.isEmpty(item.getTitle())) {
                    mTitleTv.setVisibility(View.VISIBLE);
                    ssb.append(item.getTitle());
                    mTitleTv.setMaxLines(1);
                    mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
                    mTitleTv.setText(ssb);
                    mSummaryTv.setMaxLines(3);
                    mSummaryTv.setEllipsize(TextUtils.TruncateAt.END);
                    // The vipGroup and summary branches call the same getter, so the only effect
                    // of vipGroup here is that an empty summary no longer falls back to the word
                    // content.
                    if (!TextUtils.isEmpty(item.vipGroup)) {
                        mSummaryTv.setText(item.getSupportTopicSummary());//投顾专享
                    } else if (!TextUtils.isEmpty(item.getSummary())) {
                        mSummaryTv.setText(item.getSupportTopicSummary());
                    } else {
                        mSummaryTv.setText(item.getSupportTopicWordContent());
                    }
                } else {
                    mTitleTv.setVisibility(View.GONE);
                    mSummaryTv.setMaxLines(3);
                    mSummaryTv.setEllipsize(TextUtils.TruncateAt.END);

                    if (!TextUtils.isEmpty(item.vipGroup)) {
                        ssb.append(item.getSupportTopicSummary());
                    } else if (!TextUtils.isEmpty(item.getSummary())) {
                        ssb.append(item.getSupportTopicSummary());
                    } else {
                        ssb.append(item.getSupportTopicWordContent());
                    }
                    mSummaryTv.setText(ssb);
                }
                // Whichever source was used, an empty result hides the summary so no blank line is
                // left under the title.
                if (mSummaryTv.getText().length() == 0) {
                    mSummaryTv.setVisibility(View.GONE);
                } else {
                    mSummaryTv.setVisibility(View.VISIBLE);
                }
            } else if (item.noteType == 6) {
                // Type 6 is a repost. The quote view shows the source, and the summary shows the
                // reposter's text followed by the forwarding chain.
                mTitleTv.setVisibility(View.GONE);
                quoteView.setVisibility(View.VISIBLE);
                // The item's quoteType is copied onto the quote so the view can render it. A null
                // source quote is still passed to setData.
                NoteQuote quote = item.srcQuote;
                if (quote != null) {
                    quote.quoteType = item.quoteType;
                }
                quoteView.setData(quote, false);
                SpannableStringBuilder sb;
                if (item.getSummary() != null) {
                    sb = new SpannableStringBuilder(item.getSupportTopicSummary());
                } else {
                    sb = new SpannableStringBuilder();
                }
                // The chain is read from the last element to the first and each hop is appended as
                // "//@name：content" with a blue name. Example: entries [A, B] give
                // "text//@B：…//@A：…".
                for (int i = item.getQuoteContent().size() - 1; i >= 0; i--) {
                    NoteListItem.QuoteContent quoteContent = item.getQuoteContent().get(i);
                    sb.append("//").append("@" + quoteContent.authorName + "：", new ForegroundColorSpan(Color.parseColor("#0092D3")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE).append(quoteContent.content);
                    if (quoteContent.images != null && quoteContent.images.size() > 0) {
                        // A hop that has images gets one U+FFFC object character. A ViewImageSpan
                        // draws over it, and an ImageClickSpan starting at index 0 opens that
                        // hop's images.
                        int start = sb.length();
                        sb.append("\uFFFC");
                        ViewImageSpan span = new ViewImageSpan(mContext);
                        sb.setSpan(span, start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.setSpan(new ImageClickSpan(quoteContent.images, 0), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                mSummaryTv.setVisibility(View.VISIBLE);
                mSummaryTv.setText(sb);
                mSummaryTv.setMaxLines(4);
                mSummaryTv.setEllipsize(TextUtils.TruncateAt.END);
            }
            // The typeface is reset to normal so a reused view doesn't keep another style.
            mSummaryTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // The image grid is checked for every non-video type, repost included, and only the
            // main note's images are used.
            if (item.images != null && item.images.size() > 0) {
                //图片
                image_ly.setVisibility(View.VISIBLE);
                video_ly.setVisibility(View.GONE);
                image_div.setVisibility(View.VISIBLE);
                // image_layout holds one preset grid per picture count, and the grid at index
                // count-1 is shown. Example: 4 images give index 3, and 12 images are capped at 9,
                // giving index 8. This needs image_layout to have at least nine children.
                int showPicLayoutIndex = Math.min(item.images.size(), 9) - 1;
                for (int s = 0; s < image_ly.getChildCount(); s++) {
                    if (s != showPicLayoutIndex) {
                        image_ly.getChildAt(s).setVisibility(View.GONE);
                    } else {
                        image_ly.getChildAt(s).setVisibility(View.VISIBLE);
                    }
                }
                // Grid child k is expected to hold at least k+1 ImageViews, because the loop fills
                // positions 0 up to count-1 in the chosen group.
                int viewGroupIndex = 0;
                //加载图片layout
                ViewGroup img_group = (ViewGroup) image_ly.getChildAt(showPicLayoutIndex);
                while (viewGroupIndex < Math.min(item.images.size(), 9)) {
                    ImageView img_view = (ImageView) img_group.getChildAt(viewGroupIndex);
                    String imgUrl = item.images.get(viewGroupIndex).imgUrl;
                    ImageLoader.loadUrlWithPlaceholder(mContext, imgUrl, img_view, R.drawable.def_place_holder);
                    // The index is copied into a final local so each click lambda keeps its own
                    // position instead of the changing loop counter.
                    int i = viewGroupIndex;
                    img_view.setOnClickListener(it -> onImageClick(item, i, it));
                    viewGroupIndex++;
                }
            } else {
                image_div.setVisibility(View.GONE);
                video_ly.setVisibility(View.GONE);
                image_ly.setVisibility(View.GONE);
            }
        }
        NoteLiveEnterView liveEnterView = (NoteLiveEnterView) helper.getView(R.id.liveEnter);
        liveEnterView.setData(item.liveRoom);

        helper.getView(R.id.label).setVisibility(View.GONE);
        // Only two stock views exist, so the first two codes are shown and any extra codes are
        // ignored. Each code becomes a Stock through SelfStock.setLocalCode and toStock.
        StockView[] stocks = new StockView[]{(StockView) helper.getView(R.id.stock0), (StockView) helper.getView(R.id.stock1)};
        List<Stock> active = new ArrayList<>();
        // A comma-separated code string such as "X,Y" becomes two Stock entries. An empty string
        // hides both views and the label row.
        if (!TextUtils.isEmpty(item.stockCode)) {//预览股票标签
            String[] codes = item.stockCode.split(",");
            for (String code : codes) {
                SelfStock it = new SelfStock();
                it.setLocalCode(code);
                active.add(it.toStock());
            }
        }
        for (int i = 0; i < 2; i++) {
            if (active.size() > i) {
                stocks[i].setVisibility(View.VISIBLE);
                stocks[i].setCode(active.get(i));
            } else {
                stocks[i].setVisibility(View.GONE);
            }
        }
        if (active.size() > 0) {//股票
            helper.getView(R.id.label_layout).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.label_layout).setVisibility(View.GONE);
        }
        // The first topic whose deleteFlag is not -1 is shown. If all are -1, or the list is null
        // or empty, the topic view is hidden.
        if (item.topicList != null && item.topicList.size() > 0) {//话题
            Topic topic = null;
            for (Topic it : item.topicList) {
                if (it.deleteFlag != -1) {
                    topic = it;
                    break;
                }
            }
            if (topic != null) {
                helper.setText(R.id.topic, topic.topicTitle);
                helper.getView(R.id.topic).setVisibility(View.VISIBLE);
                Topic finalTopic = topic;
                helper.getView(R.id.topic).setOnClickListener(it -> onTopicClick(finalTopic, it));
            } else {
                helper.getView(R.id.topic).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.topic).setVisibility(View.GONE);
        }
        NotePaymentLimitView paymentLimitView = (NotePaymentLimitView) helper.getView(R.id.payment_limit);
        paymentLimitView.setData(item);
        NotePaymentPermitView paymentPermit = (NotePaymentPermitView) helper.getView(R.id.payment_permit);
        // The payment permit shows only for member-group notes that are not videos. For videos the
        // member label goes into the value line below instead.
        if (!TextUtils.isEmpty(item.vipGroup) && item.noteType != 5) {
            paymentPermit.setData(true, item.vipGroupDesc, (int) item.notePrice);
            paymentPermit.setVisibility(View.VISIBLE);
        } else {
            paymentPermit.setVisibility(View.GONE);
        }
        // The value line is built in order: an optional bold red price or member label followed by
        // three spaces, then an uncolored buyer count for limited sales, and finally trimmed.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int flag = getVipTypeFlags(item);

        // With no vipType bits, a note that isn't in a member group shows its price in coins.
        // Example: notePrice 50.0 gives "价值50金币". A price of 0 adds nothing, and a member-group
        // video gets the member label.
        if (flag == 0) {
            if (TextUtils.isEmpty(item.vipGroup)) {
                int price = (int) item.notePrice;
                if (price != 0) {
                    SpannableString spannable = new SpannableString(String.format("价值%s金币", price));
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.append(spannable).append("   ");
                }
            } else if (item.noteType == 5) {
                SpannableString spannable = new SpannableString("投顾会员专享");
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(spannable).append("   ");
            }
        } else {
            // Bit 1 and bit 2 pick a specific label, and both together pick the generic member
            // label. Example: vipType "1,2" makes flag 3, which takes the first branch. Other bits
            // alone add nothing.
            if ((flag & 1) != 0 && (flag & 2) != 0) {
                SpannableString spannable = new SpannableString("会员专享");
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(spannable).append("   ");
            } else if ((flag & 1) != 0) {
                SpannableString spannable = new SpannableString("短线擒牛专享");
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(spannable).append("   ");
            } else if ((flag & 2) != 0) {
                SpannableString spannable = new SpannableString("股市赢家专享");
                spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.append(spannable).append("   ");
            }
        }
        // The red span covers only the text built so far. SPAN_EXCLUSIVE_EXCLUSIVE keeps the buyer
        // count appended after it from taking the color.
        if (sb.length() > 0) {
            sb.setSpan(new ForegroundColorSpan(Color.parseColor("#F64346")), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The buyer count is added only for limit type 1 with a positive limit. Example: buyNum 12
        // appends "12人已购".
        if (item.limitType == 1 && item.limitedNum > 0) {//限售
            sb.append(String.valueOf(item.buyNum)).append("人已购");
        }
        // Trimming removes the three trailing spaces when no buyer count follows. Example: "价值50金币
        // " becomes "价值50金币". An all-space result becomes empty and hides the view.
        trimSpannable(sb);
        if (sb.length() > 0) {
            helper.setText(R.id.value, sb);
            helper.getView(R.id.value).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.value).setVisibility(View.GONE);
        }

        TextView readNumTv = (TextView) helper.getView(R.id.read);
        readNumTv.setCompoundDrawablesRelative(viewsIcon, null, null, null);
        // The read count is hidden when it is zero and for limited-sale notes, where the buyer
        // count stands in its place.
        if (item.readerNums == 0 || (item.limitType == 1 && item.limitedNum > 0)) {
            readNumTv.setVisibility(View.GONE);
        } else {
            readNumTv.setVisibility(View.VISIBLE);
            readNumTv.setText(NumberFormatUtils.formatCompactInt(item.readerNums));
        }
        TextView likeNumTv = (TextView) helper.getView(R.id.like);
        // A zero like count shows the placeholder label instead of a number. Only the non-zero
        // branch sets the view visible.
        if (item.satisfiedNums != 0) {
            likeNumTv.setVisibility(View.VISIBLE);
            likeNumTv.setText(NumberFormatUtils.formatCompactInt(item.satisfiedNums));
        } else {
            likeNumTv.setText("点赞");
        }
        // An already-liked note gets the active icon and red text, and its listener is cleared so
        // a reused view can't send a second like.
        if (item.mySatisfied == 1) {
            likeNumTv.setCompoundDrawablesRelative(likeIconActive, null, null, null);
            likeNumTv.setTextColor(Color.parseColor("#FC0002"));
            //已点赞不可点击
            likeNumTv.setOnClickListener(null);
        } else {
            likeNumTv.setCompoundDrawablesRelative(likeIcon, null, null, null);
            likeNumTv.setTextColor(Color.parseColor("#666666"));
            // likeNumTv is passed on so satisfyNote can update this same view when the request
            // returns.
            likeNumTv.setOnClickListener(it -> onLikeClick(likeNumTv, item, it));
        }
        TextView commentNumTv = (TextView) helper.getView(R.id.comment);
        commentNumTv.setVisibility(View.VISIBLE);
        commentNumTv.setCompoundDrawablesRelative(commentIcon, null, null, null);
        if (item.commentNum != 0) {
            commentNumTv.setText(NumberFormatUtils.formatCompactInt(item.commentNum));
        } else {
            commentNumTv.setText("评论");
        }
        commentNumTv.setOnClickListener(it -> onCommentClick(item, it));
        helper.getView(R.id.read_layout).setVisibility(View.VISIBLE);
        //评论
        View commentLayout = helper.getView(R.id.comment_layout);
        // Up to three top comments fill fixed views and the rest are ignored. Each shows
        // "name：content".
        if (item.topComments != null && item.topComments.size() > 0) {
            commentLayout.setVisibility(View.VISIBLE);
            TextView[] comments = new TextView[]{(TextView) helper.getView(R.id.comment_content0), (TextView) helper.getView(R.id.comment_content1), (TextView) helper.getView(R.id.comment_content2)};
            for (int i = 0; i < 3; i++) {
                if (item.topComments.size() > i) {
                    comments[i].setVisibility(View.VISIBLE);
                    NoteListItem.Comment comment = item.topComments.get(i);
                    SpannableString spannableString = new SpannableString(comment.commenterName + "：" + comment.commentContent);
                    // The colored span covers the name plus the one-character colon that follows
                    // it. Example: name "Ann" colors indexes 0 to 3.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#004390")), 0, comment.commenterName.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    comments[i].setText(spannableString);
                } else {
                    comments[i].setVisibility(View.GONE);
                }
            }
            helper.getView(R.id.look_all_comment).setVisibility(View.VISIBLE);
        } else {
            commentLayout.setVisibility(View.GONE);
        }
        // The listener is set even when the layout is hidden, and a tap always opens the detail
        // page at the comments.
        commentLayout.setOnClickListener(it -> onCommentAreaClick(item, it));
    }

    /**
     * The builder is trimmed in place, so its spans are kept, and the same object is returned.
     * Characters at or below ' ', spaces and control characters alike, count as whitespace.
     * Example: "  ab " gives trimStart 2 and len 4. The first delete leaves " ab " (length 3), and
     * the second removes from 4-2=2, leaving "ab".
     */
    public final SpannableStringBuilder trimSpannable(SpannableStringBuilder spannable) {
        int len = spannable.length();
        int trimStart = 0;

        while (trimStart < len && spannable.charAt(trimStart) <= ' ') {
            trimStart++;
        }

        // The trimStart < len guard stops an all-whitespace string from being counted twice.
        // Example: "   " ends with trimStart 3 and len 3, so everything is deleted.
        while (trimStart < len && spannable.charAt(len - 1) <= ' ') {
            len--;
        }

        if (trimStart > 0 || len < spannable.length()) {
            spannable.delete(0, trimStart);
            // The end index is shifted by trimStart because the first delete has already shortened
            // the builder by that many characters.
            spannable.delete(len - trimStart, spannable.length());
        }
        return spannable;
    }

    /**
     * Subtracts colleague.getHeaderLayoutCount() from the layout position, or returns 0 when the position is below
     * it. Example: position 5 with b0() = 2 gives 2.
     */
    public final int getDataPosition(BaseViewHolder holder, BaseQuickAdapter<?, ?> colleague) {
        if (holder.getLayoutPosition() >= colleague.getHeaderLayoutCount()) {
            return holder.getLayoutPosition() - colleague.getHeaderLayoutCount();
        } else {
            return 0;
        }
    }

    /**
     * An empty local user id returns false, so a logged-out viewer is never treated as the author,
     * even if ownId is empty too.
     */
    public final boolean isOwnUser(String ownId) {
        String localUserId = SessionManager.getInstance().getUserValue(mContext, "userid");
        if (TextUtils.isEmpty(localUserId)) {
            return false;
        }
        return TextUtils.equals(ownId, localUserId);
    }

    /**
     * The menu sheet is closed before the confirmation opens. Only "yes" sends the delete request.
     */
    private void showDeleteConfirm(Dialog dialog, BaseViewHolder holder, NoteListItem item, int pos, View it) {
        dialog.dismiss();
        new ActionDialog.Builder(mContext)
                .setMessage(mContext.getResources().getString(R.string.delete_note_tips))
                .setActionListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        deleteNote(holder, item, pos);
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Edit first fetches the full note detail, because the list item doesn't carry everything the
     * editor needs.
     */
    private void onEditClick(Dialog dialog, BaseViewHolder holder, NoteListItem item, int pos, View it) {
        dialog.dismiss();
        loadNoteForEdit(holder, item, pos);
    }

    private void onTopClick(Dialog dialog, BaseViewHolder holder, NoteListItem item, int pos, View it) {
        dialog.dismiss();
        onTopToggle(holder, item, pos);
    }

    /**
     * Both following and unfollowing go through toggleFollow, which chooses between them by
     * myNoticed.
     */
    private void onFollowClick(Dialog dialog, NoteListItem item, View it) {
        dialog.dismiss();//点击笔记的关注
        toggleFollow(item);
    }

    /**
     * A logged-out user is sent to login instead of the report page, and the sheet is closed
     * either way.
     */
    private void onReportClick(Dialog dialog, NoteListItem item, View it) {
        if (!SessionManager.getInstance().isLogin(mContext)) {
            Intent intent = new Intent(mContext, LoginProxyActivity.class);
            mContext.startActivity(intent);
            dialog.dismiss();
            return;
        }
        Intent intent = new Intent(mContext, NoteReportActivity.class);
        intent.putExtra("id", item.id);
        mContext.startActivity(intent);
        dialog.dismiss();
    }

    /**
     * mContext must be an Activity for the loading view and the toasts. On failure the row stays
     * and the server message is shown.
     */
    public final void deleteNote(BaseViewHolder holder, NoteListItem item, int pos) {
        LoadingView loadingView = new LoadingView((Activity) mContext);
        loadingView.setMessage("删除中...");
        ServiceLocator.getContentService().deleteNote(item.id).enqueue(new RequestCallback<Void>(mContext) {
            @Override
            public void onSuccess(Void object) {
                super.onSuccess(object);
                loadingView.dismiss();
                ToastUtil.showToast((Activity) NoteItemProvider.this.mContext, "删除成功");
                // Marking the item admin-removed keeps the in-memory item consistent, even when
                // the row can't be removed below.
                item.deleteFlag = -1;
                // The row is removed only when the item view still sits in a RecyclerView whose
                // adapter is a BaseQuickAdapter. NoteDeleteEvent is posted only in that case.
                ViewParent parent = holder.itemView.getParent();
                if (parent instanceof RecyclerView) {
                    RecyclerView.Adapter adapter = ((RecyclerView) parent).getAdapter();
                    if (adapter instanceof BaseQuickAdapter) {
                        BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
                        int dataPosition = getDataPosition(holder, quickAdapter);
                        quickAdapter.remove(dataPosition);
                        EventBus.getDefault().post(new NoteDeleteEvent());
                    }
                }
            }

            @Override
            public void onFailure(int status, int errCode, String message, String detail) {
                super.onFailure(status, errCode, message, detail);
                loadingView.dismiss();
                ToastUtil.showToast((Activity) NoteItemProvider.this.mContext, message);
            }
        });
    }

    /**
     * The detail request runs through SimpleData with a loading dialog and mContext as the
     * lifecycle owner. The response goes to a NoteDataCallback built from this provider and the
     * item. holder and pos aren't used.
     */
    public final void loadNoteForEdit(BaseViewHolder holder, NoteListItem item, int pos) {
        LoadingDialog loadingDialog = new LoadingDialog((Activity) mContext);
        loadingDialog.setMessage(mContext.getString(R.string.loading));
        SimpleData.requestDataWithLoading(ServiceLocator.getContentService().getNoteDetail(item.id), loadingDialog, new NoteDataCallback(this, item), (LifecycleOwner) mContext);
    }

    /**
     * Only note types 1, 3 and 6 open the editor, and any other type does nothing. Types 1 and 3
     * build the same draft, with the title, content, images, time, member groups and topics. The
     * list item's id is passed so the editor updates this note.
     */
    private void openEditorFromDetail(NoteListItem item, NoteDetailInfo detail) {
        if (detail.noteType == 1) {
            ArrayList<String> images = new ArrayList<>();
            if (detail.images != null) {
                for (ImageInfo info : detail.images) {
                    images.add(info.imgUrl);
                }
            }
            ArrayList<VipGroup> vipGroups = new ArrayList<>();
            // Group ids and names are paired by index, so vipGroupDesc must have at least as many
            // comma-separated parts as vipGroup. Example: "a,b" with "A,B" gives two groups, a/A
            // and b/B.
            if (!TextUtils.isEmpty(detail.vipGroup)) {
                String[] vipGroupIds = detail.vipGroup.split(",");
                String[] vipGroupNames = detail.vipGroupDesc.split(",");
                for (int i = 0; i < vipGroupIds.length; i++) {
                    VipGroup group = new VipGroup();
                    group.groupId = vipGroupIds[i];
                    group.groupName = vipGroupNames[i];
                    vipGroups.add(group);
                }
            }
            NoteDraft draft = new NoteDraft(1, detail.noteTitle, detail.noteContent, images, detail.noteTime, vipGroups, detail.topicList);
            Intent intent = new Intent(mContext, EditNoteActivity.class);
            intent.putExtra("draft", draft);
            intent.putExtra("id", item.id);
            mContext.startActivity(intent);
        } else if (detail.noteType == 3) {
            ArrayList<String> images = new ArrayList<>();
            if (detail.images != null) {
                for (ImageInfo info : detail.images) {
                    images.add(info.imgUrl);
                }
            }
            ArrayList<VipGroup> vipGroups = new ArrayList<>();
            if (!TextUtils.isEmpty(detail.vipGroup)) {
                String[] vipGroupIds = detail.vipGroup.split(",");
                String[] vipGroupNames = detail.vipGroupDesc.split(",");
                for (int i = 0; i < vipGroupIds.length; i++) {
                    VipGroup group = new VipGroup();
                    group.groupId = vipGroupIds[i];
                    group.groupName = vipGroupNames[i];
                    vipGroups.add(group);
                }
            }
            NoteDraft draft = new NoteDraft(1, detail.noteTitle, detail.noteContent, images, detail.noteTime, vipGroups, detail.topicList);
            Intent intent = new Intent(mContext, EditNoteActivity.class);
            intent.putExtra("draft", draft);
            intent.putExtra("id", item.id);
            mContext.startActivity(intent);
        } else if (detail.noteType == 6) {
            ArrayList<String> images = new ArrayList<>();
            if (detail.images != null) {
                for (ImageInfo info : detail.images) {
                    images.add(info.imgUrl);
                }
            }
            // A repost draft has no title and no member groups. Its text is the summary, or the
            // full content when the summary is empty.
            String summary = detail.noteSummary;//无主题,取摘要
            if (TextUtils.isEmpty(summary)) {
                summary = detail.noteContent;
            }
            NoteDraft draft = new NoteDraft(0, null, summary, images, detail.noteTime, null, detail.topicList);
            Intent intent = new Intent(mContext, EditNoteActivity.class);
            intent.putExtra("draft", draft);
            intent.putExtra("id", item.id);
            mContext.startActivity(intent);
        }
    }

    // Opens the editor with the loaded note detail.
    public static void openEditor(NoteItemProvider provider, NoteListItem item, NoteDetailInfo detail) {
        provider.openEditorFromDetail(item, detail);
    }

    /**
     * Three checks run in order: login, then self-follow, which ends with a toast, then the
     * current follow state. Example: myNoticed 1 asks before unfollowing, and any other value
     * follows at once.
     */
    public final void toggleFollow(NoteListItem item) {
        if (!SessionManager.getInstance().isLogin(mContext)) {
            Intent intent = new Intent(mContext, LoginProxyActivity.class);
            mContext.startActivity(intent);
            return;
        }
        // The comparison runs on the author id, so a null bignameDto.userid would fail here.
        if (item.bignameDto.userid.equals(SessionManager.getInstance().getUserValue(mContext, "userid"))) {
            ToastUtil.showToast((Activity) mContext, "不能关注自己");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userid", item.bignameDto.userid);
        // Unfollowing needs confirmation through UnfollowConfirmListener. Following is sent
        // immediately.
        if (item.myNoticed == 1) {//取消关注
            new ActionDialog.Builder(mContext)
                    .setMessage(mContext.getResources().getString(R.string.no_more_attention))
                    .setActionListener(new UnfollowConfirmListener(this, params, item)).create().show();
        } else {
            // Following sends the author id to the follow endpoint. The item's myNoticed isn't
            // changed here.
            LoadingView loadingView = new LoadingView((Activity) mContext);
            loadingView.setMessage("关注中...");
            ApiClient.getInstance().getRequest(params, "/api/bigname/notice.do", new RequestCallback<Void>(mContext) {
                @Override
                public void onSuccess(Void object) {
                    super.onSuccess(object);
                    loadingView.dismiss();

                    // The event announces the new follow state, 1 for followed, for the author id.
                    // UnfollowCallback posts 0 for the reverse.
                    EventBus.getDefault().post(new BigCastFocusEvent(item.bignameDto.userid, 1, 0L));
                }

                @Override
                public void onFailure(int status, int errCode, String message, String detail) {
                    super.onFailure(status, errCode, message, detail);
                    loadingView.dismiss();

                    ToastUtil.showToast((Activity) NoteItemProvider.this.mContext, message);

                }
            });
        }
    }

    /**
     * Comma-separated integers are combined with bitwise OR. Example: "1,2" gives 3, and "2,2"
     * gives 2. An empty string, or any part that fails to parse, gives 0.
     */
    public final int getVipTypeFlags(NoteListItem item) {
        int flags = 0;
        try {
            if (TextUtils.isEmpty(item.vipType)) {
                return flags;
            }
            String[] typeArr = item.vipType.split(",");
            for (String type : typeArr) {
                int flag = Integer.parseInt(type);
                flags |= flag;
            }
            return flags;
        } catch (Exception ignored) {
            return 0;
        }
    }

    /**
     * A new bottom sheet is built on each call. Authors get delete and edit, plus pin when canPin
     * allows. Other users get report, plus follow when canFollow allows.
     */
    public final void showMoreMenu(BaseViewHolder holder, NoteListItem item, int pos) {
        final Dialog dialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialog);
        DialogNoteOptionBinding rootView = DialogNoteOptionBinding.inflate(LayoutInflater.from(mContext));
        //设置 dialog 选项
        if (item.localEditNote) {
            rootView.edit.setVisibility(View.VISIBLE);
            rootView.editDivider.setVisibility(View.VISIBLE);
        } else {
            rootView.edit.setVisibility(View.GONE);
            rootView.editDivider.setVisibility(View.GONE);
        }
        GradientDrawable mGradientDrawableRectangle = new GradientDrawable();
        int mRadius = DensityUtil.dp2px(10.0F);
        // GradientDrawable takes x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so only the two top corners are rounded.
        mGradientDrawableRectangle.setCornerRadii(new float[]{mRadius, mRadius, mRadius, mRadius, 0, 0, 0, 0});
        if (isOwnUser(item.bignameDto.userid)) {
            rootView.delete.setVisibility(View.VISIBLE);
            rootView.deleteDivider.setVisibility(View.VISIBLE);
            rootView.delete.setOnClickListener(it -> showDeleteConfirm(dialog, holder, item, pos, it));
            rootView.edit.setOnClickListener(it -> onEditClick(dialog, holder, item, pos, it));
            if (canPin(item)) {
                rootView.top.setVisibility(View.VISIBLE);
                rootView.topDivider.setVisibility(View.VISIBLE);
                // The label follows the current pin state: topType 1 offers unpinning, and
                // anything else offers pinning.
                rootView.top.setText(item.topType == 1 ? "取消置顶" : "置顶");
                rootView.top.setOnClickListener(it -> onTopClick(dialog, holder, item, pos, it));
            }

        } else {
            rootView.report.setVisibility(View.VISIBLE);
            rootView.reportDivider.setVisibility(View.VISIBLE);
            if (canFollow(item)) {
                rootView.favorite.setVisibility(View.VISIBLE);
                rootView.favoriteDivider.setVisibility(View.VISIBLE);
                // The label reflects the current state, so myNoticed 1 offers unfollow and the
                // same click path handles both cases.
                rootView.favorite.setText(item.myNoticed == 1 ? "取消关注" : "关注");
                rootView.favorite.setOnClickListener(it -> onFollowClick(dialog, item, it));
            }
            rootView.report.setOnClickListener(it -> onReportClick(dialog, item, it));
        }
        // Cancel only closes the sheet.
        rootView.cancel.setOnClickListener(it -> dismissDialog(dialog, it));
        mGradientDrawableRectangle.setColor(Color.WHITE);
        rootView.getRoot().setBackground(mGradientDrawableRectangle);
        dialog.setContentView(rootView.getRoot());
        dialog.show();
    }

    public static void dismissDialog(Dialog dialog, View it) {
        dialog.dismiss();
    }

    /**
     * An empty sign hides the tag. Three fixed sign texts get the bg1 background and every other
     * sign gets bg0.
     */
    public final void bindTag(TextView view, String sign) {
        if (TextUtils.isEmpty(sign)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(sign);
            if (TextUtils.equals("布局", sign) || TextUtils.equals("策略", sign) || TextUtils.equals("股评", sign)) {
                view.setBackgroundResource(R.drawable.note_item_tag_bg1);
            } else {
                view.setBackgroundResource(R.drawable.note_item_tag_bg0);
            }
        }
    }

    /**
     * Both success and error code 402 leave the view in the liked state: red text, active icon, no
     * listener, and a count raised by one. Example: 9 likes becomes 10. The count changes only on
     * the client.
     */
    public final void satisfyNote(TextView mIvLike, NoteListItem item) {
        LoadingView loadingView = new LoadingView((Activity) mIvLike.getContext());
        loadingView.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("noteid", item.id);
        ApiClient.getInstance().getRequest(params, "/api/v2/note/satisfy", new RequestCallback<Object>(mIvLike.getContext()) {

            @Override
            public void onFailure(int status, int errCode, String message, String detail) {
                super.onFailure(status, errCode, message, detail);
                loadingView.dismiss();
                ToastUtil.showToast((Activity) mIvLike.getContext(), message);
                // Error 402 is read as "already liked", so the local state is brought in line
                // instead of being left unliked. Its message is still shown as a toast.
                if (errCode == 402) {//已点赞
                    mIvLike.setOnClickListener(null);
                    mIvLike.setTextColor(Color.parseColor("#FC0002"));
                    mIvLike.setCompoundDrawablesRelative(likeIconActive, null, null, null);
                    item.mySatisfied = 1;
                    item.satisfiedNums += 1;
                    mIvLike.setText(NumberFormatUtils.formatCompactInt(item.satisfiedNums));
                }
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
                loadingView.dismiss();
                mIvLike.setOnClickListener(null);
                ToastUtil.showToast((Activity) mIvLike.getContext(), mIvLike.getContext().getString(R.string.good_at_success));
                mIvLike.setTextColor(Color.parseColor("#FC0002"));
                mIvLike.setCompoundDrawablesRelative(likeIconActive, null, null, null);
                item.mySatisfied = 1;
                item.satisfiedNums += 1;
                mIvLike.setText(NumberFormatUtils.formatCompactInt(item.satisfiedNums));
            }
        });
    }


}
