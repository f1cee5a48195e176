/*
 * Starts a Flutter page for a named route by building a Nacho Flutter activity intent and
 * launching it. The framework calls launch with the router name, initial route and arguments. launch gets
 * its intent from buildIntent, which uses getActivityClass and the engine name, then adds task
 * flags and launch extras before starting the activity. Constructors decide which of engine name,
 * launch mode or extra flags this launcher carries; anything not set keeps its default.
 */
package app.flutter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.didi.flutter.nacho.Nacho;
import com.didi.flutter.nacho.NachoFlutterActivity;
import com.didi.flutter.nacho.PageOpener;
import com.didiglobal.fintech.wallet_core.base.ui.BaseFlutterActivity;

import java.util.HashMap;

public class NachoRouteLauncher extends PageOpener {

    /**
     * Kept as the default unless the (engineId, engineName) constructor replaces it.
     */
    private String engineName = "_NACHO_ENGINE";
    private boolean firstLaunch = true;
    public static String currentPubPage;

    /**
     * Set only by the (engineId, launchMode) constructor; otherwise 0 is sent with every launch.
     */
    private int launchMode2 = 0;
    /**
     * Set only by the boolean-taking constructors; it stays null, and adds nothing, for the
     * others.
     */
    private int[] extraFlags;

    public NachoRouteLauncher(String[] engineIds){
        super(engineIds);
    }

    public NachoRouteLauncher(String engineId,@NonNull String engineName){
        super(engineId, engineName);
        this.engineName = engineName;
    }

    public NachoRouteLauncher(String engineId,int launchMode){
        super(engineId, launchMode);
        launchMode2 = launchMode;
    }

    public NachoRouteLauncher(String engineId) {
        this(engineId, true, null);
    }

    public NachoRouteLauncher(String path, int[] extraFlags) {
        this(path, true, extraFlags);
    }

    public NachoRouteLauncher(String engineId, boolean useFlutter) {
        this(engineId, useFlutter, null);
        this.firstLaunch = useFlutter;
    }

    public NachoRouteLauncher(String engineId, boolean useFlutter, int[] extraFlags) {
        super(engineId);
        this.firstLaunch = useFlutter;
        this.extraFlags = extraFlags;
    }

    @Override
    protected void launch(Context context, String routerName, String initialRoute,HashMap args) {
        Intent intent = buildIntent(context,initialRoute, args);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // context such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (extraFlags != null) {
            for (int flag : extraFlags) {
                intent.addFlags(flag);
            }
        }
        // The router name and launch mode travel as intent extras so the started activity can read
        // them.
        intent.putExtra("_nacho_routerName",routerName);
        intent.putExtra("_nacho_launch_mode",launchMode2);

        context.startActivity(intent);
        // Called only after startActivity, on every launch.
        Nacho.getInstance().notifyPageOpened();
    }

    /**
     * Subclasses can override this to launch a different Flutter activity class with the same
     * intent setup.
     */
    protected Class<? extends BaseFlutterActivity> getActivityClass(){
        return com.didiglobal.fintech.wallet_core.base.ui.BaseFlutterActivity.class;
    }

    /**
     * 调Nacho相关方法，创建FlutterActivity对应的Intent
     */
    protected Intent buildIntent(Context context, String initialRoute,HashMap initialParams ) {
        firstLaunch = false;
        return NachoFlutterActivity.newIntentBuilder(getActivityClass())
                .setEngineId(engineName) //引擎名
                .setParams(initialParams)
                .initialRoute(initialRoute) //页面路由
                .build(context);
    }
}
