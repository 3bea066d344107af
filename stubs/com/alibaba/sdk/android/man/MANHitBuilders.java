/*
 * Stand-in for the Aliyun Mobile Analytics (MAN) SDK (not served by the registry). Hits are built
 * into property maps as the SDK does, but nothing is sent: reporting needs the vendor's server.
 */
package com.alibaba.sdk.android.man;

import java.util.HashMap;
import java.util.Map;

public class MANHitBuilders {

    public static class MANHitBuilder<T extends MANHitBuilder<T>> {

        public final Map<String, String> mProperties = new HashMap<>();

        @SuppressWarnings("unchecked")
        public T setProperty(String key, String value) {
            if (key != null && value != null) {
                mProperties.put(key, value);
            }
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setProperties(Map<String, String> properties) {
            if (properties != null) {
                for (Map.Entry<String, String> e : properties.entrySet()) {
                    setProperty(e.getKey(), e.getValue());
                }
            }
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mProperties);
        }
    }

    public static class MANCustomHitBuilder extends MANHitBuilder<MANCustomHitBuilder> {

        public MANCustomHitBuilder(String eventLabel) {
            setProperty("_event_label", eventLabel);
        }

        public MANCustomHitBuilder setDurationOnEvent(long duration) {
            return setProperty("_event_duration", String.valueOf(duration));
        }

        public MANCustomHitBuilder setEventPage(String page) {
            return setProperty("_event_page", page);
        }
    }
}
