/*
 * Loads one provider each for ParamsProvider and DataProvider through ServiceLoader when the
 * object first initialises, and keys them by interface class. getService looks up that map, so it
 * gives null for classes that were never registered or whose provider did not load.
 */
package app.service

import com.didichuxing.foundation.spi.ServiceLoader

object ServiceRegistry {
    private val services: MutableMap<Class<out BaseProvider>, BaseProvider?> = mutableMapOf()

    fun <T: BaseProvider> getService(clazz: Class<T>): T? {
        // T is erased at runtime, so this cast does not check the type. A wrong entry fails later,
        // where the result is used.
        return services[clazz] as? T
    }

    fun warmUp() {
        // 空实现；首次访问对象时会执行 init 中的服务加载
    }

    init {
        services[ParamsProvider::class.java] = ServiceLoader.create(ParamsProvider::class.java).getProvider()
        services[DataProvider::class.java] = ServiceLoader.create(DataProvider::class.java).getProvider()
    }
}
