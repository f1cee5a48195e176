package selvolor.security;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 提供 fensalia 拦截器。
 */
public interface InterceptorProvider {
    /**
     * 获取Interceptor
     */
    Interceptor createInterceptor(OkHttpClient client);

}
