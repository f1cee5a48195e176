/*
 * Wraps Context.registerReceiver so that every registration first passes its IntentFilter through
 * excludeScreenActions. That method drops the screen on and off actions when the
 * global_driver_android_broadcast_screen_action toggle is on. The two variants without a flags
 * parameter add RECEIVER_EXPORTED on Android 13 and later, while the flagged variants pass the
 * caller's flags through unchanged.
 */
package com.didiglobal.driver.core.support.util.hook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Iterator;

public class ReceiverRegistrar {

    /**
     * Null means the toggle has not been read yet. After the first read the value is kept for the
     * life of the process, so later toggle changes are ignored.
     */
    private static Boolean screenActionFilterEnabled;

    private static IntentFilter excludeScreenActions(final IntentFilter intentFilter) {
        if (!isScreenActionFilterEnabled()) {
            return intentFilter;
        }
        if (!intentFilter.hasAction(Intent.ACTION_SCREEN_ON) && !intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)) {
            // 原始的Filter没有 ACTION_SCREEN_ON/ACTION_SCREEN_OFF 的相应, 直接用原始的即可
            return intentFilter;
        }
        // Only actions are copied into the new filter; the original's categories, data types,
        // schemes and priority are not carried over. For example, SCREEN_OFF plus BATTERY_CHANGED
        // becomes a filter with just BATTERY_CHANGED, and a filter with only screen actions ends
        // up with none.
        IntentFilter newFilter = new IntentFilter();
        Iterator<String> ite = intentFilter.actionsIterator();
        while (ite.hasNext()) {
            String action = ite.next();
            if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
                continue;
            }
            newFilter.addAction(action);
        }
        return newFilter;
    }

    private static boolean isScreenActionFilterEnabled() {
        if (screenActionFilterEnabled != null) {
            return screenActionFilterEnabled;
        }
        com.didichuxing.apollo.sdk.k toggle = com.didichuxing.apollo.sdk.a_2.f("global_driver_android_broadcast_screen_action");
        // A null toggle counts as disabled.
        if (toggle != null && toggle.a()) {
            screenActionFilterEnabled = true;
        } else {
            screenActionFilterEnabled = false;
        }
        return screenActionFilterEnabled;
    }

    public static Intent registerReceiver(Context context, @Nullable BroadcastReceiver receiver,
                                          IntentFilter filter) {
        // On Android 13 and later the export flag is passed explicitly; earlier versions use the
        // overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(receiver, excludeScreenActions(filter), Context.RECEIVER_EXPORTED);
        }
        return context.registerReceiver(receiver, excludeScreenActions(filter));
    }

    /**
     * Callers choose the flags themselves, and nothing is added here.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Intent registerReceiverWithFlags(Context context, @Nullable BroadcastReceiver receiver,
                                                   IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, excludeScreenActions(filter), flags);
    }

    public static Intent registerReceiverWithPermission(Context context, BroadcastReceiver receiver,
                                                        IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return context.registerReceiver(receiver, excludeScreenActions(filter), broadcastPermission, scheduler, Context.RECEIVER_EXPORTED);
        }
        return context.registerReceiver(receiver, excludeScreenActions(filter), broadcastPermission, scheduler);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Intent registerReceiverWithPermissionAndFlags(Context context, BroadcastReceiver receiver,
                                                                IntentFilter filter, @Nullable String broadcastPermission, @Nullable Handler scheduler, int flags) {
        return context.registerReceiver(receiver, excludeScreenActions(filter), broadcastPermission, scheduler, flags);
    }
}
