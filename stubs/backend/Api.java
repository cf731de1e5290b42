// Stand-in for the app's backend server (it serves the app's protobuf API from in-memory state and a
// data file): what a handler gets (the call) and gives (the response builder, or an error).
package backend;

import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrErrorCode;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrMsg;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrReq;
import com.zennevex.shikamaru.protobuf.SkmrMain.SkmrRsp;

import java.util.Map;

final class Api {

    /** error_code for a request the server cannot serve (the schema's SKMR_ERROR_BAD_REQUEST, 2). */
    static final int ERROR_BAD_REQUEST = SkmrErrorCode.SKMR_ERROR_BAD_REQUEST_VALUE;

    private Api() {
    }

    interface Handler {
        void handle(Call call, SkmrRsp.Builder rsp) throws Failure;
    }

    /** A business error: answered with HTTP 200 and this code and message in rsp_header. */
    static final class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Call {
        final String method;
        final String path;
        /** Decoded query parameters (the first value of each). */
        final Map<String, String> query;
        /** The posted SkmrMsg, or the default instance for a call without a body. */
        final SkmrMsg msg;
        /** The token from "Authorization: Bearer <token>", or null. */
        final String token;
        /** The user of that token, or null. */
        final Store.User user;
        final String deviceInfo;
        final long now;

        Call(String method, String path, Map<String, String> query, SkmrMsg msg, String token,
             Store.User user, String deviceInfo, long now) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.msg = msg;
            this.token = token;
            this.user = user;
            this.deviceInfo = deviceInfo;
            this.now = now;
        }

        SkmrReq req() {
            return msg.getReq();
        }

        /** A query parameter, "" when absent. */
        String param(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        /** A paging cursor: the offset in nextid ("" or "0" is the first page). */
        int offset() {
            try {
                return Math.max(0, Integer.parseInt(param("nextid").trim()));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** The cursor of the page after [offset, offset + size) out of total: "" when there is none. */
    static String nextId(int offset, int size, int total) {
        return offset + size < total ? String.valueOf(offset + size) : "";
    }
}
