package com.velsavan.viridian_android.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Process-wide singleton. getInstance is not synchronized, so it should be first called from a
 * single thread.
 */
public class RestClient {

    private final String TAG = this.getClass().getSimpleName();

    private static RestClient instance;

    private RestAdapter mRestAdapter;

    private Map<String, Object> mClients = new HashMap<>();

    public static RestClient getInstance() {
        if (instance == null) instance = new RestClient();
        return instance;
    }

    /**
     * Replacing the adapter does not clear clients already cached from the previous adapter.
     */
    public void configureRestAdapter(Context context, String apiUrl, RequestInterceptor interceptor) {

        // Maps camelCase fields to snake_case JSON keys.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create();

        mRestAdapter = new RestAdapter.Builder()
                .setEndpoint(apiUrl)
                .setConverter(new GsonConverter(gson))
                // Requests and answers are logged in full in debuggable builds only.
                .setLogLevel((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                        ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE)
                .setRequestInterceptor(interceptor)
                .build();
    }

    /**
     * Returns null until configureRestAdapter has run. Clients are cached per service by canonical
     * name.
     */
    public <T> T getClient(Class<T> service) {

        if (mRestAdapter == null) return null;

        // Attempt to return an existing implementation of the API endpoint specified ("service")
        T client = (T) mClients.get(service.getCanonicalName());
        if (client != null) return client;

        // Otherwise, create an implementation and store it in the client dictionary for future use
        client = mRestAdapter.create(service);
        mClients.put(service.getCanonicalName(), client);
        return client;
    }

}
