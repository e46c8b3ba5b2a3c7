package com.peltatia.core.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A TextInputLayout whose cursor colour can be set, as later Material versions allow. The colour
 * tints the cursor of the EditText inside it from API 29; older versions keep the theme's cursor.
 */
public class CursorColorTextInputLayout extends TextInputLayout {
  @Nullable
  private ColorStateList cursorColor;

  public CursorColorTextInputLayout(@NonNull Context context) {
    super(context);
  }

  public CursorColorTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public CursorColorTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Nullable
  public ColorStateList getCursorColor() {
    return cursorColor;
  }

  public void setCursorColor(@Nullable ColorStateList cursorColor) {
    this.cursorColor = cursorColor;
    EditText editText = getEditText();
    if (cursorColor == null || editText == null || Build.VERSION.SDK_INT < 29) {
      return;
    }
    Drawable cursor = editText.getTextCursorDrawable();
    if (cursor != null) {
      cursor = cursor.mutate();
      cursor.setTintList(cursorColor);
      editText.setTextCursorDrawable(cursor);
    }
  }
}
