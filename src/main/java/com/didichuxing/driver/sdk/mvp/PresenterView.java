package com.didichuxing.driver.sdk.mvp;

/**
 * Presenter视图接口
 */
public interface PresenterView {
}
