/*
 * Shows and manages a bottom-sheet tip dialog for traffic cameras with bubble type 1 during
 * navigation, driven by camera events, user clicks and host state changes. onCameraEvent caches
 * bubble cameras and either opens the dialog through showDialog or updates the camera already
 * shown; updateDialogContent turns the camera's type, distance and fusion into a title and icon.
 * Dialogs opened from events are auto-shown and recorded in shownCameraKeys so they do not pop up
 * again; clicked dialogs start a countdown that hides them unless they turn out to match a cached
 * bubble. Every hide goes through forceHideDialog or onDismiss, which clear currentCamera and the
 * timer, and onShow and onDismiss pair a register and unregister of code 90.
 */
package com.fenrano.navigation.core.overlay;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.didi.common.map.util.DLog;
import com.didiglobal.font.base.GlobalTextHelper;
import com.fenrano.navigation.EventDialogHelper;
import com.fenrano.navigation.R;
import com.fenrano.navigation.databinding.CameraTipsDialogViewBinding;
import com.fenrano.navigation.engine.core.camera.INaviCamera;
import com.fenrano.navigation.engine.event.CameraEvent;
import com.fenrano.navigation.mvp.RepeatingCountdown;
import com.fenrano.navigation.utils.PickUpWrapGate;
import com.global.didi.elvish.DistanceStyle;

import config.AppConfig;
import app.ui.util.CodeRegistry;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Manages the camera tip bottom-sheet dialog lifecycle and state updates.
 */
public class CameraDialogTipsHandler implements DialogInterface.OnShowListener, DialogInterface.OnDismissListener {

    private final String logTag = "CameraDialogHandler";
    private final Activity activity;

    private final long tickIntervalMillis = 1000L;
    private final int  countdownSeconds   = 10;
    private final int  bubbleLimit        = 2;

    /**
     * Night mode and over-speed together pick the content background in applyThemeColors and
     * setOverSpeed.
     */
    private boolean       nightMode  = false;
    private boolean       overSpeed  = false;
    /**
     * Compared against the camera's limit in checkSpeedState; it is only re-evaluated when this
     * setter runs.
     */
    private int           speedThreshold;
    /**
     * True when the dialog came from an event, or from a click whose camera matches a cached
     * bubble; it decides countdown use, content refreshes and recording into shownCameraKeys.
     */
    private boolean       autoShow   = false;
    private boolean       fromClick  = false;

    /**
     * Non-null only between showDialog and onDismiss; the binding, in contrast, is inflated once
     * and reused for every dialog.
     */
    private DBottomSheetDialog         dialog;
    private CameraTipsDialogViewBinding binding;
    private RepeatingCountdown         countDownTimer;

    private final ITipsDialogCallback callback;
    /**
     * Set after the timer starts and cleared in its onCancel and onFinish; startCountDown refuses
     * to start a second timer while it is true.
     */
    private boolean countDownRunning;

    private INaviCamera   currentCamera;
    /**
     * Keys of auto-shown cameras and their fusion cameras; an updateType 1 event skips any camera
     * listed here, and only a forced hide with resetShownCache clears it.
     */
    private final List<String> shownCameraKeys = new ArrayList<>();
    private BigInteger    routeId;
    /** Cameras with bubble type 1, keyed by camera key. */
    private final HashMap<String, INaviCamera> bubbleCameras = new HashMap<>();
    /**
     * Cleared by forceHideDialog after it reports a hide with its own hideType, so onDismiss does
     * not report the same hide again with type 0; onDismiss always sets it back to true.
     */
    private boolean reportDismiss = true;
    private boolean multiWindow   = false;

    /**
     * Mirrors the helper's capable-to-show flag received in the constructor; while false,
     * showDialog returns at once.
     */
    private boolean bizAllowShow = true;
    /**
     * Last route visibility passed to onCameraEvent, used by canShowDialog's interrupt check.
     */
    private boolean routeVisible = true;

