/*
 * Runs an account-recovery form that collects a full name and a national ID number, whose kind
 * (CURP or CPF) comes from the Membership config. Validation runs in three places: live, to enable
 * the confirm button; on losing focus, to show inline errors; and on confirm, before handing the
 * name and ID to LoginLauncher as a retrieve scene. The LoginVM is scoped to the activity, and its
 * shared LiveData carries the loading state and error text between this form and other screens.
 * Its observers write to lateinit views, so initContentView must bind those views before any value
 * is delivered.
 */
package com.didi.global.fintech.membership.view

import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import analytics.LoginTracker
import app.ui.text.KeyboardHelper
import androidx.lifecycle.ViewModelProvider
import com.didi.global.fintech.membership.LoginLauncher
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.BaseContainerActivity
import com.didi.global.fintech.membership.base.MBaseFragment
import com.didi.global.fintech.membership.utils.MembershipState2
import com.didi.global.fintech.membership.utils.setTextOrHide
import com.didi.global.fintech.membership.vm.LoginVM
import com.didi.payment.fintech.FintechLoadingButton

class RetrieveFragment : MBaseFragment<LoginVM>(), BaseContainerActivity.BackPressHandler {

    // 固定取配置的证件类型（1=墨西哥，5=巴西）
    private val idType by lazy { Membership.mConfig.getOriginId() }
    /**
     * The label follows the configured type, so "5" gives "CPF" and any unknown type gives "ID".
     * The label fills the hint, the instruction text and the ID error message.
     */
    private val idLabel by lazy { labelForIdType(idType) }

    private fun labelForIdType(type: String?) = when (type) {
        "1" -> "CURP"
        "5" -> "CPF"
        else -> "ID"
    }

    private lateinit var confirmBtn: FintechLoadingButton
    private lateinit var nameET: EditText
    private lateinit var idNoET: EditText
    private lateinit var nameErrorTV: TextView
    private lateinit var idNoErrorTV: TextView
    private lateinit var nameLine: View
    private lateinit var idNoLine: View
    private lateinit var idNoTV: TextView

    override fun onInflateLayout(): Int = R.layout.fragment_mmb_retrieve

    /**
     * Runs the same reset as a system back press, so both exits log "return" and leave no errors
     * or focus behind.
     */
    override fun onTitleLeftClick() {
        resetAndReturn()
        super.onTitleLeftClick()
    }

    private fun resetAndReturn() {
        LoginTracker.onAccountRecoveryClick("return")
        clearErrors()
        clearEditTextFocus(nameET, idNoET)
    }

