package app.facade;

/**
 * Record of client settings assembled through its nested Builder. Setters fill the builder, and
 * build reads every builder field into a new instance. The builder can then be changed or reused
 * without touching instances already built. Fields that were never set keep Java defaults: null
 * for strings and 0 for ints.
 */
public final class ClientInfo {

    public final String appId;

    public final String channel;

    public final String brand;

    public final int versionCode;

    public final int flags;

    public final String tag;

    /**
     * The only non-final field, so it can be reassigned after build; every other field is fixed at
     * construction.
     */
    public String userName;

    /**
     * Reads each value once through the builder's static accessors, which links this instance to
     * the builder's state only at this moment.
     */
    private ClientInfo(Builder builder) {
        userName = Builder.getUserName(builder);
        versionCode = Builder.getVersionCode(builder);
        appId = Builder.getAppId(builder);
        channel = Builder.getChannel(builder);
        brand = Builder.getBrand(builder);
        flags = Builder.getFlags(builder);
        tag = Builder.getTag(builder);
    }

    public static final class Builder {
        private String appId;

        private String channel;

        private String brand;

        private int versionCode;

        private int flags;

        private String tag;

        private String userName;

        static String getTag(Builder builder) {
            return builder.tag;
        }

        static int getFlags(Builder builder) {
            return builder.flags;
        }

        static String getChannel(Builder builder) {
            return builder.channel;
        }

        static String getBrand(Builder builder) {
            return builder.brand;
        }

        static String getAppId(Builder builder) {
            return builder.appId;
        }

        static String getUserName(Builder builder) {
            return builder.userName;
        }

        static int getVersionCode(Builder builder) {
            return builder.versionCode;
        }

        /**
         * Each call returns a new instance holding the builder's current values. For example,
         * setVersionCode(3).build() followed by setVersionCode(4).build() gives two objects, with
         * 3 and 4.
         */
        public ClientInfo build() {
            return new ClientInfo(Builder.this);
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setBrand(String brand) {
            this.brand = brand;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }
    }
}