    public interface ITipsDialogCallback {
        /**
         * The second argument receives autoShow, so it is also true for a clicked dialog that
         * matches a cached bubble.
         */
        void onShow(int height, boolean fromEvent, boolean fromClick);
        int getTargetCameraDistance(INaviCamera camera);
        void onHide();
        void onChange(int height);
    }

    public CameraDialogTipsHandler(Activity activity, ITipsDialogCallback cb) {
        this.activity = activity;
        this.callback = cb;
        // Registers on the shared EventDialogHelper instance, so the handler hides its dialog when
        // showing becomes disallowed or a drawer opens.
        EventDialogHelper.getInstance().setStatusChangeCallback(new EventDialogHelper.IEventStatusChangeCallback() {
            @Override
            public void onCapableToShowChanged(boolean capable) {
                DLog.d(logTag, "onCapableToShowChanged: cur:" + bizAllowShow + ", var:" + capable);
                // Only a change is acted on; moving to not-capable hides the dialog first and then
                // blocks later shows through bizAllowShow.
                if (capable != bizAllowShow) {
                    if (!capable) {
                        forceHideDialog("biz", false, -1);
                    }
                    bizAllowShow = capable;
                }
            }

            @Override
            public void onDrawerStateChange(boolean drawerState) {
                if (drawerState) {
                    forceHideDialog("drawerOpen", false, -1);
                }
            }
        });
    }

    /**
     * Tear down dialog state when the host is destroyed.
     */
    public void release() {
        // Passes true so shownCameraKeys is emptied along with the dialog; onDismiss already
        // clears currentCamera and the timer when a dialog was open.
        forceHideDialog("onDestroy", true, -1);
        EventDialogHelper.getInstance().setStatusChangeCallback(null);
        currentCamera = null;
        countDownRunning = false;
        bubbleCameras.clear();
        routeVisible = true;
    }

    /**
     * Update the ETA and distance texts in the dialog.
     */
    public void updateEtaAndDistance(int eta, int eda) {
        // Texts are only written into a visible dialog; earlier values are not kept and wait for
        // the next call.
        if (binding == null || dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            // Rounds eta to the nearest multiple of 60 before formatting, e.g. 89 becomes 1 and is
            // formatted as 60, while 90 becomes 2 and is formatted as 120.
            eta = (eta + 30) / 60;
            final String eta2 = AppConfig.Companion.getFormatter().formatDuration(eta * 60, false);
            String eda2;
            // Below 1000 the value is shown in metres with no decimals, otherwise in kilometres
            // with one decimal, e.g. 999 as metres and 1500 as kilometres.
            if (eda < 1000) {
                eda2 = AppConfig.Companion.getFormatter().formatDistance(eda, DistanceStyle.M, 0, false);
            } else {
                eda2 = AppConfig.Companion.getFormatter().formatDistance(eda, DistanceStyle.KM,
                        1, false);
            }
            binding.etaTv.setText(eta2);
            binding.edaTv.setText(eda2);
        } catch (Throwable e) {
            DLog.d(logTag, "updateEtaEda, exp = " + e);
        }
    }

    /**
     * Set whether the dialog uses night-mode backgrounds.
     */
    public void setNightMode(boolean nightMode) {
        if (this.nightMode == nightMode) {
            return;
        }
        this.nightMode = nightMode;
        applyThemeColors();
    }

    /**
     * Set the speed compared against the camera's speed limit, used to decide
     * whether to show the over-speed background.
     */
    public void setSpeedThreshold(int speedThreshold) {
        this.speedThreshold = speedThreshold;
        checkSpeedState();
    }

