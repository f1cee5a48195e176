/*
 * Runs a channel un-sign flow as a fragment with no visible screen. It is added by tag with no
 * container, and all of its UI is dialogs plus callbacks to the host activity. onCreate reads the
 * arguments, gets the view model and tip helper, and on first creation starts the cancel
 * pre-check. subscribeUi then reacts to the view model's LiveData: loading changes go to the
 * listener, and a confirm event opens a drawer whose confirm button calls cancelSign. Success
 * notifies the listener and removes this fragment. Failure shows a tip drawer whose buttons may
 * jump to the pay entrance using the stored pre-check response.
 */
package com.didi.payment.base.sign

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.didi.payment.app.AppDrawerContent
import com.didi.payment.base.sign.biz.ChannelSignTipBiz
import com.didi.payment.base.sign.utils.ChannelSignUT
import com.didi.payment.base.ui.FinBaseFragment
import com.didi.payment.base.ui.event.EventObserver
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.ut.log.FinLogUT
import com.didi.payment.wallet_ui.dialog.WalletDialog

import org.json.JSONObject

/**
 * Tag that keeps at most one flow fragment in the activity's fragment manager; injectIn and
 * finishUnSignFlow both find the fragment by it.
 */
private const val FRAGMENT_TAG_CHANNEL_UNSIGN = "fragment_tag_channel_un_sign_flow"

/**
 * Argument keys are written in newInstance and read back in onCreate, so both sides must use the
 * same constants.
 */
private const val PARAM_CHANNEL_ID = "param_channel_id"

private const val PARAM_BIZ_SCOPE = "param_biz_scope"

private const val PARAM_CARD_INDEX = "param_card_index"

private const val PARAM_SIGN_EXTRA_INFO = "param_sign_extra_info"

private const val PARAM_SOURCE_FROM = "param_source_from"

class ChannelUnSignFlowFragment : FinBaseFragment() {

    private var channelId = 0

    /**
     * Passed to the success and failure tracing; fragments built through injectIn always carry the
     * default -1000, because that path never passes it.
     */
    private var sourceFrom = 0

    private var bizScope: String? = null

    private var cardIndex: String? = null

    private var signExtraInfo: String? = null

    /**
     * Kept so that a second confirm event while the drawer is showing is ignored instead of
     * stacking dialogs.
     */
    private var drawer: WalletDialog? = null

    /**
     * Stays null when the host does not implement the interface; loading and result callbacks are
     * then dropped.
     */
    private var listener: ChannelSignMgr.OnUnSignFragmentListener? = null

    private var vm: ChannelUnSignFlowVM? = null

    private var tipBiz: ChannelSignTipBiz? = null

    companion object {

        @JvmStatic
        fun newInstance(
            channelId: Int, sourceFrom: Int = -1000,
            bizScope: String?, cardIndex: String?, signExtraInfo: String?
        ) = ChannelUnSignFlowFragment().apply {
            arguments = Bundle().apply {
                putInt(PARAM_CHANNEL_ID, channelId)
                putInt(PARAM_SOURCE_FROM, sourceFrom)
                putString(PARAM_BIZ_SCOPE, bizScope)
                putString(PARAM_CARD_INDEX, cardIndex)
                putString(PARAM_SIGN_EXTRA_INFO, signExtraInfo)
            }
        }

        @JvmStatic
        fun injectIn(
            activity: FragmentActivity, channelId: Int,
            bizScope: String?, cardIndex: String?, signExtraInfo: String?
        ): ChannelUnSignFlowFragment {
            val fragmentManager = activity.supportFragmentManager
            val currentFlowFragment =
                fragmentManager.findFragmentByTag(FRAGMENT_TAG_CHANNEL_UNSIGN) as? ChannelUnSignFlowFragment
            val newFragment = newInstance(
                channelId, bizScope = bizScope, cardIndex = cardIndex,
                signExtraInfo = signExtraInfo
            )
            // An existing flow fragment is removed and the new one added in the same transaction,
            // so calling again restarts the flow with fresh arguments. commitAllowingStateLoss
            // lets this run after state is saved, though the change is not kept if the activity is
            // restored.
            if (currentFlowFragment == null) {
                fragmentManager.beginTransaction().add(
                    newFragment,
                    FRAGMENT_TAG_CHANNEL_UNSIGN
                )
                    .commitAllowingStateLoss()
            } else {
                fragmentManager.beginTransaction().remove(currentFlowFragment)
                    .add(
                        newFragment,
                        FRAGMENT_TAG_CHANNEL_UNSIGN
                    )
                    .commitAllowingStateLoss()
            }
            // The commit is asynchronous, so the returned fragment is not yet attached when the
            // caller gets it.
            return newFragment
        }
    }

    /**
     * Removes whatever fragment holds the tag, normally this one, using plain commit().
     */
    private fun finishUnSignFlow() {
        activity?.supportFragmentManager?.run {
            findFragmentByTag(FRAGMENT_TAG_CHANNEL_UNSIGN)?.let {
                beginTransaction().remove(it).commit()
            }
        }
    }

    /**
     * Keys come from the failure tip's button actions. "action_goto_pay" acts only when the view
     * model holds a cancel pre-check response. "close" and unknown keys do nothing here.
     */
    private fun handleErrTipBtnClk(handleKey: String?) {
        when (handleKey) {
            "action_goto_pay" -> {
                vm?.cancelPreCheckResp?.let {
                    jumpToPay(it.outTradeId, it.encodeOid, it.productId)
                }
            }
            "close" -> {
                //nothing now
            }
        }
    }

