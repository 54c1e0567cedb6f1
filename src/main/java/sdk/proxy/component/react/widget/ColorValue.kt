package sdk.proxy.component.react.widget

import android.content.Context
import android.graphics.Color

/**
 * The colour of a "#RRGGBB" / "#AARRGGBB" value or a colour name ("red"), else of the app's colour
 * resource of that name; -1 when it is neither.
 */
fun getColorValue(context: Context, colorHexOrName: String): Int = try {
    Color.parseColor(colorHexOrName)
} catch (e: IllegalArgumentException) {
    val id = context.resources.getIdentifier(colorHexOrName, "color", context.packageName)
    if (id != 0) context.getColor(id) else -1
}
