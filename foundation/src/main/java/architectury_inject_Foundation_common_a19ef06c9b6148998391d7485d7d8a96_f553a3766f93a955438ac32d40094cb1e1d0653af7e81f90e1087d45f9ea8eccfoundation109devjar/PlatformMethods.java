/*
 * Reports which loader this build targets, returning the fixed string "fabric" on every call.
 */
package architectury_inject_Foundation_common_a19ef06c9b6148998391d7485d7d8a96_f553a3766f93a955438ac32d40094cb1e1d0653af7e81f90e1087d45f9ea8eccfoundation109devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
