package com.obbedex.http.config;

/**
 * Request methods of HttpUtility: GET sends the params in the query, POST as a form.
 */
public enum HttpMethod {
    GET, POST
}
