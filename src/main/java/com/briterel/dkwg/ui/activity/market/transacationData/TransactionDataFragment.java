/*
 * Shows transaction data for one stock code inside a pull-to-refresh scroll view. newInstance
 * strips the first run of lowercase letters from the code and stores the rest in the arguments.
 * onCreateView inflates the layout and creates the presenter and data source, which are wired to
 * call each other. onActivityCreated then passes the code to the data source and starts the first
 * load. Because onActivityCreated uses objects built in onCreateView, it depends on the fragment
 * lifecycle running onCreateView first; the presenter reports back through finishRefresh,
 * showToast and openDragonStock.
 */
package com.briterel.dkwg.ui.activity.market.transacationData;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.briterel.dkwg.R;
import app.binding.TransactionDataBinding;
import app.binding.TransactionDataListBinding;
import com.briterel.dkwg.ui.activity.market.dragonList.DragonStockActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;

public class TransactionDataFragment extends BaseFragment implements TransactionDataView {
    /**
     * Bundle key under which newInstance stores the code and onActivityCreated reads it.
     */
    private static final String codeKey = "code";

    private TransactionDataBinding binding;

    private TransactionDataPresenter presenter;

    /**
     * 参数中传入的股票代码
     */
    private String rawCode;

    /**
     * 查询用的股票代码
     */
    private String stockCode;

    private TransactionDataSource dataSource;

    public static TransactionDataFragment newInstance(String code) {
        TransactionDataFragment fragment = new TransactionDataFragment();
        Bundle bundle = new Bundle();
        // Only the first run of lowercase letters is removed, so "ab12" becomes "12" and "12ab"
        // becomes "12", while uppercase letters stay; a null code throws here.
        bundle.putString(TransactionDataFragment.codeKey, code.replaceFirst("[a-z]+", ""));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the list content and links the pieces: the data source reports results to the
     * presenter, the presenter requests through the data source, and the presenter also handles
     * pull-to-refresh.
     */
    private void initRefreshView() {
        TransactionDataListBinding listBinding = TransactionDataListBinding.inflate(getActivity().getLayoutInflater());
        presenter = new TransactionDataPresenter(getContext(), this);
        dataSource = new TransactionDataSource(getContext());
        dataSource.setCallback(presenter);
        presenter.setDataSource(dataSource);
        this.binding.scrollView.setOnRefreshListener(presenter);
        listBinding.setPresenter(presenter);

        ScrollView contentView = binding.scrollView.getRefreshableView();
        // A ScrollView accepts only one direct child, so the existing content is removed before
        // the list root is added.
        contentView.removeAllViews();
        contentView.addView(listBinding.getRoot());
    }

    @Override
    public void finishRefresh() {
        // Ends the pull-to-refresh indicator once the presenter has finished a load.
        this.binding.scrollView.onRefreshComplete();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without the key nothing is requested; only a toast is shown.
        if (bundle.containsKey(TransactionDataFragment.codeKey)) {
            rawCode = bundle.getString(TransactionDataFragment.codeKey);
            // rawCode keeps the argument exactly as stored, and stockCode strips lowercase letters
            // once more. The two differ only when the stored value still contains lowercase
            // letters, e.g. "12cd" keeps "12cd" as rawCode and gives "12" as stockCode.
            stockCode = rawCode.replaceFirst("[a-z]+", "");
            dataSource.setCode(stockCode);
            presenter.loadData();
        } else {
            Toast.makeText(getContext(), "你没有传Code参数", Toast.LENGTH_LONG).show();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TransactionDataBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        this.initRefreshView();
        return root;
    }

    @Override
    public void showToast(String msg) {
        // Skips the toast when the fragment is detached or the activity is closing. Posting
        // through runOnUiThread lets the presenter call this from any thread, and the application
        // context keeps the toast from holding the activity.
        final Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void openDragonStock() {
        // getActivity is null once the fragment is detached. The intent carries the unmodified
        // rawCode and the presenter's current date.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), DragonStockActivity.class);
            intent.putExtra("code", this.rawCode);
            intent.putExtra("date", presenter.date);
            startActivity(intent);
        }
    }
}
