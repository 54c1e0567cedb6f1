/*
 * Lays out a single-line password field with a toggle label that switches between hidden and
 * visible input. The current state is the field's own input type, compared with HIDDEN, and no
 * separate flag is kept. The label's symbol follows the state.
 */
package com.jalvivel.foundation.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A password field with a button that shows or hides the password.
 */
public class EditTextWithVisPwd extends LinearLayout {
    private static final int HIDDEN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    private static final int SHOWN = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    private final EditText edit;

    public EditTextWithVisPwd(Context context, AttributeSet attrs) {
        super(context, attrs);
        edit = new EditText(context);
        edit.setSingleLine();
        edit.setInputType(HIDDEN);
        addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView toggle = new TextView(context);
        toggle.setText("\u25cb");
        toggle.setPadding(16, 0, 16, 0);
        toggle.setOnClickListener(v -> {
            // The test needs an exact match: any input type other than HIDDEN, set from outside,
            // counts as shown, so the next click hides the text.
            boolean hidden = edit.getInputType() == HIDDEN;
            edit.setInputType(hidden ? SHOWN : HIDDEN);
            toggle.setText(hidden ? "\u25c9" : "\u25cb");
        });
        addView(toggle);
    }

    public EditText getEdit() {
        return edit;
    }

    public String getEditText() {
        return edit.getText().toString();
    }
}
