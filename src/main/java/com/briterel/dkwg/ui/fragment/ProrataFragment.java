/*
 * Shows one product's page: a banner, a product header and a list of operation records fetched
 * from "/api/product/list.do", all inside a pull-to-refresh list whose header and footer views
 * hold the content. initViews wires the views once after creation. onUserVisible and
 * pull-to-refresh both call loadProrata, whose success callback stores the response in the prorata
 * field and rebuilds the header through refreshViews. onClick reads the same prorata field, plus
 * contact values saved in PrefsHelper, to open details, the banner route, a chat link or the
 * dialer.
 */
package com.briterel.dkwg.ui.fragment;

import com.rendatro.qcy.ui.fragment.BaseFragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import com.briterel.dkwg.ui.adapter.ProrataAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.PrefsHelper;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.ToastUtil;
import app.image.ImageLoader;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.Prorata;
import com.rendatro.qcy.http.RequestCallback;
import com.briterel.dkwg.ui.activity.ProrataDetailsActivity;
import com.rendatro.qcy.ui.activity.StockProxyActivity;
import com.rendatro.qcy.ui.widget.expandabletextview.ExpandableTextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * The fragment is its own refresh listener and click listener, and onClick tells click sources
 * apart by comparing the clicked view with the stored view fields.
 */
