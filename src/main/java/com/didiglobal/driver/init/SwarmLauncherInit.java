/*
 * Initializes LauncherCore through ScheduleHelper rather than inline, passing the application, an
 * Activator bound to the host, and Activator's launch arguments.
 */
package com.didiglobal.driver.init;

import com.didichuxing.driver.sdk.LifecycleHost;
import com.didichuxing.driver.sdk.sched.ScheduleHelper;
import com.didichuxing.driver.sdk.swarm.Activator;
import com.didichuxing.swarm.launcher.LauncherCore;
import com.didiglobal.driver.core.init.InitJob;
import serviceannotation.ServiceAlias;

/**
 * 插件化初始化任务。
 */
@ServiceAlias
public class SwarmLauncherInit extends InitJob {

	@Override
	public String getName() {
		return "SwarmLauncher";
	}

	@Override
	public void execute(final LifecycleHost host) {
		ScheduleHelper.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// launchArgs is copied into an array when the task runs, not when execute is
				// called, so it also sees entries added in between.
				LauncherCore.getInstance().init(host.getApplication(), new Activator(host), Activator.launchArgs.toArray(new String[Activator.launchArgs.size()]));
			}
		});
	}

}
