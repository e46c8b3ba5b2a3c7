/*
 * Wraps an inflated rating_bottom_sheet_layout, exposing its LinearLayout root and seven views
 * under it as final fields. Among them are a RatingBar, a TextInputEditText with a
 * TextInputLayout, a LinearProgressIndicator and a MaterialButton. Either inflate overload
 * inflates the resource and passes the tree to bind, which resolves the seven ids in order and
 * only then calls the private constructor. A null lookup stops bind at that id, which is then
 * reported through a NullPointerException.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.peltatia.core.R;

public final class RatingBottomSheetLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as LinearLayout; unlike the other fields it is private.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText commentEditText;

  @NonNull
  public final TextInputLayout commentLayout;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ShapeableImageView userImage;

  private RatingBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText commentEditText, @NonNull TextInputLayout commentLayout,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull RatingBar ratingBar,
      @NonNull MaterialButton sendButton, @NonNull MaterialTextView title,
      @NonNull ShapeableImageView userImage) {
    this.rootView = rootView;
    this.commentEditText = commentEditText;
    this.commentLayout = commentLayout;
    this.progressIndicator = progressIndicator;
    this.ratingBar = ratingBar;
    this.sendButton = sendButton;
    this.title = title;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is built without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to build layout params; the false argument leaves attaching to
    // the next lines.
    View root = inflater.inflate(R.layout.rating_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break lands after this block with id still set to the failing lookup, which skips every
    // later lookup and the constructor call.
    missingId: {
      id = R.id.comment_edit_text;
      // The found view is cast to TextInputEditText on assignment, so a view with this id but
      // another class throws ClassCastException instead of being reported missing.
      TextInputEditText commentEditText = ViewBindings.findChildViewById(rootView, id);
      if (commentEditText == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      TextInputLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_image;
      ShapeableImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Needs the view passed to bind to be a LinearLayout itself; another root class throws
      // ClassCastException here after all seven lookups pass.
      return new RatingBottomSheetLayoutBinding((LinearLayout) rootView, commentEditText,
          commentLayout, progressIndicator, ratingBar, sendButton, title, userImage);
    }
    // If send_button is the first id not found, id is R.id.send_button at this point and its full
    // resource name is what gets appended.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads, for example, "Missing required view with ID:
    // com.peltatia.core:id/rating_bar".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
