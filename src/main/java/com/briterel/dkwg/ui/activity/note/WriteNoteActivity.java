/*
 * Hosts three note-writing fragments, one for each StrategyType, in one container, and switches
 * between them by hiding and showing instead of replacing, so each keeps its state. Fragments are
 * found by a tag equal to their type name, so those restored after recreation are reused rather
 * than duplicated. Activity results go only to the current fragment. showPopupMenu maps its menu
 * items to the three fragments.
 */
package com.briterel.dkwg.ui.activity.note;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.activity.BaseActivity;

public class WriteNoteActivity extends BaseActivity implements View.OnClickListener {
    private WriteNoteFragment simpleFragment;
    private WriteNoteFragment complexFragment;
    private WriteNoteFragment messageFragment;

    /**
     * Null until initFragments either finds a visible restored fragment or shows the simple one.
     */
    private WriteNoteFragment currentFragment;

    private void switchFragment(WriteNoteFragment targetFragment) {
        // Switching to the fragment already shown does nothing.
        if (targetFragment != currentFragment) {
            // A fragment is added, with its type name as tag, the first time it is shown. The tag
            // must match the one findOrCreate looks up after recreation.
            if (!targetFragment.isAdded()) {
                if (currentFragment != null)
                    getSupportFragmentManager().beginTransaction().hide(currentFragment).add(R.id.container, targetFragment, tagOf(targetFragment)).commit();
                else
                    getSupportFragmentManager().beginTransaction().add(R.id.container, targetFragment, tagOf(targetFragment)).commit();
            } else {
                if (targetFragment != null)
                    getSupportFragmentManager().beginTransaction().hide(currentFragment).show(targetFragment).commit();
                else
                    getSupportFragmentManager().beginTransaction().show(targetFragment).commit();
            }
            // Recorded after the transaction so later switches know which fragment to hide.
            currentFragment = targetFragment;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the visible fragment receives the result. Hidden ones never see it.
        if (currentFragment != null) currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    private String tagOf(WriteNoteFragment f) {
        // Maps the fragment by identity to its enum name, with MESSAGE for anything that is
        // neither simple nor complex. For example, complexFragment gets the tag "COMPLEX".
        return (f == simpleFragment ? StrategyType.SIMPLE : f == complexFragment ? StrategyType.COMPLEX : StrategyType.MESSAGE).name();
    }

    private WriteNoteFragment findOrCreate(StrategyType type) {
        WriteNoteFragment f = (WriteNoteFragment) getSupportFragmentManager().findFragmentByTag(type.name());
        // Reuses a fragment the manager restored under the type's tag. Otherwise it creates one
        // from the type's label.
        return f != null ? f : WriteNoteFragment.newInstance(type.label);
    }

    private void initFragments() {
        simpleFragment = findOrCreate(StrategyType.SIMPLE);
        complexFragment = findOrCreate(StrategyType.COMPLEX);
        messageFragment = findOrCreate(StrategyType.MESSAGE);
        // After recreation the manager restores every added fragment, hidden ones included, so
        // only a fragment that is not hidden becomes current. If more than one is visible, the
        // last in this array wins.
        for (WriteNoteFragment f : new WriteNoteFragment[]{simpleFragment, complexFragment, messageFragment})
            if (f.isAdded() && !f.isHidden()) currentFragment = f;
        // The simple strategy is shown first unless a restored fragment is visible.
        if (currentFragment == null) switchFragment(simpleFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_write_note);
        Drawable drawable = getResources().getDrawable(R.drawable.arrow_down);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        initFragments();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public enum StrategyType {
        /**
         * Each label is the text handed to WriteNoteFragment.newInstance for that type.
         */
        SIMPLE("简单策略"), COMPLEX("复杂策略"), MESSAGE("资讯");

        StrategyType(String label) {
            this.label = label;
        }

        public String label;
    }


    @Override
    public void onClick(View view) {
    }

    private void showPopupMenu(final Context context, View view) {
        PopupMenu popup = new PopupMenu(context, view);
        popup.getMenuInflater().inflate(R.menu.write_code_popup_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.simple:
                        switchFragment(simpleFragment);
                        break;
                    case R.id.complex:
                        switchFragment(complexFragment);
                        break;
                    case R.id.message:
                        switchFragment(messageFragment);
                        break;
                    default:
                        // Returning false for an unknown item leaves the click unhandled.
                        return false;
                }
                return true;
            }
        });
        popup.show();
    }
}
