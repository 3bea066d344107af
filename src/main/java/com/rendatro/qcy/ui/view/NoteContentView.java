/*
 * Renders the body of a note detail screen from one NoteDetailInfo. setData fills the author
 * header, like button, price and reader counts, stock and topic labels, and author banners. It
 * then branches on the delete flag, authority and note type to show either a locked preview with
 * pay buttons or the full HTML content with PDFs and audio. The stored noteDetail is read by the
 * click handlers, so setData must run before any click. A successful purchase writes the returned
 * content back into noteDetail and calls setData again to redraw. Audio goes through the
 * NoteReciterFloat floating player, whose state callbacks drive the voice button through
 * reciterListener.
 */
package com.rendatro.qcy.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineHeightSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.ImageInfo;
import com.rendatro.qcy.entity.NoteAuthor;
import com.rendatro.qcy.entity.NoteDetailInfo;
import com.rendatro.qcy.entity.NoteQuote;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.entity.Topic;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.PDFViewActivity;
import com.rendatro.qcy.ui.activity.ProductPayActivity;
import com.rendatro.qcy.ui.activity.ShowGalleryActivity;
import com.rendatro.qcy.ui.activity.TopicDetailActivity;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.ui.widget.span.ImageClickSpan;
import com.rendatro.qcy.ui.widget.span.LimitSizeSpan;
import com.rendatro.qcy.util.DailyTaskManager;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.PrefsHelper;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ImageBannerAdapter;
import com.rendatro.qcy.util.LiveRoom;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockView;
import com.briterel.router.Router;

import app.binding.ItemNotePdfBinding;
import app.binding.NoteContentBinding;

import app.html.HtmlSpanner;
import app.html.ImageSource;
import app.html.TagElement;

import app.image.ImageLoadCallback;
import app.image.ImageLoader;

import app.request.model.RequestThreadPool;

import app.span.LoadImageSpan;
import app.span.TopicSpan;
import app.span.ViewImageSpan;

import session.SessionManager;

import tools.core.ActivityCallbackRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Vertical white container that inflates its own layout and acts as the single click listener for
 * the header, like, voice and pay views, telling them apart by identity in onClick.
 */
public class NoteContentView extends LinearLayout implements View.OnClickListener {
    /**
     * Inflated in initViews; every child view is reached through it, so it is valid from
     * construction on.
     */
    public NoteContentBinding binding;
    public LayoutInflater inflater;
    /**
     * Fixed two slots filled by setData in order; stock codes after the second have no slot and
     * are not shown.
     */
    public StockView[] stockViews;
    /**
     * Last note passed to setData; click handlers, the reciter helpers and the purchase callback
     * read it, and the purchase callback and likeNote also mutate it.
     */
    public NoteDetailInfo noteDetail;
    /**
     * Milliseconds: set to the probed total length by showPlayTime and to the current position
     * while playing or paused, then shown again when the player returns to the idle label.
     */
    public int playPosition;

    /**
     * Maps floating player states to the voice button's label, colors and icon; states 0 and 4
     * both restore the idle label, 2 shows the playing label with an animated icon, 3 shows the
     * continue label with a pause icon.
     */
    public final NoteReciterFloat.PlaybackListener reciterListener = new NoteReciterFloat.PlaybackListener() {
        // Remembered so onProgress can ignore ticks that arrive outside states 2 and 3.
        private int lastState;

        @Override
        public void onStateChanged(int state) {
            lastState = state;
            // The idle label reuses playPosition, so after a stop it shows the last position
            // reported by onProgress rather than the probed total.
            if (state == 0 || state == 4) {
                binding.voiceStatus.setText("一键收听");
                binding.voiceStatus.setTextColor(Color.parseColor("#aa611d"));
                binding.voiceDuration.setTextColor(Color.parseColor("#c37f40"));
                binding.voiceIcon.setImageResource(R.mipmap.note_voice_listen_btn_icon);
                binding.voiceDuration.setText(String.format("（预计播放%s）", formatDuration(playPosition)));
            } else if (state == 2) {
                binding.voiceStatus.setText("播放中");
                binding.voiceStatus.setTextColor(Color.parseColor("#333333"));
                binding.voiceDuration.setTextColor(Color.parseColor("#666666"));
                binding.voiceIcon.setImageResource(R.drawable.note_voice_anim);
                // The frames only run after start() is called, and the check skips the call if the
                // resource did not inflate to an AnimationDrawable.
                Drawable drawable = binding.voiceIcon.getDrawable();
                if (drawable instanceof AnimationDrawable) {
                    AnimationDrawable animation = (AnimationDrawable) drawable;
                    animation.start();
                }
            } else if (state == 3) {
                binding.voiceStatus.setText("继续播放");
                binding.voiceStatus.setTextColor(Color.parseColor("#333333"));
                binding.voiceDuration.setTextColor(Color.parseColor("#666666"));
                binding.voiceIcon.setImageResource(R.mipmap.note_voice_pause_icon);
            }
        }

        @Override
        public void onProgress(int position, int duration) {
            // Progress outside states 2 and 3 is dropped so it cannot overwrite the idle label.
            if (lastState == 2 || lastState == 3) {
                playPosition = position;
                binding.voiceDuration.setText(String.format("（预计剩余%s）", formatDuration(position - duration)));
            }
        }
    };

    /**
     * Every constructor ends in initViews, so the layout is inflated no matter which one the
     * layout inflater calls.
     */
    public NoteContentView(Context context) {
        super(context);
        initViews();
    }

    public NoteContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NoteContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public NoteContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Inflates NoteContentBinding attached to this view and registers the four header views that
     * always open the author; the like, voice and pay listeners depend on the note and are set in
     * setData.
     */
    public final void initViews() {
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.white);
        inflater = LayoutInflater.from(getContext());
        binding = NoteContentBinding.inflate(inflater, this);

        binding.avatar.setOnClickListener(this);
        binding.name.setOnClickListener(this);
        binding.followNum.setOnClickListener(this);
        binding.position.setOnClickListener(this);

        // followNum holds the formatted note time written by setData, capped here at two lines.
        binding.followNum.setMaxLines(2);
        // Order matters: setData fills stock0 with the first parsed code and stock1 with the
        // second.
        stockViews = new StockView[]{binding.stock0, binding.stock1};
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Linear search for the topic with the given id, returning its title wrapped in hash marks,
     * for example id "7" with title "A" gives "#A#", or null when no topic matches; topics must be
     * non-null.
     */
    public final String highlightTopicTitle(String id, List<Topic> topics) {
        for (Topic topic : topics) {
            if (TextUtils.equals(topic.id, id)) {
                return "#" + topic.topicTitle + "#";
            }
        }
        return null;
    }

