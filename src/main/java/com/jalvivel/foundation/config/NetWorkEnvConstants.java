package com.jalvivel.foundation.config;

/**
 * Scheme of the SDK's server roots.
 */
public enum NetWorkEnvConstants {
    HTTP, HTTPS
}
