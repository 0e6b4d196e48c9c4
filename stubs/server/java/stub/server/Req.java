/* Part of the stand-in for the app's server, which cannot be had here; see StubServer. */
package stub.server;

import java.util.Map;

/** One form request to the stand-in: its path, its form and query fields, and its user. */
public class Req {
    public final String path;
    public final Map<String, String> params;
    private final StubServer server;

    Req(StubServer server, String path, Map<String, String> params) {
        this.server = server;
        this.path = path;
        this.params = params;
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(params.get(name));
        } catch (Exception e) {
            return def;
        }
    }

    /** The id of the user whose token came with the request, or null. */
    public String userId() {
        String token = params.get("token");
        return token == null ? null : server.userOfToken(token);
    }

    public String requireUser() throws ApiError {
        String id = userId();
        if (id == null) {
            throw new ApiError("请先登录");
        }
        return id;
    }
}
