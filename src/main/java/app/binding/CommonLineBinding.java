/*
 * Binds a layout that is inflated straight into a given parent, exposing the parent itself as root
 * and the child with id line.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

import java.util.Objects;

public final class CommonLineBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View line;

  public CommonLineBinding(@NonNull View root, @NonNull View line) {
    this.root = root;
    this.line = line;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CommonLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message parent before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, this inflate call attaches the layout's content to parent, so bind
    // must search parent for line.
    inflater.inflate(R.layout.app_layout_common_line, parent);
    return bind(parent);
  }

  @NonNull
  public static CommonLineBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // root is the passed view itself, with no cast, so any View type is accepted.
      return new CommonLineBinding(rootView, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
