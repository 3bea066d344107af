/*
 * Feeds one list with mixed item classes: getViewType maps each item's runtime class to an integer
 * type, and registerItemProvider pairs each type with a provider that inflates and fills that row.
 * registerItemProvider reads mContext and hideNoteActions, which the constructor assigns before
 * calling finishInitialize. updateNoticedStatus keeps the follow state of one user consistent
 * across every row that shows that user, then refreshes once. The nested providers adjust note and
 * question rows and draw newsletter rows with up to three images, two stocks and two labels.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.entity.HomePinnedTopic;
import com.rendatro.qcy.entity.Newsletter;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.ui.activity.ShowGalleryActivity;
import com.rendatro.qcy.ui.adapter.question.QuestionNormalProvider;
import com.rendatro.qcy.ui.fragment.news.NewsFragment;
import com.rendatro.qcy.ui.view.FollowView;
import com.rendatro.qcy.ui.view.UserFlagsView;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockView;
import com.briterel.router.Router;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.image.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class HomeFeedAdapter extends SafeBaseAdapter<Object, BaseViewHolder> {
    public static final int TYPE_DEFAULT = 0;
    /**
     * These types are non-final statics; each value must stay distinct, because getViewType
     * returns them and registerItemProvider hands the same values to the providers.
     */
    public static int TYPE_NOTE = 1;
    public static int TYPE_NOTE_ARTICLE = 2;
    public static int TYPE_QUESTION = 3;
    public static int TYPE_BIGCAST = 4;
    public static int TYPE_NEWSLETTER = 5;
    public static int TYPE_PINNED_TOPIC = 6;
    /**
     * Both constructors overwrite this before providers are built; the one-argument constructor
     * passes false.
     */
    public boolean hideNoteActions = true;

    public HomeFeedAdapter(Context context, boolean hideNoteActions) {
        // Starts with no data; items arrive later through the base adapter's data methods.
        super(null);
        this.mContext = context;
        this.hideNoteActions = hideNoteActions;
        // Runs after mContext and hideNoteActions are set, so providers built from them see the
        // final values.
        finishInitialize();
    }

    public HomeFeedAdapter(Context context) {
        this(context, false);
    }

    /**
     * TYPE_DEFAULT gets no provider here; getViewType never returns it.
     */
    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new HomeFeedAdapter.HomeNoteProvider(mContext, TYPE_NOTE, hideNoteActions));
        mProviderDelegate.registerProvider(new NoteItemProvider(mContext, TYPE_NOTE_ARTICLE));
        mProviderDelegate.registerProvider(new HomeFeedAdapter.HomeQuestionProvider(mContext, TYPE_QUESTION));
        mProviderDelegate.registerProvider(new BigcastRecommendProvider(mContext, TYPE_BIGCAST));
        mProviderDelegate.registerProvider(new NewsletterProvider(mContext, TYPE_NEWSLETTER));
        mProviderDelegate.registerProvider(new HomeTopicProvider(mContext, TYPE_PINNED_TOPIC));
    }

    @Override
    public int getViewType(Object item) {
        // Checks run from the most specific classes down. Any item that matches none of them must
        // be a NoteListItem, or the cast below throws ClassCastException.
        if (item instanceof Newsletter) {
            return TYPE_NEWSLETTER;
        }
        if (item instanceof NewQuestion) {
            return TYPE_QUESTION;
        }
        if (item instanceof Bigcast) {
            return TYPE_BIGCAST;
        }
        if (item instanceof HomePinnedTopic.TopicBundle) {
            return TYPE_PINNED_TOPIC;
        }
        NoteListItem quoteSrcItem = (NoteListItem) item;
        // noteType 2 selects the article layout; any other value, such as 0 or 1, uses the plain
        // note provider.
        return quoteSrcItem.noteType == 2 ? TYPE_NOTE_ARTICLE : TYPE_NOTE;
    }

    /**
     * Matches userId with TextUtils.equals, so two nulls also match. Bigcast keeps the flag as a
     * string, so status 1 is stored as "1". The list is refreshed only if at least one row
     * changed.
     */
    public void updateNoticedStatus(String userId, int status) {
        int count = getData().size();
        boolean needUpdate = false;
        for (int i = 0; i < count; i++) {
            Object item = getData().get(i);
            if (item instanceof NewQuestion) {
                NewQuestion question = (NewQuestion) item;
                if (TextUtils.equals(userId, question.bignameDto.userid)) {
                    question.myNoticed = status;
                    needUpdate = true;
                }
            } else if (item instanceof Bigcast) {
                Bigcast bigcast = (Bigcast) item;
                if (TextUtils.equals(userId, bigcast.userid)) {
                    bigcast.my_noticed = String.valueOf(status);
                    needUpdate = true;
                }
            } else if (item instanceof NoteListItem) {
                NoteListItem noteItem = (NoteListItem) item;
                if (TextUtils.equals(userId, noteItem.bignameDto.userid)) {
                    noteItem.myNoticed = status;
                    needUpdate = true;
                }
            }
        }
        if (needUpdate) {
            notifyDataSetChanged();
        }
    }

    /**
     * Note provider for the home feed that can hide the follow and menu controls.
     */
    public static class HomeNoteProvider extends NoteItemProvider {

        public boolean hideActions;

        public HomeNoteProvider(Context context, int viewType, boolean hideActions) {
            super(context, viewType);
            this.hideActions = hideActions;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item, int position) {
            // The cast assumes getViewType routed only NoteListItem rows to this provider.
            NoteListItem noteItem = ((NoteListItem) item);
            // This is set before super.convert so the base bind reads -1 for home rows. It changes the
            // shared item itself.
            noteItem.notePublishType = -1;
            super.convert(helper, item, position);
            View followLayout = helper.getView(R.id.follow);
            View menuBtn = helper.getView(R.id.menu_icon_btn);
            // Hiding runs after super.convert so it overrides whatever visibility the base bind
            // set. The null checks allow layouts that lack these views.
            if (hideActions) {
                if (followLayout != null) {
                    followLayout.setVisibility(View.GONE);
                }
                if (menuBtn != null) {
                    menuBtn.setVisibility(View.GONE);
                }
            }
            View root_view = helper.itemView;
            int paddingBottom = root_view.getPaddingBottom();
            int paddingLeft = root_view.getPaddingLeft();
            int paddingRight = root_view.getPaddingRight();
        }

    }

    /*
    HomeQuestionProvider
     */
    public static class HomeQuestionProvider extends QuestionNormalProvider {

        /**
         * Question rows use a home-specific layout and a follow button bound to the question's
         * author.
         */
        public HomeQuestionProvider(Context context, int viewType) {
            super(context, viewType);
        }

        @Override
        public int layout() {
            // Overrides the parent layout, so every id this class and the parent look up must
            // exist in item_home_question.
            return R.layout.item_home_question;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item, int position) {
            super.convert(helper, item, position);
            NewQuestion question = ((NewQuestion) item);
            if (helper.getView(R.id.position) != null) {
                helper.getView(R.id.position).setVisibility(View.GONE);
            }
            FollowView followBtn = helper.getView(R.id.follow);
            // myNoticed 1 means followed; any other value is shown as 0.
            followBtn.setStatus(question.bignameDto.userid, question.myNoticed == 1 ? 1 : 0);
            // Writes the new state back into the item, so a later rebind of this recycled row
            // shows the changed state.
            followBtn.setFollowChangedListener(noticed -> setMyNoticed(question, noticed));
        }

        /**
         * Maps the boolean from the follow button onto the 1/0 flag that the item keeps.
         */
        public static void setMyNoticed(NewQuestion question, boolean noticed) {
            if (noticed) {
                question.myNoticed = 1;
            } else {
                question.myNoticed = 0;
            }
        }
    }

    /**
     * Draws newsletter rows: time, text, up to three images, up to two stocks and up to two
     * subject labels.
     */
    public static class NewsletterProvider extends BaseItemProvider<Object, BaseViewHolder> {

        public final int viewType;

        /**
         * mContext is the provider's inherited context field and is used for navigation, image
         * loading and starting the gallery.
         */
        public NewsletterProvider(Context context, int viewType) {
            this.viewType = viewType;
            this.mContext = context;
        }

        @Override
        public int viewType() {
            return viewType;
        }

        @Override
        public int layout() {
            return R.layout.item_home_news_letter;
        }

        @Override
        public void convert(BaseViewHolder helper, Object item, int position) {
            final Newsletter newsletter = ((Newsletter) item);
            UserFlagsView userFlagsView = helper.getView(R.id.user_flags);
            userFlagsView.setFlags(1);
            // ctime is in seconds and is multiplied by 1000L to get milliseconds as a long. For
            // example, 60 becomes 60000.
            helper.setText(R.id.time, DateUtils.formatWithDefault(newsletter.ctime * 1000L));
            helper.setText(R.id.content, newsletter.content);
            // 点击开启快讯
            helper.getView(R.id.avatar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the raw path of the first route registered for NewsFragment, so at
                    // least one route must exist or the index throws.
                    String pageUrl = Router.getInstance().getRoutes(NewsFragment.class, null)[0].getRawPath();
                    Router.getInstance().navigateByPath(mContext, pageUrl, "qcyzt");
                }
            });
            // 图片
            if (!TextUtils.isEmpty(newsletter.img)) {
                // img holds comma-separated URLs. For "a,b", image0 and image1 load and image2
                // becomes INVISIBLE.
                String[] images = newsletter.img.split(",");
                final ImageView[] imageViews = new ImageView[]{helper.getView(R.id.image0), helper.getView(R.id.image1), helper.getView(R.id.image2)};
                for (int i = 0; i < 3; i++) {
                    // Copies i into a final local so each click lambda captures its own index.
                    final int position1 = i;
                    if (images.length > i) {
                        imageViews[i].setVisibility(View.VISIBLE);
                        ImageLoader.loadUrlDefaultPlaceholder(mContext, images[i], imageViews[i]);
                        imageViews[i].setOnClickListener(view -> openGallery(images, position1, view));
                    } else {
                        // INVISIBLE rather than GONE keeps the empty slot's space, so the shown
                        // images keep their positions.
                        imageViews[i].setVisibility(View.INVISIBLE);
                    }
                }
                helper.getView(R.id.image_layout).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.image_layout).setVisibility(View.GONE);
            }
            // 股票层
            StockView[] stockViews = new StockView[]{helper.getView(R.id.stock0), helper.getView(R.id.stock1)};
            // stocks holds comma-separated codes, each turned into a Stock through SelfStock. Only
            // the first two are displayed, so with three codes the third is dropped.
            List<Stock> stockList = new ArrayList<>();
            if (!TextUtils.isEmpty(newsletter.stocks)) {
                String[] stocksArray = newsletter.stocks.split(",");
                for (String code : stocksArray) {
                    SelfStock stock = new SelfStock();
                    stock.setLocalCode(code);
                    stockList.add(stock.toStock());
                }
            }
            for (int i = 0; i < 2; i++) {
                if (stockList.size() > i) {
                    stockViews[i].setVisibility(View.VISIBLE);
                    stockViews[i].setCode(stockList.get(i));
                } else {
                    stockViews[i].setVisibility(View.GONE);
                }
            }
            // The whole stock layer collapses when no codes were given.
            if (stockList.size() > 0) {
                helper.getView(R.id.stock_layout).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.stock_layout).setVisibility(View.GONE);
            }

            // 标签层
            TextView[] labelViews = new TextView[]{helper.getView(R.id.label0), helper.getView(R.id.label1)};
            List<Newsletter.Label> labelList = newsletter.subjects;
            // Shows up to two subject names; the label layer is hidden when the list is null or
            // empty.
            if (labelList != null && labelList.size() > 0) {
                for (int i = 0; i < 2; i++) {
                    if (newsletter.subjects.size() > i) {
                        labelViews[i].setVisibility(View.VISIBLE);
                        labelViews[i].setText(newsletter.subjects.get(i).subjectName);
                    } else {
                        labelViews[i].setVisibility(View.GONE);
                    }
                }
                helper.getView(R.id.label_layout).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.label_layout).setVisibility(View.GONE);
            }
        }

        /**
         * Passes every image of the row plus the tapped index, so the gallery opens at that image.
         */
        private void openGallery(String[] images, int position, View view) {
            Intent intent = new Intent(mContext, ShowGalleryActivity.class);
            intent.putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(images)));
            intent.putExtra("position", position);
            mContext.startActivity(intent);
        }

    }
}
