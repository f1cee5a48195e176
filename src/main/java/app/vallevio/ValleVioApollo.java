/*
 * Lazily creates one instance of this BaseApollo subclass for the experiment key returned by
 * getKey, and calls init only when Flags reports secondary or primary. initParams turns the zoom
 * parameter into the isEnabled flag, which stays false until that hook runs.
 */
package app.vallevio;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.ApolloParams;
import com.example.compapollovisitor.BaseApollo;

import mapconfig.Flags;

public class ValleVioApollo extends BaseApollo{

    private static ValleVioApollo mValleVioApollo = null;
    private boolean mConfigEnable = false;

    private ValleVioApollo(){
    }

    public static ValleVioApollo getInstance() {
        if (mValleVioApollo==null){
            mValleVioApollo = new ValleVioApollo();
            if (Flags.isSecondary() || Flags.isPrimary()) {
                mValleVioApollo.init();
            }
        }
        return mValleVioApollo;
    }

    @Override
    public boolean allow() {
        return super.allow();
    }

    public boolean isEnabled() {
        return mConfigEnable;
    }

    @Override
    protected String getKey() {
        return "global_map_d_vision_opt_AB";
    }

    @Override
    protected boolean reAllow() {
        return false;
    }

    @Override
    protected void initParams(@NonNull ApolloParams apolloParams) {
        int zoom = apolloParams.getParam("zoom", 0);
        // Only a zoom of exactly 1 enables; the default of 0 for a missing key does not.
        mConfigEnable = zoom == 1;
    }
}
