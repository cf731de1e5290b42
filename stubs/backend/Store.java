// Stand-in for the app's backend server (it serves the app's protobuf API from in-memory state and a
// data file): the in-memory state - users, verification codes, tokens, subscriptions, favorites,
// chat contacts and reported events. Callers hold the Store's lock while they use it.
package backend;

import com.zennevex.shikamaru.protobuf.SkmrConfig;
import com.zennevex.shikamaru.protobuf.SkmrSearch.SkmrHouseListReq;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    static final class User {
        String uid;
        String phone;
        String wechatOpenId;
        String nickName;
        String avatar;
        /** Push message type number -> status (1 off, 2 on / immediately, 3 daily). */
        final Map<Integer, Integer> msgStatus = new LinkedHashMap<>();
        /** House id -> favorite, in the order they were added. */
        final LinkedHashMap<String, Favorite> favorites = new LinkedHashMap<>();
        final List<Subscription> subscriptions = new ArrayList<>();
        /** Chat ids of the agents this user has been in touch with. */
        final LinkedHashSet<String> contacts = new LinkedHashSet<>();
    }

    static final class Favorite {
        String houseId;
        String type;
        long time;
    }

    static final class Subscription {
        String topicId;
        String name;
        String picUrl;
        String cityCode;
        /** SubscriptionType number: 0 a topic (recommended or a house), 1 search conditions. */
        int type;
        int unitType;
        /** What the subscription matches, as a house list request. */
        SkmrHouseListReq criteria;
        long createdAt;
    }

    static final class Event {
        String uid;
        int eventType;
        int source;
        String sourceId;
        long time;
    }

    private static final class Code {
        String code;
        long issuedAt;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByOpenId = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> usedWechatCodes = new HashSet<>();
    final List<Event> events = new ArrayList<>();
    private int nextUser = 10001;
    private int nextSubscription = 1;

    /** Issues a new code of the given length to the phone; an earlier one stops being valid. */
    String issueCode(String phone, int length, long now) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(random.nextInt(10));
        Code code = new Code();
        code.code = sb.toString();
        code.issuedAt = now;
        codes.put(phone, code);
        lastCodes.put(phone, code.code);
        return code.code;
    }

    String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** Checks a code and uses it up; a code is good once and only within ttl. */
    boolean checkCode(String phone, String given, long ttlMillis, long now) {
        Code code = codes.get(phone);
        if (code == null || given == null || !code.code.equals(given.trim())) return false;
        codes.remove(phone);
        return now - code.issuedAt <= ttlMillis;
    }

    /** Uses a WeChat authorization code up; false if it was used before. */
    boolean useWechatCode(String code) {
        return usedWechatCodes.add(code);
    }

    User userByPhone(String phone) {
        return usersByPhone.get(phone);
    }

    User userByOpenId(String openId) {
        return usersByOpenId.get(openId);
    }

    User user(String uid) {
        return uid == null ? null : usersById.get(uid);
    }

    User newUser(String phone, String openId, String nickName, String avatarBase) {
        User u = new User();
        u.uid = "u" + (nextUser++);
        u.phone = phone;
        u.wechatOpenId = openId;
        u.nickName = nickName;
        u.avatar = avatarBase + u.uid + ".png";
        u.msgStatus.put(SkmrConfig.PushMsgType.FAVORITE_VALUE, 2);
        u.msgStatus.put(SkmrConfig.PushMsgType.CHAT_VALUE, 2);
        u.msgStatus.put(SkmrConfig.PushMsgType.SUBSCRIPTION_VALUE, 2);
        u.msgStatus.put(SkmrConfig.PushMsgType.CHAT_FROM_AGENT_VALUE, 2);
        usersById.put(u.uid, u);
        if (phone != null) usersByPhone.put(phone, u);
        if (openId != null) usersByOpenId.put(openId, u);
        return u;
    }

    String newToken(User u) {
        String token = randomHex(32);
        tokens.put(token, u.uid);
        return token;
    }

    User userOfToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    void dropToken(String token) {
        tokens.remove(token);
    }

    String newTopicId() {
        return "S" + (nextSubscription++);
    }

    Subscription subscription(User u, String topicId) {
        for (Subscription s : u.subscriptions) {
            if (s.topicId.equals(topicId)) return s;
        }
        return null;
    }

    boolean cancelSubscription(User u, String topicId) {
        for (Iterator<Subscription> it = u.subscriptions.iterator(); it.hasNext(); ) {
            if (it.next().topicId.equals(topicId)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    String randomHex(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(Character.forDigit(random.nextInt(16), 16));
        return sb.toString();
    }
}
