/*
 * Holds one account slot's views and the view model last given to it. setViewModel only stores the
 * model. executePendingBindings then writes the model into the views, makes the slot visible, and
 * installs the row tap. That tap toggles the model's checked flag and mirrors it in the check box.
 */
package com.briterel.dkwg.ui.activity.recommendbigcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.image.ImageLoader;

import com.briterel.dkwg.R;

/**
 * Binds recommend_big_cast_item: one recommended account (avatar, name, profile) and its check
 * box. The slot stays hidden until it gets a view model.
 */
public final class RecommendBigCastItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView profiles;

  @NonNull
  public final CheckBox check;

  private RecommendBigCastItemViewModel viewModel;

  public RecommendBigCastItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView name, @NonNull TextView profiles, @NonNull CheckBox check) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.profiles = profiles;
    this.check = check;
    // Hidden from construction on, so a slot that never gets an account never shows.
    rootView.setVisibility(View.GONE);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setViewModel(RecommendBigCastItemViewModel viewModel) {
    // Nothing is drawn here; call executePendingBindings after this.
    this.viewModel = viewModel;
  }

  /**
   * Shows the view model's account now; a tap on the slot chooses or drops it.
   */
  public void executePendingBindings() {
    if (viewModel == null) {
      rootView.setVisibility(View.GONE);
      return;
    }
    rootView.setVisibility(View.VISIBLE);
    ImageLoader.loadUrlImage(rootView.getContext(), viewModel.entity.user_ico, avatar);
    name.setText(viewModel.entity.user_name);
    profiles.setText(viewModel.entity.user_profiles);
    // The model's flag starts true, so each account first shows as checked.
    check.setChecked(viewModel.checked.get());
    // The check box ignores taps, so the row tap below is the only way to change it; this keeps
    // the box and the model in step.
    check.setClickable(false);
    // Captured so the listener keeps toggling the model it was bound with, even after setViewModel
    // stores another one.
    RecommendBigCastItemViewModel current = viewModel;
    rootView.setOnClickListener(v -> {
      current.toggle();
      check.setChecked(current.checked.get());
    });
  }

  @NonNull
  public static RecommendBigCastItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendBigCastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recommend_big_cast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendBigCastItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profiles;
      TextView profiles = ViewBindings.findChildViewById(rootView, id);
      if (profiles == null) {
        break missingId;
      }

      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws; a missing child instead falls
      // through to the exception naming its id.
      return new RecommendBigCastItemBinding((LinearLayout) rootView, avatar, name, profiles, check);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
