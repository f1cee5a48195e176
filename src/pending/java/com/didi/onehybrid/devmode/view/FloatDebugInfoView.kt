/*
 * Shows a small draggable debug badge over a FusionWebView; tapping it copies the page URL and
 * opens a dialog with offline-package details. createView builds the 80×80 badge and wires its
 * click listener to showUrlDialog. onMeasure stores the usable screen size and onLayout stores the
 * badge size, and onTouchEvent reads both to keep drags from running further off screen. Touch
 * handling shares lastX/lastY between DOWN and MOVE events and startTime/endTime between DOWN and
 * UP events, which is how a quick tap is told apart from a drag.
 */
package com.didi.onehybrid.devmode.view

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Insets
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import com.didi.onehybrid.R
import com.didi.onehybrid.container.FusionWebView

class FloatDebugInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Usable screen size in pixels, refreshed on every measure pass and used as the drag bounds.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    /**
     * Badge size from the last layout pass; it stays 0 until the first layout.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * endTime starts at -1 so that, before any UP event, endTime - startTime is negative and no
     * click fires.
     */
    var startTime = 0L
    var endTime = -1L

    /**
     * Raw screen coordinates of the previous touch event, truncated to whole pixels.
     */
    var lastX = 0
    var lastY = 0

    /**
     * Direction of one drag step; a zero difference counts as LEFT or UP.
     */
    enum class MoveStatus {
        MOVE_UP, MOVE_DOWN, MOVE_LEFT, MOVE_RIGHT
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        viewWidth = right - left
        viewHeight = bottom - top
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // On API 30+ the height excludes the system bars, e.g. bounds height 2400, navigation-bar
        // bottom inset 48 and status-bar top inset 96 give 2400 - 48 - 96 = 2256.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val navigationBarInsets: Insets = windowManager.currentWindowMetrics.windowInsets
                .getInsets(WindowInsets.Type.navigationBars())
            val statusBarInsets: Insets = windowManager.currentWindowMetrics.windowInsets
                .getInsets(WindowInsets.Type.statusBars())
            screenWidth = windowManager.currentWindowMetrics.bounds.right -
                    windowManager.currentWindowMetrics.bounds.left
            screenHeight = windowManager.currentWindowMetrics.bounds.bottom -
                    windowManager.currentWindowMetrics.bounds.top -
                    (navigationBarInsets.bottom - navigationBarInsets.top) -
                    (statusBarInsets.top - statusBarInsets.bottom)
        } else {
            // Older devices use the full display metrics, and fall back to 0 if resources are
            // unavailable.
            screenWidth = context.resources?.displayMetrics?.widthPixels ?: 0
            screenHeight = context.resources?.displayMetrics?.heightPixels ?: 0
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                startTime = System.currentTimeMillis()
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.rawX
                val y = event.rawY
                // The raw position is a float and the last position an int, so each step also
                // absorbs the fraction lost in the previous truncation.
                var diffX = x - lastX
                var diffY = y - lastY

                val horizontalDirection = if (diffX > 0) {
                    MoveStatus.MOVE_RIGHT
                } else {
                    MoveStatus.MOVE_LEFT
                }
                val verticalDirection = if (diffY > 0) {
                    MoveStatus.MOVE_DOWN
                } else {
                    MoveStatus.MOVE_UP
                }

                // The test uses the position before this step, so one step may carry the badge
                // past an edge; after that, outward motion is zeroed but inward motion still
                // works. Example: screenWidth 1080, viewWidth 80, x 1010 gives 1090 > 1080, so a
                // rightward diffX becomes 0.
                if (this.x + viewWidth > screenWidth && horizontalDirection == MoveStatus.MOVE_RIGHT) {
                    diffX = 0f
                }
                if (this.x < 0 && horizontalDirection == MoveStatus.MOVE_LEFT) {
                    diffX = 0f
                }

                if (this.y + viewHeight > screenHeight && verticalDirection == MoveStatus.MOVE_DOWN) {
                    diffY = 0f
                }
                if (this.y < 0 && verticalDirection == MoveStatus.MOVE_UP) {
                    diffY = 0f
                }

                // x and y include translation, so assigning them moves the badge by changing its
                // translation rather than its layout position.
                this.x += diffX
                this.y += diffY

                // Stores the real touch point even when the step was zeroed, so a later inward
                // move is measured from the finger, not from the blocked spot.
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
            }
            MotionEvent.ACTION_UP -> {
                endTime = System.currentTimeMillis()
            }
        }
        // DOWN sets startTime after the last endTime, which makes the difference negative until UP
        // arrives. At UP it equals the press length, e.g. down at 1000 and up at 1150 gives 150,
        // which counts as a tap, so a drag that ends within 200 ms is also a tap.
        if (endTime - startTime in 0..200) {
            performClick()
        }

        // Consuming every event keeps MOVE and UP coming to this view after DOWN.
        return true
    }

    /**
     * 工厂类
     */
    companion object Factory {
        /**
         * 显示加载信息框
         */
        private fun showUrlDialog(fusionWebView: FusionWebView, context: Context, it: View) {
            // The URL reaches the clipboard before the context check, so it is copied even when
            // the dialog is never shown.
            val url = fusionWebView.url
            val clip = ClipData.newPlainText("当前加载的 url", url)
            val clipboard = context.getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as ClipboardManager
            clipboard.setPrimaryClip(clip)
            val canUseOffline = fusionWebView.fusionRuntimeInfo.canUseOffline
            val offlinePkgInfo = fusionWebView.fusionRuntimeInfo.offlinePkgInfo
            if (it.context == null) {
                Log.e("FloatDebugInfoView", "onClick: context == null")
                return
            }
            // The toast is shown only when the clicked view's context exists.
            it.context?.let { it1 ->
                Toast.makeText(it1, "当前网页 url 已复制", Toast.LENGTH_SHORT)
            }?.show()

            val dialog = Dialog(it.context)
            // 创建内部布局容器
            val scrollView = ScrollView(it.context)

            val container = LinearLayout(it.context).apply {
                orientation = LinearLayout.VERTICAL
            }

            scrollView.addView(container)

            // Converts 10 dp to pixels for the top margin of each row after the first.
            val px10 = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                it.context.resources.displayMetrics
            ).toInt()


            // 添加第一行文本
            val tvCanUseOffline = TextView(it.context).apply {
                text = "是否使用离线包 : $canUseOffline"
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams = params
            }
            container.addView(tvCanUseOffline)

            // 添加第二行文本
            if (canUseOffline && (offlinePkgInfo != null)) {
                if (offlinePkgInfo.key != null && offlinePkgInfo.key!!.isNotBlank()) {
                    val tvKey = TextView(it.context).apply {
                        text = "离线包 key : ${offlinePkgInfo.key}"
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(0, px10, 0, 0)
                        }
                        layoutParams = params
                    }
                    container.addView(tvKey)
                }
                if (offlinePkgInfo.version != null && offlinePkgInfo.version!!.isNotBlank()) {
                    val tvVersion = TextView(it.context).apply {
                        text = "离线包 版本 : ${offlinePkgInfo.version}"
                        val params = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(0, px10, 0, 0)
                        }
                        layoutParams = params
                    }
                    container.addView(tvVersion)
                }
            }

            // 添加第三行文本
            val tvUrl = TextView(it.context).apply {
                text = "当前 url : $url"
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, px10, 0, 0)
                }
                layoutParams = params

                // Lets long URLs wrap across as many lines as needed inside the scroll view.
                isSingleLine = false
                maxLines = Integer.MAX_VALUE
            }
            container.addView(tvUrl)

            // 设置内边距
            container.setPadding(30, 30, 30, 30)
            scrollView.setPadding(0, 0, 0, 30)
            dialog.setContentView(scrollView)

            // 设置宽度为屏幕宽度的 90%
            dialog.window?.let { window ->
                val layoutParams = window.attributes

                // Dialog width is 90% of the display width, e.g. 1080 px wide gives 972.
                layoutParams.width = (it.context.resources.displayMetrics.widthPixels * 0.9).toInt()
                window.attributes = layoutParams
            }

            dialog.show()
        }

        /**
         * 创建加载信息View
         */
        @JvmStatic
        fun createView(context: Context, fusionWebView: FusionWebView): FloatDebugInfoView {
            // The 80×80 size is in raw pixels. Start/center-vertical gravity takes effect only
            // when the parent is a FrameLayout.
            val offlineLoader =FloatDebugInfoView(context)
            offlineLoader.background = context.getDrawable(R.drawable.fusion_logo)
            offlineLoader.tag = "offlineDebugView"

            val layoutParams = FrameLayout.LayoutParams(
                80,
                80,
            )
            layoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            offlineLoader.layoutParams = layoutParams

            // performClick in onTouchEvent triggers this listener, so a short press opens the
            // dialog.
            offlineLoader.setOnClickListener { it ->
                showUrlDialog(fusionWebView,context,it)
            }
            return offlineLoader
        }
    }
}
