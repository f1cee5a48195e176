package configstore;

/**
 * 配置仓库抽象
 *
 */
public interface ConfigProvider {
    /**
     * 获取配置值
     *
     * @param key   配置Key
     * @param table 配置表
     * @param def   默认Value（用于类型帮助）
     * @return 配置Value
     */
    <T> T getValue(String key, String table, T def);

    /**
     * 判断配置仓库中是否存在某个Value
     *
     * @param key  配置Key
     * @return 是否存在
     */
    boolean hasKey(String key);
}
