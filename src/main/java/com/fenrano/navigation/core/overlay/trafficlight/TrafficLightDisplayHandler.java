/*
 * Runs a per-second traffic-light countdown from TrafficLightEvent updates and pushes each color
 * and remaining-seconds value through notifyCountdown. handleEvent sorts events by update type: a
 * show replaces currentEvent and calls checkCycle, a hide tears everything down, and an update
 * either restarts after a one-second delay or keeps the running countdown. checkCycle finds the
 * phase that fits the current network time and locates that time within the cycle. It then builds
 * a PhaseCountdown, whose timer ticks every second into pushTrafficLight. When a red phase
 * finishes, the countdown calls checkCycle again, so the display loops cycle after cycle until a
 * hide or clearAll. currentEvent, currentPhase, cycleCountdown, cycleActive and the inherited
 * state and cachedTags are shared by the outer class and PhaseCountdown.
 */
package com.fenrano.navigation.core.overlay.trafficlight;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didichuxing.bigdata.dp.locsdk.ntp.TimeServiceManager;
import com.fenrano.navigation.engine.core.INaviEngine;
import com.fenrano.navigation.engine.event.TrafficLightEvent;
import com.fenrano.navigation.utils.HWLogWrapper;
import com.fenrano.navigation.utils.TimestampUtils;

import java.util.List;
import java.util.Objects;

//红绿灯倒计时处理类
public class TrafficLightDisplayHandler extends AbstractTrafficLight {
    /**
     * Tag passed with every log message; in shrink mode the constructor replaces it with one that
     * carries naviId, so the logs of two handlers can be told apart.
     */
    private String logTag = "TrafficLightHandler";
    /**
     * Main-looper handler that holds only the delayed re-check posted by updateEvent; hideLight
     * and clearAll remove all its messages, so a pending restart cannot fire after a hide.
     */
    @NonNull
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PhaseCountdown cycleCountdown; /* 倒计时控制 */
    private TrafficLightEvent.TrafficLightsPhaseInfo currentPhase; /**当前对应到的红绿灯  */
    private TrafficLightEvent currentEvent; /**当前事件  */
    private boolean hidden = false;
    /**
     * Set true when a red phase finishes (advanceCycle) and passed to pushTrafficLight as the
     * redToGreen flag; onRedToGreen, hides and showEvent clear it.
     */
    private boolean cycleActive = false; /**红灯结束后进入下一周期的标记 */
    private boolean shrinkMode; /* 是否为缩略图 */
    private INaviEngine naviEngine; /* 用于获取引擎网络时间 */


    /**
     * @param shrinkMode 是否是缩略图
     * @param naviId     用于缩略图打印日志
     */
    public TrafficLightDisplayHandler(boolean shrinkMode, String naviId) {
        this.shrinkMode = shrinkMode;
        if (shrinkMode) {
            this.logTag = "ShrinkLightHandler" + naviId;
        }
    }

    /**
     * Full reset: drops pending re-checks, stops the countdown, sets state to 4 and forgets every
     * linkPair that has shown red, so a base-version green must be earned again.
     */
    public void clearAll() {
        handler.removeCallbacksAndMessages(null);
        cancelCycle();
        state = 4;
        cycleActive = false;
        //清除缓存的 linkPair
        cachedTags.clear();
    }

    /**
     * 隐藏原因转为文案：0 正常，1 经过路口，2 接口刷新，3 离路
     */
    private String hideReasonText(int state) {
        // Any unknown reason, including 0, maps to "normal"; reason 1 becomes "hide" in shrink
        // mode and "pass" otherwise.
        String reason = "normal";
        if (state == 1) {
            if (shrinkMode) {
                /* 缩略图下使用 hide */
                reason = "hide";
            } else {
                reason = "pass";
            }
        } else if (state == 2) {
            reason = "refresh";
        } else if (state == 3) {
            reason = "out";
        }
        return reason;
    }

