/*
 * Hosts a BigCastFragment inside a FrameLayout built in code and hands it the launch intent's
 * extras as arguments. A fragment restored under the same tag is reused when it has the right
 * type; otherwise it is removed and replaced.
 */
package com.briterel.dkwg.ui.activity;

import com.rendatro.qcy.ui.activity.BaseActivity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.fragment.BigCastFragment;

public class BigCastActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        // A fixed id lets the fragment manager find the container again when it restores the
        // fragment after recreation.
        layout.setId(R.id.container);
        setContentView(layout);
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("bigCast");
        FragmentTransaction transaction = fm.beginTransaction();
        if (!(fragment instanceof BigCastFragment)) {
            if (fragment != null) {
                transaction.remove(fragment);
            }
            fragment = new BigCastFragment();
            Bundle args = getIntent().getExtras();
            fragment.setArguments(args);
        }
        if (!fragment.isAdded()) {
            transaction.add(layout.getId(), fragment, "bigCast");
        }
        transaction.show(fragment);
        // Commits synchronously and tolerates state loss, so the fragment is attached before
        // onCreate returns.
        transaction.commitNowAllowingStateLoss();
    }
}
