package br.com.evdelin.prospect;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "br.com.evdelin.prospect";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 35;
  public static final String VERSION_NAME = "1.1.10";
  public static final String CHANNEL_ID = "channel_id_1.1.10_35";
  public static final String FIREBASE_URL = "https://prospect-producao.example/";
}
