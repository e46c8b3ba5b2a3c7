/*
 * Holds typed references to one notification card: an avatar, title, body and date text, a close
 * button and a separator, all under a CardView root. inflate creates the tree from
 * R.layout.notification_item and passes its root to bind. bind checks the six ids in order and
 * builds the binding only when all six are found. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;
import com.peltatia.features.commons.RoundedImageView;

@SuppressWarnings("UnusedDeclaration")
public final class NotificationItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundedImageView avatarImageView;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView dateTextView;

  /**
   * Typed only as View, so callers get View members here without a cast.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView titleTextView;

  private NotificationItemBinding(@NonNull CardView rootView,
      @NonNull RoundedImageView avatarImageView, @NonNull TextView bodyTextView,
      @NonNull ImageView closeButton, @NonNull TextView dateTextView,
      @NonNull View separatorView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.bodyTextView = bodyTextView;
    this.closeButton = closeButton;
    this.dateTextView = dateTextView;
    this.separatorView = separatorView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the card itself instead of parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    // Before each lookup, id is set to the view about to be searched, so a break leaves the
    // missing view's id behind for the message.
    missingId: {
      id = R.id.avatar_image_view;
      RoundedImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.body_text_view;
      TextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        // Example: if avatar_image_view and body_text_view are found but close_button is not, id
        // is R.id.close_button, and date, separator and title are never looked up.
        break missingId;
      }

      id = R.id.date_text_view;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new NotificationItemBinding((CardView) rootView, avatarImageView, bodyTextView,
          closeButton, dateTextView, separatorView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break, so the message always names a view this block failed to find.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
