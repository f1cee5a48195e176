/*
 * Shows a searchable contact list, lets the user pick up to threshold contacts and returns them to
 * the caller as an activity result. launch passes threshold and timeout as extras, and onCreate
 * reads them before building views and loading data through the presenter, which also filters on
 * every search edit. Check events update selectedContacts, which drives both the adapter's
 * checkable state and the bottom bar. The page ends with RESULT_OK and the selection, or through
 * log with result code 1000 and an error code, the timeout included.
 */
package com.didiglobal.driver.core.sdk.hybrid.module.contacts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.util.ThreadUtils
import com.didiglobal.driver.core.R
import com.didiglobal.driver.core.app.base.RawActivity
import com.didiglobal.driver.core.sdk.hybrid.module.contacts.model.ContactsModel
import com.didiglobal.driver.core.sdk.hybrid.module.contacts.recycler.ContactsAdapter
import com.didiglobal.driver.core.sdk.hybrid.module.contacts.recycler.SimpleDecoration
import com.didiglobal.ui.text.GlobalTextView
import tracking.AddressListTracker

class ContactsActivity : RawActivity(), ContactsView {

    private lateinit var hasDataLayout: LinearLayout
    private lateinit var noDataLayout: LinearLayout


    private lateinit var editText: EditText
    private lateinit var recyclerView: RecyclerView
    private lateinit var contactsAdapter: ContactsAdapter

    private lateinit var mBottomLayout: View
    private lateinit var mBottomBtn: GlobalTextView

    /**
     * Grows on check and shrinks on uncheck; remove drops the first element equal to the model.
     */
    private var selectedContacts = ArrayList<ContactsModel>()

    /**
     * The maximum number of selections; onCreate overwrites it from the intent, and it defaults to
     * 1.
     */
    private var threshold = 1
    /**
     * The timeout in seconds; -1 means no timer is posted.
     */
    private var timeOutSeconds = -1

    // 超时后以错误码 4 结束页面
    private var timeoutRunnable = Runnable { log(4, "time out") }

    /**
     * Set to null in onDestroy, so every presenter call made after that does nothing.
     */
    private var presenter: ContactsPresenterContract? = ContactsPresenter(this, this)

    companion object {

        @JvmStatic
        fun launch(context: Activity, requestCode: Int, threshold: Int, timeOut: Int) {
            val intent = Intent(context, ContactsActivity::class.java)
            intent.putExtra("threshold", threshold)
            intent.putExtra("time_out", timeOut)
            context.startActivityForResult(intent, requestCode)
        }

    }

    /**
     * With 2 selected, the button shows the sf_add_btn_text format with 2 filled in; at 0 the bar
     * is hidden.
     */
    private fun updateBottomBar(selectedCount: Int) {
        if (selectedCount > 0) {
            mBottomLayout.visibility = View.VISIBLE
            val content = getString(R.string.sf_add_btn_text)
            val text = String.format(content, selectedCount)
            mBottomBtn.text = text
        } else {
            mBottomLayout.visibility = View.GONE
        }
    }

    private fun updateAdapterEnabled() {
        val selectedCount = selectedContacts.size
        // With threshold 3, the third check sets the adapter non-checkable, and unchecking one
        // enables it again.
        if (selectedCount >= threshold) {
            contactsAdapter.setCheckable(false)
        } else {
            contactsAdapter.setCheckable(true)
        }
    }

    private fun initData() {
        showLoadingDialog()
        // The timer is posted before loading, so it also covers a slow load.
        if (timeOutSeconds != -1) {
            ThreadUtils.postDelayed(timeoutRunnable, timeOutSeconds * 1000L)
        }
        // A null result leaves the loading dialog showing and the timer pending.
        val data = presenter?.loadContacts()
        if (data != null) {
            dismissLoadingDialog()
            if (data.isNotEmpty()) {
                // The timer is cancelled only when contacts exist; with an empty list the no-data
                // layout shows and the timeout can still end the page with code 4.
                ThreadUtils.removeCallbacks(timeoutRunnable)
                contactsAdapter.setData(data)
            } else {
                hasDataLayout.visibility = View.GONE
                noDataLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun initView() {
        hasDataLayout = findViewById(R.id.contacts_has_data_layout)
        noDataLayout = findViewById(R.id.contacts_no_data_layout)

        // Back finishes without setting a result, so the caller sees RESULT_CANCELED.
        getTitleBar().setTitleHasBack(getString(R.string.sf_contacts)) { v: View? ->
            AddressListTracker.trackListClick("return")
            finish()
        }

        val bottomText = findViewById<GlobalTextView>(R.id.contacts_bottom_layout_text)
        val content = getString(R.string.sf_trusted_contacts_can_addnum)
        // Uses threshold, so it depends on onCreate reading the extras before initView runs.
        val contentText = String.format(content, threshold)
        bottomText.text = contentText

        editText = findViewById(R.id.contacts_search_et)
        editText.hint = getString(R.string.sf_search_contacts)
        editText.setOnClickListener {
            AddressListTracker.trackListClick("search_box")
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit replaces the adapter data with the presenter's filtered list;
            // selectedContacts is left untouched by filtering.
            override fun afterTextChanged(s: Editable?) {
                val keyword = s.toString()
                val data = presenter?.filter(keyword)
                if (data != null) {
                    contactsAdapter.setData(data)
                }
            }
        })

        recyclerView = findViewById(R.id.contacts_rv)
        contactsAdapter = ContactsAdapter()
        contactsAdapter.setListener(object : ContactsAdapter.OnItemCheckListener {
            // The selection count is updated before the checkable state and bottom bar are
            // refreshed, since both read it.
            override fun onItemChecked(model: ContactsModel, checked: Boolean) {
                if (checked) {
                    selectedContacts.add(model)
                } else {
                    selectedContacts.remove(model)
                }
                updateAdapterEnabled()
                updateBottomBar(selectedContacts.size)
            }
        })
        recyclerView.adapter = contactsAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(SimpleDecoration(this))

        mBottomLayout = findViewById(R.id.contacts_bottom_layout)
        mBottomBtn = findViewById(R.id.contacts_bottom_btn)
        mBottomBtn.setOnClickListener {
            // A tap with nothing selected is ignored, so RESULT_OK always carries at least one
            // contact.
            if (selectedContacts.isNotEmpty()) {
                confirmSelection()
            }
        }
    }

    /**
     * The error exit, used by the timeout and the ContactsView contract: result code 1000 with
     * error and msg extras, then finish.
     */
    override fun log(errorCode: Int, msg: String) {
        val data = Intent()
        data.putExtra("error", errorCode)
        data.putExtra("msg", msg)
        // 错误结果码
        setResult(1000, data)
        finish()
    }

    fun confirmSelection() {
        val data = Intent()
        // The ArrayList is stored through the Serializable overload of putExtra.
        data.putExtra("result", selectedContacts)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contacts)
        // These are read before initView and initData, which use threshold and timeOutSeconds; a
        // missing extra gives 1 and -1.
        threshold = intent.extras?.getInt("threshold", 1) ?: 1
        timeOutSeconds = intent.extras?.getInt("time_out", -1) ?: -1
        initView()
        initData()
        AddressListTracker.trackPageSwitch()
    }

    override fun onDestroy() {
        presenter = null
        // Removing the timer keeps log from setting a result and finishing after the activity is
        // destroyed.
        ThreadUtils.removeCallbacks(timeoutRunnable)
        super.onDestroy()
    }

}
