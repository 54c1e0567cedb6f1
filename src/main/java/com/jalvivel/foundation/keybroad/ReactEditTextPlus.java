package com.jalvivel.foundation.keybroad;

import android.content.Context;
import android.graphics.Rect;
import android.widget.EditText;

/**
 * An edit field whose focus can be requested past its own requestFocus.
 */
public class ReactEditTextPlus extends EditText {

    public ReactEditTextPlus(Context context) {
        super(context);
    }

    public boolean callSuperRequestFocus(int direction, Rect previouslyFocusedRect) {
        return super.requestFocus(direction, previouslyFocusedRect);
    }
}
