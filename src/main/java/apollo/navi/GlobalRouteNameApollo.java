/*
 * Lazily created singleton holding two display flags. Both are true until initParams sets each
 * from an int parameter equal to 1.
 */
package apollo.navi;

import androidx.annotation.NonNull;

import com.didichuxing.apollo.sdk.i;
import com.example.compapollovisitor.BaseApollo;

public class GlobalRouteNameApollo extends BaseApollo {

    private volatile static GlobalRouteNameApollo instance;

    private boolean showBubble;
    private boolean showLabel;

    private GlobalRouteNameApollo() {
        showBubble = true;
        showLabel = true;
    }

    public static GlobalRouteNameApollo getInstance() {
        // Double-checked locking on the volatile field; init() runs once, inside the lock, on the
        // only instance ever created.
        if (instance == null) {
            synchronized (GlobalRouteNameApollo.class) {
                if (instance == null) {
                    GlobalRouteNameApollo created = new GlobalRouteNameApollo();
                    created.init();
                    instance = created;
                }
            }
        }
        return instance;
    }

    public boolean isShowBubble() {
        return showBubble;
    }

    @Override
    protected String getKey() {
        return "global_map_driver_routeName_show_ab";
    }

    public boolean isShowLabel() {
        return showLabel;
    }

    @Override
    protected void initParams(@NonNull i params) {
        // Each flag is true only when b returns exactly 1 for its name, with 1 passed as the
        // default; a returned 0 or 2 turns it off.
        showBubble = params.b("showBubble", 1) == 1;
        showLabel = params.b("showLabel", 1) == 1;
    }

    @Override
    protected boolean reAllow() {
        return false;
    }
}
