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
import com.didi.common.map.model.LatLng;
import com.fenrano.navigation.base.ctx.INaviOption;
import com.fenrano.navigation.base.ctx.INaviOptionExt;
import com.fenrano.navigation.base.location.INaviPoi;
import com.fenrano.navigation.api.route.IRouteEx;
import com.fenrano.navigation.ctx.NaviContextImpl;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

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
                presenter.startNavi(route());
                fail(vendor + ": guidance started without the native engine");
            } catch (UnsatisfiedLinkError expected) {
            }
        }
    }

    private static IRouteEx route() {
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            points.add(new LatLng(-23.5 - i * 0.01, -46.6));
        }
        return (IRouteEx) Proxy.newProxyInstance(NaviPresenterTest.class.getClassLoader(), new Class<?>[]{IRouteEx.class},
                (p, m, a) -> "getRoutePoints".equals(m.getName()) ? points
                        : "getRouteId".equals(m.getName()) ? BigInteger.ONE
                        : m.getReturnType() == INaviPoi.class ? poi(points.get(points.size() - 1))
                        : zero(m.getReturnType()));
    }

    private static INaviPoi poi(LatLng at) {
        return (INaviPoi) Proxy.newProxyInstance(NaviPresenterTest.class.getClassLoader(), new Class<?>[]{INaviPoi.class},
                (p, m, a) -> "getLatLng".equals(m.getName()) ? at : zero(m.getReturnType()));
    }

    private static INaviOption option() {
        return (INaviOption) Proxy.newProxyInstance(NaviPresenterTest.class.getClassLoader(),
                new Class<?>[]{INaviOption.class, INaviOptionExt.class}, (p, m, a) -> zero(m.getReturnType()));
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) return Boolean.FALSE;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return null;
    }
}