    /**
     * Builds the title and icon from the camera, then records it as shown; it does nothing unless
     * the dialog is visible, which is why showDialog calls it only after show().
     */
    public void updateDialogContent(INaviCamera camera) {
        if (camera == null || binding == null || dialog == null || !dialog.isShowing()) {
            return;
        }
        int type = camera.getType();
        String distanceStr = "";
        int distance = camera.getDistance();
        // A distance of 0 or less leaves distanceStr empty, and each branch below then uses its
        // title without a distance argument; updateType 2 sets the distance to 0 on purpose.
        if (distance > 0) {
            if (distance < 1000) {
                distanceStr = AppConfig.Companion.getFormatter().formatDistance(distance, DistanceStyle.M, 0, false);
            } else {
                distanceStr = AppConfig.Companion.getFormatter().formatDistance(distance, DistanceStyle.KM,
                        1, false);
            }
        }

        String title = null;
        int iconResId = 0;

        // A fused camera takes priority over the type, so a fused camera always gets the merged
        // icon whatever its own type is.
        if (camera.getFusionCamera() != null) {
            if (TextUtils.isEmpty(distanceStr)) {
                title = activity.getString(R.string.GDriver_popup_yKGz_Llnk);
            } else {
                title = activity.getString(R.string.GDriver_popup_WSWm_jKJi, distanceStr);
            }

            iconResId = R.drawable.camera_limit_redlight_merge_day;
        } else {
            if (type == 1) {
                if (TextUtils.isEmpty(distanceStr)) {
                    title = activity.getString(R.string.GDriver_popup_AvZr_AlXL);
                } else {
                    title = activity.getString(R.string.GDriver_popup_ldDv_fhCE, distanceStr);
                }
                iconResId = R.drawable.camera_redlight_day;
            } else if (type == 3
                    || type == 4) {
                if (TextUtils.isEmpty(distanceStr)) {
                    title = activity.getString(R.string.GDriver_popup_voZz_oGLi);
                } else {
                    title = activity.getString(R.string.GDriver_popup_zmWN_ervq, distanceStr);
                }
                iconResId = R.drawable.camera_limit_day;
            }
        }

        // For a type other than 1, 3 or 4 without fusion, title and icon stay unset and the
        // previous texts remain visible.
        if (!TextUtils.isEmpty(title)) {
            binding.tipsMsgTv.setText(title);
        }
        if (iconResId > 0) {
            binding.cameraIconImg.setImageResource(iconResId);
        }
        // Recording happens on every content refresh, but recordShownCamera ignores it unless
        // autoShow is true.
        recordShownCamera(camera);
    }

    public void onRouteChange(BigInteger routeId) {
        if (routeId == null) {
            return;
        }
        // Any new non-null id, including the first one after construction when routeId is still
        // null, hides the dialog and clears the shown-camera record.
        if (!routeId.equals(this.routeId)) {
            forceHideDialog("RouteChange", true, -1);
        }
        this.routeId = routeId;
    }

