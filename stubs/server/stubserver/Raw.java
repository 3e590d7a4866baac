// Stand-in of the app's HTTP server: a body sent as is, without the envelope
package stubserver;

public final class Raw {
    final String body;

    public Raw(String body) {
        this.body = body;
    }
}
