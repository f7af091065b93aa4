/*
 * Reports which mod loader this build targets: getCurrentTarget always returns the fixed string
 * "forge".
 */
package architectury_inject_oblivious_core_obliviouscommon_5b8a478ce9164b5aac0ecb62efc25bf9_63fd816439142bef40ee010e97889b4f396c035ff973bfea6056a16a20cfed0fobliviouscommon023devjar;

/**
 * Platform-specific methods
 */
public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
