package com.jalvivel.foundation.tools;

/**
 * Payment helpers (billing stays out of this build).
 */
public class PayTools {
}
