/*
 * Lets the user choose the card type before adding a card. onCreate reads a SignCardParam from the
 * launching intent, sets the title by whether the card is being updated, and fills the list with
 * the card-type adapter. A tap writes the chosen type into that param, logs a click and opens the
 * card-entry screen through an activity-result launcher. An OK result from that screen is handed
 * back to this screen's caller and this screen closes. The back button closes this screen with
 * RESULT_CANCELED.
 */
package com.didi.payment.creditcard.global.v2.cardtype

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView

import com.didi.drouter.annotation.Router
import com.didi.payment.base.widget.DoubleCheckOnClickListener
import com.didi.payment.creditcard.R
import com.didi.payment.creditcard.global.card.base.CardBaseActivity
import com.didi.payment.creditcard.global.model.SignCardParam
import com.didi.payment.creditcard.global.v2.activity.GlobalCreditCardAddOptV2Activity
import com.didi.payment.creditcard.global.v2.cardtype.utils.CardTypeUT

@Router(host = "one", path = "/gc_card_type_sel_page", scheme = ".*")
class GlobalCardTypeSelActivity : CardBaseActivity<GlobalCardTypeSelVM>(false) {

    private var recyclerView: RecyclerView? = null
    private var ivBack: ImageView? = null
    private var tvTitle: TextView? = null
    private var mSignParam: SignCardParam? = null

    /**
     * Registered in a property initializer, before the activity starts, as
     * registerForActivityResult requires; a result other than OK leaves this screen open so the
     * user can pick again.
     */
    private var startForResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(result.resultCode, result.data)
            finish()
        }
    }

    private val adapter: CardTypeAdapter =
        CardTypeAdapter { itemData ->
            mSignParam?.bankCardType = itemData.type
            CardTypeUT.trackPageCK(mSignParam)
            val intent: Intent = GlobalCreditCardAddOptV2Activity.getIntent(this, mSignParam)
            startForResult.launch(intent)
        }

    private fun initView() {
        ivBack = findViewById(R.id.card_type_ic_back)
        ivBack?.setOnClickListener(object : DoubleCheckOnClickListener() {
            override fun doClick(v: View) {
                setResult(RESULT_CANCELED)
                finish()
            }
        })

        tvTitle = findViewById(R.id.card_type_title)
        if (mSignParam?.isUpdateCard == true) {
            tvTitle?.setText(getString(R.string.Fintech_Payment_Promotion_FqBk_DPjU))
        } else {
            tvTitle?.setText(getString(R.string.Fintech_Payment_Promotion_AbNA_xcmd))
        }

        recyclerView = findViewById(R.id.card_type_recyclerview)
        recyclerView?.adapter = adapter
    }

    fun initParamData(bundle: Bundle?) {
        // The typed lookup is used on API 33 and above and the older cast form below it; the
        // bundle argument is never read.
        mSignParam = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(PARAM_SIGN_DATA, SignCardParam::class.java)
        } else {
            intent.getSerializableExtra(PARAM_SIGN_DATA) as SignCardParam?
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_global_card_type_sel)
        findViewById<ViewGroup?>(R.id.card_type_root_view)
        // The param has to be read before initView, because the title depends on isUpdateCard.
        initParamData(savedInstanceState)
        initView()
        initView()
        CardTypeUT.trackPageSW(mSignParam)
    }

    companion object {
        const val PARAM_SIGN_DATA = "PARAM_SIGN"
        const val PARAM_CARD_TYPE = "PARAM_OUT_CARD_TYPE"

        @JvmStatic
        fun launch(activity: Activity?, requestCode: Int, signParma: SignCardParam) {
            // Does nothing for a null, finishing or destroyed activity; the result comes back to
            // that activity's onActivityResult with requestCode.
            activity ?: return
            if (activity.isFinishing || activity.isDestroyed) return
            val intent = Intent(activity, GlobalCardTypeSelActivity::class.java)
            intent.putExtra(PARAM_SIGN_DATA, signParma)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
