/*
 * Part of the backend stand-in (see BackendStandIn): sign-in (the carrier's one-key sign-in and the
 * phone-and-password form), the user record (request 20), profile, password change by SMS code,
 * feedback, account deletion (request 24) and the users' avatars. Users are kept in memory by phone.
 * No SMS can be sent from here: the code issued is kept, and a test reads it with smsCode(phone).
 * Nobody becomes VIP through the app: only a test's own call to markPaid does that.
 */
package com.quasarix.wenantiqu.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

public class UserRoutes {
    /** One user: the fields of request 20's userInfo, the password and the current token. */
    public static class User {
        public final String userCode;
        public final String userPhone;
        public volatile String userName = "";
        public volatile String gender = "";
        public volatile String birthDay = "";
        public volatile String vipState = "0";
        public volatile String vipTime = "";
        public volatile String vipDay = "0";
        volatile String password = "";
        volatile String token;

        User(String userCode, String userPhone) {
            this.userCode = userCode;
            this.userPhone = userPhone;
        }
    }

    private final Map<String, User> byPhone = new ConcurrentHashMap<>();
    private final Map<String, User> byToken = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final AtomicInteger nextCode = new AtomicInteger(10001);
    private final SecureRandom random = new SecureRandom();
    /** Every feedback received, as "phone: text" ("" for no phone). */
    public final List<String> feedback = new CopyOnWriteArrayList<>();

    UserRoutes(BackendStandIn standIn) {
        standIn.route("/user/oneKeyLogin", request -> {
            String phone = request.param("phone");
            if (!isPhone(phone)) {
                return BackendStandIn.json(400, "手机号格式不正确", null);
            }
            return signIn(byPhone.computeIfAbsent(phone, this::newUser));
        });
        standIn.route("/user/login", request -> {
            String phone = request.param("phone");
            String password = request.param("password");
            if (!isPhone(phone)) {
                return BackendStandIn.json(400, "手机号格式不正确", null);
            }
            if (password.length() < 6) {
                return BackendStandIn.json(400, "密码至少6位", null);
            }
            User user = byPhone.computeIfAbsent(phone, this::newUser);
            synchronized (user) {
                if (user.password.isEmpty()) {
                    user.password = password; // the first password sign-in of a phone sets it
                } else if (!user.password.equals(password)) {
                    return BackendStandIn.json(401, "手机号或密码错误", null);
                }
            }
            return signIn(user);
        });
        standIn.route("/user/getUserData", request -> {
            User user = byToken.get(request.header("Authorization"));
            return user == null ? BackendStandIn.json(401, "登录已失效，请重新登录", null) : BackendStandIn.ok(record(user));
        });
        standIn.route("/user/updateUserInfo", request -> {
            User user = byToken.get(request.header("Authorization"));
            if (user == null) {
                return BackendStandIn.json(401, "登录已失效，请重新登录", null);
            }
            if (request.params.containsKey("userName")) {
                user.userName = request.param("userName").trim();
            }
            if (request.params.containsKey("gender")) {
                user.gender = request.param("gender").trim();
            }
            return BackendStandIn.json(200, "保存成功", info(user));
        });
        standIn.route("/user/sendSms", request -> {
            String phone = request.param("phone");
            if (!isPhone(phone)) {
                return BackendStandIn.json(400, "手机号格式不正确", null);
            }
            smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
            return BackendStandIn.json(200, "验证码已发送", null);
        });
        standIn.route("/user/changePassword", request -> {
            String phone = request.param("phone");
            User user = byPhone.get(phone);
            if (user == null) {
                return BackendStandIn.json(404, "该手机号未注册", null);
            }
            String code = request.param("code");
            if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
                return BackendStandIn.json(400, "验证码错误", null);
            }
            if (request.param("password").length() < 6) {
                return BackendStandIn.json(400, "密码至少6位", null);
            }
            smsCodes.remove(phone);
            user.password = request.param("password");
            return BackendStandIn.json(200, "密码修改成功", null);
        });
        standIn.route("/user/feedback", request -> {
            String content = request.param("content").trim();
            if (content.isEmpty()) {
                return BackendStandIn.json(400, "反馈内容不能为空", null);
            }
            User user = byToken.get(request.header("Authorization"));
            feedback.add((user == null ? "" : user.userPhone) + ": " + content);
            return BackendStandIn.json(200, "提交成功", null);
        });
        standIn.route("/user/deleteUser", request -> {
            User user = byToken.get(request.header("Authorization"));
            if (user == null) {
                return BackendStandIn.json(401, "登录已失效，请重新登录", null);
            }
            if (!user.userPhone.equals(request.param("userPhone"))) {
                return BackendStandIn.json(403, "只能注销本人的账号", null);
            }
            byPhone.remove(user.userPhone);
            byToken.remove(user.token);
            return BackendStandIn.json(200, "账号已注销", null);
        });
        standIn.route("/user/avatar/", request -> {
            String name = request.path.substring("/user/avatar/".length()).replace(".png", "");
            Buffer png = new Buffer().write(picture(name, 16, 16));
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(png);
        });
    }

    /** The user of a token (the Authorization the app sends), or null. */
    public User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    /** The user of a phone, or null. */
    public User user(String phone) {
        return byPhone.get(phone);
    }

    /** The last SMS code issued for a phone and not used yet, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Makes a user VIP for some days, as a paid order would; for tests only. */
    public void markPaid(String phone, int days) {
        User user = byPhone.get(phone);
        if (user == null) {
            throw new IllegalArgumentException("no user " + phone);
        }
        user.vipDay = String.valueOf(days);
        user.vipTime = String.valueOf(System.currentTimeMillis() + days * 86400000L);
        user.vipState = "1";
    }

    private User newUser(String phone) {
        return new User(String.valueOf(nextCode.getAndIncrement()), phone);
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    /** Issues a new token to the user (the old one stops working) and answers with the record. */
    private MockResponse signIn(User user) {
        synchronized (user) {
            if (user.token != null) {
                byToken.remove(user.token);
            }
            user.token = UUID.randomUUID().toString().replace("-", "");
            byToken.put(user.token, user);
        }
        return BackendStandIn.json(200, "登录成功", record(user));
    }

    private Map<String, Object> record(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", user.token);
        data.put("userInfo", info(user));
        return data;
    }

    private static Map<String, String> info(User user) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("userCode", user.userCode);
        info.put("userPhone", user.userPhone);
        info.put("userName", user.userName);
        info.put("userUrl", BackendStandIn.BASE + "/user/avatar/" + user.userCode + ".png");
        info.put("vipState", user.vipState);
        info.put("vipTime", user.vipTime);
        info.put("vipDay", user.vipDay);
        info.put("gender", user.gender);
        info.put("birthDay", user.birthDay);
        return info;
    }

    /** A PNG of one colour taken from the name, so each user (or banner) has their own. */
    static byte[] picture(String name, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = (name.hashCode() & 0x7f7f7f) | 0x404040;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
