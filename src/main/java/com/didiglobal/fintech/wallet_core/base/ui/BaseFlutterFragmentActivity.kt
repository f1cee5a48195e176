/*
 * Hosts a Flutter fragment inside a plain FragmentActivity. onCreate reads the engine id, the
 * initial route and a params map from the intent extras, fills in defaults, and adds a fragment of
 * the class from getFragmentClass to the container. Page-name tracking works as in the Flutter
 * activity: the name comes from onResult or from the current pub page on resume.
 */
package com.didiglobal.fintech.wallet_core.base.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.didi.flutter.nacho.Nacho
import com.didi.flutter.nacho.NachoFlutterFragment
import com.didi.payment.ut.IFinPageUtHost
import com.didi.payment.ut.PageNameMgr
import com.didiglobal.fintech.wallet_core.R
import java.util.HashMap
import app.flutter2.NachoRouteLauncher
import app.flutter2.TextCallback

/**
 * 承载flutter页面的FragmentActivity
 */
open class BaseFlutterFragmentActivity: FragmentActivity(), IFinPageUtHost, TextCallback {

    private var pageName: String = ""

    /**
     * Returns null when the _params extra is missing, is not a HashMap, or reading it throws.
     */
    fun getPageParams(): HashMap<String, String>? {
        return try {
            intent.getSerializableExtra("_params") as? HashMap<String, String>
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 自定义承载页面的Fragment类型, 子类可覆写以定制化
     */
    open fun getFragmentClass(): Class<out NachoFlutterFragment> = BaseFlutterFragment::class.java

    override fun getPageName(): String {
        return pageName
    }

    override fun onResult(str: String?) {
        if(str!=null) {
            pageName = str
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_fragment_container)
        // After recreation the fragment manager restores the existing fragment, so adding another
        // one here would stack a duplicate.
        if (savedInstanceState != null) {
            return
        }
        val intent: Intent? = getIntent()
        if(intent==null) {
            finish()
            return
        }
        var mEngineId = intent.getStringExtra("_engine_id")
        var mInitialRoute = intent.getStringExtra("initial_route")
        val params = getPageParams()
        // An empty or missing extra falls back to the default engine id, and an empty route falls
        // back to the root route "/". This happens before the values reach the builder's non-null
        // arguments.
        if (TextUtils.isEmpty(mEngineId)) {
            mEngineId = Nacho.getInstance().getDefaultEngineId()
        }
        if (TextUtils.isEmpty(mInitialRoute)) {
            mInitialRoute = "/"
        }
        // commitAllowingStateLoss lets the add go through even if state was already saved. The tag
        // identifies this fragment in the manager.
        supportFragmentManager.beginTransaction()
            .add(
                R.id.fl_container,
                NachoFlutterFragment.newBuilder(getFragmentClass())
                    .setEngineId(mEngineId!!)
                    .setParams(params)
                    .initialRoute(mInitialRoute!!)
                    .build(),
                TAG_FLUTTER_FRAGMENT
            )
            .commitAllowingStateLoss()
    }

    companion object {

        private const val TAG_FLUTTER_FRAGMENT = "wallet_flutter_fragment_tag"
    }

    override fun onResume() {
        super.onResume()
        NachoRouteLauncher.currentPubPage?.apply {
            PageNameMgr.updateCurPageName(this)
            pageName = this
        }
    }

    override fun ignorePageUt(): Boolean {
        return true
    }
}
