/*
 * Drives a single shared slot that shows one of four banners: the lane image group, the
 * next-next-turn row, the risk hint and the weak-GPS view. Lane events and risk-hint events arrive
 * through the LaneEventListener2 callbacks. Each callback reads the current visibility of the
 * other banners and then does one of three things: slides its own view in from the top, swaps it
 * horizontally with the banner already shown, or parks it as INVISIBLE until the slot frees.
 * Visibility is the only state these paths share: VISIBLE means on screen, INVISIBLE means waiting
 * and GONE means dismissed. The animation end listeners in the sibling files finish each
 * transition by hiding the view or resetting its top margin.
 */
package com.didi.map.sdk.sharetrack.external.view

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.didi.common.map.util.DisplayUtil
import com.didi.map.sdk.nav.car.CameraMode
import com.didi.map.sdk.sharetrack.R
import com.didichuxing.bigdata.dp.locsdk.DIDILocation
import com.didichuxing.bigdata.dp.locsdk.h_2

import logging.TrackLogger
import session.DriverSession
import analytics.Analytics

class NavTopBelowViewV2 @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr), LaneEventListener2 {

  private val logTag = "NavTopBelowViewV2"

  private val turnArrowPrefix = "mapkit_turn_arrow_"

  // ==================================================================================
  // View references
  // ==================================================================================
  private var containerLayout: FrameLayout? = null
  /**
   * Looked up once in init; each stays null if the inflated layout lacks its id, which is why
   * every use is null-checked.
   */
  private var riskHintView: AppCompatTextView? = null
  private var nextNextTurnLayout: View? = null
  private var nextNextTurnImage: ImageView? = null
  private var nextNextTurnNameView: TextView? = null
  private var laneImageGroup: LaneImageGroupView? = null
  private var weakGpsView: AppCompatTextView? = null

  // ==================================================================================
  // State
  // ==================================================================================
  private var cameraMode: CameraMode? = CameraMode.CAR_HEAD_UP

  /**
   * Slide offset in pixels for the top-in and top-out animations, set in init from 50dp, for
   * example 100 px at density 2.
   */
  private var slideDistance: Int = 0

  // ==================================================================================
  // Lane tip window manager
  // ==================================================================================
  private lateinit var laneTipWindowManager: LaneTipWindowManager

  /**
   * Created lazily by startBlink and kept; cancelBlink stops it without discarding it.
   */
  private var blinkAnimator: ObjectAnimator? = null

  /**
   * Two dips to 0.3 opacity, at a quarter and at three quarters of the run, each returning to
   * full. With the 2000 ms duration set in startBlink, the view reaches 0.3 at 500 ms and at 1500
   * ms.
   */
  private val alphaBlinkValues = PropertyValuesHolder.ofKeyframe(
    "alpha",
    Keyframe.ofFloat(0f, 1f),
    Keyframe.ofFloat(0.25f, 0.3f),
    Keyframe.ofFloat(0.5f, 1f),
    Keyframe.ofFloat(0.75f, 0.3f),
    Keyframe.ofFloat(1f, 1f)
  )

  init {
    // Inflate layout
    val rootView = inflate(context, R.layout.map_nav_top_below_layout_v2, this)
    // Inflating with this as the parent attaches the layout's children to this FrameLayout, so the
    // lookups below search those children.
    rootView?.let {
      containerLayout =
        it.findViewById(R.id.sharetrack_fl_top_below_container_v2)
      riskHintView = it.findViewById(R.id.risk_hint_view)
      nextNextTurnLayout = it.findViewById(R.id.next_next_turn_layout)
      nextNextTurnImage = it.findViewById(R.id.next_next_turn_indicate_image)
      nextNextTurnNameView = it.findViewById(R.id.next_next_turn_name_tv)
      laneImageGroup = it.findViewById(R.id.lane_img_v2)
      weakGpsView = it.findViewById(R.id.weakGpsView)
    }
    slideDistance = DisplayUtil.dp2px(context, 50f)
    // lateinit holds because init always assigns this before any callback can use it.
    laneTipWindowManager = LaneTipWindowManager(context)
  }

