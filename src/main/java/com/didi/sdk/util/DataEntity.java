package com.didi.sdk.util;

import android.view.View;

/** Content of a DToast: builds the view the toast shows, a new one for each show. */
public interface DataEntity {

    View createView();
}
