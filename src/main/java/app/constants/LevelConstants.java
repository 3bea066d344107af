package app.constants;

/**
 * 状态标识 或者 模式标识定义
 */
public interface LevelConstants {
    /** 强度小 **/
    public static final int LEVEL_LOW = 0;

    /** 强度中 **/
    public static final int LEVEL_MEDIUM = 1;

    /** 强度大 **/
    public static final int LEVEL_HIGH = 2;
}
