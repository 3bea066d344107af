/*
 * Binds the head_fenxishi_detail layout: a LinearLayout root holding one ImageView and five
 * TextViews, all required. inflate creates the tree and hands it to bind, which looks up the six
 * ids in a fixed order. bind stops at the first id that is absent and throws with its resource
 * name; when all are found it stores them in final fields of one instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class HeadFenxishiDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView teacherIcon;

  @NonNull
  public final TextView teacherDescription;

  @NonNull
  public final TextView teacherIncome;

  @NonNull
  public final TextView teacherIncomeAlt;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView teacherRank;

  public HeadFenxishiDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView teacherIcon, @NonNull TextView teacherDescription,
      @NonNull TextView teacherIncome, @NonNull TextView teacherIncomeAlt,
      @NonNull TextView teacherName, @NonNull TextView teacherRank) {
    this.rootView = rootView;
    this.teacherIcon = teacherIcon;
    this.teacherDescription = teacherDescription;
    this.teacherIncome = teacherIncome;
    this.teacherIncomeAlt = teacherIncomeAlt;
    this.teacherName = teacherName;
    this.teacherRank = teacherRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadFenxishiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadFenxishiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below on request, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.head_fenxishi_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadFenxishiDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_teacher_icon;
      ImageView teacherIcon = ViewBindings.findChildViewById(rootView, id);
      if (teacherIcon == null) {
        break missingId;
      }

      // Each step reassigns id before the lookup, so the error path names the view being searched
      // when the break happened.
      id = R.id.text_teacher_description;
      TextView teacherDescription = ViewBindings.findChildViewById(rootView, id);
      if (teacherDescription == null) {
        break missingId;
      }

      id = R.id.text_teacher_income;
      TextView teacherIncome = ViewBindings.findChildViewById(rootView, id);
      if (teacherIncome == null) {
        break missingId;
      }

      // text_teacher_income1 is a separate id from text_teacher_income. Both must be present, and
      // they are kept in separate fields.
      id = R.id.text_teacher_income1;
      TextView teacherIncomeAlt = ViewBindings.findChildViewById(rootView, id);
      if (teacherIncomeAlt == null) {
        break missingId;
      }

      id = R.id.text_teachername;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.text_teacherrank;
      TextView teacherRank = ViewBindings.findChildViewById(rootView, id);
      if (teacherRank == null) {
        break missingId;
      }

      // Argument order must match the constructor. The income TextViews share a type, so swapping
      // them would still compile but bind the wrong views.
      return new HeadFenxishiDetailBinding((LinearLayout) rootView, teacherIcon,
          teacherDescription, teacherIncome, teacherIncomeAlt, teacherName, teacherRank);
    }
    // For example, with the first four views found and text_teachername absent, the message names
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
