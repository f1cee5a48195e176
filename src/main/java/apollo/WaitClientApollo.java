/*
 * Reads two integer parameters from the config entry under a fixed key and keeps them for the
 * getters. Each value starts at -1 and changes only when its string parses as an int.
 */
package apollo;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.ApolloParams;
import com.example.compapollovisitor.BaseApollo;

public class WaitClientApollo extends BaseApollo {
    /**
     * volatile, so a value written in initParams is seen by threads calling the getters.
     */
    private volatile int edaShort = -1;
    private volatile int secondValue = -1;
    private static final String KEY = "ora_call_dmc_for_psg_in_wait_client";

    public int getSecondValue() {
        return this.secondValue;
    }

    public int getEdaShort() {
        return this.edaShort;
    }

    @Override // com.example.compapollovisitor.BaseApollo
    protected void initParams(@NonNull ApolloParams apolloParams) {
        String edaShortValue = apolloParams.getParam("EDAShort", "-1");
        // A parse failure is swallowed and the earlier value stays: "30" sets 30, while "abc"
        // leaves -1 on first load.
        try {
            this.edaShort = Integer.parseInt(edaShortValue);
        } catch (Exception e) {
        }
        String secondRawValue = apolloParams.getParam("", "-1");
        try {
            this.secondValue = Integer.parseInt(secondRawValue);
        } catch (Exception e) {
        }
    }

    @Override // com.example.compapollovisitor.BaseApollo
    protected String getKey() {
        return KEY;
    }

    @Override // com.example.compapollovisitor.BaseApollo
    protected boolean reAllow() {
        return false;
    }
}
