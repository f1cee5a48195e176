/*
 * Tracks one keep-alive round trip. commit() marks the transaction waiting and schedules a
 * two-second timeout on a private single-thread scheduler. Whichever comes first under the lock,
 * onTransactionResult() or the timeout, completes it. A reply whose message-type field is ack
 * reports false to the listener, and an expired timeout reports true so the listener can resend.
 * dispose() cancels the transaction and shuts the scheduler down, after which commit() can no
 * longer schedule a timeout.
 */
package com.didichuxing.mlcp.drtc.core;

import android.util.Log;

import com.didichuxing.mlcp.drtc.consts.SDKConsts;
import com.didichuxing.mlcp.drtc.enums.DrtcMessageType;
import com.didichuxing.mlcp.drtc.enums.DrtcTransactionType;
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import drtc.DrtcListener;
import drtc.DrtcTransaction;

public class DrtcKeepAliveTransaction implements DrtcTransaction {
  private final int timeoutMillis = 2000;
  private final Object lock = new Object();
  private final DrtcListener callback;
  private final ScheduledExecutorService scheduler;
  /**
   * Volatile so onTransactionResult can skip locking when the transaction is not waiting.
   */
  private volatile State state = State.IDLE;

  public DrtcKeepAliveTransaction(DrtcListener paramDrtcListener) {
    this.callback = paramDrtcListener;
    // Daemon threads stop a leftover timeout from keeping the process alive.
    this.scheduler = Executors.newSingleThreadScheduledExecutor(paramRunnable -> createDaemonThread(paramRunnable));
  }

  private static Thread createDaemonThread(Runnable paramRunnable) {
    Thread thread = ThreadHookUtils.newHookThread("com.didichuxing.mlcp.drtc.core.DrtcKeepAliveTransaction:33", "ThreadSingle", paramRunnable);
    thread.setDaemon(true);
    return thread;
  }

  // Runs when no reply arrived before the timeout; asks the listener to retry.
  private void retryKeepAlive() {
    synchronized (this.lock) {
      // If a reply arrived first it has already set COMPLETED, so the timeout then does nothing.
      if (this.state == State.WAITING) {
        Log.e("DEBUG", "Send retry keep alive message");
        this.state = State.COMPLETED;
        this.callback.onObject(Boolean.valueOf(true));
      }
      return;
    }
  }

  @Override
  public DrtcTransactionType getType() {
    return DrtcTransactionType.keepalive;
  }

  @Override
  public void commit() {
    synchronized (this.lock) {
      this.state = State.WAITING;
      // Recommitting replaces any earlier timeout, so only the latest commit can trigger a retry.
      if (this.pendingTimeout != null)
        this.pendingTimeout.cancel(false);
      try {
        this.pendingTimeout = this.scheduler.schedule(() -> {
          retryKeepAlive();
        }, 2000L, TimeUnit.MILLISECONDS);
      } catch (RejectedExecutionException rejectedExecutionException) {}
      return;
    }
  }

  @Override
  public void onTransactionResult(JSONObject paramJSONObject) {
    if (this.state != State.WAITING)
      return;
    synchronized (this.lock) {
      // Rechecked under the lock because the timeout may have completed the transaction since the
      // unlocked check.
      if (this.state == State.WAITING) {
        if (this.pendingTimeout != null) {
          this.pendingTimeout.cancel(false);
          this.pendingTimeout = null;
        }
        this.state = State.COMPLETED;
        try {
          DrtcMessageType drtcMessageType = DrtcMessageType.fromString(paramJSONObject.getString(SDKConsts.SDK_Config().d));
          // Other message types still complete the transaction but notify the listener of nothing.
          if (drtcMessageType == DrtcMessageType.ack)
            this.callback.onObject(Boolean.valueOf(false));
        } catch (JSONException jSONException) {
          this.callback.onText(jSONException.getMessage());
        }
      }
      return;
    }
  }

  private ScheduledFuture<?> pendingTimeout = null;

  @Override
  public void dispose() {
    synchronized (this.lock) {
      Log.e("DEBUG", "Dispose keep alive task");
      this.state = State.CANCELLED;
      if (this.pendingTimeout != null) {
        this.pendingTimeout.cancel(false);
        this.pendingTimeout = null;
      }
      if (!this.scheduler.isShutdown()) {
        this.scheduler.shutdown();
        try {
          // Gives a running timeout task half a second to finish before interrupting it.
          if (!this.scheduler.awaitTermination(500L, TimeUnit.MILLISECONDS))
            this.scheduler.shutdownNow();
        } catch (InterruptedException interruptedException) {
          this.scheduler.shutdownNow();
        }
      }
      return;
    }
  }

  private enum State {
    IDLE, WAITING, COMPLETED, CANCELLED
  }
}
