package com.velrodor.sdk.open.entity;

/**
 * Stand-in for the vendor's open-platform SDK (not available): which mini program to open.
 */
public class UPMiniProgramParam {
    public String miniProgramId;
    public String path;
    /**
     * 0-release, 1-test, 2-preview
     */
    public int env;
}