public class ProrataFragment extends BaseFragment implements
        PullToRefreshBase.OnRefreshListener<ListView>,
        View.OnClickListener {

    private LinearLayout productItemLayout;
    private View emptyLayout;
    private View productLayout;
    private ImageView productIcon;
    private TextView productTitle;
    private TextView productSubtitle;
    private TextView productDescription;
    private View lookMoreView;
    private View servicesTelView;
    private View servicesQqView;
    private PullToRefreshListView pullRefreshList;
    private ListView listView;
    private ImageView bannerImage;
    private ViewGroup contentLayout;

    /**
     * Built from the fragment context in initViews and reused to inflate the header, the footer
     * and every record row.
     */
    private LayoutInflater layoutInflater;

    /**
     * Holds the last successful response. It is null until the first load succeeds and is replaced
     * whole on each later success. refreshViews and onClick read it.
     */
    private Prorata prorata;
    /**
     * Formats record prices to exactly two decimals with HALF_UP, so 3.456 becomes "3.46" and 7
     * becomes "7.00". It is created in initViews, so refreshViews relies on that having run.
     */
    private DecimalFormat priceFormat;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_prorata, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
    }

    @Override
    public void onRefresh(PullToRefreshBase pullToRefreshBase) {
        // A pull refresh reloads without the loading dialog, so a failure is reported by a toast
        // instead.
        loadProrata(false);
    }

    /**
     * With showDialog, a LoadingDialog is shown over contentLayout. Without it, errors go to a
     * toast. Both callbacks pass 500L to onRefreshComplete, so the pull spinner is ended whichever
     * way the request finishes.
     */
    private void loadProrata(boolean showDialog) {
        final LoadingDialog dialog = showDialog ? new LoadingDialog( getActivity(), contentLayout, this ) : null;
        if ( dialog != null ) {
            dialog.setMessage(getString(R.string.loading));
        }

        // No parameters are sent, and the callback is typed to Prorata so the response arrives
        // already parsed. The fragment itself is handed to the callback's constructor.
        ApiClient.getInstance().getRequest(null, "/api/product/list.do", new RequestCallback<Prorata>(this) {
            @Override
            public void onFailure(int what, int code, String message, String data) {
                super.onFailure(what, code, message, data);
                if ( dialog != null ) {
                    // The dialog is not dismissed on failure here; the error message is shown as
                    // its title instead.
                    dialog.setTitle(message);
                } else {
                    ToastUtil.showShortToast(ProrataFragment.this.getActivity(), message);
                }

                pullRefreshList.onRefreshComplete( 500L );
            }

            @Override
            public void onSuccess(Prorata entity) {
                super.onSuccess(entity);
                pullRefreshList.onRefreshComplete( 500L );
                // The response is stored before refreshViews runs, because refreshViews reads only
                // this field.
                prorata = entity;

                if ( dialog != null ) {
                    dialog.dismiss();
                }

                refreshViews();
            }
        });
    }

    /**
     * Can run after every successful load: productItemLayout is cleared before rows are added
     * again, so repeated loads do not stack duplicate rows. It returns early while nothing has
     * been loaded.
     */
    private void refreshViews() {
        if ( prorata == null ) {
            return;
        }

        // The banner click listener is attached only when a banner exists and is removed
        // otherwise. As a result, onClick's banner branch only fires after a response that carried
        // a banner.
        if ( prorata.banner != null ) {
            ImageLoader.loadUrlWithPlaceholder(getActivity(), prorata.banner.image, bannerImage, R.drawable.def_place_holder);
            bannerImage.setOnClickListener(this);
        } else {
            bannerImage.setOnClickListener( null );
        }

        ImageLoader.loadUrlWithPlaceholder(getActivity(), prorata.icon, productIcon, R.drawable.home_big);
        productTitle.setText(prorata.name);

        if (TextUtils.isEmpty(prorata.tag)) {
            productSubtitle.setVisibility(View.GONE);
        } else {
            productSubtitle.setText(prorata.tag);
            productSubtitle.setVisibility(View.VISIBLE);
        }

        productDescription.setText(prorata.description);

        // A missing or empty records list shows emptyLayout and hides productLayout. Any rows from
        // an earlier response stay in productItemLayout but are hidden.
        if (prorata.records == null || prorata.records.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            productLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            productLayout.setVisibility(View.VISIBLE);

            productItemLayout.removeAllViews();

            for (int index = 0; index < prorata.records.size(); index++) {
                final Prorata.Record record = prorata.records.get(index);

                // Type 0 is a note row with an expandable log and a time. Types 1 to 4 are trade
                // rows. Any other type is inflated and then skipped by the continue before being
                // added.
                if ( record.operationType == 0 ) {
                    View view = layoutInflater.inflate(R.layout.include_prorata_operational_advice,
                            null);

                    TextView time = view.findViewById(R.id.time);

                    ExpandableTextView content = view.findViewById(R.id.epTextView);
                    // A null log leaves the expandable view's content as the layout defines it.
                    if ( record.operationLog != null ) {
                        content.setContent( record.operationLog );
                    }
                    time.setText(DateFormatUtil.format(record.operationTime, "yyyy/MM/dd HH:mm"));

                    productItemLayout.addView(view);
                } else {
                    View view = layoutInflater.inflate(R.layout.item_prorata, null);

                    LinearLayout titleLayout = view.findViewById(R.id.ll_title);
                    TextView state = view.findViewById(R.id.state);
                    TextView name = view.findViewById(R.id.name);
                    TextView code = view.findViewById(R.id.code);
                    TextView time = view.findViewById(R.id.time);
                    TextView price = view.findViewById(R.id.price);
                    TextView option = view.findViewById(R.id.option);
                    TextView count = view.findViewById(R.id.count);

                    // Types 1 and 2 share the #eb3530 badge colour and the same option label, and
                    // differ only in the badge character. Types 3 and 4 share an option label and
                    // differ in both badge character and colour.
                    if (record.operationType == 1) {
                        state.setText("建");
                        state.setBackgroundColor(Color.parseColor("#eb3530"));
                        option.setText("买入");
                    } else if (record.operationType == 2) {
                        state.setText("买");
                        state.setBackgroundColor(Color.parseColor("#eb3530"));
                        option.setText("买入");
                    } else if (record.operationType == 3) {
                        state.setText("卖");
                        state.setBackgroundColor(Color.parseColor("#b79448"));
                        option.setText("卖出");
                    } else if (record.operationType == 4) {
                        state.setText("清");
                        state.setBackgroundColor(Color.parseColor("#999999"));
                        option.setText("卖出");
                    } else {
                        continue;
                    }

                    // The count is inserted into a string resource and parsed as HTML, so any
                    // markup in that resource styles the number.
                    count.setText(Html.fromHtml(getString(R.string.product_option_count, record.operationCount)));
                    price.setText( priceFormat.format(record.operationPrice) );
                    time.setText(DateFormatUtil.format(record.operationTime, "yyyy/MM/dd HH:mm"));
                    code.setText(record.stockCode);
                    name.setText(record.stockName);

                    // Each listener captures its own row's final record, so tapping a title opens
                    // StockProxyActivity for that row's stockCode, with type "0".
                    titleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), StockProxyActivity.class);
                            intent.putExtra("code", record.stockCode);
                            intent.putExtra("type", "0");
                            startActivity(intent);
                        }
                    });

                    productItemLayout.addView(view);
                }
            }
        }
    }

    /**
     * Runs once from onViewCreated and assigns every view field, so refreshViews and onClick
     * assume it has already run.
     */
    private void initViews(View view) {
        layoutInflater = LayoutInflater.from( getContext() );
        contentLayout = (ViewGroup) view.findViewById(R.id.content_layout);
        pullRefreshList = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshList.setOnRefreshListener(this);
        listView = pullRefreshList.getRefreshableView();

        // Header and footer are added as non-selectable views before setAdapter is called; older
        // platform versions require headers to be added before the adapter is set.
        View headerView = layoutInflater.inflate(R.layout.include_prorata_header, null);
        listView.addHeaderView(headerView, null, false);

        View footerView = layoutInflater.inflate(R.layout.include_prorata_footer, null);
        listView.addFooterView(footerView, null, false);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // banner height scales with the screen width
        int width = metrics.widthPixels;
        // The height is set by changing the existing layout params before layout. For example, a
        // screen 1080 px wide gives 1080 * 0.35466668 = 383.04, truncated to 383 px.
        bannerImage = (ImageView) headerView.findViewById(R.id.image);
        bannerImage.getLayoutParams().height = (int) (width * 0.35466668F);

        productIcon = (ImageView) headerView.findViewById(R.id.product_icon);
        productTitle = (TextView) headerView.findViewById(R.id.product_title);
        productSubtitle = (TextView) headerView.findViewById(R.id.product_subtitle);
        productDescription = (TextView) headerView.findViewById(R.id.product_description);
        emptyLayout = headerView.findViewById(R.id.empty_layout);
        productLayout = headerView.findViewById(R.id.product_layout);
        productItemLayout = (LinearLayout) headerView.findViewById(R.id.product_item_layout);

        lookMoreView = headerView.findViewById(R.id.look_more);
        lookMoreView.setOnClickListener( this );

        // The phone number is read once here for the label. The dial handler reads it again from
        // PrefsHelper at click time, so the two can differ if the stored value changes.
        String phoneNumber = PrefsHelper.getContactValue(getActivity(), "phone");
        TextView services_tel = (TextView) footerView.findViewById(R.id.services_tel);
        services_tel.setText(getString(R.string.service_center, phoneNumber));
        servicesTelView = services_tel;
        services_tel.setOnClickListener(this);

        servicesQqView = (View) footerView.findViewById(R.id.services_qq);
        servicesQqView.setOnClickListener(this);

        // The product content lives in the header and footer views; the adapter supplies only the
        // rows between them.
        listView.setAdapter( new ProrataAdapter(getContext()) );

        priceFormat = new DecimalFormat("0.00");
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    public void onClick(View v) {
        // Click sources are matched by identity against the view fields set in initViews.
        if ( v == lookMoreView ) {
            // Opening details needs a loaded response, so before the first successful load this
            // tap does nothing.
            if ( prorata != null ) {
                Intent intent = new Intent( getContext(), ProrataDetailsActivity.class );
                intent.putExtra("icon", prorata.icon);
                startActivity(intent);
            }
        } else if ( v == bannerImage ) {
            Router.getInstance().navigateByPath(getActivity(), prorata.banner.action);
        } else if ( v == servicesQqView ) {
            // startActivity throws when no installed app handles the link, and the catch turns
            // that into a toast.
            try {
                String qq = PrefsHelper.getContactValue(getActivity(), "qq");
                // The stored "qq" contact value is placed into the chat link as its uin parameter.
                String url = String.format("mqqwpa://im/chat?chat_type=wpa&uin=%1$s", qq);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showShortToast(getActivity(), "请安装QQ客户端");
            }
        } else if ( v == servicesTelView ) {
            // Dialing also depends on an app that handles ACTION_DIAL; if none does, the exception
            // is caught and a toast is shown.
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + PrefsHelper.getContactValue(getActivity(), "phone"));
                intent.setData(data);
                startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showShortToast(getActivity(), "无法打开电话程序");
            }
        }
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();

        if ( prorata == null ) {
            loadProrata(true);
        } else if ( prorata.records == null || prorata.records.size() == 0 ) {
            loadProrata(false);
        }
    }
}
