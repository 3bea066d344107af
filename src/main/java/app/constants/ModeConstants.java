package app.constants;

/**
 * 状态标识 或者 模式标识定义
 */
public interface ModeConstants {
    /** 预置模式 **/
    public static final int MODE_PRESET = 0;

    /** D4自定义模式 **/
    public static final int MODE_D4_CUSTOM = 1;

    /** X1自定义模式 **/
    public static final int MODE_X1_CUSTOM = 2;


}
