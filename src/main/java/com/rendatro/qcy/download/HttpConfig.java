/*
 * Timeout values in milliseconds. A mutable Builder collects them, and the Config built from it
 * keeps them final.
 */
package com.rendatro.qcy.download;

/**
 * Connection settings of the download client: timeouts in milliseconds.
 */
public class HttpConfig {

    /**
     * Built from an untouched Builder, so it carries a 15000 ms connect timeout and a 30000 ms
     * read timeout.
     */
    public static final Config DEFAULT = new Config(new Builder());

    public static class Builder {
        public int connectTimeout = 15 * 1000;
        public int readTimeout = 30 * 1000;

        public Builder connectTimeout(int millis) {
            this.connectTimeout = millis;
            return this;
        }

        public Builder readTimeout(int millis) {
            this.readTimeout = millis;
            return this;
        }
    }

    public static class Config {
        public final int connectTimeout;
        public final int readTimeout;

        /**
         * Copies the values, so changing the builder later leaves this Config as it is.
         */
        public Config(Builder builder) {
            this.connectTimeout = builder.connectTimeout;
            this.readTimeout = builder.readTimeout;
        }
    }
}
