/*
 * Hosts the activity area screen and acts as the view for ActiveCenterPresenter, which loads data
 * through ActiveCenterSource. onCreate binds the layout, wires the view and the presenter into the
 * binding, sets the title and starts the first load. The presenter then drives the loading dialog
 * through showDialog and dismissDialog.
 */
package com.briterel.dkwg.ui.activity.setting.activityarea;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import base.common.app.databinding.ActiveCenterBinding;
import base.common.app.ui.presenter.setting.activityarea.ActiveCenterPresenter;
import base.common.app.ui.presenter.setting.activityarea.ActiveCenterView;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.activity.BaseActivity;

public class ActiveCenterActivity extends BaseActivity implements ActiveCenterView {
    private static final String TITLE_KEY = "title";
    /**
     * Binding for the activity area layout; it exposes this view and the presenter to the layout.
     */
    private ActiveCenterBinding binding;
    private ActiveCenterPresenter presenter;
    /**
     * Replaced by a new instance on every showDialog call.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.act_active_center_layout);
        ActiveCenterSource dataSource = new ActiveCenterSource(this);
        // The presenter receives both this view and the data source, so all loading goes through
        // it.
        presenter = new ActiveCenterPresenter(this, dataSource);

        binding.setView(this);
        binding.setPresenter(presenter);

        initTopBar();
        request();
    }

    private void initTopBar() {
        Intent intent = getIntent();
        // The title comes from the launching Intent, with a fixed default when the extra is
        // absent.
        String title = intent.getStringExtra(TITLE_KEY);
        if (title == null) {
            title = "活动专区";
        }
        initTopBarForLeft(title);
    }

    @Override
    public void showDialog() {
        // The dialog is placed inside binding.content and gets this activity as its second
        // argument.
        loadingDialog = new LoadingDialog(this, binding.content, this);
        loadingDialog.setMessage("正在加载中...");
    }

    @Override
    public void dismissDialog(boolean success) {
        // Skipped if showDialog has not run yet.
        if (loadingDialog != null) {
            if (success) {
                loadingDialog.dismiss();
            } else {
                // On failure the dialog stays open with a retry prompt instead of closing.
                loadingDialog.setTitle("加载失败，点击重新加载");
            }
        }
    }

    @ActionKey
    public void request() {
        presenter.load();
    }
}
