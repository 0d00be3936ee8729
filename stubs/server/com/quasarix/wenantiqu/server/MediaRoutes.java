/*
 * Part of the backend stand-in (see BackendStandIn): picture to text and voice-over.
 * The OCR upload keeps the "file" part and answers its URL, served back from here; the OCR (request 21)
 * hands the stored picture on to Debian's tesseract. The voice-over voices (request 51) are espeak-ng's
 * Mandarin voice in a few variants, each with a sample MP3; a voice-over (request 52) is made by
 * Debian's espeak-ng (the pauses "#!500ms#" as SSML breaks) and ffmpeg (MP3) and kept as a record
 * (request 53) whose audio is served with its Content-Length.
 * A user who is not VIP has FREE_USES of each; past them the answer is the app's paywall code 356.
 */
package com.quasarix.wenantiqu.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class MediaRoutes {
    /** Uses of OCR, and of voice-over, a user who is not VIP has. */
    public static final int FREE_USES = 2;
    static final int PAYWALL = 356;
    static final String OCR_HOST = "http://ocr-server.example:" + BackendStandIn.PORT;
    static final String PEIYIN_HOST = "http://api.example:" + BackendStandIn.PORT;
    /** What the app reads as "nothing recognized" (it needs both "识别结果为空" and "是否含有语音文字"). */
    static final String NOTHING_FOUND = "识别结果为空，请检查图片是否含有语音文字";

    /** One voice: its id and name in the app, and the espeak-ng voice that speaks it. */
    static class Voice {
        final int id;
        final String name;
        final String intro;
        final String key;
        final String espeak;
        final int gender;

        Voice(int id, String name, String intro, String key, String espeak, int gender) {
            this.id = id;
            this.name = name;
            this.intro = intro;
            this.key = key;
            this.espeak = espeak;
            this.gender = gender;
        }
    }

    /** The first is the app's default voice (id 24, "艾达"). */
    static final List<Voice> VOICES = Arrays.asList(
            new Voice(24, "艾达", "标准男声", "aida", "cmn", 1),
            new Voice(25, "小云", "标准女声", "xiaoyun", "cmn+f3", 2),
            new Voice(26, "小刚", "浑厚男声", "xiaogang", "cmn+m3", 1));

    private final Path uploads;
    private final AtomicInteger nextUpload = new AtomicInteger(1);
    private final AtomicInteger nextRecord = new AtomicInteger(1);
    private final Map<String, Integer> uses = new ConcurrentHashMap<>();
    private final Map<Integer, byte[]> samples = new ConcurrentHashMap<>();
    private final Map<Integer, byte[]> audios = new ConcurrentHashMap<>();
    /** Every voice-over made, by id: the fields of request 53. */
    public final Map<Integer, Map<String, Object>> records = new ConcurrentHashMap<>();

    MediaRoutes(BackendStandIn standIn) {
        try {
            uploads = Files.createTempDirectory("standin-uploads");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        uploads.toFile().deleteOnExit();
        standIn.route("/file/uploadFile", request -> {
            String type = request.header("Content-Type");
            MediaType mediaType = MediaType.parse(type);
            if (mediaType == null || mediaType.parameter("boundary") == null) {
                return BackendStandIn.json(400, "请以multipart/form-data上传文件", null);
            }
            try (MultipartReader reader = new MultipartReader(new Buffer().write(request.body), mediaType.parameter("boundary"))) {
                for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
                    String disposition = part.headers().get("Content-Disposition");
                    if (disposition != null && disposition.contains("name=\"file\"")) {
                        String name = nextUpload.getAndIncrement() + extension(disposition);
                        File file = uploads.resolve(name).toFile();
                        Files.write(file.toPath(), part.body().readByteArray());
                        file.deleteOnExit();
                        return BackendStandIn.ok(Collections.singletonList(
                                Collections.singletonMap("fileUrl", OCR_HOST + "/file/u/" + name)));
                    }
                }
            }
            return BackendStandIn.json(400, "未收到文件", null);
        });
        standIn.route("/file/u/", request -> {
            File file = stored(request.path);
            return file == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", "application/octet-stream")
                    .setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
        });
        standIn.route("/ocr/imageOcr", request -> {
            UserRoutes.User user = standIn.users.byToken(request.header("Authorization"));
            if (user == null) {
                return BackendStandIn.json(401, "请先登录", null);
            }
            if (!Arrays.asList("2", "3", "4").contains(request.param("mode"))) {
                return BackendStandIn.json(400, "不支持的识别模式", null);
            }
            File file = stored(request.param("imgUrl"));
            if (file == null) {
                return BackendStandIn.json(400, "图片不存在，请重新上传", null);
            }
            if (!mayUse(user, "ocr")) {
                return paywall();
            }
            String text = run("tesseract", file.getPath(), "stdout", "-l", "chi_sim+eng").trim()
                    .replaceAll("(?<=\\p{IsHan}) +(?=\\p{IsHan})", "");
            used(user, "ocr");
            return BackendStandIn.ok(Collections.singletonMap("content", text.isEmpty() ? NOTHING_FOUND : text));
        });

        standIn.route("/peiyin/getAliPeiyinZhuboList", request -> {
            int size = Math.max(1, number(request.param("pageSize"), 20));
            int from = (Math.max(1, number(request.param("pageNum"), 1)) - 1) * size;
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = from; i < VOICES.size() && i < from + size; i++) {
                page.add(entry(VOICES.get(i), i + 1));
            }
            return BackendStandIn.ok(page);
        });
        standIn.route("/peiyin/sample/", request -> {
            Voice voice = voice(request.path.substring("/peiyin/sample/".length()).replace(".mp3", ""));
            if (voice == null) {
                return new MockResponse().setResponseCode(404);
            }
            byte[] mp3 = samples.computeIfAbsent(voice.id, id -> {
                try {
                    return speak(voice, "大家好，我是" + voice.name + "，" + voice.intro + "。", 50, 95, 50);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            return audio(mp3);
        });
        standIn.route("/peiyin/PeiYinMake", request -> {
            UserRoutes.User user = standIn.users.byToken(request.header("Authorization"));
            if (user == null) {
                return BackendStandIn.json(401, "请先登录", null);
            }
            Voice voice = voice(request.param("zhubo_id"));
            String content = request.param("make_content").trim();
            if (voice == null) {
                return BackendStandIn.json(400, "主播不存在", null);
            }
            if (content.replaceAll("#!\\d+ms#", "").trim().isEmpty()) {
                return BackendStandIn.json(400, "配音内容不能为空", null);
            }
            if (!mayUse(user, "peiyin")) {
                return paywall();
            }
            int id = nextRecord.getAndIncrement();
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("id", id);
            record.put("zhuboId", String.valueOf(voice.id));
            record.put("resultAudioUrl", "");
            record.put("makeSpeed", String.valueOf(number(request.param("make_speed"), 50)));
            record.put("makeVolume", String.valueOf(number(request.param("make_volume"), 95)));
            record.put("makeIntonation", String.valueOf(number(request.param("make_intonation"), 50)));
            record.put("makeMusicUrl", request.param("make_music_url"));
            record.put("userId", user.userCode);
            record.put("userPhone", user.userPhone);
            record.put("remark", "");
            record.put("reserve", "");
            record.put("makeMusicVolume", String.valueOf(number(request.param("make_music_volume"), 20)));
            record.put("makeContent", content);
            record.put("createTime", String.valueOf(System.currentTimeMillis()));
            try {
                audios.put(id, speak(voice, content, number(request.param("make_speed"), 50),
                        number(request.param("make_volume"), 95), number(request.param("make_intonation"), 50)));
                record.put("resultAudioUrl", PEIYIN_HOST + "/peiyin/audio/" + id + ".mp3");
                used(user, "peiyin");
            } catch (IOException e) {
                // the app shows a non-empty remark as the service's error
                record.put("remark", "配音合成失败：" + e.getMessage());
            }
            records.put(id, record);
            return BackendStandIn.ok(String.valueOf(id));
        });
        standIn.route("/peiyin/PeiYinMakeQueryById", request -> {
            UserRoutes.User user = standIn.users.byToken(request.header("Authorization"));
            Map<String, Object> record = records.get(number(request.param("history_id"), 0));
            if (user == null || record == null || !user.userPhone.equals(record.get("userPhone"))) {
                return BackendStandIn.json(404, "配音记录不存在", null);
            }
            return BackendStandIn.ok(record);
        });
        standIn.route("/peiyin/audio/", request -> {
            byte[] mp3 = audios.get(number(request.path.substring("/peiyin/audio/".length()).replace(".mp3", ""), 0));
            return mp3 == null ? new MockResponse().setResponseCode(404) : audio(mp3);
        });
    }

    private static Map<String, Object> entry(Voice voice, int sort) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", voice.id);
        row.put("zhuboFrom", "espeak-ng");
        row.put("zhuboName", voice.name);
        row.put("zhuboIntro", voice.intro);
        row.put("zhuboVoice", voice.key);
        row.put("peiyinClassId", 1);
        row.put("zhuboImageUrl", BackendStandIn.BASE + "/user/avatar/zhubo" + voice.id + ".png");
        row.put("zhuboSupportLanguage", "zh");
        row.put("isEnable", 1);
        row.put("zhuboPingzhi", "");
        row.put("remark", "");
        row.put("reserve", PEIYIN_HOST + "/peiyin/sample/" + voice.id + ".mp3");
        row.put("zhuboGender", voice.gender);
        row.put("zhuboMoraleStyle", "");
        row.put("isVipFeatured", 0);
        row.put("peiyinSort", sort);
        return row;
    }

    /** The MP3 of text in voice; speed, volume and intonation 0-100 as the app sends them (50, 95, 50 normal). */
    static byte[] speak(Voice voice, String text, int speed, int volume, int intonation) throws IOException {
        Path dir = Files.createTempDirectory("standin-peiyin");
        try {
            String ssml = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                    .replaceAll("#!(\\d+)ms#", "<break time=\"$1ms\"/>");
            Path input = Files.write(dir.resolve("in.ssml"), ("<speak>" + ssml + "</speak>").getBytes(StandardCharsets.UTF_8));
            Path wav = dir.resolve("out.wav");
            Path mp3 = dir.resolve("out.mp3");
            // espeak-ng: 175 words a minute is normal (speed 50 → 1x, 0 → 0.5x, 100 → 1.5x); pitch 0-99; amplitude 0-200
            run("espeak-ng", "-v", voice.espeak, "-m", "-s", String.valueOf(175 * (50 + speed) / 100),
                    "-p", String.valueOf(Math.min(99, Math.max(0, intonation))), "-a", String.valueOf(volume * 100 / 95),
                    "-w", wav.toString(), "-f", input.toString());
            run("ffmpeg", "-y", "-loglevel", "error", "-i", wav.toString(), "-codec:a", "libmp3lame", "-b:a", "64k", mp3.toString());
            return Files.readAllBytes(mp3);
        } finally {
            for (File file : dir.toFile().listFiles()) {
                file.delete();
            }
            dir.toFile().delete();
        }
    }

    /** Runs a served program and answers what it printed; a failure is an IOException with its output. */
    static String run(String... command) throws IOException {
        ProcessBuilder builder = new ProcessBuilder(command);
        // one thread: tesseract's OpenMP threads make it many times slower on a busy machine
        builder.environment().put("OMP_THREAD_LIMIT", "1");
        Process process = builder.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        Thread errors = new Thread(() -> copy(process.getErrorStream(), err));
        errors.start();
        copy(process.getInputStream(), out);
        try {
            if (!process.waitFor(60, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                throw new IOException(command[0] + " timed out");
            }
            errors.join();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        if (process.exitValue() != 0) {
            throw new IOException(command[0] + " failed: " + err.toString(StandardCharsets.UTF_8).trim());
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void copy(InputStream in, ByteArrayOutputStream out) {
        try (InputStream stream = in) {
            stream.transferTo(out);
        } catch (IOException e) {
            // the process went away
        }
    }

    /** The upload a URL or path ends in, or null. */
    private File stored(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        File file = uploads.resolve(name).toFile();
        return !name.isEmpty() && !name.startsWith(".") && file.isFile() ? file : null;
    }

    private static String extension(String disposition) {
        int start = disposition.indexOf("filename=\"");
        String name = start < 0 ? "" : disposition.substring(start + 10, disposition.indexOf('"', start + 10));
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot).replaceAll("[^.\\w]", "");
    }

    private boolean mayUse(UserRoutes.User user, String service) {
        return "1".equals(user.vipState) || uses.getOrDefault(user.userPhone + service, 0) < FREE_USES;
    }

    private void used(UserRoutes.User user, String service) {
        uses.merge(user.userPhone + service, 1, Integer::sum);
    }

    private static MockResponse paywall() {
        return BackendStandIn.json(PAYWALL, "免费次数已用完，开通VIP会员后可继续使用", null);
    }

    private static MockResponse audio(byte[] mp3) {
        // setBody with a Buffer also sets Content-Length
        return new MockResponse().setHeader("Content-Type", "audio/mpeg").setBody(new Buffer().write(mp3));
    }

    private static Voice voice(String id) {
        for (Voice voice : VOICES) {
            if (String.valueOf(voice.id).equals(id.trim())) {
                return voice;
            }
        }
        return null;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
