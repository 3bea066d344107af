/*
 * Shows the image-based news list: a top bar with its title and a NewsImpFragment placed into the
 * container view when the activity is created.
 */
package com.rendatro.qcy.ui.activity;

import android.os.Bundle;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.fragment.news.NewsImpFragment;
import com.briterel.router.Route;

import app.binding.ActivityNewsImpBinding;

@Route(scheme = "qcyzt", host = "importantnews")
public class NewsImpActivity extends ViewBindingActivity<ActivityNewsImpBinding> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTopBarForLeft("一图看懂");

        // Replace is used rather than add, so the container holds one fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new NewsImpFragment())
                .commit();
    }
}
