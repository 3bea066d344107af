/*
 * Stand-in for the Aliyun Mobile Analytics (MAN) SDK (not served by the registry). Hits are built
 * into property maps as the SDK does, but nothing is sent: reporting needs the vendor's server.
 */
package com.alibaba.sdk.android.man;

public class MANPageHitBuilder extends MANHitBuilders.MANHitBuilder<MANPageHitBuilder> {

    public MANPageHitBuilder(String pageName) {
        setProperty("_page_name", pageName);
    }

    public MANPageHitBuilder setReferPage(String referPage) {
        return setProperty("_refer_page", referPage);
    }

    public MANPageHitBuilder setDurationOnPage(long duration) {
        return setProperty("_page_duration", String.valueOf(duration));
    }
}
