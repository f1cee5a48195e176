/*
 * Couples the result snapshot current at recordError time with an error text, for copying into the
 * params map by Dns64Manager.fillParams.
 */
package selvolor.ipstack;

import android.text.TextUtils;

import java.util.Map;

public class Dns64Report {

    private Ipv6OnlyResult ipv6OnlyResult;

    private String errorMessage;


    public Dns64Report(Ipv6OnlyResult ipv6OnlyResult, String errorMessage) {
        this.ipv6OnlyResult = ipv6OnlyResult;
        this.errorMessage = errorMessage;
    }

    public void fillMap(Map<String, Object> extraParams) {
        if (extraParams == null) {
            return;
        }
        ipv6OnlyResult.fill(extraParams);

        // An empty text marks success, so only the result fields are written.
        if (!TextUtils.isEmpty(errorMessage)) {
            extraParams.put("error_msg", errorMessage);
        }
    }
}
