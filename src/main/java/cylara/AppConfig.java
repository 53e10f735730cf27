/*
 * Build-time constants for the app: package identity, release build type, product flavor, version,
 * a debug flag that parses to false, and the test-environment switch that CylaRaManager passes to
 * the engine.
 */
package cylara;

public final class AppConfig {
  public static final String APPLICATION_ID = "com.example.cylara";

  @Deprecated
  public static final String APPLICATION_ID_DEPRECATED = "com.example.cylara";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String FLAVOR = "demo_product";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";

  public static final Boolean IS_TEST_ENV = false;
}
