/*
 * Receives keyboard height and orientation updates from KeyboardHeightProvider callbacks.
 */
package com.jalvivel.foundation.keybroad;

public interface KeyboardHeightObserver {

    void onKeyboardHeightChanged(int height, int orientation);

}
