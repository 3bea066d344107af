/*
 * Image view that shows one of three flag icons for a user's numeric status and collapses for any
 * other value.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.rendatro.qcy.R;

public class UserFlagsView extends AppCompatImageView {
    public UserFlagsView(@NonNull Context context) {
        super(context);
    }

    public UserFlagsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserFlagsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The numbers do not follow the icon names: 1 shows icon2, 2 shows icon0 and 3 shows icon1.
     * Any other value, such as 0, sets GONE, so the view takes no layout space.
     */
    public void setFlags(int status){
        if (status == 1){
            setImageResource(R.mipmap.user_flags_icon2);
            setVisibility(VISIBLE);
        }else if (status == 2){
            setImageResource(R.mipmap.user_flags_icon0);
            setVisibility(VISIBLE);
        }else if (status == 3){
            setImageResource(R.mipmap.user_flags_icon1);
            setVisibility(VISIBLE);
        }else{
            setVisibility(GONE);
        }
    }
}
