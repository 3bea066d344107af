/*
 * Shows one of three badge images for type codes 1 to 3 and hides the view with GONE for any other
 * code. A null view is ignored.
 */
package com.rendatro.qcy.util;

import android.view.View;
import android.widget.ImageView;

import com.rendatro.qcy.R;

public class AttestationIconHelper {

    public static void setAttestationIcon(ImageView iconIv, int type) {
        if (iconIv == null) {
            return;
        }
        // -1 marks that no icon applies to the type; code 2 uses a mipmap resource instead of a
        // drawable.
        int iconId = -1;
        if (type == 1) {
            iconId = R.drawable.icon_attestation_type1;
        }else if(type == 2){
            iconId = R.mipmap.user_flags_icon0;
        }else if(type == 3){
            iconId = R.drawable.icon_attestation_type3;
        }
        if (iconId != -1) {
            iconIv.setImageResource(iconId);
            iconIv.setVisibility(View.VISIBLE);
        } else {
            iconIv.setVisibility(View.GONE);
        }
    }

}
