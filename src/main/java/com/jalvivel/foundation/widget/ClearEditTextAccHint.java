/*
 * Lays out a single-line text field with a "×" label beside it; a click on the label empties the
 * field. getEdit exposes the field itself, and the text accessors read and write its content as a
 * String.
 */
package com.jalvivel.foundation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text field with a button that clears it.
 */
public class ClearEditTextAccHint extends LinearLayout {
    private final EditText edit;

    public ClearEditTextAccHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        edit = new EditText(context);
        edit.setSingleLine();
        // Width 0 with weight 1 lets the field take all the width the button leaves free.
        addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView clear = new TextView(context);
        clear.setText("\u00d7");
        clear.setPadding(16, 0, 16, 0);
        // The field is emptied to "" rather than left without text, so getEditText then returns
        // "".
        clear.setOnClickListener(v -> edit.setText(""));
        addView(clear);
    }

    public EditText getEdit() {
        return edit;
    }

    public String getEditText() {
        return edit.getText().toString();
    }

    public void setEditText(String text) {
        edit.setText(text);
    }
}
