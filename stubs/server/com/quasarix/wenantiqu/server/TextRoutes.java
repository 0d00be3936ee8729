/*
 * Part of the backend stand-in (see BackendStandIn): text translation (request 40) and the banned-word
 * check (request 41).
 * Translation is a plain stand-in for machine translation, which cannot be had here: the common words
 * of a small table are put into the target language, every other run of text is kept and tagged with
 * the target language, e.g. "你好小明" zh→en gives "hello [en]小明". It does not understand the text.
 * The banned-word check is real: it looks for the words of stubs/server/banned-words.txt in the text.
 */
package com.quasarix.wenantiqu.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TextRoutes {
    /** The banned-word list, one word a line; read from the project folder, where tests and the start run. */
    static final String BANNED_WORDS = "stubs/server/banned-words.txt";

    /** Baidu codes of the columns of WORDS; languages written with spaces between words come after "zh", "jp", "kor". */
    private static final List<String> LANGS = Arrays.asList("zh", "jp", "kor", "en", "fra", "de", "spa");
    private static final String[][] WORDS = {
            {"你好", "こんにちは", "안녕하세요", "hello", "bonjour", "hallo", "hola"},
            {"世界", "世界", "세계", "world", "monde", "Welt", "mundo"},
            {"谢谢", "ありがとう", "감사합니다", "thanks", "merci", "danke", "gracias"},
            {"朋友", "友達", "친구", "friend", "ami", "Freund", "amigo"},
            {"我", "私", "나", "I", "je", "ich", "yo"},
            {"你", "あなた", "너", "you", "tu", "du", "tú"},
            {"爱", "愛", "사랑", "love", "amour", "Liebe", "amor"},
            {"猫", "猫", "고양이", "cat", "chat", "Katze", "gato"},
    };

    TextRoutes(BackendStandIn standIn) {
        standIn.route("/fanyi/transText", request -> {
            String txt = request.param("txt");
            Map<String, String> row = new LinkedHashMap<>();
            row.put("src", txt);
            row.put("dst", translate(txt, request.param("from"), request.param("to")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("from", request.param("from"));
            data.put("to", request.param("to"));
            data.put("trans_result", Collections.singletonList(row));
            return BackendStandIn.ok(data);
        });
        standIn.route("/text/checkTextCensor", request -> {
            List<String> found = new ArrayList<>();
            for (String word : bannedWords()) {
                if (request.param("text").contains(word)) {
                    found.add(word);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("conclusionType", found.isEmpty() ? 1 : 2);
            data.put("words", found);
            return BackendStandIn.ok(data);
        });
    }

    static List<String> bannedWords() throws IOException {
        List<String> words = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(BANNED_WORDS), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                words.add(line.trim());
            }
        }
        return words;
    }

    /** Known words (longest first, case ignored) go into the target language; other runs are tagged "[to]". */
    static String translate(String txt, String from, String to) {
        int src = LANGS.indexOf(from), dst = LANGS.indexOf(to);
        if (from.equals(to) || src < 0 || dst < 0) {
            return from.equals(to) ? txt : "[" + to + "]" + txt;
        }
        List<String> parts = new ArrayList<>();
        StringBuilder unknown = new StringBuilder();
        for (int i = 0; i < txt.length(); ) {
            String[] match = null;
            for (String[] row : WORDS) {
                if (txt.regionMatches(true, i, row[src], 0, row[src].length()) && (match == null || row[src].length() > match[src].length())) {
                    match = row;
                }
            }
            if (match == null) {
                unknown.append(txt.charAt(i++));
                continue;
            }
            if (unknown.length() > 0) {
                parts.add("[" + to + "]" + unknown);
                unknown.setLength(0);
            }
            parts.add(match[dst]);
            i += match[src].length();
        }
        if (unknown.length() > 0) {
            parts.add("[" + to + "]" + unknown);
        }
        String joined = String.join(dst >= 3 ? " " : "", parts);
        return dst >= 3 ? joined.substring(0, 1).toUpperCase(Locale.ROOT) + joined.substring(1) : joined;
    }
}
