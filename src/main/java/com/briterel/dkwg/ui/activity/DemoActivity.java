/*
 * Demo screen that shows one LabelTextView with a text and a label. It can also build a title bar
 * whose right side holds text or image buttons made from WebMenu entries. A tap on one of those
 * buttons opens that entry's action through Router.
 */
package com.briterel.dkwg.ui.activity;

import com.rendatro.qcy.ui.activity.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterel.router.Router;
import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.WebMenu;
import com.rendatro.qcy.ui.fragment.market.WebFragment;
import com.rendatro.qcy.ui.widget.LabelTextView;

public class DemoActivity extends BaseActivity{


    private WebFragment webFragment;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        LabelTextView contentV = (LabelTextView)findViewById(R.id.textView);

        contentV.setText("正");
        contentV.addLabel(R.drawable.text_label_bg0, "这两者的含义相同");
    }


    /**
     * Opens the clicked menu's action through Router.
     */
    private void onMenuItemClick(WebMenu[] menus, View view, int position){

        // position indexes menus directly because initTopBar fills rightMenuViews in the same
        // order as menus.
        WebMenu menu = menus[position];

        Router.getInstance().navigateByPath(this, menu.getAction());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public synchronized void initTopBar(String title, WebMenu... menus){

        // A null or empty menu list gives a title bar with only the left part.
        if(menus == null || menus.length == 0){
            initTopBarForLeft(title);
            return;
        }

        // A menu whose type is neither TEXT nor IMAGE leaves its slot null, which keeps the
        // remaining slots aligned with the menus array.
        View[] rightMenuViews = new View[menus.length];
        // The same margin is applied as right padding to every button.
        int space = getResources().getDimensionPixelOffset(R.dimen.base_action_btn_margin);

        for (int i = 0; i < menus.length; ++i){
            WebMenu menu = menus[i];
            if(menu.getType() == WebMenu.TYPE.TEXT){
                View menuView =getLayoutInflater().inflate(R.layout.web_title_textbutton, null);
                rightMenuViews[i] = menuView;

                TextView textButton = (TextView) menuView.findViewById(R.id.button);
                menuView.setPadding(0, 0, space, 0);
                textButton.setText(menu.getContent());

            } else if(menu.getType() == WebMenu.TYPE.IMAGE){
                View menuView =getLayoutInflater().inflate(R.layout.web_title_imagebutton, null);
                rightMenuViews[i] = menuView;

                ImageView imageButton = (ImageView) menuView.findViewById(R.id.button);
                menuView.setPadding(0, 0, space, 0);

                // The image button shows a transparent placeholder while the content url loads.
                ImageLoader.loadUrlWithPlaceholder(this, menu.getContent(), imageButton, R.color.transparent);
            }
        }

        // The lambda captures menus, so the click handler reads the same array that built the
        // views.
        initTopBarForBoth(title, rightMenuViews,
                (v1, position) -> onMenuItemClick(menus, v1, position));

    }




}
