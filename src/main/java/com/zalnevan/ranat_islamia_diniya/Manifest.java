/*
 * Holds this app's custom permission name as a string constant.
 */
package com.zalnevan.ranat_islamia_diniya;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.zalnevan.ranat_islamia_diniya.permission.C2D_MESSAGE";
  }
}
