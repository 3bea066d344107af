/*
 * Binds the views of layout_news_imp_content, which is inflated straight into a parent the caller
 * supplies, so the binding's root is that parent rather than a view of its own. inflate attaches
 * the layout to the parent and calls bind on the parent. bind then looks up twelve children by id
 * in a fixed order and throws as soon as one is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.ui.view.PersonalStockView;
import com.rendatro.qcy.ui.widget.MovementMethodTextView;
import com.lihang.R;

import java.util.Objects;

public final class NewsImpContentBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, or whatever view bind was called with. It is never cast
   * to a narrower type, so any view type is accepted.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final MovementMethodTextView content;

  @NonNull
  public final TextView label0;

  @NonNull
  public final TextView label2;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView source;

  @NonNull
  public final PersonalStockView stock0;

  @NonNull
  public final PersonalStockView stock1;

  @NonNull
  public final LinearLayout stockLayout;

  @NonNull
  public final TextView summary;

  @NonNull
  public final FrameLayout summaryLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView views;

  public NewsImpContentBinding(@NonNull View rootView, @NonNull MovementMethodTextView content,
      @NonNull TextView label0, @NonNull TextView label2, @NonNull LinearLayout labelLayout,
      @NonNull TextView source, @NonNull PersonalStockView stock0,
      @NonNull PersonalStockView stock1, @NonNull LinearLayout stockLayout,
      @NonNull TextView summary, @NonNull FrameLayout summaryLayout, @NonNull TextView title,
      @NonNull TextView views) {
    this.rootView = rootView;
    this.content = content;
    this.label0 = label0;
    this.label2 = label2;
    this.labelLayout = labelLayout;
    this.source = source;
    this.stock0 = stock0;
    this.stock1 = stock1;
    this.stockLayout = stockLayout;
    this.summary = summary;
    this.summaryLayout = summaryLayout;
    this.title = title;
    this.views = views;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsImpContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached variant. A null parent fails here with a NullPointerException whose
    // message is parent, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent as its children, and its
    // return value is then the parent itself. That is why the result is ignored and bind receives
    // parent.
    inflater.inflate(com.rendatro.qcy.R.layout.layout_news_imp_content, parent);
    return bind(parent);
  }

  @NonNull
  public static NewsImpContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // This id and the title id come from the imported R class, while the rest come from
      // com.rendatro.qcy.R. Each must match the id used in the layout.
      id = R.id.content;
      MovementMethodTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.label0;
      TextView label0 = ViewBindings.findChildViewById(rootView, id);
      if (label0 == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.label_layout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.stock0;
      PersonalStockView stock0 = ViewBindings.findChildViewById(rootView, id);
      if (stock0 == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.stock1;
      PersonalStockView stock1 = ViewBindings.findChildViewById(rootView, id);
      if (stock1 == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.stock_layout;
      LinearLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockLayout == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.summary_layout;
      FrameLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      // title is the second id taken from the other R class, and here it must be a TextView.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.views;
      TextView views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the views are passed in the order of the
      // constructor's parameter list.
      return new NewsImpContentBinding(rootView, content, label0, label2, labelLayout, source,
          stock0, stock1, stockLayout, summary, summaryLayout, title, views);
    }
    // id still holds the last id tried. For example, if the summary view is missing, the message
    // is Missing required view with ID: followed by the summary id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
