/*
 * Collects an email address from the user and passes it to the injected presenter. The continue
 * button is enabled only while the field holds a valid email, and each text change re-checks this.
 * Clicking the button runs the debouncer on it, then submits the field's text. Back press shows a
 * cancel dialog; confirming sends a USER_CANCELLED result to the SDK's email-address subject and
 * closes the screen. onCreate must set the binding and run injection before any listener can fire,
 * since both are lateinit.
 */
package com.telrofen.welcome_sdk.ui.email_address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.c.CameraFacing
import com.telrofen.welcome_sdk.results.EmailAddressResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import decoding.XorDecoderState
import app.ui.EditTextValidator
import app.ui.ViewDebouncer

public class EmailAddressActivity : BaseActivity(), EmailAddressView {

	/**
	 * The seed is the sign comparison of the global action key timeout (-1, 0 or 1) plus a
	 * constant.
	 */
	override fun getScreenName(): String =
		decode("", ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 49296).intern()

	override fun finishScreen() {
		finish()
	}

	/**
	 * Filled by inject in onCreate; reading it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var presenter: EmailAddressPresenter

	fun submitEmail() {
		presenter.submitEmail(binding.emailEditText.text.toString())
	}

	fun updateNextButtonState() {
		binding.continueButton.isEnabled =
			EditTextValidator.isValidEmail(binding.emailEditText)
	}

	// region Interface

	override fun onBackPressed() {
		showCancelDialog { _, _ ->
			IncodeWelcome.getInstance().emailAddressSubject.onNext(EmailAddressResult(ResultCode.USER_CANCELLED))
			finish()
		}
	}

	// endregion

	// region Lifecycle

	private lateinit var binding: CameraFacing

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = CameraFacing.inflate(layoutInflater)
		setContentView(binding.root)

		// Builds the component on top of the SDK-wide component and hands this activity to the
		// module.
		DaggerEmailAddressComponent.builder()
			.self(IncodeWelcome.getInstance().sdkComponent)
			.module(EmailAddressScreen(this))
			.build()
			.inject(this)

		binding.continueButton.setOnClickListener {
			ViewDebouncer.disableOnClick(binding.continueButton)
			submitEmail()
		}

		binding.emailEditText.addTextChangedListener(object : TextWatcher {

			override fun onTextChanged(
				s: CharSequence?,
				start: Int,
				before: Int,
				count: Int,
			) {
				updateNextButtonState()
			}

			override fun afterTextChanged(s: Editable?) {
			}

			override fun beforeTextChanged(
				s: CharSequence?,
				start: Int,
				count: Int,
				after: Int,
			) {
			}
		})

	}

	// endregion

	companion object {
		/**
		 * Assigned by the companion init, so it is set before decode can run.
		 */
		private var decodeKey: Long = 0L

		init {
			initDecodeKey()
		}

		private fun initDecodeKey() {
			decodeKey = 7145703152772175591L
		}

		// XORs each char with seed * index and the shared key
		private fun decode(encoded: String, seed: Int): String {
			val source = encoded.toCharArray()
			// The key and index live in shared XorDecoderState, so the lock keeps concurrent
			// decodes from overwriting each other's counter.
			synchronized(XorDecoderState.lock) {
				XorDecoderState.key = seed
				val result = CharArray(source.size)
				XorDecoderState.index = 0
				while (XorDecoderState.index < source.size) {
					val i = XorDecoderState.index
					// The char code is XORed with seed times index, then with the 64-bit key, and
					// cut back to a char; at index 0 the seed term is 0, so only the key applies.
					result[i] = ((source[i].code xor (XorDecoderState.key * i)).toLong() xor decodeKey).toInt().toChar()
					XorDecoderState.index++
				}
				return String(result)
			}
		}

		/**
		 * Starts this screen from the provided [context].
		 */
		@JvmStatic
		fun start(context: Context) {
			context.startActivity(Intent(context, EmailAddressActivity::class.java))
		}
	}
}
