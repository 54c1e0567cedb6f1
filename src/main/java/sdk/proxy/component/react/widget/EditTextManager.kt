/*
 * Exposes an Android EditText to React Native as the component named "EditText".
 * createViewInstance builds a transparent single-line field with default styling. It attaches
 * touch, text and focus listeners that send onClick, onChange and onFocusChange to JS through
 * RCTEventEmitter, using the context saved in reactContext. The @ReactProp setters then change
 * that view as JS props arrive. The props that add input filters go through combineFilters, which
 * appends to the filters already set, except that a new LengthFilter replaces every earlier one.
 */
package sdk.proxy.component.react.widget

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.Layout
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.jalvivel.foundation.keybroad.EditTextHelper
import com.jalvivel.foundation.utils.BJMInputFilter
import com.obbedex.ft_tipsdialog.ReflectResourceId
import com.dratetor.reactnative.ReactMapUtils

import java.util.regex.Pattern

import sdk.proxy.component.haowanyou.foundation.R

class EditTextManager : SimpleViewManager<EditText>() {
    /**
     * Overwritten by each createViewInstance call, so the events of every view and the resource
     * lookup in setCursorDrawableRes use the context of the most recently created view.
     */
    private lateinit var reactContext: ReactContext
    /**
     * Matches any character that is not an ASCII letter or digit; the digitsKey filter deletes
     * each match, so typing "a b!1" leaves "ab1".
     */
    private val pattern: Pattern = Pattern.compile("[^a-zA-Z0-9]")
    private val patternEmail: Pattern = Pattern.compile("[^a-zA-Z0-9@_.\\-]")

    override fun getName(): String {
        return "EditText"
    }

    /**
     * Each key must equal an event name passed to receiveEvent below; each is registered as a
     * bubbling event whose JS prop has the same name.
     */
    override fun getExportedCustomBubblingEventTypeConstants(): Map<String, Any> {
        return MapBuilder.builder<String, Any>()
            .put(
                "onChange",
                MapBuilder.of(
                    "phasedRegistrationNames",
                    MapBuilder.of("bubbled", "onChange")
                )
            )
            .put(
                "onClick",
                MapBuilder.of(
                    "phasedRegistrationNames",
                    MapBuilder.of("bubbled", "onClick")
                )
            )
            .put(
                "onFocusChange",
                MapBuilder.of(
                    "phasedRegistrationNames",
                    MapBuilder.of("bubbled", "onFocusChange")
                )
            )
            .build()
    }

