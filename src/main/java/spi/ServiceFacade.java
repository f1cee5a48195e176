/*
 * Lazily created singleton that forwards every ServiceApi call to an implementation looked up
 * through the SPI loader in its constructor. When no implementation is found, the delegate stays
 * null: the void calls do nothing and isEnabled and isRunning return false, so callers need no
 * null check of their own.
 */
package spi;

import java.util.List;

import callbacks.ConfigureCallback;
import callbacks.QueryCallback;
import callbacks.RequestCallback;
import app.record.RecordParam;

/**
 * 业务能力宿主门面
 */
public final class ServiceFacade implements ServiceApi {

    /**
     * 构造函数
     */
    private ServiceFacade() {
        // 加载依赖
        delegate = com.didichuxing.foundation.spi.ServiceLoader.create(ServiceApi.class).getProvider();
    }

    /**
     * 单例实现
     */
    private static final class SingletonHolder {
        /**
         * Holder idiom: the instance and its SPI lookup are built on the first getInstance call,
         * and class initialization makes that thread-safe.
         */
        static final ServiceFacade instance = new ServiceFacade();
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static final ServiceFacade getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 业务能力委托
     */
    private final ServiceApi delegate;

    @Override
    public final void reset() {
        if (delegate != null) {
            delegate.reset();
        }
    }

    @Override
    public final void configure(List<RecordParam> params, ConfigureCallback callback) {
        // Without a delegate the callback is never invoked, so a caller waiting on it gets no
        // answer.
        if (delegate != null) {
            delegate.configure(params, callback);
        }
    }

    @Override
    public final boolean isEnabled() {
        return delegate != null && delegate.isEnabled();
    }

    @Override
    public final boolean isRunning() {
        return delegate != null && delegate.isRunning();
    }

    @Override
    public final void request(List<RecordParam> params, RequestCallback callback) {
        if (delegate != null) {
            delegate.request(params, callback);
        }
    }

    @Override
    public final void query(List<String> schemes, QueryCallback callback) {
        if (delegate != null) {
            delegate.query(schemes, callback);
        }
    }
}
