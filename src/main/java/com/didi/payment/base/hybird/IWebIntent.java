/*
 * A host's own way to open a payment web page: builds the Intent that shows the given WebModel.
 * Set on PayWebIntent, it takes the place of the default payment web page.
 */
package com.didi.payment.base.hybird;

import android.content.Intent;

import com.didi.payment.base.view.webview.WebModel;

public interface IWebIntent {
    Intent getIntent(WebModel model);
}
