package com.jalvivel.foundation.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through letters, digits and the characters of an e-mail address (@ . _ -); drops the rest.
 */
public class BJMInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c) || "@._-".indexOf(c) >= 0) {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept;
    }
}
