/*
 * A navigation session as NaviFactory builds it: DiDi's map gets the NaviView and the DiDi helper,
 * Google's map the overlay and MapViewController; guidance then starts in the native engine, which
 * is absent, so starting fails there.
 */
package com.fenrano.navigation.mvp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.widget.FrameLayout;

import com.didi.common.map.MapLayerOptions;
import com.didi.common.map.MapVendor;
import com.fenrano.navigation.base.ctx.INaviOption;
import com.fenrano.navigation.base.ctx.INaviOptionExt;
import com.fenrano.navigation.ctx.NaviContextImpl;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NaviPresenterTest {

    @Test
    public void sessionPerMapVendor() {
        for (MapVendor vendor : new MapVendor[]{MapVendor.DIDI, MapVendor.GOOGLE}) {
            Application app = RuntimeEnvironment.getApplication();
            FrameLayout view = new FrameLayout(app);
            view.layout(0, 0, 1080, 1920);
            MapLayerOptions map = new MapLayerOptions(app, view, vendor);
            NaviContextImpl context = new NaviContextImpl(app, null, option(), null, "trip-1");
            assertNotNull(vendor.name(), NaviFactory.createNaviView(context, map));
            INaviContract.IPresenter presenter = NaviFactory.createNaviPresenter(context, map);
            try {
                presenter.startNavi(null);
                fail(vendor + ": guidance started without the native engine");
            } catch (UnsatisfiedLinkError expected) {
            }
        }
    }

    private static INaviOption option() {
        return (INaviOption) Proxy.newProxyInstance(NaviPresenterTest.class.getClassLoader(),
                new Class<?>[]{INaviOption.class, INaviOptionExt.class}, (p, m, a) ->
                        m.getReturnType() == boolean.class ? Boolean.FALSE
                                : m.getReturnType() == int.class ? 0
                                : m.getReturnType() == long.class ? 0L
                                : m.getReturnType() == float.class ? 0f : null);
    }
}
