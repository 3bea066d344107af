/*
 * Builds a vertical LinearLayout holding one ToolsBarView that starts as one row of five columns.
 * Every constructor calls initViews, which adds the bar and immediately requests buttons for a
 * fixed position. On success the "buttons" array from the response is read with Gson. The column
 * count is set to the number of buttons, at most five, before the items are passed to the bar.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.rendatro.qcy.entity.ButtonInfo;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.widget.ToolsBarView;
import com.rendatro.qcy.http.GsonHelper;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HqSceneView extends LinearLayout {
    public HqSceneView(Context context) {
        super(context);
        initViews();
    }

    public HqSceneView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HqSceneView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public HqSceneView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public ToolsBarView toolsBarView;

    public final void initViews() {
        this.setOrientation(VERTICAL);
        toolsBarView = new ToolsBarView(getContext());
        toolsBarView.setRowColumnCount(1, 5);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(toolsBarView, lp);
        // The request starts as soon as the view is constructed, so each new instance sends its
        // own request.
        loadButtons();
    }

    public void loadButtons() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("position", "100105");
        ApiClient.getInstance().getRequest(paramsMap, "/api/index/set.do", new RequestCallback<String>(getContext()) {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                try {
                    JSONObject object = new JSONObject(data);
                    // optString returns an empty string when the key is missing instead of
                    // throwing. Any parse failure, or a null list reaching size(), ends in the
                    // catch below and leaves the bar unchanged.
                    String buttonsJson = object.optString("buttons");
                    List<ButtonInfo> buttons = GsonHelper.getGson().fromJson(buttonsJson, new TypeToken<List<ButtonInfo>>() {
                    }.getType());
                    // An empty list still gets one column rather than zero. Otherwise 3 buttons
                    // give a 1×3 bar and 7 buttons give a 1×5 bar.
                    if (buttons.size() == 0) {
                        toolsBarView.setRowColumnCount(1, 1);
                    } else {
                        toolsBarView.setRowColumnCount(1, Math.min(buttons.size(), 5));
                    }
                    toolsBarView.setItems(ButtonInfo.makeToolsItem(buttons), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, int errorCode, String descrip, String ext) {
                super.onFailure(code, errorCode, descrip, ext);
            }
        });
    }
}
