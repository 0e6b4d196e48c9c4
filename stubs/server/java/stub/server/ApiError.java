package stub.server;

/** A refused request: the stand-in answers {code:0, msg, data:null}. */
public class ApiError extends Exception {
    public ApiError(String msg) {
        super(msg);
    }
}
