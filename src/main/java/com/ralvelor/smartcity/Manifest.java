/*
 * Holds five custom permission names as string constants under Manifest.permission, so code can
 * refer to them by field instead of repeating the text.
 */
package com.ralvelor.smartcity;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.syvanix.smartcity_peotrusdata.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE="com.syvanix.smartcity_peotrusdata.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG="com.syvanix.smartcity_peotrusdata.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER="com.syvanix.smartcity_peotrusdata.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER="com.syvanix.smartcity_peotrusdata.permission.PUSH_WRITE_PROVIDER";
    }
}
