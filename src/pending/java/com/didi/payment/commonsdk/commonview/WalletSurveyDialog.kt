/*
 * Builds and shows wallet feedback dialogs from server-supplied CommonSurveyDialogData, picking a
 * plain button drawer, a text-input drawer, a day and hour wheel, a question-list survey or an
 * animated yes/no view by result type. getSurveyDialog builds the dialog and wires its button,
 * close and selection events to caller callbacks tagged with customIndex and the type constant. It
 * returns either a WalletDialog or a route string, and showSurveyDialog then displays whichever it
 * got. Click handlers reach their dialog through a holder that is filled only as getSurveyDialog
 * returns. The survey list is drawn by Content and Adapter, which share mutable selection state
 * and the companion's titleHeightCallback.
 */
package com.didi.payment.commonsdk.commonview

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.global.wallet.service.function.surveydialog.CommonSurveyDialogData
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.GlideUtils
import com.didi.payment.base.utils.TextHighlightUtil
import com.didi.payment.commonsdk.R
import com.didi.payment.commonsdk.commonview.activity.SurveyAndInputActivity
import com.didi.payment.commonsdk.net.WBaseResp
import com.didi.payment.commonsdk.net.WNetCallback
import com.didi.payment.commonsdk.spi.SurveyDialogInfo
import com.didi.payment.commonsdk.surveydialog.SurveyDialogModel
import com.didi.payment.wallet_ui.UiUtils
import com.didi.payment.wallet_ui.WalletToast
import com.didi.payment.wallet_ui.dialog.WalletDialog
import com.didi.payment.wallet_ui.dialog.WalletDrawerContent
import com.didi.payment.wallet_ui.dp2pxInt
import com.didi.payment.wallet_ui.form.WalletFormItemRadio
import com.didi.payment.wallet_ui.hideSystemInputMethod
import com.didi.payment.wallet_ui.keyboard.system.SystemKeyboardListener
import com.didi.payment.wallet_ui.keyboard.system.SystemKeyboardUtils
import com.didi.payment.wallet_ui.setupEdgeToEdge
import com.didi.payment.wallet_ui.viewbuilder.ViewBuilder
import com.didi.payment.wallet_ui.wheel.LinkageWheelAdapter
import com.didi.payment.wallet_ui.wheel.OptionLinkWheelBuilder
import com.didi.payment.wallet_ui.wheel.WheelDialog
import kotlin.jvm.internal.Ref
import router.UrlRouter

/**
 * Has no instance members; all behaviour sits in the companion object and the nested Content and
 * Adapter types.
 */
class WalletSurveyDialog {

