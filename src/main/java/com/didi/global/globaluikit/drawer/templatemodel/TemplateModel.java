/*
 * A ready-made drawer description (a template) that turns itself into the DrawerParams2 a
 * LegoDrawer is built from; app.drawer.DrawerFactory builds and shows the drawer from it.
 */
package com.didi.global.globaluikit.drawer.templatemodel;

import com.didi.global.globaluikit.drawer.DrawerParams2;

public interface TemplateModel {
    DrawerParams2 convert();
}
