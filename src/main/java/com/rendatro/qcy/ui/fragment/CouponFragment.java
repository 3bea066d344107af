/*
 * Lists the user's coupons for one status tab (unused, used or expired, taken from the type
 * argument), fetched page by page from /api/v2/userGoods/list.do. onViewCreated sets up the list
 * and the use-button handler, then loads page 1. Load-more increments pageNo before calling
 * loadCoupons, and a failed request steps pageNo back. On the unused tab the use button routes to
 * a screen chosen from the coupon's goodsType and consumeType. checkInfoThen runs a caller's
 * action only after the server accepts the user's profile; otherwise it shows a prompt that can
 * lead to the profile or evaluation screens.
 */
package com.rendatro.qcy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Coupon;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.qcy.ui.activity.AllBigCastActivity;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.compliance.EvaluateRequestActivity;
import com.rendatro.qcy.ui.activity.compliance.LoggingInfoActivity;
import com.rendatro.qcy.ui.activity.course.CourseSeriesActivity;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.activity.question.QuestionAckActivity;
import com.rendatro.qcy.ui.adapter.CouponListAdapter;
import com.rendatro.qcy.ui.fragment.home.HomeFragment;
import com.rendatro.qcy.ui.widget.ConfirmDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.ToastUtil;
import com.briterel.router.Router;

import app.binding.FragmentCouponBinding;

import app.divider.HorizontalDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.rendatro.qcy.ui.widget.ActionKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券-列表
 */
public class CouponFragment extends ViewBindingFragment<FragmentCouponBinding> {

    public static final String ARG_TYPE = "type";
    public static final int STATUS_UNUSED = 1;
    public static final int STATUS_USED = 2;
    public static final int STATUS_EXPIRED = 3;
    public static final int PAGE_SIZE = 20;
    /**
     * Read from ARG_TYPE; getInt yields 0 when the key is missing, which matches none of the
     * status constants.
     */
    public int couponType;
    public CouponListAdapter adapter;
    /**
     * Page to request next; loadNextPage raises it before the request and onFailure lowers it
     * again.
     */
    public int pageNo = 1;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the fragment was created without arguments.
        couponType = requireArguments().getInt(ARG_TYPE);

        // A transparent 10dp divider only adds space between the coupon cards.
        getBinding().recyclerView.addItemDecoration(new HorizontalDivider.Builder(requireContext())
                .setDividerSize(R.dimen.dp_10)
                .setColorRes(R.color.transparent)
                .build());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().recyclerView.setAdapter(adapter = new CouponListAdapter(requireContext(), couponType));

        adapter.setOnLoadMoreListener(this::loadNextPage);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks from any view in the row other than the use button are ignored.
                if (view.getId() != R.id.use_btn) {
                    return;
                }

                //使用
                if (getCouponType(CouponFragment.this) == 1) {
                    // The callback's adapter parameter shadows the field, so the fragment's
                    // adapter is read through the static accessor.
                    Coupon item = getAdapter(CouponFragment.this).getData().get(position);

                    String url = null;
                    // The target depends on the pair of goodsType and consumeType. For example,
                    // goodsType 4 with consumeType 7 opens CourseSeriesActivity for
                    // consumeContentid, while goodsType 4 with consumeType 2 or 3 opens
                    // UserDetailsActivity for consumeBignameid. buildUrls returns an array and
                    // only its first entry is used.
                    if (item.goodsType == 3 && item.consumeType == 1) {
                        url = Router.getInstance().buildUrls(HomeFragment.class, null)[0];

                    } else if (item.goodsType == 4 && item.consumeType == 1) {
                        //图文
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", item.consumeContentid);
                        url = Router.getInstance().buildUrls(NoteDetailsActivity.class, params)[0];

                    } else if (item.goodsType == 3 && item.consumeType == 2) {
                        //互动问答
                        url = Router.getInstance().buildUrls(QuestionAckActivity.class, null)[0];

                    } else if (item.goodsType == 4 && item.consumeType == 2) {
                        //跳转大咖详情
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", item.consumeBignameid);
                        url = Router.getInstance().buildUrls(UserDetailsActivity.class, params)[0];

                    } else if (item.goodsType == 3 && item.consumeType == 3) {
                        url = Router.getInstance().buildUrls(AllBigCastActivity.class, null)[0];
                    } else if (item.goodsType == 4 && item.consumeType == 3) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", item.consumeBignameid);
                        url = Router.getInstance().buildUrls(UserDetailsActivity.class, params)[0];

                    } else if (item.goodsType == 4 && item.consumeType == 5) {
                        //线上课-直播
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", item.consumeContentid);
                        url = Router.getInstance().buildUrls(LiveProxyActivity.class, params)[0];

                    } else if (item.goodsType == 4 && item.consumeType == 7) {
                        //线上课-录播
                        Map<String, Object> params = new HashMap<>();
                        params.put("id", item.consumeContentid);
                        url = Router.getInstance().buildUrls(CourseSeriesActivity.class, params)[0];
                    }

