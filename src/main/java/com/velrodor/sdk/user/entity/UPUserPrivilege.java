/*
 * Describes one privilege entry with its display image and link URLs, and compares entries by
 * moduleId alone.
 */
package com.velrodor.sdk.user.entity;

/**
 * 用户权限信息
 *
 */
public class UPUserPrivilege {

    /** 权限模块Id */
    public String moduleId;

    /** 权限操作ID */
    public String operationId;

    /** 权限名称 */
    public String name;

    /** 标记图片 */
    public String markUrl;

    /** 图片url */
    public String imgUrl;

    /** 链接url */
    public String linkUrl;

    @Override
    public boolean equals(Object o) {
        if (o instanceof UPUserPrivilege) {
            UPUserPrivilege privilege = (UPUserPrivilege) o;
            // Other fields are ignored, so entries sharing a moduleId collapse into one in
            // hash-based sets.
            return moduleId != null && moduleId.equals(privilege.moduleId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return moduleId != null ? moduleId.hashCode() : 0;
    }
}
