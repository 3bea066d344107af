package app.constants;

/**
 * 状态标识 或者 模式标识定义
 */
public interface StateConstants {
    /** 关闭状态 **/
    public static final int STATE_OFF = 0;

    /** 调整模式 **/
    public static final int STATE_ADJUST = 2;

    /** 起床模式 **/
    public static final int STATE_WAKE_UP = 3;

    /** 睡眠模式 **/
    public static final int STATE_SLEEP = 4;

    /** 音乐模式 **/
    public static final int STATE_MUSIC = 5;


}