    public void onYawChanged() {
        // A yaw event is treated like a route change: hide and forget which cameras were already
        // auto-shown.
        forceHideDialog("YawEvent", true, -1);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Skipped when forceHideDialog already reported this hide; dismissals by the system, such
        // as back or outside touch, are reported here with type 0.
        if (reportDismiss) {
            CameraReporter.reportCameraPopupHide(currentCamera, 0, fromClick);
        }
        reportDismiss = true;

        // Clearing dialog and currentCamera is what lets the next event or click open a new
        // dialog.
        dialog = null;
        currentCamera = null;

        DLog.d(logTag, "onDismiss");
        if (callback != null) {
            callback.onHide();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Undoes the drawer state and code 90 registration made in onShow.
        EventDialogHelper.getInstance().setDrawerState(false);
        CodeRegistry.INSTANCE.unregister(90);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Visible height of the sheet content, measured from the top layout's top to the root's
        // bottom; the same formula is sent through onChange in checkBubbleOverlap.
        int height = binding.getRoot().getBottom() - binding.topLayout.getTop();
        DLog.d(logTag, "弹窗展示 mIsAutoDialog = " + autoShow + ",   mIsFromClick = " + fromClick);
        DLog.d(logTag, "mCurCamera = " + currentCamera + ",   height = " + height);

        if (callback != null) {
            callback.onShow(height, autoShow, fromClick);
        }
        EventDialogHelper.getInstance().setDrawerState(true);
        // While code 90 is registered, canShowDialog refuses event-driven shows, since its group
        // check finds this registration.
        CodeRegistry.INSTANCE.register(90);

        CameraReporter.reportCameraPopupShow(currentCamera, fromClick);
    }

    public void onCameraEvent(CameraEvent event, boolean routeVisible) {
        if (event == null || event.getCameras() == null) {
            return;
        }
        // Events for a finishing or destroyed activity are dropped before any state, including
        // routeVisible, is changed.
        if (isActivityInvalid()) {
            return;
        }

        this.routeVisible = routeVisible;

        final int updateType = event.getUpdateType();
        // updateType 0: every bubble camera is cached; the first one opens a dialog when none is
        // active, and later ones in the same event may be fused into the shown camera.
        if (updateType == 0) {
            for (final INaviCamera camera : event.getCameras()) {
                if (camera.getBubbleType() == 1) {
                    cacheBubbleCamera(camera);

                    if (currentCamera == null) {
                        // 弹出camera提示框
                        showDialog(camera, true);
                        // If showDialog refused, currentCamera is still null and the next camera
                        // in the loop tries to open the dialog again.
                        continue;
                    }

                    if (camera.canFused(currentCamera)) {
                        currentCamera.setFusionCamera(camera);
                        updateDialogContent(currentCamera);
                    }
                }
            }
        } else if (updateType == 1) {
            // updateType 1: refreshes the active camera's distance or fusion, or opens a dialog
            // for a camera not yet auto-shown.
            for (final INaviCamera camera : event.getCameras()) {
                if (camera.getBubbleType() == 1) {
                    cacheBubbleCamera(camera);

                    if (currentCamera != null) {
                        // 更新camera距离
                        if (currentCamera.equals(camera)) {
                            currentCamera.updateDistance(camera.getDistance());
                        } else if (currentCamera.canFused(camera)) {
                            currentCamera.setFusionCamera(camera);
                        }

                        // Clicked dialogs that are not auto-shown get their distance from the
                        // callback on each countdown tick instead, so the content is not
                        // overwritten here.
                        if (autoShow) {
                            updateDialogContent(currentCamera);
                        }
                        continue;
                    }

                    if (shownCameraKeys.contains(camera.getKey())) {
                        // 已自动展示过的camera 不再弹出
                        continue;
                    }

                    // 弹出camera提示框
                    showDialog(camera, true);
                }
            }
        } else if (updateType == 2) {
            // updateType 2: the matching active camera is set to distance 0, its title loses the
            // distance text, and a two-tick countdown starts unless one is already running; the
            // camera also leaves the bubble cache.
            for (INaviCamera camera : event.getCameras()) {
                if (camera.getBubbleType() == 1) {
                    // 更新currentCamera
                    if (currentCamera != null && currentCamera.equals(camera)) {
                        currentCamera.updateDistance(0);
                        updateDialogContent(currentCamera);
                        startCountDown(2);
                    }
                    bubbleCameras.remove(camera.getKey());
                }
            }
        }
    }

    public void onMultiWindowChanged(boolean userPopup,
                                     boolean multiWindow) {
        this.multiWindow = multiWindow;
        // Entering multi-window hides the dialog without clearing the shown record, and showDialog
        // refuses while the flag stays true.
        if (multiWindow) {
            forceHideDialog("onChangeMultiWindow", false, -1);
        }
    }

    /**
     * Programmatically show the dialog for the given camera.
     *
     * @param camera the camera to display
     */
    public void showDialog(INaviCamera camera, boolean isFromEvent) {
        // Guards run in order: business permission, multi-window, supported type (1, 3 or 4),
        // activity state, an already visible dialog, and for events only the external conditions
        // in canShowDialog.
        if (camera == null) {
            return;
        }

        if (!bizAllowShow) {
            DLog.d(logTag, "showDialog but interrupt by biz, abort!");
            return;
        }

        if (multiWindow) {
            DLog.d(logTag, "分屏不支持");
            return;
        }

        final int cameraType = camera.getType();
        if (cameraType != 1 && cameraType != 3 && cameraType != 4) {
            DLog.d(logTag, "不支持的类型 = " + camera);
            return;
        }

        if (isActivityInvalid()) {
            DLog.d(logTag, "activity 状态不支持");
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            DLog.d(logTag, "有弹窗在展示中");

            // A second event-driven show for a camera that matches a cached bubble stops the
            // running countdown, so the visible dialog stays open instead of timing out.
            if (isFromEvent
                    && countDownTimer != null
                    && countDownRunning
                    && isSameAsBubble(currentCamera)) {
                DLog.d(logTag, "取消倒计时");
                countDownTimer.cancel();
                countDownTimer = null;
            }

            return;
        }

        if (isFromEvent && (!canShowDialog())) {
            DLog.d(logTag, "外部不满足弹窗条件");
            return;
        }

        // The binding is inflated and styled once and reused; the close button is wired only at
        // that time.
        if (binding == null) {
            binding = CameraTipsDialogViewBinding.inflate(LayoutInflater.from(activity));
            try {
                GlobalTextHelper.INSTANCE.applyTypeface(binding.tipsMsgTv, 32, false);
                GlobalTextHelper.INSTANCE.applyTypeface(binding.etaTv, 8, false);
                GlobalTextHelper.INSTANCE.applyTypeface(binding.edaTv, 8, false);
            } catch (Throwable e) {
                //ignore
            }
            binding.mCloseImg.setOnClickListener(v -> onCloseClicked(v));
        }
        // Hidden here because a new dialog starts without a countdown; startCountDown makes it
        // visible again.
        binding.progressBar.setVisibility(View.GONE);
        applyThemeColors();

        currentCamera = camera;
        // A click show with no known distance asks the callback for one so the title can include
        // it, e.g. 0 is replaced by whatever getTargetCameraDistance returns.
        fromClick = !isFromEvent;

        // 点击 并且 距离未设置，设置距离
        if (!isFromEvent && camera.getDistance() <= 0) {
            int distance = 0;
            if (callback != null) {
                distance = callback.getTargetCameraDistance(currentCamera);
                currentCamera.updateDistance(distance);
            }
        }

        if (isFromEvent) {
            autoShow = true;
        } else {

            // A clicked camera counts as auto-shown when a cached bubble with its key, or its
            // fusion camera's key, is at the same or a smaller distance.
            if (isSameAsBubble(camera)) {
                // 点击弹窗，判断此弹窗的camera 与气泡一致，气泡dialog 距离是否小于此距离
                autoShow = true;
            } else {
                autoShow = false;
            }
        }

        dialog = new DBottomSheetDialog(activity);
        dialog.setDraggable2(false);
        // The reused root may still be attached to the previous dialog's container; it is detached
        // first because an Android view can have only one parent.
        ViewParent parent = binding.getRoot().getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(binding.getRoot());
        }
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // This handler listens to both callbacks, so onShow and onDismiss above run for every
        // dialog created here.
        dialog.setOnShowListener(this);
        dialog.setOnDismissListener(this);
        dialog.show();

        // Only dialogs that are not auto-shown time out by themselves, after 10 ticks; auto-shown
        // dialogs close on updateType 2, on forced hides or when the user closes them.
        if (!autoShow) {
            startCountDown(10);
        }
        updateDialogContent(camera);
    }

