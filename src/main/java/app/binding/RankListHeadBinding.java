/*
 * Inflates the rank list header layout and binds its two text views, award count and award times,
 * under a LinearLayout root. inflate builds the tree without attaching it, adds it to the parent
 * if asked, and calls bind. bind checks award_count before award_times and throws at the first one
 * that is absent.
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

public final class RankListHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView awardCount;

  @NonNull
  public final TextView awardTimes;

  public RankListHeadBinding(@NonNull LinearLayout rootView, @NonNull TextView awardCount,
      @NonNull TextView awardTimes) {
    this.rootView = rootView;
    this.awardCount = awardCount;
    this.awardTimes = awardTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankListHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankListHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams; attaching is handled below.
    View root = inflater.inflate(R.layout.act_ranklist_head, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankListHeadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If both views are absent, only award_count is reported, because the block breaks at the
    // first failed lookup.
    missingId: {
      id = R.id.award_count;
      TextView awardCount = ViewBindings.findChildViewById(rootView, id);
      if (awardCount == null) {
        break missingId;
      }

      id = R.id.award_times;
      TextView awardTimes = ViewBindings.findChildViewById(rootView, id);
      if (awardTimes == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException only when both text views exist.
      return new RankListHeadBinding((LinearLayout) rootView, awardCount, awardTimes);
    }
    // id still holds the id of the lookup that broke out, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
