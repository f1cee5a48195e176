/*
 * Builds a vertical panel of action buttons whose layout is chosen by an integer union style. The
 * layouts are one full-width button, two buttons side by side, or two stacked buttons with an
 * optional centered text button under them, plus an optional text-and-arrow link on top. Settings
 * come either from a Builder or from XML attributes. The init block copies them into properties
 * first and only then creates the child views, which read those properties. After construction,
 * the property setters push new text, listeners, enabled state and night mode straight to
 * whichever child views exist.
 */
package com.didiglobal.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import com.didiglobal.font.base.GlobalTextStyle
import com.didiglobal.ui.R
import com.didiglobal.ui.applyTint
import com.didiglobal.ui.dpToPx
import com.didiglobal.ui.text.GlobalTextView
import theme2.ThemeResolver

/**
 * The class carries the same API marker as buildButtonRow, which sets marginStart and marginEnd.
 */
@RequiresApi(Build
    .VERSION_CODES.JELLY_BEAN_MR1)
/**
 * When builder is non-null it wins and attributeSet is not read at all. The XML path reads only
 * styles, texts and radius from attributes, so listeners must then be assigned through the
 * properties.
 */
class GlobalButtonGroup @JvmOverloads constructor(_context: Context, attributeSet:
AttributeSet? =
    null, defStyle:
Int =
    0, builder:
Builder? =
    null) : LinearLayout(
    _context,
    attributeSet,
    defStyle) {
    /**
     * Both stay null unless extraInfoType is 1, since only buildTextButton creates them; the
     * setters below use safe calls for that reason.
     */
    private var textButtonView: GlobalTextView? = null
    private var textButtonLayout: LinearLayout? = null

    /**
     * Tinted together with textButtonView by applyTextColors.
     */
    private var arrowIcon: GlobalLongArrowIcon? = null

    /**
     * Which of these exist depends on unionStyle: button1 always, button2 for every style except
     * 0, and button3 only for style 3.
     */
    var button1: GlobalButton? = null
    var button2: GlobalButton? = null
    var button3: GlobalTextView? = null

    /**
     * Each text, listener and enabled setter stores the value and forwards it to the matching
     * child if present. During the init block the children are still null, so only the field is
     * stored and the build methods read it later.
     */
    var button1Text: String? = null
        set(value) {
            field = value
            button1?.setText(value)
        }

    var button2Text: String? = null
        set(value) {
            field = value
            button2?.setText(value)
        }

    var button3Text: String? = null
        set(value) {
            field = value
            button3?.setText(value)
        }

    var button1Listener: OnClickListener? = null
        set(value) {
            field = value
            button1?.setOnClickListener(value)
        }

    var button2Listener: OnClickListener? = null
        set(value) {
            field = value
            button2?.setOnClickListener(value)
        }

    var button3Listener: OnClickListener? = null
        set(value) {
            field = value
            button3?.setOnClickListener(value)
        }

    var button1DisableListener: OnClickListener? = null
        set(value) {
            field = value
            button1?.disableClickListener = value
        }

    var button2DisableListener: OnClickListener? = null
        set(value) {
            field = value
            button2?.disableClickListener = value
        }

    var button3DisableListener: OnClickListener? = null
        set(value) {
            field = value
            button3?.disableClickListener = value
        }

    var button1Enabled: Boolean = true
        set(value) {
            field = value
            button1?.let { button ->
                button.isEnabled = value
            }
        }

    var button2Enabled: Boolean = true
        set(value) {
            field = value
            button2?.let { button ->
                button.isEnabled = value
            }
        }

    var button3Enabled: Boolean = true
        set(value) {
            field = value
            button3?.let { button ->
                button.isEnabled = value
            }
        }

    /**
     * -1 is the default here, in the Builder and for the XML attribute, and it is handed unchanged
     * to setButtonRadius on every GlobalButton.
     */
    var buttonRadius = -1f

    /**
     * 0 builds one button, 1 a side-by-side row, and any other value two stacked buttons, with 3
     * also adding button3. For example, 2 gives two stacked buttons and 3 gives the same plus the
     * text button.
     */
    private var unionStyle: Int = 0

    /**
     * Passed as the style argument of the lone button when unionStyle is 0, both at build time and
     * when night mode changes.
     */
    private var singleButtonStyle: Int = 0

    /**
     * Only the value 1 adds the text link above the buttons; other values add nothing.
     */
    private var extraInfoType: Int = 0

    /**
     * Chooses the color of the text link and arrow in applyTextColors: 0 and 2 depend on night
     * mode, 1 is always white, and other values leave the colors untouched.
     */
    private var textButtonStyle: Int = 0

    var textButtonText: String? = null
        set(value) {
            field = value
            textButtonView?.text = value
        }

    var textButtonListener: OnClickListener? = null
        set(value) {
            field = value
            textButtonLayout?.setOnClickListener(value)
        }

    private val dayBackground: Drawable? = background

    /**
     * Re-applies styles with the same style numbers the build methods used, so each button keeps
     * its role and only its day or night look changes. Nothing happens while button1 is null,
     * which is the case when the Builder path assigns this in the init block; init then applies
     * the background itself.
     */
    var groupNightMode = false
        set(value) {
            field = value
            button1?.let {
                if (value) {
                    setBackgroundColor(resources.getColor(R.color.driver_color_common_bold_black))
                } else {
                    background = dayBackground
                }
                // applyTextColors dereferences textButtonView and arrowIcon with !!, so it is
                // called only when extraInfoType is 1 and those views were built.
                if (extraInfoType == 1) {
                    applyTextColors()
                }
                // The style pairs mirror the build methods: the row uses 1 for button1 and 0 for
                // button2, the stacked layout uses 0 then 1, and the single button uses
                // singleButtonStyle.
                when (unionStyle) {
                    0 -> {
                        button1?.apply {
                            setButtonStyleNightMode(field, singleButtonStyle)
                        }
                    }
                    1 -> {
                        button1?.apply {
                            setButtonStyleNightMode(field, 1)
                        }
                        button2?.apply { setButtonStyleNightMode(field, 0) }
                    }
                    else -> {
                        button1?.apply { setButtonStyleNightMode(field, 0) }
                        button2?.apply {
                            setButtonStyleNightMode(field, 1)
                        }
                        button3?.run {
                            setNightMode(field)
                        }
                    }
                }

            }
        }

    /**
     * Calling init() before these assignments would build the children with default styles and
     * layout, which the property setters do not redo.
     */
    init {
        if (builder != null) {
            this.unionStyle = builder.unionStyle
            this.singleButtonStyle = builder.singleButtonStyle
            this.extraInfoType = builder.extraInfoType
            this.textButtonStyle = builder.textButtonStyle
            this.button1Text = builder.button1Text
            this.button2Text = builder.button2Text
            this.button3Text = builder.button3Text
            this.textButtonText = builder.textButtonText

            this.button1Listener = builder.button1Listener
            this.button2Listener = builder.button2Listener
            this.button3Listener = builder.button3Listener

            this.button1DisableListener = builder.button1DisableListener
            this.button2DisableListener = builder.button2DisableListener
            this.button3DisableListener = builder.button3DisableListener
            this.buttonRadius = builder.buttonRadius
            this.textButtonListener = builder.textButtonListener
            // Assigned while no children exist, so only the field changes here;
            // applyNightModeBackground and the build methods read it later.
            this.groupNightMode = builder.groupNightMode

        } else {
            // The TypedArray is read once into the properties and must be recycled afterwards, as
            // done below.
            val array =
                context.obtainStyledAttributes(attributeSet, R.styleable.GlobalButtonGroup)

            this.unionStyle = array.getInt(R.styleable.GlobalButtonGroup_gdui_unionStyle, 0)
            this.singleButtonStyle = array.getInt(R.styleable.GlobalButtonGroup_gdui_singleButtonStyle, 0)
            this.extraInfoType = array.getInt(R.styleable.GlobalButtonGroup_gdui_extraInfoType, 0)
            this.textButtonStyle = array.getInt(R.styleable.GlobalButtonGroup_gdui_textButtonStyle, 0)
            this.button1Text = array.getString(R.styleable.GlobalButtonGroup_gdui_button1Text)
            this.button2Text = array.getString(R.styleable.GlobalButtonGroup_gdui_button2Text)
            this.button3Text = array.getString(R.styleable.GlobalButtonGroup_gdui_button3Text)
            // Read as a float with -1 as the fallback, matching the field's default.
            this.buttonRadius = array.getFloat(R.styleable.GlobalButtonGroup_gdui_buttonGroupRadius, -1f)
            this.textButtonText = array.getString(R.styleable.GlobalButtonGroup_gdui_textButtonText)

            array.recycle()
        }

        init()
    }

    /**
     * Children are added in order, so the text link, when present, sits above the buttons in this
     * vertical layout.
     */
    private fun init() {
        orientation = VERTICAL
        // Padding of 16dp, converted by dpToPx, surrounds the whole group on all sides.
        setPadding(dpToPx(16F), dpToPx(16F), dpToPx(16F), dpToPx(16F))
        applyNightModeBackground()
        if (extraInfoType == 1) {
            buildTextButton()
        }

        // 0: one button, 1: two buttons side by side, otherwise two stacked buttons
        when (unionStyle) {
            0 -> {
                buildSingleButton()
            }
            1 -> {
                buildButtonRow()
            }
            else -> {
                buildTwoButtons()
            }
        }
    }

    /**
     * Only darkens; with night mode off the background is left as it is.
     */
    private fun applyNightModeBackground() {
        if (groupNightMode) {
            setBackgroundColor(resources.getColor(R.color.driver_color_common_bold_black))
        }
    }

    /**
     * The lone button is full width, 54dp tall and styled with singleButtonStyle.
     */
    private fun buildSingleButton() {
        button1 = GlobalButton(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(54F))
            text = button1Text
            disableClickListener = button1DisableListener
            setOnClickListener(button1Listener)
            setButtonStyleNightMode(groupNightMode, singleButtonStyle)
            setButtonRadius(buttonRadius)
        }
        addView(button1)
    }

    /**
     * Two 54dp full-width buttons are separated by a 10dp top margin on the second. The first uses
     * style 0 and the second style 1, the same pair the night-mode setter re-applies for this
     * layout.
     */
    private fun buildTwoButtons() {
        button1 = GlobalButton(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(54F))
            text = button1Text
            disableClickListener = button1DisableListener
            setOnClickListener(button1Listener)
            setButtonStyleNightMode(groupNightMode, 0)
            setButtonRadius(buttonRadius)
        }
        button2 = GlobalButton(context).apply {
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(54F)).apply {
                    topMargin = dpToPx(10F)
                }
            text = button2Text
            disableClickListener = button2DisableListener
            setOnClickListener(button2Listener)
            setButtonStyleNightMode(groupNightMode, 1)
            setButtonRadius(buttonRadius)
        }
        addView(button1)
        addView(button2)
        // style 3 adds a third, text-only button below the two buttons
        if (unionStyle == 3) {
            // Centered text with 20dp side padding, 16dp above and 4dp below; its night look is
            // toggled with setNightMode rather than a style number.
            button3 = GlobalTextView(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dpToPx(16F)
                    bottomMargin = dpToPx(4F)
                }
                gravity = Gravity.CENTER
                text = button3Text
                disableClickListener = button3DisableListener
                setOnClickListener(button3Listener)
                setNightMode(groupNightMode)
                setPadding(dpToPx(20F), 0, dpToPx(20F), 0)
                setGlobalTextStyle(GlobalTextStyle.DF1)
                setFontStyle(8)
            }
            addView(button3)
        }
    }

    /**
     * The row sets marginStart and marginEnd as well as left and right margins; these start and
     * end fields need API 17, which this marker covers.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun buildButtonRow() {
        // A horizontal container holds both buttons and is added as one child of the vertical
        // group.
        val actionContainer = LinearLayout(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            orientation = HORIZONTAL
        }

        button1 = GlobalButton(context).apply {
            setButtonStyleNightMode(groupNightMode, 1)
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(54F)).apply {
                    // Width 0 with weight 1 on each button splits the row into equal halves, and
                    // the 5dp margin on each inner side gives a 10dp gap. The MATCH_PARENT width
                    // passed to the constructor is overwritten here.
                    width = 0
                    weight = 1F
                    rightMargin = dpToPx(5F)
                    marginEnd = dpToPx(5F)
                }

            disableClickListener = button1DisableListener
            setOnClickListener(button1Listener)
            setButtonRadius(buttonRadius)
        }
        button2 = GlobalButton(context).apply {
            setButtonStyleNightMode(groupNightMode, 0)
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(54F)).apply {
                    width = 0
                    weight = 1F
                    leftMargin = dpToPx(5F)
                    marginStart = dpToPx(5F)
                }
            disableClickListener = button2DisableListener
            setOnClickListener(button2Listener)
            setButtonRadius(buttonRadius)
        }

        actionContainer.addView(button1)
        actionContainer.addView(button2)

        addView(actionContainer)

        // Texts are set in a runnable posted to this view's queue, so right after construction the
        // row buttons have no text yet; the !! holds because both were assigned above. Setting
        // button1Text before the runnable runs updates the button at once, and the runnable then
        // writes the field's current value again.
        post {
            button1!!.apply {
                setText(button1Text)
            }
            button2!!.apply {
                setText(button2Text)
            }
        }
    }

    /**
     * Needs textButtonView and arrowIcon to be non-null. The text and arrow always get the same
     * color.
     */
    private fun applyTextColors() {
        when (textButtonStyle) {
            0 -> {
                if (groupNightMode) {
                    textButtonView!!.setTextColor(resources.getColor(R.color.driver_color_common_medium_black))
                    arrowIcon!!.applyTint(resources.getColor(R.color.driver_color_common_medium_black))
                } else {
                    textButtonView!!.setTextColor(resources.getColor(R.color.driver_color_common_light_gray))
                    arrowIcon!!.applyTint(resources.getColor(R.color.driver_color_common_light_gray))
                }
            }
            1 -> {
                textButtonView!!.setTextColor(resources.getColor(R.color.driver_color_common_white))
                arrowIcon!!.applyTint(resources.getColor(R.color.driver_color_common_white))
            }
            2 -> {
                if (groupNightMode) {
                    textButtonView!!.setTextColor(resources.getColor(R.color.driver_color_underline_dark))
                    arrowIcon!!.applyTint(resources.getColor(R.color.driver_color_underline_dark))
                } else {
                    textButtonView!!.setTextColor(ThemeResolver.getColor(context, R.attr.driver_color_underline))
                    arrowIcon!!.applyTint(ThemeResolver.getColor(context, R.attr.driver_color_underline))
                }
            }
        }
    }

    /**
     * The link is a wrap-content horizontal row of text followed by a 16dp arrow, with 16dp below
     * it. The click listener sits on the row, so both the text and the arrow respond.
     */
    private fun buildTextButton() {
        textButtonLayout = LinearLayout(context).apply {
            orientation = HORIZONTAL
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = dpToPx(16F)
            }
            gravity = Gravity.CENTER
            setOnClickListener(textButtonListener)
        }

        textButtonView = GlobalTextView(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                rightMargin = dpToPx(4F)
            }
            text = textButtonText
            setGlobalTextStyle(GlobalTextStyle.DF6)
        }

        arrowIcon = GlobalLongArrowIcon(context).apply {
            layoutParams = LayoutParams(dpToPx(16F), dpToPx(16F))
        }

        // Colors are applied before the views are attached, using the night-mode value current at
        // this moment.
        applyTextColors()

        textButtonLayout!!.addView(textButtonView)
        textButtonLayout!!.addView(arrowIcon)
        addView(textButtonLayout)
    }

    /**
     * Collects settings for the constructor's builder path. build hands the Builder to the
     * constructor, which copies each field once, so later changes to the Builder do not affect a
     * group already built.
     */
    class Builder(private val context: Context) {
        var unionStyle: Int = 0
        /**
         * Only unionStyle has a public setter. Fields with private setters change only through the
         * methods below, and those without such a method keep the defaults shown.
         */
        var singleButtonStyle: Int = 0
            private set
        var extraInfoType: Int = 0
            private set
        var textButtonStyle: Int = 0
            private set
        var button1Text: String? = null
            private set
        var button2Text: String? = null
            private set
        var button3Text: String? = null
            private set
        var button1Listener: OnClickListener? = null
            private set
        var button2Listener: OnClickListener? = null
            private set
        var button3Listener: OnClickListener? = null
            private set
        var button1DisableListener: OnClickListener? = null
            private set
        var button2DisableListener: OnClickListener? = null
            private set
        var button3DisableListener: OnClickListener? = null
            private set
        var buttonRadius = -1f
            private set
        var textButtonText: String? = null
            private set
        var textButtonListener: OnClickListener? = null
            private set
        var groupNightMode: Boolean = false
            private set

        /**
         * Each method returns the same Builder so calls can be chained.
         */
        fun withUnionStyle(unionStyle: Int): Builder {
            this.unionStyle = unionStyle
            return this
        }

        /**
         * Same as setButton12 with no disable listener, which then stays null.
         */
        fun withButton1(text: String, listener: OnClickListener): Builder {
            return setButton12(text, listener)
        }

        /**
         * Overwrites all three button1 values, so calling it again replaces an earlier disable
         * listener, even with null.
         */
        fun setButton12(
            text: String,
            listener: OnClickListener,
            button1DisableListener: OnClickListener? = null,
        ): Builder {
            this.button1Text = text
            this.button1Listener = listener
            this.button1DisableListener = button1DisableListener
            return this
        }

        fun withButton2(text: String, listener: OnClickListener): Builder {
            return setButton22(text, listener)
        }

        fun setButton22(
            text: String,
            listener: OnClickListener,
            button2DisableListener: OnClickListener? = null,
        ): Builder {
            this.button2Text = text
            this.button2Listener = listener
            this.button2DisableListener = button2DisableListener
            return this
        }

        fun withButton3(text: String, listener: OnClickListener): Builder {
            return setButton32(text, listener)
        }

        fun setButton32(
            text: String,
            listener: OnClickListener,
            button3DisableListener: OnClickListener? = null,
        ): Builder {
            this.button3Text = text
            this.button3Listener = listener
            this.button3DisableListener = button3DisableListener
            return this
        }

        /**
         * Passes only the context and this Builder, so the attribute set is null and the default
         * style is 0.
         */
        fun build(): GlobalButtonGroup {
            return GlobalButtonGroup(context, builder = this)
        }

    }
}
