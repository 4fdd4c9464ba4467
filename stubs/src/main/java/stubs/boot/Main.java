// The host's start: boots the game, then reads console lines from standard input.
package stubs.boot;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        ClassLoader loader = Boot.boot();
        loader.loadClass("stubs.Console").getMethod("run", java.io.InputStream.class).invoke(null, System.in);
    }
}
