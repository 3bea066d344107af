/*
 * Holds typed references to the seventeen child views of act_diagnosis and its RelativeLayout
 * root, so callers reach the edit fields, images and labels without repeated lookups. inflate
 * creates the tree and passes its root to bind. bind fetches each child by id, in the same order
 * the constructor takes them. It either builds the holder or throws a NullPointerException naming
 * the first id it could not find. All fields are final and are set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class DiagnosisBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from the answeredt id. The field name and the layout id differ here, as they also do for
   * cost (costedt), costText (costtex) and currentSituation (currsituatxt).
   */
  @NonNull
  public final EditText answer;

  @NonNull
  public final ImageView checkImg;

  @NonNull
  public final ImageView checkImg1;

  @NonNull
  public final ImageView checkImg2;

  @NonNull
  public final ImageView checks;

  @NonNull
  public final EditText cost;

  @NonNull
  public final TextView costText;

  @NonNull
  public final TextView currentSituation;

  @NonNull
  public final TextView gu;

  @NonNull
  public final TextView loss;

  @NonNull
  public final TextView numberposi;

  @NonNull
  public final EditText numbers;

  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView profit;

  @NonNull
  public final TextView stockname;

  @NonNull
  public final TextView yuan;

  @NonNull
  public final TextView yuan2;

  public DiagnosisBinding(@NonNull RelativeLayout rootView, @NonNull EditText answer,
      @NonNull ImageView checkImg, @NonNull ImageView checkImg1, @NonNull ImageView checkImg2,
      @NonNull ImageView checks, @NonNull EditText cost, @NonNull TextView costText,
      @NonNull TextView currentSituation, @NonNull TextView gu, @NonNull TextView loss,
      @NonNull TextView numberposi, @NonNull EditText numbers, @NonNull EditText phone,
      @NonNull TextView profit, @NonNull TextView stockname, @NonNull TextView yuan,
      @NonNull TextView yuan2) {
    this.rootView = rootView;
    this.answer = answer;
    this.checkImg = checkImg;
    this.checkImg1 = checkImg1;
    this.checkImg2 = checkImg2;
    this.checks = checks;
    this.cost = cost;
    this.costText = costText;
    this.currentSituation = currentSituation;
    this.gu = gu;
    this.loss = loss;
    this.numberposi = numberposi;
    this.numbers = numbers;
    this.phone = phone;
    this.profit = profit;
    this.stockname = stockname;
    this.yuan = yuan;
    this.yuan2 = yuan2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout root rather than the parent. When
    // attachToParent is true, the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.act_diagnosis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // For example, if answeredt and checkimg are found but checkimg1 is not, id still holds
      // R.id.checkimg1 when the block is left. The message then names checkimg1, and no later
      // child is looked up.
      id = R.id.answeredt;
      EditText answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.checkimg;
      ImageView checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.checkimg1;
      ImageView checkImg1 = ViewBindings.findChildViewById(rootView, id);
      if (checkImg1 == null) {
        break missingId;
      }

      id = R.id.checkimg2;
      ImageView checkImg2 = ViewBindings.findChildViewById(rootView, id);
      if (checkImg2 == null) {
        break missingId;
      }

      id = R.id.checks;
      ImageView checks = ViewBindings.findChildViewById(rootView, id);
      if (checks == null) {
        break missingId;
      }

      id = R.id.costedt;
      EditText cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.costtex;
      TextView costText = ViewBindings.findChildViewById(rootView, id);
      if (costText == null) {
        break missingId;
      }

      id = R.id.currsituatxt;
      TextView currentSituation = ViewBindings.findChildViewById(rootView, id);
      if (currentSituation == null) {
        break missingId;
      }

      id = R.id.gu;
      TextView gu = ViewBindings.findChildViewById(rootView, id);
      if (gu == null) {
        break missingId;
      }

      id = R.id.loss;
      TextView loss = ViewBindings.findChildViewById(rootView, id);
      if (loss == null) {
        break missingId;
      }

      id = R.id.numberposi;
      TextView numberposi = ViewBindings.findChildViewById(rootView, id);
      if (numberposi == null) {
        break missingId;
      }

      id = R.id.numbers;
      EditText numbers = ViewBindings.findChildViewById(rootView, id);
      if (numbers == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.profit;
      TextView profit = ViewBindings.findChildViewById(rootView, id);
      if (profit == null) {
        break missingId;
      }

      id = R.id.stockname;
      TextView stockname = ViewBindings.findChildViewById(rootView, id);
      if (stockname == null) {
        break missingId;
      }

      id = R.id.yuan;
      TextView yuan = ViewBindings.findChildViewById(rootView, id);
      if (yuan == null) {
        break missingId;
      }

      id = R.id.yuan2;
      TextView yuan2 = ViewBindings.findChildViewById(rootView, id);
      if (yuan2 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast assumes the root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new DiagnosisBinding((RelativeLayout) rootView, answer, checkImg, checkImg1,
          checkImg2, checks, cost, costText, currentSituation, gu, loss, numberposi, numbers,
          phone, profit, stockname, yuan, yuan2);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
