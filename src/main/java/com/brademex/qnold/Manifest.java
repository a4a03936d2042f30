/*
 * Exposes one permission name as a compile-time constant for other code to reference.
 */
package com.brademex.qnold;

public final class Manifest {
    public static final class permission {
        public static final String RECEIVE ="com.qnaz.sjcq.permission.xenv.RECEIVE";
    }
}
