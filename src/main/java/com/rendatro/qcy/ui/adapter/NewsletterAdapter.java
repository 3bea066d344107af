/*
 * Binds newsletter items into item_news_letter rows and handles sharing them. convert fills the
 * time, content colour, image strip, stocks, subject labels, and share and comment counts, then
 * wires the share button to shareNewsletter. shareNewsletter adds an extra platform to
 * ShareActivity and launches it through a result launcher registered on the fragment.
 * handleShareResult then opens a note editor or reports the share, and removes that platform
 * again. The newsletter goes out and comes back in the intent under EXTRA_NEWS_DATA, so the result
 * handler needs no adapter state.
 */
package com.rendatro.qcy.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Newsletter;
import com.rendatro.qcy.entity.NoteDraft;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.entity.Share;
import com.rendatro.qcy.http.ServiceLocator;
import com.rendatro.qcy.http.ShareApi;
import com.rendatro.qcy.ui.activity.ShareActivity;
import com.rendatro.qcy.ui.activity.ShowGalleryActivity;
import com.rendatro.qcy.ui.activity.note.WriteNoteActivity;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.chad.library.adapter.base.BaseViewHolder;
import app.image.ImageLoader;

public class NewsletterAdapter extends SafeBindAdapter<Newsletter, BaseViewHolder> {
    public static final String PLATFORM_DJC = "djc";

    public static final String EXTRA_NEWS_DATA = "news_data";

