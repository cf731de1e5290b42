// Stand-in for the app's backend server (it serves the app's protobuf API from in-memory state and a
// data file): login by phone code or WeChat code, logout, user info and push settings, chat users and
// chat list, event reports (commands 100-103, 204, 700, 701, 800).
package backend;

import com.zennevex.shikamaru.protobuf.SkmrChat.ChatUserInfo;
import com.zennevex.shikamaru.protobuf.SkmrChat.SkmrChatUserQueryRsp;
import com.zennevex.shikamaru.protobuf.SkmrConfig.MsgInfo;
import com.zennevex.shikamaru.protobuf.SkmrConfig.PushMsgType;
import com.zennevex.shikamaru.protobuf.SkmrEvent.SkmrEventReportReq;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrErrorCode;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrRsp;
import com.zennevex.shikamaru.protobuf.SkmrUser.PhoneLoginInfo;
import com.zennevex.shikamaru.protobuf.SkmrUser.RongCloudInfo;
import com.zennevex.shikamaru.protobuf.SkmrUser.SkmrLoginInfoReq;
import com.zennevex.shikamaru.protobuf.SkmrUser.SkmrLoginInfoRsp;
import com.zennevex.shikamaru.protobuf.SkmrUser.SkmrUserInfoRsp;
import com.zennevex.shikamaru.protobuf.SkmrUser.SkmrVerifyReq;
import com.zennevex.shikamaru.protobuf.SkmrUser.UserInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class UserApi {

    private final BackendData data;
    private final Store store;
    private final Views views;

    UserApi(BackendData data, Store store, Views views) {
        this.data = data;
        this.store = store;
        this.views = views;
    }

    /** 102: issues a verification code to the phone (printed to stdout, the server's log). */
    void verifyCode(Api.Call call, SkmrRsp.Builder rsp) throws Api.Failure {
        SkmrVerifyReq req = call.req().getVerifyReq();
        String phone = phone(req.getPhone());
        String code = store.issueCode(phone, data.verifyCodeLength, call.now);
        // The code is only printed to standard output here, whether the request asks for SMS or a
        // voice call, and nothing is sent to the phone; a working phone login needs the code
        // delivered to the user.
        System.out.println("[backend] verification code for " + phone + ": " + code
                + (req.getVoice() != 0 ? " (by voice call)" : " (by SMS)"));
    }

    /** 100: logs in with a phone and the code issued to it, or with a WeChat authorization code. */
    void login(Api.Call call, SkmrRsp.Builder rsp) throws Api.Failure {
        SkmrLoginInfoReq req = call.req().getLoginInfoReq();
        Store.User user;
        if (req.hasPhoneLoginInfo() && !req.getPhoneLoginInfo().getPhone().isEmpty()) {
            PhoneLoginInfo info = req.getPhoneLoginInfo();
            String phone = phone(info.getPhone());
            if (!store.checkCode(phone, info.getVerifyCode(), data.verifyCodeTtlSeconds * 1000L, call.now)) {
                throw new Api.Failure(SkmrErrorCode.SKMR_ERROR_USER_NOT_LOGIN_VALUE, "验证码错误或已过期");
            }
            user = store.userByPhone(phone);
            if (user == null) {
                user = store.newUser(phone, null, "用户" + phone.substring(phone.length() - 4),
                        views.file("static/avatar/"));
            }
        } else if (req.hasWechatLoginInfo() && !req.getWechatLoginInfo().getCode().isEmpty()) {
            String code = req.getWechatLoginInfo().getCode();
            if (!store.useWechatCode(code)) {
                throw new Api.Failure(SkmrErrorCode.SKMR_ERROR_USER_NOT_LOGIN_VALUE, "微信授权已失效, 请重新授权");
            }
            // WeChat gives a user's openid only when the backend exchanges the authorization code
            // with WeChat's server. Here the id is the first 16 hex digits of the code's SHA-256
            // hash, so it depends on the code alone, and every new authorization code gives a new
            // openid and so a new user.
            String openId = "wx" + sha256Hex(code).substring(0, 16);
            user = store.userByOpenId(openId);
            if (user == null) {
                user = store.newUser(null, openId, "微信用户" + openId.substring(2, 6), views.file("static/avatar/"));
            }
        } else {
            throw new Api.Failure(SkmrErrorCode.SKMR_ERROR_USER_NOT_LOGIN_VALUE, "缺少登录信息");
        }
        String token = store.newToken(user);
        System.out.println("[backend] login " + user.uid + (user.phone != null ? " phone " + user.phone : " wechat"));
        rsp.setLoginInfoRsp(SkmrLoginInfoRsp.newBuilder().setAuthToken(token).setUserInfo(userInfo(user)));
    }

    /** 101: the token stops being valid. */
    void logout(Api.Call call, SkmrRsp.Builder rsp) {
        store.dropToken(call.token);
        System.out.println("[backend] logout " + call.user.uid);
    }

    /** 103: the user, with the IM credentials the app connects with and the push settings. */
    void info(Api.Call call, SkmrRsp.Builder rsp) {
        rsp.setUserInfoRsp(SkmrUserInfoRsp.newBuilder().setUserInfo(userInfo(call.user)));
    }

    /** 204: one push setting (status 1 off, 2 on / immediately, 3 daily). */
    void msgConfig(Api.Call call, SkmrRsp.Builder rsp) throws Api.Failure {
        MsgInfo info = call.req().getPushMsgConfigReq().getMsgInfo();
        if (info.getPushMsgTypeValue() <= 0 || info.getPushMsgType() == PushMsgType.UNRECOGNIZED) {
            throw new Api.Failure(Api.ERROR_BAD_REQUEST, "未知的消息类型");
        }
        if (info.getStatus() < 1 || info.getStatus() > 3) {
            throw new Api.Failure(Api.ERROR_BAD_REQUEST, "无效的设置");
        }
        call.user.msgStatus.put(info.getPushMsgTypeValue(), info.getStatus());
        rsp.setUserInfoRsp(SkmrUserInfoRsp.newBuilder().setUserInfo(userInfo(call.user)));
    }

    /** 700: agents, users and system accounts by chat id; a logged-in user's agents become contacts. */
    void chatUsers(Api.Call call, SkmrRsp.Builder rsp) {
        SkmrChatUserQueryRsp.Builder out = SkmrChatUserQueryRsp.newBuilder();
        for (String id : call.req().getChatUserQueryReq().getChatUserIdsList()) {
            ChatUserInfo info = chatUser(id, call.user);
            if (info == null) continue;
            out.addChatUserInfos(info);
            if (call.user != null && id.startsWith(data.chatIdPrefixAgent)) call.user.contacts.add(id);
        }
        rsp.setChatUserQueryRsp(out);
    }

    /** 701: the agents the user has been in touch with, then the agents of the user's favorites. */
    void chatList(Api.Call call, SkmrRsp.Builder rsp) {
        Set<String> ids = new LinkedHashSet<>(call.user.contacts);
        for (Store.Favorite f : call.user.favorites.values()) {
            BackendData.House h = data.house(f.houseId);
            if (h != null) ids.add(data.chatIdPrefixAgent + h.agentId);
        }
        SkmrChatUserQueryRsp.Builder out = SkmrChatUserQueryRsp.newBuilder();
        for (String id : ids) {
            ChatUserInfo info = chatUser(id, call.user);
            if (info != null) out.addChatUserInfos(info);
        }
        rsp.setChatUserQueryRsp(out);
    }

    /** 800: kept in the event list. */
    void event(Api.Call call, SkmrRsp.Builder rsp) {
        SkmrEventReportReq req = call.req().getSkmrEventReportReq();
        Store.Event e = new Store.Event();
        e.uid = call.user == null ? null : call.user.uid;
        e.eventType = req.getEventTypeValue();
        e.source = req.getSourceValue();
        e.sourceId = req.getSourceId();
        e.time = call.now;
        store.events.add(e);
        System.out.println("[backend] event " + req.getEventType() + " from " + req.getSource() + " id "
                + req.getSourceId() + " (" + store.events.size() + " kept)");
    }

    UserInfo userInfo(Store.User u) {
        UserInfo.Builder b = UserInfo.newBuilder()
                .setUid(u.uid)
                .setNickName(u.nickName)
                .setAvatar(u.avatar)
                .setRongCloudInfo(RongCloudInfo.newBuilder()
                        .setChatUserId(data.chatIdPrefixUser + u.uid)
                        .setToken("rctoken:" + data.chatIdPrefixUser + u.uid));
        for (Map.Entry<Integer, Integer> e : u.msgStatus.entrySet()) {
            b.addMsgInfos(MsgInfo.newBuilder().setPushMsgTypeValue(e.getKey()).setStatus(e.getValue()));
        }
        return b.build();
    }

    private ChatUserInfo chatUser(String id, Store.User me) {
        BackendData.SystemChatUser system = data.systemChatUser(id);
        if (system != null) {
            return ChatUserInfo.newBuilder()
                    .setChatUserId(id)
                    .setName(system.name)
                    .setAvatar(views.file(system.avatar))
                    .setState(system.state)
                    .build();
        }
        if (id.startsWith(data.chatIdPrefixAgent)) {
            BackendData.Agent a = data.agent(id.substring(data.chatIdPrefixAgent.length()));
            if (a == null) return null;
            return ChatUserInfo.newBuilder()
                    .setChatUserId(id)
                    .setName(a.name)
                    .setAvatar(views.file(a.avatar))
                    .setPhone(a.phone)
                    .setUrl(views.agentUrl(a))
                    .setState(0)
                    .setRelationShip(me != null && me.contacts.contains(id) ? 1 : 0)
                    .build();
        }
        if (id.startsWith(data.chatIdPrefixUser)) {
            Store.User u = store.user(id.substring(data.chatIdPrefixUser.length()));
            if (u == null) return null;
            return ChatUserInfo.newBuilder()
                    .setChatUserId(id)
                    .setName(u.nickName)
                    .setAvatar(u.avatar)
                    .setState(0)
                    .build();
        }
        return null;
    }

    private static String phone(String raw) throws Api.Failure {
        String digits = raw == null ? "" : raw.replaceAll("[\\s-]", "");
        if (digits.startsWith("+86")) digits = digits.substring(3);
        if (!digits.matches("1\\d{10}")) {
            throw new Api.Failure(Api.ERROR_BAD_REQUEST, "请输入正确的手机号");
        }
        return digits;
    }

    private static String sha256Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
