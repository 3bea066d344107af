/*
 * Binds the dialog_note_option layout, a LinearLayout root with six text entries, five of which
 * have a divider view. bind resolves all eleven children in a fixed order and builds the binding
 * only when every one is found; otherwise it stops at the first absent view and throws naming that
 * id. Both inflate overloads funnel into bind.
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

public final class DialogNoteOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView delete;

  @NonNull
  public final View deleteDivider;

  @NonNull
  public final TextView edit;

  @NonNull
  public final View editDivider;

  @NonNull
  public final TextView favorite;

  @NonNull
  public final View favoriteDivider;

  @NonNull
  public final TextView report;

  @NonNull
  public final View reportDivider;

  @NonNull
  public final TextView top;

  @NonNull
  public final View topDivider;

  /**
   * Stores the views exactly as bind found them; the argument order here must match the order bind
   * passes them, since several share a type and a swap would still compile.
   */
  public DialogNoteOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView delete, @NonNull View deleteDivider, @NonNull TextView edit,
      @NonNull View editDivider, @NonNull TextView favorite, @NonNull View favoriteDivider,
      @NonNull TextView report, @NonNull View reportDivider, @NonNull TextView top,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
    this.deleteDivider = deleteDivider;
    this.edit = edit;
    this.editDivider = editDivider;
    this.favorite = favorite;
    this.favoriteDivider = favoriteDivider;
    this.report = report;
    this.reportDivider = reportDivider;
    this.top = top;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_note_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteOptionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit: each lookup first records its id, so a
    // break leaves id naming the absent view, and the shared throw after the block reports it.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so with both cancel and delete
      // absent the error names only cancel.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, R.id.delete);
      if (delete == null) {
        break missingId;
      }

      // Divider views are looked up as plain View, so a view of any type carrying this id
      // satisfies the check.
      id = R.id.delete_divider;
      View deleteDivider = ViewBindings.findChildViewById(rootView, R.id.delete_divider);
      if (deleteDivider == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, R.id.edit);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_divider;
      View editDivider = ViewBindings.findChildViewById(rootView, R.id.edit_divider);
      if (editDivider == null) {
        break missingId;
      }

      id = R.id.favorite;
      TextView favorite = ViewBindings.findChildViewById(rootView, R.id.favorite);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.favorite_divider;
      View favoriteDivider = ViewBindings.findChildViewById(rootView, R.id.favorite_divider);
      if (favoriteDivider == null) {
        break missingId;
      }

      id = R.id.report;
      TextView report = ViewBindings.findChildViewById(rootView, R.id.report);
      if (report == null) {
        break missingId;
      }

      id = R.id.report_divider;
      View reportDivider = ViewBindings.findChildViewById(rootView, R.id.report_divider);
      if (reportDivider == null) {
        break missingId;
      }

      // The id for top is taken from com.lihang.R rather than the app's R, so the top view in this
      // layout must carry that resource id.
      id = com.lihang.R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, com.lihang.R.id.top);
      if (top == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, R.id.top_divider);
      if (topDivider == null) {
        break missingId;
      }

      return new DialogNoteOptionBinding((LinearLayout) rootView, cancel, delete, deleteDivider,
          edit, editDivider, favorite, favoriteDivider, report, reportDivider, top, topDivider);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
