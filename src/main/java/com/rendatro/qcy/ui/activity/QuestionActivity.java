/*
 * Hosts a single QuestionFragment in R.id.container for the questionStock route.
 */
package com.rendatro.qcy.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.fragment.QuestionFragment;
import com.briterel.router.Route;

@Route(host = "questionStock", scheme = "detail2list")
public class QuestionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Looking up the tag first avoids adding a second fragment when the activity is recreated
        // with its fragments restored. The commit runs at once, even after the state is saved.
        QuestionFragment fragment = (QuestionFragment) manager.findFragmentByTag("question");
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.container, new QuestionFragment(), "question");
        }
        transaction.commitNowAllowingStateLoss();
    }
}
