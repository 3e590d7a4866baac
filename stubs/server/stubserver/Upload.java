// Stand-in of the app's HTTP server: one multipart file part
package stubserver;

public final class Upload {
    public final String name;
    public final byte[] data;

    Upload(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
