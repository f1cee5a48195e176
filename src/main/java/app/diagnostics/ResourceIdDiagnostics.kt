/*
 * When an Activity's window decor view cannot be reached, and an Apollo toggle allows it, gathers
 * layout diagnostics and then replaces the content with an empty FrameLayout. checkAndRecover
 * drives the flow: hasDecorViewError probes the window, and then dumpViewTree,
 * installInflaterFactory and logContentIds each build a text report. trackEvent sends every report
 * both as an Omega event tagged with a step label and to the driver log. formatResourceId turns
 * ids into readable names for all reports. The inner factory keeps reporting the id of every view
 * created later through this activity's inflater.
 */
package app.diagnostics

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.didichuxing.driver.sdk.log.DriverLogger
import com.didiglobal.omegasdkadapter.OmegaSDKAdapter
import com.didichuxing.apollo.sdk.ApolloClient
import java.util.LinkedList

/**
 * 资源ID诊断工具类 - 用于检测和诊断Activity布局问题
 */
class ResourceIdDiagnostics(private val activity: Activity) {

    companion object {
        /**
         * 格式化资源ID为可读字符串
         */
        private fun formatResourceId(resources: Resources, resId: Int?): String {
            // Negative ids, including the -1 that both reflection readers return on failure, are
            // reported as "null" without a lookup.
            if (resId == null || resId < 0) {
                return "null"
            }

            // Any lookup that throws, such as for an id not found in these resources, also yields
            // "null"; on success the text is "id name package entry".
            return try {
                val pkg = resources.getResourcePackageName(resId)
                val name = resources.getResourceName(resId)
                val entry = resources.getResourceEntryName(resId)
                "$resId $name $pkg $entry"
            } catch (e: Exception) {
                e.printStackTrace()
                "null"
            }
        }
    }