    override fun createViewInstance(themedReactContext: ThemedReactContext): EditText {
        reactContext = themedReactContext
        val editText = EditText(reactContext)
        // These defaults apply until the matching props arrive: no background, no padding, dark
        // gray text, 14dp size, and one line ending in an ellipsis.
        editText.setBackgroundColor(Color.TRANSPARENT)
        editText.setPadding(0, 0, 0, 0)
        editText.inputType = InputType.TYPE_CLASS_TEXT
        editText.setTextColor(Color.parseColor("#333333"))
        editText.setHintTextColor(ReflectResourceId.getColorId(themedReactContext, "bjmgf_sdk_editTextFontGray"))
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        editText.isSingleLine = true
        editText.setLines(1)
        editText.isCursorVisible = true
        editText.ellipsize = TextUtils.TruncateAt.END
        editText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                var isConsume = false
                // Only ACTION_UP is handled. When EditTextHelper is initialized, the view is
                // handed to it and the touch is consumed by returning true, so the EditText's own
                // touch handling does not run and no onClick is sent. Otherwise focus is forced,
                // the soft keyboard is requested and onClick is sent with isClick true. False is
                // then returned, so normal touch handling still places the cursor.
                if (event.action == MotionEvent.ACTION_UP && EditTextHelper.isInit()) {
                    EditTextHelper.setOriginEditText(v as EditText)
                    EditTextHelper.showEditText()
                    isConsume = true
                } else if (event.action == MotionEvent.ACTION_UP) {
                    // Focusability is set again before requestFocus because requestFocus does
                    // nothing on a view that is not focusable.
                    editText.isFocusable = true
                    editText.isFocusableInTouchMode = true
                    editText.requestFocus()
                    val inputMethodManager =
                        editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(editText, 0)
                    val eventData: WritableMap = Arguments.createMap()
                    eventData.putBoolean("isClick", true)
                    reactContext.getJSModule(RCTEventEmitter::class.java)
                        .receiveEvent(v!!.id, "onClick", eventData)
                }
                return isConsume
            }
        })
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every change, including setText from the text and updateText props, so JS
            // also gets onChange for text it set itself; a null Editable is sent as "".
            override fun afterTextChanged(s: Editable?) {
                val event = Arguments.createMap()
                val text = s?.toString() ?: ""
                event.putString("text", text)
                reactContext.getJSModule(RCTEventEmitter::class.java)
                    .receiveEvent(editText.id, "onChange", event)
            }
        })
        // Sent both on gaining and on losing focus, with hasFocus telling which.
        editText.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            val event = Arguments.createMap()
            event.putBoolean("hasFocus", hasFocus)
            reactContext.getJSModule(RCTEventEmitter::class.java).receiveEvent(v.id, "onFocusChange", event)
        }
        return editText
    }

    @ReactProp(name = "textSize")
    fun setTextSize(editText: EditText, textSize: Float) {
        // Uses DIP units, so 16 gives 16 density-independent pixels, not scaled by the user's font
        // size setting.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
    }

    @ReactProp(name = "textColor")
    fun setTextColor(editText: EditText, colorHexOrName: String) {
        val color = getColorValue(editText.context, colorHexOrName)
        // A result of -1 from getColorValue is taken as no color, and the current text color
        // stays.
        if (color == -1) return
        editText.setTextColor(color)
    }

    @ReactProp(name = "hintTextColor")
    fun setHintTextColor(editText: EditText, colorHexOrName: String) {
        val color = getColorValue(editText.context, colorHexOrName)
        if (color == -1) return
        editText.setHintTextColor(color)
    }

    @ReactProp(name = "hint")
    fun showHint(editText: EditText, hintText: String?) {
        editText.hint = hintText
    }

    /**
     * Alias of hint; whichever of the two props is applied last sets the hint.
     */
    @ReactProp(name = "placeholder")
    fun setPlaceholder(editText: EditText, hintText: String?) {
        showHint(editText, hintText)
    }

    @ReactProp(name = "text")
    fun setText(editText: EditText, text: String?) {
        editText.setText(text)
        // A null text clears the field and puts the cursor at 0. Otherwise the cursor goes after
        // the last character the field's filters kept.
        editText.setSelection(editText.text.length)
    }

    /**
     * 设置输入框 左右对齐
     * @param editText
     * @param align
     */
    @ReactProp(name = "gravity")
    fun setGravity(editText: EditText, align: String) {
        // justificationMode exists only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editText.justificationMode = Layout.JUSTIFICATION_MODE_NONE
        }
        // "center", "left" and "right" each choose a horizontal gravity; any other value keeps the
        // current horizontal and relative start/end bits.
        val gravity = if (align == "center") {
            Gravity.CENTER_HORIZONTAL
        } else if (align == "left") {
            Gravity.LEFT
        } else if (align == "right") {
            Gravity.RIGHT
        } else {
            editText.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK
        }
        // Clears the horizontal and relative start/end bits, keeps the vertical bits and ORs in
        // the choice. For example, TOP|START with "right" becomes TOP|RIGHT.
        editText.gravity =
            editText.gravity and Gravity.HORIZONTAL_GRAVITY_MASK.inv() and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK.inv() or gravity
    }

    /**
     * A new limit replaces any earlier LengthFilter, so setting 11 and then 6 leaves only the
     * limit of 6; other filters stay in place.
     */
    @ReactProp(name = "limitLength")
    fun setLimitLength(editText: EditText, limit: Int) {
        val filters = editText.filters
        editText.filters = combineFilters(filters, LengthFilter(limit))
    }

    /**
     * Alias of limitLength.
     */
    @ReactProp(name = "maxLength")
    fun setMaxLength(editText: EditText, limit: Int) {
        setLimitLength(editText, limit)
    }

    @ReactProp(name = "inputType")
    fun setInputType(editText: EditText, inputTypeValue: String?) {
        // Values other than "text" and "number" leave the input type as it is. passwordVisible
        // also writes inputType, so whichever prop is applied last decides.
        when (inputTypeValue) {
            "text" -> editText.inputType = InputType.TYPE_CLASS_TEXT
            "number" -> editText.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    @ReactProp(name = "digitsKey")
    fun setDigitsKey(editText: EditText, limitEmail: Boolean) {
        // The filter of an earlier update of this prop (an object of this class) is dropped, so
        // only the latest choice runs on every edit.
        val filters = editText.filters.filter { it.javaClass.enclosingClass != EditTextManager::class.java }.toTypedArray()
        if (limitEmail) {
            editText.filters = combineFilters(filters, object : InputFilter {
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): String {
                    // Deletes matches from the whole inserted text and returns the rest, which
                    // replaces the insertion. Pasting "ab c@d" keeps "abc@d" here and "abcd" in
                    // the branch below.
                    val matcher = patternEmail.matcher(source)
                    return matcher.replaceAll("")
                }
            })
        } else {
            editText.filters = combineFilters(filters, object : InputFilter {
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): String {
                    val matcher = pattern.matcher(source)
                    return matcher.replaceAll("")
                }
            })
        }
    }

    @ReactProp(name = "background")
    fun setBackGround(editText: EditText, color: String) {
        // A result of -1 from getColorValue leaves the background as it is, which is transparent
        // by default.
        val backgroundColor = getColorValue(editText.context, color)
        if (backgroundColor == -1) return
        editText.setBackgroundColor(backgroundColor)
    }

    @ReactProp(name = "focus")
    fun setFocus(editText: EditText, focus: Boolean) {
        if (focus) {
            // Unlike a tap, this does not ask for the soft keyboard.
            editText.requestFocus()
        } else {
            editText.clearFocus()
        }
    }

    @ReactProp(name = "fitsSystemWindows")
    fun setFitsSystemWindows(editText: EditText, fitsSystemWindows: Boolean) {
        editText.fitsSystemWindows = fitsSystemWindows
    }

    @ReactProp(name = "cursorDrawableRes")
    fun setCursorDrawableRes(editText: EditText, cursorDrawableRes: String) {
        // Writes the hidden TextView field mCursorDrawableRes by reflection. getIdentifier returns
        // 0 when no drawable of that name exists in the app package, and that 0 is written as is.
        // Any exception is only printed, and the cursor stays unchanged.
        try {
            val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true
            val drawableIndex: Int =
                reactContext.resources.getIdentifier(cursorDrawableRes, "drawable", reactContext.packageName)
            field[editText] = drawableIndex
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @ReactProp(name = "updateText")
    fun updateText(editText: EditText, map: ReadableMap) {
        val enable: Boolean = ReactMapUtils.getMapBoolValue(map, "enable")
        // The map is applied only when its enable entry is true; then its text replaces the
        // content and the cursor moves to the end.
        if (!enable) return
        val text: String = ReactMapUtils.getMapStringValue(map, "text")
        editText.setText(text)
        editText.setSelection(editText.text.length)
    }

    @ReactProp(name = "digits")
    fun setDigits(editText: EditText, data: String) {
        // Replaces the key listener, so key input accepts only characters found in data;
        // "0123456789" allows digits only.
        editText.keyListener = DigitsKeyListener.getInstance(data)
    }

    @ReactProp(name = "cursorVisible")
    fun setCursorVisible(editText: EditText, visible: Boolean) {
        editText.isCursorVisible = visible
    }

    @ReactProp(name = "filterNotUTFString")
    fun filterNotUTFString(editText: EditText, isFilterNotUTFString: Boolean) {
        // True appends one more BJMInputFilter on each call. False removes nothing, so a filter
        // added earlier stays.
        if (isFilterNotUTFString) {
            val utformatFilter = BJMInputFilter()
            val filters = editText.filters
            editText.filters = combineFilters(filters, utformatFilter)
        }
    }

    @ReactProp(name = "tag")
    fun setTag(editText: EditText, tag: String) {
        // Stored under the key R.id.rnTagId, apart from the view's plain tag.
        editText.setTag(R.id.rnTagId, tag)
    }

    @ReactProp(name = "lines")
    fun setLines(editText: EditText, lines: Int) {
        editText.setLines(lines)
    }

    @ReactProp(name = "ellipsize")
    fun setEllipsize(editText: EditText, ellipsize: String) {
        // The string must be the exact name of a TextUtils.TruncateAt constant, such as END or
        // MIDDLE.
        editText.ellipsize = TextUtils.TruncateAt.valueOf(ellipsize)
    }

    @ReactProp(name = "imeOptions")
    fun setImeOptions(editText: EditText, imeOptionsName: String) {
        //通过反射拿到EditorInfo的字段
        try {
            // imeOptionsName must be the name of a public static int field of EditorInfo, for
            // example IME_ACTION_DONE, and its value becomes imeOptions. An unknown name is caught
            // and printed, and imeOptions stays as it was.
            val field = Class.forName("android.view.inputmethod.EditorInfo").getField(imeOptionsName)
            field.isAccessible = true
            //获取给字段设置好的值
            val imeOption = field.getInt(null)
            editText.imeOptions = imeOption
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @ReactProp(name = "passwordVisible")
    fun setPasswordVisible(editText: EditText, visible: Boolean) {
        // Both branches keep TYPE_CLASS_TEXT with the password variation; the visible branch adds
        // the visible-password variation. Afterwards the cursor is moved back to the end of the
        // text.
        if (visible) {
            editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            editText.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        editText.setSelection(editText.text.length)
    }

    @ReactProp(name = "selection")
    fun setSelection(editText: EditText, index: Int) {
        // index must lie between 0 and the text length.
        editText.setSelection(index)
    }

    /**
     * Filters run in array order, each on the previous one's output. A null or empty array yields
     * just newFilter. A LengthFilter is appended after all earlier LengthFilters are removed, so
     * [Length(11), X] plus Length(6) gives [X, Length(6)]. Any other filter is appended with no
     * check for duplicates, so [X] plus Y gives [X, Y].
     */
    private fun combineFilters(source: Array<InputFilter>?, newFilter: InputFilter): Array<InputFilter> {
        return when {
            source == null || source.isEmpty() -> {
                arrayOf(newFilter)
            }
            newFilter is LengthFilter -> {
                val filterList: MutableList<InputFilter> = ArrayList(source.size)
                for (i in source.indices) {
                    filterList.add(source[i])
                }
                //只移除历史LengthFilter过滤器
                for (i in filterList.indices.reversed()) {
                    if (filterList[i] is LengthFilter) {
                        filterList.removeAt(i)
                    }
                }
                filterList.add(newFilter)
                filterList.toTypedArray()
            }
            else -> {
                //其他类型
                Array(source.size + 1) { i ->
                    if (i < source.size) {
                        source[i]
                    } else {
                        newFilter
                    }
                }
            }
        }
    }
}
