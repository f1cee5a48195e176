/*
 * Collects a name in one text field and passes it to the injected presenter when the continue
 * button is pressed. The continue button's enabled state follows whether the field has text, and
 * is rechecked on every text change. onCreate inflates the binding and then runs injection, so
 * presenter is ready before any listener can fire. Back press asks for confirmation, then emits a
 * USER_CANCELLED result and finishes.
 */
package com.telrofen.welcome_sdk.ui.name

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.databinding.signature_form_binding
import com.telrofen.welcome_sdk.results.NameResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity

import cipher.StringCipher
import app.ui.EditTextValidator
import app.ui.ViewDebouncer

import javax.inject.Inject

class NameActivity : BaseActivity(), NameScreen {

	@Inject
	lateinit var presenter: NameInteractor

	private lateinit var binding: signature_form_binding

	override fun getScreenTag(): String = decryptString("", 1)

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		binding = signature_form_binding.inflate(layoutInflater)
		setContentView(binding.root)

		// Injection has to finish before setupClickListeners, because submitName reads the
		// lateinit presenter.
		NameComponent.builder()
			.presenter(IncodeWelcome.getInstance().commonsComponent)
			.self(NameDataHolder(this))
			.build()
			.inject(this)

		setupClickListeners()
		setupTextWatcher()
	}

	private fun setupClickListeners() {
		binding.continueButton.setOnClickListener { onNextClicked() }
	}

	private fun setupTextWatcher() {
		binding.nameEditText.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) = Unit

			override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
				updateSubmitState()
			}

			override fun afterTextChanged(editable: Editable?) = Unit
		})
	}

	private fun onNextClicked() {
		ViewDebouncer.disableBriefly(binding.continueButton)
		submitName()
	}

	override fun onBackPressed() {
		showConfirmDialog { _, _ ->
			IncodeWelcome.getInstance().nameResults.onNext(NameResult(ResultCode.USER_CANCELLED))
			this@NameActivity.finish()
		}
	}

	/*
	 * Form validator
	 */

	private fun updateSubmitState() {
		val submit = binding.continueButton
		// The continue button is enabled only while EditTextValidator reports text in the field.
		submit.isEnabled = EditTextValidator.hasText(binding.nameEditText)
	}

	/*
	 * Actions
	 */

	override fun closeScreen() {
		finish()
	}

	fun submitName() {
		presenter.submit(binding.nameEditText.text.toString())
	}

	companion object {

		private const val STRING_KEY = -5764689464932597367L

		@JvmStatic
		fun start(context: Context) {
			// The intent carries no extras, so the name field always starts empty.
			Intent(context, NameActivity::class.java)
				.also {
					context.startActivity(it)
				}
		}

		/** Decodes an encrypted string constant. */
		private fun decryptString(text: String?, seed: Int): String {
			val chars = text?.toCharArray()
			// StringCipher.position and StringCipher.offset are shared fields that the loop
			// changes, so the whole pass holds StringCipher.lock.
			return synchronized(StringCipher.lock) {
				val decrypted = StringCipher.decrypt(STRING_KEY, chars, seed)
				StringCipher.position = 4
				// The loop starts at index 4 and XORs each later char with one of the first four
				// (index % 4). Those four are then dropped from the returned string.
				while (StringCipher.position < decrypted.size) {
					StringCipher.offset = StringCipher.position - 4
					val index = StringCipher.position
					decrypted[index] = ((decrypted[index].code xor decrypted[index % 4].code).toLong() xor
							StringCipher.offset * STRING_KEY).toInt().toChar()
					StringCipher.position++
				}
				String(decrypted, 4, decrypted.size - 4)
			}
		}
	}
}