    public NewsletterAdapter(Fragment fragment) {
        super(R.layout.item_news_letter);
        // registerForActivityResult has to run before the fragment is started, so the adapter must
        // be built early in the fragment's life, for example in onCreate or a field initialiser.
        resultLauncher = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> handleShareResult(fragment, result));
    }

    private void openGallery(String[] imgs, int position, View view) {
        Intent intent = new Intent(mContext, ShowGalleryActivity.class);
        // The whole URL list is passed along with the tapped index, so the gallery receives every
        // image plus the start position.
        intent.putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(imgs)));
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }

    public final ActivityResultLauncher<Intent> resultLauncher;

    private void shareNewsletter(Newsletter newItem, View v) {
        // The platform is added statically just before each launch, and handleShareResult removes
        // it whatever the result, which keeps the two calls paired.
        ShareActivity.addSharePlatform(PLATFORM_DJC,
                new ShareActivity.NR(mContext.getString(R.string.app_name), R.mipmap.share_djc_icon));
        Intent intent = new Intent(mContext, ShareActivity.class);
        intent.putExtra("target", new String[] { PLATFORM_DJC, "wx", "pyq"});
        // The title keeps at most the first 50 characters and the description at most 100, so 120
        // characters of content give a 50-character title and a 100-character description.
        String title = newItem.content.length() > 50 ? newItem.content.substring(0, 50) : newItem.content;
        String description = newItem.content.length() > 100 ? newItem.content.substring(0, 100) : newItem.content;
        // 分享链接
        String url = String.format(ShareApi.SHARE_NEWS_URL, newItem.articleId, "0");
        String image = "https://files.example/image/logo/share_logo.png";
        intent.putExtra("share_data", new Share.Webpage(title, description, url, image));
        intent.putExtra(EXTRA_NEWS_DATA, newItem);
        resultLauncher.launch(intent);
    }

    public static void handleShareResult(Fragment fragment, ActivityResult result) {
        // A cancelled or empty result does nothing except remove the platform.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Newsletter newItem = result.getData().getParcelableExtra(EXTRA_NEWS_DATA);
            String shareTarget = result.getData().getStringExtra("target");
            // Choosing the app's own platform opens WriteNoteActivity with a draft that quotes the
            // article id and content; any other target is reported to the share service by article
            // id.
            if (TextUtils.equals(shareTarget, PLATFORM_DJC)) {
                NoteDraft draft = NoteDraft.makeNoteDraftWord(new NoteDraft.QuoteContent(newItem.articleId, newItem.content));
                Intent intent = new Intent(fragment.getContext(), WriteNoteActivity.class);
                intent.putExtra("draft", draft);
                fragment.startActivity(intent);
            } else {
                ServiceLocator.getShareService().shareArticle(newItem.articleId);
            }
        }
        ShareActivity.removePlatform(PLATFORM_DJC);
    }

    @Override
    public void convert(BaseViewHolder helper, Newsletter item) {
        // 设置时间
        String time = DateUtils.formatWithSuffix(item.ctime * 1000L, "HH:mm");
        helper.setText(R.id.time, time);

        // 设置内容
        helper.setText(R.id.content, item.content);
        // The colour is set in both branches, so a recycled row loses the red of an earlier
        // recommended item.
        if(item.recommend == 0){
            helper.setTextColor(R.id.content, Color.parseColor("#333333"));
        }else{
            helper.setTextColor(R.id.content, Color.parseColor("#BE181E"));
        }
        // 设置图片
        if (!TextUtils.isEmpty(item.img)) {
            String[] imgUrls = item.img.split(",");
            ImageView[] imageViews = new ImageView[] { (ImageView) helper.getView(R.id.image20), (ImageView) helper.getView(R.id.image21), (ImageView) helper.getView(R.id.image23) };
            // Empty slots become INVISIBLE rather than GONE, so they still take up their space in
            // the layout.
            for (int i = 0; i < 3; i++) {
                if (imgUrls.length > i) {
                    imageViews[i].setVisibility(View.VISIBLE);
                    ImageLoader.loadUrlDefaultPlaceholder(mContext, imgUrls[i], imageViews[i]);
                    // The loop index is copied because a lambda can only capture effectively final
                    // locals.
                    int finalI = i;
                    imageViews[i].setOnClickListener(v -> {
                        openGallery(imgUrls, finalI, v);
                    });
                } else {
                    imageViews[i].setVisibility(View.INVISIBLE);
                }
            }
            // Images beyond the first three are counted on the badge, so five URLs show "+2".
            int leftCount = imgUrls.length - 3;
            if (leftCount > 0) {
                helper.setText(R.id.image_count, "+" + leftCount);
                helper.getView(R.id.image_count).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.image_count).setVisibility(View.GONE);
            }
            helper.getView(R.id.image_layout).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.image_layout).setVisibility(View.GONE);
        }
        // 设置股票
        StockView[] stocks = new StockView[] { (StockView) helper.getView(R.id.stock0), (StockView) helper.getView(R.id.stock1) };
        List<Stock> stockList = new ArrayList<>();
        if (!TextUtils.isEmpty(item.stocks)) {
            for (String t : item.stocks.split(",")) {
                SelfStock s = new SelfStock();
                s.setLocalCode(t);
                stockList.add(s.toStock());
            }
        }
        for (int i = 0; i < 2; i++) {
            if (stockList.size() > i) {
                stocks[i].setVisibility(View.VISIBLE);
                stocks[i].setCode(stockList.get(i));
            } else {
                stocks[i].setVisibility(View.GONE);
            }
        }
        if (stockList.size() > 0) {
            helper.getView(R.id.stock_layout).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.stock_layout).setVisibility(View.GONE);
        }

        // 设置主题
        TextView[] labels = new TextView[] { (TextView) helper.getView(R.id.label0), (TextView) helper.getView(R.id.label1) };
        // Up to two subject names are shown; a null or empty list hides the whole label row.
        List<Newsletter.Label> subjects = item.subjects;
        if (subjects != null && subjects.size() > 0) {
            for (int i = 0; i < 2; i++) {
                if (item.subjects.size() > i) {
                    labels[i].setVisibility(View.VISIBLE);
                    labels[i].setText(item.subjects.get(i).subjectName);
                } else {
                    labels[i].setVisibility(View.GONE);
                }
            }
            helper.getView(R.id.label_layout).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.label_layout).setVisibility(View.GONE);
        }

        // 设置分享数量
        if (item.shareNum > 0) {
            helper.setText(R.id.share_count, item.shareNum + "");
        } else {
            helper.setText(R.id.share_count, "分享");
        }
        // The listener captures this bind's item, so sharing uses the newsletter now shown.
        helper.getView(R.id.share_layout).setOnClickListener(v -> shareNewsletter(item, v));

        // 设置评论数量
        if (item.commentNum > 0) {
            helper.setText(R.id.comment_count, item.commentNum + "");
        } else {
            helper.setText(R.id.comment_count, "评论");
        }
    }
}
