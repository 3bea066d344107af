/*
 * Binds one note's detail header inside a vertical layout: author, follow state, video, reward
 * panel, stock and topic tags, time, summary, disclaimer, like state, a price-and-readers line and
 * attached PDF rows. setData must run before any click or like, because onClick and likeNote read
 * the noteDetail it stores. A like tap checks login and removes the like button's listener.
 * likeNote then calls the server: success marks the note liked and keeps the listener off, and
 * failure puts it back. PDF rows are built during binding when authority is 1, or later when the
 * video view fires its pay listener.
 */
package com.rendatro.qcy.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.binding.ItemNotePdfBinding;
import app.binding.LayoutNoteVideoContentBinding;
import app.image.ImageLoader;
import app.span.TopicSpan;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NoteDetailInfo;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.entity.Topic;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.PDFViewActivity;
import com.rendatro.qcy.ui.activity.TopicDetailActivity;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.activity.vip.VipProductActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.LiveRoom;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockView;
import com.briterel.router.Router;

import session.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoteVideoContentView extends LinearLayout implements View.OnClickListener {
    /**
     * Generated view binding inflated into this layout by initView; every section of the header is
     * reached through it.
     */
    public LayoutNoteVideoContentBinding binding;
    /**
     * Kept so showPdfList and setData can inflate PDF rows after construction.
     */
    public LayoutInflater inflater;
    /**
     * Detail last passed to setData; the click handlers and the like callback read and update it.
     */
    public NoteDetailInfo noteDetail;

    public NoteVideoContentView(Context context) {
        super(context);
        initView();
    }
    public NoteVideoContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NoteVideoContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public NoteVideoContentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * All four constructors call this, so binding and inflater are set before any other method can
     * run.
     */
    public final void initView() {
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(getContext());
        binding = LayoutNoteVideoContentBinding.inflate(inflater, this);
    }

    /**
     * Gives callers the reward panel; setData shows it only when the author's attestationType is
     * 2.
     */
    public NoteRewardView getRewardView() {
        return binding.noteRewardView;
    }

    /**
     * Sends the like for the given note id to /api/v2/note/satisfy with a LoadingView that both
     * callbacks dismiss. The caller has already removed the like button's listener, so this method
     * decides whether it comes back.
     */
    public void likeNote(String noteid){

        // The view's context must be an Activity, as this cast and the toast casts below assume.
        LoadingView loadingView = new LoadingView((Activity) getContext());
        loadingView.setMessage("");

        Map<String, Object> map = new HashMap<>();
        map.put("noteid", noteid);

        ApiClient.getInstance().getRequest(map,"/api/v2/note/satisfy",new RequestCallback<Object>(getContext()) {

            @Override
            public void onFailure(int code, int codeOri, String msg, String cmd) {
                super.onFailure(code, codeOri, msg, cmd);
                loadingView.dismiss();
                // onClick cleared the listener before the request, so restoring it here lets the
                // user retry after a failure.
                binding.likeBtn.setOnClickListener(NoteVideoContentView.this);
                ToastUtil.showToast((Activity) NoteVideoContentView.this.getContext(),msg);
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                loadingView.dismiss();
                ToastUtil.showToast((Activity) NoteVideoContentView.this.getContext(),
                        NoteVideoContentView.this.getContext().getString(R.string.good_at_success));
                // Applies the same liked look as setData's satisfied branch and updates the cached
                // detail, so a later setData with this object stays liked. For example, 4 likes
                // become 5, written as a plain number rather than through formatCompactInt as
                // setData does.
                binding.likeIcon.setImageResource(R.mipmap.note_like_icon2);
                binding.likeNum.setTextColor(Color.parseColor("#FC0002"));
                binding.likeBtn.setBackgroundResource(R.drawable.note_like_btn_bg);

                noteDetail.satisfiedNums++;
                noteDetail.mySatisfied = "1";
                binding.likeNum.setText(String.valueOf(noteDetail.satisfiedNums));
                // The listener stays off so a liked note cannot be liked a second time.
                binding.likeBtn.setOnClickListener(null);

            }
        });

    }

    /**
     * Returns true when the session is logged in; otherwise it opens LoginProxyActivity and
     * returns false, so the caller drops the action and the user has to tap again after logging
     * in.
     */
    public final boolean checkLogin() {
        boolean isLogin = SessionManager.getInstance().isLogin(getContext());
        if(!isLogin){
            Intent intent = new Intent(getContext(), LoginProxyActivity.class);
            getContext().startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Dispatches by view identity. The avatar, name, time and position branches depend on the
     * listeners setData attaches. The like branch depends on setData leaving the listener on for
     * notes not yet liked.
     */
    @Override
    public void onClick(View v) {
        if(v == binding.avatar){
            LiveProxyActivity.go(v.getContext(), noteDetail.bignameDto.userid);
        }else if (v == binding.position || v == binding.followNum || v == binding.name){
            Intent intent = new Intent(getContext(), UserDetailsActivity.class);
            intent.putExtra("id", noteDetail.bignameDto.userid);
            getContext().startActivity(intent);
        }else if(v == binding.likeBtn){
            if(checkLogin()){
                // Removing the listener before the request means a double tap sends only one like;
                // likeNote restores it on failure.
                binding.likeBtn.setOnClickListener(null);
                likeNote(noteDetail.id);
            }
        }else if(v == binding.vipBtn){
            Intent intent = new Intent(getContext(), VipProductActivity.class);
            intent.putExtra("id", noteDetail.id);
            getContext().startActivity(intent);
        }
    }
    /**
     * Stores the note, then binds each section in turn. A noteType of 0 returns right after
     * storing, so the views keep whatever they showed before.
     */
    public void setData(NoteDetailInfo noteDetail) {
        this.noteDetail = noteDetail;
        if (noteDetail.noteType == 0) {
            return;
        }
        ImageLoader.loadUrlWithPlaceholderRes(getContext(), noteDetail.bignameDto.userIco, binding.avatar,
                R.drawable.default_person_avatar);
        binding.avatar.setOnClickListener(this);
        binding.name.setOnClickListener(this);
        binding.followNum.setOnClickListener(this);
        binding.position.setOnClickListener(this);
        binding.userFlags.setFlags(noteDetail.bignameDto.attestationType);
        // Shows the live badge only while LiveRoom reports the author as live.
        if (LiveRoom.getInstance().hasLiving(noteDetail.bignameDto.userid)) {
            binding.avatarLiveStatus.setVisibility(View.VISIBLE);
        } else {
            binding.avatarLiveStatus.setVisibility(View.GONE);
        }
        binding.name.setText(noteDetail.bignameDto.userName);
        binding.position.setVisibility(View.GONE);
        // The follow button is hidden on the user's own notes; otherwise a myNoticed of "1" maps
        // to status 1 and any other value, null included, to 0.
        String localUserId = SessionManager.getInstance().getUserValue(getContext(), "userid");
        if(!TextUtils.equals(noteDetail.bignameDto.userid, localUserId)) {
            binding.follow.setVisibility(View.VISIBLE);
            binding.follow.setStatus(noteDetail.bignameDto.userid, TextUtils.equals("1", noteDetail.myNoticed) ? 1 : 0);
        } else {
            binding.follow.setVisibility(View.GONE);
        }
        ((NoteVideoView)binding.videoView.getVideoView()).setData(noteDetail);
        ((NoteVideoView)binding.videoView.getVideoView()).setOnPayListener(() -> {

            showPdfList(noteDetail);
        });
        binding.liveEnter.setData(noteDetail.liveRoom);
        if (noteDetail.bignameDto.attestationType == 2) {
            binding.noteRewardView.setVisibility(View.VISIBLE);
            binding.noteRewardView.setData(noteDetail);
        } else {
            binding.noteRewardView.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(noteDetail.sign)) {
            binding.label.setVisibility(View.VISIBLE);
            binding.label.setText(noteDetail.sign);
        } else {
            binding.label.setVisibility(View.GONE);
        }
        // stockCode is comma-separated, and each code is converted through SelfStock. Only two
        // StockViews exist, so with three codes the first two are shown and the third is parsed
        // but not displayed; an empty stockCode hides both.
        StockView stockView[] = {binding.stock0, binding.stock1};
        List<Stock> stockList = new ArrayList<>();
        if(!TextUtils.isEmpty(noteDetail.stockCode)) {
            String stockCodeText[] = noteDetail.stockCode.split(",");
            for(String stockCode : stockCodeText) {
                SelfStock selfStock = new SelfStock();
                selfStock.setLocalCode(stockCode);
                stockList.add(selfStock.toStock());
            }
        }
        for(int i = 0; i < stockView.length; i++) {
            if(stockList.size() > i) {
                stockView[i].setVisibility(View.VISIBLE);
                stockView[i].setCode(stockList.get(i));
            } else {
                stockView[i].setVisibility(View.GONE);
            }
        }
        // The whole label row is hidden only when there is neither a sign text nor any stock.
        if(TextUtils.isEmpty(noteDetail.sign) && stockList.size() <= 0) {
            binding.labelLayout.setVisibility(GONE);
        } else {
            binding.labelLayout.setVisibility(VISIBLE);
        }
        // first topic that is not deleted
        Topic topic = null;
        if( noteDetail.topicList != null && noteDetail.topicList.size() > 0){
            for (Topic temp: noteDetail.topicList) {
                if(temp.deleteFlag != -1){
                    topic = temp;
                    break;
                }
            }
        }
        if( topic!=null ){
            binding.topic.setText(topic.topicTitle);
            binding.topic.setVisibility(VISIBLE);
            // The lambda can capture only an effectively final local, and topic is reassigned in
            // the loop, hence this copy.
            Topic finalTopic = topic;
            binding.topic.setOnClickListener(v -> {
                Map<String, Object> map = new HashMap<>();
                map.put("id", finalTopic.id);
                // buildUrls returns an array; only its first entry is navigated to.
                Router.getInstance().navigateByPath(getContext(), Router.getInstance().buildUrls(TopicDetailActivity.class, map)[0]);
            });
        }else {
            binding.topic.setVisibility(GONE);
        }
        try {
            // If formatting noteTime throws NumberFormatException, the current time is shown
            // instead.
            binding.followNum.setText(DateUtils.formatWithDefault(noteDetail.noteTime));
        } catch (NumberFormatException e) {
            binding.followNum.setText(DateUtils.formatWithDefault(System.currentTimeMillis()));
        }
        binding.title.setText(noteDetail.noteTitle);
        if (noteDetail.noteSummary != null) {
            // Topic names from topicList are highlighted inside the summary; a null summary shows
            // empty text.
            binding.info.setText(TopicSpan.highlightTopics(noteDetail.noteSummary, noteDetail.topicList));
        } else {
            binding.info.setText("");
        }

        // Clearing before appending stops a rebind from keeping the previous note's disclaimer.
        binding.disclaimer.setText("");
        if(!TextUtils.isEmpty(noteDetail.declareContent)) {
            binding.disclaimer.append(noteDetail.declareContent);
        }

        // Only the exact string "1" counts as liked; null or any other value shows the normal
        // style and attaches the listener.
        boolean isSatisfied = noteDetail.mySatisfied !=null && noteDetail.mySatisfied.equals("1");
        if (isSatisfied) {
            binding.likeIcon.setImageResource(R.mipmap.note_like_icon2);
            binding.likeNum.setTextColor(Color.parseColor("#FC0002"));
            binding.likeBtn.setBackgroundResource(R.drawable.note_like_btn_bg);
            binding.likeBtn.setOnClickListener(null);
        }else{
            binding.likeIcon.setImageResource(R.mipmap.note_like_normal_icon);
            binding.likeNum.setTextColor(Color.parseColor("#666666"));
            binding.likeBtn.setBackgroundResource(R.drawable.note_like_normal_btn_bg);
            binding.likeBtn.setOnClickListener(this);
        }

        binding.likeNum.setVisibility(VISIBLE);
        // A zero count shows a fixed label instead of "0"; other counts go through
        // formatCompactInt.
        if(noteDetail.satisfiedNums==0){
            binding.likeNum.setText("点赞");
        }else {
            binding.likeNum.setText(NumberFormatUtils.formatCompactInt(noteDetail.satisfiedNums));
        }

        // Builds the views line: a bold tag (the member tag when vipGroup is set, otherwise the
        // price in coins when notePrice is above 0) followed by three spaces. The price is cast to
        // int, so 9.9 shows as 9.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if(!TextUtils.isEmpty(noteDetail.vipGroup)){
            SpannableString spannableString = new SpannableString("投顾会员专享");
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString).append("   ");
        }else if(noteDetail.notePrice>0){
            SpannableString spannableString = new SpannableString(String.format("价值%s金币",(int)noteDetail.notePrice));
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString).append("   ");
        }

        // The red span covers only the tag written so far and is exclusive at both ends, so the
        // count appended below keeps the default color.
        if(spannableStringBuilder.length()>0){
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F64346")), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // A limited note with limitedNum above 0 shows buyNum as a bought count. Otherwise a
        // positive readerNums shows a compact viewed count, and zero readers adds nothing.
        if(noteDetail.limitType==1&&noteDetail.limitedNum>0){
            spannableStringBuilder.append(String.valueOf(noteDetail.buyNum)).append("人已购");
        }else if(noteDetail.readerNums > 0 ){
            spannableStringBuilder.append(NumberFormatUtils.formatCompactInt(noteDetail.readerNums)).append("人看过");
        }

        binding.viewsNum.setText(spannableStringBuilder);

        // Rows are rebuilt from scratch after removeAllViews, so rebinding never duplicates them.
        // Each row is inflated unattached and added by hand.
        if(noteDetail.authority == 1 && noteDetail.pdfList!=null && noteDetail.pdfList.size()>0){
            binding.pdfLayout.setVisibility(VISIBLE);
            binding.pdfLayout.removeAllViews();
            for (int i = 0; i < noteDetail.pdfList.size(); i++) {
                NoteDetailInfo.NotePDF pdf = noteDetail.pdfList.get(i);
                ItemNotePdfBinding pdfItemBinding = ItemNotePdfBinding.inflateAttach(inflater, binding.pdfLayout, false);
                pdfItemBinding.text.setText(pdf.fileName);
                pdfItemBinding.getRoot().setOnClickListener(v -> openPdfFromList(pdf, v));
                // Skipping the first row puts the dp_10 spacing only between rows, not above the
                // list.
                if(i!=0){
                    ((MarginLayoutParams)pdfItemBinding.getRoot().getLayoutParams()).topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_10);
                }
                binding.pdfLayout.addView(pdfItemBinding.getRoot());
            }
        }else {
            binding.pdfLayout.setVisibility(GONE);
        }

    }

    /**
     * Opens the PDF viewer with the file's URL under the "url" extra; used by rows built in
     * setData.
     */
    private void openPdfFromList(NoteDetailInfo.NotePDF pdf, View v) {
        Intent intent = new Intent(getContext(), PDFViewActivity.class);
        intent.putExtra("url", pdf.fileUrl);
        getContext().startActivity(intent);
    }

    /**
     * Same row building as in setData, without the authority check; it runs from the video view's
     * pay listener. An empty or null pdfList hides the container.
     */
    private void showPdfList(NoteDetailInfo detail) {
        if(detail.pdfList!=null&&detail.pdfList.size()>0){
            binding.pdfLayout.setVisibility(VISIBLE);
            binding.pdfLayout.removeAllViews();
            for (int i = 0; i < detail.pdfList.size(); i++) {
                NoteDetailInfo.NotePDF pdf = detail.pdfList.get(i);
                ItemNotePdfBinding pdfItemBinding = ItemNotePdfBinding.inflateAttach(inflater, binding.pdfLayout, false);
                pdfItemBinding.text.setText(pdf.fileName);
                pdfItemBinding.getRoot().setOnClickListener(v -> openPdfFile(pdf, v));
                if(i!=0){
                    ((MarginLayoutParams)pdfItemBinding.getRoot().getLayoutParams()).topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_10);
                }
                binding.pdfLayout.addView(pdfItemBinding.getRoot());
            }
        }else {
            binding.pdfLayout.setVisibility(GONE);
        }
    }


    /**
     * Opens the PDF viewer with the file's URL under the "url" extra; used by rows built in
     * showPdfList.
     */
    private void openPdfFile(NoteDetailInfo.NotePDF pdf, View v) {

        Intent intent = new Intent(getContext(), PDFViewActivity.class);
        intent.putExtra("url", pdf.fileUrl);
        getContext().startActivity(intent);

    }
}
