/*
 * Edits a variable-length list of moving-average periods, each shown as a row with a text field
 * and a seek bar fixed to the range 1..200. Rows start in a read-only state: touching a field lets
 * that row take focus, which swaps its seek bar for a delete control, while every other row, and
 * every row when the scroll view grows, is switched back. Adding and deleting rows go through
 * storage: the current values are saved with the change applied and reloadUi rebuilds viewList
 * from IndicatorConfig.loadMaConfig. The reset clears the stored config, and edits are saved again
 * in onDestroy.
 */
package com.briterel.dkwg.ui.fragment.chart;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import stockchart.IndicatorConfig;

import com.briterel.dkwg.R;

import java.util.ArrayList;
import java.util.List;

public class MASettingFragment extends KLineSettingFragment implements View.OnClickListener {

    private LinearLayout linearLayout;
    private View addBtn;
    private TextView rightTextView;
    /**
     * Scroll view height seen at the previous global layout. It starts at 0, so the first layout
     * with a positive height counts as growth and resets every row.
     */
    private int lastHight;
    /**
     * Records the first non-zero height observed and is then kept unchanged.
     */
    private int firstHigh;
    private ScrollView scrollView;
    private View setting_container;

    /**
     * Row views in config order. The delete handler removes a row from this list before save(), so
     * the saved array leaves that row out.
     */
    private final List<View> viewList = new ArrayList<>();

    // Saves the current periods plus a new one with the value 1.
    private void addMa() {
        // Reading the rows first keeps unsaved edits in the other rows; for example, rows 5, 10
        // and 20 are saved as 5, 10, 20, 1. The caller must call reloadUi afterwards for the new
        // row to appear.
        int[] ints = this.list();
        int[] ints2 = new int[ints.length + 1];
        System.arraycopy(ints, 0, ints2, 0, ints.length);
        ints2[ints2.length - 1] = 1;

        IndicatorConfig.saveMaConfig(getContext(), ints2);
    }

