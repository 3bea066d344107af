/*
 * Sets the top bar title through the base class, then replaces whatever is in the container view
 * with a new UserFragment each time initViews runs.
 */
package com.rendatro.qcy.ui.activity;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.fragment.user.UserFragment;

import app.binding.UserCenterActivityBinding;

public class UserCenterActivity extends ViewBindingActivity<UserCenterActivityBinding> {

    @Override
    public void initViews(){
        super.initViews();
        initTopBarForLeft("个人中心");
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new UserFragment()).commit();
    }

}