    /**
     * hideType is -1 for host or route reasons, 0 for the close button and 1 when the countdown
     * finishes; it is reported only when the dialog is still visible.
     */
    private void forceHideDialog(String from, boolean resetShownCache, int hideType) {
        if (this.dialog != null) {
            DLog.d(logTag, "tryForceHideDialog  from - " + from
                    + ", isClearCache = " + resetShownCache);

            if (dialog.isShowing()) {
                reportDismiss = false;
                CameraReporter.reportCameraPopupHide(currentCamera, hideType, fromClick);
            }
            // Dismissing triggers onDismiss, which clears currentCamera, the timer and the
            // registrations.
            dialog.dismiss();
        }
        if (resetShownCache) {
            shownCameraKeys.clear();
        }
    }

    /**
     * Only auto-shown cameras are recorded, so a dialog opened by clicking does not stop the same
     * camera from popping up by event later.
     */
    private void recordShownCamera(INaviCamera camera) {
        if (camera == null || !autoShow) {
            return;
        }
        String key = camera.getKey();
        if (!shownCameraKeys.contains(key)) {
            DLog.d(logTag, "记录自动展示过的电子眼 : " + camera);
            shownCameraKeys.add(key);
        }

        // The fusion camera's key is recorded too, so a fused camera is not auto-shown separately
        // afterwards.
        INaviCamera fusionCamera = camera.getFusionCamera();
        if (fusionCamera != null) {
            key = fusionCamera.getKey();
            if (!shownCameraKeys.contains(key)) {
                DLog.d(logTag, "记录融合电子眼 : " + fusionCamera);
                shownCameraKeys.add(key);
            }
        }
    }

