package cn.com.zalronix.www.fcscsdklib;

/**
 * The page's "action:NNNNN" calls are handled by a public method funcNNNNN(String url) of the
 * implementing class, looked up by reflection.
 */
public interface JsBridgeHandler {
}
