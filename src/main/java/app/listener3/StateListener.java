package app.listener3;

import androidx.annotation.NonNull;

/**
 * 状态更新监听器.
 *
 * @param <StateT> 表示listener的状态的类型.
 */
public interface StateListener<StateT> {
  /**
   * 状态更新通知.
   *
   * @param state 表示更新的状态.
   */
  void onStateUpdate(@NonNull StateT state);
}