    /**
     * Builds an implicit intent limited to this app's package and passes the three ids as one JSON
     * string under "uni_pay_param". Any exception from building the JSON or from startActivity,
     * such as no matching activity, is printed and swallowed.
     */
    private fun jumpToPay(tradeId: String?, oid: String?, sid: String?) {
        val intent = Intent()
        intent.action = "com.didi.global.unifiedPay.entrance"
        intent.setPackage(activity?.packageName)
        val jsonObject = JSONObject()
        try {
            jsonObject.put("outTradeId", tradeId)
            jsonObject.put("oid", oid)
            jsonObject.put("sid", sid)
            val bundle = Bundle()
            bundle.putSerializable("uni_pay_param", jsonObject.toString())
            intent.putExtras(bundle)
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun showUnSignConfirmDlg() {
        // Guards against a repeated confirm event while the drawer is already on screen.
        if (drawer?.isShowing == true) {
            return
        }
        // Returns silently when the fragment is not attached, so no drawer is created.
        val context = this.context ?: return
        val confirmTxt = getString(R.string.Fintech_Payment_payment_gXaO_KxQg)
        drawer = WalletDialog.createDrawer(context, false, false)
        val builder = AppDrawerContent.Builder()
        builder.title = getString(R.string.Fintech_Payment_payment_XYNA_rkDa)
        builder.firstBtnText = confirmTxt
        builder.firstClickListener = object : DoubleCheckOnClickListener() {
            override fun doClick(v: View) {
                drawer?.dismiss()
                // The button's own text is the tracing label, so the logged value changes with the
                // localized string.
                ChannelSignUT.traceUnSignDlgCK(channelId, builder.firstBtnText.toString())
                vm?.cancelSign(channelId, bizScope, cardIndex, signExtraInfo)
            }
        }
        builder.secondBtnText = getString(R.string.Fintech_Payment_method_lvHV_LXzI)
        builder.secondClickListener = object : DoubleCheckOnClickListener() {
            override fun doClick(v: View) {
                drawer?.dismiss()
                // Cancelling only dismisses and asks the view model to clear loading; the fragment
                // stays added.
                vm?.showLoading(false)
                ChannelSignUT.traceUnSignDlgCK(channelId, builder.secondBtnText.toString())
            }
        }
        drawer?.setContentView(builder.build(context))
        drawer?.show()
        ChannelSignUT.traceUnSignDlgSW(channelId, confirmTxt)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast, so a host without the interface leaves listener null instead of failing.
        this.listener = context as? ChannelSignMgr.OnUnSignFragmentListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Defaults apply only if a key is missing; newInstance always writes every key.
            channelId = it.getInt(PARAM_CHANNEL_ID, 0)
            sourceFrom = it.getInt(PARAM_SOURCE_FROM, 0)
            bizScope = it.getString(PARAM_BIZ_SCOPE, null)
            cardIndex = it.getString(PARAM_CARD_INDEX, null)
            signExtraInfo = it.getString(PARAM_SIGN_EXTRA_INFO, null)
        }
        vm = ChannelUnSignFlowVM.get(this)
        tipBiz = ChannelSignTipBiz(channelId)
        // Null only on first creation, so the pre-check is not sent again when the fragment is
        // recreated from saved state.
        if (savedInstanceState == null) {
            FinLogUT.logInfo(FinLogUT.M_NAME_UN_SIGN_FLOW, "start unsign flow")
            vm?.cancelSignCheck(channelId, bizScope, cardIndex, signExtraInfo)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // An empty View gives no visible UI but still provides the viewLifecycleOwner that
        // subscribeUi observes with.
        return View(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the tip helper release whatever it holds when the fragment is destroyed.
        tipBiz?.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to the view lifecycle here, so they detach when the view is
        // destroyed.
        subscribeUi()
    }

    override fun onResume() {
        super.onResume()
        Log.e("ddf", "onResume")
    }

    private fun subscribeUi() {
        vm?.run {
            isLoadingLD.observe(viewLifecycleOwner, Observer {
                if (it) {
                    listener?.showLoading()
                } else {
                    listener?.hideLoading()
                }
            })
            unSignSucEventLD.observe(viewLifecycleOwner, EventObserver {
                // On success the flow traces, reports the result to the host, then removes itself;
                // the order keeps the callback ahead of removal.
                ChannelSignUT.traceUnSignSucSW(channelId, sourceFrom)
                listener?.onChannelUnSignResult(it)
                finishUnSignFlow()
            })
            unSignFailEventLD.observe(viewLifecycleOwner, EventObserver {
                ChannelSignUT.traceUnSignFailSW(channelId, sourceFrom, it.errCode)
                // Two lambdas handle the first and second buttons. Each traces with that button's
                // text and then routes that button's action key through handleErrTipBtnClk.
                tipBiz?.showFailDrawerDlg(context, it, {
                    ChannelSignUT.traceUnSignFailCK(
                        channelId, sourceFrom, it.errCode, it.firstBtnTxt
                    )
                    handleErrTipBtnClk(it.firstBtnAction)
                }, {
                    ChannelSignUT.traceUnSignFailCK(
                        channelId, sourceFrom, it.errCode, it.secondBtnTxt
                    )
                    handleErrTipBtnClk(it.secondBtnAction)
                })
            })
            unSignConfirmDlgEventLD.observe(viewLifecycleOwner, EventObserver {
                // The drawer itself ignores repeats while showing, so repeated confirm events open
                // at most one dialog.
                showUnSignConfirmDlg()
            })
        }
    }
}
