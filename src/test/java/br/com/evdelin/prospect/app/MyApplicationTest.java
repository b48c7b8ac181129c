/*
 * Checks that MyApplication.loadAppConfig reads its remote settings from the backend's
 * configuracaoApp path, and that getAppConfig then exposes the external URL the backend served.
 */
package br.com.evdelin.prospect.app;

import static org.junit.Assert.assertEquals;

import backend.ProspectBackend;
import br.com.evdelin.prospect.host.TestSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    private static ProspectBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    /** The remote config is read through the Realtime Database stand-in from the backend's configuracaoApp. */
    @Test
    public void appConfigHoldsWhatTheBackendServesUnderConfiguracaoApp() {
        backend.clearRequests();
        MyApplication.getInstance().loadAppConfig();
        // The test idles until the request was made and the config is set, because loadAppConfig
        // returns before either is certain.
        TestSession.idleUntil(() -> !backend.requests("/firebase/configuracaoApp.json").isEmpty()
                && MyApplication.getAppConfig() != null);

        assertEquals("https://wa.me/5511999990000", MyApplication.getAppConfig().getExternalUrl());
    }
}