    /**
     * Returns every row except exclude to its idle state: the field can no longer take focus by
     * touch, delete is hidden and the seek bar is shown. Passing null resets all rows, since no
     * row equals null.
     */
    private void clear(View exclude) {
        for (View view : viewList) {
            if (view != exclude) {
                EditText editText = view.findViewById(R.id.input);
                View delete = view.findViewById(R.id.delete);
                View seekLayout = view.findViewById(R.id.seekLayout);

                editText.setFocusableInTouchMode(false);
                delete.setVisibility(View.GONE);
                seekLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private int[] list() {
        int[] ints = new int[viewList.size()];
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            EditText editText = view.findViewById(R.id.input);
            String s = editText.getText().toString().trim();
            ints[i] = parseIntOrZero(s);
        }
        return ints;
    }

    private void save() {
        int[] ints = this.list();
        IndicatorConfig.saveMaConfig(getContext(), ints);
    }

    private void reloadUi() {
        linearLayout.removeAllViews();
        viewList.clear();
        int[] maSetting = IndicatorConfig.loadMaConfig(getContext());

        // Five or more periods hide the add button, so the button alone cannot grow the list past
        // five. With no periods, the row container is hidden and only the add button shows.
        if (maSetting.length >= 5) {
            addBtn.setVisibility(View.GONE);
            setting_container.setVisibility(View.VISIBLE);
        } else if (maSetting.length == 0) {
            addBtn.setVisibility(View.VISIBLE);
            setting_container.setVisibility(View.GONE);
        } else {
            addBtn.setVisibility(View.VISIBLE);
            setting_container.setVisibility(View.VISIBLE);
        }

        for (int value : maSetting) {
            View view = View.inflate(getContext(), R.layout.include_kline_setting, null);
            final EditText input = view.findViewById(R.id.input);
            SeekBar seekBar = view.findViewById(R.id.seekBar);
            View delete = view.findViewById(R.id.delete);
            View seekLayout = view.findViewById(R.id.seekLayout);

            TextView startLimit = view.findViewById(R.id.start_limit);
            TextView endLimit = view.findViewById(R.id.end_limit);

            // The field cannot take focus until its touch listener below enables it, which keeps
            // edit mode to one chosen row.
            input.setFocusableInTouchMode(false);

            startLimit.setText(1 + "");
            endLimit.setText(200 + "");

            // Progress 0..199 maps to periods 1..200; for example, progress 49 is written as 50,
            // and a typed 50 sets progress 49.
            seekBar.setMax(200 - 1);

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!fromUser) {
                        return;
                    }
                    String s = progress + 1 + "";
                    input.setText(String.valueOf(s));
                    input.setSelection(s.length());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String s2 = input.getText().toString().trim();
                    int value1;
                    try {
                        value1 = Integer.parseInt(s2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        value1 = 0;
                    }
                    // Empty or non-numeric text parses to 0 and is raised to 1. Values over 200
                    // move the bar to its end but stay in the field as typed, and that is what
                    // list() saves.
                    if (value1 < 1) {
                        value1 = 1;
                    } else if (value1 > 200) {
                        value1 = 200;
                    }
                    seekBar.setProgress(value1 - 1);
                }

            });

            input.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    // Other rows leave edit mode before this one becomes focusable. Returning
                    // false leaves the touch unconsumed, so the field still handles it and can
                    // take focus.
                    MASettingFragment.this.clear(view);
                    input.setFocusableInTouchMode(true);
                    return false;
                }
            });
            input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus swaps the seek bar for the delete control, and losing focus
                    // swaps them back.
                    if (hasFocus) {
                        delete.setVisibility(View.VISIBLE);
                        seekLayout.setVisibility(View.GONE);
                    } else {
                        delete.setVisibility(View.GONE);
                        seekLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // Only the matching entry is removed; the break right after remove also stops
                    // the for-each loop from iterating the modified list.
                    for (View v : viewList) {
                        if (v == view) {
                            viewList.remove(v);
                            break;
                        }
                    }
                    // Saving before the rebuild is required: reloadUi reads from storage, so
                    // without save() the deleted row would reappear.
                    MASettingFragment.this.save();
                    MASettingFragment.this.reloadUi();
                }
            });
            // The watcher is attached first, so this initial value also positions the seek bar.
            input.setText(String.valueOf(value));
            linearLayout.addView(view);
            viewList.add(view);
        }


    }


    private void initViews(View root) {
        // The rows container, setting_container and addBtn must be found before reloadUi, which
        // toggles their visibility.
        View child = View.inflate(getContext(), R.layout.include_ma_setting, null);
        linearLayout = child.findViewById(R.id.setting_layout);
        setting_container = child.findViewById(R.id.setting_container);
        addBtn = child.findViewById(R.id.addBtn);
        addBtn.setOnClickListener(this);

        addSettingView(child);

        // This view comes from the base class's bindSetting, which ran in super.onViewCreated
        // before this method.
        rightTextView = getRightTextView();
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("恢复默认");
        rightTextView.setOnClickListener(this);

        scrollView = root.findViewById(R.id.scrollView);
        // Runs on every layout pass rather than once and is never removed, so it keeps comparing
        // heights for as long as the view exists.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = scrollView.getHeight();
                if(firstHigh == 0){
                    firstHigh = height;
                }

                // The scroll view grew (e.g. the keyboard closed): leave edit mode on every row.
                if (height > lastHight) {
                    clear(null);
                }
                lastHight = height;
            }
        });

        reloadUi();
    }


    @Override
    public void onClick(View view) {
        // Add saves the current rows plus a new period of 1, then rebuilds from storage so the new
        // row shows up.
        if (addBtn == view) {
            addMa();
            reloadUi();
        } else if (view == rightTextView) {
            // Stores null for the MA config and rebuilds from whatever loadMaConfig then returns.
            IndicatorConfig.saveMaConfig(getContext(), null);
            reloadUi();
        }
    }

    @Override
    public void onDestroy() {
        // Saves the fields' current values, including edits made since the last add or delete.
        this.save();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

    }
}
