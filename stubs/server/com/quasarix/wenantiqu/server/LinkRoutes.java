/*
 * Part of the backend stand-in (see BackendStandIn): link extraction (request 22,
 * /qushuiyin/videoQuShuiYinNew3 and /qushuiyin/videoQuShuiYinNew2) and the media its answers name.
 * The video sites behind the share links cannot be reached, so they are a plain stand-in: the answer
 * is derived from the link alone. Its type comes from a word of the link's path ("live" a live photo,
 * "note", "image" or "album" a picture set, anything else a video), the caption from its host and last
 * path segment, the number of pictures and clips from a hash of it; the pictures are made in code and
 * every clip is one short video made once with ffmpeg.
 */
package com.quasarix.wenantiqu.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class LinkRoutes {
    /** The app's own free-use limit of the video extraction (UrlParse_GetVideoNewLiveActivity). */
    static final int FREE_USES = 5;
    private static final Pattern LINK = Pattern.compile("https?://([\\w\\-.]+(?::\\d+)?)(/[\\w\\-.~%/?=&#+@!$,;:]*)?");
    private static final String MEDIA = "/qushuiyin/media/";

    /** Extractions answered so far (New3), by phone; a test may clear it. */
    public final Map<String, Integer> uses = new ConcurrentHashMap<>();
    private File clip;

    LinkRoutes(BackendStandIn standIn) {
        standIn.route("/qushuiyin/videoQuShuiYinNew3", request -> {
            String input = decrypt(request.param("srcVideoUrl"), "YOUR_AES_KEY_16B");
            Matcher link = input == null ? null : LINK.matcher(input);
            if (link == null || !link.find()) {
                return BackendStandIn.json(400, "未识别到链接，请粘贴正确的分享链接", null);
            }
            String phone = request.param("user_phone");
            UserRoutes.User user = standIn.users.user(phone);
            boolean vip = user != null && "1".equals(user.vipState);
            if (!vip && uses.merge(phone, 1, Integer::sum) > FREE_USES) {
                return BackendStandIn.json(356, "免费解析次数已用完，开通VIP会员可无限次解析", null);
            }
            return BackendStandIn.ok(answer(link, "1".equals(request.param("isWenAn")), true));
        });
        standIn.route("/qushuiyin/videoQuShuiYinNew2", request -> {
            String data = decrypt(request.param("data"), "AES_KEY_16_BYTES");
            if (data == null) {
                return BackendStandIn.json(400, "参数错误", null);
            }
            JsonObject fields = JsonParser.parseString(data).getAsJsonObject();
            String src = fields.has("srcVideoUrl") ? URLDecoder.decode(fields.get("srcVideoUrl").getAsString(), StandardCharsets.UTF_8) : "";
            Matcher link = LINK.matcher(src);
            if (!link.find()) {
                return BackendStandIn.json(400, "未识别到链接，请粘贴正确的分享链接", null);
            }
            boolean captionOnly = fields.has("isWenAn") && "1".equals(fields.get("isWenAn").getAsString());
            return BackendStandIn.ok(answer(link, captionOnly, false));
        });
        standIn.route(MEDIA, request -> {
            String name = request.path.substring(MEDIA.length());
            if (name.endsWith(".mp4")) {
                return new MockResponse().setHeader("Content-Type", "video/mp4").setBody(new Buffer().write(Files.readAllBytes(clip().toPath())));
            }
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(picture(name)));
        });
    }

    /** The answer for the link found: type, caption and, unless only the caption is asked, the media. */
    private static Map<String, Object> answer(Matcher link, boolean captionOnly, boolean liveAllowed) throws Exception {
        String path = link.group(2) == null ? "" : link.group(2).toLowerCase();
        String type = path.matches(".*\\b(note|image|album)\\b.*") ? "image" : path.matches(".*\\blive\\b.*") && liveAllowed ? "live" : "video";
        String[] segments = path.replaceAll("[?#].*", "").split("/");
        String last = segments.length == 0 ? link.group(1) : segments[segments.length - 1];
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("type", type);
        data.put("title", ("image".equals(type) ? "图集" : "live".equals(type) ? "实况" : "视频") + "「" + last + "」来自 " + link.group(1));
        if (captionOnly) {
            return data;
        }
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(link.group().getBytes(StandardCharsets.UTF_8));
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            key.append(String.format("%02x", hash[i]));
        }
        String base = BackendStandIn.BASE + MEDIA + key + "/";
        int count = "video".equals(type) ? 0 : 2 + (hash[6] & 0xff) % 3;
        List<String> images = new ArrayList<>();
        List<String> clips = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            images.add(base + "p" + i + ".png");
            if ("live".equals(type)) {
                clips.add(base + "l" + i + ".mp4");
            }
        }
        data.put("cover", base + "cover.png");
        data.put("url", "video".equals(type) ? base + "v.mp4" : "");
        data.put("images", images);
        data.put("video_lists", clips);
        return data;
    }

    /** What util.AES encrypted: AES/ECB/PKCS5Padding with the key's UTF-8 bytes, then Base64; null if it is not that. */
    private static String decrypt(String base64, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** A one-second clip with sound (160x120), made once with ffmpeg; tests may use it as a chosen video. */
    public synchronized File clip() throws Exception {
        if (clip == null) {
            File file = File.createTempFile("standin-clip", ".mp4");
            file.deleteOnExit();
            Process ffmpeg = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-loglevel", "error",
                    "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10", "-f", "lavfi", "-i", "sine=frequency=440:sample_rate=16000",
                    "-t", "1", "-c:v", "mpeg4", "-c:a", "aac", "-shortest", file.getAbsolutePath()).redirectErrorStream(true).start();
            String log = new String(ffmpeg.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (ffmpeg.waitFor() != 0) {
                throw new IllegalStateException("ffmpeg: " + log);
            }
            clip = file;
        }
        return clip;
    }

    /** A 48x48 PNG in two colours taken from its name, so each picture differs. */
    private static byte[] picture(String name) throws Exception {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
        for (int y = 0; y < 48; y++) {
            for (int x = 0; x < 48; x++) {
                image.setRGB(x, y, y < 24 ? rgb : ~rgb & 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
