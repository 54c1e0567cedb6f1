/*
 * Shows a two-button AlertDialog through a shared instance and sends the chosen button to the
 * ChoiceButton in the field. showBaseDialog clears that field, so the listener must be set after
 * showing, or the clicks reach nobody. pageId is accepted but not used in the shown code.
 */
package com.obbedex.ft_tipsdialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A two-button tips dialog; the choice goes to the ChoiceButton set after showing it.
 */
public class TipsDialogUtil {
    private static final TipsDialogUtil INSTANCE = new TipsDialogUtil();
    /**
     * Only one listener is held, so a later showBaseDialog replaces the listener of any dialog
     * still open.
     */
    private ChoiceButton choiceButton;

    public interface ChoiceButton {
        void postiveChoice();

        void negativeChoice();
    }

    public static TipsDialogUtil getInstance() {
        return INSTANCE;
    }

    public void setChoiceButton(ChoiceButton choiceButton) {
        this.choiceButton = choiceButton;
    }

    public void showBaseDialog(Context context, String title, String msg, String negative, String positive, String pageId) {
        showBaseDialog(context, title, msg, negative, positive, pageId, false);
    }

    /** pageId names the dialog; cancelable lets back close it with no choice. */
    public void showBaseDialog(Context context, String title, String msg, String negative, String positive,
                               String pageId, boolean cancelable) {
        // This clearing happens before the builder runs, so a listener set earlier than this call
        // is dropped.
        choiceButton = null;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(negative, (d, w) -> {
                    // The field is read at click time, not when the dialog is built, which is why
                    // setting it after show works.
                    if (choiceButton != null) {
                        choiceButton.negativeChoice();
                    }
                })
                .setPositiveButton(positive, (d, w) -> {
                    if (choiceButton != null) {
                        choiceButton.postiveChoice();
                    }
                })
                .show();
    }
}