    /**
     * 主动隐藏灯
     */
    private void hideLight(String reason) {
        logMessage("hide from " + reason);
        // The countdown stops before resetState sends the hide notification. state is then forced
        // to 2 even when hideLastPhase skipped the notice because nothing was showing, and queued
        // re-checks are dropped last.
        cycleActive = false;
        cancelCycle();
        resetState(reason);
        state = 2;
        handler.removeCallbacksAndMessages(null);
    }

    public void handleEvent(TrafficLightEvent newEvent, INaviEngine naviEngine) {
        // The engine is stored before the null check, so getNtpTime uses the latest engine even
        // when this event is dropped.
        this.naviEngine = naviEngine;
        if (newEvent == null) {
            logMessage("handleEvent - newEvent==null");
            return;
        }

        // 0 shows a new light, 1 refreshes data for it, 2 hides it, and 5 removes its linkPair
        // from the red-seen cache outside shrink mode; other types are ignored.
        final int updateMode = newEvent.getUpdateType();
        if (updateMode == 0) {
            logMessage("展示:" + newEvent);
            showEvent(newEvent);
        } else if (2 == updateMode) {
            logMessage("隐藏:" + newEvent);
            hideLight(hideReasonText(newEvent.getHideReason()));
        } else if (1 == updateMode) {
            this.updateEvent(newEvent);
        } else if (5 == updateMode) {
            /* 非缩略图时移除已缓存的 linkPair */
            if (!shrinkMode) {
                cachedTags.remove(newEvent.getLinkPair());
            }
        }
    }

    private void showEvent(TrafficLightEvent ev) {
        if (ev == null) {
            return;
        }
        List<TrafficLightEvent.TrafficLightsPhaseInfo> phaseList = ev.getInfoList();
        // An event without phases cannot be timed, so it is reported as not shown with code 3 and
        // the current display is left untouched.
        if (phaseList == null || phaseList.isEmpty()) {
            logMessage("showInner - phaseList is Empty");
            notifyNoShow(ev.getLinkPair(), 3);
            return;
        }
        // The previous light's display and timer are closed before currentEvent changes, so
        // checkCycle starts from a clean countdown.
        hideLastPhase("update");
        if (cycleCountdown != null) {
            /* 先把上次的倒计时关闭 */
            cycleCountdown.cancel();
            cycleCountdown = null;
        }
        cycleActive = false;
        this.currentEvent = ev;
        checkCycle("showInner");
    }

