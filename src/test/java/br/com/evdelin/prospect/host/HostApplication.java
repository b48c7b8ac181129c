package br.com.evdelin.prospect.host;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import br.com.evdelin.prospect.app.MyApplication;

/**
 * The host's part of an app start that Robolectric leaves out (robolectric#8461): Android creates
 * the manifest's content providers (Facebook's and Firebase's init providers) before
 * Application.onCreate. Named in robolectric.properties, so every test and the launcher start the
 * app's own MyApplication this way.
 */
public class HostApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers) {
                ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance())
                        .attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
