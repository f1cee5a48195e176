package app.evleto;

import android.app.Application;
import android.content.Context;

/**
 * 用来配置sdk是否开放/启用/内部禁用的开关
 */
public interface Gate {
    /**
     * 是否开放
     */
    boolean isAvailable(Context context);

    /**
     * 是否已启用
     */
    boolean isEnabled(Context context);

    /**
     * 在本系SDK内，是否允许使用
     */
    boolean isPermitted(Context context);

    /**
     * 初始化SDK
     */
    void init(Application application);
}
