/*
 * Stand-in for the network SDK's toggle types (didinet.DateUtils2): a Toggle says whether a
 * feature is allowed and carries its experiment, whose BiometricVerifier reads typed parameters
 * with defaults.
 */
package didinet;

import java.util.Collections;
import java.util.Map;

public final class DateUtils2 {
    private DateUtils2() {
    }

    /** The parameters of one experiment. */
    public static class BiometricVerifier {
        private final Map<String, ?> params;

        public BiometricVerifier(Map<String, ?> params) {
            this.params = params == null ? Collections.<String, Object>emptyMap() : params;
        }

        public int getParam(String key, int defaultValue) {
            Object v = params.get(key);
            if (v instanceof Number) return ((Number) v).intValue();
            try {
                return v == null ? defaultValue : Integer.parseInt(v.toString().trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        public long getParam(String key, long defaultValue) {
            Object v = params.get(key);
            if (v instanceof Number) return ((Number) v).longValue();
            try {
                return v == null ? defaultValue : Long.parseLong(v.toString().trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        public String getParam(String key, String defaultValue) {
            Object v = params.get(key);
            return v == null ? defaultValue : v.toString();
        }
    }

    /** One named toggle. */
    public static class Toggle {
        private final boolean allow;
        private final BiometricVerifier experiment;

        public Toggle(boolean allow, Map<String, ?> params) {
            this.allow = allow;
            this.experiment = new BiometricVerifier(params);
        }

        public boolean isAllow() {
            return allow;
        }

        public BiometricVerifier getExperiment() {
            return experiment;
        }
    }

    /** Looks toggles up by name. */
    public interface ToggleProvider {
        Toggle getToggle(String name);
    }
}
