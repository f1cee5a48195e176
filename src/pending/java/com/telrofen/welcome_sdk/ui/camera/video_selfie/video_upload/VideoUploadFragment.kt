/*
 * Shows a video upload screen that starts uploading as soon as its view exists. It switches among
 * uploading, success and failure containers as the presenter reports back, and it lets the user
 * retry. The presenter is injected in onCreate and drives the screen through the VideoUploadView
 * callbacks, while final outcomes reach the ResultCallback2 listener through setProgressVisible.
 * An optional cancel-on-finish flag travels in the arguments bundle under keys computed at run
 * time by the companion's two decoding helpers, which keep their progress in shared, lock-guarded
 * state objects.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.databinding.signature_form_binding
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.VideoUploadException
import com.telrofen.welcome_sdk.commons.ui.CameraFacing
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import app.ui.ViewDebouncer
import decoder.ByteDecoderState
import decoder.IndexDecoderState

class VideoUploadFragment : CameraFacing<VideoUploadFragment.ResultCallback2>(), VideoUploadView {
    /**
     * The key and table fields are filled by initDecoder from the init block on the first use of
     * the companion, before either decoder can run.
     */
    companion object Factory {
        private var keyBaseIndex: Int = 0
        private var keyLengthOffset: Int = 0
        private var keyCharBase: Int = 0
        private var keyBytes: ByteArray? = null
        private var keyShorts: ShortArray? = null
        private var tableChars: CharArray = charArrayOf()
        private var tableOffset: Int = 65
        private var useChars: Boolean = true
        /**
         * decodeKey checks useBytes first, so while it is true the chars and codes inputs are
         * ignored.
         */
        private var useBytes: Boolean = true

        init {
            initDecoder()
        }

        private fun initDecoder() {
            keyBaseIndex = 1430554010
            keyBytes = byteArrayOf()
            keyLengthOffset = 78
            keyCharBase = 1489786258
        }

        // Rebuilds an encoded string from the key tables, each char relative to the previous one
        private fun decodeString(mask: Short, offset: Int, key: Byte, lengthSeed: Int, start: Int): String {
            // All progress lives in ByteDecoderState's shared fields, so the whole decode holds
            // its lock; otherwise concurrent calls would overwrite each other's index and previous
            // char.
            synchronized(ByteDecoderState.lock) {
                val builder = StringBuilder()
                var length = lengthSeed + keyLengthOffset
                var fromTable = 0
                // A computed length of exactly -1 means the real length is stored in the key table
                // at keyBaseIndex + offset; fromTable then moves the read start by one.
                if (length == -1) {
                    fromTable = 1
                }
                if (fromTable != 0) {
                    val bytes = keyBytes
                    length = if (bytes != null) {
                        (bytes[keyBaseIndex + offset] + keyLengthOffset).toByte().toInt()
                    } else {
                        (keyShorts!![keyBaseIndex + offset] + keyLengthOffset).toShort().toInt()
                    }
                }
                // A length of zero or less yields an empty string.
                if (length > 0) {
                    // Characters after the first are read from the table backwards, covering the
                    // length - 1 entries that start at keyBaseIndex + offset + fromTable.
                    ByteDecoderState.index = offset + length - 2 + keyBaseIndex + fromTable
                    ByteDecoderState.current = (start + keyCharBase).toChar()
                    builder.append(ByteDecoderState.current)
                    ByteDecoderState.previous = ByteDecoderState.current
                    ByteDecoderState.position = 1
                    while (ByteDecoderState.position < length) {
                        val bytes = keyBytes
                        if (bytes != null) {
                            val value = bytes[ByteDecoderState.index--]
                            // Each char is the previous char plus the entry after adding mask,
                            // truncating to the element width and xoring with key. For example, a
                            // previous code of 97 and a resulting step of 2 give code 99.
                            ByteDecoderState.current = (ByteDecoderState.previous.code + ((value + mask).toByte().toInt() xor key.toInt())).toChar()
                        } else {
                            // This path is reached only when keyBytes is null, and the sum is
                            // truncated to 16 bits instead of 8.
                            val value = keyShorts!![ByteDecoderState.index--]
                            ByteDecoderState.current = (ByteDecoderState.previous.code + ((value + mask).toShort().toInt() xor key.toInt())).toChar()
                        }
                        builder.append(ByteDecoderState.current)
                        ByteDecoderState.previous = ByteDecoderState.current
                        ByteDecoderState.position++
                    }
                }
                return builder.toString()
            }
        }

        // Maps encoded indices, read back to front, through the char table
        private fun decodeKey(codes: IntArray?, text: String?, shift: Int, encoded: String?): String {
            // Both inputs are converted before the lock is taken. ISO-8859-1 encodes each char as
            // exactly one byte, so the byte count equals the char count.
            val bytes = encoded?.toByteArray(charset("ISO-8859-1"))
            val chars = text?.toCharArray()
            synchronized(IndexDecoderState.lock) {
                val table = tableChars
                val base = tableOffset
                if (useBytes) {
                    IndexDecoderState.length = bytes!!.size
                    val result = CharArray(IndexDecoderState.length)
                    IndexDecoderState.position = 0
                    while (IndexDecoderState.position < IndexDecoderState.length) {
                        val position = IndexDecoderState.position
                        // Output position i takes input position length - 1 - i, so the result
                        // comes out reversed; for a three-byte input, result[0] comes from
                        // bytes[2]. Bytes are signed, so values above 127 index below shift in
                        // tableChars.
                        result[position] = (table[bytes[IndexDecoderState.length - 1 - position] + shift].code - base).toChar()
                        IndexDecoderState.position = position + 1
                    }
                    return String(result)
                }
                if (useChars) {
                    IndexDecoderState.length = chars!!.size
                    val result = CharArray(IndexDecoderState.length)
                    IndexDecoderState.position = 0
                    while (IndexDecoderState.position < IndexDecoderState.length) {
                        val position = IndexDecoderState.position
                        // Unlike the byte path, this path subtracts shift from the input code
                        // instead of adding it.
                        result[position] = (table[chars[IndexDecoderState.length - 1 - position].code - shift].code - base).toChar()
                        IndexDecoderState.position = position + 1
                    }
                    return String(result)
                }
                // This path is reached only when both flags are false, and codes must then be
                // non-null.
                IndexDecoderState.length = codes!!.size
                val result = CharArray(IndexDecoderState.length)
                IndexDecoderState.position = 0
                while (IndexDecoderState.position < IndexDecoderState.length) {
                    val position = IndexDecoderState.position
                    result[position] = (table[codes[IndexDecoderState.length - 1 - position] - shift].code - base).toChar()
                    IndexDecoderState.position = position + 1
                }
                return String(result)
            }
        }

        fun newInstance(shouldCancelOnFinish: Boolean? = null): VideoUploadFragment {
            // With no flag, no arguments bundle is attached, so onViewCreated leaves
            // shouldCancelOnFinish false.
            if (shouldCancelOnFinish == null) {
                return VideoUploadFragment()
            }
            val videoUploadFragment = VideoUploadFragment()
            val narg = Bundle()
            // The key is built by decodeKey and interned. Its shift is 127 minus the platform's
            // resolveOpacity result for two zero opacities.
            narg.putBoolean(decodeKey(null, null, 127 - Drawable.resolveOpacity(0, 0), "").intern(), shouldCancelOnFinish)
            videoUploadFragment.arguments = narg
            return videoUploadFragment
        }
    }

    /**
     * The binding is non-null only between onCreateView and onDestroyView; getBinding throws
     * outside that span.
     */
    private var binding: signature_form_binding? = null
    /**
     * The presenter is injected in onCreate, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: UploadPresenter
    /**
     * When true, setProgressVisible reports USER_CANCELLED whatever the upload outcome was.
     */
    private var shouldCancelOnFinish: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the injection graph from the global app component and a presenter bound to this
        // fragment as its view, then injects presenter. This must happen before onViewCreated
        // calls uploadVideo.
        VideoUploadComponentImpl.builder()
            .appComponent(IncodeWelcome.getInstance().getAppComponent())
            .videoUploadPresenter(VideoUploadPresenter(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = signature_form_binding.inflate(inflater, container)
        return getBinding().getRootLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy while
        // the fragment instance lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is read under a key rebuilt by decodeString. All five arguments combine
        // constants with values from ViewConfiguration, ExpandableListView and TextUtils.
        this.arguments?.let {
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            shouldCancelOnFinish = it.getBoolean(
                decodeString(
                    (81 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)).toShort(),
                    -1430553985 - ExpandableListView.getPackedPositionType(0L),
                    (-2 - (ViewConfiguration.getTapTimeout() shr 16)).toByte(),
                    -59 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    -1489786162 - TextUtils.indexOf("", '0', 0, 0)
                ).intern()
            )
        }
        // The first upload starts without calling showLoadingViews, so the initial container
        // visibility comes from the inflated layout.
        presenter.uploadVideo()
        getBinding().tryAgainButton.setOnClickListener {
            val tryAgainButton = getBinding().tryAgainButton
            ViewDebouncer.disableBriefly(tryAgainButton)
            // A retry first resets the containers to the uploading state, then asks the presenter
            // to upload again.
            startUpload()
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden containers' space, so the layout does not shift
     * between states.
     */
    private fun showLoadingViews() {
        getBinding().uploadingContainer.visibility = View.VISIBLE
        getBinding().successContainer.visibility = View.INVISIBLE
        getBinding().failureContainer.visibility = View.INVISIBLE
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // The cancel flag takes priority. Otherwise, false reports an error carrying
        // VideoUploadException and true reports success. When no listener is attached, the result
        // is dropped.
        if (shouldCancelOnFinish) {
            getListener()?.onResult(VideoSelfieResult(ResultCode.USER_CANCELLED))
            return
        }
        if (!isVisible) {
            getListener()?.onResult(VideoSelfieResult(ResultCode.ERROR, VideoUploadException()))
            return
        }
        getListener()?.onResult(VideoSelfieResult(ResultCode.SUCCESS))
    }

    override fun onUploadSuccess() {
        // Only the uploading and success containers change here; the failure container keeps
        // whatever visibility it already had.
        getBinding().uploadingContainer.visibility = View.INVISIBLE
        getBinding().successContainer.visibility = View.VISIBLE
    }

    override fun onUploadFailure() {
        // This mirrors onUploadSuccess. The success container is left as it was, and a later retry
        // hides it again through showLoadingViews.
        getBinding().uploadingContainer.visibility = View.INVISIBLE
        getBinding().failureContainer.visibility = View.VISIBLE
    }

    private fun startUpload() {
        showLoadingViews()
        presenter.uploadVideo()
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks the back press as handled, and the presenter finishes the flow with
        // USER_CANCELLED.
        super.onBackPressed()
        presenter.finishWithResult(VideoSelfieResult(ResultCode.USER_CANCELLED))
        return true
    }

    private fun getBinding(): signature_form_binding {
        // Throws NullPointerException if called outside the view's lifetime, for example from a
        // presenter callback that arrives after onDestroyView.
        return binding!!
    }

    /**
     * The listener type supplied to CameraFacing; it receives the final VideoSelfieResult.
     */
    interface ResultCallback2 {
        fun onResult(result: VideoSelfieResult)
    }
}
