/*
 * Holds the views of the post-registration recommendation screen; bind finds them once and checks
 * that each one exists. setViewModel connects them to a RecommendBigCastViewModel: the note text
 * follows the view model's memo, and the two buttons call its submit and skip. The four slots are
 * RecommendBigCastItemBinding objects bound from the included child layouts. They are filled
 * separately, through their own view models.
 */
package com.briterel.dkwg.ui.activity.recommendbigcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterel.dkwg.R;

/**
 * Binds recommend_big_cast_after_register: the note, four account slots and the follow and skip
 * buttons of a RecommendBigCastViewModel.
 */
public final class RecommendBigCastAfterRegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView memo;

  @NonNull
  public final RecommendBigCastItemBinding firstItem;

  @NonNull
  public final RecommendBigCastItemBinding secondItem;

  @NonNull
  public final RecommendBigCastItemBinding thirdItem;

  @NonNull
  public final RecommendBigCastItemBinding fourthItem;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView skip;

  public RecommendBigCastAfterRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView memo, @NonNull RecommendBigCastItemBinding firstItem,
      @NonNull RecommendBigCastItemBinding secondItem, @NonNull RecommendBigCastItemBinding thirdItem,
      @NonNull RecommendBigCastItemBinding fourthItem, @NonNull TextView submit,
      @NonNull TextView skip) {
    this.rootView = rootView;
    this.memo = memo;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.submit = submit;
    this.skip = skip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The callback keeps the note in step with later memo changes. The direct setText right after it
   * shows the value already present, because the callback fires only on changes. Each call
   * registers one more callback on memo.
   */
  public void setViewModel(RecommendBigCastViewModel viewModel) {
    viewModel.memo.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        memo.setText(viewModel.memo.get());
      }
    });
    memo.setText(viewModel.memo.get());
    submit.setOnClickListener(v -> viewModel.submit());
    skip.setOnClickListener(v -> viewModel.skip());
  }

  @NonNull
  public static RecommendBigCastAfterRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecommendBigCastAfterRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind sees the layout root itself; the parent receives it
    // afterwards only when asked. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.recommend_big_cast_after_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendBigCastAfterRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. Breaking out of this block therefore leaves id
    // naming the first missing view, which the exception below reports by resource name.
    missingId: {
      id = R.id.memo;
      TextView memo = ViewBindings.findChildViewById(rootView, id);
      if (memo == null) {
        break missingId;
      }

      id = R.id.first_item;
      View firstItem = ViewBindings.findChildViewById(rootView, id);
      if (firstItem == null) {
        break missingId;
      }
      // Binding the included slot also hides it, since the item binding's constructor sets it
      // GONE.
      RecommendBigCastItemBinding binding_firstItem = RecommendBigCastItemBinding.bind(firstItem);

      id = R.id.second_item;
      View secondItem = ViewBindings.findChildViewById(rootView, id);
      if (secondItem == null) {
        break missingId;
      }
      RecommendBigCastItemBinding binding_secondItem = RecommendBigCastItemBinding.bind(secondItem);

      id = R.id.third_item;
      View thirdItem = ViewBindings.findChildViewById(rootView, id);
      if (thirdItem == null) {
        break missingId;
      }
      RecommendBigCastItemBinding binding_thirdItem = RecommendBigCastItemBinding.bind(thirdItem);

      id = R.id.fourth_item;
      View fourthItem = ViewBindings.findChildViewById(rootView, id);
      if (fourthItem == null) {
        break missingId;
      }
      RecommendBigCastItemBinding binding_fourthItem = RecommendBigCastItemBinding.bind(fourthItem);

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws.
      return new RecommendBigCastAfterRegisterBinding((LinearLayout) rootView, memo,
          binding_firstItem, binding_secondItem, binding_thirdItem, binding_fourthItem, submit, skip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
