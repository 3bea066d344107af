/*
 * Binds the layout_write_note_tools layout, a LinearLayout root, to nine typed child views.
 * inflate builds the tree and passes the root to bind. bind looks each child up in a fixed order,
 * stopping at the first one absent and throwing with its resource name. When all nine are present
 * it builds the binding; the final fields are fixed from then on.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.noober.background.view.BLTextView;

public final class WriteNoteToolsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton addImgBtn;

  /**
   * Both of these fields use BLTextView rather than a plain TextView, so the layout must declare
   * that class under these ids.
   */
  @NonNull
  public final BLTextView addStockBtn;

  @NonNull
  public final BLTextView addTopicBtn;

  /**
   * check_box is bound as a LinearLayout, with check_icon as a separate ImageView. The binding
   * itself holds no checked state.
   */
  @NonNull
  public final LinearLayout checkBox;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final LinearLayout vipGroup;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final LinearLayout vipOptLayout;

  @NonNull
  public final TextView wordCount;

  public WriteNoteToolsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addImgBtn,
      @NonNull BLTextView addStockBtn, @NonNull BLTextView addTopicBtn,
      @NonNull LinearLayout checkBox, @NonNull ImageView checkIcon,
      @NonNull LinearLayout vipGroup, @NonNull LinearLayout vipLayout,
      @NonNull LinearLayout vipOptLayout, @NonNull TextView wordCount) {
    this.rootView = rootView;
    this.addImgBtn = addImgBtn;
    this.addStockBtn = addStockBtn;
    this.addTopicBtn = addTopicBtn;
    this.checkBox = checkBox;
    this.checkIcon = checkIcon;
    this.vipGroup = vipGroup;
    this.vipLayout = vipLayout;
    this.vipOptLayout = vipOptLayout;
    this.wordCount = wordCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteNoteToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteNoteToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.layout_write_note_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteNoteToolsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be named.
    int id;
    missingId: {
      // The order here decides which id is reported when several are missing. For example, a tree
      // lacking add_img_btn and word_count reports only add_img_btn.
      id = R.id.add_img_btn;
      ImageButton addImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (addImgBtn == null) {
        break missingId;
      }

      id = R.id.add_stock_btn;
      // The generic result is cast at this assignment, so a view of another class under
      // add_stock_btn throws ClassCastException, not the NullPointerException below.
      BLTextView addStockBtn = ViewBindings.findChildViewById(rootView, id);
      if (addStockBtn == null) {
        break missingId;
      }

      id = R.id.add_topic_btn;
      BLTextView addTopicBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTopicBtn == null) {
        break missingId;
      }

      id = R.id.check_box;
      LinearLayout checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // Each of the three vip layouts is required. The bind fails if any one is absent, even when
      // the other two are present.
      id = R.id.vip_group;
      LinearLayout vipGroup = ViewBindings.findChildViewById(rootView, id);
      if (vipGroup == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      id = R.id.vip_opt_layout;
      LinearLayout vipOptLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipOptLayout == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all nine children exist.
      id = R.id.word_count;
      TextView wordCount = ViewBindings.findChildViewById(rootView, id);
      if (wordCount == null) {
        break missingId;
      }

      // The root cast comes after every lookup. A root that is not a LinearLayout throws
      // ClassCastException even with all children present.
      return new WriteNoteToolsBinding((LinearLayout) rootView, addImgBtn, addStockBtn,
          addTopicBtn, checkBox, checkIcon, vipGroup, vipLayout, vipOptLayout, wordCount);
    }
    // The saved int id is turned back into its resource name, so the message names the failed
    // view, such as one ending in vip_opt_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