    /**
     * The argument is the number of ticks and also the progress bar's max; it is ignored if a
     * timer is already running or no dialog is visible.
     */
    private void startCountDown(int countdown) {
        if (binding == null || countDownRunning
                || currentCamera == null
                || dialog == null
                || !dialog.isShowing()) {
            return;
        }

        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressBar.setMax(countdown);
        binding.progressBar.setProgress(countdown);

        // Ticks once per tickIntervalMillis; the progress bar starts full and each tick animates
        // it down to the remaining count over one second.
        countDownTimer = new RepeatingCountdown(countdown, tickIntervalMillis, true) {
            @Override
            protected void onCancel() {
                DLog.d(logTag, "倒计时 取消 ，弹窗是否展示 = " +
                        (dialog != null && dialog.isShowing()));

                // A cancelled countdown only hides the progress bar; the dialog stays open.
                countDownRunning = false;
                binding.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

                DLog.d(logTag, "倒计时 finish");
                countDownRunning = false;
                // Both branches hide the dialog with hideType 1 and keep the shown record; only
                // their log source differs.
                if (autoShow) {
                    // 自动弹窗的倒计时到0，直接hide
                    forceHideDialog("HideEvent_CountDownFinish", false, 1);
                } else {
                    // 点击弹窗的倒计时到0，直接hide
                    forceHideDialog("Click_CountDownFinish", false, 1);
                }
            }

            @Override
            public void onTick(int countdown) {
                DLog.d(logTag, "倒计时 countdown = " + countdown);
                binding.progressBar.setProgressWithAnim(countdown, 1000L);
                // Keeps a clicked dialog's distance current, since event updates do not refresh
                // its content.
                refreshTargetDistance();
            }
        };

        countDownTimer.start();
        DLog.d(logTag, "启动倒计时 : " + countdown);
        // Set only after start(), so a tick or finish arriving before this line would be
        // overwritten by this assignment.
        countDownRunning = true;

        // Fills in the distance at once instead of waiting one interval for the first tick.
        refreshTargetDistance();
    }

    private void refreshTargetDistance() {
        // Auto-shown dialogs take their distance from camera events, so the callback is only used
        // for clicked ones.
        if (autoShow || currentCamera == null || callback == null) {
            return;
        }
        final int distance = callback.getTargetCameraDistance(currentCamera);
        currentCamera.updateDistance(distance);
        updateDialogContent(currentCamera);
    }

