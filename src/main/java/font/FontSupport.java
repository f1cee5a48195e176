/*
 * What the font code asks of the host app: whether downloaded (dynamic) fonts are on, and the
 * font config, fetched from the backend. FontConfigProvider is the app's implementation in the
 * service table; FontManager and GlobalTextHelper find it through the ServiceLoader.
 */
package font;

import com.zaldanix.font.model.FontResponse;

public interface FontSupport {

    void fetchFont(FontCallback<FontResponse> callback);

    boolean isDynamicFontEnabled();
}
