/*
 * Shows a modal bottom sheet configured by a DrawerParams2 model, with a title, subtitle, image,
 * optional text input and OK/cancel buttons. onCreateDialog inflates the layout, finds the views,
 * then hands them to the bind methods, which read the model and set visibility, styling and
 * listeners. The OK button, cancel button, edit field and Lottie view are held in fields because
 * later calls reuse them: the text watcher toggles the OK button, the shared onClick hides the
 * keyboard, and startLoading swaps the OK button for the animation. Button clicks go through
 * dispatchClick, which passes either the bridge set by setBridge or the clicked view to the
 * model's callback.
 */
package com.didi.global.globaluikit.drawer

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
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
import com.airbnb.lottie.LottieAnimationView
import com.android.didi.theme.DidiThemeManager
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.didi.global.globaluikit.button.R
import com.didi.global.globaluikit.callback.LEGOOnAntiShakeClickListener
import com.didi.global.globaluikit.callback.LEGOOnAntiShakeClickListener2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import textutil.TextLengthCounter

class LEGOBottomSheet(private val drawerModel: DrawerParams2? = null) : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Captured in onCreate; it stays null if the fragment had no activity then, and in that case
     * bindDrawerContent skips the image and placeholder.
     */
    private var activity: FragmentActivity? = null
    private lateinit var dialog: BottomSheetDialog
    /**
     * Stays null until setBridge is called, so a LEGOOnAntiShakeClickListener2 callback can
     * receive null.
     */
    private var bridge: LegoDrawer? = null//抽屉交互Bridge
    private lateinit var editText: EditText

    private lateinit var cancelButton: TextView
    private lateinit var okButton: TextView
    private lateinit var okLottieView: LottieAnimationView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = getActivity()
        // Must run in onCreate, before onCreateDialog builds the dialog, for the style to apply.
        setStyle(STYLE_NORMAL, R.style.bottom_sheet_dialog)
        // A sheet the fragment manager restores after its activity is recreated has no model (its
        // views and callbacks cannot be kept in arguments), so it closes instead of showing empty.
        if (drawerModel == null) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Stored in the field as well as returned; the casting assumes the superclass creates a
        // BottomSheetDialog.
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet cannot be dragged and opens fully expanded; with ADJUST_RESIZE the window
        // resizes when the keyboard shows, so the input stays visible.
        dialog.getBehavior().setDraggable(false)
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val view = LayoutInflater.from(context).inflate(R.layout.lego_bottom_sheet_layout, null)
        val upImg: ImageView = view.findViewById(R.id.lego_drawer_up_img)
        val titleView: TextView = view.findViewById(R.id.lego_drawer_title)
        val subTitleView: TextView = view.findViewById(R.id.lego_drawer_sub_title)
        val inputLayout: ViewGroup = view.findViewById(R.id.lego_drawer_input_layout)
        editText = view.findViewById(R.id.lego_drawer_input_edit_view)
        val countView: TextView = view.findViewById(R.id.lego_drawer_input_edit_count_view)
        val dividerView: TextView = view.findViewById(R.id.lego_drawer_input_edit_count_divider)
        val maxView: TextView = view.findViewById(R.id.lego_drawer_input_edit_count_max)
        // The three button-related fields are lateinit and are assigned here, before bindEditArea
        // and bindButtons use them; moving these lookups below the bind calls would throw on first
        // access.
        cancelButton = view.findViewById(R.id.ggk_drawer_btn_cancel)
        okButton = view.findViewById(R.id.ggk_drawer_btn_ok)
        okLottieView = view.findViewById(R.id.ggk_drawer_btn_ok_lottie)

        // With no model, or with unset flags, both outside-touch cancel and back-button cancel
        // default to enabled.
        dialog.setCanceledOnTouchOutside(drawerModel?.canceledOnTouchOutSide ?: true)
        setCancelable(drawerModel?.cancelable ?: true)

        bindDrawerContent(titleView, subTitleView, upImg, drawerModel)
        bindEditArea(inputLayout, editText, countView, dividerView, maxView, drawerModel)
        bindButtons(drawerModel)
        bindClickListeners(view)

        dialog.setContentView(view)
        return dialog
    }

    private fun bindClickListeners(view: View) {
        // The root, title and input containers all route to this fragment's onClick, which hides
        // the keyboard when the user taps away from the field.
        view.findViewById<ViewGroup>(R.id.lego_drawer_root_layout).setOnClickListener(this)
        view.findViewById<ViewGroup>(R.id.lego_drawer_title_include).setOnClickListener(this)
        view.findViewById<ViewGroup>(R.id.lego_drawer_input_include).setOnClickListener(this)
    }

    private fun bindButtons(drawerModel: DrawerParams2?) {
        drawerModel?.let {
            bindButton(okButton, it.btnEnabled, it.okParams)
            // Only the first entry of cancelParams is bound; a null or empty list leaves the
            // cancel button as inflated. Both buttons share the same btnEnabled flag.
            it.cancelParams?.takeIf { list ->
                list.isNotEmpty()
            }?.let { list ->
                bindButton(cancelButton, it.btnEnabled, list[0])
            }
        }
    }

    private fun bindEditArea(
        inputLayout: ViewGroup?,
        editText: EditText?,
        countView: TextView?,
        dividerView: TextView?,
        maxView: TextView?,
        drawerModel: DrawerParams2?
    ) {
        // Runs only when the model has editModeAndCallback with a non-null model; otherwise the OK
        // button keeps whatever state bindButtons gives it.
        drawerModel?.editModeAndCallback?.let {
            if (editText == null) {
                return
            }
            it.model?.let { model ->
                editText.hint = model.hint
                // The length filter limits raw characters, spaces included, while the counter
                // below uses the trimmed text and TextLengthCounter, so the two may disagree.
                editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(model.maxLength))
                // The OK button starts disabled and stays that way until the watcher sees
                // non-empty trimmed text.
                okButton.isEnabled = false//默认不可点击
                okButton.isClickable = false//默认不可点击
                countView?.text = "0"
                maxView?.text = model.maxLength.toString()
                inputLayout?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Focus is requested before showKeyboard so that the field is focused when
                        // showSoftInput is called.
                        editText.isFocusable = true
                        editText.requestFocus()
                        showKeyboard(editText)
                    }
                })
                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable) {
                        val sourceText = s.toString()
                        // Leading and trailing characters up to and including space are dropped,
                        // so input made only of spaces counts as empty. For example, with
                        // maxLength 10, "  hi  " is counted from "hi".
                        val content = sourceText.trim { it <= ' ' }
                        val length: Int = TextLengthCounter.count(content)
                        // The counter, divider and max label turn red once the count reaches
                        // maxLength, not only when it goes past it, and go back to the fixed grey
                        // when it falls below.
                        if (length >= model.maxLength) {
                            countView?.setTextColor(Color.RED)
                            dividerView?.setTextColor(Color.RED)
                            maxView?.setTextColor(Color.RED)
                        } else {
                            countView?.setTextColor(Color.parseColor("#919599"))
                            dividerView?.setTextColor(Color.parseColor("#919599"))
                            maxView?.setTextColor(Color.parseColor("#919599"))
                        }
                        if (length > 0) {
                            okButton.isEnabled = true
                            okButton.isClickable = true
                        } else {
                            okButton.isEnabled = false
                            okButton.isClickable = false
                        }
                        countView?.text = "${length}"
                    }
                })

            }
        }
    }

    private fun bindDrawerContent(titleView: TextView?, subTitleView: TextView?, imgView: ImageView?, drawerModel: DrawerParams2?) {
        if (drawerModel == null) {
            return
        }
        //1.title
        titleView?.let {
            // Rich info takes precedence over a plain style; if neither is set the view is hidden.
            // The subtitle below follows the same rule.
            drawerModel.titleRichInfo?.let { richInfo ->
                richInfo.bindView(it)
                it.visibility = View.VISIBLE
            } ?: kotlin.run {
                drawerModel.titleStyle?.let { style ->
                    style.applyDefault(it)
                    it.visibility = View.VISIBLE
                } ?: kotlin.run {
                    it.visibility = View.GONE
                }
            }
        }
        //2.sub title
        subTitleView?.let {
            drawerModel.subTitleRichInfo?.let { richInfo ->
                richInfo.bindView(it)
                it.visibility = View.VISIBLE
            } ?: kotlin.run {
                drawerModel.subTitleStyle?.let { style ->
                    style.applyDefault(it)
                    it.visibility = View.VISIBLE
                } ?: kotlin.run {
                    it.visibility = View.GONE
                }
            }
        }
        activity?.let {
            // A destroyed activity skips image loading, because Glide.with does not accept one.
            if (it.isDestroyed) {
                return
            }
            if (imgView == null) {
                return
            }

            // A non-zero placeholderRes from the model wins; otherwise the theme's default big
            // background is used.
            val placeDrawable = if (drawerModel.placeholderRes != 0) { //优先从用户自定义
                it.getDrawable(drawerModel.placeholderRes)
            } else { //从全包主题色里面获取
                DidiThemeManager.getIns().getResPicker(it).getDrawable(R.attr.ggk_default_big_bg)
            }
            //2.1 网络优先
            val imgUrl = drawerModel.imageUrl
            if (!imgUrl.isNullOrEmpty()) {
                // Any URL containing "webp" anywhere gets a fit-center transform for WebpDrawable
                // as well, so animated WebP frames scale the same way as static images.
                if (imgUrl.contains("webp")) {
                    val fitCenter = FitCenter()
                    Glide.with(it)
                            .load(imgUrl)
                            .placeholder(placeDrawable)
                            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(fitCenter))
                            .into(imgView)
                } else {
                    Glide.with(it).load(imgUrl).placeholder(placeDrawable).into(imgView)
                }
                imgView.visibility = View.VISIBLE
            } else if (drawerModel.imageRes != 0) {
                //2.2 图片资源
                Glide.with(it)
                        .load(drawerModel.imageRes)
                        .placeholder(placeDrawable)
                        .into(imgView)
                imgView.visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Views without an id (NO_ID is -1) are ignored.
        if (id != null && id > 0) {
            when (id) {
                R.id.lego_drawer_root_layout, R.id.lego_drawer_title_include, R.id.lego_drawer_input_include -> {
                    hideKeyboard(editText)
                }
            }
        }
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard(editText: EditText?) {
        // Does nothing unless the field holds focus. Focus is cleared even if getting or calling
        // the input method service threw.
        if (editText != null && editText.hasFocus()) {
            try {
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editText.windowToken, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            editText.clearFocus()
        }
    }

    /**
     * 显示键盘
     */
    private fun showKeyboard(editText: EditText?) {
        if (editText != null) {
            try {
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The first parameter may be either the OK or the cancel button; the name okButton is only
     * local.
     */
    private fun bindButton(okButton: TextView?, btnEnable: Boolean?, okParams: DrawerParams?) {
        if (okParams == null) {
            return
        }
        val contentConfig = okParams.contentConfig
        if (context != null && okButton != null && okParams != null && contentConfig != null) {
            //1.bg
            if (btnEnable == true) {
                contentConfig.let { cc ->
                    if (cc.contentType == 0) {
                        cc.applyColors(okButton,
                                DidiThemeManager.getIns().getResPicker(context).getDrawable<Drawable>(R.attr.global_overall_main_button_selector),
                                DidiThemeManager.getIns().getResPicker(context).getColorStateList(R.attr.global_main_button_text_color_selector)
                        )
                    } else if (cc.contentType == 1) {
                        cc.applyColors(okButton,
                                DidiThemeManager.getIns().getResPicker(context).getDrawable<Drawable>(R.attr.global_overall_secondary_button_selector),
                                DidiThemeManager.getIns().getResPicker(context).getColorStateList(R.attr.global_secondary_button_text_color_selector)

                        )
                    }
                }
            } else {
                // When btnEnabled is false or null, the config's own default look is applied
                // instead of theme colors.
                contentConfig.applyDefault(okButton)
            }
            okButton.visibility = View.VISIBLE
            //click
            okButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dispatchClick(okParams, v)
                }
            })
        }
    }

    private fun dispatchClick(drawerParams: DrawerParams, v: View?) {
        // LEGOOnAntiShakeClickListener2 is checked first and receives the bridge rather than the
        // view. A callback of any other type is ignored.
        if (drawerParams.clickCallback is LEGOOnAntiShakeClickListener2) {
            (drawerParams.clickCallback as LEGOOnAntiShakeClickListener2).onClick(bridge)
        } else if (drawerParams.clickCallback is LEGOOnAntiShakeClickListener) {
            (drawerParams.clickCallback as LEGOOnAntiShakeClickListener).onClick(v)
        }
    }

    /**
     * Should be called before the user can click a button; otherwise the bridge-based callback
     * gets null.
     */
    fun setBridge(bridge: LegoDrawer) {
        this.bridge = bridge
    }

    /**
     * 开始loading
     */
    fun startLoading() {
        drawerModel?.let {
            // A loadingState of 2 turns loading off entirely.
            if (it.loadingState == 2) {
                return
            }
            okParams@ run {
                // This return leaves startLoading itself, not only the run block, so an enabled
                // secondary-style (contentType 1) OK button never shows the loading animation.
                it.okParams?.let { okParams ->
                    if (it.btnEnabled == true && okParams.contentConfig?.contentType == 1) {
                        return
                    }
                }
            }
            // The Lottie view takes the OK button's place and repeats without end, and cancel is
            // disabled. Nothing in this class reverses these changes, so the sheet stays in this
            // state until it is dismissed or changed elsewhere.
            okLottieView.visibility = View.VISIBLE
            okLottieView.setRepeatCount(ValueAnimator.INFINITE);
            okLottieView.playAnimation()
            okButton.visibility = View.GONE
            cancelButton.isEnabled = false
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Called after the superclass has handled the dismissal; the model's listener is notified
        // however the sheet was closed.
        drawerModel?.dismissListener?.onDismiss()
    }
}
