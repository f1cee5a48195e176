/*
 * Lazily creates one shared config visitor for a fixed experiment key and reports whether its
 * parameters put this client in the treatment group. getInstance skips init when Flags.check()
 * returns true.
 */
package apollo;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.ApolloParams;
import com.example.compapollovisitor.BaseApollo;

import mapconfig.Flags;

public class MatchPointApollo extends BaseApollo {
    /**
     * Stays false until initParams reads isTreatmentGroup as exactly 1; a missing value defaults
     * to 0 and also leaves it false.
     */
    private boolean treatment = false;
    private static final String KEY = "global_driver_map_google_prediction_match_point_ab";
    private static MatchPointApollo instance = null;

    private MatchPointApollo() {
    }

    public static MatchPointApollo getInstance() {
        if (instance == null) {
            instance = new MatchPointApollo();
            // This runs only on first creation, so later getInstance calls return the same object
            // without checking Flags again.
            if (!Flags.check()) {
                instance.init();
            }
        }
        return instance;
    }

    public boolean isTreatment() {
        return this.treatment;
    }

    @Override // com.example.compapollovisitor.BaseApollo
    protected void initParams(@NonNull ApolloParams apolloParams) {
        this.treatment = apolloParams.getParam("isTreatmentGroup", 0).intValue() == 1;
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
