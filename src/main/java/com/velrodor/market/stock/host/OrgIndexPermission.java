/*
 * Static flag for institution index permission: 1 grants, any other value denies.
 */
package com.velrodor.market.stock.host;

/**
 * 投资机构指标权限 0代表没有权限 1代表有权限
 */
public class OrgIndexPermission {

    public static int PERMISSION = 0;

    public static boolean orgPermission() {
        return PERMISSION == 1;
    }
}
