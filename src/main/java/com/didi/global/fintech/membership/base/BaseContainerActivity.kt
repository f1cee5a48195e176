/*
 * Hosts one fragment container and turns FragmentActionVM events into fragment transactions.
 * onCreate subscribes to fragmentActions and popRequests. Each FragmentTarget becomes a new
 * fragment committed by replaceFragment or forwardFragment, and each PopRequest is resolved
 * against the back stack by handlePopRequest. When nothing is left to pop, handlePopRequest posts
 * an ActivityAction instead. attachRootFragment adds the first page without a back-stack entry and
 * is gated by the shared busy flag. Both transaction methods append fragmentCounter to the tag, so
 * tags stay unique within one activity instance.
 */
package com.didi.global.fintech.membership.base

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.base.FragmentActionVM.FragmentTarget
import com.didi.global.fintech.membership.base.FragmentActionVM.PopRequest
import com.didi.global.fintech.membership.utils.AppPackageUtils
import com.didi.global.fintech.membership.utils.select
import com.didi.global.fintech.membership.vm.ActivityActionVM.ActivityAction
import com.didi.payment.ut.log.FinLogUT
import com.didi.security.wireless.adapter.SecurityWrapper

abstract class BaseContainerActivity : MBaseActivity() {


    private val tag = "BaseContainerActivity"

    /**
     * Tag suffix, incremented on every commit: a first commit of X_tag becomes X_tag0 and the next
     * X_tag1. A recreated activity starts again from zero.
     */
    private var fragmentCounter: Int = 0

    private fun switchFragment(target: FragmentTarget) {
        // newInstance needs a public no-arg constructor on the target class; arguments are set
        // before the commit so the fragment sees them in its own lifecycle.
        val fragment = target.targetPageClz.newInstance()
        target.args?.let {
            fragment.arguments = it
        }
        // select chooses between the two transaction methods using clearStack.
        val f = select(
            target.clearStack,
            ::replaceFragment,
            ::forwardFragment
        )
        val fName = fragment.javaClass.name
        // The back-stack flag is the inverse of clearStack, so a clearStack target gets no
        // back-stack entry; the base tag is the class name plus _tag, which the PhoneFragment_tag
        // search in handlePopRequest matches.
        f.invoke(fragment, fragmentContainer, !target.clearStack, fName + "_tag")
    }


    //按类型创建并添加根 Fragment
    fun attachRootFragment(
        fragmentClz: Class<out Fragment>,
        bundle: Bundle? = null
    ) {
        // ViewModelProvider(this) returns the same FragmentActionVM that initPageSwitcherVM
        // observes, so busy is shared with whoever posts navigation events.
        val vm = ViewModelProvider(this).get(FragmentActionVM::class.java)

        // 当前已有加载中，拒绝新的加载请求，避免重复添加 Fragment
        if (vm.busy.value == true) {
            return
        }
        vm.busy.value = true

        val fragment = fragmentClz.newInstance()
        bundle?.let {
            fragment.arguments = it
        }
        val fName = fragment.javaClass.name
        attachRootFragment(fragment, fragmentContainer, "$fName" + "_tag")
    }

    private fun initPageSwitcherVM() {
        // 监听页面切换与回退请求
        val vm = ViewModelProvider(this).get(FragmentActionVM::class.java)
        // Both observers are bound to this activity's lifecycle, so events are handled only while
        // it is at least started.
        vm.fragmentActions.observe(this) { target ->
            switchFragment(target)
        }
        vm.popRequests.observe(this) { req ->
            handlePopRequest(req)
        }
    }

    protected open fun replaceFragment(
        fragment: Fragment,
        @IdRes fragmentContainer: Int,
        addToBackStack: Boolean,
        fragTag: String,
    ) {
        //判断fragmentContainer合不合法
        if (fragmentContainer <= 0) {
            // Failing here stops a transaction from being committed into a container id that
            // cannot exist.
            throw java.lang.IllegalArgumentException("fragment container id invalid in activity: ${this.javaClass.simpleName}")
        }
        //一个事务
        val trasation = supportFragmentManager.beginTransaction()
        trasation.setCustomAnimations(
            R.anim.fnt_mmb_anim_scale_alpha_enter,
            R.anim.fnt_mmb_anim_scale_alpha_out,
            R.anim.fnt_mmb_anim_scale_alpha_enter,
            R.anim.fnt_mmb_anim_scale_alpha_out
        )
        // The container is forced visible before the transaction so the incoming fragment is shown
        // even if the layout starts it hidden.
        val container = findViewById<View>(fragmentContainer)
        if (View.VISIBLE != container.visibility) {
            container.visibility = View.VISIBLE
        }
        //拼上一个不重复的tag
        val fTag = "$fragTag${fragmentCounter++}"
        // replace removes the fragments already in the container, whereas forwardFragment's add
        // stacks the new one over them.
        trasation.replace(fragmentContainer, fragment, fTag)
        //把这个事务加入栈里，在点击返回的时候会执行这个事务的逆向事务
        if (addToBackStack) {
            // The entry name equals the unique tag, which is what handlePopRequest searches by
            // name.
            trasation.addToBackStack(fTag)
        }
        //提交事务
        trasation.commitAllowingStateLoss()
    }

