/*
 * Holds typed references to the item_home_topic layout: a BLLinearLayout root, a look-more button,
 * six LinearLayout items topicItem0 to topicItem5 and six TextView names topicName0 to topicName5.
 * Both inflate overloads pass the new root to bind. Bind checks all thirteen child ids in a fixed
 * order and returns a binding only when every one resolves. Otherwise it throws, naming the first
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.noober.background.view.BLLinearLayout;

public final class HomeTopicBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final LinearLayout lookMoreBtn;

  @NonNull
  public final LinearLayout topicItem0;

  @NonNull
  public final LinearLayout topicItem1;

  @NonNull
  public final LinearLayout topicItem2;

  @NonNull
  public final LinearLayout topicItem3;

  @NonNull
  public final LinearLayout topicItem4;

  @NonNull
  public final LinearLayout topicItem5;

  @NonNull
  public final TextView topicName0;

  @NonNull
  public final TextView topicName1;

  @NonNull
  public final TextView topicName2;

  @NonNull
  public final TextView topicName3;

  @NonNull
  public final TextView topicName4;

  @NonNull
  public final TextView topicName5;

  /**
   * Stores the given views as they are, with no null checks of its own. Bind is the path that
   * ensures every field is non-null before this is called.
   */
  public HomeTopicBinding(@NonNull BLLinearLayout rootView, @NonNull LinearLayout lookMoreBtn,
      @NonNull LinearLayout topicItem0, @NonNull LinearLayout topicItem1,
      @NonNull LinearLayout topicItem2, @NonNull LinearLayout topicItem3,
      @NonNull LinearLayout topicItem4, @NonNull LinearLayout topicItem5,
      @NonNull TextView topicName0, @NonNull TextView topicName1, @NonNull TextView topicName2,
      @NonNull TextView topicName3, @NonNull TextView topicName4, @NonNull TextView topicName5) {
    this.rootView = rootView;
    this.lookMoreBtn = lookMoreBtn;
    this.topicItem0 = topicItem0;
    this.topicItem1 = topicItem1;
    this.topicItem2 = topicItem2;
    this.topicItem3 = topicItem3;
    this.topicItem4 = topicItem4;
    this.topicItem5 = topicItem5;
    this.topicName0 = topicName0;
    this.topicName1 = topicName1;
    this.topicName2 = topicName2;
    this.topicName3 = topicName3;
    this.topicName4 = topicName4;
    this.topicName5 = topicName5;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it only when
    // attachToParent is true, and then a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_home_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeTopicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: look_more_btn, then topic_item0 to topic_item5, then
    // topic_name0 to topic_name5. The first null ends the search. For example, if topic_item3 and
    // topic_name1 are both absent, the break happens at topic_item3 and the exception names only
    // that id, because items are checked before names. Reordering these steps changes which id
    // gets reported.
    missingId: {
      id = R.id.look_more_btn;
      LinearLayout lookMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (lookMoreBtn == null) {
        break missingId;
      }

      id = R.id.topic_item0;
      LinearLayout topicItem0 = ViewBindings.findChildViewById(rootView, id);
      if (topicItem0 == null) {
        break missingId;
      }

      id = R.id.topic_item1;
      LinearLayout topicItem1 = ViewBindings.findChildViewById(rootView, id);
      if (topicItem1 == null) {
        break missingId;
      }

      id = R.id.topic_item2;
      LinearLayout topicItem2 = ViewBindings.findChildViewById(rootView, id);
      if (topicItem2 == null) {
        break missingId;
      }

      id = R.id.topic_item3;
      LinearLayout topicItem3 = ViewBindings.findChildViewById(rootView, id);
      if (topicItem3 == null) {
        break missingId;
      }

      id = R.id.topic_item4;
      LinearLayout topicItem4 = ViewBindings.findChildViewById(rootView, id);
      if (topicItem4 == null) {
        break missingId;
      }

      id = R.id.topic_item5;
      LinearLayout topicItem5 = ViewBindings.findChildViewById(rootView, id);
      if (topicItem5 == null) {
        break missingId;
      }

      id = R.id.topic_name0;
      TextView topicName0 = ViewBindings.findChildViewById(rootView, id);
      if (topicName0 == null) {
        break missingId;
      }

      id = R.id.topic_name1;
      TextView topicName1 = ViewBindings.findChildViewById(rootView, id);
      if (topicName1 == null) {
        break missingId;
      }

      id = R.id.topic_name2;
      TextView topicName2 = ViewBindings.findChildViewById(rootView, id);
      if (topicName2 == null) {
        break missingId;
      }

      id = R.id.topic_name3;
      TextView topicName3 = ViewBindings.findChildViewById(rootView, id);
      if (topicName3 == null) {
        break missingId;
      }

      id = R.id.topic_name4;
      TextView topicName4 = ViewBindings.findChildViewById(rootView, id);
      if (topicName4 == null) {
        break missingId;
      }

      id = R.id.topic_name5;
      TextView topicName5 = ViewBindings.findChildViewById(rootView, id);
      if (topicName5 == null) {
        break missingId;
      }

      // This is reached only when all thirteen lookups succeed. The cast requires the root to be a
      // BLLinearLayout and throws ClassCastException otherwise.
      return new HomeTopicBinding((BLLinearLayout) rootView, lookMoreBtn, topicItem0, topicItem1,
          topicItem2, topicItem3, topicItem4, topicItem5, topicName0, topicName1, topicName2,
          topicName3, topicName4, topicName5);
    }
    // getResourceName turns the numeric id held in id into its package:type/name form for the
    // message. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
