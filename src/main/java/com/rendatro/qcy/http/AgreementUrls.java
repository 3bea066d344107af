/*
 * Holds the URLs of the agreement and help pages as interface constants, which are implicitly
 * public, static and final. The two hard-coded entries are compile-time constants that the
 * compiler copies into callers. Each dynamic entry is built by ContentServiceHolder.getContentUrl
 * once, when the interface is first initialized, and keeps that value afterwards.
 */
package com.rendatro.qcy.http;

/**
 * 协议与帮助页面 URL 仓库
 * <p>
 * 集中管理所有静态协议/帮助页面的路径。
 */
public interface AgreementUrls {

    // ====== 硬编码 URL ======
    String privacyPolicyUrl = "https://web.stockinfo.example/yszc.html";
    String userAgreementUrl = "https://web.stockinfo.example/zcxy.html";
    // ====== 动态 URL ======
    String privacyPolicyPath = ContentServiceHolder.getContentUrl("/yszc.html");
    String userAgreementPath = ContentServiceHolder.getContentUrl("/zcxy.html");
    String paymentPrivacyPath = ContentServiceHolder.getContentUrl("/yszc.html#yyqx");
    String sdkListPath = ContentServiceHolder.getContentUrl("/yszc.html#sdk");
    String gydkbPagePath = ContentServiceHolder.getContentUrl("/api/stock/info/page.htm?name=gydkb");
    String nxngPagePath = ContentServiceHolder.getContentUrl("/api/stock/info/pagehtm.htm?name=nxng");
    String syscPagePath = ContentServiceHolder.getContentUrl("/api/stock/info/page.htm?name=sysc");
    String mzsmPagePath = ContentServiceHolder.getContentUrl("/api/stock/info/page.htm?name=mzsm");
    /**
     * The path keeps a %s placeholder for versionCode, so callers must fill it, for example with
     * String.format, before loading the page.
     */
    String fxcpPagePath = ContentServiceHolder.getContentUrl("/api/stock/info/pagehtm.htm?name=fxcp&versionCode=%s");
    String fbgzPagePath = ContentServiceHolder.getContentUrl("/api/stock/info/page.htm?name=fbgz");
    String twgzPagePath = ContentServiceHolder.getContentUrl("/api/stock/info/page.htm?name=twgz");
    String ykvipPagePath = ContentServiceHolder.getContentUrl("/api/stock/info/page.htm?name=ykvip");
    String qsmPagePath = ContentServiceHolder.getContentUrl("/api/stock/info/page.htm?name=qsm");
    String cgdsPagePath = ContentServiceHolder.getContentUrl("/api/stock/info/pagehtm.htm?name=cgds");
    String riskProtocolPath = ContentServiceHolder.getContentUrl("/api/business/riskProtocolHtml.do?name=fxjss");

}
