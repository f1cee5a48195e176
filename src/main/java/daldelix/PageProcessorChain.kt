/*
 * A shared chain runs fixed processors in insertion order on one PageData2, and each one sees the
 * earlier changes.
 */
package daldelix

import androidx.annotation.RestrictTo
import pagedata.PageData2

@RestrictTo(RestrictTo.Scope.LIBRARY)
object PageProcessorChain : PageProcessor {
    private var processors = ArrayList<PageProcessor>()

    /**
     * Order matters: styles are set before the selection and unhiding steps read them.
     */
    init {
        processors.add(PayItemStateProcessor())
        processors.add(CardStatusProcessor())
        processors.add(SelectedItemChooser())
        processors.add(WeChatUnavailableProcessor())
        processors.add(ItemSorter())
    }

    override fun process(pageData: PageData2) {
        this.processors.forEach { processor ->
            processor.process(pageData)
        }
    }

}
