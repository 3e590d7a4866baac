// Stand-in of the app's HTTP server: an envelope {result, msg, data} with a chosen result code
package stubserver;

public final class Reply {
    final int result;
    final String msg;
    final Object data;

    public Reply(int result, String msg, Object data) {
        this.result = result;
        this.msg = msg;
        this.data = data;
    }
}
