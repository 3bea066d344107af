package com.android.fcsc.dycyhtmlopenaccount.video.constants;

/**
 * The witness session's settings: fixed defaults (the engine picks video parameters itself).
 */
public class ConfigService {
    public static ConfigEntity initConfig() {
        return new ConfigEntity();
    }
}
