/*
 * Shows a bottom-sheet dialog configured by a SheetConfig, with a header, an optional text input
 * and up to two buttons. onCreateDialog inflates the layout and stores the edit field and both
 * buttons in lateinit fields. It then runs bindHeader, setupEditMode, bindButtons and
 * bindClickListeners in that order before setting the content view. While input is configured, a
 * TextWatcher enables the OK button only when the trimmed text has a nonzero display width. Taps
 * on the surrounding containers go through onClick to hide the keyboard, and button taps go to
 * listener objects held inside the config's text pairs.
 */
package com.didi.global.globalone.sheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.android.didi.theme.DidiThemeManager
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.didi.global.globalone.R
import com.didi.global.globalone.button.GOButton
import callback.GOOnDebounceClickListener
import callback.GOOnDebounceClickListener2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import text.TextWidth

/**
 * drawerModel may be null; every binding step then returns early and the inflated views keep their
 * layout defaults.
 */
class GOBottomSheet(private val drawerModel: SheetConfig?) : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Captured in onCreate and used only by bindHeader for drawable lookup and Glide loads; while
     * it is null the header icon is not loaded.
     */
    private var activity: FragmentActivity? = null
    /**
     * Passed unchanged to GOOnDebounceClickListener2.onSheetClick as the host argument.
     */
    private var listenerHost: DefaultSheetPresenter? = null

    //底抽
    private lateinit var dialog: BottomSheetDialog

    //输入框
    private lateinit var editText: EditText

    //按钮
    private lateinit var btnCancel: GOButton
    /**
     * When an input style is configured, its enabled and clickable state is driven by the watcher
     * installed in setupEditMode.
     */
    private lateinit var btnOk: GOButton

    //事件绑定
    private fun bindClickListeners(contentView: View) {
        // All three containers send taps to onClick, so tapping anywhere around the field drops
        // focus and closes the keyboard.
        val rootLayout = contentView.findViewById<ViewGroup>(R.id.go_drawer_root_layout)
        val titleLayout = contentView.findViewById<ViewGroup>(R.id.go_drawer_title_include)
        val inputLayout = contentView.findViewById<ViewGroup>(R.id.go_drawer_input_include)
        rootLayout.setOnClickListener(this)
        titleLayout.setOnClickListener(this)
        inputLayout.setOnClickListener(this)
    }

    //按钮绑定
    private fun bindButtons(model: SheetConfig?) {
        if (model == null) {
            return
        }
        // The footer pair always goes to the OK button, and only the first entry of buttons is
        // bound to cancel; an empty or null list leaves cancel unbound.
        bindButton(btnOk, model.showDivider, model.footer)
        if (model.buttons != null && model.buttons!!.size > 0) {
            bindButton(btnCancel, model.showDivider, model.buttons!![0])
        }
    }

    private fun bindButton(button: GOButton?, showDivider: Boolean?, textPair: SheetTextPair?) {
        // Without an attached context or a titleStyle, the button keeps its layout defaults and
        // gets no click listener.
        if (context == null || button == null || textPair == null || textPair.titleStyle == null) {
            return
        }
        val textStyle = textPair.titleStyle
        // The config is rebuilt only when showDivider is true, with size type 18 and a style
        // chosen from maxLines. For example, maxLines 0 gives style 1 and maxLines 1 gives style
        // 2; any other value keeps the existing config.
        if (showDivider == true) {
            if (textPair.titleStyle.maxLines == 0) {
                GOButton.ButtonConfig()
                        .setSizeType(18)
                        .setStyle(1)
                        .setTitle(textStyle.text)
                        .let { button.setConfig(it) }
            } else if (textPair.titleStyle.maxLines == 1) {
                GOButton.ButtonConfig()
                        .setSizeType(18)
                        .setStyle(2)
                        .setTitle(textStyle.text)
                        .let { button.setConfig(it) }
            }
        }
        // The button is made visible even when showDivider is false.
        button.visibility = View.VISIBLE
        button.setOnClickListener { v: View -> handleButtonClick(textPair, v) }
    }

    private fun handleButtonClick(textPair: SheetTextPair, v: View) {
        // The pair's subtitleStyle doubles as the click callback. Listener2 is checked first, so
        // an object implementing both interfaces gets only onSheetClick, and an object
        // implementing neither makes the tap a no-op.
        if (textPair.subtitleStyle is GOOnDebounceClickListener2) {
            (textPair.subtitleStyle as GOOnDebounceClickListener2).onSheetClick(listenerHost)
        } else if (textPair.subtitleStyle is GOOnDebounceClickListener) {
            (textPair.subtitleStyle as? GOOnDebounceClickListener)?.onClick(v)
        }
    }

    //标题栏
    private fun bindHeader(
            title: TextView?, subTitle: TextView?,
            icon: ImageView?, model: SheetConfig?
    ) {
        if (model == null) {
            return
        }
        // Rich text takes priority over the plain style. When neither is set the view is hidden,
        // and the subtitle below follows the same rule.
        title?.also {
            if (model.richTitle != null) {
                model.richTitle?.bindView(it)
                it.visibility = View.VISIBLE
            } else if (model.titleStyle != null) {
                model.titleStyle?.applyStyle(it)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        subTitle?.also {
            if (model.richContent != null) {
                model.richContent?.bindView(it)
                it.visibility = View.VISIBLE
            } else if (model.subtitleStyle != null) {
                model.subtitleStyle?.applyStyle(it)
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        icon?.also {
            // Returns early for a destroyed activity so that no Glide load is started against it.
            activity?.let { a ->
                if (a.isDestroyed) return
                if (icon == null) return
                // The placeholder is closeIconRes when it is nonzero, otherwise a drawable taken
                // from the theme attribute.
                val placeHolder = when {
                    model.closeIconRes != 0 -> {
                        a.getDrawable(model.closeIconRes)
                    }
                    else -> {
                        DidiThemeManager.getIns().getResPicker(a)
                                .getDrawable(R.attr.ggk_default_big_bg)
                    }
                }
                // The hint field carries the image URL. If the URL contains "webp" anywhere, a
                // WebpDrawable transformation with FitCenter is added. Without a URL, iconRes is
                // used when nonzero; if neither is set, the icon keeps its layout visibility.
                val imageUrl = model.hint
                if (!imageUrl.isNullOrEmpty()) {
                    if (imageUrl.contains("webp")) {
                        Glide.with(a).load(imageUrl).placeholder(placeHolder)
                                .optionalTransform(WebpDrawable::class.java,
                                        WebpDrawableTransformation(FitCenter()))
                                .into(icon)
                    } else {
                        Glide.with(a).load(imageUrl).placeholder(placeHolder)
                                .into(icon)
                    }
                    icon.visibility = View.VISIBLE
                } else if (model.iconRes != 0) {
                    Glide.with(a).load(model.iconRes).placeholder(placeHolder)
                            .into(icon)
                    icon.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Only the three container ids are handled; taps from any other view are ignored.
        when (v?.id) {
            R.id.go_drawer_root_layout,
            R.id.go_drawer_title_include,
            R.id.go_drawer_input_include -> {
                hideKeyboard(editText)
            }
        }
    }

    //输入框绑定
    private fun setupEditMode(cv: ViewGroup?, et: EditText?, count: TextView?, divide: TextView?, max: TextView?, model: SheetConfig?) {
        // Without inputConfig.inputStyle the whole input setup is skipped, and the OK button is
        // neither disabled nor watched.
        val inputStyle = model?.inputConfig?.inputStyle
        if (et == null || inputStyle == null) {
            return
        }
        et.hint = inputStyle.hint
        // The filter caps the raw character count at maxLength, while the counter shows
        // TextWidth.displayWidth of the trimmed text, so the two figures are measured differently.
        et.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(inputStyle.maxLength))
        // The field starts empty, so OK starts disabled and the counter reads 0 of maxLength.
        btnOk.isEnabled = false
        btnOk.isClickable = false
        count?.text = 0.toString()
        max?.text = inputStyle.maxLength.toString()
        // Tapping the input container focuses the field and opens the keyboard. The include
        // container registered in bindClickListeners is a different view, and tapping it hides the
        // keyboard.
        cv?.setOnClickListener {
            et.isFocusable = true
            et.requestFocus()
            showKeyboard(et)
        }
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                // Characters at or below space are trimmed, so text of only spaces counts 0 and
                // keeps OK disabled.
                val trimmed = text.trim { it <= ' ' }
                val validCount = TextWidth.displayWidth(trimmed)
                // Reaching the limit turns all three counter views red; with maxLength 50, a width
                // of 50 is already red. Below the limit they return to a fixed color.
                if (validCount >= inputStyle.maxLength) {
                    count?.setTextColor(Color.RED)
                    divide?.setTextColor(Color.RED)
                    max?.setTextColor(Color.RED)
                } else {
                    count?.setTextColor(Color.parseColor("#919599"))
                    divide?.setTextColor(Color.parseColor("#919599"))
                    max?.setTextColor(Color.parseColor("#919599"))
                }
                if (validCount > 0) {
                    btnOk.isEnabled = true
                    btnOk.isClickable = true
                } else {
                    btnOk.isEnabled = false
                    btnOk.isClickable = false
                }
                count?.text = validCount.toString()
            }
        })
    }

    /**
     * Any exception from the input service is printed and swallowed, so a failed show leaves the
     * field focused without a keyboard.
     */
    private fun showKeyboard(editText: EditText?) {
        try {
            editText?.let {
                val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(it, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideKeyboard(editText: EditText?) {
        // Acts only when the field has focus. Clearing focus afterwards makes a repeated container
        // tap a no-op.
        if (editText == null || !editText.hasFocus()) {
            return
        }
        try {
            editText.let {
                val imm = it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        editText.clearFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()
        // The style has to be set here, before the base class builds the dialog in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.go_bottom_sheet_dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Dragging is disabled and the sheet starts expanded, so it cannot be swiped away.
        // Adjust-resize lets the window shrink above the keyboard.
        dialog.behavior.isDraggable = false
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val dialogWindow = (dialog as Dialog).window
        dialogWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val contentView = LayoutInflater.from(context).inflate(R.layout.go_bottom_sheet_layout, null)
        val upImg = contentView.findViewById<ImageView>(R.id.go_drawer_up_img)
        val title = contentView.findViewById<TextView>(R.id.go_drawer_title)
        val subTitle = contentView.findViewById<TextView>(R.id.go_drawer_sub_title)
        val inputLayout = contentView.findViewById<ViewGroup>(R.id.go_drawer_input_layout)
        // The lateinit fields must be assigned before setupEditMode and bindButtons, which read
        // btnOk and btnCancel directly.
        editText = contentView.findViewById(R.id.go_drawer_input_edit_view)
        val countView = contentView.findViewById<TextView>(R.id.go_drawer_input_edit_count_view)
        val dividerView = contentView.findViewById<TextView>(R.id.go_drawer_input_edit_count_divider)
        val maxCountView = contentView.findViewById<TextView>(R.id.go_drawer_input_edit_count_max)
        btnCancel = contentView.findViewById(R.id.ggk_drawer_btn_cancel)
        btnOk = contentView.findViewById(R.id.ggk_drawer_btn_ok)
        // Outside-touch cancel follows showCloseIcon, and overall cancelability follows showMask;
        // both default to true when the config is null.
        dialog.setCanceledOnTouchOutside(drawerModel?.showCloseIcon ?: true)
        this.isCancelable = drawerModel?.showMask ?: true
        bindHeader(title, subTitle, upImg, drawerModel)
        setupEditMode(inputLayout, editText, countView, dividerView, maxCountView, drawerModel)
        bindButtons(drawerModel)
        bindClickListeners(contentView)
        // The content view is attached only after every binding step has run.
        dialog.setContentView(contentView)
        return dialog
    }

    /**
     * Only forwards to the base implementation.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