    /**
     * 添加根 Fragment：与 forwardFragment 共用实现，且不加入返回栈
     */
    protected open fun attachRootFragment(
        rootFragment: Fragment,
        @IdRes fragmentContainer: Int,
        fragTag: String,
    ) {
        forwardFragment(rootFragment, fragmentContainer, false, fragTag)
    }

    protected open fun forwardFragment(
        fragment: Fragment,
        @IdRes fragmentContainer: Int,
        addToBackStack: Boolean,
        fragTag: String,
    ) {
        if (fragmentContainer <= 0) {
            throw IllegalArgumentException("fragment container id invalid in activity: ${this.javaClass.simpleName}")
        }

        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.fnt_mmb_base_slide_in,//进入
            R.anim.fnt_mmb_base_slide_out,//退出
            R.anim.fnt_mmb_base_slide_in,//同样进入
            R.anim.fnt_mmb_base_slide_out
        )

        val container = findViewById<View>(fragmentContainer)
        if (View.VISIBLE != container.visibility) {
            container.visibility = View.VISIBLE
        }

        val realTag =  "$fragTag${fragmentCounter++}"

        // add keeps earlier fragments underneath, so popping the back stack reveals them again.
        transaction.add(fragmentContainer, fragment, realTag)

        if (addToBackStack) {
            transaction.addToBackStack(realTag)
        }

        transaction.commitAllowingStateLoss()
    }

    /**
     * Subclasses may override this; the value must be positive or both transaction methods throw.
     */
    open val fragmentContainer: Int
        get() {
            return R.id.fragment_container
        }

    override fun getLayoutRes(): Int {
        return R.layout.membership_container_activity
    }

    /**
     * 将外部控制的堆栈操作统一收口
     */
    private fun handlePopRequest(request: PopRequest) {
        val count = supportFragmentManager.backStackEntryCount
        // With an empty back stack, every request, including popToId or popToPhone, becomes a
        // default ActivityAction.
        if (count <= 0) {
            activityActionVM.actions.value = ActivityAction()
            return
        }
        when {
            // Branches are checked in order, so popToId wins over finishActivity and popToPhone
            // when several are set.
            request.popToId != 0 -> {
                // Flag 0 pops everything above the entry with this id and keeps that entry itself.
                supportFragmentManager.popBackStackImmediate(
                    request.popToId,
                    0
                )
            }

            request.finishActivity -> {
                activityActionVM.actions.value = ActivityAction()
            }

            request.popToPhone -> {
                // 从栈顶反向查找，回退到最近一个名称包含 PhoneFragment_tag 的 backStack 项
                var targetIndex = -1
                // Example: entries [A_tag0, X.PhoneFragment_tag3, B_tag5] give targetIndex 1, and
                // popping to its id removes only B.
                for (i in count - 1 downTo 0) {
                    val entry = supportFragmentManager.getBackStackEntryAt(i)
                    val name = entry.name
                    if (name != null && name.contains("PhoneFragment_tag")) {
                        targetIndex = i
                        break
                    }
                }
                if (targetIndex >= 0) {
                    val id = supportFragmentManager.getBackStackEntryAt(targetIndex).id
                    supportFragmentManager.popBackStackImmediate(
                        id,
                        0
                    )
                } else {
                    // With no match, only the top entry is popped, and asynchronously, unlike the
                    // immediate pops above.
                    supportFragmentManager.popBackStack()
                }
            }

            else -> {
                // 默认就是简单的pop
                supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * 回退拦截：
     * 如果当前页面（Fragment）实现了 [BackPressHandler] 并消费了该事件，
     * 则不再执行系统默认的 pop。
     */
    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(fragmentContainer)
        val handler = current as? BackPressHandler
        // A null or non-handler fragment counts as not consumed, so the default back handling
        // runs.
        val consumed = handler?.onBackPressed() == true
        if (!consumed) {
            super.onBackPressed()
        }
    }

    internal interface BackPressHandler {
        /**
         * 处理返回键
         * @return true 表示事件已被消费，Activity 不再执行默认回退；false 则交给系统处理。
         */
        fun onBackPressed(): Boolean
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One branch only logs; the other reads SecurityWrapper.getWsgEnv and logs its result.
        if(AppPackageUtils.isNinetyNineApp()){
            FinLogUT.logInfo("fintech_membership_SecurityWrapper onCreate addlInit us")
        }else{
            val result = SecurityWrapper.getWsgEnv("mx-fintech")
            FinLogUT.logInfo("fintech_membership_SecurityWrapper onCreate addlInit mx $result")
        }
        // 监听 FragmentActionVM 的页面切换与回退事件
        initPageSwitcherVM()
    }
}
