/*
 * Receives the result of one data center request from UPDataCenterManagerImpl.
 */
package com.velrodor.common.dataCenter;

public interface UPDataCenterCallback {

    void onResponse(UPDataCenterResponse response);
}
