/*
 * Registers an IConsumeService implementation through the Service annotation, so other modules can
 * open the top-up order detail screen and drive the loading dialog without depending on these
 * classes directly.
 */
package consume

import android.content.Context

import com.didi.consume.base.CsBaseActivity
import com.didi.consume.orderdetail.view.CsTopupOrderDetailActivity
import com.didi.drouter.annotation.Service
import com.didi.payment.base.service.IConsumeService

/**
 * 模块注册
 */
@Service(function = [IConsumeService::class])
class ConsumeServiceImpl: IConsumeService {
    override fun getTopUpDetailActivity(): Class<*> {
        return CsTopupOrderDetailActivity::class.java
    }

    /**
     * Only CsBaseActivity or a subclass counts as a module context.
     */
    override fun isModuleContext(context: Context): Boolean {
        return context is CsBaseActivity
    }

    /**
     * The as? cast turns any other context into a silent no-op instead of throwing; hideLoading
     * behaves the same way.
     */
    override fun showLoading(context: Context) {
        (context as? CsBaseActivity)?.showLoadingDialog()
    }

    override fun hideLoading(context: Context) {
        (context as? CsBaseActivity)?.dismissLoadingDialog()
    }

}
