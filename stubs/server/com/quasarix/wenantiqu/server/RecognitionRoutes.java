/*
 * Part of the backend stand-in (see BackendStandIn): speech recognition of an uploaded audio file
 * (/video/flashRecognizer2, multipart part "file", Authorization token). A plain stand-in: no recognizer
 * of Mandarin can be had here, so it does not hear what is said. Debian's ffmpeg reads the upload's length
 * and loudness; the answer is built from them and the file's SHA-256: one sentence for every started
 * 1.5 s, its words picked by the hash and timed evenly across the sentence (word times count from the
 * sentence's start, as the app reads them), the words of each clause joining to the clause without its
 * mark. A silent file gets the recognizer's empty answer. A user who is not VIP gets the paywall (356)
 * once they have had as many recognitions as the app itself lets a new user have.
 */
package com.quasarix.wenantiqu.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class RecognitionRoutes {
    /** The app's own free uses: the uncounted first one and two counted ones (local_infos remark1/remark3). */
    static final int FREE_USES = 3;
    static final int SENTENCE_MS = 1500;
    private static final String[] WORDS = {"今天", "我们", "大家", "一起", "分享", "这个", "方法", "简单",
            "实用", "生活", "工作", "时间", "朋友", "喜欢", "记得", "关注", "视频", "内容", "真的", "非常",
            "开心", "学习", "坚持", "努力"};
    private static final String ENDS = "。。！？";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern MAX_VOLUME = Pattern.compile("max_volume: (-?[\\d.]+|-inf) dB");

    /** Recognitions each user (by phone) has had; a test may clear it. */
    public final Map<String, Integer> uses = new ConcurrentHashMap<>();

    RecognitionRoutes(BackendStandIn standIn) {
        standIn.route("/video/flashRecognizer2", request -> {
            UserRoutes.User user = standIn.users.byToken(request.header("Authorization"));
            if (user == null) {
                return BackendStandIn.json(401, "登录已失效，请重新登录", null);
            }
            byte[] audio = filePart(request);
            if (audio == null || audio.length == 0) {
                return BackendStandIn.json(400, "请上传音频文件", null);
            }
            if (!"1".equals(user.vipState) && uses.getOrDefault(user.userPhone, 0) >= FREE_USES) {
                return BackendStandIn.json(356, "免费体验次数已用完，开通VIP会员后可无限次使用", null);
            }
            Map<String, Object> result = recognize(audio);
            if (result == null) {
                return BackendStandIn.json(400, "无法识别该文件中的音频", null);
            }
            uses.merge(user.userPhone, 1, Integer::sum);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("flash_result", List.of(result));
            return BackendStandIn.ok(data);
        });
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] filePart(BackendStandIn.Request request) throws Exception {
        MediaType type = MediaType.parse(request.header("Content-Type"));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) {
            return null;
        }
        try (MultipartReader reader = new MultipartReader(new Buffer().write(request.body), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                if (disposition != null && disposition.contains("name=\"file\"")) {
                    return part.body().readByteArray();
                }
            }
        }
        return null;
    }

    /** One channel's result for the audio, or null when ffmpeg finds no audio in it. */
    private static Map<String, Object> recognize(byte[] audio) throws Exception {
        File file = File.createTempFile("upload", ".audio");
        String log;
        int exit;
        try {
            Files.write(file.toPath(), audio);
            Process ffmpeg = new ProcessBuilder("ffmpeg", "-nostdin", "-hide_banner", "-i", file.getPath(),
                    "-af", "volumedetect", "-f", "null", "-").redirectErrorStream(true).start();
            log = new String(ffmpeg.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            exit = ffmpeg.waitFor();
        } finally {
            file.delete();
        }
        Matcher d = DURATION.matcher(log);
        Matcher v = MAX_VOLUME.matcher(log);
        if (exit != 0 || !d.find() || !v.find()) {
            return null;
        }
        long duration = Math.round((Integer.parseInt(d.group(1)) * 3600 + Integer.parseInt(d.group(2)) * 60
                + Double.parseDouble(d.group(3))) * 1000);
        boolean silent = "-inf".equals(v.group(1)) || Double.parseDouble(v.group(1)) < -60;
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(audio);

        StringBuilder text = new StringBuilder();
        List<Map<String, Object>> sentences = new ArrayList<>();
        int sentenceCount = silent ? 0 : (int) Math.max(1, (duration + SENTENCE_MS - 1) / SENTENCE_MS);
        for (int s = 0; s < sentenceCount; s++) {
            long start = duration * s / sentenceCount;
            long end = duration * (s + 1) / sentenceCount;
            int count = 3 + (hash[s % hash.length] & 0xff) % 4; // 3..6 words
            int comma = count > 3 ? count / 2 : -1;              // a clause break after this many words
            StringBuilder sentence = new StringBuilder();
            List<Map<String, Object>> words = new ArrayList<>();
            long slot = (end - start) / count;
            for (int w = 0; w < count; w++) {
                String word = WORDS[(hash[(s * 7 + w) % hash.length] & 0xff) % WORDS.length];
                if (w == comma) {
                    sentence.append('，');
                }
                sentence.append(word);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("word", word);
                item.put("start_time", w * slot);
                item.put("end_time", (w + 1) * slot - slot / 10);
                item.put("stable_flag", 0);
                words.add(item);
            }
            sentence.append(ENDS.charAt((hash[(s + 13) % hash.length] & 0xff) % ENDS.length()));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("text", sentence.toString());
            item.put("start_time", start);
            item.put("end_time", end);
            item.put("speaker_id", 0);
            item.put("word_list", words);
            sentences.add(item);
            text.append(sentence);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("channel_id", 0);
        result.put("text", silent ? "识别结果为空，请确认音频中是否含有语音文字" : text.toString());
        result.put("sentence_list", sentences);
        return result;
    }
}
