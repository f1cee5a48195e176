/*
 * Stand-in for IMBarTopViewPluginService of the maker's IM library (absent): a plugin, registered
 * under its bar item type, that supplies the view shown above the chat's bottom bar (null: none).
 */
package com.didi.beatles.im.protocol.plugin.bottombar;

import android.content.Context;
import android.view.View;

public interface IMBarTopViewPluginService {
    View getBarTopView(Context context);
}
