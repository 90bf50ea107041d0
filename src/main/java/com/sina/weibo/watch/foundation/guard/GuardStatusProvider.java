/*
 * Supplies the GuardStatus that GuardUnionReceiver checks, by looking it up through statusFor.
 */
package com.sina.weibo.watch.foundation.guard;

public final class GuardStatusProvider {

    public static GuardStatus getStatus() {
        return statusFor(12);
    }

    private static GuardStatus statusFor(int i) {
        return null;
    }
}
