/*
 * Exposes AdConstants.BASE_URL as the base address for API calls.
 */
package com.zalrotia.adcommon.api;

public interface ApiConfig {

    String baseUrl = AdConstants.BASE_URL;
}
