/*
 * Configuration of the in-app navigation choices (DefaultNavConfig is the built-in one): whether
 * navigation is on, the navigation types offered (as type codes), how many may be listed, whether
 * the list is shown, and which entry is selected by default.
 */
package navconfig;

import androidx.annotation.NonNull;

import java.util.List;

public interface NavConfig {
    boolean isEnabled();

    @NonNull
    List<String> getNavTypes();

    int getMaxCount();

    boolean isListEnabled();

    int getDefaultIndex();
}
