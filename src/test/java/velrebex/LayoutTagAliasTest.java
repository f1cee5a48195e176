/*
 * Looks up AliasTarget providers in the SPI ServiceLoader by alias. It reads the widget class from
 * the type argument that the provider's class gives AliasTarget: known tags map to their Android
 * classes and an unknown one to null.
 */
package velrebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didichuxing.foundation.spi.ServiceLoader;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.junit.Test;

/** The app's SPI registry resolves a layout tag name to the widget class its alias target names. */
public class LayoutTagAliasTest {

    /**
     * Gives null when no provider exists for the alias. It also gives null when the provider's own
     * class does not implement AliasTarget with a type argument, because superclasses are not
     * searched.
     */
    private static Type widgetFor(String tag) {
        AliasTarget<?> target = ServiceLoader.createWithAlias(AliasTarget.class, tag).getProvider();
        if (target == null) {
            return null;
        }
        for (Type type : target.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == AliasTarget.class) {
                // The single type argument, for example LinearLayout for a class implementing
                // AliasTarget<LinearLayout>.
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return null;
    }

    @Test
    public void tagNamesResolveToTheirWidgetClasses() {
        assertEquals(LinearLayout.class, widgetFor("LinearLayout"));
        assertEquals(TextView.class, widgetFor("TextView"));
        assertEquals(ConstraintLayout.class, widgetFor("ConstraintLayout"));
        // A dotted alias names the nested class it points at.
        assertEquals(LinearLayout.LayoutParams.class, widgetFor("LinearLayout.LayoutParams"));
    }

    @Test
    public void aTagWithNoAliasResolvesToNothing() {
        assertNull(widgetFor("ScrollView"));
    }
}
