package br.com.evdelin.prospect.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import br.com.evdelin.prospect.app.MyApplication;

/**
 * Armazena objetos (ex.: SessionData) como JSON em SharedPreferences privadas, um por classe,
 * e o token do FCM.
 */
public final class TokenRegistrar {

    private static final String PREFS_NAME = "prospect_session";
    private static final String KEY_FCM_TOKEN = "fcm_token";
    private static final Gson GSON = new Gson();

    private TokenRegistrar() {
    }

    private static SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return o objeto salvo para a classe, ou null quando não há nada salvo
     */
    public static synchronized <T> T read(Class<T> clazz) {
        String json = prefs().getString(clazz.getName(), null);
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }

    /**
     * Substitui o objeto salvo para a classe do objeto. Null é ignorado.
     */
    public static synchronized void save(Object value) {
        if (value == null) {
            return;
        }
        prefs().edit().putString(value.getClass().getName(), GSON.toJson(value)).apply();
    }

    /**
     * Apaga tudo o que foi salvo, inclusive o token do FCM.
     */
    public static synchronized void clear() {
        prefs().edit().clear().apply();
    }

    /**
     * Guarda o token do FCM recebido.
     */
    public static synchronized void register(String fcmToken) {
        prefs().edit().putString(KEY_FCM_TOKEN, fcmToken).apply();
    }
}
