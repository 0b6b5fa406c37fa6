/*
 * Holds one string constant naming a custom permission, nested under a permission class.
 */
package com.galralix.parking.vivo;

public final class Manifest {
    public static final class permission {
        /**
         * 自定义权限
         */
        public static final String TT_PANGOLIN = "com.galralix.parking.vivo.openadsdk.permission.TT_PANGOLIN";
    }
}
