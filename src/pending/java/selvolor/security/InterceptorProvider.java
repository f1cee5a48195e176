package selvolor.security;

import rpcannotation.Interceptor;
import fensalia.f0_2;

/**
 * 提供 fensalia 拦截器。
 */
public interface InterceptorProvider {
    /**
     * 获取Interceptor
     */
    Interceptor createInterceptor(f0_2 chain);

}
