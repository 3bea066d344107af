package com.velrodor.sdk.service.config;

/**
 * Stand-in for the vendor's remote-config SDK (not available): a raw config entry.
 */
public class UPConfigRawConfigInfo {
    public String key;
    public String content;
}
