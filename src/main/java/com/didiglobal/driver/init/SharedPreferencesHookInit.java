/*
 * Sets the MMKV switch of SharedPreferencesHookUtils from the remote toggle ibt_driver_mmkv_toggle
 * each time the job runs.
 */
package com.didiglobal.driver.init;

import com.didichuxing.apollo.sdk.ApolloClient;
import com.didichuxing.apollo.sdk.ApolloToggle2;
import com.didichuxing.driver.sdk.LifecycleHost;
import com.didiglobal.driver.core.init.InitJob;
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils;
import serviceannotation.ServiceAlias;

@ServiceAlias
public class SharedPreferencesHookInit extends InitJob {

	@Override
	public String getName() {
		return "SharedPreferencesHook";
	}

	@Override
	public void execute(LifecycleHost host) {
		ApolloToggle2 toggle = ApolloClient.getToggle("ibt_driver_mmkv_toggle");
		// A missing toggle counts as off, so the flag is explicitly set to false rather than left
		// at its previous value.
		if (toggle != null && toggle.isOn()) {
			SharedPreferencesHookUtils.setMmkvEnabled(true);
		} else {
			SharedPreferencesHookUtils.setMmkvEnabled(false);
		}

	}

}
