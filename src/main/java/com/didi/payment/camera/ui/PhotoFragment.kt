/*
 * Shows the captured photo for review and lets the user reshoot, confirm or close. It reads the
 * activity-scoped CameraViewModel and loads captureUri into the image view with Glide. Choices are
 * reported by setting cancel or confirm on the model, which CameraActivity observes to swap
 * fragments or finish. Close instead calls CameraActivity.onResult directly, and back presses act
 * like reshoot.
 */
package com.didi.payment.camera.ui

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.net.Uri
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.didi.payment.base.widget.click
import com.didi.payment.camera.R
import com.didi.payment.commonsdk.ui.WBaseFragment
import com.didi.payment.wallet_ui.WalletButton

class PhotoFragment : WBaseFragment<CameraViewModel>() {

    private lateinit var ivClose: ImageView

    private lateinit var ivPhoto: ImageView

    private lateinit var btnCancel: WalletButton

    private lateinit var btnConfirm: WalletButton

    override fun getTitleBarView(): Nothing? {
        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered on the activity's dispatcher while this fragment is started, so a back press
        // sets cancel and the activity swaps the camera fragment back in.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                CustomCameraTracker.debug("PhotoFragment 接收到返回事件")
                vm.cancel.value = true
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.wallet_fragment_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CustomCameraTracker.debug("onViewCreated")
        CustomCameraTracker.fin_camera_confirmation_page_sw()
        // Taken from the activity so this fragment sees the same captureUri and flags that
        // CameraActivity observes.
        vm = ViewModelProvider(requireActivity(),defaultViewModelProviderFactory).get(CameraViewModel::class.java)
        // The view lifecycle is not yet started at this point, so delivery waits until ivPhoto has
        // been assigned below. A null URI leaves the image unchanged.
        vm.captureUri.observe(this.viewLifecycleOwner) { uri ->
            if (uri != null) {
                Glide.with(ivPhoto)
                    .load(uri)
                    .into(ivPhoto)
            }
        }
        ivClose = view.findViewById(R.id.iv_close)
        ivPhoto = view.findViewById(R.id.iv_photo)
        btnCancel = view.findViewById(R.id.btn_cancel)
        btnConfirm = view.findViewById(R.id.btn_confirm)
        // Ends the whole flow as cancelled without returning to the camera. finish does not stop
        // this block, so the tracking call still runs.
        ivClose.click {
            onResult(Activity.RESULT_CANCELED,null)
            CustomCameraTracker.fin_camera_confirmation_page_ck("close")
        }
        // Setting cancel makes CameraActivity replace this fragment with the camera fragment.
        btnCancel.click {
            vm.cancel.value = true
            CustomCameraTracker.fin_camera_confirmation_page_ck("reshoot")
        }
        // Setting confirm makes CameraActivity finish with the current captureUri.
        btnConfirm.click {
            vm.confirm.value = true
            CustomCameraTracker.fin_camera_confirmation_page_ck("confirm")
        }
    }

    /**
     * Does nothing when the fragment is not attached to a CameraActivity.
     */
    private fun onResult(resultCode: Int, uri: Uri?) {
        (activity as? CameraActivity ?: return).onResult(resultCode,uri)
    }
}
