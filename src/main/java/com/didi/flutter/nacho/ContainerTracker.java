/*
 * Stamps a container's tag, id and creation time onto a view's tags and into a params map. Values
 * are set through ContainerTrackerBuilder, and nothing is written until apply is called. The
 * static keys name the map entries, and openTimeKey is the key DefaultRouter uses for the open
 * timestamp.
 */
package com.didi.flutter.nacho;

import android.view.View;

import java.util.Map;

public class ContainerTracker {
    static String openTimeKey = "container_open_time";
    static String createTimeKey = "container_create_time";
    static String tagKey = "container_tag";
    static String idKey = "container_id";
    View view;
    Map params;
    long createTime;
    String tag;
    String id;
    public void apply() {
        // The view and the map may each be null and are then skipped independently.
        if (view != null) {
            view.setTag(R.id.nacho_container_tag, tag);
            view.setTag(R.id.nacho_container_id, id);
            view.setTag(R.id.nacho_container_create_time, createTime);
        }
        // Writes into the caller's map in place. A createTime never set on the builder is stored
        // as 0, and a null tag or id is stored as null.
        if (params != null) {
            this.params.put(createTimeKey, createTime);
            this.params.put(tagKey, tag);
            this.params.put(idKey, id);
        }
    }

    private ContainerTracker(ContainerTrackerBuilder builder) {
        this.view = builder.view;
        this.params = builder.params;
        this.createTime = builder.createTime;
        this.tag = builder.tag;
        this.id = builder.id;
    }

    public static class ContainerTrackerBuilder {
        private View view;
        private Map params;
        private long createTime;
        private String tag;
        private String id;

        public ContainerTracker build() {
            return new ContainerTracker(this);
        }

        public ContainerTrackerBuilder setCreateTime(long createTime) {
            this.createTime = createTime;
            return this;
        }

        public ContainerTrackerBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public ContainerTrackerBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public ContainerTrackerBuilder setParams(Map params) {
            this.params = params;
            return this;
        }

        public ContainerTrackerBuilder setView(View view) {
            this.view = view;
            return this;
        }
    }
}
