/*
 * Single-method callback that receives the View that was clicked.
 */
package app.html;

import android.view.View;

public interface ViewClickListener {
    void onClick(View widget);
}
