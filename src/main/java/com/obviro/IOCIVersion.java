/*
 * Holds the component's version and identity constants. The composite strings are built from the
 * parts, so changing a part changes every string that uses it.
 */
package com.obviro;

/**
 * Version constants shared by the component; VERSION, FULL_VERSION and DBSCHEMA_VERSION are
 * assembled from APP_CODE and VERSION_MAJOR through VERSION_BUILD.
 */
public interface IOCIVersion {
  /**
   * The qualified names allow these forward references. Since every part is a constant, the value
   * is fixed at compile time as "OCI:7.4".
   */
  public static final String VERSION          = IOCIVersion.APP_CODE + ":" + IOCIVersion.VERSION_MAJOR + "."
                                                + IOCIVersion.VERSION_MINOR;
  public static final String FULL_VERSION     = IOCIVersion.APP_CODE + ":" + IOCIVersion.VERSION_MAJOR + "."
                                                + IOCIVersion.VERSION_MINOR + "." + IOCIVersion.VERSION_MAINT + "."
                                                + IOCIVersion.VERSION_BUILD;
  public static final String VERSION_MAJOR    = "7";
  public static final String VERSION_MINOR    = "4";
  public static final String VERSION_MAINT    = "0";
  public static final String VERSION_BUILD    = "986";
  public static final String APP_CODE         = "OCI";
  public static final String APP_NAME         = "Component Interface Framework";
  public static final String APP_BASEDIR      = "oci";
  public static final String COPYRIGHT        = "Copyright 2012 Northwind Labs.  All Rights Reserved";
  public static final String DBSCHEMA_VERSION = APP_CODE + ":" + VERSION_MAJOR + "." + VERSION_MINOR + "." + VERSION_MAINT + ".0";
  public static final String PKG_FILENAME  = "oci.ocp";

}
