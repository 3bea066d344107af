/*
 * An empty-state view with one button whose action depends on intentType. SUBSCRIBE_MY_SUBSCRIBE
 * posts an IntentEvent asking for the hot-topic tab, which SubscriptionActivity handles. MY_INFO
 * passes code 1001 to ActivityUtil.intent. Any other type does nothing. The type comes from the
 * two-argument constructor or from setType.
 */
package com.example.geeklibrary.view.commonView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.example.geeklibrary.R;
import com.example.geeklibrary.events.IntentEvent;
import com.example.geeklibrary.events.enums.IntentType;
import com.example.geeklibrary.utils.ActivityUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 无数据时View
 */
public class NoDataTipView extends LinearLayout{

    private View contentView;
    private Button mSubscribeBtn;
    private IntentType intentType;
    private Context mContext;

    public NoDataTipView(Context context,IntentType intentType) {
        super(context);
        init(context);
        // Assigning the type after init is fine, because the listener reads intentType only when a
        // click happens.
        this.intentType=intentType;
    }

    public NoDataTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public NoDataTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext) {
        this.mContext=mContext;
        contentView = LayoutInflater.from(mContext).inflate(R.layout.no_subscribe_tip_layout, this);
        mSubscribeBtn=contentView.findViewById(R.id.subscribe_btn);
        mSubscribeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A type must be set before the first click, since switching on a null enum throws
                // NullPointerException. The constructors that take attributes leave it null until
                // setType is called.
                switch (intentType){
                    case SUBSCRIBE_MY_SUBSCRIBE:
                        // 跳转到热门主题
                        EventBus.getDefault().post(new IntentEvent(IntentType.SUBSCRIBE_HOT_TOPIC));
                        break;
                    case MY_INFO:
                        ActivityUtil.intent(NoDataTipView.this.mContext,1001);
                        break;
                    default:
                }
            }
        });
    }

    // 设置跳转页面类型
    public void setType(IntentType type) {
        intentType=type;
    }
}
