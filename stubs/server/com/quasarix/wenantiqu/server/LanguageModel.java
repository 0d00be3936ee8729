/*
 * Part of the backend stand-in (see BackendStandIn): a plain stand-in for the language model behind AI
 * writing, rewriting, continuation, summary and correction, which cannot be had here. Its text is derived
 * from the request (the requirement, the text to work on, the asked length): it rearranges and quotes the
 * given text, it does not understand it.
 */
package com.quasarix.wenantiqu.server;

import java.util.ArrayList;
import java.util.List;

public class LanguageModel {
    /** The marker the app puts in front of every prompt it streams. */
    static final String CMD = "INeedTecentAiCmd";

    /** The prompt /aiwrite/* hands back, which the app then sends over the WebSocket. */
    public static String writePrompt(String requirement) {
        return "写作要求：" + requirement;
    }

    public static String rewritePrompt(String text) {
        return "改写文本：" + text;
    }

    public static String continuePrompt(String text, int length) {
        return "续写到" + length + "字：" + text;
    }

    /** The answer to a prompt the app sent, read by its markers. */
    public static String answer(String message) {
        String prompt = message.startsWith(CMD) ? message.substring(CMD.length()) : message;
        int cut = prompt.indexOf("。注意:");
        if (cut >= 0) {
            prompt = prompt.substring(0, cut);
        }
        if (prompt.startsWith("写作要求：")) {
            return write(prompt.substring("写作要求：".length()));
        }
        if (prompt.startsWith("改写文本：")) {
            return rewrite(prompt.substring("改写文本：".length()));
        }
        if (prompt.startsWith("续写到")) {
            int colon = prompt.indexOf("字：");
            return continueText(prompt.substring(colon + 2), Integer.parseInt(prompt.substring(3, colon)));
        }
        if (prompt.startsWith("文本： ")) {
            int nl = prompt.lastIndexOf('\n');
            String text = prompt.substring("文本： ".length(), nl);
            String instruction = prompt.substring(nl + 1);
            if (instruction.contains("总结")) {
                return summary(text);
            }
            if (instruction.contains("纠错")) {
                return correct(text);
            }
            return rewrite(text);
        }
        return "收到：" + prompt;
    }

    /** An article on the requirement: a title and one paragraph for each of its clauses. */
    public static String write(String requirement) {
        StringBuilder out = new StringBuilder("《" + firstClause(requirement) + "》\n");
        for (String clause : clauses(requirement)) {
            out.append("　　说到").append(clause).append("，值得细细展开：").append(clause).append("不只是一个话题，更关乎每个人的日常。\n");
        }
        return out.toString().trim();
    }

    /** The text with the clauses of each sentence in reverse order. */
    public static String rewrite(String text) {
        StringBuilder out = new StringBuilder();
        for (String sentence : sentences(text)) {
            List<String> parts = clauses(sentence);
            for (int i = parts.size() - 1; i >= 0; i--) {
                out.append(parts.get(i)).append(i > 0 ? "，" : "");
            }
            out.append(endOf(sentence));
        }
        return out.toString();
    }

    /** The text followed by its own clauses again until it is length characters long. */
    public static String continueText(String text, int length) {
        StringBuilder out = new StringBuilder(text);
        List<String> parts = clauses(text);
        for (int i = 0; out.length() < length && !parts.isEmpty(); i++) {
            out.append(i % 2 == 0 ? "接着，" : "于是，").append(parts.get(i % parts.size())).append("。");
        }
        return out.length() > length ? out.substring(0, Math.max(length, text.length())) : out.toString();
    }

    /** One line for each sentence of the text. */
    public static String summary(String text) {
        StringBuilder out = new StringBuilder("总结：全文共" + sentences(text).size() + "句。\n");
        int n = 1;
        for (String sentence : sentences(text)) {
            out.append(n++).append(". ").append(firstClause(sentence)).append("\n");
        }
        return out.toString().trim();
    }

    /** The text with repeated punctuation and spaces removed and a closing full stop. */
    public static String correct(String text) {
        String out = text.replaceAll("\\s+", "").replaceAll("([，。！？、；：])\\1+", "$1");
        return out.matches(".*[。！？]$") ? out : out + "。";
    }

    static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        for (String s : text.split("(?<=[。！？!?\\n])")) {
            if (!s.trim().isEmpty()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    static List<String> clauses(String text) {
        List<String> out = new ArrayList<>();
        for (String s : text.split("[，。！？；：,.!?;:\\s]+")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    private static String firstClause(String text) {
        List<String> parts = clauses(text);
        return parts.isEmpty() ? text : parts.get(0);
    }

    private static String endOf(String sentence) {
        char last = sentence.charAt(sentence.length() - 1);
        return "。！？!?".indexOf(last) >= 0 ? String.valueOf(last) : "。";
    }
}
