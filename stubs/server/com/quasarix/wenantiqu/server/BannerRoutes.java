/*
 * Part of the backend stand-in (see BackendStandIn): the home banners (request 19) and their pictures,
 * small PNGs made here. One banner per kind of tap the app knows: 1 web page, 2 link opened outside,
 * 3 store page of an app, 6 the video extraction screen.
 */
package com.quasarix.wenantiqu.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class BannerRoutes {
    /** One banner: what a tap does (goType) with goContent, and its title (remarks). */
    public static class Banner {
        public final String id;
        public final String remarks;
        public final String goContent;
        public final String goType;

        public Banner(String id, String remarks, String goContent, String goType) {
            this.id = id;
            this.remarks = remarks;
            this.goContent = goContent;
            this.goType = goType;
        }
    }

    /** The banners shown, in order; a test may change them. */
    public final List<Banner> banners = new CopyOnWriteArrayList<>(Arrays.asList(
            new Banner("1", "使用说明", BackendStandIn.BASE + "/web/how_to_use.html", "1"),
            new Banner("2", "如何获取链接", BackendStandIn.BASE + "/web/how_to_get_link.html", "2"),
            new Banner("3", "配音助手", "com.quasarix.androidpeiyin", "3"),
            new Banner("4", "视频提取", "", "6")));

    BannerRoutes(BackendStandIn standIn) {
        standIn.route("/config/getBannerList", request -> {
            List<Map<String, String>> data = new ArrayList<>();
            for (Banner banner : banners) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", banner.id);
                row.put("imgUrl", BackendStandIn.BASE + "/config/banner/" + request.param("apkNo") + "_" + banner.id + ".png");
                row.put("remarks", banner.remarks);
                row.put("goContent", banner.goContent);
                row.put("goType", banner.goType);
                data.add(row);
            }
            return BackendStandIn.ok(data);
        });
        standIn.route("/config/banner/", request -> {
            String name = request.path.substring("/config/banner/".length()).replace(".png", "");
            Buffer png = new Buffer().write(UserRoutes.picture(name, 250, 100));
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(png);
        });
    }
}
