/*
 * Builds a LegoDrawer from the DrawerParams2 that the TemplateModel converts to, and shows it
 * before returning, so callers always receive a drawer that is already visible.
 */
package app.drawer;

import android.content.Context;

import com.didi.global.globaluikit.drawer.LegoDrawer;
import com.didi.global.globaluikit.drawer.DrawerParams2;
import com.didi.global.globaluikit.drawer.templatemodel.TemplateModel;

public class DrawerFactory {

    public static LegoDrawer create(Context context, TemplateModel model) {
        DrawerParams2 params = model.convert();

        LegoDrawer drawer = new LegoDrawer(context, params);
        drawer.show();

        return drawer;
    }

}
