package com.velrodor.taf.protocol.News.cnst;

/**
 * 股池id 暂未定义 会有规则定义
 */
public interface CIP_STOCKPOOL {
    /**
     * Compile-time constant, so callers keep the old value until they are recompiled.
     */
    String value = "S-";
}
