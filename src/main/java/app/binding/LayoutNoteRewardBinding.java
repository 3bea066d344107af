/*
 * Binds layout_note_reward, whose views are inflated straight into a caller-supplied parent, so
 * the binding's root is that parent rather than a view of its own. inflate requires the parent,
 * attaches the layout to it, and then runs bind on the parent. bind finds the reward button, the
 * count text and the chip group beneath it, and throws if any of them is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.google.android.material.chip.ChipGroup;
import com.noober.background.view.BLLinearLayout;

import java.util.Objects;

/** View binding for a layout whose views are inflated directly into the parent. */
public final class LayoutNoteRewardBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the parent container, and no cast
   * narrows its type.
   */
  @NonNull
  public final View root;

  @NonNull
  public final BLLinearLayout rewardButton;

  @NonNull
  public final TextView rewardCount;

  @NonNull
  public final ChipGroup tipperLayout;

  public LayoutNoteRewardBinding(@NonNull View root, @NonNull BLLinearLayout rewardButton,
      @NonNull TextView rewardCount, @NonNull ChipGroup tipperLayout) {
    this.root = root;
    this.rewardButton = rewardButton;
    this.rewardCount = rewardCount;
    this.tipperLayout = tipperLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutNoteRewardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so no separate addView step
    // is needed.
    inflater.inflate(R.layout.layout_note_reward, parent);
    // Binding the parent works because the layout's views now sit beneath it; getRoot of the
    // result returns the parent.
    return bind(parent);
  }

  @NonNull
  public static LayoutNoteRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reward_btn;
      BLLinearLayout rewardButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardButton == null) {
        break missingId;
      }

      id = R.id.reward_count;
      TextView rewardCount = ViewBindings.findChildViewById(rootView, id);
      if (rewardCount == null) {
        break missingId;
      }

      id = R.id.tipper_layout;
      ChipGroup tipperLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipperLayout == null) {
        break missingId;
      }

      // rootView is stored uncast, so a root of any View type is accepted.
      return new LayoutNoteRewardBinding(rootView, rewardButton, rewardCount, tipperLayout);
    }
    // For example, if reward_btn resolves but reward_count does not, id is R.id.reward_count and
    // that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
