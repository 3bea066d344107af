/*
 * Shows one stock's shareholder data inside a pull-to-refresh scroll view, with a presenter and a
 * network source wired to each other. newInstance trims the code and stores it in the arguments.
 * onCreateView inflates the outer layout and builds the inner content, making the presenter the
 * source's callback and giving the presenter the source. onActivityCreated then gives the code to
 * the source and starts the first load. The presenter reports back through refreshComplete and
 * showToast.
 */
package com.briterel.dkwg.ui.activity.market.equityshareholders;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.binding.EquityShareholdersBinding;
import app.binding.EquityShareholdersContentBinding;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.fragment.BaseFragment;

public class EquityShareholdersFragment extends BaseFragment implements EquityView {

    private static final String ARG_CODE = "code";

    private EquityShareholdersBinding binding;
    private EquityPresenter presenter;
    private EquityShareholdersSource source;

    public static EquityShareholdersFragment newInstance(String code) {
        EquityShareholdersFragment fragment = new EquityShareholdersFragment();
        Bundle args = new Bundle();
        //去掉第一段小写字母
        args.putString(ARG_CODE, code.replaceFirst("[a-z]+", ""));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EquityShareholdersBinding.inflate(inflater, container, false);

        View rootView = binding.getRoot();

        initContentView();

        return rootView;
    }

    private void initContentView() {
        // The content is inflated without a parent because it is added by hand as the scroll
        // view's child below. This needs the fragment to be attached, since it reads
        // getActivity().
        EquityShareholdersContentBinding  contentBinding = EquityShareholdersContentBinding.inflate(getActivity().getLayoutInflater());
        presenter = new EquityPresenter(this);
        source = new EquityShareholdersSource(getContext());
        source.setCallback(presenter);
        presenter.setSource(source);
        contentBinding.setPresenter(presenter);

        binding.pullRefreshList.setOnRefreshListener(presenter);
        ScrollView v = binding.pullRefreshList.getRefreshableView();
        // A ScrollView holds only one direct child, so any existing children are removed before
        // the content root is added.
        v.removeAllViews();
        v.addView(contentBinding.getRoot());
    }

    @Override
    public void refreshComplete() {
        binding.pullRefreshList.onRefreshComplete();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // This runs after onCreateView, so source and presenter already exist here. Only fragments
        // built through newInstance carry the code argument.
        if (args.containsKey(ARG_CODE)) {
            source.setCode(args.getString(ARG_CODE));
            presenter.loadData();
        } else {
            Toast.makeText(getContext(), "你没有传Code参数", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showToast(String s) {
        final Activity activity = getActivity();
        // The toast is skipped once the fragment is detached or its activity is finishing. Posting
        // to the UI thread lets the presenter call this from any thread.
        if(null != activity && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, s, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
