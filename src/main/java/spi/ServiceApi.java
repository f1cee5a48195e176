package spi;

import androidx.annotation.Nullable;

import java.util.List;

import callbacks.ConfigureCallback;
import callbacks.QueryCallback;
import callbacks.RequestCallback;
import app.record.RecordParam;

/**
 * 业务能力SPI
 */
public interface ServiceApi {

    /**
     * 重置
     */
    public void reset();

    /**
     * 配置参数
     *
     * @param params
     * @param callback
     */
    public void configure(@Nullable List<RecordParam> params, @Nullable ConfigureCallback callback);

    /**
     * 是否启用策略
     *
     * @return
     */
    public boolean isEnabled();

    /**
     * 是否运行策略
     *
     * @return
     */
    public boolean isRunning();

    /**
     * 普通策略
     *
     * @param params
     * @param callback
     */
    public void request(@Nullable List<RecordParam> params, @Nullable RequestCallback callback);

    /**
     * 标准策略
     *
     * @param schemes
     * @param callback
     */
    public void query(@Nullable List<String> schemes, @Nullable QueryCallback callback);
}
