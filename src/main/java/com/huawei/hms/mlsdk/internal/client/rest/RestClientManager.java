/*
 * Process-wide cache of RestClient objects keyed by provider class name and service URL.
 * getRestClient builds a default provider from MLApplication on every call. getCachedClient then
 * returns the stored client, or creates and stores a new one.
 */
package com.huawei.hms.mlsdk.internal.client.rest;

import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * RestClient manager
 *
 */
public class RestClientManager {
    private static RestClientManager instance = null;

    private static final Object LOCK = new Object();

    /**
     * Get RestClientManager
     *
     * @return RestClientManager
     */
    public static RestClientManager getInstance() {
        // Lazy creation under the class lock, so concurrent first calls share one manager.
        synchronized (RestClientManager.class) {
            if (instance == null) {
                instance = new RestClientManager();
            }
            return instance;
        }
    }

    private static Map<String, RestClient> clients = new HashMap<String, RestClient>();

    private RestClientManager() {
    }

    /**
     * Fetch RestClient. Associated with Provider
     *
     * @return RestClient
     */
    public RestClient getRestClient(String url) {

        AbstractRestClientProvider provider =
                DefaultRestClientProvider.Factory.create(MLApplication.getInstance());

        return getCachedClient(provider, url);
    }

    private synchronized RestClient getCachedClient(AbstractRestClientProvider provider, String serviceUrl) {
        // Example: provider class P with URL u gives key "P.u"; a null URL gives "P.null" and is
        // cached like any other key.
        String key = provider.getClass().getName() + "." + serviceUrl;
        RestClient client = null;
        if (clients.containsKey(key)) {
            client = clients.get(key);
        }
        else {
            try {
                client = provider.createRestClient(serviceUrl);
                // A null client from a failed build is stored as well, so later calls with the
                // same key return that null without building again.
                putCachedClient(key, client);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ex) {
                client = null;
            }
        }
        return client;
    }

    private void putCachedClient(String key, RestClient client) {
        synchronized (clients) {
            clients.remove(key);
            clients.put(key, client);
        }
    }

}