                    Router.getInstance().navigateByPath(getActivity(), url);
                }
            }
        });
        loadCoupons();
    }

    private void loadNextPage() {
        // Incremented before the request so loadCoupons sends the next page number; a failure
        // undoes this.
        pageNo++;
        loadCoupons();
    }

    /**
     * 验证用户信息是否完美
     */
    public final void checkInfoThen(Runnable runnable) {
        // Unlike the list's loading view, this one is built without a container view, and its
        // message is left blank.
        LoadingView loading = new LoadingView(requireActivity());
        loading.setMessage("");

        ApiClient.getInstance().getRequest(null, "/api/bvc/checkInfo.do", new RequestCallback<Object>(this) {
            @Override
            public void onFailure(int code, int status, String message, String body) {
                super.onFailure(code, status, message, body);
                loading.dismiss();

                // Each known status code shows a dialog with the server message: 101301 continues
                // to LoggingInfoActivity, 101302 continues to EvaluateRequestActivity, and 101303
                // only closes. Any other failure shows a short toast. The runnable runs in none of
                // these cases.
                if (status == 101301) {
                    new ConfirmDialog.Builder(getActivity())
                            .setShowTitle(false)
                            .setPositiveButton(getString(R.string.sure), (dialog, which) -> {
                                dialog.dismiss();
                                startLoggingInfo();
                            })
                            .setMessage(message).create().show();
                } else if (status == 101302) {
                    new ConfirmDialog.Builder(getActivity())
                            .setShowTitle(false)
                            .setPositiveButton(getString(R.string.sure), (dialog, which) -> {
                                dialog.dismiss();
                                startEvaluateRequest();
                            })
                            .setMessage(message).create().show();
                } else if (status == 101303) {
                    new ConfirmDialog.Builder(getActivity())
                            .setShowTitle(false)
                            .setPositiveButton(getString(R.string.sure), (dialog, which) -> dialog.dismiss())
                            .setMessage(message).create().show();
                } else {
                    ToastUtil.showShortToast(getActivity(), message);
                }
            }

            private void startEvaluateRequest() {
                startActivity(new Intent(getContext(), EvaluateRequestActivity.class));
            }

            private void startLoggingInfo() {
                startActivity(new Intent(getContext(),
                        LoggingInfoActivity.class));
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                loading.dismiss();
                // The caller's action runs only after the check has passed and the loading view is
                // gone.
                runnable.run();
            }
        });
    }

    @ActionKey
    public final void loadCoupons() {
        Map<String, Object> params = new HashMap<>();
        // Each known tab sends its own value as status; any other couponType sends no status
        // filter.
        if (couponType == STATUS_UNUSED) {
            params.put("status", STATUS_UNUSED);
        } else if (couponType == STATUS_USED) {
            params.put("status", STATUS_USED);
        } else if (couponType == STATUS_EXPIRED) {
            params.put("status", STATUS_EXPIRED);
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", PAGE_SIZE);

        LoadingView loading = null;
        // The blocking loading view appears only while the list is empty, which is the first load;
        // later pages use the adapter's footer. finalLoading copies it because the anonymous
        // callback can only capture an effectively final local.
        if (adapter.getData().size() == 0) {
            loading = new LoadingView(requireActivity(), (ViewGroup) requireView(), this);
            loading.setMessage(getString(R.string.loading));
        }
        LoadingView finalLoading = loading;
        ApiClient.getInstance().getRequest(params, "/api/v2/userGoods/list.do", new RequestCallback<List<Coupon>>(this) {
            @Override
            public void onSuccess(List<Coupon> data) {
                super.onSuccess(data);
                if (finalLoading != null) {
                    finalLoading.dismiss();
                }
                // Page 1 drops the old rows before appending, so a reload does not duplicate
                // coupons.
                if (getPageNo(CouponFragment.this) == 1) {
                    getAdapter(CouponFragment.this).getData().clear();
                }
                getAdapter(CouponFragment.this).addData(data);
                // A full page means more may follow: with PAGE_SIZE 20, a reply of 20 rows keeps
                // load-more on, while 12 rows end it.
                if (data.size() >= PAGE_SIZE) {
                    getAdapter(CouponFragment.this).loadMoreComplete();
                } else {
                    getAdapter(CouponFragment.this).loadMoreEnd();
                }

                // Chooses between the list and the empty placeholder from the total row count
                // after merging.
                if (getAdapter(CouponFragment.this).getData().size() == 0) {
                    getBinding().recyclerView.setVisibility(View.GONE);
                    getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);
                } else {
                    getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
                    getBinding().recyclerView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, int status, String message, String body) {
                super.onFailure(code, status, message, body);
                // Rolls back the increment from loadNextPage without going below 1. A failed page
                // 3 leaves pageNo at 2, so the next load-more retries page 3; a failed page 1
                // stays at 1.
                setPageNo(CouponFragment.this, Math.max(getPageNo(CouponFragment.this) - 1, 1));
                // When a loading view exists (empty list) the error is shown inside it; otherwise
                // the error is toasted and the footer switches to its retry state.
                if (finalLoading != null) {
                    finalLoading.setTitle(message);
                } else {
                    ToastUtil.showShortToast(requireActivity(), message);
                    getAdapter(CouponFragment.this).loadMoreFail();
                }
            }
        });
    }

    /**
     * These static accessors are how the anonymous listener and callbacks above read and change
     * the fragment's fields.
     */
    public static int getCouponType(CouponFragment couponFragment) {
        return couponFragment.couponType;
    }

    public static CouponListAdapter getAdapter(CouponFragment couponFragment) {
        return couponFragment.adapter;
    }

    public static int getPageNo(CouponFragment couponFragment) {
        return couponFragment.pageNo;
    }

    /**
     * Returns the value just stored.
     */
    public static int setPageNo(CouponFragment couponFragment, int pageNo) {
        couponFragment.pageNo = pageNo;
        return pageNo;
    }
}
