// Stand-in of the app's HTTP server: a refused request, answered {"result":-1,"msg":msg}
package stubserver;

public final class Reject extends Exception {
    public Reject(String msg) {
        super(msg);
    }
}
