/*
 * Holds the views of the sign-in screen, which bind checks exist, and links them to a
 * SignPresenter in setPresenter. Taps go to the presenter: signIn, and onGiftClick with the slot
 * index. Three observable fields come back. detail redraws the day count, the button and the
 * reward slots; message shows a toast; signAlert lays a full-screen overlay over the window. The
 * overlay is a FrameLayout with a fixed id, so a later alert replaces the earlier one.
 */
package com.briterel.dkwg.ui.activity.sign;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.SignDetailsModel;
import com.briterel.router.Router;
import com.rendatro.qcy.util.StringUtils;

/**
 * Binds act_sign_layout to a SignPresenter: the days signed in, the sign-in button, the three
 * rewards (tap: their gifts) and, after signing in, the alert image laid over the screen as
 * home_ads_layout (tap: its action; back removes it).
 */
public final class SignBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView signDays;

  @NonNull
  public final TextView signButton;

  @NonNull
  public final ViewGroup giftLeft;

  @NonNull
  public final ViewGroup giftCenter;

  @NonNull
  public final ViewGroup giftRight;

  @NonNull
  public final LinearLayout calendarContainer;

  @NonNull
  public final TextView noticeText;

  public SignBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout loadingContainer,
      @NonNull ImageView banner, @NonNull TextView signDays, @NonNull TextView signButton,
      @NonNull ViewGroup giftLeft, @NonNull ViewGroup giftCenter, @NonNull ViewGroup giftRight,
      @NonNull LinearLayout calendarContainer, @NonNull TextView noticeText) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.banner = banner;
    this.signDays = signDays;
    this.signButton = signButton;
    this.giftLeft = giftLeft;
    this.giftCenter = giftCenter;
    this.giftRight = giftRight;
    this.calendarContainer = calendarContainer;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setPresenter(SignPresenter presenter) {
    signButton.setOnClickListener(v -> presenter.signIn());
    // Gift slots are indexed 0 left, 1 center and 2 right, the same order in which bindDetail
    // fills them from the reward list.
    ViewGroup[] gifts = {giftLeft, giftCenter, giftRight};
    for (int i = 0; i < gifts.length; i++) {
      // A per-iteration copy, because the lambda needs an effectively final value; each slot then
      // reports its own index.
      int index = i;
      gifts[i].setOnClickListener(v -> presenter.onGiftClick(index));
    }
    // Only later changes redraw. setPresenter must therefore run before the presenter's first load
    // result arrives, or that result stays unshown until the next one.
    presenter.detail.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        bindDetail(presenter.detail.get());
      }
    });
    presenter.message.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        String message = presenter.message.get();
        // Null or empty messages show nothing.
        if (!StringUtils.isEmpty(message))
          Toast.makeText(rootView.getContext(), message, Toast.LENGTH_SHORT).show();
      }
    });
    presenter.signAlert.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        String[] alert = presenter.signAlert.get();
        // The array is [image, action]. There is no overlay without an image, while the action may
        // be empty.
        if (alert != null && !StringUtils.isEmpty(alert[0]))
          showAlert(alert[0], alert[1]);
      }
    });
  }

  private void bindDetail(SignDetailsModel model) {
    if (model == null)
      return;
    // Text from the server wins; without it, the text is built from signInDays.
    signDays.setText(model.remindText == null ? "已连续签到" + model.signInDays + "天" : model.remindText);
    // Only isSignIn 0 enables the button and gives it the sign-in label; any other value disables
    // it and gives it the signed-in label.
    signButton.setEnabled(model.isSignIn == 0);
    signButton.setText(model.isSignIn == 0 ? "签到" : "已签到");
    ViewGroup[] gifts = {giftLeft, giftCenter, giftRight};
    for (int i = 0; i < gifts.length; i++) {
      // A slot without a matching reward becomes INVISIBLE, which keeps its space so the other
      // slots stay in place. With two rewards, only the right slot is hidden.
      SignDetailsModel.Reward reward = model.rewards != null && i < model.rewards.size() ? model.rewards.get(i) : null;
      gifts[i].setVisibility(reward == null ? View.INVISIBLE : View.VISIBLE);
      if (reward == null)
        continue;
      // Each gift slot must hold the image as child 0 and the title as child 1, or these casts
      // fail.
      ImageView image = (ImageView) gifts[i].getChildAt(0);
      TextView title = (TextView) gifts[i].getChildAt(1);
      // active 1 picks giftopenImage; any other value picks giftImage.
      ImageLoader.loadUrlImage(rootView.getContext(), reward.active == 1 ? reward.giftopenImage : reward.giftImage, image);
      title.setText(reward.title);
    }
  }

  private void showAlert(String image, String action) {
    // The overlay goes on the window's root view, which must be a ViewGroup, so it covers the
    // whole screen rather than only this layout.
    ViewGroup decor = (ViewGroup) rootView.getRootView();
    // Removing any previous overlay with the same id keeps at most one on screen.
    View old = decor.findViewById(R.id.home_ads_layout);
    if (old != null)
      decor.removeView(old);
    FrameLayout layer = new FrameLayout(rootView.getContext());
    layer.setId(R.id.home_ads_layout);
    // Semi-transparent black backdrop.
    layer.setBackgroundColor(0x99000000);
    ImageView imageView = new ImageView(rootView.getContext());
    imageView.setAdjustViewBounds(true);
    layer.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    ImageLoader.loadUrlImage(rootView.getContext(), image, imageView);
    // Tapping the backdrop only closes the overlay. Tapping the image closes it and then, when an
    // action is given, opens that path through Router.
    layer.setOnClickListener(v -> decor.removeView(layer));
    imageView.setOnClickListener(v -> {
      decor.removeView(layer);
      if (!StringUtils.isEmpty(action))
        Router.getInstance().navigateByPath(rootView.getContext(), action);
    });
    decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }

  @NonNull
  public static SignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout root; with attachToParent true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.act_sign_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view for the
    // exception below.
    missingId: {
      id = R.id.loading_container;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.sign_days;
      TextView signDays = ViewBindings.findChildViewById(rootView, id);
      if (signDays == null) {
        break missingId;
      }

      id = R.id.sign_button;
      TextView signButton = ViewBindings.findChildViewById(rootView, id);
      if (signButton == null) {
        break missingId;
      }

      id = R.id.gift_left;
      ViewGroup giftLeft = ViewBindings.findChildViewById(rootView, id);
      if (giftLeft == null) {
        break missingId;
      }

      id = R.id.gift_center;
      ViewGroup giftCenter = ViewBindings.findChildViewById(rootView, id);
      if (giftCenter == null) {
        break missingId;
      }

      id = R.id.gift_right;
      ViewGroup giftRight = ViewBindings.findChildViewById(rootView, id);
      if (giftRight == null) {
        break missingId;
      }

      id = R.id.calendar_container;
      LinearLayout calendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarContainer == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws.
      return new SignBinding((LinearLayout) rootView, loadingContainer, banner, signDays,
          signButton, giftLeft, giftCenter, giftRight, calendarContainer, noticeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
