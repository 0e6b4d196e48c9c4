/* Part of the stand-in for the app's server, which cannot be had here; see StubServer. */
package stub.server;

/** A refused request: the stand-in answers {code:0, msg, data:null}. */
public class ApiError extends Exception {
    public ApiError(String msg) {
        super(msg);
    }
}
