/*
 * Wraps the LinearLayout-rooted act_pdf_view layout, exposing a page_index TextView and a PDFView
 * as required final fields. inflate creates the tree, and bind resolves both views or throws with
 * the first missing id.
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
import com.github.barteksc.pdfviewer.PDFView;

public final class PdfViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView pageIndex;

  @NonNull
  public final PDFView pdfView;

  /**
   * Holds the views as passed without checks; bind supplies them already found.
   */
  public PdfViewBinding(@NonNull LinearLayout rootView, @NonNull TextView pageIndex,
      @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.pageIndex = pageIndex;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is the separate addView step, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.act_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // page_index is searched first, so it is the one reported when both views are absent.
    missingId: {
      id = R.id.page_index;
      TextView pageIndex = (TextView) ViewBindings.findChildViewById(rootView, R.id.page_index);
      if (pageIndex == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = (PDFView) ViewBindings.findChildViewById(rootView, R.id.pdfView);
      if (pdfView == null) {
        break missingId;
      }

      // The root cast runs only after both children have been found.
      return new PdfViewBinding((LinearLayout) rootView, pageIndex, pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
