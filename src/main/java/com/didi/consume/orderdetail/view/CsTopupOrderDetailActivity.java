/*
 * The top-up order detail page of the consume module. ConsumeServiceImpl hands this class out as
 * the module's detail page; no file starts it or gives its content, so it is
 * the module's base page (locale, theme, loading view) and nothing more.
 */
package com.didi.consume.orderdetail.view;

import com.didi.consume.base.CsBaseActivity;

public class CsTopupOrderDetailActivity extends CsBaseActivity {
}
