/*
 * Shows private-letter chat messages. getViewType splits each message by whether the current user
 * sent it and by content type into four row kinds, each drawn by a text or image provider with its
 * own layout. Time headers are decided when data is added: prependMessage and markShowTimeAndApply
 * set isShowTime so a timestamp appears only where messages are more than five minutes apart.
 * declareText is a one-slot array shared with the received-text provider, so setDeclareText
 * changes what later binds show without rebuilding providers. Image rows read a URL and size from
 * JSON content and size the view by aspect ratio.
 */
package com.rendatro.qcy.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.PrivateLetterMessage;
import com.rendatro.qcy.ui.activity.ShowGalleryActivity;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.image.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class PrivateLetterAdapter extends SafeBaseAdapter<PrivateLetterMessage, BaseViewHolder> {

    public static int TYPE_SEND_TEXT = 1;// 我发送的文本
    public static int TYPE_SEND_IMG = 2;// 我发送的图片

    public static int TYPE_REC_TEXT = 3;// 我接收的文本
    public static int TYPE_REC_IMG = 4;// 我接收的图片

    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    public final long TIME_GAP_MS = 5 * 60 * 1000;
    /**
     * A one-element array used as a mutable holder; the provider keeps the same array reference
     * and reads slot 0 at bind time.
     */
    public final String[] declareText = new String[1];

    public final String currentUserId;

    public PrivateLetterAdapter(String currentUserId) {
        super(null);
        finishInitialize();
        this.currentUserId = currentUserId;
    }

    @Override
    public void registerItemProvider() {
        // Only the received-text provider gets the declare holder; sent text passes null, so its
        // declare view is hidden.
        mProviderDelegate.registerProvider(new PrivateLetterAdapter.TextItemProvider(R.layout.item_big_cast_letter_send_text, TYPE_SEND_TEXT, null));
        mProviderDelegate.registerProvider(new PrivateLetterAdapter.TextItemProvider(R.layout.item_big_cast_letter_rec_text, TYPE_REC_TEXT, declareText));
        mProviderDelegate.registerProvider(new PrivateLetterAdapter.ImageItemProvider(R.layout.item_big_cast_letter_send_img, TYPE_SEND_IMG, null));
        mProviderDelegate.registerProvider(new PrivateLetterAdapter.ImageItemProvider(R.layout.item_big_cast_letter_rec_img, TYPE_REC_IMG, null));
    }

    /*
     * 在列表头部添加消息
     * 与上一条消息间隔超过5分钟则显示时间，否则不显示
     */
    public void prependMessage(PrivateLetterMessage message) {
        // Compares with the item now at index 0, the newest end of the list. If the top is at 0 ms
        // and the new message is at 300001 ms, the gap exceeds 300000 and the time is shown.
        if (getData().size() > 0) {
            long previousTime = getData().get(0).createTime;
            long currentTime = message.createTime;
            if ((currentTime - previousTime) > 5 * 60 * 1000) {
                message.isShowTime = true;
            }
        } else {
            // The first message in an empty list shows its time.
            message.isShowTime = true;
        }
        addData(0, message);
    }

    /**
     * Expects list ordered newest first, with createTime descending. Index 0 shows its time. A
     * middle item shows only if it is more than 5 minutes older than the last shown item and more
     * than 5 minutes newer than the next one. The last item needs only the first condition. For
     * minutes 30, 28, 20, 10, 9, times show at 30, 20 and 9.
     */
    public void markShowTimeAndApply(List<PrivateLetterMessage> list, boolean addedToTop) {
        if (list == null) {
            return;
        }
        int rawItemCount = list.size();// 原始数据的个数
        int lastShowTimePos = 0;// 标记列表最后一个时间的item位置
        for (int i = 0; i < list.size(); i++) {
            PrivateLetterMessage item = list.get(i);
            long currentTimeStamp = list.get(i).createTime;
            if (i == lastShowTimePos) {
                item.isShowTime = true;
            } else {
                long lastTimeStamp = list.get(lastShowTimePos).createTime;
                if (i != rawItemCount - 1) {// 处理中间的数据
                    long nextTimeStamp = list.get(i + 1).createTime;
                    if ((lastTimeStamp - currentTimeStamp) > TIME_GAP_MS// 上一个的时间与当前时间的差距>预订值
                            && (currentTimeStamp - nextTimeStamp) > TIME_GAP_MS// 当前的时间与下一个时间的差距>预订值，显示当前的时间
                    ) {
                        item.isShowTime = true;
                        lastShowTimePos = i;
                    }
                } else {// 处理列表最后一个item
                    if ((lastTimeStamp - currentTimeStamp) > TIME_GAP_MS) {
                        item.isShowTime = true;
                        lastShowTimePos = i;
                    }
                }
            }
        }

        // true replaces all data with list; false appends list after the existing rows.
        if (addedToTop) {
            setNewData(list);
        } else {
            addData(list);
        }
    }

    /**
     * Sent messages map only contentType 1 to text, and received ones only 2 to image. So
     * contentType 3 is an image row when sent but a text row when received.
     */
    @Override
    public int getViewType(PrivateLetterMessage item) {
        // 获得消息类型
        // 消息内容类型：1：文本；2：图片
        int messageType = item.contentType;
        if (TextUtils.equals(item.speekerId, currentUserId)) {
            return messageType == 1 ? TYPE_SEND_TEXT : TYPE_SEND_IMG;
        } else {
            return messageType == 2 ? TYPE_REC_IMG : TYPE_REC_TEXT;
        }
    }

    /**
     * Takes effect on the next bind; this method does not refresh rows that are already shown.
     */
    public void setDeclareText(String declare) {
        this.declareText[0] = declare;
    }

    /**
     * Replaces the whole data set, because it passes addedToTop = true; a null list is ignored.
     */
    public void addMessages(@Nullable List<PrivateLetterMessage> list) {
        markShowTimeAndApply(list, true);
    }

    // 文本类型
    public static class TextItemProvider extends BaseItemProvider<PrivateLetterMessage, BaseViewHolder> {

        @LayoutRes
        public int layoutRes;
        public int viewType;
        public final String[] declareArr;

        public TextItemProvider(@LayoutRes int layoutResId, int viewType, String[] declareArr) {
            this.layoutRes = layoutResId;
            this.viewType = viewType;
            this.declareArr = declareArr;
        }

        @Override
        public int layout() {
            return layoutRes;
        }

        @Override
        public int viewType() {
            return viewType;
        }

        /**
         * Binds content text, avatar, the optional time header and the declare line.
         */
        @Override
        public void convert(BaseViewHolder helper, PrivateLetterMessage data, int position) {
            helper.setText(R.id.content, data.content);
            ImageView avatarView = (ImageView) helper.getView(R.id.avatar);
            ImageLoader.loadUrlWithPlaceholderRes(avatarView.getContext(), data.speekerIco, avatarView, R.drawable.default_person_avatar);

            TextView timeTV = (TextView) helper.getView(R.id.time);
            // The time view is optional in the layout, so a null result is skipped.
            if (timeTV != null) {
                if (data.isShowTime) {
                    timeTV.setText(DateUtils.formatWith(data.createTime, DateUtils.dateFormatter7));
                    timeTV.setVisibility(View.VISIBLE);
                } else {
                    timeTV.setVisibility(View.GONE);
                }
            }
            // The declare line is shown only when a holder was supplied and its slot holds
            // non-empty text.
            if (declareArr != null && !TextUtils.isEmpty(this.declareArr[0])) {
                helper.setText(R.id.declare, this.declareArr[0]);
                helper.getView(R.id.declare).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.declare).setVisibility(View.GONE);
            }
        }
    }

    // 图片类型
    public static class ImageItemProvider extends BaseItemProvider<PrivateLetterMessage, BaseViewHolder> {

        @LayoutRes
        public int layoutRes;
        public int viewType;
        public final String[] declareArr;

        public ImageItemProvider(@LayoutRes int layoutResId, int viewType, String[] declareArr) {
            this.layoutRes = layoutResId;
            this.viewType = viewType;
            this.declareArr = declareArr;
        }

        @Override
        public int layout() {
            return layoutRes;
        }

        @Override
        public int viewType() {
            return viewType;
        }

        /**
         * Binds the avatar and time like text rows, then loads the image from JSON content and
         * sizes the view from its aspect ratio.
         */
        @Override
        public void convert(BaseViewHolder helper, PrivateLetterMessage data, int position) {
            ImageView avatarView = (ImageView) helper.getView(R.id.avatar);
            ImageLoader.loadUrlWithPlaceholderRes(avatarView.getContext(), data.speekerIco, avatarView, R.drawable.default_person_avatar);
            TextView timeTV = (TextView) helper.getView(R.id.time);
            if (timeTV != null) {
                if (data.isShowTime) {
                    timeTV.setText(DateUtils.formatWith(data.createTime, DateUtils.dateFormatter7));
                    timeTV.setVisibility(View.VISIBLE);
                } else {
                    timeTV.setVisibility(View.GONE);
                }
            }
            final ImageView contentV = (ImageView) helper.getView(R.id.content);
            // Caps width at screen width minus 120dp; the cast requires the row's context to be an
            // Activity.
            contentV.setMaxWidth(DensityUtil.getScreenWidth((Activity) contentV.getContext()) - DensityUtil.dp2px(120.0F));

            // Defaults to a 660×360 box when the JSON lacks a usable size or fails to parse.
            int width = 660;
            int height = 360;
            int originWidth = 0;
            int originHeight = 0;
            try {
                // Content is JSON with url, width and height; optInt returns 0 for a missing key.
                JSONObject jsonObject = new JSONObject(data.content);
                String imgPath = jsonObject.optString("url");
                originWidth = jsonObject.optInt("width");
                originHeight = jsonObject.optInt("height");
                // The image is loaded and made clickable only when both sizes are non-zero.
                // Otherwise the placeholder is set and the listener cleared, so a recycled row
                // does not keep an old click target.
                if (originWidth != 0 && originHeight != 0) {
                    ImageLoader.loadUrlWithPlaceholder(contentV.getContext(), imgPath, contentV, R.drawable.def_place_holder);
                    contentV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(contentV.getContext(), ShowGalleryActivity.class);

                            ArrayList<String> lists = new ArrayList<>();
                            lists.add(imgPath);
                            intent.putStringArrayListExtra("images", lists);
                            contentV.getContext().startActivity(intent);
                        }
                    });
                    width = originWidth;
                    height = originHeight;
                } else {
                    contentV.setImageResource(R.drawable.def_place_holder);
                    contentV.setOnClickListener(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                contentV.setImageResource(R.drawable.def_place_holder);
                contentV.setOnClickListener(null);
            }
            float vh, vw;

            double aspectRatio = 0.0;
            if (width != 0 && height != 0) {
                vw = width;
                vh = height;
                aspectRatio = vw / vh;
            } else {
                vw = 0;
                vh = 0;
            }

            float perferedWidthDP = vw;
            float perferedHeightDP = vh;

            float sidelength = 204; // 长图的短边长度

            // Ratio = width/height. Below 0.4 the box is 204×510. Up to 0.5 the width is 204 and
            // the height is 204/ratio, so 0.5 gives 408. Below 1 the height is 405. Below 2 the
            // width is 405. Below 2.5 the height is 204 and the width is 204×ratio. From 2.5 up
            // the box is 510×204.
            if (aspectRatio < 0.4) {// 1:3
                perferedWidthDP = sidelength;
                perferedHeightDP = sidelength * 2.5f;
            } else if (aspectRatio >= 0.4 && aspectRatio <= 0.5) { // 1:2
                perferedWidthDP = sidelength;
                perferedHeightDP = sidelength / (float) aspectRatio;
            } else if (aspectRatio > 0.5 && aspectRatio < 1) { // 3:4
                perferedWidthDP = (float) aspectRatio * 405;
                perferedHeightDP = 405;
            } else if (aspectRatio >= 1 && aspectRatio < 2) { // 4:3
                perferedHeightDP = 1 / (float) aspectRatio * 405;
                perferedWidthDP = 405;
            } else if (aspectRatio >= 2 && aspectRatio < 2.5) { // 2:1
                perferedWidthDP = sidelength / (1 / (float) aspectRatio);
                perferedHeightDP = sidelength;
            } else if (aspectRatio >= 2.5) {
                perferedWidthDP = sidelength * 2.5f;
                perferedHeightDP = sidelength;
            }

            // Preferred sizes are divided by 2.5 to get dp, then multiplied by density to get
            // pixels. With the 660×360 default: 405×220.9, then 162×88.4 dp, and at density 3 that
            // is 486×265 px.
            float adaptFactor = 2.5f;
            float hDP = perferedHeightDP / adaptFactor;
            float wDP = perferedWidthDP / adaptFactor;
            // Uses the system display metrics rather than those of the view's context.
            float density = Resources.getSystem().getDisplayMetrics().density;
            ViewGroup.LayoutParams lp = contentV.getLayoutParams();
            lp.height = (int) (hDP * density);
            lp.width = (int) (wDP * density);

            // Reassigning the params makes the new size take effect on the view.
            contentV.setLayoutParams(lp);
        }
    }
	
}
