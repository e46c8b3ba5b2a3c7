/*
 * Binds the fragment_chat_conversation layout: a ConstraintLayout root with one FrameLayout child,
 * kept as chatFrame. inflate builds the tree and calls bind, which looks up that single id and
 * either returns the binding or throws naming the id.
 */
package com.peltatia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.core.R;

public final class FragmentChatConversationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout chatFrame;

  private FragmentChatConversationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chatFrame) {
    this.rootView = rootView;
    this.chatFrame = chatFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_conversation, parent, false);
    // Attaching happens here, after inflating with false, so the returned root is the layout's
    // own. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatConversationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // With only one lookup, a break here always means chatFrame was missing, and the message after
    // the block reports that id.
    missingId: {
      id = R.id.chatFrame;
      FrameLayout chatFrame = ViewBindings.findChildViewById(rootView, id);
      if (chatFrame == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other view class throws ClassCastException.
      return new FragmentChatConversationBinding((ConstraintLayout) rootView, chatFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