    companion object {

        /**
         * These values are the resultType numbers accepted by getSurveyDialog and are passed back
         * to callers as the second callback argument.
         */
        private const val COMMON = 1
        private const val INPUT = 2
        private const val WHEEL = 3
        private const val SURVEY = 4
        private const val ANIMATION = 5

        /**
         * Button style values sent by the server: in a two-button list they decide which element
         * is negative and which is positive, and in a survey they decide whether the submit button
         * starts enabled.
         */
        private const val BUTTON_LIGHT = "light"
        private const val BUTTON_DARK = "dark"
        /**
         * Button action keys: cancel and continue both just dismiss, and link dismisses and then
         * routes to the element's url.
         */
        private const val BUTTON_CANCEL_ACTION = "cancel"
        private const val BUTTON_CONTINUE_ACTION = "continue"
        private const val BUTTON_LINK_ACTION = "link"

        /**
         * Values compared against button().layout(); any value other than leftRight gets the
         * vertical wiring.
         */
        private const val VERTICAL_BUTTON = "topDown"
        private const val HORIZONAL_BUTTON = "leftRight"


        /**
         * Created lazily on the first wheel confirmation and shared by every dialog; it is built
         * from the application context, not from the dialog's context.
         */
        private val netModel by lazy {
            SurveyDialogModel(ApplicationContextProvider.getContext())
        }

        // resultType selects the dialog: 1 common, 2 input, 3 time wheel, 4 survey, 5 animation.
        // A null context or resultType 0 yields no dialog. A survey whose first question is an
        // input item is shown in its own activity, for which the route string is returned.
        fun  getSurveyDialog(
            resultType: Int?,
            context: Context?,
            showData: CommonSurveyDialogData?,
            customIndex: Int = -1,
            singleSelect: Boolean = true,
            onItemClick: ((CommonSurveyDialogData.Question?, Int) -> Unit)? = null,
            onBtnEnableChange: ((AppCompatTextView) -> Unit)? = null,
            onTextChanged: ((String) -> Unit)? = null,
            onInputClick: (() -> Unit)? = null,
            onResult: ((Int,Int) -> Unit)? = null,
            onSubmit: ((Int,Int,String?) -> Unit)? = null,
            onSecondaryResult: ((Int, Int) -> Unit)? = null,
            onInputResult: ((Int,String?) -> Unit)? = null,
            onInputSelected:((Int?) -> Unit)? = null
        ): Any? {
            // A null resultType passes this check but matches no branch below, so it also returns
            // null, as does any number outside 1 to 5.
            if (context == null || resultType == 0) {
                return null
            }
            var dialog: WalletDialog? = null
            val mTag = resultType
            // The click lambdas are created before the dialog exists, so they read it through this
            // holder, which is assigned just before returning; a handler that ran earlier would
            // find it null and skip the dismiss.
            val dialogRef = Ref.ObjectRef<WalletDialog>()
            when (mTag) {
                // Input drawer: a ReasonInputView whose submit button takes its text from the
                // first button element and is drawn dark when that element's style is dark.
                INPUT -> {
                    val contentView: View = ReasonInputView(context).apply {
                        // On submit the handler toasts the server message if there is one, drops
                        // keyboard focus, dismisses, and then reports the typed text through
                        // onSubmit with INPUT.
                        configButton(
                            true,
                            showData?.button()?.elements()?.get(0)?.text(),
                            showData?.button()?.elements()?.get(0)?.style() == BUTTON_DARK
                        ) { _ ->
                            if (showData?.message()?.isNotEmpty() == true) {
                                WalletToast.toastSuccess(context, showData.message())
                            }
                            // The keyboard is hidden only when the field holds focus, so a submit
                            // without typing does not touch the input method.
                            mEditText?.apply {
                                if (hasFocus()) {
                                    clearFocus()
                                    hideSystemInputMethod(this)
                                }
                            }
                            dialogRef.element?.dismiss()
                            onSubmit?.invoke(customIndex, INPUT, input)
                        }
                        // With no server hint a localized string resource is shown, and the length
                        // limit defaults to 200 characters.
                        editTextHint = showData?.hint()
                            ?: context.getString(R.string.Fleet_feedback_Please_describe_wzte)
                        maxLen = showData?.maxLen() ?: 200
                        // Taps on the text field are reported with the INPUT tag through
                        // onInputSelected.
                        inputClickListener = {
                            onInputSelected?.invoke(INPUT)
                        }

                    }
                    val drawerBuilder = WalletDrawerContent.Builder()
                    drawerBuilder.setTitle(showData?.title)
                    drawerBuilder.setBgImageUrl(showData?.bgImageUrl())
                    drawerBuilder.setInsertView(contentView)
                    // A missing showClose flag hides the close button.
                    drawerBuilder.setShowClose(showData?.showClose() ?: false)
                    // Closing reports through onResult rather than onSubmit, so callers can tell a
                    // dismissal from a submission.
                    drawerBuilder.setCloseClickListener {
                        dialogRef.element?.dismiss()
                        onResult?.invoke(customIndex,INPUT)
                    }
                    dialog = WalletDialog.configDrawer(context, drawerBuilder, false, false) {
                        it?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    }
                }
                // Common drawer: the button list must hold one or two elements; any other size
                // leaves both button texts and handlers null.
                COMMON -> {
                    var negativeText: String? = null
                    var negativeClick: View.OnClickListener? = null
                    var positiveText: String? = null
                    var positiveClick: View.OnClickListener? = null
                    showData?.button()?.elements()?.also {
                        // A single element goes into the second slot; its click applies the
                        // element's key and then reports onSubmit with COMMON whatever the key
                        // was, so an unknown key reports without dismissing.
                        if (it.size == 1) {
                            positiveText = it[0].text()
                            positiveClick = View.OnClickListener { _ ->
                                when (it[0].key()) {
                                    BUTTON_CONTINUE_ACTION -> {
                                        dialogRef.element?.dismiss()
                                    }
                                    BUTTON_CANCEL_ACTION -> {
                                        dialogRef.element?.dismiss()
                                    }
                                    BUTTON_LINK_ACTION -> {
                                        dialogRef.element?.dismiss()
                                        // A null or empty url only dismisses; otherwise the route
                                        // opens with the dialog's context after the dismiss.
                                        it[0].url()?.let {
                                            if (it.isNotEmpty()) {
                                                UrlRouter.route(it).open(context)
                                            }
                                        }

                                    }

                                }
                                onSubmit?.invoke(customIndex,COMMON, null)
                            }
                        } else if (it.size == 2) {
                            // Negative is the first element when it is light, positive the first
                            // when it is dark, each falling back to the second; for example [dark,
                            // light] gives negative = it[1] and positive = it[0], and [light,
                            // light] gives negative = it[0] and positive = it[1].
                            val negative = if (it[0].style() == BUTTON_LIGHT) it[0] else it[1]
                            val positive = if (it[0].style() == BUTTON_DARK) it[0] else it[1]
                            // In the horizontal layout the slots are swapped: the dark element
                            // fills the first slot and the light one the second, yet in both
                            // layouts the light element reports onSubmit and the dark one reports
                            // onSecondaryResult.
                            if (showData.button()?.layout() == HORIZONAL_BUTTON) {
                                negativeText = positive.text()
                                negativeClick = View.OnClickListener { _ ->
                                    when (positive.key()) {
                                        BUTTON_CONTINUE_ACTION -> {
                                            dialogRef.element?.dismiss()
                                        }
                                        BUTTON_CANCEL_ACTION -> {
                                            dialogRef.element?.dismiss()
                                        }
                                        BUTTON_LINK_ACTION -> {
                                            dialogRef.element?.dismiss()
                                            positive.url()?.let {
                                                if (it.isNotEmpty()) {
                                                    UrlRouter.route(it).open(context)
                                                }
                                            }

                                        }
                                    }
                                    // The second argument to onSecondaryResult is fixed at 1 in
                                    // both layouts.
                                    onSecondaryResult?.invoke(customIndex,1)
                                }
                                positiveText = negative.text()
                                positiveClick = View.OnClickListener { _ ->
                                    when (negative.key()) {
                                        BUTTON_CONTINUE_ACTION -> {
                                            dialogRef.element?.dismiss()
                                        }
                                        BUTTON_CANCEL_ACTION -> {
                                            dialogRef.element?.dismiss()
                                        }
                                        BUTTON_LINK_ACTION -> {
                                            dialogRef.element?.dismiss()

                                            negative.url()?.let {
                                                if (it.isNotEmpty()) {
                                                    UrlRouter.route(it).open(context)
                                                }
                                            }
                                        }
                                    }
                                    onSubmit?.invoke(customIndex,COMMON, null)
                                }
                            } else {
                                // Vertical or default layout: the light element fills the first
                                // slot and the dark element the second, with no swap.
                                negativeText = negative.text()
                                negativeClick = View.OnClickListener { _ ->
                                    when (negative.key()) {
                                        BUTTON_CONTINUE_ACTION -> {
                                            dialogRef.element?.dismiss()
                                        }
                                        BUTTON_CANCEL_ACTION -> {
                                            dialogRef.element?.dismiss()
                                        }
                                        BUTTON_LINK_ACTION -> {
                                            dialogRef.element?.dismiss()
                                            negative.url()?.let {
                                                if (it.isNotEmpty()) {
                                                    UrlRouter.route(it).open(context)
                                                }
                                            }

                                        }
                                    }
                                    onSubmit?.invoke(customIndex,COMMON, null)
                                }
                                positiveText = positive.text()
                                positiveClick = View.OnClickListener { _ ->
                                    when (positive.key()) {
                                        BUTTON_CONTINUE_ACTION -> {
                                            dialogRef.element?.dismiss()
                                        }
                                        BUTTON_CANCEL_ACTION -> {
                                            dialogRef.element?.dismiss()
                                        }
                                        BUTTON_LINK_ACTION -> {
                                            dialogRef.element?.dismiss()
                                            positive.url()?.let {
                                                if (it.isNotEmpty()) {
                                                    UrlRouter.route(it).open(context)
                                                }
                                            }

                                        }
                                    }
                                    onSecondaryResult?.invoke(customIndex,1)
                                }
                            }
                        }
                    }
                    var contentView: View? = null
                    // The extra image row is added only when imageUrl is non-empty; otherwise the
                    // drawer gets a null insert view.
                    if (!showData?.imageUrl().isNullOrEmpty()) {
                        contentView = LinearLayout(context).apply {
                            val imageView = ImageView(context).apply {
                                // The image spans the screen width with 30dp side padding and
                                // wraps its height, and adjustViewBounds keeps its aspect ratio.
                                layoutParams =
                                    LinearLayout.LayoutParams(UiUtils.getScreenWidth(), -2)
                                setPadding(dp2pxInt(30f), dp2pxInt(16f), dp2pxInt(30f), 0)
                                scaleType = ImageView.ScaleType.FIT_CENTER
                                adjustViewBounds = true
                            }
                            gravity = Gravity.CENTER
                            addView(imageView)
                            this.layoutParams = ViewGroup.LayoutParams(-1, -2)

                            // The wallet_ui loading drawable shows while the image loads, and its
                            // error drawable shows if the load fails.
                            GlideUtils.loadX(
                                context,
                                showData?.imageUrl(), imageView,
                                errorResId = com.didi.payment.wallet_ui.base.R.drawable.wallet_icon_error_place_holder,
                                placeHolder = com.didi.payment.wallet_ui.base.R.drawable.wallet_icon_loading_place_holder
                            )
                        }
                    }
                    val drawerBuilder = WalletDrawerContent.Builder()
                    drawerBuilder.setTopImageUrl(showData?.topImageUrl())
                    drawerBuilder.setTopImageTitle(showData?.topImageTitle())
                    drawerBuilder.setBgImageUrl(showData?.bgImageUrl())
                    drawerBuilder.setTitle(showData?.title)
                    // The content text passes through TextHighlightUtil with a fixed accent color
                    // before display.
                    drawerBuilder.setContent(
                        TextHighlightUtil.highlight(
                            Color.parseColor("#FF6F26"),
                            showData?.content()
                        )
                    )
                    // Horizontal actions are on only when the layout is exactly leftRight,
                    // matching the slot swap made above.
                    drawerBuilder.setHorizontalAction(showData?.button()?.layout() == HORIZONAL_BUTTON)
                    // The first slot gets negativeText and the second gets positiveText, after the
                    // horizontal swap has been applied to those variables.
                    drawerBuilder.setFirstBtnText(negativeText)
                    drawerBuilder.setShowClose(showData?.showClose() ?: false)
                    drawerBuilder.setSecondBtnText(positiveText)
                    drawerBuilder.setFirstClickListener(negativeClick)
                    drawerBuilder.setSecondClickListener(positiveClick)
                    drawerBuilder.setInsertView(contentView)
                    // Closing reports onResult with COMMON; no button handler runs.
                    drawerBuilder.setCloseClickListener {
                        dialogRef.element?.dismiss()
                        onResult?.invoke(customIndex,COMMON)
                    }
                    dialog = WalletDialog.configDrawer(context, drawerBuilder, false, false) {
                        it?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    }
                }
                // Wheel picker: two linked columns, days and then the hours of the chosen day,
                // whose confirmation asks the server to delay a push.
                WHEEL -> {

                    val days = showData?.timeDetail()?.days()
                    // With no days in the data the adapter list is null, and that null is handed
                    // to addAllItem.
                    val mainWheelAdapter = days?.let {
                        listOf(
                            object : LinkageWheelAdapter<String>(
                                rootKey = "day",
                                childKey = "hour",
                            ) {
                                // Day column: level indexes the day list, a null day name shows as
                                // an empty row, and the row count is the number of days.
                                override fun getItemByRoot(
                                    path: String?,
                                    rootIndex: Int,
                                    key: String,
                                    level: Int
                                ): String {
                                    return days[level].name() ?: ""
                                }

                                override fun getItemsCountByRoot(
                                    path: String?,
                                    parentIndex: Int,
                                    key: String
                                ): Int {
                                    return days.size
                                }
                            },
                            object : LinkageWheelAdapter<String>(
                                rootKey = "hour",
                                parentKey = "day"
                            ) {
                                // Hour column: rows come from the hours of the day at rootIndex
                                // and their count from the day at parentIndex, and a day without
                                // hours gives 0 rows. For example, with days [3 hours, 5 hours],
                                // picking the second day shows 5 hour rows.
                                override fun getItemByRoot(
                                    path: String?,
                                    rootIndex: Int,
                                    key: String,
                                    level: Int
                                ): String {
                                    return days[rootIndex].hours()?.get(level)?.name() ?: ""
                                }

                                override fun getItemsCountByRoot(
                                    path: String?,
                                    parentIndex: Int,
                                    key: String
                                ): Int {
                                    return days[parentIndex].hours()?.size ?: 0
                                }
                            }
                        )
                    }
                    val wheelBuilder = OptionLinkWheelBuilder()
                    wheelBuilder.setTitle(showData?.timeDetail()?.title())
                    // The wheel keeps the last selected position across openings.
                    wheelBuilder.setKeepLastSelected(true)
                    wheelBuilder.setConfirmText(showData?.button()?.elements()?.get(0)?.text())
                    // The result map holds the selected row indexes under "day" and "hour"; day 1
                    // and hour 2 look up days[1].hours[2].delay(). The submit callback and the
                    // network call run only when that delay is non-null.
                    wheelBuilder.setConfirmClick {
                        showData?.timeDetail()?.days()?.get(it["day"]!! as Int)
                            ?.hours()?.get(it["hour"]!! as Int)?.delay()?.also {
                                onSubmit?.invoke(customIndex,WHEEL,it.toString())

                                // Ask the server to delay the push by the selected amount
                                netModel.setDelayPush(it.toLong(), object :
                                    WNetCallback<WBaseResp>() {
                                    // Only the success callback is handled: errno 0 shows the
                                    // server errmsg as a success toast, and any other errno shows
                                    // it as a failure toast.
                                    override fun onSuccess(response: WBaseResp) {
                                        if (response.errno == 0) {
                                            WalletToast.toastSuccess(
                                                context,
                                                response.errmsg
                                            )
                                        } else {
                                            WalletToast.toastFail(context, response.errmsg)
                                        }
                                    }
                                })

                            }
                        true
                    }
                    // Cancel reports onResult with WHEEL; no network call is made.
                    wheelBuilder.setCancelClick {
                        onResult?.invoke(customIndex,WHEEL)
                        true
                    }
                    wheelBuilder.addAllItem(mainWheelAdapter)
                    dialog = WheelDialog.configLinkageOptionWheel(context, wheelBuilder, false, false) {
                        it?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    }
                }
                // Survey: the drawer is created first and its content is set at the end of this
                // branch.
                SURVEY -> {
                    dialog = WalletDialog.createDrawer(context) {
                        it?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    }
                    // Question type 2 is the input row type (Adapter treats every type other than
                    // 1 as an input row). When the first question has it, the data and callbacks
                    // are stored through the static setters and the route string is returned
                    // instead of the drawer created above.
                    if (showData?.questions()?.firstOrNull()?.type() == 2) {
                        // Surveys starting with an input item are shown in a separate activity
                        SurveyDialogInfo.setInfo(showData)
                        SurveyAndInputActivity.setFirstClickListener {
                            onSubmit?.invoke(customIndex,SURVEY, null)
                        }
                        SurveyAndInputActivity.setCloseClickListener {
                            onResult?.invoke(customIndex,SURVEY)
                        }
                        SurveyAndInputActivity.setTextChangeListener(onTextChanged)
                        SurveyAndInputActivity.setInputClickListener(onInputClick)
                        SurveyAndInputActivity.setOnSurveyItemClick(onItemClick)
                        SurveyAndInputActivity.setOnBtnEnableChange(onBtnEnableChange)
                        return "wallet://one/wallet_survey_dialog"
                    }
                    // Item clicks are wired before the submit button exists, so they reach the
                    // button's enable logic through this holder, filled further down.
                    val onCheckStateChange = Ref.ObjectRef<((Boolean?) -> Unit)>()
                    val drawerBuilder = WalletDrawerContent.Builder()
                    // The title is highlighted with a black base color and the accent color.
                    drawerBuilder.setTitle(
                        TextHighlightUtil.highlight(
                            showData?.title,
                            Color.parseColor("#000000"),
                            Color.parseColor("#FF6F26")
                        )
                    )
                    drawerBuilder.setBgImageUrl(showData?.bgImageUrl())
                    // Each item click first updates the submit button from the clicked question's
                    // checked value, already toggled by the adapter, and then forwards to
                    // onItemClick.
                    drawerBuilder.setInsertViewBuilder(
                        Content(
                            showData?.questions(),
                            singleSelect,
                            true,
                            { question: CommonSurveyDialogData.Question?, i: Int ->
                                onCheckStateChange.element?.invoke(question?.checked())
                                onItemClick?.invoke(question, i)
                            },
                            onTextChanged,
                            onInputClick
                        )
                    )
                    drawerBuilder.setShowClose(showData?.showClose() ?: false)
                    // The survey has a single submit button, taking its text from the first button
                    // element.
                    drawerBuilder.setFirstBtnText(showData?.button()?.elements()?.get(0)?.text())
                    // Submit dismisses, toasts the server message when it is non-empty, and
                    // reports onSubmit with SURVEY and no text.
                    drawerBuilder.setFirstClickListener {
                        dialogRef.element?.dismiss()
                        showData?.message()?.let {
                            if (it.isNotEmpty()) {
                                WalletToast.toastSuccess(context, showData.message())
                            }
                        }
                        onSubmit?.invoke(customIndex, SURVEY, null)
                    }
                    drawerBuilder.setCloseClickListener {
                        dialogRef.element?.dismiss()
                        onResult?.invoke(customIndex,SURVEY)
                    }

                    // The content is built here, before the dialog is shown, so the title and
                    // button views can be reached directly.
                    val dialogContent = drawerBuilder.build(context)
                    // Once the title has been laid out, its line count times 24dp gives a height
                    // estimate; for example 2 lines give 2 * dp2pxInt(24f). The estimate goes to
                    // the companion's titleHeightCallback, which Content.build sets to move the
                    // list.
                    dialogContent.mTvTitle.post {
                        val screenHeight =
                            (dialogContent.mTvTitle.lineCount * dp2pxInt(24f))
                        titleHeightCallback?.invoke(screenHeight)
                        titleHeightCallback = null

                    }
                    // With a light first element the button starts enabled and stays enabled.
                    // Otherwise it starts disabled and is enabled while at least one item is
                    // checked.
                    dialogContent.mTvBtnVerticalFirst.apply {
                        isEnabled =
                            showData?.button()?.elements()?.get(0)?.style() == BUTTON_LIGHT
                        onCheckStateChange.element = {
                            isEnabled =
                                showData?.button()?.elements()?.get(0)?.style() == BUTTON_LIGHT
                                        || it == true
                                        || showData?.questions()?.any { q -> q.checked() == true } == true
                        }
                        // The caller receives the button view after its initial state and listener
                        // are set.
                        onBtnEnableChange?.invoke(this)
                    }
                    dialog?.setContentView(dialogContent)
                }
                // Animation drawer: a YesOrNoAnimationView whose result codes reach onInputResult:
                // 0 for close, 1 after the delayed dismiss, 2 without dismissing, and 3 with the
                // typed text.
                ANIMATION -> {
                    dialog = WalletDialog.createDrawer(context)
                    var closed = false
                    val animView = YesOrNoAnimationView(context).apply {
                        // Missing yes or no titles become empty strings.
                        yesNewTitle = showData?.titles()?.yesTitle() ?: ""
                        noNewTitle = showData?.titles()?.noTitle() ?: ""
                        setInputHint(showData?.hint())
                        // The embedded input's submit toasts the message, hides the keyboard if
                        // the field has focus, dismisses, and reports code 3 with the input text.
                        inputView?.configButton(
                            null,
                            showData?.button()?.elements()?.get(0)?.text(),
                            showData?.button()?.elements()?.get(0)?.style() == BUTTON_DARK,
                        ){view:View ->
                            showData?.message()?.let {
                                if (it.isNotEmpty()) {
                                    WalletToast.toastSuccess(context, showData.message())
                                }
                            }
                            with(inputView) {
                                this?.mEditText?.apply {
                                    if (hasFocus()) {
                                        clearFocus();
                                        hideSystemInputMethod(this)
                                    }
                                }
                            }
                            dialogRef.element?.dismiss()
                            onInputResult?.invoke(3, inputView?.input)

                        }
                        // Animation button code 1 dismisses and reports 1 after 2000 ms, code 2
                        // reports 2 at once and leaves the dialog open, and any other code does
                        // nothing.
                        setAnimBtnClick {
                            val action = Runnable {
                                if (closed) return@Runnable
                                dialogRef.element?.dismiss()
                                onInputResult?.invoke(1, null)
                            }
                            when (it) {
                                1 -> {
                                    postDelayed(action, 2000)
                                }
                                2 -> {
                                    onInputResult?.invoke(2, null)
                                }
                            }
                        }
                    }

                    val drawerBuilder = WalletDrawerContent.Builder()
                    drawerBuilder.setTitle(showData?.titles()?.title())
                    drawerBuilder.setInsertView(animView)
                    // The close button shows only when showClose is exactly true.
                    drawerBuilder.setShowClose(showData?.showClose() == true)
                    drawerBuilder.setBgImageUrl(showData?.bgImageUrl())
                    drawerBuilder.setCloseClickListener { v ->
                        closed = true
                        dialogRef.element?.dismiss()
                        onInputResult?.invoke(0, null)
                    }
                    // The view receives the built drawer's title view, so the content must be
                    // built before that handoff.
                    val dialogContent = drawerBuilder.build(context)
                    animView.setTvTitle(dialogContent.mTvTitle);
                    dialog?.setContentView(dialogContent)
                    // The listener is attached to the dialog window's decor view, so it covers
                    // keyboard changes while this dialog is open.
                    val rootView = dialog?.window?.decorView
                    // Keep the input visible once the keyboard has opened
                    SystemKeyboardUtils.setSystemKeyboardListener(
                        rootView,
                        object : SystemKeyboardListener {
                            override fun onKeyBoardHeightChange(height: Int) {
                            }

                            override fun onKeyBoardAnimStart() {
                            }

                            // After the keyboard animation ends, the content list scrolls down by
                            // a fixed 1000 px.
                            override fun onKeyBoardAnimEnd() {
                                dialogContent.mRvContent.scrollBy(0, 1000)
                            }
                        })
                }
                
            }
            
            // The holder is filled only here, after construction, which lets every earlier click
            // lambda find its dialog.
            dialogRef.element = dialog
            // The return type is Any? because the survey path can return a route string instead of
            // a dialog.
            return dialog
        }

        // Receives the title height so the survey list can be placed below it
        var titleHeightCallback: ((Int) -> Unit)? = null

        /**
         * A WalletDialog is set up edge to edge on its cl_content view and shown. The survey route
         * string opens its activity, and only when an activity is given. Null and any other value
         * are ignored.
         */
        fun showSurveyDialog(dialog: Any?, activity: Activity?) {
            when (dialog) {
                is WalletDialog -> {
                    dialog.setupEdgeToEdge(com.didi.payment.wallet_ui.base.R.id.cl_content)
                    dialog.show()
                }
                is String -> {
                    when (dialog) {
                        "wallet://one/wallet_survey_dialog" -> {
                            activity?: return
                            UrlRouter.route("wallet://one/wallet_survey_dialog")
                                .open(activity)
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds the survey question list as a RecyclerView inside a vertical LinearLayout, with
     * selection handling that depends on singleSelect.
     */
    class Content internal constructor(
        private val list: List<CommonSurveyDialogData.Question>?,
        private val singleSelect: Boolean,
        private val isSupportUnCheck: Boolean = true,
        private val onItemClick: ((CommonSurveyDialogData.Question, Int) -> Unit)?,
        private val onTextChanged: ((String) -> Unit)?,
        private val onInputClick: (() -> Unit)?,
    ) : ViewBuilder {
        override fun build(mContext: Context?): View? {
            // A null context yields no view.
            return mContext?.let {
                LinearLayout(it).apply {
                    orientation = LinearLayout.VERTICAL
                    this.layoutParams = ViewGroup.LayoutParams(-1, -2)
                    addView(RecyclerView(it).apply {
                        // Every build replaces the companion callback, so only the most recently
                        // built list is moved. Inside the callback, it is the title height rather
                        // than the context. The top margin is screenWidth * 324 / 1125 −
                        // (titleHeight + 30dp) in integer math; with a 1125 px screen, a height of
                        // 96 and 30dp = 90, the margin is 324 − 186 = 138, and a tall title can
                        // make it negative.
                        titleHeightCallback = {
                            layoutParams = LinearLayout.LayoutParams(
                                -1,
                                -2
                            ).apply {
                                setMargins(
                                    0,
                                    (UiUtils.getScreenWidth() * 324 / 1125) - (it + dp2pxInt(30f)),
                                    0,
                                    0
                                )
                            }

                        }
                        layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
                        adapter = Adapter(it, onItemClick, onTextChanged, onInputClick,
                            isSupportUnCheck)
                            .apply {
                                // setData copies the question references, so setChecked on this
                                // list's items changes the adapter's rows too.
                                setData(this@Content.list)
                                // This runs after a row has toggled its own question. For single
                                // selection: with preSelected 0, tapping row 2 flips row 0 to
                                // unchecked and sets preSelected to 2. Tapping row 2 again, when
                                // unchecking is allowed, clears it and sets preSelected to -1.
                                onSelectedChanged = {
                                    if (singleSelect) {
                                        // Uncheck the previous choice when another one is picked
                                        if (it != preSelected) {
                                            list?.forEachIndexed { index, question ->
                                                if (index == preSelected) {
                                                    // The previous choice is flipped, not forced off,
                                                    // and only its row is refreshed.
                                                    question.setChecked(!question.checked())
                                                    notifyItemChanged(preSelected);
                                                }
                                            }
                                        }
                                        notifyItemChanged(it)
                                        preSelected = if (list?.get(it)?.checked() == true) {
                                            it
                                        } else {
                                            -1
                                        }
                                    } else {
                                        // Multiple selection rebuilds the checked index list from
                                        // scratch on every click; for example, with rows 1 and 3
                                        // checked it becomes [1, 3].
                                        selectedList.clear()
                                        list?.forEachIndexed { index, question ->
                                            if (question.checked() == true) {
                                                selectedList.add(index)
                                            }
                                        }
                                        notifyItemChanged(it)
                                    }
                                }
                            }
                    })

                }
            }
        }

    }

    /**
     * Binds survey questions to radio rows or free-text rows, keeping the selection state that
     * Content's handler reads and updates.
     */
    class Adapter internal constructor(
        private val context: Context,
        private val onItemClick: ((CommonSurveyDialogData.Question, Int) -> Unit)?,
        private val onTextChanged: ((String) -> Unit)?,
        private val onInputClick: (() -> Unit)?,
        private val isSupportUnCheck: Boolean = true
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * onSelectedChanged is set by Content. preSelected is -1 when nothing is chosen.
         * selectedList is filled only in multiple-selection mode.
         */
        var onSelectedChanged: ((Int) -> Unit)? = null
        var preSelected = -1
        var selectedList: MutableList<Int> = ArrayList()
        private var questionList: MutableList<CommonSurveyDialogData.Question> =
            ArrayList<CommonSurveyDialogData.Question>()

        override fun getItemCount(): Int {
            return questionList.size
        }

        /**
         * A null type counts as 1, a radio row; every other type becomes a text input row.
         */
        override fun getItemViewType(position: Int): Int {
            return questionList[position].type() ?: 1;
        }

        /**
         * Radio rows get the question and its position, and input rows get the question text as
         * their hint.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is VH -> holder.bindData(questionList[position], position, isSupportUnCheck)
                is ReasonVH -> holder.config(questionList [position].text()?:"", onTextChanged)
            }
        }

        /**
         * Type 1 uses a WalletFormItemRadio; other types use a ReasonInputView configured with no
         * button text and no click handler.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view = WalletFormItemRadio(context)
            return if (viewType == 1) VH(view, onItemClick)
            else ReasonVH(ReasonInputView(context).apply {
                configButton(false,null,false,null)
            })
        }

        /**
         * A null list leaves the current rows in place; otherwise the rows are replaced and fully
         * redrawn.
         */
        fun setData(question: List<CommonSurveyDialogData.Question>?) {
            if (null == question) {
                return
            }
            questionList.clear()
            questionList.addAll(question)
            notifyDataSetChanged()
        }


        /**
         * Inner so that clicks can reach the adapter's onSelectedChanged.
         */
        inner class VH(
            itemView: View,
            private val onItemClick: ((CommonSurveyDialogData.Question, Int) -> Unit)?,
        ) :
            RecyclerView.ViewHolder(itemView) {
            /**
             * A question with a null label is left unbound.
             */
            fun bindData(info: CommonSurveyDialogData.Question, pos: Int, isSupportUnCheck: Boolean) {
                info.label() ?: return
                (itemView as WalletFormItemRadio).config(
                    TextHighlightUtil.highlight(
                        info.text(), Color.parseColor("#000000"), Color.parseColor("#FF6F26")
                    ),
                    info.checked(),
                    2,
                    ColorDrawable(Color.TRANSPARENT)
                ) { view ->
                    if (isSupportUnCheck){
                        // When unchecking is supported, a click toggles both the view and the
                        // question. Otherwise a click always checks, so a checked row stays
                        // checked.
                        if(view.isChecked){
                            view.uncheck()
                            info.setChecked(false)
                        }else {
                            view.check()
                            info.setChecked(true)

                        }

                    }else {
                        view.check()
                        info.setChecked(true)

                    }
                    // Selection bookkeeping runs before the outside click callback, so callers see
                    // the updated checked state and preSelected.
                    onSelectedChanged?.invoke(pos)
                    onItemClick?.invoke(info, pos)
                    false
                }
            }
        }

        /**
         * Configures a free-text row: the question text becomes the hint, and typing and taps go
         * to the adapter's callbacks; a view of any other class is ignored.
         */
        inner class ReasonVH(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            fun config(title: String, onTextChanged: ((String) -> Unit)?) {
                (itemView as? ReasonInputView)?.apply {
                    editTextHint = title
                    textChangeListener = onTextChanged
                    inputClickListener = this@Adapter.onInputClick;
                }

            }
        }

    }

}
