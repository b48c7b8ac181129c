package br.com.evdelin.prospect.host;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import backend.ProspectBackend;
import br.com.evdelin.prospect.app.MyApplication;

/**
 * The host's part of an app start that Robolectric leaves out (robolectric#8461): Android creates
 * the manifest's content providers (Facebook's and Firebase's init providers) before
 * Application.onCreate. Named in robolectric.properties, so every test and the launcher start the
 * app's own MyApplication this way, after starting the backend replacement (stubs/backend) that the
 * app's URL settings then point at. On Android, Retrofit delivers the answers of enqueued calls
 * on the main thread; it chooses that when the VM calls itself "Dalvik", which the JVM under
 * Robolectric does not, so Retrofit is shown that name while it picks its platform.
 */
public class HostApplication extends MyApplication {

    @Override
    public void onCreate() {
        ProspectBackend.start();
        loadRetrofitAsOnAndroid();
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

    private static void loadRetrofitAsOnAndroid() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, HostApplication.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
