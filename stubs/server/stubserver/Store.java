package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API server stand-in's data, kept in memory: users with their profile as the app reads it
 * (the user-info fields), their session tokens and the SMS codes sent to phone numbers.
 */
public class Store {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersById = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private int nextId = 100001;

    /** One user: ids, phone, session token and the profile fields the app reads. */
    public static class User {
        public final String id;
        public final String number;
        public String phone;
        public String token;
        public final Map<String, Object> info = new LinkedHashMap<>();

        User(String id, String number) {
            this.id = id;
            this.number = number;
        }
    }

    /** A new user; a first sign-in leaves the profile to be filled in (is_new_user 1). */
    public synchronized User createUser(String phone) {
        String id = String.valueOf(nextId++);
        User user = new User(id, String.valueOf(80000000 + Integer.parseInt(id)));
        user.phone = phone;
        user.info.put("user_number", user.number);
        user.info.put("user_nickname", "");
        user.info.put("user_avatar", "");
        user.info.put("user_gender", "");
        user.info.put("user_phone", phone == null ? "" : phone);
        user.info.put("is_new_user", 1);
        user.info.put("is_need_bind_phone", phone == null || phone.isEmpty() ? 1 : 0);
        user.info.put("coin", "0");
        user.info.put("attention", 0);
        user.info.put("fans", 0);
        user.info.put("friend", 0);
        user.info.put("level", 0);
        user.info.put("user_label", new ArrayList<Object>());
        user.info.put("anchor_certification_flg", "N");
        user.info.put("user_certification_flg", "N");
        user.info.put("invite_dot", "0");
        user.info.put("camera", new LinkedHashMap<>(java.util.Collections.singletonMap("status", "N")));
        usersById.put(id, user);
        return user;
    }

    public User userById(String id) {
        return id == null ? null : usersById.get(id);
    }

    public User userByPhone(String phone) {
        for (User user : usersById.values()) {
            if (phone != null && phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    public User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User user : usersById.values()) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    public List<User> users() {
        return new ArrayList<>(usersById.values());
    }

    /** Starts a new session for the user: the old token stops working. */
    public String signIn(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user.token;
    }

    /** A fresh six-digit code for the phone; an earlier one stops working. */
    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** True once for the code last sent to the phone. */
    public boolean useSmsCode(String phone, String code) {
        return code != null && !code.isEmpty() && smsCodes.remove(phone, code);
    }
}