  fun getView(): View = this

  // ==================================================================================
  // Helper methods
  // ==================================================================================

  private fun cancelBlink() {
    if (blinkAnimator != null) {
      blinkAnimator?.cancel()
    }
  }

  /**
   * Scale animation duration by system animator_duration_scale.
   */
  private fun scaleDuration(duration: Long): Long {
    var scaled: Long
    try {
      val contentResolver = context.contentResolver
      val animatorScale = "animator_duration_scale"
      // Reads the system animator duration scale, defaulting to 1.0 when the setting is absent. A
      // scale in [0.5, 10] divides the duration, so a scale of 2.0 turns 100 ms into 50 ms.
      val scale = Settings.Global.getFloat(contentResolver, animatorScale, 1.0f)
      val isAvailable = 0.5 <= scale && scale <= 10.0
      scaled = if (isAvailable) {
        (duration / scale).toLong()
      } else {
        0L
      }
    } catch (e: Throwable) {
      scaled = 0L
    }
    // A scale outside that range, such as 0, or any exception yields 0, and a non-positive result
    // falls back to the unscaled duration.
    return if (scaled > 0) scaled else duration
  }

  /**
   * Highlights the lanes marked '1' in recStr.
   */
  private fun setRecImageBackground(laneStr: String?, recStr: String?) {
    TrackLogger.log(logTag, "setRecImageBackground, laneStr: $laneStr, recStr: $recStr")
    // Nothing is highlighted unless both strings are present, non-empty and of equal length,
    // because position i of recStr selects image i of the group.
    if (laneStr == null || recStr == null) return
    if (laneStr.isEmpty() || recStr.isEmpty()) return
    if (laneStr.length != recStr.length) return

    // Collects the indices of '1' characters: recStr "0110" yields [1, 2], and those images get
    // the gradient background.
    val recArray = recStr.toCharArray()
    val recList = ArrayList<Int>()
    for (i in recArray.indices) {
      if (recArray[i] == '1') {
        recList.add(i)
      }
    }

    laneImageGroup?.setImageViewBackground(
      recList,
      R.drawable.mapkit_hawaii_lane_gradient_transition
    )
  }

  // ==================================================================================
  // Animation methods
  // ==================================================================================

  /**
   * Start blink animation on a view.
   */
  private fun startBlink(targetView: View?) {
    if (targetView == null) return
    // Built once and bound to the first non-null target; later calls restart that same animator on
    // that first view.
    if (blinkAnimator == null) {
      blinkAnimator = ObjectAnimator.ofPropertyValuesHolder(targetView, alphaBlinkValues)
      blinkAnimator?.duration = 2000
    }
    blinkAnimator?.start()
  }

  /**
   * Left-out + right-in animation between two views.
   */
  private fun startLeftOutRightInAnim(inView: View?, outView: View?) {
    TrackLogger.log(logTag, "startLeftOutRightInAnim: inView=$inView, outView=$outView")
    // clearAnimation drops any transition still running on the view, and the view is made VISIBLE
    // so the slide can be seen. The 300 ms set below replaces any duration from the animation
    // resource.
    if (inView != null) {
      inView.clearAnimation()
      inView.visibility = View.VISIBLE

      val inAnimation = AnimationUtils.loadAnimation(context, R.anim.map_d_right_in)
      inAnimation.duration = 300
      inView.startAnimation(inAnimation)
    }

    // The outgoing view also stays VISIBLE while it slides left; HideViewOnEndListener sets it
    // GONE only when the slide ends.
    if (outView != null) {
      outView.clearAnimation()
      outView.visibility = View.VISIBLE

      val outAnimation = AnimationUtils.loadAnimation(context, R.anim.map_d_left_out)
      outAnimation.duration = 300
      outAnimation.setAnimationListener(HideViewOnEndListener(outView))
      outView.startAnimation(outAnimation)
    }
  }

