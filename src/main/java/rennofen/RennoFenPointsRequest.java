/*
 * Request model whose getApi returns a fixed API name; userId and orderId are public fields set by
 * the caller.
 */
package rennofen;

import com.didichuxing.tracklib.component.http.model.request.BaseRequest;

public class RennoFenPointsRequest extends BaseRequest {
    @Override
    public String getApi() {
        return "lj.dss.d.rennoFenPoints";
    }

    public String userId;
    public String orderId;
}
