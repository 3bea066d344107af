/*
 * Shows the VIP communication circle screen. It binds the layout to a CommunicationPresenter built
 * over a VipCommunicationSource, sets a top bar title taken from the intent, and calls the
 * presenter again on each resume.
 */
package com.briterel.dkwg.ui.activity.vip.communication;

import android.os.Bundle;

import app.mvp.BaseView;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.activity.BaseActivity;

@Route(host = "viptalk", scheme = "qcyzt")
public class VipCommunicationCircleActivity extends BaseActivity implements BaseView {

    public final static String TITLE = "title";
    public CommunicationPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VipCommunicationBinding binding = VipCommunicationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        VipCommunicationSource source = new VipCommunicationSource(this);
        presenter = new CommunicationPresenter(this, source);
        presenter.init();
        binding.setPresenter(presenter);
        initTopBar();
    }

    private void initTopBar() {
        String title = getIntent().getStringExtra(TITLE);
        // Falls back to a default title when the launcher passed no title extra.
        if (title == null) {
            title = "交流圈";
        }
        initTopBarForLeft(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter is created in onCreate, which runs before onResume, so it is set by this
        // point.
        presenter.onResume();
    }
}
