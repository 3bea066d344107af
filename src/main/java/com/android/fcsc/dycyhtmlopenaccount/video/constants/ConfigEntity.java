package com.android.fcsc.dycyhtmlopenaccount.video.constants;

/**
 * Audio/video settings of the video witness session. configMode 0 lets the video engine choose
 * its own parameters; 1 applies the video fields below. Driver and switch fields are engine
 * option values (0 = engine default / off).
 */
public class ConfigEntity {
    public int configMode = 0;
    public int resolution_width = 320;
    public int resolution_height = 240;
    public int videoBitrate = 150 * 1000;
    public int videoFps = 10;
    public int videoQuality = 3;
    public int videoPreset = 3;
    public int videoOverlay = 1;
    public int videorotatemode = 0;
    public int videoCapDriver = 3;
    public int fixcolordeviation = 0;
    public int videoShowGPURender = 0;
    public int videoAutoRotation = 1;
    public int enableP2P = 1;
    public int useARMv6Lib = 0;
    public int enableAEC = 1;
    public int useHWCodec = 0;
    public int videoShowDriver = 5;
    public int audioPlayDriver = 3;
    public int audioRecordDriver = 3;
}
