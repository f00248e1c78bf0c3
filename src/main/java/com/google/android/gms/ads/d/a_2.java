/*
 * Declares seven public int constants with consecutive values inside a nested static class.
 */
package com.google.android.gms.ads.d;

public final class a_2 {
    /**
     * These are compile-time constants, so each use is inlined where it is referenced.
     */
    public static final class a_3 {
        public static final int s1 = 2131755079;
        public static final int s2 = 2131755080;
        public static final int s3 = 2131755081;
        public static final int s4 = 2131755082;
        public static final int s5 = 2131755083;
        public static final int s6 = 2131755084;
        public static final int s7 = 2131755085;
    }
}
