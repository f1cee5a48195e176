/*
 * Routes web-container launch requests made through WebContainerLauncher to the listener
 * BridgeRegistry holds, with DRouter's @Service annotation registering the class.
 */
package cashier.service

import android.content.Context
import app.webcontainer.WebContainerLauncher
import com.didi.drouter.annotation.Service
import com.pribeno.diff_base.BridgeRegistry

/**
 * webContainerService
 * app 侧 实现
 * 通过 该实现 app 侧可以使用 webContainer 跳转
 */
@Service(function = [WebContainerLauncher::class])
class WebContainerService : WebContainerLauncher {
    override fun startWebContainer(context: Context, url: String?) {
        // If getListener() returns null, nothing happens and the url is dropped.
        BridgeRegistry.listener?.startWebContainer(context, url)
    }
}
