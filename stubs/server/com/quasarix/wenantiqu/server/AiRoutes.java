/*
 * Part of the backend stand-in (see BackendStandIn): AI writing, rewriting and continuation, answered
 * by the language-model stand-in (LanguageModel). /aiwrite/* answer the prompt that the app then
 * streams over the WebSocket (StreamRoutes); /chatgpt/* and /fanyi/transTextFromZh2En2Zh answer the
 * final text. The server-side paywall: a signed-in user who is not VIP gets as many uses of a feature
 * as the app's own free-use limit for it; after that the answer is code 356 (writing), 358 (rewriting)
 * or 359 (continuation) with a message, which the app shows in its VIP dialog.
 */
package com.quasarix.wenantiqu.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import okhttp3.mockwebserver.MockResponse;

public class AiRoutes {
    static final String WRITE = "智能写作";
    static final String REWRITE = "伪原创";
    static final String CONTINUE = "段落续写";

    private final UserRoutes users;
    /** Uses served to users who are not VIP, by "phone feature". */
    private final Map<String, Integer> uses = new ConcurrentHashMap<>();

    AiRoutes(BackendStandIn standIn) {
        users = standIn.users;
        route(standIn, "/aiwrite/openaiRequest", WRITE, 2, r -> LanguageModel.writePrompt(r.param("text")));
        route(standIn, "/aiwrite/openaiRewrite", REWRITE, 2, r -> LanguageModel.rewritePrompt(r.param("text")));
        route(standIn, "/aiwrite/openaiParagraphContinue", CONTINUE, 2,
                r -> LanguageModel.continuePrompt(r.param("text"), Integer.parseInt(r.param("textLong"))));
        route(standIn, "/chatgpt/openaiRequest", WRITE, 2, r -> LanguageModel.write(r.param("text")));
        route(standIn, "/chatgpt/openaiRewrite", REWRITE, 5, r -> LanguageModel.rewrite(r.param("text")));
        route(standIn, "/fanyi/transTextFromZh2En2Zh", REWRITE, 5, r -> LanguageModel.rewrite(r.param("text")));
        route(standIn, "/chatgpt/openaiParagraphContinue", CONTINUE, 2,
                r -> LanguageModel.continueText(r.param("text"), Integer.parseInt(r.param("textLong"))));
    }

    /** Uses of a feature served to a phone while not VIP. */
    public int uses(String phone, String feature) {
        return uses.getOrDefault(phone + " " + feature, 0);
    }

    private void route(BackendStandIn standIn, String path, String feature, int freeUses,
                       Function<BackendStandIn.Request, String> answer) {
        standIn.route(path, request -> {
            UserRoutes.User user = users.byToken(request.header("Authorization"));
            if (user == null) {
                return BackendStandIn.json(401, "请先登录", null);
            }
            if (request.param("text").trim().isEmpty()) {
                return BackendStandIn.json(400, "请输入文本", null);
            }
            if (request.params.containsKey("textLong") && !isLength(request.param("textLong"))) {
                return BackendStandIn.json(400, "续写字数需在1到2500之间", null);
            }
            if (!"1".equals(user.vipState)) {
                String key = user.userPhone + " " + feature;
                synchronized (uses) {
                    int used = uses.getOrDefault(key, 0);
                    if (used >= freeUses) {
                        return paywall(feature);
                    }
                    uses.put(key, used + 1);
                }
            }
            return BackendStandIn.ok(answer.apply(request));
        });
    }

    /** A continuation length the app allows: 1..2500. */
    private static boolean isLength(String text) {
        return text.matches("\\d{1,4}") && Integer.parseInt(text) >= 1 && Integer.parseInt(text) <= 2500;
    }

    private static MockResponse paywall(String feature) {
        int code = WRITE.equals(feature) ? 356 : REWRITE.equals(feature) ? 358 : 359;
        return BackendStandIn.json(code, feature + "免费次数已用完，开通VIP会员可无限次使用", null);
    }
}
