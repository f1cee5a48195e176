/*
 * Base for upload jobs; UploadThread runs execute on its background thread with the application
 * context and the intent extras.
 */
package com.didiglobal.driver.upload;

import android.content.Context;
import android.os.Bundle;

public abstract class UploadTask {

    protected abstract void execute(Context context, Bundle bundle);

}
