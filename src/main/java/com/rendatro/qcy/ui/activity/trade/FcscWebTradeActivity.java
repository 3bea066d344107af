/*
 * Hosts a TradeWebFragment in a container built in code and gives it the launching intent's
 * extras, which carry the trade URL under URL. On recreation it reuses the fragment restored by
 * the fragment manager instead of adding a second one. Back is offered to the fragment first.
 */
package com.rendatro.qcy.ui.activity.trade;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.rendatro.qcy.R.id;
import com.rendatro.qcy.ui.fragment.TradeWebFragment;

public class FcscWebTradeActivity extends AppCompatActivity {
    public static final String URL = "url";
    public TradeWebFragment webFragment;
    @Override
    public void onBackPressed(){
        if(webFragment!=null){
            // A false return means the fragment did not handle Back, so the activity's default
            // handling runs.
            if(!webFragment.onBackPressed()){
                super.onBackPressed();
            }
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // A fixed id lets the restored fragment be found in the container again after recreation.
        content.setId(id.content);
        setContentView(content);
        if (savedInstanceState != null) {
            webFragment = (TradeWebFragment) getSupportFragmentManager().findFragmentById(content.getId());
            if (webFragment != null) {
                return;
            }
        }
        webFragment = new TradeWebFragment();
        webFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(content.getId(),webFragment).commitAllowingStateLoss();
    }
}