  /**
   * Top-in animation: slide from -slideDistance to 0.
   */
  private fun startTopInAnim(targetView: View?) {
    TrackLogger.log(logTag, "startTopInAnim: view=$targetView")
    if (targetView == null) return
    targetView.visibility = View.VISIBLE

    // Moves the top margin from -slideDistance to 0, for example from -100 px to 0 over the scaled
    // 100 ms; ResetTopMarginOnEndListener pins the margin to 0 at the end.
    val animator = ValueAnimator.ofInt(0 - slideDistance, 0)
    animator.duration = scaleDuration(100)
    animator.addUpdateListener { applyInAnimatedTopMargin(targetView, it) }
    animator.addListener(ResetTopMarginOnEndListener(targetView))
    animator.start()
  }

  private fun applyInAnimatedTopMargin(targetView: View, animation: ValueAnimator) {
    val marginLayoutParams = targetView.layoutParams
    // Only FrameLayout.LayoutParams carry the margin moved here; with other params the view
    // appears without sliding. Reassigning layoutParams requests a new layout so that each frame's
    // margin takes effect.
    if (marginLayoutParams is FrameLayout.LayoutParams) {
      marginLayoutParams.topMargin = animation.animatedValue as Int
      targetView.layoutParams = marginLayoutParams
    }
  }

  /**
   * Top-out animation: slide from 0 to -slideDistance, then hide.
   */
  private fun startTopOutAnim(targetView: View?) {
    TrackLogger.log(logTag, "startTopOutAnim: view=$targetView")
    if (targetView == null) return
    targetView.visibility = View.VISIBLE

    // Mirror of startTopInAnim: the margin goes from 0 to -slideDistance, then
    // HideAndResetTopMarginListener sets the view GONE and restores margin 0 so the next top-in
    // starts clean.
    val animator = ValueAnimator.ofInt(0, 0 - slideDistance)
    animator.duration = scaleDuration(100)
    animator.addUpdateListener { applyOutAnimatedTopMargin(targetView, it) }
    animator.addListener(HideAndResetTopMarginListener(targetView))
    animator.start()
  }

  private fun applyOutAnimatedTopMargin(targetView: View, animation: ValueAnimator) {
    val marginLayoutParams = targetView.layoutParams
    if (marginLayoutParams is FrameLayout.LayoutParams) {
      marginLayoutParams.topMargin = animation.animatedValue as Int
      targetView.layoutParams = marginLayoutParams
    }
  }

  // ==================================================================================
  // Lane event handling
  // ==================================================================================

  /**
   * Report lane switch data.
   */
  private fun reportLaneSwitch(laneStrNum: String?, recStr: String?, passStr: String?, source: Int) {
    // The report is skipped when any lane string is missing.
    if (laneStrNum == null || recStr == null || passStr == null) return

    // Counts every character other than '0', so passStr "0111" gives 3; recStr is counted the same
    // way below.
    var lanenumPass = 0
    for (c in passStr.toCharArray()) {
      if (c != '0') {
        lanenumPass++
      }
    }

    var lanenumRec = 0
    for (c in recStr.toCharArray()) {
      if (c != '0') {
        lanenumRec++
      }
    }

    // The coordinates fall back to 0.0 when no location is known.
    val currLocation: DIDILocation? = h_2.i(context).j()

    val widget = HashMap<String, Any>()
    widget["order_id"] = DriverSession.getInstance().getOrderId()
    widget["driver_id"] = DriverSession.getInstance().getDriverId()
    // The total lane count is taken as the length of laneStrNum.
    widget["lanenum_all"] = laneStrNum.length
    widget["lanenum_pass"] = lanenumPass
    widget["lanenum_rec"] = lanenumRec
    widget["latitude"] = if (currLocation != null) currLocation.getLatitude() else 0.0
    widget["longitude"] = if (currLocation != null) currLocation.getLongitude() else 0.0
    widget["order_stage"] = DriverSession.getInstance().getOrderStage()
    // Holds whatever the caller passes; onLaneEvent passes imgWidth here.
    widget["source"] = source

    Analytics.trackEvent("map_navigation_lane_sw", widget, false, true)
  }

