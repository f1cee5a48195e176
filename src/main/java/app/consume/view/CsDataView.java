/*
 * View contract for showing amount lists and vouchers, hiding loading and reporting network
 * errors.
 */
package app.consume.view;

import androidx.fragment.app.FragmentActivity;

import com.didi.consume.phone.model.CsAmountListResp;
import com.didi.consume.phone.model.CsCreateOrderResp;
import com.didi.consume.phone.model.CsVoucherResponse;

public interface CsDataView {
    //数据展示
    void showAmounts(CsAmountListResp.DataBean dataBean);

    void hideLoading();

    /**
     * Needs the hosting FragmentActivity together with the created order's data bean.
     */
    void startPayment(FragmentActivity fragmentActivity, CsCreateOrderResp.DataBean dataBean);

    void onNetworkError();

    void showVoucher(CsVoucherResponse.DataBean dataBean);
}
