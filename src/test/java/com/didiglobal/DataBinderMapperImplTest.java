/*
 * Checks the app module's data-binding mapper, which has no layouts or binding ids of its own.
 * Each view or layout lookup returns null or 0, and binding id 0 maps to "_all" while 1 maps to
 * nothing. Its only dependency is the base-adapters mapper, which the data-binding framework
 * consults for what this mapper does not know.
 */
package com.didiglobal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBinderMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBinderMapperImplTest {
    @Test
    public void mapsNoLayoutsAndHandsOnToTheBaseAdapters() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(RuntimeEnvironment.getApplication());

        // A null component with any layout id finds no binding, for a single view and for an empty
        // view array alike.
        assertNull(mapper.getDataBinder(null, view, 1));
        assertNull(mapper.getDataBinder(null, new View[0], 1));
        assertEquals(0, mapper.getLayoutId(null));
        // Even a well-formed layout tag maps to 0, meaning the tag is unknown here.
        assertEquals(0, mapper.getLayoutId("layout/any_0"));
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertNull(mapper.convertBrIdToString(1));
        List<DataBinderMapper> deps = mapper.collectDependencies();
        assertEquals(1, deps.size());
        // Exactly one dependency, and it is the library's base-adapters mapper, not another app
        // mapper.
        assertTrue(deps.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }
}
