package com.rendatro.qcy.init;

/**
 * 全局初始化接口
 */
public interface Initializable {
}
