/*
 * Defines one step that reads and mutates a PageData2 in place.
 */
package daldelix

import androidx.annotation.RestrictTo
import pagedata.PageData2

@RestrictTo(RestrictTo.Scope.LIBRARY)
interface PageProcessor {

    /**
     * 处理页面数据实体
     *
     * @param pageData 页面数据
     */
    fun process(pageData: PageData2)
}
