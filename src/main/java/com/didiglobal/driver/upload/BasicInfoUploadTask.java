/*
 * Upload task that sends basic device and network info at most once per day unless forced. It
 * reads the last success time from the imconfig storage under up_basic_time. It skips the upload
 * when that time falls on today and the bundle's force flag is false, and otherwise calls
 * BasicInfoCollector. Only a response with errno 0 writes a new NTP-based timestamp, so a failure
 * keeps the old time and the next dispatch tries again.
 */
package com.didiglobal.driver.upload;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import com.didichuxing.driver.sdk.log.DriverLogger;
import com.didichuxing.driver.sdk.storage.Storage;
import com.didichuxing.driver.sdk.storage.StorageFactory;
import com.didichuxing.driver.sdk.util.TimeUtils;
import com.garvidor.didi.tnet.NBaseResponse;
import com.garvidor.didi.tnet.ResponseCallback;

class BasicInfoUploadTask extends UploadTask {

    private Storage storage;

    @Override
    protected void execute(Context context, Bundle bundle) {
        // A null bundle skips the upload entirely, even when a forced upload was intended.
        if (bundle == null) {
            return;
        }
        boolean force = bundle.getBoolean("force", false);

        if (!force && DateUtils.isToday(getStorage().getLong("up_basic_time", 0L))) {
            DriverLogger.getInstance().debug("BasicInfoUploadTask", "collect basic info already uploaded");
            return;
        }

        new BasicInfoCollector().collect(null, new ResponseCallback<NBaseResponse>() {
            @Override
            public void onSuccess(String s, NBaseResponse nBaseResponse) {
                if (nBaseResponse != null && nBaseResponse.getErrno() == 0) {
                    getStorage().putLong("up_basic_time", TimeUtils.getNtpTime());
                }
            }

            @Override
            public void onFailure(String s, NBaseResponse nBaseResponse) {

            }
        });
    }

    private Storage getStorage() {
        if (storage == null) {
            storage = StorageFactory.create("imconfig");
        }
        return storage;
    }

}