    private boolean canShowDialog() {
        // First checks the route-visibility gate, then the helper's flags, then whether any code
        // in group 90 is registered; any of them stops an event-driven show.
        final boolean interrupted = PickUpWrapGate.Companion.isPickUpWrapAllowed(routeVisible);
        if (interrupted) {
            DLog.d(logTag, "路线不可见且apollo开启，不弹窗");
            return false;
        }

        if (!EventDialogHelper.getInstance().getCapableToShow()) {
            return false;
        }

        if (EventDialogHelper.getInstance().getEventStatus() != 1) {
            return false;
        }

        if (CodeRegistry.INSTANCE.hasRegisteredInGroup(90)) {
            return false;
        }
        return true;
    }

    /**
     * Chooses between four backgrounds by night mode and over-speed; progress colors are ARGB,
     * e.g. 0x0DFFFFFF is white with low alpha.
     */
    private void applyThemeColors() {
        if (binding == null) {
            return;
        }
        if (nightMode) {
            if (overSpeed) {
                binding.mContentLayout.setBackgroundResource(R.drawable.map_camera_bg_grd_night);
            } else {
                binding.mContentLayout.setBackgroundResource(R.drawable.map_bt_pop_bg_night);
            }
            binding.mCloseImg.setImageResource(R.drawable.img_map_dialog_close_night);
            binding.etaTv.setTextColor(0xFFFFFFFF);
            binding.edaTv.setTextColor(0xFFFFFFFF);
            binding.dividerView.setBackgroundResource(R.drawable.round_dot_66ffffff);
            binding.tipsMsgTv.setTextColor(0xFFFFFFFF);
            binding.progressBar.setProgressColor(0xFF93293B);
            binding.progressBar.setProgressBgColor(0x0DFFFFFF);
        } else {
            if (overSpeed) {
                binding.mContentLayout.setBackgroundResource(R.drawable.map_camera_bg_grd_day);
            } else {
                binding.mContentLayout.setBackgroundResource(R.drawable.map_bt_pop_bg_day);
            }
            binding.mCloseImg.setImageResource(R.drawable.img_map_dialog_close_day);
            binding.etaTv.setTextColor(0xFF0B0B0D);
            binding.edaTv.setTextColor(0xFF0B0B0D);
            binding.dividerView.setBackgroundResource(R.drawable.round_dot_66666666);
            binding.tipsMsgTv.setTextColor(0xFF000000);
            binding.progressBar.setProgressColor(0xFFFFA4A2);
            binding.progressBar.setProgressBgColor(0x99F5F5F7);
        }
    }

    /**
     * Only the content background changes here; the other colors do not depend on speed, so
     * applyThemeColors is not needed.
     */
    private void setOverSpeed(boolean overSpeed) {
        if (this.overSpeed == overSpeed) {
            return;
        }
        this.overSpeed = overSpeed;
        if (overSpeed) { // 超速
            if (nightMode) {
                binding.mContentLayout.setBackgroundResource(R.drawable.map_camera_bg_grd_night);
            } else {
                binding.mContentLayout.setBackgroundResource(R.drawable.map_camera_bg_grd_day);
            }
        } else { // 非超速
            if (nightMode) {
                binding.mContentLayout.setBackgroundResource(R.drawable.map_bt_pop_bg_night);
            } else {
                binding.mContentLayout.setBackgroundResource(R.drawable.map_bt_pop_bg_day);
            }
        }
    }

    private void checkSpeedState() {
        if (currentCamera == null) {
            return;
        }
        if (binding == null || dialog == null || !dialog.isShowing()) {
            return;
        }
        // A clicked dialog for a camera more than 300 away always uses the normal background, e.g.
        // a distance of 301 clears over-speed whatever the threshold.
        if (!autoShow && currentCamera.getDistance() > 300) {
            // 手动点击且 eda > 300时, 变更非超速背景
            if (overSpeed) {
                DLog.d(logTag, "checkSpeedState 手动点击且 eda > 300时, 变更非超速背景");
            }
            setOverSpeed(false);
            return;
        }

        int speed = currentCamera.getSpeed();
        // A camera without its own limit, speed 0, falls back to its fusion camera's limit.
        if (speed == 0 && currentCamera.getFusionCamera() != null) {
            speed = currentCamera.getFusionCamera().getSpeed();
        }

        // Over-speed needs a positive limit strictly below the threshold, e.g. limit 60 and
        // threshold 61 is over, 60 is not, and limit 0 never is.
        boolean over = speed > 0 && speedThreshold > speed;
        setOverSpeed(over);
    }

