/*
 * Opens the collection screen by placing a NoteContentFragment, built with arguments 7, 0 and 2,
 * in the container and setting the top bar title.
 */
package com.briterel.dkwg.ui.activity.note;

import android.os.Bundle;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.fragment.NoteContentFragment;

/**
 * 我的收藏
 */
public class MyNoteCollectionActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.note_collection);
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores it and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, NoteContentFragment.newInstance(7, 0, 2))
                    .commit();
        }
        initTopBarForLeft("我的收藏");
    }
}
