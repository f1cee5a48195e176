/*
 * A forwarder for TraceService. Its single instance looks up an implementation once through the
 * SPI ServiceLoader and passes each call on when one was found. When there is no provider, void
 * calls are dropped and boolean queries return false.
 */
package trace;

import com.didichuxing.foundation.spi.ServiceLoader;

/**
 * 链路跟踪组件代理对象，将调用转发给通过 SPI 加载的实现，没有实现时不做任何操作。
 */
public final class TraceServiceProxy implements TraceService {

    /**
     * 实际操作对象
     */
    private final TraceService mDelegate;

    /**
     * 获取 {@link TraceServiceProxy} 实例对象
     *
     * @return {@link TraceServiceProxy} 实例对象
     */
    public static final TraceServiceProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public final void trace(String message) {
        if (mDelegate != null) {
            mDelegate.trace(message);
        }
    }

    @Override
    public final boolean isActive() {
        return mDelegate != null && mDelegate.isActive();
    }

    @Override
    public final void start(String source, String bizType, String orderId, TraceOptions options) {
        if (mDelegate != null) {
            mDelegate.start(source, bizType, orderId, options);
        }
    }

    @Override
    public final boolean isStarted() {
        return mDelegate != null && mDelegate.isStarted();
    }

    @Override
    public final void dispose() {
        if (mDelegate != null) {
            mDelegate.dispose();
        }
    }

    @Override
    public final boolean isEnabled() {
        return mDelegate != null && mDelegate.isEnabled();
    }

    private TraceServiceProxy() {
        // getProvider may give null when no implementation is registered, which is why each method
        // checks mDelegate first.
        mDelegate = ServiceLoader.create(TraceService.class).getProvider();
    }

    /**
     * 单例持有者
     */
    private static final class SingletonHolder {
        /**
         * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
         * initialization makes that creation thread-safe without explicit locking.
         */
        static final TraceServiceProxy INSTANCE = new TraceServiceProxy();
    }
}
