package com.obviro;

/**
 * Version constants shared by the component; FULL_VERSION and DBSCHEMA_VERSION are assembled from
 * the same pieces, so a release bump must keep VERSION_MAJOR through VERSION_BUILD in step with
 * them.
 */
public interface IOCIVersion {
  public static final String VERSION          = "OCI:7.4";
  public static final String FULL_VERSION     =  "OCI" + ":" + "7.4.0" + "." + "986";
  public static final String VERSION_MAJOR    = "7";
  public static final String VERSION_MINOR    = "4";
  public static final String VERSION_MAINT    = "0";
  public static final String VERSION_BUILD    = "986";
  public static final String APP_CODE         = "OCI";
  public static final String APP_NAME         = "Component Interface Framework";
  public static final String APP_BASEDIR      = "oci";
  public static final String COPYRIGHT        = "Copyright 2012 Northwind Labs.  All Rights Reserved";
  public static final String DBSCHEMA_VERSION = "OCI" + ":" + "7.4.0.0";
  public static final String PKG_FILENAME  = "oci.ocp";

}