  /**
   * Post lane tip update.
   */
  private fun postLaneTipUpdate() {
    // Does nothing unless isShown, which requires this view and all its ancestors to be visible
    // while attached.
    if (!isShown) return
    val laneTipView = laneImageGroup ?: return

    // Posting queues the update on the UI thread, so the anchor and centre coordinates are read
    // after this call returns rather than during it.
    laneTipView.post { updateLaneTipWindow(laneTipView, this) }
  }

  private fun updateLaneTipWindow(laneTipView: LaneImageGroupView, v: NavTopBelowViewV2) {
    // The tip is shown only when the group provides an anchor view. It is placed at the group's
    // central x, with a 6dp value and the group's side passed along.
    if (laneTipView.getAnchorView() != null) {
      v.laneTipWindowManager.show(
        laneTipView.getAnchorView(),
        laneTipView.getCentralCoordinateX(),
        DisplayUtil.dp2px(v.context, 6F),
        laneTipView.getSide()
      )
    }
  }

  // ==================================================================================
  // LaneEventListener2 implementation
  // ==================================================================================

  override fun onLaneEvent(
    updateBitmap: Bitmap?,
    type: Int,
    imgs: Array<Bitmap?>?,
    laneStrNum: String?,
    recStr: String?,
    passStr: String?,
    imgWidth: Int
  ) {
    TrackLogger.log(
      logTag,
      "onLaneEvent  type = $type   ,laneImg.isShown = ${laneImageGroup?.isShown}"
    )

    // Type 2 tears the lane banner down: the tip window is hidden and dismissed, the images are
    // cleared, and then the slot is handed back.
    if (type == 2) {
      laneTipWindowManager.setHidden(true)
      laneTipWindowManager.dismiss()

      if (laneImageGroup == null || laneImageGroup!!.visibility != View.GONE) {
        laneImageGroup?.cancelHighlight()
        laneImageGroup?.clear()
      }

      // When shown, a VISIBLE lane group leaves by the first path that matches: it drops instantly
      // if the weak-GPS view is up, swaps with a parked next-next-turn row, swaps with a parked
      // risk hint, or otherwise slides up. A parked lane group just goes GONE.
      if (isShown) {
        if (laneImageGroup != null) {
          val laneImg = laneImageGroup!!
          when (laneImg.visibility) {
            View.VISIBLE -> {
              if (weakGpsView?.visibility == View.VISIBLE) {
                laneImg.visibility = View.GONE
              } else if (nextNextTurnLayout != null &&
                  nextNextTurnLayout!!.visibility == View.INVISIBLE) {
                startLeftOutRightInAnim(nextNextTurnLayout, laneImg)
              } else if (riskHintView != null &&
                  riskHintView!!.visibility == View.INVISIBLE) {
                startLeftOutRightInAnim(riskHintView, laneImg)
              } else {
                startTopOutAnim(laneImg)
              }
            }
            View.INVISIBLE -> {
              laneImg.visibility = View.GONE
            }
          }
        }
      } else {
        // Off screen there is nothing to animate, so the group is hidden directly.
        laneImageGroup?.visibility = View.GONE
      }
      return
    }

    // Every path below needs a non-null image array; a null imgs skips both the update and the
    // reveal.
    imgs?.let { images ->
      if (type == 0) {
        laneTipWindowManager.setHidden(false)
        laneImageGroup?.setImages(50, images)
        setRecImageBackground(laneStrNum, recStr)
        laneImageGroup?.startHighlight()

        if (isShown && cameraMode == CameraMode.CAR_HEAD_UP) {
          reportLaneSwitch(laneStrNum, recStr, passStr, imgWidth)
        }
      }

      // Type 1 only re-enables and repositions the tip window.
      if (type == 1) {
        laneTipWindowManager.setHidden(false)
        postLaneTipUpdate()
      }

      val laneImg = laneImageGroup ?: return@let
      // Any type other than 2 then reveals the group if it is not already VISIBLE, mirroring the
      // hide path. The group is parked as INVISIBLE under a visible weak-GPS view, swapped in for
      // a visible next-next-turn row or risk hint (stopping the hint's blink), or otherwise slid
      // down from the top.
      if (laneImg.visibility != View.VISIBLE) {
        if (weakGpsView?.visibility == View.VISIBLE) {
          laneImg.visibility = View.INVISIBLE
        } else if (nextNextTurnLayout != null &&
            nextNextTurnLayout!!.visibility == View.VISIBLE) {
          startLeftOutRightInAnim(laneImg, nextNextTurnLayout)
        } else if (riskHintView != null &&
            riskHintView!!.visibility == View.VISIBLE) {
          cancelBlink()
          startLeftOutRightInAnim(laneImg, riskHintView)
        } else {
          startTopInAnim(laneImg)
        }
      }
    }
  }

