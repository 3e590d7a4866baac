// Stand-in of the app's HTTP server: one API action (index.php?...&a=NAME)
package stubserver;

public interface Action {
    Object handle(Req r) throws Reject;
}
