/*
 * Part of the backend stand-in (see BackendStandIn): the start-up config (request 1) and the web pages
 * the app's addresses name (agreements, help pages).
 */
package com.quasarix.wenantiqu.server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

public class ConfigRoutes {
    /** The app's version code is 1 (AndroidManifest.xml); any other switchUrl keeps the gates on. */
    public volatile String switchStatus = "1";
    public volatile String switchUrl = "2";
    public volatile String switchJiami = "0";
    public volatile String switchRemark = "1";
    /** When set, the config answers with this HTTP status instead (a failing server). */
    public volatile int failStatus = 0;

    private static final Map<String, String> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("user_agreement.html", "用户协议");
        PAGES.put("privacy_policy.html", "隐私政策");
        PAGES.put("vip_agreement.html", "会员服务协议");
        PAGES.put("how_to_get_link.html", "如何获取链接");
        PAGES.put("how_to_use.html", "使用说明");
        PAGES.put("file_to_text.html", "文件转文字");
    }

    ConfigRoutes(BackendStandIn standIn) {
        standIn.route("/config/getConfig", request -> {
            if (failStatus != 0) {
                return new MockResponse().setResponseCode(failStatus);
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("switchStatus", switchStatus);
            row.put("switchUrl", switchUrl);
            row.put("switchJiami", switchJiami);
            row.put("switchRemark", switchRemark);
            row.put("apkNo", request.param("apkNo"));
            return BackendStandIn.ok(Collections.singletonList(row));
        });
        standIn.route("/web/", request -> {
            String name = request.path.substring("/web/".length());
            String title = PAGES.get(name);
            if (title == null) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>");
        });
    }
}
