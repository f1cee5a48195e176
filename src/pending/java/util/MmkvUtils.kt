/*
 * Reads an MMKV entry whose type is stored beside it under the key suffixed with #type, and
 * decodes the value with the getter that matches that type.
 */
package util

import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.jsbridge.module.GlobalFKNetPreRequestModule.MMKVValueType
import com.didi.onehybrid.jsbridge.module.JsModuleLog
import com.tencent.mmkv.MMKV

object MmkvUtils {
    @JvmStatic
    fun MMKV.decodeMmkvValue(keyString: String) : Any? = FusionEngine.e().run {
        try {
            // 值类型记录在 "<key>#type" 中
            if (contains("$keyString#type")) {
                // A missing type key, an unrecognised type or any exception during decoding all
                // yield null.
                when (decodeString("$keyString#type").let { JsModuleLog.parseValueType(it) }) {
                    MMKVValueType.STRING -> decodeString(keyString)
                    MMKVValueType.INT -> decodeInt(keyString)
                    MMKVValueType.DOUBLE -> decodeDouble(keyString)
                    MMKVValueType.LONG -> decodeLong(keyString)
                    MMKVValueType.BOOLEAN -> decodeBool(keyString)
                    else -> null
                }
            } else null
        } catch (e: Exception) {
            null
        }
    }
}
