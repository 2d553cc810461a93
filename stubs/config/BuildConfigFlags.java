// Stand-in for the Apero ad library's variant flag (development build or production): set from
// AdConfig.variantDev at app start.
package config;

public class BuildConfigFlags {
    public static Boolean isDevelopment = Boolean.FALSE;
}
