package com.telrevia.boot2.activities.utils;

/**
 * App-wide settings.
 */
public class Constant {

    /**
     * Size of the OkHttp disk caches that answer offline requests: 10 MiB.
     */
    public static final long cacheSize = 10 * 1024 * 1024;

    /**
     * The production backend; Retrofit needs the trailing "/".
     */
    public static final String DEFAULT_API_BASE_URL = "https://www.volunteer-portal.example/app_v2_prod/index.php/";

    /**
     * The backend's base URL: system property "boot.api.url" when set (tests and the start
     * command point it at the stub backend), else the production address. Read on every call, so
     * a new value counts for every client built after it is set.
     */
    public static String getApiBaseUrl() {
        // The default applies only when the property is unset. An override must end with "/" just
        // like the default.
        return System.getProperty("boot.api.url", DEFAULT_API_BASE_URL);
    }
}
