package com.velsavan.viridian_android;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * Runs a test class under Robolectric against one stand-in server per test JVM, started before the
 * first Application so that the app's endpoint settings point at it.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // The endpoint property doubles as a started flag: every test class builds a runner, but
        // only the first one in a JVM starts a server.
        if (System.getProperty("viridian.api.endpoint") == null) {
            try {
                String url = StandInServer.start(0).url();
                System.setProperty("standin.url", url);
                // Both API endpoints share the one server and are told apart only by path prefix.
                System.setProperty("viridian.api.endpoint", url + "/api/v1");
                System.setProperty("nutritionix.api.endpoint", url + "/v1_1");
            } catch (java.io.IOException e) {
                throw new InitializationError(e);
            }
        }
    }
}
