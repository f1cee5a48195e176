/*
 * Shows a spinning icon while the injected presenter runs a government validation, then swaps in
 * an icon and message chosen from a status code and publishes the result on the SDK's government
 * validation subject. In onCreate the binding is inflated first, then the component injects the
 * presenter, then the spinner starts, and only then is presenter.start() called; updateStatus
 * needs the binding and start needs the presenter. Outcomes leave as SUCCESS with an async flag,
 * ERROR with the throwable, or USER_CANCELLED after the back-press dialog.
 */
package com.telrofen.welcome_sdk.ui.government_validation

import android.content.DialogInterface
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Toast
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.databinding.signature_form_binding
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import com.telrofen.welcome_sdk.results.GovernmentValidationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import SharedState.DecodeState
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GovernmentValidationActivity : BaseActivity(), GovernmentValidationView {

   /**
    * Set only by the component's inject call in onCreate; touching it earlier throws
    * UninitializedPropertyAccessException.
    */
   @Inject
   lateinit var presenter: GovernmentValidationPresenter

   private lateinit var binding: signature_form_binding

   override fun getScreenTitle(): String {
      return decryptString("", 20).intern()
   }

   override fun shouldShowCloseButton(): Boolean {
      return false
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      binding = signature_form_binding.inflate(layoutInflater)
      setContentView(binding.rootView)

      // The component combines the SDK-wide component with a host wrapping this activity; this
      // must run before presenter.start().
      GovernmentValidationComponent.builder()
         .sdkComponent(IncodeWelcome.getInstance().getSdkComponent())
         .governmentValidationHost(GovernmentValidationHost(this))
         .build()
         .inject(this)

      // The icon keeps spinning until the first updateStatus call clears the animation.
      startRotateAnimation()
      presenter.start()
   }

   override fun onBackPressed() {
      // Back press does not finish directly; the dialog's listener reports USER_CANCELLED and then
      // finishes.
      showCancelVerificationDialog(DialogInterface.OnClickListener { dialog, which -> onCancelDialogClicked(this, dialog, which) })
   }

   override fun showSuccess() {
      updateStatus(0)
   }

   override fun showFailure() {
        updateStatus(1)
   }

   override fun showError(error: Int) {
      // Codes 2 to 9 pick specific messages, -1 the async message, and anything else the generic
      // failure.
      updateStatus(error)
   }

   override fun onError(e: Throwable) {
      // The failure state is shown at once; a missing connection also gets a long toast.
      updateStatus(1)
      if (e is NoConnectivityException) {
         Toast.makeText(this, R.string.onboard_sdk_no_internet_connection, Toast.LENGTH_LONG).show()
      }
      // Both lambdas passed to U emit the same ERROR result, and the call receives
      // DELAY_TO_SHOW_ERROR_SECONDS (2) with TimeUnit.SECONDS; this path does not finish the
      // activity.
      io.reactivex.l.d0(DELAY_TO_SHOW_ERROR_SECONDS.toLong(), TimeUnit.SECONDS)
         .U({
            emitError(e)
         }) { emitError(e) }
   }

   private fun emitError(e: Throwable) {
      IncodeWelcome.getInstance().getGovernmentValidationSubject()
         .onNext(GovernmentValidationResult(ResultCode.ERROR, e))
   }

   override fun finishWithSuccess(isAsync: Boolean) {
      // The result is emitted before finish(), carrying isAsync so listeners can tell an immediate
      // success from a deferred one.
      IncodeWelcome.getInstance().getGovernmentValidationSubject()
         .onNext(GovernmentValidationResult(ResultCode.SUCCESS, null, isAsync))
      finish()
   }

   // Maps a validation status to its icon and message
   private fun updateStatus(status: Int) {
      // Clearing the animation first leaves the new icon still, since fillAfter would otherwise
      // hold the rotation.
      stopRotateAnimation()
      val icon: Int
      val message: Int
      // Example: showError(5) gives the error icon with the missing-document-identifier message,
      // while showFailure passes 1 for the failure icon.
      when (status) {
         -1 -> {
            icon = R.drawable.onboard_sdk_ic_success
            message = R.string.onboard_sdk_ine_validation_async
         }
         0 -> {
            icon = R.drawable.onboard_sdk_ic_success
            message = R.string.onboard_sdk_ine_validation_success
         }
         1 -> {
            icon = R.drawable.onboard_sdk_ic_failure
            message = R.string.onboard_sdk_ine_validation_failure
         }
         2 -> {
            icon = R.drawable.onboard_sdk_ine_error
            message = R.string.onboard_sdk_ine_validation_connection_error
         }
         3 -> {
            icon = R.drawable.onboard_sdk_ine_error
            message = R.string.onboard_sdk_ine_validation_ine_infrastructure_error
         }
         4 -> {
            icon = R.drawable.onboard_sdk_ine_error
            message = R.string.onboard_sdk_ine_validation_module_not_supported_error
         }
         5 -> {
            icon = R.drawable.onboard_sdk_ine_error
            message = R.string.onboard_sdk_ine_validation_missing_document_identifier_error
         }
         6 -> {
            icon = R.drawable.onboard_sdk_ine_error
            message = R.string.onboard_sdk_ine_validation_missing_selfie_error
         }
         7 -> {
            icon = R.drawable.onboard_sdk_ine_error
            message = R.string.onboard_sdk_ine_validation_user_not_found_error
         }
         8 -> {
            icon = R.drawable.onboard_sdk_ine_error
            message = R.string.onboard_sdk_ine_validation_user_not_in_database
         }
         9 -> {
            icon = R.drawable.onboard_sdk_ine_error
            message = R.string.onboard_sdk_ine_validation_insufficient_lookup_data
         }
         else -> {
            icon = R.drawable.onboard_sdk_ic_failure
            message = R.string.onboard_sdk_ine_validation_failure
         }
      }

      binding.iconImage.setImageResource(icon)
      binding.titleText.setText(message)
   }

   private fun startRotateAnimation() {
      val rotate = AnimationUtils.loadAnimation(this, R.anim.onboard_sdk_rotate)
      // fillAfter keeps the last transformation once the animation ends, and the linear
      // interpolator gives a constant spin speed.
      rotate.fillAfter = true
      rotate.interpolator = LinearInterpolator()
      binding.iconImage.startAnimation(rotate)
   }

   private fun stopRotateAnimation() {
      binding.iconImage.clearAnimation()
   }

   companion object {
      private const val DELAY_TO_SHOW_ERROR_SECONDS = 2
      /**
       * Key values added to the shifted halves in every decryptString round.
       */
      private const val LEFT_ROUND_SHL_KEY = '\u2bd0'
      private const val LEFT_ROUND_SHR_KEY = '\ua273'
      private const val RIGHT_ROUND_SHL_KEY = '\u792d'
      private const val RIGHT_ROUND_SHR_KEY = '\u35f7'

      private fun onCancelDialogClicked(activity: GovernmentValidationActivity, di: DialogInterface, i: Int) {
         // isAsync is false here because the user left before any result.
         IncodeWelcome.getInstance().getGovernmentValidationSubject()
            .onNext(GovernmentValidationResult(ResultCode.USER_CANCELLED, null, false))
         activity.finish()
      }

      // Decodes an obfuscated string by running a 16-round block cipher over each pair of chars
      private fun decryptString(encrypted: String, length: Int): String {
         val input = encrypted.toCharArray()
         // The lock serializes use of the shared DecodeState.position between concurrent callers.
         synchronized(DecodeState.lock) {
            val output = CharArray(input.size)
            DecodeState.position = 0
            val block = CharArray(2)
            // Reads two chars per step, so an odd input length makes input[index + 1] throw.
            while (DecodeState.position < input.size) {
               val index = DecodeState.position
               block[0] = input[index]
               block[1] = input[index + 1]
               // sum drops by 40503 per round, so after round 0 it is 17721; Int arithmetic is cut
               // to 16 bits by toChar().
               var sum = 58224
               for (round in 0 until 16) {
                  val left = block[0].code
                  // The right char is updated from the old left first, and the left then uses the
                  // new right, so swapping these steps changes the output.
                  val right = (block[1].code - ((left + sum) xor ((left shl 4) + RIGHT_ROUND_SHL_KEY.code) xor ((left ushr 5) + RIGHT_ROUND_SHR_KEY.code))).toChar()
                  block[1] = right
                  val mixed = (right.code + sum) xor ((right.code shl 4) + LEFT_ROUND_SHL_KEY.code)
                  block[0] = (left - (((right.code ushr 5) + LEFT_ROUND_SHR_KEY.code) xor mixed)).toChar()
                  sum -= 40503
               }
               val position = DecodeState.position
               output[position] = block[0]
               output[position + 1] = block[1]
               DecodeState.position = position + 2
            }
            // Keeps only the first length chars; a length above the input size throws.
            return String(output, 0, length)
         }
      }
   }
}
