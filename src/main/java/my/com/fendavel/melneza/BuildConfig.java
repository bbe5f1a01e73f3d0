package my.com.fendavel.melneza;

/**
 * The build's constants (the build system writes this class in a Gradle build).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "my.com.fendavel.melneza";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
}
