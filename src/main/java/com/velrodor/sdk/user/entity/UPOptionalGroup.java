package com.velrodor.sdk.user.entity;

/**
 * 自选股分组信息
 */
public class UPOptionalGroup {

    /** 用户ID，非空 */
    public String uid = "";

    /** 组ID，默认是0 */
    public int groupId = 0;

    /** 组名称，非空 */
    public String groupName = "";

    /** 排序，默认空 */
    public String position = "";

    /** 状态(1:正常,2:冻结,3:删除) */
    public int status = 0;

    /** 删除标识时间 */
    public long deletetime = 0;

    /** 同步时间 */
    public long updatetime = 0;

    /** 创建时间 */
    public long createtime = 0;

    /** 是否需要被同步*/
    public boolean needSync = false;

    /**
     * 是否是默认分组
     *
     * @return true，是默认分组
     */
    public boolean isDefault() {
        return groupId == 0;
    }
}
