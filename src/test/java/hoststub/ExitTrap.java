/*
 * checkExit is the only check that acts; both checkPermission overrides accept everything, so
 * installing changes nothing but exits. setSecurityManager sets one manager for the whole JVM, so
 * the trap covers every thread until uninstall sets null.
 */
package hoststub;

import java.security.Permission;

/**
 * Turns the app's System.exit calls into an ExitTrap.Exit exception while installed, so a test
 * can reach them and go on. Uninstall it after the test.
 */
public final class ExitTrap extends SecurityManager {
    public static final class Exit extends SecurityException {
        public final int status;

        Exit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    public static void install() {
        System.setSecurityManager(new ExitTrap());
    }

    public static void uninstall() {
        System.setSecurityManager(null);
    }

    @Override
    public void checkExit(int status) {
        throw new Exit(status);
    }

    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
    }
}
