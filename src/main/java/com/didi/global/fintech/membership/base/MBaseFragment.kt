/*
 * Base fragment for the membership screens. It inflates a subclass layout, then in onViewCreated
 * it adds keyboard-aware bottom padding, makes the root swallow touches and fetches the
 * activity-scoped FragmentActionVM. It then runs initData, initView (title bar, then content) and
 * initViewModels, in that order. Navigation works by writing requests into FragmentActionVM's
 * LiveData, loading is shown through a LoadingDialogController, and arguments are read from fixed
 * bundle keys that MembershipFlowHelper writes.
 */
package com.didi.global.fintech.membership.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.ViewModelHolder
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.membershipResp.baseResp.ActionData
import com.didi.global.fintech.membership.state.LoginScene
import com.didi.global.fintech.membership.ui.widget.MembershipHeaderViews
import com.didi.global.fintech.membership.vm.SharedVM
import com.didi.membershiplogin.membership_user.MembershipParams
import app.ui.text.KeyboardHelper
import app.membership.dialog.LoadingDialogController

abstract class MBaseFragment<T : BaseViewModel> : Fragment(), HasDefaultViewModelProviderFactory,
    View.OnTouchListener {
    protected var callParams: MembershipParams? = null
        private set
    protected var actionData: ActionData? = null
        private set
    protected var loginScene: LoginScene? = null
        private set
    protected var titleBar: MembershipHeaderViews? = null
        private set
    /**
     * Never assigned here; subclasses set it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var vm: T

    private var rootView: ViewGroup? = null
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so all fragments of one
     * activity share one instance; postPageAction, replaceFragment and goToNextPage throw if
     * called before that.
     */
    lateinit var pageSwitchVm: FragmentActionVM

    val sharedVm: SharedVM by lazy { createSharedVm() }
    val loadingDialog: LoadingDialogController by lazy { createLoadingDialog() }



    /**
     * Finds the title bar by the tag from common_titlebar_id inside rootView, not by id, so a
     * layout without that tag passes null to MembershipHeaderViews; the back icon's click runs
     * onTitleLeftClick.
     */
    protected open fun initTitleView(view: View) {
        titleBar = MembershipHeaderViews(
            rootView?.findViewWithTag<View>(getString(R.string.common_titlebar_id)) as? ViewGroup
        ).findViews()

        titleBar?.setTitle(getTitleBarStyle())
        titleBar?.setLeftIcon(getTitleBackIcon()) { onTitleLeftClick() }
    }

    open fun getTitleBackIcon(): Int {
        return R.drawable.membership_icon_back
    }

    open fun getTitleBarStyle(): Int = 0

    private fun createSharedVm(): SharedVM = ViewModelHolder.getSharedVM()

    private fun createLoadingDialog(): LoadingDialogController = LoadingDialogController()


    /**
     * Return a layout resource id; any value of 0 or less, including the default -1, makes
     * onCreateView fall back to Fragment's own onCreateView.
     */
    open fun onInflateLayout(): Int {
        return -1
    }

    open fun initData() {
        // These keys match the ones MembershipFlowHelper puts into the bundle; a missing key or a
        // value of another type leaves the field null because of the safe cast.
        loginScene = arguments?.getSerializable("MembershipLoginScene") as? LoginScene
        actionData = arguments?.getSerializable("MembershipActionData") as? ActionData
        callParams = arguments?.getSerializable("MembershipCallParams") as? MembershipParams
    }

    open fun initView(view: View) {
        initTitleView(view)
        initContentView(view)
    }

    /**
     * With all defaults (popToId 0, no finish, no class) this is the request that onTitleLeftClick
     * posts.
     */
    protected fun postPageAction(
        popToId: Int = 0,
        finishActivity: Boolean = false,
        fragmentClass: Class<out Fragment?>? = null
    ) {
        // LiveData.setValue must run on the main thread.
        pageSwitchVm.popRequests.value =
            FragmentActionVM.PopRequest(popToId, false, fragmentClass).also { it.finishActivity = finishActivity }
    }


    /**
     * Finishes the host only while the fragment is attached and the activity isn't already
     * finishing, so repeated calls do nothing.
     */
    protected fun finishActivitySafely() {
        if (isAdded && activity != null) {
            if (activity?.isFinishing != true) {
                activity?.finish()
            }
        }
    }

    open fun showLoading() {
        loadingDialog.show(requireActivity())
    }

    open fun hideLoading() {
        loadingDialog.dismiss()
    }

    open fun onTitleLeftClick() {
        postPageAction()
    }

    /**
     * Leaves this page the default way (the same pop request as onTitleLeftClick), for subclasses
     * that override onTitleLeftClick or back handling and still need to go back.
     */
    protected fun goBack() {
        postPageAction()
    }

    /** Leaves this page; the container finishes the activity when nothing is left to pop. */
    protected fun finishPage() {
        postPageAction()
    }

    /**
     * Pops this page. With finishIfLast, a page that is the only back-stack entry finishes the
     * activity instead of leaving an empty container.
     */
    protected fun popPage(finishIfLast: Boolean = false) {
        postPageAction(
            finishActivity = finishIfLast && parentFragmentManager.backStackEntryCount <= 1
        )
    }

    /** Opens another page on top of this one, like goToNextPage. */
    protected fun openPage(fragmentClz: Class<out Fragment?>, bundle: Bundle? = null) {
        goToNextPage(fragmentClz, bundle)
    }


    protected fun <V : View> findRootViewById(id: Int): V? {
        return rootView?.findViewById<V>(id)
    }

    open fun initContentView(view: View) {

    }

    /**
     * Unlike goToNextPage, the target is marked with withClearStack.
     */
    protected fun replaceFragment(fragmentClz: Class<out Fragment>, bundle: Bundle?) {
        pageSwitchVm.fragmentActions.value = FragmentActionVM.FragmentTarget(
            fragmentClz, bundle
        ).withClearStack()
    }


    /**
     * 跳转到下一个页面
     */
    protected fun goToNextPage(fragmentClz: Class<out Fragment?>, bundle: Bundle? = null) {
        pageSwitchVm.fragmentActions.value = FragmentActionVM.FragmentTarget(fragmentClz, bundle)
    }


    /**
     * Visible error text comes first and gets the fixed error color; otherwise isErrorBorderStyle
     * or any typed text gives the theme main color; only an empty field without an error gets the
     * fixed neutral color. Example: error hidden, isErrorBorderStyle false, inputText "a" gives
     * the main color.
     */
    protected fun updateLineColor(
        lineView: View,
        errorTextView: TextView,
        isErrorBorderStyle: Boolean,
        inputText: String,
    ) {
        lineView.setBackgroundColor(
            if (errorTextView.visibility == View.VISIBLE) {
                Color.parseColor("#F2183D")
            } else if (isErrorBorderStyle) {
                Membership.theme.mainColor()
            } else if (inputText.isNotEmpty()) {
                Membership.theme.mainColor()
            } else {
                Color.parseColor("#DDDDDD")
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // onInflateLayout is called twice here, so an override must return the same id both times.
        return if (onInflateLayout() > 0) {
            inflater.inflate(onInflateLayout(), container, false)
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the activity check, so the padding still applies on the early-return
        // path.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            applyImePadding(v, insets)
        }
        // Without an activity none of the init steps run and pageSwitchVm stays unset.
        if (activity == null) return
        // Throws ClassCastException if the layout root is not a ViewGroup.
        rootView = view as ViewGroup?
        rootView?.setOnTouchListener(this)

        activity?.let {
            pageSwitchVm = ViewModelProvider(it).get(FragmentActionVM::class.java)
        }

        // initData runs before initView so that subclass views can read callParams, actionData and
        // loginScene.
        initData()
        initView(view)
        initViewModels()
    }


    /**
     * 子类可以重写这个方法来添加ViewModel相关的初始化逻辑
     */
    open fun initViewModels() {
        // 子类可以在这里初始化自己的ViewModel
    }

    protected fun clearEditTextFocus(vararg views: EditText) {
        for (editText in views) {
            KeyboardHelper.hideKeyboard(editText.context, editText)
            editText.clearFocus()
        }
    }

    /**
     * Returning true consumes every touch on the root, so touches on empty areas don't pass
     * through to views beneath.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
    }

    /**
     * Uses viewLifecycleOwner, so call it only after the view exists; the observer is removed when
     * the view is destroyed.
     */
    open fun observeLoading(vm: T) {
        vm.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }
    }

    /**
     * Bottom padding is the larger of the keyboard and system bar insets: a keyboard of 800px and
     * a nav bar of 48px give 800, and with the keyboard hidden it is 48. Insets are returned
     * unconsumed so children still receive them.
     */
    private fun applyImePadding(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val navInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val bottom = maxOf(imeInsets.bottom, navInsets.bottom)
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom)
        return insets
    }

    /**
     * ViewModels created with this fragment as owner get an AndroidViewModelFactory bound to the
     * application; requireActivity throws if the fragment is not attached.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
    }
}
