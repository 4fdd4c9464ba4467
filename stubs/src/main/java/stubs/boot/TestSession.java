// Boots the game once when JUnit starts, so that tests (loaded through the context class loader) run inside it.
package stubs.boot;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class TestSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(Boot.boot());
        } catch (Exception e) {
            throw new IllegalStateException("The stand-in host failed to start", e);
        }
    }
}
