package com.obviro;

import com.obviro.core.compmgr.base.CmPropsBase;

import java.util.Enumeration;
import java.util.StringTokenizer;

public class OCICompProps extends CmPropsBase
    implements IOCIVersion {


  /**
   * A comma-separated list of schema package names, empty here.
   */
  private static final String DBSCHEMA_PACKAGE_NAMES_STR  = "";
  private static final String DBSCHEMA_PRODUCT_NAME_STR = "oci";

  public OCICompProps() {
    super(APP_NAME,
          FULL_VERSION,
          "",
          0L,
          COPYRIGHT,
          "",
          "",
          "",
          "",
          new String[]{},
          new String[]{},
          "",
          "",
          false,
          false
          );
  }

  @Override
  public String getPackageFileName() {
    return PKG_FILENAME;
  }

  @Override
  public String getSchemaProductName() {
    return DBSCHEMA_PRODUCT_NAME_STR;
  }

  @Override
  public String getSchemaVersion() {
    return DBSCHEMA_VERSION;
  }

  @Override
  public Enumeration getSchemaPackageEnum() {
    // The tokenizer splits on commas, and over the empty string it yields no elements, so callers
    // get an empty enumeration rather than null.
    if (DBSCHEMA_PACKAGE_NAMES_STR != null)
      return new StringTokenizer(DBSCHEMA_PACKAGE_NAMES_STR, ",");
    return null;
  }
}
