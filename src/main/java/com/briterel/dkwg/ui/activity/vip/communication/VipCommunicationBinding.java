/*
 * Keeps act_vip_communication_layout in step with a CommunicationPresenter. bind finds the list
 * and the empty text or throws an exception naming the missing id, and setPresenter subscribes to
 * both the rooms list and the error message. Any change to the rooms rebuilds every row with
 * avatar, title, host name and status, while a change to the message only replaces the empty text.
 * The empty text is visible only while there are no rooms, so an error can be seen only while the
 * list is empty.
 */
package com.briterel.dkwg.ui.activity.vip.communication;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.VipCommunicationModel;

/**
 * Binds act_vip_communication_layout: one row (item_vip_communication) per live room of the
 * presenter, and its error message in the empty text.
 */
public final class VipCommunicationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final TextView empty;

  /**
   * Set once in setPresenter and read by bindItems and by the row click listeners.
   */
  private CommunicationPresenter presenter;

  public VipCommunicationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout list,
      @NonNull TextView empty) {
    this.rootView = rootView;
    this.list = list;
    this.empty = empty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setPresenter(CommunicationPresenter presenter) {
    this.presenter = presenter;
    // Every callback runs the same full rebuild, so the clear followed by addAll in onLoaded
    // redraws twice.
    presenter.items.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<VipCommunicationModel>>() {
      @Override
      public void onChanged(ObservableList<VipCommunicationModel> sender) {
        bindItems();
      }

      @Override
      public void onItemRangeChanged(ObservableList<VipCommunicationModel> sender, int positionStart, int itemCount) {
        bindItems();
      }

      @Override
      public void onItemRangeInserted(ObservableList<VipCommunicationModel> sender, int positionStart, int itemCount) {
        bindItems();
      }

      @Override
      public void onItemRangeMoved(ObservableList<VipCommunicationModel> sender, int fromPosition, int toPosition, int itemCount) {
        bindItems();
      }

      @Override
      public void onItemRangeRemoved(ObservableList<VipCommunicationModel> sender, int positionStart, int itemCount) {
        bindItems();
      }
    });
    presenter.message.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        // Sets the text but not the visibility: while rooms are listed, the empty view stays gone
        // and the message is not seen.
        empty.setText(presenter.message.get());
      }
    });
    // Draws the rooms already held; the message is not copied here, so a message set before this
    // call shows only after its next change.
    bindItems();
  }

  private void bindItems() {
    list.removeAllViews();
    LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
    for (VipCommunicationModel item : presenter.items) {
      View row = inflater.inflate(R.layout.item_vip_communication, list, false);
      // The row's views are looked up by id on every rebuild, so item_vip_communication must
      // contain avatar, title, name and status.
      ImageLoader.loadUrlWithPlaceholderRes(rootView.getContext(), item.bigname_ico,
          (ImageView) row.findViewById(R.id.avatar), R.drawable.default_person_avatar);
      ((TextView) row.findViewById(R.id.title)).setText(item.title);
      ((TextView) row.findViewById(R.id.name)).setText(item.bigname_name);
      ((TextView) row.findViewById(R.id.status)).setText(item.status);
      // Each row's lambda captures its own room and hands the presenter the clicked view, whose
      // Context is used for navigation.
      row.setOnClickListener(v -> presenter.onItemClick(v, item));
      list.addView(row);
    }
    empty.setVisibility(presenter.items.isEmpty() ? View.VISIBLE : View.GONE);
  }

  @NonNull
  public static VipCommunicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipCommunicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.act_vip_communication_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCommunicationBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so the exception names the missing view; the root must be
    // a LinearLayout.
    missingId: {
      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      return new VipCommunicationBinding((LinearLayout) rootView, list, empty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
