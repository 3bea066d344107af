/*
 * Lets the user pick one of three reminder-frequency options and hands the choice back to the
 * screen that opened it. The starting choice arrives as an int extra under INDEX (default 1), and
 * onCreate shows the matching check mark. Each row click moves the single visible check and
 * updates selectedIndex, and finish packs selectedIndex into the activity result. The rows and
 * check images are looked up in initViews and must be bound before onCreate's switch touches the
 * check images.
 */
package com.rendatro.qcy.ui.activity.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.activity.BaseActivity;

public class StaringReminderFrequencyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key read by onCreate for the initial choice; the result written in finish uses the
     * lowercase key "index" instead.
     */
    public static final String INDEX = "INDEX";
    public RelativeLayout optionOneLayout;
    public RelativeLayout optionTwoLayout;
    public RelativeLayout optionThreeLayout;
    public ImageView optionOneCheck;
    public ImageView optionTwoCheck;
    public ImageView optionThreeCheck;
    /**
     * Zero-based choice: 0, 1 or 2 for the three rows; 1 is used when no extra is supplied.
     */
    public int selectedIndex = 1;

    @Override
    public void initViews() {
        super.initViews();
        initTopBarForLeft("提醒频率");

        optionOneLayout = (RelativeLayout) findViewById(R.id.rl_1);
        optionTwoLayout = (RelativeLayout) findViewById(R.id.rl_2);
        optionThreeLayout = (RelativeLayout) findViewById(R.id.rl_3);
        optionOneCheck = (ImageView) findViewById(R.id.iv1);
        optionTwoCheck = (ImageView) findViewById(R.id.iv2);
        optionThreeCheck = (ImageView) findViewById(R.id.iv3);

        optionOneLayout.setOnClickListener(this);
        optionTwoLayout.setOnClickListener(this);
        optionThreeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the stored row layouts; each click leaves exactly one check
        // visible, so the three images behave like a radio group.
        if (v == optionOneLayout) {
            optionOneCheck.setVisibility(View.VISIBLE);
            optionTwoCheck.setVisibility(View.GONE);
            optionThreeCheck.setVisibility(View.GONE);
            selectedIndex = 0;
        } else if (v == optionTwoLayout) {
            optionOneCheck.setVisibility(View.GONE);
            optionTwoCheck.setVisibility(View.VISIBLE);
            optionThreeCheck.setVisibility(View.GONE);
            selectedIndex = 1;
        } else if (v == optionThreeLayout) {
            optionOneCheck.setVisibility(View.GONE);
            optionTwoCheck.setVisibility(View.GONE);
            optionThreeCheck.setVisibility(View.VISIBLE);
            selectedIndex = 2;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staring_reminder_frequency);

        // A missing extra yields 1, the middle option. A value outside 0 to 2 matches no case, so
        // no check is shown, yet that value is still returned from finish unless the user taps a
        // row.
        selectedIndex = getIntent().getIntExtra(INDEX, 1);
        // Only turns one check on; the other two keep whatever visibility the layout gives them.
        switch (selectedIndex) {
            case 0:
                optionOneCheck.setVisibility(View.VISIBLE);
                break;
            case 1:
                optionTwoCheck.setVisibility(View.VISIBLE);
                break;
            case 2:
                optionThreeCheck.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void finish() {
        // Every call to finish, however it is triggered, reports RESULT_OK with the current
        // selection, so the caller gets a value even if the user leaves without tapping; for
        // example, an opening INDEX of 2 comes back as index 2.
        Intent intent = new Intent();
        intent.putExtra("index", selectedIndex);
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
