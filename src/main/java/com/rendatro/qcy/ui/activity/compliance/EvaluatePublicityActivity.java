/*
 * Shows the publicity layout as a window docked to the bottom of the screen, which its close
 * button finishes.
 */
package com.rendatro.qcy.ui.activity.compliance;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.ActivityEvaluatePublicityBinding;

public class EvaluatePublicityActivity extends AppCompatActivity implements View.OnClickListener {
    public ActivityEvaluatePublicityBinding binding;

    @Override
    public void onClick(View v) {
        if (v == this.binding.close) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityEvaluatePublicityBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // Full width, wrap content, shown at the bottom of the screen
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        // The activity itself is the click listener, and onClick acts only on the close view.
        this.binding.close.setOnClickListener(this);
    }
}