    private boolean isActivityInvalid() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Returns false when the cache is empty; otherwise it compares the dialog camera's distance
     * with the bubble stored under its own key, then with the one stored under its fusion camera's
     * key.
     */
    private boolean isSameAsBubble(INaviCamera curDialogCamera) {
        if (curDialogCamera != null && !bubbleCameras.isEmpty()) {
            DLog.d(logTag, "检测电子眼数据-与当前气泡是否一致，"
                    + " 当前弹窗 = " + curDialogCamera);

            final int distance = curDialogCamera.getDistance();

            INaviCamera bubbleCamera = bubbleCameras.get(curDialogCamera.getKey());
            DLog.d(logTag, "当前气泡 = " + bubbleCamera);

            // Matches when the dialog camera is at the same or a greater distance than the bubble,
            // e.g. dialog 400 and bubble 350 match, dialog 300 and bubble 350 do not.
            if (bubbleCamera != null && distance >= bubbleCamera.getDistance()) {
                DLog.d(logTag, "当前弹窗 == 当前气泡");
                return true;
            }

            INaviCamera fusionCamera = curDialogCamera.getFusionCamera();
            DLog.d(logTag, "当前弹窗-fusion = " + fusionCamera);
            if (fusionCamera != null) {
                bubbleCamera = bubbleCameras.get(fusionCamera.getKey());
                DLog.d(logTag, "当前气泡-fusion = " + bubbleCamera);
                if (bubbleCamera != null && distance >= bubbleCamera.getDistance()) {
                    DLog.d(logTag, "当前弹窗 == 当前气泡 - fusion");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs after every bubble cache update; once the visible dialog matches a bubble, its
     * countdown is no longer needed.
     */
    private void checkBubbleOverlap() {
        if (currentCamera == null
                || bubbleCameras.isEmpty()
                || dialog == null
                || !dialog.isShowing()
                || binding == null) {
            return;
        }

        if (autoShow) {
            // 自动弹窗，弹窗电子眼与气泡一致时取消倒计时
            if (countDownTimer != null
                    && countDownRunning
                    && isSameAsBubble(currentCamera)) {

                DLog.d(logTag, "自动弹窗，弹窗电子眼等于当前气泡，取消倒计时");
                countDownTimer.cancel();
                countDownTimer = null;
            }
        } else {
            // A clicked dialog that now matches a bubble becomes auto-shown, so later events
            // refresh its content and its countdown is dropped; the host is told its height again.
            if (isSameAsBubble(currentCamera)) {
                DLog.d(logTag, "手动弹窗，弹窗电子眼等于当前气泡，取消倒计时");
                autoShow = true;

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                if (callback != null && binding != null) {
                    int height = binding.getRoot().getBottom() - binding.topLayout.getTop();
                    callback.onChange(height);
                }
            }
        }
    }

    /**
     * A newer camera with the same key replaces the cached one, so distance checks always use the
     * latest bubble.
     */
    private void cacheBubbleCamera(INaviCamera camera) {
        if (camera != null && camera.getBubbleType() == 1) {
            bubbleCameras.put(camera.getKey(), camera);
            checkBubbleOverlap();
        }
    }

    /**
     * Reported with hideType 0 and without clearing the shown record, so a camera closed by the
     * user is not auto-shown again.
     */
    private void onCloseClicked(View v) {
        forceHideDialog("click", false, 0);
    }
}