  override fun onRiskHintEvent(show: Boolean, warnId: Long) {
    if (show) {
      val hintView = riskHintView ?: return
      // A show request is ignored while the hint is already VISIBLE, so a repeated id neither
      // restarts the animation nor replaces the text.
      if (hintView.visibility == View.VISIBLE) return
      // Several ids share one string; an unlisted id maps to 0, which leaves the hint with empty
      // text but still shows it.
      val warnTextRes = when {
        warnId == 90020L -> R.string.GDriver_hints_ixoQ_sETq
        warnId == 90030L -> R.string.GDriver_hints_ixoQ_sETq
        warnId == 90040L -> R.string.GDriver_hints_RfmZ_yqdN
        warnId == 80000L -> R.string.GDriver_hints_gEEp_lBUS
        warnId == 20000L -> R.string.GDriver_hints_zoqD_QVGS
        warnId == 1060L -> R.string.GDriver_hints_lbLo_wyoo
        warnId == 1061L -> R.string.GDriver_hints_lbLo_wyoo
        warnId == 1062L -> R.string.GDriver_hints_lbLo_wyoo
        warnId == 80003L -> R.string.GDriver_hints_FZgw_cnjJ
        warnId == 80004L -> R.string.GDriver_hints_izuh_Epot
        warnId == 80005L -> R.string.GDriver_hints_VbrG_Hyug
        warnId == 80006L -> R.string.GDriver_hints_VbrG_Hyug
        warnId == 80007L -> R.string.GDriver_hints_vbXt_kWde
        else -> 0
      }
      if (warnTextRes != 0) {
        hintView.text = context.getText(warnTextRes)
      } else {
        hintView.text = ""
      }
      // If another banner holds the slot, the hint is parked as INVISIBLE; the type-2 path of
      // onLaneEvent later brings it back with a horizontal swap.
      if ((weakGpsView != null && weakGpsView!!.visibility == View.VISIBLE) ||
        (laneImageGroup != null && laneImageGroup!!.visibility == View.VISIBLE) ||
        (nextNextTurnLayout != null && nextNextTurnLayout!!.visibility == View.VISIBLE)) {
        hintView.visibility = View.INVISIBLE
      } else {
        // Otherwise the hint slides down and blinks.
        startTopInAnim(hintView)
        startBlink(hintView)
      }
    } else {
      val hintView = riskHintView ?: return
      if (isShown) {
        // A visible hint stops blinking and slides up; a parked one is simply set to GONE.
        if (hintView.visibility == View.VISIBLE) {
          cancelBlink()
          startTopOutAnim(hintView)
        } else if (hintView.visibility == View.INVISIBLE) {
          hintView.visibility = View.GONE
        }
      } else {
        hintView.visibility = View.GONE
      }
      // The text is cleared on every hide path.
      hintView.text = ""
    }
  }
}
