package com.obbedex.ft_tipsdialog;

import android.content.Context;

/**
 * Resources by name, in the app's package.
 */
public class ReflectResourceId {
    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /** The colour's value (not its id). */
    public static int getColorId(Context context, String name) {
        return context.getResources().getColor(
                context.getResources().getIdentifier(name, "color", context.getPackageName()), null);
    }
}
