/*
 * Base activity that sets up edge-to-edge drawing, inflates the subclass layout and creates the
 * ActivityActionVM shared with subclasses. onCreate applies the theme first, turns off decor
 * fitting so content draws behind the system bars, then pads a root_view, if present, by the
 * system-bar insets.
 */
package com.didi.global.fintech.membership.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import app.theme.CashierThemeHelper
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.vm.ActivityActionVM

/**
 * 此类中统一封装了沉浸式状态栏的处理，子类布局中 id 为 root_view 的根 View 会按系统栏设置 Padding
 */
abstract class MBaseActivity : FragmentActivity(), HasDefaultViewModelProviderFactory {
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var activityActionVM: ActivityActionVM

    @LayoutRes
    abstract fun getLayoutRes(): Int

    private fun applySystemBarPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
        // Returning the insets unconsumed lets child views still receive them.
        return insets
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in place when the window and views
        // are created.
        CashierThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller?.isAppearanceLightStatusBars = true
        setContentView(getLayoutRes())

        activityActionVM = ViewModelProvider(this).get(ActivityActionVM::class.java)

        // 布局中存在 id=root_view 时，按系统栏 inset 统一设置 Padding
        val root = findViewById<View?>(R.id.root_view) ?: return

        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            applySystemBarPadding(v, insets)
        }
    }
}
