/*
 * Groups string constants by purpose; here, the JPush message permission name.
 */
package com.evrebex.lizhi;

public final class Constants {

    public static final class PushPermissions {

        public static final String JPUSH_MESSAGE_PERMISSION = "com.evrebex.lizhi.permission.JPUSH_MESSAGE";
    }
}
