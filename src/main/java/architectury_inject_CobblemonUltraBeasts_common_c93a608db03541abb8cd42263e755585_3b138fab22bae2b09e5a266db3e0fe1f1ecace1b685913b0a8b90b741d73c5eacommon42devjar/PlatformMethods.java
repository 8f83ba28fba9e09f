/*
 * Reports the loader this build targets: getCurrentTarget always returns the fixed string
 * "fabric".
 */
package architectury_inject_CobblemonUltraBeasts_common_c93a608db03541abb8cd42263e755585_3b138fab22bae2b09e5a266db3e0fe1f1ecace1b685913b0a8b90b741d73c5eacommon42devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