    /**
     * Stores the note first, so even an early return leaves noteDetail set for the click handlers.
     */
    public void setData(NoteDetailInfo noteDetailInfo) {
        noteDetail = noteDetailInfo;
        // A note of type 0 gets no binding at all: every view keeps whatever it showed before.
        if (noteDetailInfo.noteType == 0) return;
        Context context = getContext();

        ImageLoader.loadUrlWithPlaceholderRes(context, noteDetailInfo.bignameDto.userIco, binding.avatar, R.drawable.default_person_avatar);
        binding.userFlags.setFlags(noteDetailInfo.bignameDto.attestationType);
        // The live badge on the avatar depends on the shared LiveRoom registry at bind time and is
        // not refreshed later by this view.
        if (LiveRoom.getInstance().hasLiving(noteDetailInfo.bignameDto.userid)) {
            binding.avatarLiveStatus.setVisibility(VISIBLE);
        } else {
            binding.avatarLiveStatus.setVisibility(GONE);
        }

        binding.name.setText(noteDetailInfo.bignameDto.userName);
        binding.position.setVisibility(GONE);
        // If the note time cannot be read as a number, the current time is shown instead of
        // failing the whole bind.
        try {
            binding.followNum.setText(DateUtils.formatWithDefault(noteDetailInfo.noteTime));
        } catch (NumberFormatException e) {
            binding.followNum.setText(DateUtils.formatWithDefault(System.currentTimeMillis()));
        }

        // The viewer's id is used twice: to hide the follow button on the viewer's own notes, and
        // to keep admin-deleted content visible to its author.
        final String userid = SessionManager.getInstance().getUserValue(context, "userid");
        if (!TextUtils.equals(noteDetail.bignameDto.userid, userid)) {
            binding.follow.setVisibility(VISIBLE);
            // Follow status is 1 only when myNoticed is exactly "1"; null or any other value gives
            // 0.
            binding.follow.setStatus(noteDetail.bignameDto.userid, TextUtils.equals("1", noteDetail.myNoticed) ? 1 : 0);
        } else {
            binding.follow.setVisibility(GONE);
        }
        // Flag 1 hides the notice; -1 and -2 show the admin and author deletion messages; any
        // other value leaves the notice visible but empty.
        if (noteDetailInfo.deleteFlag == 1) {
            binding.delFlag.setVisibility(GONE);
        } else {
            binding.delFlag.setVisibility(VISIBLE);
            if (noteDetailInfo.deleteFlag == -1) {
                binding.delFlag.setText("因违背社区公约，该内容已被管理员删除");
            } else if (noteDetailInfo.deleteFlag == -2) {
                binding.delFlag.setText("该内容已被作者删除");
            } else {
                binding.delFlag.setText("");
            }
        }

        // Only attestationType 2 shows the reward view, which then receives the whole note.
        if (noteDetailInfo.bignameDto.attestationType == 2) {
            binding.noteRewardView.setVisibility(VISIBLE);
            binding.noteRewardView.setData(noteDetailInfo);
        } else {
            binding.noteRewardView.setVisibility(GONE);
        }

        // An already liked note gets the red style and loses its click listener, so a like can be
        // sent from this view only while the note is unliked.
        final boolean satisfied = noteDetailInfo.mySatisfied != null && noteDetailInfo.mySatisfied.equals("1");
        if (satisfied) {
            binding.likeIcon.setImageResource(R.mipmap.note_like_icon2);
            binding.likeNum.setTextColor(Color.parseColor("#FC0002"));
            binding.likeBtn.setBackgroundResource(R.drawable.note_like_btn_bg);
            binding.likeBtn.setOnClickListener(null);
        } else {
            binding.likeIcon.setImageResource(R.mipmap.note_like_normal_icon);
            binding.likeNum.setTextColor(Color.parseColor("#666666"));
            binding.likeBtn.setBackgroundResource(R.drawable.note_like_normal_btn_bg);
            binding.likeBtn.setOnClickListener(this);
        }

        binding.likeNum.setVisibility(VISIBLE);
        // A zero count shows the word for "like" in place of "0"; other counts go through the
        // compact formatter.
        if (noteDetailInfo.satisfiedNums == 0) {
            binding.likeNum.setText("点赞");
        } else {
            binding.likeNum.setText(NumberFormatUtils.formatCompactInt(noteDetailInfo.satisfiedNums));
        }

        // Builds the stats line. Example: notePrice 30.0, no vipGroup, limitType 1 with limitedNum
        // 5 and buyNum 12 gives "价值30金币   12人已购", with the price part bold and red.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The cast truncates, so a price of 9.9 is shown as 9 and a price below 1 hides the price
        // part.
        int price = (int) noteDetailInfo.notePrice;
        if (price != 0 && TextUtils.isEmpty(noteDetailInfo.vipGroup)) {
            SpannableString ss = new SpannableString(String.format("价值%s金币", price));
            StyleSpan bold = new StyleSpan(Typeface.BOLD);
            ss.setSpan(bold, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(ss).append("   ");
        }
        // At this point ssb holds only the price part, so the red span covers only the price and
        // not the counts appended after it.
        if (ssb.length() > 0) {
            // 价格颜色
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#F64346"));
            ssb.setSpan(foregroundColorSpan, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A limited sale with a positive limit shows the purchase count; otherwise a positive
        // reader count is shown; with neither, only the price part remains.
        if (noteDetailInfo.limitType == 1 && noteDetailInfo.limitedNum > 0) {
            ssb.append(String.valueOf(noteDetailInfo.buyNum)).append("人已购");
        } else if (noteDetailInfo.readerNums > 0) {
            ssb.append(NumberFormatUtils.formatCompactInt(noteDetailInfo.readerNums)).append("人看过");
        }
        binding.viewsNum.setText(ssb);

        if (!TextUtils.isEmpty(noteDetailInfo.sign)) {
            binding.label.setVisibility(VISIBLE);
            binding.label.setText(noteDetailInfo.sign);
        } else {
            binding.label.setVisibility(GONE);
        }

        ArrayList<Stock> stocks = new ArrayList<>();
        if (!TextUtils.isEmpty(noteDetailInfo.stockCode)) {
            // Comma-separated codes each become a Stock through SelfStock's local code; for
            // example "600000,000001" gives two entries.
            String[] split = noteDetailInfo.stockCode.split(",");
            for (String code : split) {
                SelfStock stock = new SelfStock();
                stock.setLocalCode(code);
                stocks.add(stock.toStock());
            }
        }
        // Each slot is shown with its stock or hidden when there are fewer codes than slots, so a
        // rebind with fewer stocks clears the stale slot.
        for (int i = 0; i < stockViews.length; i++) {
            if (stocks.size() > i) {
                stockViews[i].setVisibility(VISIBLE);
                stockViews[i].setCode(stocks.get(i));
            } else {
                stockViews[i].setVisibility(GONE);
            }
        }
        // The label row is hidden only when there is neither a sign text nor any stock.
        if (TextUtils.isEmpty(noteDetailInfo.sign) && stocks.size() <= 0) {
            binding.labelLayout.setVisibility(GONE);
        } else {
            binding.labelLayout.setVisibility(VISIBLE);
        }

        // 话题要过滤掉已删除的话题
        if (noteDetailInfo.topicList != null && noteDetailInfo.topicList.size() > 0) {
            // Only the first topic whose deleteFlag is not -1 is shown; later topics are ignored,
            // and clicking opens that topic's detail page.
            Topic topic = null;
            for (Topic item : noteDetailInfo.topicList) {
                if (item.deleteFlag == -1) continue;
                topic = item;
                break;
            }

            if (topic != null) {
                binding.topic.setText(topic.topicTitle);
                binding.topic.setVisibility(VISIBLE);
                final Topic finalTopic = topic;
                binding.topic.setOnClickListener(v -> openTopic(finalTopic, v));
            } else {
                binding.topic.setVisibility(GONE);
            }
        } else {
            binding.topic.setVisibility(GONE);
        }

        // The live entry view receives the room object as is, including null.
        binding.liveEnter2.setData(noteDetailInfo.liveRoom);

        if (!TextUtils.isEmpty(noteDetailInfo.declareContent)) {
            binding.disclaimer.setText(noteDetailInfo.declareContent);
            binding.disclaimer.setVisibility(VISIBLE);
        }
        // 作者的 banner
        bindBanners(noteDetailInfo);

        // 内容删除时，不显示
        if (noteDetailInfo.deleteFlag == -2 || (noteDetailInfo.deleteFlag == -1 && !TextUtils.equals(noteDetail.bignameDto.userid, userid))) {
            binding.noteContentLayout.setVisibility(GONE);
        } else {
            binding.noteContentLayout.setVisibility(VISIBLE);

            // Any authority other than 1 takes the locked path, which shows only title, summary or
            // quotes plus the pay area; authority 1 shows the full content.
            if (noteDetailInfo.authority != 1) {
                // 内容不公开情况
                if (noteDetailInfo.noteType == 1 || noteDetailInfo.noteType == 3) {
                    // 笔记类型内容
                    if (!TextUtils.isEmpty(noteDetailInfo.noteTitle)) {
                        binding.noteTitle.setText(noteDetailInfo.noteTitle);
                        binding.noteTitle.setVisibility(VISIBLE);
                    } else {
                        binding.noteTitle.setVisibility(GONE);
                    }
                    String summary = noteDetailInfo.noteSummary;
                    if (!TextUtils.isEmpty(summary)) {
                        // The summary is prefixed with an HTML tip string from resources, and both
                        // parts are parsed by HtmlSpanner before being joined.
                        SpannableStringBuilder sb = new SpannableStringBuilder(HtmlSpanner.fromHtml(getResources().getString(R.string.note_summary_tips_text)));
                        Spanned spanned = HtmlSpanner.fromHtml(summary);
                        sb.append(spanned);
                        binding.noteSummary.setText(sb);
                        binding.summaryLayout.setVisibility(VISIBLE);
                    } else {
                        binding.summaryLayout.setVisibility(GONE);
                    }

                    // Types 1 and 3 share layout 0 and hide the other two note layouts.
                    binding.noteLayoutType2.setVisibility(GONE);
                    binding.noteLayoutType1.setVisibility(GONE);
                    binding.noteLayoutType0.setVisibility(VISIBLE);
                    binding.payGuide.setVisibility(GONE);
                } else if (noteDetailInfo.noteType == 6) {
                    // 引用类型内容
                    binding.noteLayoutType0.setVisibility(GONE);
                    binding.noteLayoutType1.setVisibility(GONE);
                    binding.noteLayoutType2.setVisibility(VISIBLE);

                    SpannableStringBuilder sb;
                    if (noteDetailInfo.noteSummary != null) {
                        // In the locked branch, topics in the summary are highlighted through
                        // TopicSpan.highlightTopics using the note's topic list.
                        CharSequence highlightContent = TopicSpan.highlightTopics(noteDetailInfo.noteSummary, noteDetailInfo.topicList);
                        sb = new SpannableStringBuilder(highlightContent);
                    } else {
                        sb = new SpannableStringBuilder();
                    }

                    // Appends the quote chain from the last entry to the first. For example,
                    // quotes [A, B] give "summary//@B：b//@A：a", with each "@name：" in blue.
                    for (int i = noteDetailInfo.getQuoteContent().size() - 1; i >= 0; i--) {
                        final NoteDetailInfo.QuoteContent quoteContent = (NoteDetailInfo.QuoteContent) noteDetailInfo.getQuoteContent().get(i);
                        sb.append("//").append("@" + quoteContent.authorName + "：", new ForegroundColorSpan(Color.parseColor("#0092D3")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.append(quoteContent.content);
                        if (quoteContent.images != null && quoteContent.images.size() > 0) {
                            int pos = sb.length();
                            // U+FFFC is the object replacement character, a one-character
                            // placeholder that the image span draws over and the click span
                            // covers.
                            sb.append("\uFFFC");
                            // 图片占位及点击查看
                            sb.setSpan(new ViewImageSpan(getContext()), pos, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The click span receives the quote's image list and starts at index
                            // 0.
                            sb.setSpan(new ImageClickSpan(quoteContent.images, 0), pos, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    binding.quoteTitle.setText(sb);

                    // The image area holds one prebuilt child layout per image count from 1 to 9;
                    // only the child at count minus one is shown. For example, 4 images give
                    // MAX_POSITION 3. Each child must be a ViewGroup with at least that many
                    // ImageViews, and images after the ninth are not bound.
                    if (noteDetailInfo.images != null && noteDetailInfo.images.size() > 0) {
                        binding.imageLayout.setVisibility(VISIBLE);
                        final int COUNT = 9;
                        int MAX_POSITION = Math.min(noteDetailInfo.images.size(), COUNT) - 1;
                        for (int i = 0; i < binding.imageLayout.getChildCount(); i++) {
                            if (i != MAX_POSITION) {
                                binding.imageLayout.getChildAt(i).setVisibility(GONE);
                            } else {
                                binding.imageLayout.getChildAt(i).setVisibility(VISIBLE);
                            }
                        }
                        ViewGroup imageLayout = (ViewGroup) binding.imageLayout.getChildAt(MAX_POSITION);
                        for (int i = 0; i < Math.min(noteDetailInfo.images.size(), COUNT); i++) {
                            ImageView imageView = (ImageView) imageLayout.getChildAt(i);
                            String imgUrl = noteDetailInfo.images.get(i).imgUrl;
                            // A single image is stretched to full width (-1 is MATCH_PARENT) and
                            // loaded with the screen height as the bound; the context must be an
                            // Activity for the cast.
                            if (noteDetailInfo.images.size() == 1) {
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                layoutParams.width = -1;
                                imageView.setLayoutParams(layoutParams);
                                imageView.setImageResource(R.drawable.def_place_holder);
                                int screenHeight = DensityUtil.getScreenHeight((Activity) context);
                                ImageLoader.loadUrlWithSizeCallback(context, imgUrl, screenHeight, 0, new ImageLoadCallback() {
                                    @Override
                                    public void onSuccess(Drawable placeholder) {
                                        // The callback may arrive off the UI thread, so the update
                                        // is posted and skipped if the view was detached
                                        // meanwhile.
                                        post(() -> {
                                            if (!isAttachedToWindow()) return;
                                            imageView.setImageDrawable(placeholder);
                                            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                                            // Height follows the image's aspect: an 800×600 image
                                            // gives the ratio "1:0.75".
                                            lp.dimensionRatio = "1:" + (float) placeholder.getIntrinsicHeight() / placeholder.getIntrinsicWidth();
                                            imageView.setLayoutParams(lp);
                                        });
                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });
                            } else {
                                ImageLoader.loadUrlWithPlaceholder(context, imgUrl, imageView, R.drawable.def_place_holder);
                            }
                            final int index = i;
                            // Each thumbnail opens the gallery at its own index, with all of the
                            // note's image URLs.
                            imageView.setOnClickListener(v -> openImageGalleryAt(noteDetailInfo, index, v));
                        }
                    } else {
                        binding.imageLayout.setVisibility(GONE);
                    }

                    // 被引用笔记
                    NoteQuote srcQuote = noteDetailInfo.srcQuote;
                    if (srcQuote != null) {
                        // The source quote is tagged with the note's quote type before display; a
                        // null quote is passed on unchanged.
                        srcQuote.quoteType = noteDetailInfo.quoteType;
                    }
                    binding.quoteContent.setData(srcQuote, true);
                }

                // No vip group: a limited sale uses the countdown button with this as listener,
                // and otherwise the plain button shows payText. A vip group uses payButton3 with
                // the group description and the truncated price.
                binding.payLayout.setVisibility(VISIBLE);
                if (TextUtils.isEmpty(noteDetailInfo.vipGroup)) {
                    if (noteDetailInfo.limitType == 1) {
                        binding.payButton2.setData(noteDetailInfo, this);
                    } else {
                        binding.payButton.setVisibility(VISIBLE);
                        binding.payButton.setText(noteDetailInfo.payText);
                        binding.payButton.setOnClickListener(this);
                    }
                } else {
                    binding.payButton.setVisibility(GONE);
                    binding.payButton3.setVisibility(VISIBLE);
                    binding.payButton3.setName(noteDetailInfo.vipGroupDesc, noteDetailInfo.bignameDto.userid, (int) noteDetailInfo.notePrice, this);
                }
            } else {
                // 内容公开
                // 音频地址为空时，不显示
                if (TextUtils.isEmpty(noteDetailInfo.contentAudio)) {
                    // Without an audio URL the voice button is hidden and the duration probe and
                    // player hookup in initReciter are skipped.
                    binding.voiceBtn.setVisibility(GONE);
                } else {
                    binding.voiceBtn.setVisibility(VISIBLE);
                    binding.voiceBtn.setOnClickListener(this);
                    initReciter();
                }

                List<NoteDetailInfo.NotePDF> pdfList = noteDetailInfo.pdfList;
                if (pdfList != null && pdfList.size() > 0) {
                    binding.pdfLayout.setVisibility(VISIBLE);
                    // Clearing first keeps repeated setData calls, such as the one after a
                    // purchase, from stacking duplicate PDF rows.
                    binding.pdfLayout.removeAllViews();
                    for (int i = 0; i < noteDetailInfo.pdfList.size(); i++) {
                        final NoteDetailInfo.NotePDF notePDF = noteDetailInfo.pdfList.get(i);
                        // Inflated without attaching so the margin can be changed before addView;
                        // every row after the first gets a dp_10 top margin.
                        ItemNotePdfBinding itemBinding = ItemNotePdfBinding.inflateAttach(inflater, binding.pdfLayout, false);
                        itemBinding.text.setText(notePDF.fileName);
                        itemBinding.getRoot().setOnClickListener(v -> openPdf(notePDF, v));
                        if (i != 0) {
                            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemBinding.getRoot().getLayoutParams();
                            lp.topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_10);
                        }
                        binding.pdfLayout.addView(itemBinding.getRoot());
                    }
                } else {
                    binding.pdfLayout.setVisibility(GONE);
                }

                // Starts the note watch timer tied to the host's lifecycle; the context must be a
                // LifecycleOwner.
                DailyTaskManager.getInstance().bindNoteWatchTimer((LifecycleOwner) context, noteDetail.id);

                if (noteDetailInfo.noteType == 1 || noteDetailInfo.noteType == 3) {
                    // 笔记类型内容
                    if (!TextUtils.isEmpty(noteDetailInfo.noteTitle)) {
                        binding.noteTitle.setText(noteDetailInfo.noteTitle);
                        binding.noteTitle.setVisibility(VISIBLE);
                    } else {
                        binding.noteTitle.setVisibility(GONE);
                    }
                    String summary = noteDetailInfo.noteSummary;
                    if (!TextUtils.isEmpty(summary)) {
                        SpannableStringBuilder sb = new SpannableStringBuilder(HtmlSpanner.fromHtml(getResources().getString(R.string.note_summary_tips_text)));
                        Spanned spanned = HtmlSpanner.fromHtml(summary);
                        sb.append(spanned);
                        binding.noteSummary.setText(sb);
                        binding.summaryLayout.setVisibility(VISIBLE);
                    } else {
                        binding.summaryLayout.setVisibility(GONE);
                    }
                    // Only types 1 and 3 render the full HTML body; type 6 shows quotes and images
                    // instead.
                    bindContent(noteDetailInfo);

                    binding.noteLayoutType2.setVisibility(GONE);
                    binding.noteLayoutType1.setVisibility(GONE);
                    binding.noteLayoutType0.setVisibility(VISIBLE);
                    // 已公开内容隐藏付费区域
                    binding.payLayout.setVisibility(GONE);
                    binding.payButton.setVisibility(GONE);
                    binding.payButton2.setVisibility(GONE);
                    binding.payButton3.setVisibility(GONE);
                    binding.payGuide.setVisibility(GONE);
                    // A vip group note that is already unlocked brings the pay area back only to
                    // show the permit view, with true as its first argument.
                    if (!TextUtils.isEmpty(noteDetailInfo.vipGroup)) {
                        binding.payLayout.setVisibility(VISIBLE);
                        binding.paymentPermit.setVisibility(VISIBLE);
                        binding.paymentPermit.setData(true, noteDetailInfo.vipGroupDesc, 0);
                    }
                } else if (noteDetailInfo.noteType == 6) {
                    // 引用类型内容
                    binding.noteLayoutType0.setVisibility(GONE);
                    binding.noteLayoutType1.setVisibility(GONE);
                    binding.noteLayoutType2.setVisibility(VISIBLE);

                    SpannableStringBuilder sb;
                    // 已公开内容隐藏付费区域
                    binding.payLayout.setVisibility(GONE);
                    binding.payButton.setVisibility(GONE);
                    binding.payButton2.setVisibility(GONE);
                    binding.payButton3.setVisibility(GONE);
                    if (noteDetailInfo.noteSummary != null) {
                        // The unlocked branch takes its summary from getSupportTopicSummary rather
                        // than TopicSpan.highlightTopics.
                        sb = new SpannableStringBuilder(noteDetailInfo.getSupportTopicSummary());
                    } else {
                        sb = new SpannableStringBuilder();
                    }

                    for (int i = noteDetailInfo.getQuoteContent().size() - 1; i >= 0; i--) {
                        final NoteDetailInfo.QuoteContent quoteContent = (NoteDetailInfo.QuoteContent) noteDetailInfo.getQuoteContent().get(i);
                        sb.append("//").append("@" + quoteContent.authorName + "：", new ForegroundColorSpan(Color.parseColor("#0092D3")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        sb.append(quoteContent.content);
                        if (quoteContent.images != null && quoteContent.images.size() > 0) {
                            int pos = sb.length();
                            sb.append("\uFFFC");
                            // 图片占位及点击查看
                            sb.setSpan(new ViewImageSpan(getContext()), pos, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sb.setSpan(new ImageClickSpan(quoteContent.images, 0), pos, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    binding.quoteTitle.setText(sb);

                    if (noteDetailInfo.images != null && noteDetailInfo.images.size() > 0) {
                        binding.imageLayout.setVisibility(VISIBLE);
                        final int COUNT = 9;
                        int MAX_POSITION = Math.min(noteDetailInfo.images.size(), COUNT) - 1;
                        for (int i = 0; i < binding.imageLayout.getChildCount(); i++) {
                            if (i != MAX_POSITION) {
                                binding.imageLayout.getChildAt(i).setVisibility(GONE);
                            } else {
                                binding.imageLayout.getChildAt(i).setVisibility(VISIBLE);
                            }
                        }
                        ViewGroup imageLayout = (ViewGroup) binding.imageLayout.getChildAt(MAX_POSITION);
                        for (int i = 0; i < Math.min(noteDetailInfo.images.size(), COUNT); i++) {
                            ImageView imageView = (ImageView) imageLayout.getChildAt(i);
                            String imgUrl = noteDetailInfo.images.get(i).imgUrl;
                            if (noteDetailInfo.images.size() == 1) {
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                layoutParams.width = -1;
                                imageView.setLayoutParams(layoutParams);
                                imageView.setImageResource(R.drawable.def_place_holder);
                                int screenHeight = DensityUtil.getScreenHeight((Activity) context);
                                ImageLoader.loadUrlWithSizeCallback(context, imgUrl, screenHeight, 0, new ImageLoadCallback() {
                                    @Override
                                    public void onSuccess(Drawable placeholder) {
                                        post(() -> {
                                            if (!isAttachedToWindow()) return;
                                            imageView.setImageDrawable(placeholder);
                                            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                                            lp.dimensionRatio = "1:" + (float) placeholder.getIntrinsicHeight() / placeholder.getIntrinsicWidth();
                                            imageView.setLayoutParams(lp);
                                        });
                                    }

                                    @Override
                                    public void onFailure() {

                                    }
                                });
                            } else {
                                ImageLoader.loadUrlWithPlaceholder(context, imgUrl, imageView, R.drawable.def_place_holder);
                            }
                            final int index = i;
                            // The unlocked branch opens the gallery through openImageGallery,
                            // which builds the same intent as openImageGalleryAt.
                            imageView.setOnClickListener(v -> openImageGallery(noteDetailInfo, index, v));
                        }
                    } else {
                        binding.imageLayout.setVisibility(GONE);
                    }

                    // 被引用笔记
                    NoteQuote srcQuote = noteDetailInfo.srcQuote;
                    if (srcQuote != null) {
                        srcQuote.quoteType = noteDetailInfo.quoteType;
                    }
                    binding.quoteContent.setData(srcQuote, true);
                }
            }
        }
    }

    /**
     * Shows the author's banner carousel, or hides it when the list is null or empty.
     */
    public final void bindBanners(NoteDetailInfo noteDetailInfo) {
        ArrayList<NoteAuthor.Banner> banners = noteDetailInfo.bignameDto.banners;
        if (banners != null && banners.size() > 0) {
            binding.banner.setVisibility(VISIBLE);
            // Height keeps a 345:109 ratio to the screen width minus two dp_15 margins; for
            // example, 1080 px wide with a 45 px margin gives 990 × 109 / 345 = 312 px. The
            // context must be an Activity.
            binding.banner.getLayoutParams().height = (int) ((DensityUtil.getScreenWidth((Activity) getContext()) - getResources().getDimensionPixelOffset(R.dimen.dp_15) * 2) * 109f / 345);
            int radius = DensityUtil.dp2px(getContext(), 8f);
            // The same 8dp value sets both the indicator radius and the rounded corners; gravity 0
            // and autoplay are passed straight to the banner widget.
            binding.banner.setIndicatorGravity(0)
                    .setIndicatorRadius(radius)
                    .setIndicatorSliderColor(Color.parseColor("#B0B0B0"), Color.parseColor("#E4B4B4"))
                    .setRoundCorner(radius)
                    .setAutoPlay(true);
            binding.banner.setAdapter(new ImageBannerAdapter<NoteAuthor.Banner>() {
                @Override
                public int getLayoutRes() {
                    return R.layout.header_user_info_item;
                }

                @Override
                public String getImageUrl(NoteAuthor.Banner item) {
                    return item.banner;
                }
            });
            binding.banner.setData(noteDetailInfo.bignameDto.banners);
            // A click routes to the action of the banner at the clicked position.
            binding.banner.setOnPageClickListener((banner, position) -> onBannerClick(noteDetailInfo, banner, position));
        } else {
            binding.banner.setVisibility(GONE);
        }
    }

    /**
     * The banner is looked up by position in the note's list at click time, so the list must still
     * match what the carousel shows.
     */
    private void onBannerClick(NoteDetailInfo detailInfo, View view, int position) {
        Router.getInstance().navigateByPath(getContext(), detailInfo.bignameDto.banners.get(position).action);
    }

    /**
     * Exposes the reward child so callers can reach it without the binding.
     */
    public NoteRewardView getRewardView() {
        return binding.noteRewardView;
    }

    /**
     * Shows a message-only dialog: with chooseAll it has two buttons, otherwise one, and every
     * button only dismisses. onClick uses it for the no-pay-model codes 502, 503 and 100.
     */
    public final void showNoticeDialog(String message, boolean chooseAll) {
        ActionDialog.Builder builder = new ActionDialog.Builder(getContext());
        builder.setMessage(message);
        if (chooseAll) {
            builder.setActionListener(new ActionDialog.OnYesNoListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNo(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            builder.setYesListener(new ActionDialog.OnYesListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
        ActionDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Parses the note HTML with createSpan as the replacer, strips the indents that overlap
     * images, then rewrites topic text, before setting the text as spannable.
     */
    public final void bindContent(NoteDetailInfo note) {
        binding.noteContent.setVisibility(VISIBLE);
        // The disclaimer is set here as well as in setData, so an unlocked note shows it even when
        // setData's check ran earlier.
        if (!TextUtils.isEmpty(note.declareContent)) {
            binding.disclaimer.setVisibility(VISIBLE);
            binding.disclaimer.setText(note.declareContent);
        }

        // Null content is parsed as an empty string.
        String content = note.noteContent == null ? "" : note.noteContent;
        Spanned spanned = HtmlSpanner.fromHtmlWithReplacer(content, NoteContentView.this::createSpan);
        // 清理图片所在位置的左边距
        LoadImageSpan[] imageSpans = spanned.getSpans(0, spanned.length(), LoadImageSpan.class);
        for (LoadImageSpan imageSpan : imageSpans) {
            LeadingMarginSpan.Standard[] spans = spanned.getSpans(spanned.getSpanStart(imageSpan),
                    spanned.getSpanEnd(imageSpan), LeadingMarginSpan.Standard.class);
            for (LeadingMarginSpan.Standard span : spans) {
                ((Spannable) spanned).removeSpan(span);
            }
        }
        // 话题
        TopicSpan[] spans = spanned.getSpans(0, spanned.length(), TopicSpan.class);
        for (TopicSpan span : spans) {
            // A topic span is rewritten to "#title#" only when its id is still in
            // noteDetail.topicList, which must be non-null here.
            String realTitle = highlightTopicTitle(span.getTopic().id, noteDetail.topicList);
            if (realTitle != null) {
                ((SpannableStringBuilder) spanned).replace(spanned.getSpanStart(span),
                        spanned.getSpanEnd(span), realTitle);
            }
        }

        binding.noteContent.setText(spanned, TextView.BufferType.SPANNABLE);
    }

    /**
     * Replacer for HtmlSpanner: images become LoadImageSpan, links become MyClickSpan, absolute
     * sizes become LimitSizeSpan with the same size, topic tags with a known id become TopicSpan,
     * and line heights become a plain Object. Every other tag gets null, and what null means is
     * left to HtmlSpanner.
     */
    private Object createSpan(Object tag) {
        if (tag instanceof ImageSource) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // The image width is the screen width minus two dp_17 paddings; for example, 1080 px
            // with 51 px padding gives 978 px.
            int horizontalPadding = getResources().getDimensionPixelOffset(R.dimen.dp_17) * 2;
            return new LoadImageSpan(binding.noteContent, (ImageSource) tag, screenWidth - horizontalPadding);
        }
        if (tag instanceof URLSpan) {
            return new MyClickSpan((URLSpan) tag);
        }
        if (tag instanceof AbsoluteSizeSpan) {
            return new LimitSizeSpan(((AbsoluteSizeSpan) tag).getSize());
        }
        if (tag instanceof TagElement) {
            TagElement tagElement = (TagElement) tag;
            if (TextUtils.equals("topic", tagElement.getTagName())) {
                String id = tagElement.getAttribute("id");
                Topic topic = noteDetail.findTopicById(id);
                if (topic != null) {
                    return new TopicSpan(topic);
                }
            }
        } else if (tag instanceof LineHeightSpan) {
            // 用空对象替换行高样式
            return new Object();
        }
        return null;
    }

    /**
     * Link span that sends its URL through the app Router instead of the default browser intent,
     * drawn blue with no underline.
     */
    public static class MyClickSpan extends URLSpan {
        public MyClickSpan(URLSpan span) {
            super(span.getURL());
        }

        @Override
        public void onClick(View widget) {
            Router.getInstance().navigateByPath(widget.getContext(), getURL());
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(Color.parseColor("#0061FF"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Builds the VIP notice by joining fragments. For example, authority 2 and price 0 give
     * "本文为VIP短线擒牛客户专享免费策略，请咨询您的顾问开通"; a positive price switches to the paid wording and adds "先"
     * and "VIP".
     */
    public final void showPrepayDialog(int authority, final float price) {
        ActionDialog.Builder builder = new ActionDialog.Builder(getContext());
        View dialogView = LinearLayout.inflate(getContext(), R.layout.dialog_prepay_layout, null);
        builder.setCustomView(dialogView);

        TextView tvContent = dialogView.findViewById(R.id.content);
        StringBuilder content = new StringBuilder("本文为VIP");
        if (authority == 2) {
            content.append("短线擒牛");
        } else if (authority == 3) {
            content.append("股市赢家");
        } else {
            content.append("");
        }
        content.append("客户");
        if (price > 0) {
            content.append("尊享付费");
        } else {
            content.append("专享免费");
        }
        content.append("策略，请");
        if (price > 0) {
            content.append("先");
        }
        content.append("咨询您的顾问开通");
        if (price > 0) {
            content.append("VIP");
        }
        tvContent.setText(content.toString());

        ActionDialog dialog = builder.create();
        dialog.show();

        // Button listeners are set after show(), on views from the custom layout: btn0 only
        // dismisses, btn1 dismisses and opens contact.
        dialogView.findViewById(R.id.btn0).setOnClickListener(v -> dismissDialog(dialog, v));
        dialogView.findViewById(R.id.btn1).setOnClickListener(v -> openContact(dialog, v));
    }

    /**
     * The View parameter is unused; it lets the method serve as a click lambda target.
     */
    public static void dismissDialog(ActionDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Dismisses the dialog first. A viewer whose "vip" value is "1" gets a fixed external app's
     * launcher opened in a new task; anyone else gets the dialer prefilled with the stored phone
     * number, which does not place the call.
     */
    private void openContact(ActionDialog dialog, View view) {
        dialog.dismiss();

        // VIP 用户打开微信，其他用户拨打电话
        if ("1".equals(SessionManager.getInstance().getUserValue(getContext().getApplicationContext(), "vip"))) {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(componentName);
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                Uri uri = Uri.parse("tel:" + PrefsHelper.getContactValue(getContext().getApplicationContext(), "phone"));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Router builds URLs for the topic detail screen from the id parameter, and only the first URL
     * is used.
     */
    private void openTopic(Topic topic, View view) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", topic.id);
        String[] urls = Router.getInstance().buildUrls(TopicDetailActivity.class, param);
        Router.getInstance().navigateByPath(getContext(), urls[0]);
    }

    /**
     * Passes all image URLs, not only those shown in the grid, together with the tapped index.
     */
    private void openImageGallery(NoteDetailInfo detailInfo, int index, View view) {
        Intent intent = new Intent(getContext(), ShowGalleryActivity.class);
        ArrayList<String> urls = new ArrayList<>();
        if (detailInfo.images != null) {
            for (ImageInfo image : detailInfo.images) {
                urls.add(image.imgUrl);
            }
        }
        intent.putStringArrayListExtra("images", urls);
        intent.putExtra("position", index);
        getContext().startActivity(intent);
    }

    /**
     * Builds the same intent as openImageGallery; the locked type 6 branch uses this one.
     */
    private void openImageGalleryAt(NoteDetailInfo detailInfo, int index, View view) {
        Intent intent = new Intent(getContext(), ShowGalleryActivity.class);
        ArrayList<String> urls = new ArrayList<>();
        if (detailInfo.images != null) {
            for (ImageInfo image : detailInfo.images) {
                urls.add(image.imgUrl);
            }
        }
        intent.putStringArrayListExtra("images", urls);
        intent.putExtra("position", index);
        getContext().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding; the pay check also matches the inner
        // button views of payButton2 and payButton3.
        if (v == binding.voiceBtn) {
            startListening();
        } else if (v == binding.avatar) {
            LiveProxyActivity.go(v.getContext(), noteDetail.bignameDto.userid);
        } else if (v == binding.position || v == binding.followNum || v == binding.name) {
            Intent intent = new Intent(getContext(), UserDetailsActivity.class);
            intent.putExtra("id", noteDetail.bignameDto.userid);
            getContext().startActivity(intent);
        } else if (v == binding.likeBtn) {
            // Liking and paying both require login; without it, the login screen opens and the
            // click ends.
            if (!checkLoginOrRedirect()) return;
            likeNote(noteDetail.id);
        } else if (v == binding.payButton || v == binding.payButton2.getPayBtn() || v == binding.payButton3.getViewBinding().btn) {
            if (!checkLoginOrRedirect()) return;

            // The payment extras are built before the checks below; any early return discards
            // them.
            Intent intent = new Intent();
            intent.putExtra("price", (int) noteDetail.notePrice);
            intent.putExtra("pay_list", noteDetail.enablePayModel);
            intent.putExtra("cert_code", noteDetail.bignameDto.certCode);
            intent.putExtra("userid", noteDetail.bignameDto.userid);
            intent.putExtra("product_id", noteDetail.id);
            intent.putExtra("pay_type", 1);
            if (!TextUtils.isEmpty(noteDetail.noteTitle)) {
                intent.putExtra("pay_title", noteDetail.noteTitle);
            } else {
                intent.putExtra("pay_title", noteDetail.noteSummary);
            }
            intent.putExtra("no_pay_text", noteDetail.noPayModelText);
            // 选择框没数据的一些业务处理
            if (noteDetail.enablePayModel == null || noteDetail.enablePayModel.size() == 0) {
                if (noteDetail.noPayModelCode == 502) {
                    showNoticeDialog(noteDetail.noPayModelText, true);
                    return;
                } else if (noteDetail.noPayModelCode == 503) {
                    showNoticeDialog(noteDetail.noPayModelText, false);
                    return;
                } else if (noteDetail.noPayModelCode == 100) {
                    showNoticeDialog(getContext().getString(R.string.auth_user_tips), false);
                    return;
                }
            }
            // VIP 专属内容先提示开通
            int authority = noteDetail.authority;
            // Authority 2, 3 or 4 shows the VIP prepay dialog instead of paying.
            if (authority == 2 || authority == 3 || authority == 4) {
                showPrepayDialog(authority, noteDetail.notePrice);
                return;
            }
            // The context must be an Activity. On an Intent result, the returned content is
            // stored, authority becomes 1, the countdown stops, and setData redraws through the
            // unlocked branch.
            ProductPayActivity.pay((Activity) getContext(), intent, noteDetail.bignameDto.userid, noteDetail.bignameDto.certCode, new ActivityCallbackRegistry.ActivityCallback() {
                @Override
                public void onResult(@Nullable Object data) {
                    if (data instanceof Intent) {
                        Intent data1 = (Intent) data;
                        String stringExtra = data1.getStringExtra("note_content");
                        noteDetail.noteContent = stringExtra;
                        noteDetail.authority = 1;
                        binding.payButton2.cancelCountdown();
                        setData(noteDetail);
                    }
                }
            });
        }
    }

    /**
     * Returns true when logged in; otherwise it starts the login screen and returns false so
     * callers stop.
     */
    public final boolean checkLoginOrRedirect() {
        boolean isLogin = SessionManager.getInstance().isLogin(getContext());
        if (!isLogin) {
            Intent intent = new Intent(getContext(), LoginProxyActivity.class);
            getContext().startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Opens the PDF viewer with only the file's URL.
     */
    private void openPdf(NoteDetailInfo.NotePDF notePdf, View view) {
        Intent intent = new Intent(getContext(), PDFViewActivity.class);
        intent.putExtra("url", notePdf.fileUrl);
        getContext().startActivity(intent);
    }

    /**
     * Probes the audio length on the request thread pool and, in parallel, looks up any existing
     * floating player controller to resume showing its state.
     */
    public final void initReciter() {
        // 先异步获取音频时长
        RequestThreadPool.getInstance().execute(this::refreshPlayTime);
        // 听书悬浮的控制器也关联一下
        NoteReciterFloat.withController(getContext(), this::onReciterReady);
    }

    /**
     * Runs on a worker thread; the result reaches the view only through the activity's UI thread,
     * and only while the activity is not finishing.
     */
    private void refreshPlayTime() {
        // 需要异步请求一下音频时长
        int duration = NoteReciterFloat.probeDuration(getContext(), noteDetail.contentAudio);
        if (!((Activity) getContext()).isFinishing()) {
            runOnUiThread2(() -> showPlayTime(duration));
        }
    }

    /**
     * Also stores the total in playPosition, which the idle label shows until playback reports a
     * position.
     */
    private void showPlayTime(int duration) {
        playPosition = duration;
        String s = String.format("（预计播放%s）", formatDuration(duration));
        binding.voiceDuration.setText(s);
    }

    /**
     * Input is milliseconds. For example, 3,725,000 gives 1 h, 2 min, 5 s, shown as "1时2分5秒";
     * 95,000 has no hours and gives "1分35秒".
     */
    public final String formatDuration(int duration) {
        int ss = (duration / 1000) % 60;
        int mm = (duration / (1000 * 60)) % 60;
        int hh = (duration / (1000 * 60 * 60)) % 60;

        String text;
        if (hh > 0) {
            text = String.format("%s时%s分%s秒", hh, mm, ss);
        } else {
            text = String.format("%s分%s秒", mm, ss);
        }
        return text;
    }

    /**
     * Assumes the view's context is an Activity.
     */
    public final void runOnUiThread2(Runnable action) {
        ((Activity) getContext()).runOnUiThread(action);
    }

    /**
     * A null controller means no player exists. The listener is bound only when the controller is
     * playing this note's Info, so another note's playback never drives this view's button.
     */
    private void onReciterReady(NoteReciterFloat.PlaybackController controller) {
        if (controller == null) {
            return;
        }
        NoteReciterFloat.Info info = buildReciterInfo(noteDetail);
        if (!info.equals(controller.getInfo())) {
            return;
        }
        NoteReciterFloat.bindListener((AppCompatActivity) getContext(), controller, reciterListener);
    }

    /**
     * Identifies playback by audio URL, note id and title; the title falls back to the summary
     * when empty, and onReciterReady relies on Info.equals over these values.
     */
    public final NoteReciterFloat.Info buildReciterInfo(NoteDetailInfo noteDetailInfo) {
        String title = noteDetailInfo.noteTitle;
        if (TextUtils.isEmpty(title)) {
            title = noteDetailInfo.noteSummary;
        }
        return new NoteReciterFloat.Info(noteDetailInfo.contentAudio, noteDetailInfo.id, title);
    }

    /**
     * 开始收听音频笔记
     */
    public void startListening() {
        // The floating player needs overlay permission; without it, the dialog's confirm button
        // requests the permission and then calls this method again.
        if (!NoteReciterFloat.canDrawOverlay(getContext())) {
            new AlertDialog.Builder(getContext())
                    .setMessage("请在应用设置中开启悬浮权限才可以播放，是否前往开启权限？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", this::openFloatSettings)
                    .create().show();
        } else {
            // Shows the floating player, then binds the listener and starts playback once the
            // controller is available.
            final NoteReciterFloat.Info info = buildReciterInfo(noteDetail);
            NoteReciterFloat.show(getContext(), info);
            NoteReciterFloat.withController(getContext(), controller -> attachReciter(info, controller));
        }
    }

    /**
     * A null controller leaves playback unstarted.
     */
    private void attachReciter(NoteReciterFloat.Info info, NoteReciterFloat.PlaybackController controller) {
        if (controller != null) {
            NoteReciterFloat.bindListener((AppCompatActivity) getContext(), controller, reciterListener);
            controller.play(info);
        }
    }

    /**
     * The dialog and which arguments are unused; startListening is passed as the callback after
     * the permission request.
     */
    private void openFloatSettings(DialogInterface dialog, int which) {
        NoteReciterFloat.requestOverlayPermission((AppCompatActivity) getContext(),
                this::startListening);
    }

    /**
     * Sends the like for the note id; the loading view is dismissed on both outcomes. On failure
     * the server message is toasted; on success the liked style is applied, the count rises by one
     * and is shown as a plain number, mySatisfied becomes "1", and the listener is removed so a
     * later setData keeps the liked state.
     */
    public void likeNote(final String noteId) {
        /// 点赞
        final LoadingView loadingView = new LoadingView((Activity) getContext());
        loadingView.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("noteid", noteId);
        ApiClient.getInstance().getRequest(params, "/api/v2/note/satisfy", new RequestCallback<Object>(getContext()) {
            @Override
            public void onFailure(int subRetcode, int subRetcode2, String returnMsg, String thirdReturnMsg) {
                super.onFailure(subRetcode, subRetcode2, returnMsg, thirdReturnMsg);
                loadingView.dismiss();
                ToastUtil.showToast((Activity) NoteContentView.this.getContext(), returnMsg);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                loadingView.dismiss();
                ToastUtil.showToast((Activity) NoteContentView.this.getContext(), NoteContentView.this.getContext().getString(R.string.good_at_success));

                binding.likeIcon.setImageResource(R.mipmap.note_like_icon2);
                binding.likeNum.setTextColor(Color.parseColor("#FC0002"));
                binding.likeBtn.setBackgroundResource(R.drawable.note_like_btn_bg);
                noteDetail.satisfiedNums++;
                noteDetail.mySatisfied = "1";
                binding.likeNum.setText(String.valueOf(noteDetail.satisfiedNums));
                binding.likeBtn.setOnClickListener(null);
            }
        });
    }
}