    private void updateEvent(TrafficLightEvent newEvent) {
        if (newEvent == null) {
            return;
        }

        // With no current event the update is only stored; nothing starts until a later show or
        // update reaches checkCycle.
        if (currentEvent == null) {
            this.currentEvent = newEvent;
            return;
        }

        // A changed phase hides the light at once and re-evaluates after 1000 ms. hideLight has
        // just cleared the handler, so only this latest delayed check remains.
        if (isPhaseChanged(currentEvent, newEvent)) {
            logMessage("数据更新，当轮下线灯隐藏, 延迟1秒更新灯 - " + newEvent);
            hideLight("update");
            this.currentEvent = newEvent;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkCycle("updateInner");
                }
            }, 1000);
            return;
        }

        // 数据变化时，若当前未在展示则重新开始循环
        if (!Objects.equals(currentEvent, newEvent)) {
            logMessage("notEquals，如果展示则重启循环 - " + newEvent);
            this.currentEvent = newEvent;
            if (isInActiveState()) {
                return;
            }
            checkCycle("updateDataInner");
        } else {
            this.currentEvent = newEvent;
        }
    }

    /**
     * 比较oldLight和newLight的偏移量
     **/
    private int computePhaseOffset(long ntpTimeMillisSec, @NonNull TrafficLightEvent.TrafficLightsPhaseInfo oldLight, @NonNull TrafficLightEvent.TrafficLightsPhaseInfo newLight) {
        // Returns the seconds between the two phases' green-start points. It gives
        // Integer.MAX_VALUE when the cycles differ or no common start is found, and -1 when the
        // new phase starts or ends earlier than the old one.
        if (oldLight.getCycle() != newLight.getCycle()) {
            return (Integer.MAX_VALUE);
        }

        // -1 is below the caller's threshold of 3, so in isPhaseChanged a phase that moves earlier
        // counts as unchanged.
        if (oldLight.getStartTimestampSec() > newLight.getStartTimestampSec() || oldLight.getEndTimestampSec() > newLight.getEndTimestampSec()) {
            logMessage("old =" + oldLight + "  new = " + newLight);
            return -1;
        }

        int cycle = newLight.getCycle();
        int oldGreenStart = computeGreenStart(oldLight, ntpTimeMillisSec);
        int newGreenStart = computeGreenStart(newLight, ntpTimeMillisSec);

        //逐个周期向后查找，直到两者都有绿灯开始时间
        while (oldGreenStart < 0 || newGreenStart < 0) {
            // Steps one cycle at a time until both first red-to-green points are reached, and
            // stops once past the new phase's end. Division truncates toward zero: with first
            // point 1000 and cycle 60, time 950 already gives index 0, while 900 gives -1, and one
            // step to 960 fixes it.
            ntpTimeMillisSec += cycle;
            oldGreenStart = computeGreenStart(oldLight, ntpTimeMillisSec);
            newGreenStart = computeGreenStart(newLight, ntpTimeMillisSec);
            if (ntpTimeMillisSec > newLight.getEndTimestampSec()) {
                //超过新数据的结束时间，停止查找
                break;
            }
        }

        if (oldGreenStart < 0 || newGreenStart < 0) {
            logMessage("offset nearby start error=" + oldGreenStart + "=" + newGreenStart);
            return (Integer.MAX_VALUE);
        }

        //由于计算的ntpTime不确定最近的绿色时间点在哪个cycle中，所以把三个cycle内的偏移量都算一下，取最小
        int greenStartOffset = Math.abs(oldGreenStart - newGreenStart);
        greenStartOffset = Math.min(greenStartOffset, Math.abs(oldGreenStart - (newGreenStart - cycle)));
        greenStartOffset = Math.min(greenStartOffset, Math.abs(oldGreenStart - (newGreenStart + cycle)));
        return greenStartOffset;
    }


    private void onRedToGreen() {
        cycleActive = false;
        logMessage("红变绿");
    }


    /**
     * 判断新数据的当前信号灯是否和当前数据的灯发生了改变
     */
    private boolean isPhaseChanged(@NonNull TrafficLightEvent currentEvent, @NonNull TrafficLightEvent newEvent) {
        // getNtpTime's milliseconds are turned into seconds for comparison with the phase
        // timestamps.
        long ntpTimeMillisSec = getNtpTime() / 1000;
        TrafficLightEvent.TrafficLightsPhaseInfo currentLight = currentEvent.getFitPhase(ntpTimeMillisSec);
        TrafficLightEvent.TrafficLightsPhaseInfo newLight = newEvent.getFitPhase(ntpTimeMillisSec);
        // With no current phase there is nothing on display to replace, so the update is not
        // treated as a change.
        if (currentLight == null) {
            return false;
        }
        if (newLight == null) {
            logMessage("下线：当前最新数据，没有需要展示的灯");
            return true;
        }
        if (newEvent.getTrafficLightDicType() != currentEvent.getTrafficLightDicType()
                || !TextUtils.equals(newEvent.getVersion(), currentEvent.getVersion())
                || currentLight.getCycle() != newLight.getCycle()
                || currentLight.getRedTime() != newLight.getRedTime()
                || currentLight.getGreenTime() != newLight.getGreenTime()
                || currentLight.getYellowTime() != newLight.getYellowTime()) {
            logMessage("下线：灯的周期变更");
            return true;
        }

        int offset = computePhaseOffset(ntpTimeMillisSec, currentLight, newLight);
        // A green-start drift of up to 3 seconds keeps the running countdown; a larger drift or
        // MAX_VALUE forces a restart.
        if (offset > 3) {
            logMessage("下线：偏移量变化超过阈值 -- " + offset);
            return true;
        }
        return false;
    }

    /**
     * 推送灯的倒计时状态
     */
    private void pushTrafficLight(int lightColor, int dicType, int second, boolean canShowGreen, boolean redToGreen, boolean baseVersion) {
        // The first push after a hide (2) or clearAll (4) goes out with state 0 and later ones
        // with 1, because state takes newState at the end.
        int newState;
        if (4 != state && 2 != state) {
            newState = 1;
        } else {
            newState = 0;
        }
        // Only 1, 2 and 3 are pushed; completeCycleStart uses them for green, yellow and red.
        if (3 != lightColor && 1 != lightColor && 2 != lightColor) {
            logMessage("updateTrafficLight fail lightColor = " + lightColor);
        } else {
            if (3 == lightColor) {
                /* 基础版数据记录出现过红灯的 linkPair */
                if (currentEvent != null && currentEvent.isBaseVersion()) {
                    String linkPair = currentEvent.getLinkPair();
                    if (!TextUtils.isEmpty(linkPair) && !cachedTags.contains(linkPair)) {
                        cachedTags.add(linkPair);
                    }
                }
            }
            // redToGreen only applies to green, so it is cleared for red and yellow.
            if (3 == lightColor || 2 == lightColor) {
                redToGreen = false;
            }
            int statusType = toLightStatusType(dicType);
            traffic.TrafficLightData data = new traffic.TrafficLightData.Builder().withLightColor(lightColor).withDicType(dicType).withStatusType(statusType).withCountdown(second).withDistance(currentEvent.getDistanceOfVehicleToTarget()).withCanShowGreen(canShowGreen).withRedToGreen(redToGreen).withBaseVersion(baseVersion)
                    .withTargetPos(currentEvent.getTargetLatLng()).withNaviType(currentEvent.getUpdateType()).withTargetLink(currentEvent.getVersion())
                    .withLinkPair(currentEvent.getLinkPair()).withPhaseInfo(currentPhase).withShrink(shrinkMode).build();
            // A countdown of 999 or more is reported as not shown with code 4, and this return
            // leaves state unchanged.
            if (second >= 999) {
                logMessage("updateTrafficLight return --- light second invalid");
                if (currentEvent != null) {
                    notifyNoShow(currentEvent.getLinkPair(), 4);
                }
                return;
            }
            // The first green after a finished red clears cycleActive, so later green ticks go out
            // with redToGreen false.
            if (1 == lightColor && redToGreen) {
                onRedToGreen();
            }
            super.notifyCountdown(newState, data, "normal");
        }
        state = newState;
    }


    /**
     * 定义倒计时执行机制
     * 适用于需要根据时间按照周期同步点亮信号灯的功能，考虑到了初始化时间以及加载时时间的偏移问题等
     */
    class PhaseCountdown {
        /**
         * Created without a looper argument, so it binds to the constructing thread's looper.
         * Ticks and the delayed red start run on it, and cancelTimer clears it.
         */
        @NonNull
        private final Handler handler = new Handler();
        private final long startTime; /* 本周期红变绿的时间戳 */
        private int colorCode = 0;    /* 灯的颜色类型 */
        private int firstRedTime;     /* 第一次应该展示红变绿的时间点*/
        private int offset;           /* 展示的时点相对cycle起始的偏移量 */
        private int remainSec;        /*剩余时间*/
        private long lastTick;       /* 最后进入计时器时的时间戳 */
        private HandlerTimer timer;

        @NonNull
        private final TrafficLightEvent.TrafficLightsPhaseInfo phase;
        private final boolean isNewCycle; /* 是否可进入黄灯倒计时 */
        private final boolean baseVersion; /* 是否为基础版本 */
        /**
         * Chooses the start path: true once the first red-to-green point has passed, false before
         * it.
         */
        private final boolean useCompleteCycle;


        /**
         * 当前时间已过首次红变绿时点时的构造函数
         */
        public PhaseCountdown(boolean isNewCycle, @NonNull TrafficLightEvent.TrafficLightsPhaseInfo phase, long startTime, int offset, boolean baseVersion) {
            this.isNewCycle = isNewCycle;
            this.phase = phase;
            this.startTime = startTime;
            this.offset = offset;
            this.baseVersion = baseVersion;
            this.useCompleteCycle = true;
        }

        /**
         * 当前时间早于首次红变绿时点时的构造函数
         */
        public PhaseCountdown(@NonNull TrafficLightEvent.TrafficLightsPhaseInfo phase, long startTime, int firstRedTime, boolean baseVersion) {
            this.phase = phase;
            this.startTime = startTime;
            this.firstRedTime = firstRedTime;
            this.baseVersion = baseVersion;
            this.useCompleteCycle = false;
            this.isNewCycle = false;
        }

        /**
         * 是否能够进行绿灯的展示
         * 1、缩略图或普通版：一直都可以展示
         * 2、基础版：该 linkPair 出现过红灯才可展示
         */
        private boolean canShowGreen() {
            if (shrinkMode) {
                return true;
            }
            if (baseVersion) {
                if (currentEvent != null) {
                    // cachedTags is filled by pushTrafficLight when this linkPair showed red.
                    return cachedTags.contains(currentEvent.getLinkPair());
                }
                return false;
            }
            return true;
        }

        /**
         * 开始上线 -- 完整周期展示
         */
        private void completeCycleStart() {
            if (currentEvent == null) {
                logMessage("completeCycleStart mCurEvent is Null");
                return;
            }
            //上线前检测偏移量
            if (offset < 0 || offset >= phase.getCycle()) {
                logMessage("completeCycleStart 数据异常 - 相位 ：" + offset + " -- 数据 = " + currentEvent);
                resetState("other");
                notifyNoShow(currentEvent.getLinkPair(), 4);
                return;
            }
            int greenStart = 0; /* 偏移量以红变绿时点为起点，绿灯从0开始 */
            int yellowStart = phase.getGreenTime();
            int yellowEnd = phase.getGreenTime() + phase.getYellowTime();
            int redStart = phase.getCycle() - phase.getRedTime();
            int cycle = phase.getCycle();
            boolean isCanShowGreen = canShowGreen(); /* 是否可展示绿灯，业务强制控制*/
            logMessage(" greenStart:" + greenStart + " yellowStart:" + yellowStart + " redStart:" + redStart + " cycle:" + cycle + " ## isCanShowGreen:" + isCanShowGreen);
            int countdown;
            // Offsets count from red-to-green. Example: cycle 100, green 40, yellow 3, red 50
            // gives yellowStart 40, yellowEnd 43 and redStart 50. Offset 10 shows green for 30 s;
            // 41 shows yellow for 2 s; 45 waits 5 s and then counts 50 of red; 70 shows red for 30
            // s.
            if (isCanShowGreen && offset >= greenStart && offset < yellowStart) {
                colorCode = 1;
                countdown = yellowStart - offset;
            } else if (isNewCycle && offset >= yellowStart && offset < yellowEnd) {
                colorCode = 2;
                countdown = yellowEnd - offset;
            } else if (offset >= redStart && offset < cycle) {
                colorCode = 3;
                countdown = cycle - offset;
            } else {
                hideLastPhase("normal");
                /* 不满足展示条件时，等到红灯开始再进入红灯倒计时 */
                showRedCountdownAfter(redStart - offset, phase.getRedTime());
                return;
            }
            String linkPair = currentEvent != null ? currentEvent.getLinkPair() : "";
            logMessage("开始倒计时:" + countdown + ", 灯颜色:" + colorCode + ", 偏移量:" + offset + ", linkPari = " + linkPair);
            if (countdown >= 0) {
                startTimer(countdown);
            } else if (currentEvent != null) {
                notifyNoShow(currentEvent.getLinkPair(), 4);
            }
        }

        /**
         * 等到首次红变绿前的红灯阶段，再开始红灯倒计时
         */
        private void handleFirstRed() {
            // firstRedTime holds the first red-to-green time, and red starts redTime seconds
            // before it. Example: point 1000, red 30. At time 960 the difference is -10, so it
            // hides and waits 10 s before counting 30; at 985 it counts the remaining 15 at once.
            long ntpTimeMillisSec = getNtpTime() / 1000;
            final long diffValueSec = ntpTimeMillisSec - (firstRedTime - phase.getRedTime()); /* 当前时间与红灯开始时点的差值*/
            logMessage("首次红变绿, diffValueSec = " + diffValueSec);
            if (diffValueSec >= 0) {
                showRedCountdownAfter(0, (int) (firstRedTime - ntpTimeMillisSec));
            } else {
                hideLastPhase("normal");
                showRedCountdownAfter((int) Math.abs(diffValueSec), phase.getRedTime());
            }
        }

        /****************************************************************************************************/
        /***********************************      公共操作API 部分      ******************************************/
        /****************************************************************************************************/

        private boolean isNotRedCountdown(int colorCode) {
            /* 普通版本永远可以展示，基础版：绿灯时返回 false */
            return !baseVersion || (1 != colorCode);
        }


        /**
         * 开始定时器，每秒变更计时器
         */
        private void startTimer(final int intervalValue) {
            lastTick = SystemClock.elapsedRealtime();/* 记录最后一次进入定时器的时间，用于时间跳动校正*/
            remainSec = intervalValue;
            cancelTimer();
            timer = new HandlerTimer();
            timer.schedule(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            long currentTime = SystemClock.elapsedRealtime();
                            // A tick should come every second. A gap of 2 s or more means the
                            // per-tick decrement no longer matches elapsed time, so the position
                            // is rebuilt from network time.
                            if (Math.abs(currentTime - lastTick) >= 2 * 1000) {
                                /* 与上一次进入定时器的时间差不小于2秒，取消定时器并重新检查周期 */
                                cancelTimer();
                                checkCycle("timerLoopExp");
                            } else if (remainSec > 0) {
                                int color = colorCode;
                                int trafficDicType = currentEvent.getTrafficLightDicType();
                                // The push comes before the decrement, so an interval of N shows N
                                // down to 1, one per second, and the tick at N seconds advances
                                // the phase.
                                pushTrafficLight(colorCode, trafficDicType, remainSec, isNotRedCountdown(color), cycleActive, baseVersion);
                                remainSec--;
                            } else {
                                cancelTimer();
                                // With the example above, finishing green from offset 10 moves
                                // offset to 40, so completeCycleStart then picks yellow or the
                                // wait for red.
                                offset += intervalValue; /* 执行完本相位，则向后推intervalValue进入下一相位*/
                                advanceCycle();
                            }
                            lastTick = currentTime;
                        }
                    });
                }
            }, 0, 1000);
        }

        private void cancelTimer() {
            if (timer != null) {
                timer.cancel();
            }
            // Also removes a pending delayed red start posted by showRedCountdownAfter.
            handler.removeCallbacksAndMessages(null);
        }

        private void advanceCycle() {
            // After red, offset is not wrapped; checkCycle builds a new countdown from network
            // time, and cycleActive marks the next green as red-to-green.
            if (colorCode == 3) {
                cycleActive = true;
                checkCycle("next");
                return;
            }
            if (1 == colorCode || 2 == colorCode) {
                start();
            }
        }

        /**
         * 在waitCountDownSec秒后才开始倒计时，运行在主线程
         */
        private void showRedCountdownAfter(int waitCountDownSec, final int redCountdown) {
            logMessage("等待" + waitCountDownSec + "秒后展示红灯倒计时:" + redCountdown);
            /* 先清除 handler 中待执行的消息 */
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    colorCode = 3;
                    startTimer(redCountdown);
                }
            }, waitCountDownSec * 1000L);

            /* 需要等待时上报不展示原因 */
            if (waitCountDownSec > 0 && currentEvent != null) {
                if (baseVersion) {
                    notifyNoShow(currentEvent.getLinkPair(), 1);
                } else {
                    notifyNoShow(currentEvent.getLinkPair(), 4);
                }
            }
        }

        /****************************************************************************************************/
        /***********************************      对外提供API 部分      ******************************************/
        /****************************************************************************************************/

        /**
         * 开始倒计时
         */
        public void start() {
            if (useCompleteCycle) {
                completeCycleStart();
                return;
            }
            handleFirstRed();
        }

        public void cancel() {
            cancelTimer();
        }
    }

    private static int toLightStatusType(int dicType) {
        // Maps dicType to the status type sent with each countdown: 0 gives 1, 1 and 2 give 3, 5
        // to 7 give 2, 4 gives 4, 3 gives 5, and anything else gives 0.
        if (dicType == 0) {
            return 1;
        }
        if (1 == dicType || 2 == dicType) {
            return 3;
        }
        if (5 == dicType || 6 == dicType || 7 == dicType) {
            return 2;
        }
        if (4 == dicType) {
            return 4;
        }
        if (3 == dicType) {
            return 5;
        }
        return 0;
    }

    private traffic.TrafficLightData buildLightStatus() {
        traffic.TrafficLightData status = null;
        if (currentEvent != null) {
            // Hide notifications carry only position, link and phase fields, with no color or
            // countdown; the result is null when there is no current event.
            status = new traffic.TrafficLightData.Builder().withTargetPos(currentEvent.getTargetLatLng()).withNaviType(currentEvent.getUpdateType()).withTargetLink(currentEvent.getVersion()).withLinkPair(currentEvent.getLinkPair()).withPhaseInfo(currentPhase).withShrink(shrinkMode).build();
        }
        return status;
    }

    private void hideLastPhase(String reason) {
        if (!isInActiveState()) {
            /* 如果不是在展示红绿灯倒计时，就不进行该项操作 */
            return;
        }
        logMessage("hideLastPhaseStatus:" + reason);

        // state 2 marks the light as hidden, and the next pushTrafficLight then reports 0.
        notifyCountdown(2, buildLightStatus(), reason);
        state = 2;
    }

    private int computeCycleIndex(TrafficLightEvent.TrafficLightsPhaseInfo phaseInfo, long ntpTimeMillisSec, int startTimestampSec) {
        if (phaseInfo == null) {
            return -1;
        }

        // Integer division truncates toward zero, so a time less than one cycle before the start
        // still gives index 0; only earlier times give a negative index.
        return (int) ((ntpTimeMillisSec - startTimestampSec) / phaseInfo.getCycle());
    }

    /**
     * 获取目标位置绿灯的开始的时间
     */
    private int computeGreenStart(TrafficLightEvent.TrafficLightsPhaseInfo info, long ntpTimeMillisSec) {
        // Returns the latest red-to-green point at or before the time, the first point itself when
        // the time is under one cycle before it, and -1 when the time is earlier still.
        int firstOrderGreenTimestampSec = info.getFirstRedToGreenTimestampSec();
        //计算本次的循环次数
        int cycleIndex = computeCycleIndex(info, ntpTimeMillisSec, firstOrderGreenTimestampSec);
        if (cycleIndex < 0) {
            return -1;
        }
        //计算本次循环中绿灯开始的时间
        return firstOrderGreenTimestampSec + info.getCycle() * cycleIndex;
    }


    private void resetState(String reason) {
        hideLastPhase(reason);
        cycleActive = false;
    }

    private void cancelCycle() {
        if (cycleCountdown != null) {
            logMessage("cancelCycle");
            cycleCountdown.cancel();
            cycleCountdown = null;
        }
    }

    /**
     * 根据时间，来开始倒计时
     * 1、先取消已有的计时器，再开始新的倒计时
     * 2、如果数据都不对，直接进行灯的隐藏
     *
     * @param from 各个位置的来源
     */
    private void checkCycle(String from) {
        if (currentEvent == null) {
            cancelCycle();
            logMessage("checkCycle start from = " + from + "  --- mCurEvent == null return");
            resetState("other");
            return;
        }
        long ntpTimeMillisSec = getNtpTime() / 1000;
        logMessage("checkCycle from " + from + " -- ntpTimeMillisSec = " + ntpTimeMillisSec + " -- " + currentEvent.getLinkPair());
        TrafficLightEvent.TrafficLightsPhaseInfo phaseInfo = currentEvent.getFitPhase(ntpTimeMillisSec);
        currentPhase = phaseInfo;
        if (phaseInfo == null) {
            cancelCycle();
            // When no phase fits the time, code 5 means the event's expiry limit has passed and 4
            // covers anything else.
            boolean isExpire = false;
            if (currentEvent != null) {
                isExpire = currentEvent.isExpireLimit(ntpTimeMillisSec);
            }
            resetState("expire");
            if (isExpire) {
                notifyNoShow(currentEvent.getLinkPair(), 5);
            } else {
                notifyNoShow(currentEvent.getLinkPair(), 4);
            }
            return;
        }

        cancelCycle();
        final boolean isBaseVersion = currentEvent.isBaseVersion();
        int startValue = phaseInfo.getFirstRedToGreenTimestampSec();
        if (ntpTimeMillisSec >= startValue) {
            /* 当前时间已过首次红变绿时点 */
            int cycleIndex = computeCycleIndex(phaseInfo, ntpTimeMillisSec, startValue);
            // Example: first point 1000, cycle 90, time 1200 gives index 2, offset 20 and
            // startTime 1180.
            int offset = (int) ((ntpTimeMillisSec - startValue) % phaseInfo.getCycle());
            int startTime = startValue + (phaseInfo.getCycle() * cycleIndex);
            cycleCountdown = new PhaseCountdown(!isBaseVersion, phaseInfo, startTime, offset, isBaseVersion);
            cycleCountdown.start();
            return;
        }
        // Before the first red-to-green point the countdown waits for the red that precedes it,
        // and startTimestampSec becomes the start time.
        cycleCountdown = new PhaseCountdown(phaseInfo, phaseInfo.getStartTimestampSec(), startValue, isBaseVersion);
        cycleCountdown.start();
    }

    private long getNtpTime() {
        long ntpTimeMillis = 0;
        if (naviEngine != null) {
            // Engine time is in seconds and is scaled to milliseconds; with no engine it stays 0.
            ntpTimeMillis = naviEngine.getCurNetworkTimeSecond() * 1000;
        }
        /*引擎时间无效时使用 ntp 时间*/
        if (TimestampUtils.isValidTimestamp(ntpTimeMillis)) {
            return ntpTimeMillis;
        }

        // When TimestampUtils rejects the engine value, the fallback value is logged and returned
        // unchanged.
        logMessage("引擎NetTimestamp:" + ntpTimeMillis + "不对，使用ntp时间戳 : " + TimeServiceManager.e().f());
        return TimeServiceManager.e().f();
    }

    private void logMessage(String message) {
        HWLogWrapper.c(logTag, message);
    }
}
