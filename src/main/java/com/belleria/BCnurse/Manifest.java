/*
 * Holds the custom JPush message permission name as a compile-time string constant for other code
 * to reference.
 */
package com.belleria.BCnurse;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.belleria.BCnurse.permission.JPUSH_MESSAGE";
  }
}
