package appstate;

import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.background.ApplicationStateEvent;

public interface AppStateListener {

    /**
     * The application entered foreground
     */
    void onAppForeground(ApplicationStateEvent event);

    /**
     * The application entered background
     */
    void onAppBackground(ApplicationStateEvent event);

}