    /**
     * 获取内部content ID
     */
    private fun readInternalContentId(): Int {
        return try {
            // Any reflection failure, such as a missing class or field, gives -1.
            val clazz = Class.forName("com.android.internal.R\$id")
            val field = clazz.getDeclaredField("content")
            field.isAccessible = true
            // The field is static, so the object passed to get is ignored; a value that is not an
            // Int also gives -1.
            field.get(clazz) as? Int ?: -1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 获取公共content ID
     */
    private fun readPublicContentId(): Int {
        return try {
            // Same lookup as readInternalContentId, but on the public android R class.
            val clazz = Class.forName("android.R\$id")
            val field = clazz.getDeclaredField("content")
            field.isAccessible = true
            field.get(clazz) as? Int ?: -1
        } catch (e: Exception) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * 描述View（用于UI dump）
     */
    private fun describeView(view: View): String {
        val className = view.javaClass.simpleName
        val resources = activity.resources
        val resInfo = formatResourceId(resources, view.id)
        return "\n$className $resInfo"
    }

    /**
     * 检查访问DecorView时是否出错
     * 抛出运行时异常时返回 true
     */
    private fun hasDecorViewError(): Boolean {
        try {
            // The !! turns a null decorView into a NullPointerException, which is a
            // RuntimeException, so a missing decor view counts as an error.
            activity.window.decorView!!
        } catch (e: Exception) {
            trackEvent("error", e.toString())
            // Only runtime exceptions count as an error; any other exception is reported, but the
            // method still returns false.
            if (e is RuntimeException) {
                return true
            }
        }
        return false
    }

    /**
     * 上报诊断事件并写入日志
     */
    private fun trackEvent(step: String, message: String) {
        val data = HashMap<String, Any>()
        data["step"] = step
        data["info"] = message
        // Every step shares this event name, so reports are told apart only by their step value.
        OmegaSDKAdapter.trackEvent("tech_driver_apm_crash_res_notfound", data)
        DriverLogger.getInstance().logMessage(data.toString())
    }

    /**
     * 记录ContentView ID相关信息
     */
    private fun logContentIds() {
        val resources = activity.resources
        val builder = SpannableStringBuilder()

        // android.R.id.content
        builder.append("\nandroid.R.id.content - ${android.R.id.content} ${formatResourceId(resources, android.R.id.content)}")

        // 内部content ID
        val internalId = readInternalContentId()
        builder.append("\ncom.android.internal.R\$id - $internalId ${formatResourceId(resources, internalId)}")

        // 公共content ID
        val publicId = readPublicContentId()
        builder.append("\nandroid.R\$id - $publicId ${formatResourceId(resources, publicId)}")

        // 窗口content常量
        builder.append("\nWindow content id const - ${android.R.id.content} ${formatResourceId(resources, android.R.id.content)}")

        trackEvent("contentResId", builder.toString())
    }

    /**
     * 安装LayoutInflater工厂，捕获布局加载时的ID信息
     */
    private fun installInflaterFactory() {
        val inflater = LayoutInflater.from(activity)
        val originalFactory = inflater.factory2
        // The previous factory2, possibly null, becomes the delegate, so view creation still goes
        // through it.
        try {
            inflater.factory2 = ContentIdInflaterFactory(originalFactory)
        } catch (e: Exception) {
            trackEvent("error", e.toString())
        }
    }

    /**
     * 转储View树结构
     */
    private fun dumpViewTree() {
        // Nothing is reported when the window or decor view is missing, or when the decor is not a
        // ViewGroup.
        val decor = activity.window?.decorView ?: return
        if (decor !is ViewGroup) return

        val builder = SpannableStringBuilder()
        val deque = LinkedList<View>()
        deque.push(decor)

        // The deque works as a stack: leaf children are described inline and never pushed, while
        // child groups are visited depth first after their parent's leaves, with sibling groups in
        // reverse order. Example: a decor with group A then leaf b yields decor, b, A, then A's
        // children.
        while (deque.isNotEmpty()) {
            val current = deque.pop()
            builder.append(describeView(current))

            if (current is ViewGroup) {
                val count = current.childCount
                for (i in 0 until count) {
                    val child = current.getChildAt(i)
                    if (child is ViewGroup) {
                        deque.push(child)
                    } else {
                        builder.append(describeView(child))
                    }
                }
            }
        }

        trackEvent("curDecorView", builder.toString())
    }

    /**
     * 访问DecorView出错时采集诊断信息，并设置空白内容视图
     */
    fun checkAndRecover() {
        val toggle = ApolloClient.getToggle("global_driver_apm_crash_res_notfound")
        // When the toggle is off nothing runs, not even the decor probe.
        if (!toggle.isEnabled()) return

        try {
            if (!hasDecorViewError()) return

            // The tree is dumped before setContentView replaces the content, so the report shows
            // the hierarchy as it was when the error was found.
            dumpViewTree()
            installInflaterFactory()
            logContentIds()
            activity.setContentView(FrameLayout(activity))
        } catch (e: Exception) {
            trackEvent("error", e.toString())
        }
    }

    /**
     * 内容ID布局工厂
     */
    inner class ContentIdInflaterFactory(
        private val delegate: LayoutInflater.Factory2?
    ) : LayoutInflater.Factory2 {

        private val contentIdName = "android:id/content"

        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
            // This overload only forwards to the delegate and sends no report.
            return delegate?.onCreateView(name, context, attrs)
        }

        override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
            try {
                val builder = SpannableStringBuilder()
                builder.append("name $name")
                val resources = activity.resources

                val attrCount = attrs.attributeCount
                for (i in 0 until attrCount) {
                    // Only the first attribute named id is reported; when its value is not a
                    // resource reference, -1 is used, which formats as "null".
                    if ("id" == attrs.getAttributeName(i)) {
                        val resId = attrs.getAttributeResourceValue(i, -1)
                        builder.append(" id - $resId ${formatResourceId(resources, resId)}")
                        break
                    }
                }

                trackEvent("tryCollectInflateInfo", builder.toString())
            } catch (e: Exception) {
                trackEvent("error", e.toString())
            }
            // When there is no delegate, or it returns null, the inflater creates the view in its
            // usual way.
            return delegate?.onCreateView(parent, name, context, attrs)
        }
    }
}
