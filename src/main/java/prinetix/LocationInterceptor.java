package prinetix;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * interface of a location filter
 */
public interface LocationInterceptor {
    /**
     * 拦截处理位置
     *
     * @param didiLocation 新的位置
     * @return 需要给上层的位置
     */
    DIDILocation interceptLocation(DIDILocation didiLocation);
}
