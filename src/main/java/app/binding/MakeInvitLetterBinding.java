/*
 * Binds activity_make_invitletter, a LinearLayout root with plain child views and two included
 * sub-layouts. bind looks up nine ids in order; for choose_layout and input_layout it finds the
 * included root as a plain View and hands it to that sub-layout's own binding, whose result is
 * stored instead of the view. The first absent id stops the walk and is reported by resource name
 * in a NullPointerException, and inflate always ends in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class MakeInvitLetterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout choose;

  /**
   * Holds the binding built from the included choose_layout view, not the view itself.
   */
  @NonNull
  public final IncludeMakeInvitletterChoseBinding chooseLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout input;

  @NonNull
  public final MakeInvitLetterInputBinding inputLayout;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView share;

  @NonNull
  public final FrameLayout switcherCoverLayout;

  @NonNull
  public final FrameLayout wordsLayout;

  public MakeInvitLetterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout choose,
      @NonNull IncludeMakeInvitletterChoseBinding chooseLayout, @NonNull LinearLayout container,
      @NonNull LinearLayout input, @NonNull MakeInvitLetterInputBinding inputLayout,
      @NonNull LinearLayout mainLayout, @NonNull TextView share,
      @NonNull FrameLayout switcherCoverLayout, @NonNull FrameLayout wordsLayout) {
    this.rootView = rootView;
    this.choose = choose;
    this.chooseLayout = chooseLayout;
    this.container = container;
    this.input = input;
    this.inputLayout = inputLayout;
    this.mainLayout = mainLayout;
    this.share = share;
    this.switcherCoverLayout = switcherCoverLayout;
    this.wordsLayout = wordsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeInvitLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeInvitLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding manually means bind always starts from the layout root;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_make_invitletter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeInvitLetterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.choose;
      LinearLayout choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.choose_layout;
      // Looked up as a plain View because only its existence is checked here; the typed work is
      // left to the nested bind.
      View chooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLayout == null) {
        break missingId;
      }
      // The nested bind runs before container and the later ids are looked up, and any exception
      // it throws leaves this method unchanged, since nothing here catches it.
      IncludeMakeInvitletterChoseBinding binding_chooseLayout = IncludeMakeInvitletterChoseBinding.bind(chooseLayout);

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.input;
      LinearLayout input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_layout;
      View inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }
      // As with chooseLayout, only the binding object is kept; the included view itself is not
      // stored in any field.
      MakeInvitLetterInputBinding binding_inputLayout = MakeInvitLetterInputBinding.bind(inputLayout);

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.switcher_cover_layout;
      FrameLayout switcherCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (switcherCoverLayout == null) {
        break missingId;
      }

      id = R.id.words_layout;
      FrameLayout wordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordsLayout == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups and both nested binds succeed, so a root
      // that is not a LinearLayout throws ClassCastException at this point.
      return new MakeInvitLetterBinding((LinearLayout) rootView, choose, binding_chooseLayout,
          container, input, binding_inputLayout, mainLayout, share, switcherCoverLayout,
          wordsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
