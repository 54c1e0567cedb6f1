package com.jalvivel.foundation.keybroad;

import android.widget.EditText;

/**
 * Told when the soft keyboard shows or hides, with the field being edited.
 */
public interface OnKeyboardListener {

    void onKeyboardShow(EditText editText);

    void onKeyboardHide(EditText editText);
}
