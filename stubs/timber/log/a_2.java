/*
 * Stand-in for Timber shipped under the obfuscated name timber.log.a_2 (the served
 * com.jakewharton.timber:timber is on the class path as timber.log.Timber): i(tag) gives a tagged
 * logger whose calls go to Timber.
 */
package timber.log;

public final class a_2 {
    private a_2() {
    }

    public static Tagged i(String tag) {
        return new Tagged(tag);
    }

    public static final class Tagged {
        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        /** Debug line. */
        public void a(String message) {
            Timber.tag(tag).d(message);
        }

        /** Warning line. */
        public void c(String message) {
            Timber.tag(tag).w(message);
        }

        public void e(Throwable t, String message) {
            Timber.tag(tag).e(t, message);
        }

        public void i(String message) {
            Timber.tag(tag).i(message);
        }
    }
}