    override fun initContentView(view: View) {
        confirmBtn = view.findViewById(R.id.confirm_btn)
        nameET = view.findViewById(R.id.nameET)
        idNoET = view.findViewById(R.id.idNoET)
        nameErrorTV = view.findViewById(R.id.nameErrorTV)
        idNoErrorTV = view.findViewById(R.id.idNoErrorTV)
        nameLine = view.findViewById(R.id.view_line)
        idNoLine = view.findViewById(R.id.view_line_1)
        idNoTV = view.findViewById(R.id.input_instruction_tv_1)

        LoginTracker.onAccountRecoveryShow()

        // Both strings take the label as a format argument, so a CPF config shows "CPF" where a
        // CURP config shows "CURP".
        idNoET.hint = getString(R.string.Fintech_Payment_password_RXjs_tqpj, idLabel)
        idNoTV.text = getString(R.string.Fintech_Payment_Platform_vMsD_XwoZ, idLabel)

        // Runs once before any text is set, so the button starts disabled until the prefilled or
        // typed values pass validation.
        updateConfirmButton()

        confirmBtn.setOnClickListener {
            LoginTracker.onAccountRecoveryClick("confirm")
            clearErrors()

            val name = nameET.text.toString()
            // 巴西纯数字，墨西哥保留原值
            val id = if (idType == "5")
                MembershipState2.digitsOnly(idNoET.text.toString())
            else
                idNoET.text.toString()

            // Only the first failing check shows an error, so an invalid name hides any ID problem
            // until the name is fixed. An unknown idType skips both ID checks, but the button is
            // then disabled anyway.
            when {
                !MembershipState2.isValidFullName(name) -> {
                    nameErrorTV.setTextOrHide(getString(R.string.Fintech_Payment_Platform_Ncxg_Yohl))
                }
                idType == "1" && !MembershipState2.isValidCurp(id) -> {
                    idNoErrorTV.setTextOrHide(getString(R.string.Fintech_Payment_Platform_wFVQ_BAZV, idLabel))
                }
                idType == "5" && !MembershipState2.isValidCpf(id) -> {
                    idNoErrorTV.setTextOrHide(getString(R.string.Fintech_Payment_Platform_wFVQ_BAZV, idLabel))
                }
                else -> {
                    clearEditTextFocus(nameET, idNoET)
                    // The cleaned ID is sent, so a CPF typed as formatted text reaches the
                    // launcher as digits only.
                    LoginLauncher().handleScene(
                        requireActivity(), loginScene, actionData,
                        firstName = name, idCardNumber = id,
                    ) { }
                }
            }
        }

        // Every edit in either field re-runs the validity check that drives the confirm button.
        listOf(nameET, idNoET).forEach { et ->
            et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) { updateConfirmButton() }
            })
        }

        nameET.requestFocus()

        // 赋值名称
        actionData?.name?.let { name ->
            nameET.setText(name)
        }

        KeyboardHelper.showKeyboard(nameET.context, nameET)

        // On blur, an invalid name shows an error only when the field is not empty, so merely
        // leaving a blank field raises no error.
        nameET.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                LoginTracker.onAccountRecoveryClick("name")
            } else if (!MembershipState2.isValidFullName(nameET.text.toString())) {
                if (nameET.text.isNotEmpty()) {
                    nameErrorTV.setTextOrHide(getString(R.string.Fintech_Payment_Platform_Ncxg_Yohl))
                }
            }
            updateLineColor(nameLine, nameErrorTV, hasFocus, nameET.text.toString())
        }

        // Any change to the name clears its error, including the error pushed through the shared
        // name-error LiveData.
        nameET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { clearNameError() }
        })

        // Numeric input applies to CPF only; a CURP contains letters and uses a text keyboard.
        idNoET.inputType = if (idType == "5") InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT

        // 赋值证件号
        actionData?.idNo?.let { idNo ->
            idNoET.setText(if (idType == "5") MembershipState2.formatCpf(idNo) else idNo)
        }

        // 初始化下划线颜色（证件号框无内容时为灰色）
        idNoLine.setBackgroundColor(
            if (idNoET.text.isNotEmpty()) Membership.theme.mainColor()
            else Color.parseColor("#DDDDDD")
        )

        // Mirrors the confirm checks: CURP is validated on the raw text, while CPF is validated
        // after stripping to digits.
        idNoET.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                LoginTracker.onAccountRecoveryClick("id")
            } else {
                val raw = idNoET.text.toString()
                if (raw.isNotEmpty()) {
                    val invalid = (idType == "1" && !MembershipState2.isValidCurp(raw)) ||
                        (idType == "5" && !MembershipState2.isValidCpf(
                            MembershipState2.digitsOnly(raw)
                        ))
                    if (invalid) idNoErrorTV.setTextOrHide(
                        getString(R.string.Fintech_Payment_Platform_wFVQ_BAZV, idLabel)
                    )
                }
            }
            updateLineColor(idNoLine, idNoErrorTV, hasFocus, idNoET.text.toString())
        }

        // This watcher lays a CPF out in its mask (a CURP is left as typed). It calls setText on
        // its own field, which fires it again. The isFormatting flag makes that nested call return
        // right after clearing the error, so it does not loop.
        idNoET.addTextChangedListener(object : TextWatcher {
            private var isFormatting = false
            // 本次编辑会替换或删除已有字符
            private var replacingText = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // A count above zero means existing characters are being replaced or removed,
                // which is how deletions are told apart from pure inserts.
                replacingText = count > 0
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // 内容变化时清除证件号错误提示
                clearIdError()
                if (isFormatting || idType != "5") return
                isFormatting = true
                // 删除时若末尾是 . 或 -，连同前一位一起删掉
                if (replacingText) {
                    val t = s.toString()
                    // For example, deleting the "4" from "123.4" leaves "123.", which ends in a
                    // separator. It is cut to "12", removing the separator and the digit before
                    // it.
                    if (t.length > 1 && (t.last() == '.' || t.last() == '-')) {
                        val stripped = t.substring(0, t.length - 2)
                        idNoET.setText(stripped)
                        idNoET.setSelection(stripped.length)
                    }
                }
                // 格式化后光标跳到末尾
                val digits = MembershipState2.digitsOnly(idNoET.text.toString())
                // Reformats from digits alone, so a pasted or partly formatted value ends up in
                // one consistent layout. Writing back only when the text differs keeps the nested
                // call from rewriting it again.
                val formatted = MembershipState2.formatCpf(digits)
                if (formatted != idNoET.text.toString()) {
                    idNoET.setText(formatted)
                    idNoET.setSelection(formatted.length)
                }
                isFormatting = false
            }
        })
    }

    override fun initViewModels() {
        // Taking the ViewModel from the activity means this fragment shares state with the others
        // hosted in the same activity.
        vm = ViewModelProvider(requireActivity())[LoginVM::class.java]
        observeLoading(vm)
        sharedVm.loadingState.observe(viewLifecycleOwner) { loading ->
            if (loading) confirmBtn.startLoading() else confirmBtn.stopLoading()
        }
        sharedVm.nameTip.observe(viewLifecycleOwner) { error ->
            nameErrorTV.setTextOrHide(error)
        }
        // Despite its name, this LiveData carries the ID error message, which is why clearIdError
        // resets it.
        sharedVm.idNumberTip.observe(viewLifecycleOwner) { msg ->
            idNoErrorTV.setTextOrHide(msg)
        }
    }

    override fun onBackPressed(): Boolean {
        resetAndReturn()
        return false  // false 让 Activity 继续处理返回
    }

    private fun updateConfirmButton() {
        val nameValid = MembershipState2.isValidFullName(nameET.text.toString())
        // Any idType other than "1" or "5" keeps the button disabled permanently.
        val idValid = when (idType) {
            "1" -> MembershipState2.isValidCurp(idNoET.text.toString())
            "5" -> MembershipState2.isValidCpf(
                MembershipState2.digitsOnly(idNoET.text.toString())
            )
            else -> false
        }
        confirmBtn.isEnabled = nameValid && idValid
    }

    private fun clearErrors() { clearNameError(); clearIdError() }
    private fun clearNameError() {
        nameErrorTV.setTextOrHide(null)
        nameLine.setBackgroundColor(Membership.theme.mainColor())
        // Resetting the shared value keeps the observer in initViewModels from restoring an old
        // error message to the view.
        sharedVm.nameTip.value = ""
    }
    private fun clearIdError() {
        idNoErrorTV.setTextOrHide(null)
        idNoLine.setBackgroundColor(Membership.theme.mainColor())
        // Cleared on every ID edit, so a server-side ID error disappears as soon as the user
        // starts correcting the number.
        sharedVm.idNumberTip.value = ""
    }
}
