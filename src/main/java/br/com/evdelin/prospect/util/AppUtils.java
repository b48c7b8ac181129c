/*
 * Static helpers for a data-collection app, sharing no state of their own: they read the
 * application singleton, SessionPreferences and FormResponseManager. Resource lookups log failures
 * and return a fallback value instead of throwing. The phone helpers build numbers from the stored
 * area code and phone, prefixed by a dial code taken from the SIM country. Other groups build
 * intents for email, sharing and in-app review, send the push token, build sorted dropdown lists,
 * pick icons, colors and target screens for form steps, and check whether form answers or
 * on-screen fields are filled.
 */
package br.com.evdelin.prospect.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.data.entities.AnswerResponse;
import br.com.evdelin.prospect.data.entities.ApiResult;
import br.com.evdelin.prospect.data.entities.City;
import br.com.evdelin.prospect.data.entities.ItemResponse;
import br.com.evdelin.prospect.data.entities.SubItemResponse;
import br.com.evdelin.prospect.manager.FormResponseManager;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.info.InfoActivity;
import br.com.evdelin.prospect.ui.info.holder.CombViewHolder;
import br.com.evdelin.prospect.ui.info.holder.OptViewHolder;
import br.com.evdelin.prospect.ui.info.holder.ProspectViewHolder;
import br.com.evdelin.prospect.ui.info.holder.StrViewHolder;
import br.com.evdelin.prospect.ui.picture.PictureActivity;

import app.api.ApiClient;
import helper.BannerHelper;
import logging.AppLog;
import soap.SaveTokenRequest;
import tokenresponse.TokenResponse;
import app.types.FieldType;
import app.types.FormKind;
import app.types.StepState;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppUtils {

    /**
     * Any failure, such as an unknown id, is logged and yields the empty string, so callers never
     * get null.
     */
    public static String getStringByRes(@StringRes int stringId) {
        String string = "";
        try {
            string = MyApplication.getInstance().getResources().getString(stringId);
        } catch (Exception e) {
            AppLog.log("Error: " + e, AppUtils.class, "getStringByRes");
        }
        return string;
    }

    /**
     * Retorna uma string formatada com o argumento informado
     */
    public static String getStringByRes(@StringRes int stringId, String arg) {
        String string = "";
        try {
            // The argument fills the resource's format placeholder; failures yield the empty
            // string as in the one-argument overload.
            string = MyApplication.getInstance().getResources().getString(stringId, arg);
        } catch (Exception e) {
            AppLog.log("Error: " + e, AppUtils.class, "getStringByRes");
        }
        return string;
    }

    /**
     * A failed lookup returns 0, the same int as a fully transparent color, so callers cannot tell
     * the two apart.
     */
    public static int getColorByRes(@ColorRes int colorId) {
        int idColor = 0;
        try {
            idColor = ContextCompat.getColor(MyApplication.getInstance(), colorId);
        } catch (Exception e) {
            AppLog.log("Error: " + e, AppUtils.class, "getColorByRes");
        }
        return idColor;
    }

    /**
     * Retorna o valor de uma dimensão via resource ou 0 caso não encontrado
     */
    public static int getDimensionOrZero(@DimenRes int dimensId) {
        // An id of 0 never names a resource, so it returns 0 without attempting a lookup.
        if(dimensId != 0) {
            try {
                // getDimensionPixelOffset truncates the scaled value to an int, so 10.7px becomes
                // 10.
                return MyApplication.getInstance().getResources().getDimensionPixelOffset(dimensId);
            } catch (Exception e) {
                AppLog.log("Resource not found exception", AppUtils.class, "getDimensByRes");
            }
        }
        return 0;
    }

    /**
     * Retorna o valor de uma dimensão via resource ou -1 caso não encontrado
     */
    public static int getDimensionOrMinusOne(@DimenRes int dimensId, Context context) {
        // Uses the caller's context rather than the application, and reports every failure,
        // including a null context, as -1 so callers can tell a missing value from a real zero.
        if (dimensId == 0 || context == null || context.getResources() == null) {
            AppLog.log("Resource not found exception", AppUtils.class, "getDimensByRes");
            return -1;
        }

        try {
            return context.getResources().getDimensionPixelOffset(dimensId);
        } catch (Exception e) {
            AppLog.log("Resource not found exception", AppUtils.class, "getDimensByRes");
            return -1;
        }
    }

    /**
     * Retorna o valor array de string via resource
     */
    private static String[] getCountryCodes() {
        String[] stringArray = null;
        try {
            // Stays null on failure; getCountryDialCode checks for null in its loop condition.
            stringArray = MyApplication.getInstance().getResources().getStringArray(R.array.country_codes);
        } catch (Exception e) {
            AppLog.log("Resource not found exeption", AppUtils.class, "getStringArray");
        }
        return stringArray;
    }

    /**
     * Esconde o teclado se visível na tela
     */
    public static void hideKeyboard(Activity activity) {
        // The keyboard is hidden through the focused view's window token; with nothing focused
        // there is no token, so nothing is done.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Esconde o teclado de uma view
     */
    public static void hideKeyboardFromView(Activity activity, View view) {
        if (activity != null && view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the given view's token, so this works even when the activity has no focused
            // view.
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Mostra uma mensagem >Snackbar
     */
    public static void showSnackbar(View coordinatorLayout, int message) {
        try {
            // Any exception, for example when no suitable parent layout is found for the view, is
            // dropped and no message is shown.
            Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }

    /**
     * Mostra uma mensagem Snackbar com um texto
     */
    public static void showSnackbar(View coordinatorLayout, String message) {
        try {
            Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if(context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection; a network still connecting counts as
        // available.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static boolean isInvalidEmail(String currEmail) {
        if(currEmail == null) {
            return true;
        }
        // Null counts as invalid; otherwise the whole string must match the platform email
        // pattern, so leading or trailing spaces make it invalid.
        return !Patterns.EMAIL_ADDRESS.matcher(currEmail).matches();
    }

    public static String removeAccents(String source) {
        // NFD splits accented letters into a base letter plus combining marks, and removing every
        // non-ASCII char keeps the base, e.g. "São Paulo" becomes "Sao Paulo"; other non-ASCII
        // chars are removed entirely.
        return Normalizer.normalize(source, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }

    /**
     * Recupera o numero do telefone com o código do país
     */
    public static String getFormattedPhone() {
        // Returns null instead of a partial number when no phone is stored; the area code is not
        // checked.
        if(SessionPreferences.getPhone() == null || SessionPreferences.getPhone().isEmpty()) {
            return null;
        }
        // Joined without separators: dial code, area code, then the stored phone passed through
        // HashUtils.digitsOnly, e.g. "+55" + "11" + the digitsOnly result.
        return getCountryDialCode() + SessionPreferences.getDdd() + HashUtils.digitsOnly(SessionPreferences.getPhone());
    }

    public static String getCountryDialCode() {
        String contryId = null;
        // Stays +55 when the SIM country has no matching entry or any step throws.
        String contryDial = "+55";

        try {
            TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getSystemService(
                    Context.TELEPHONY_SERVICE);
            // The SIM ISO code is uppercased and trimmed before comparison with the second column
            // of each entry.
            contryId = tm.getSimCountryIso().toUpperCase();

            String[] arrContryCode = getCountryCodes();
            for (int i = 0; arrContryCode != null && i < arrContryCode.length; i++) {
                // Each entry is read as "dialCode,ISO": an entry "55,BR" matches a SIM country of
                // "br" and yields "+55"; the first match wins.
                String[] arrDial = arrContryCode[i].split(",");
                if (arrDial[1].trim().equals(contryId.trim())) {
                    contryDial = "+" + arrDial[0];
                    break;
                }
            }
        } catch (Exception e) {
        }

        return contryDial;
    }

    public static boolean isDeviceRooted() {
        // Delegates the root check to the Crashlytics common utilities.
        return CommonUtils.isRooted();
    }

    /**
     * @return - Retorna um label com o nome do usuário ou valor nulo caso não encontrado
     */
    public static String getUserLabel() {
        if(SessionPreferences.getPhone() == null || SessionPreferences.getPhone().isEmpty()) {
            return null;
        }
        // Display form "(DDD) phone", with the phone exactly as stored.
        return "(" + SessionPreferences.getDdd() + ") " + SessionPreferences.getPhone();
    }

    @SuppressLint("CommitPrefEdits")
    public static void requestReview(final Activity activity, int keyId) {
        Log.i("log_tag_reveiw", "requestReview");

        // The same resource string is both the preferences file name and the boolean key inside
        // it.
        final SharedPreferences preferences = activity.getSharedPreferences(AppUtils.getStringByRes(keyId), Context.MODE_PRIVATE);
        final String key = AppUtils.getStringByRes(keyId);

        Log.i("log_tag_reveiw", "requestReview::key::" + key);

        // Once the flag is true, this method returns at once and never requests the flow again.
        boolean submit = preferences.getBoolean(key, false);

        if(submit) {
            return;
        }

        Log.i("log_tag_reveiw", "requestReview::getBoolean::" + preferences.getBoolean(key, false));

        // Debuggable builds use FakeReviewManager, which runs the flow without showing the real
        // Play review dialog.
        final ReviewManager manager = !AppLog.isDebuggable() ? ReviewManagerFactory.create(activity) : new FakeReviewManager(activity);

        manager.requestReviewFlow().addOnCompleteListener(task -> {
            try {

                Log.i("log_tag_reveiw", "addOnCompleteListener::task::" + key);

                // getResult throws if the request failed; the catch below logs it and nothing is
                // saved, so the next call tries again.
                manager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(launchTask -> {
                    Log.i("log_tag_reveiw", "addOnCompleteListener::task1::" + key);

                    // Runs when the launch task completes, whether or not the user actually left a
                    // review, since the review API does not report that.
                    launchTask.addOnCompleteListener(completedTask -> {
                        Log.i("log_tag_reveiw", "addOnCompleteListener::task2::" + key);

                        // Storing true makes every later call return early at the flag check.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean(key, true);
                        editor.apply();
                        editor.commit();
                    });
                });
            } catch (Exception exc) {
                Log.i("log_tag_reveiw", "erro", exc);
            }
        });
    }

    /**
     * Abre o seletor de e-mail para contato
     */
    public static void sendContactEmail(Activity activity, View snackBarView) {

        // The message/rfc822 type narrows the chooser to apps that handle email messages.
        Intent emailSelectorIntent = new Intent(Intent.ACTION_SEND);
        emailSelectorIntent.setType("message/rfc822");

        emailSelectorIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{AppUtils.getStringByRes(R.string.string_contact_email)});
        // The subject format receives the area code and phone joined with no separator.
        emailSelectorIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                String.format(
                        getStringByRes(R.string.string_contact_subject),
                        SessionPreferences.getDdd() + SessionPreferences.getPhone()));

        try {
            // If no app can handle the intent, a snackbar reports that no email app is installed.
            Intent chooser = Intent.createChooser(
                    emailSelectorIntent, getStringByRes(R.string.string_contact_body));
            activity.startActivity(chooser);

        } catch (android.content.ActivityNotFoundException ex) {
            AppUtils.showSnackbar(snackBarView, R.string.string_no_email_provider_installed);
        }
    }

    /**
     * Envia o payload para o servidor
     */
    public static void sendPushToken(final String value, final Context context) {
        try {
            // Payload holds the push token, the formatted phone, which is null when no phone is
            // stored, and the login as lead code.
            SaveTokenRequest pushToken = new SaveTokenRequest();
            pushToken.token = value;
            pushToken.phone = getFormattedPhone();
            pushToken.leadCode = SessionPreferences.getLogin();

            // The account token and device id travel as separate call parameters next to the
            // payload.
            AbstractActivity.AccountInfo accountinfo = AbstractActivity.getAccountInfo(context);

            // The call runs asynchronously; both callbacks only cancel it, so the response and any
            // failure are ignored and nothing is retried.
            ApiClient.getInstance().token(accountinfo.token, accountinfo.deviceId, pushToken).enqueue(new Callback<TokenResponse>() {
                @Override
                public void onResponse(@NonNull Call<TokenResponse> call, @NonNull Response<TokenResponse> response) {
                    call.cancel();
                }

                @Override
                public void onFailure(@NonNull Call<TokenResponse> call, @NonNull Throwable t) {
                    call.cancel();
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Obtém um valor (em pixels) convertidos de dp para pixels, de acordo com a
     * densidade da tela.
     */
    public static float dpToPx(Resources resources, float dp) {
        // Adding 0.5 makes a later int cast round to nearest: 10dp at density 2.625 gives 26.25 +
        // 0.5 = 26.75, which truncates to 26; the float itself is returned untruncated.
        return (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Aplica os estilos de fonte para os títulos e subtítulos
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void bindStepView(View view, FormKind kind, View.OnClickListener onButtonClickListener, Typeface semiBoldFace) {
        // Each id looked up here must exist in the view's layout, or findViewById returns null and
        // the following call fails.
        TextView title = view.findViewById(R.id.step_title);
        title.setText(kind.getTitleRes());

        TextView subTitle = view.findViewById(R.id.step_sub_title);
        subTitle.setText(kind.getSubtitleRes());
        subTitle.setTypeface(FontUtils.getDefaultTypeface());

        final TextView actionView = view.findViewById(R.id.step_action);
        actionView.setText(kind.getButtonTextRes());
        actionView.setTypeface(FontUtils.getBoldTypeface(), Typeface.NORMAL);
        actionView.setOnClickListener(onButtonClickListener);
        // One shared TouchVisibilityController instance handles touches for every step's action
        // button.
        actionView.setOnTouchListener(TouchVisibilityController.getInstance());

        TextView txtStepBottomTitle = view.findViewById(R.id.step_bottom_title);
        txtStepBottomTitle.setText(kind.getBottomTitleRes());
        txtStepBottomTitle.setTypeface(semiBoldFace, Typeface.NORMAL);

        TextView txtStepBottomSubTitle = view.findViewById(R.id.step_bottom_sub_title);
        txtStepBottomSubTitle.setText(kind.getBottomSubtitleRes());
        txtStepBottomSubTitle.setTypeface(FontUtils.getDefaultTypeface());

        // Only the typeface is set; the remaining-items text is not set here.
        TextView txtStepItemsRemaining = view.findViewById(R.id.step_items_remaining);
        txtStepItemsRemaining.setTypeface(FontUtils.getLightTypeface(), Typeface.NORMAL);
    }

    public static void shareApp(final Activity activity, View snackBarView) {
        // The slogan becomes the share subject.
        String slogan = getStringByRes(R.string.string_share_title);

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, slogan);
        emailIntent.setType("text/plain");

        // The share body format receives the store link as its single argument.
        emailIntent.putExtra(Intent.EXTRA_TEXT, String.format(
                Locale.getDefault(),
                getStringByRes(R.string.string_share_body),
                "https://play.google.com/store/apps/details?id=br.com.evdelin.prospect"));

        try {
            // The chooser gets an empty title.
            Intent chooser = Intent.createChooser(emailIntent, "");
            activity.startActivity(chooser);

        } catch (android.content.ActivityNotFoundException ex) {
            AppUtils.showSnackbar(snackBarView, R.string.string_no_email_provider_installed);
        }
    }

    private static boolean isRepeatedDigits(String number) {
        // True only for an 8- or 9-digit string made of a single repeated digit, e.g. "99999999";
        // any other length, such as "9999999999", gives false.
        return ("000000000".equals(number) || "111111111".equals(number) || "222222222".equals(number) || "333333333".equals(number) || "444444444".equals(number) || "555555555".equals(number) || "666666666".equals(number) || "777777777".equals(number) || "888888888".equals(number) || "999999999".equals(number)) || (
                "00000000".equals(number) || "11111111".equals(number) || "22222222".equals(number) || "33333333".equals(number) || "44444444".equals(number) || "55555555".equals(number) || "66666666".equals(number) || "77777777".equals(number) || "88888888".equals(number) || "99999999".equals(number));
    }

    /**
     * Valida um número de telefone
     */
    public static boolean isValidPhone(String ddd, String number) {

        // A null area code or number is concatenated as the text "null" rather than throwing.
        String phone = ddd + number;

        // The joined length must be at least 11, e.g. area code "11" plus the 9 digits
        // "987654321"; a 2-digit code with an 8-digit number gives 10 and fails; area code "00" is
        // also rejected.
        if ("".equals(phone) || phone.length() < 11 || "00".equals(ddd) || isRepeatedDigits(number)) {
            return false;
        }

        // The last check uses the platform phone pattern, which also accepts separators such as
        // spaces, dashes and parentheses.
        return Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Converte as respostas em uma lista de itens
     */
    public static List<City> toSelectItems(List<AnswerResponse> answers) {
        List<City> list = new ArrayList<City>();
        for (AnswerResponse answer : answers) {
            // Each answer text becomes one City; order and duplicates are kept.
            list.add(new City(answer.getAnswer()));
        }
        return list;
    }

    /**
     * Preenche e ordena uma lista com os estados
     */
    public static List<City> getStates() {
        String[] states = {"Acre", "Alagoas", "Amapá", "Amazonas", "Bahia",
                "Ceará", "Distrito Federal", "Espírito Santo", "Goiás", "Maranhão", "Mato Grosso",
                "Mato Grosso do Sul", "Minas Gerais", "Pará", "Paraíba", "Paraná", "Pernambuco", "Piauí", "Rio de Janeiro",
                "Rio Grande do Norte", "Rio Grande do Sul", "Rondônia", "Roraima", "Santa Catarina",
                "São Paulo", "Sergipe", "Tocantins"};

        List<City> list = new ArrayList<City>();
        for (String state : states) {
            list.add(new City(state));
        }

        // Sorts by City's own compareTo.
        Collections.sort(list);
        // The placeholder goes in after sorting so it stays at index 0; a spinner position of 0 is
        // what hasIncompleteField treats as nothing chosen.
        list.add(0, new City(AppUtils.getStringByRes(R.string.string_select_one)));
        return list;
    }

    /**
     * Preenche e ordena um select dropdown com as cidades informadas
     */
    public static List<City> getDistinctSortedList(List<City> filter) {
        // Duplicates, judged by City's equals and hashCode, are removed before sorting.
        LinkedHashSet<City> set = new LinkedHashSet<City>(filter);
        List<City> list = new ArrayList<City>(set);

        Collections.sort(list);
        list.add(0, new City(AppUtils.getStringByRes(R.string.string_select_one)));
        return list;
    }

    /**
     * Resgata o nome do arquivo de uma url e o prefixa com o timestamp
     */
    public static String buildUniqueFileName(String picture) {
        if (picture == null) {
            return null;
        }
        // "%20" is removed, not turned into a space, and only the last path segment is kept:
        // "a/b/my%20pic.jpg" becomes the current millis, an underscore and "mypic.jpg".
        picture = picture.replace("%20", "");
        String[] split = picture.split("/");
        return System.currentTimeMillis() + "_" + split[split.length - 1];
    }

    /**
     * Filtra uma lista de estados pelo nome
     */
    public static ArrayList<City> filterByName(List<City> list, String filter) {
        ArrayList<City> filteredList = new ArrayList<City>();

        for (City state : list) {
            // Exact match after trimming and lowercasing both sides with the default locale; a
            // null filter throws.
            if (state.state.trim().toLowerCase().equals(filter.trim().toLowerCase())) {
                filteredList.add(state);
            }
        }

        return filteredList;
    }

    public static Bundle buildBundleFromEditables(Editable ddd, Editable phone, Bundle extras) {
        // Returns null when either field is missing; from extras only the number-update flag is
        // carried over.
        if (ddd == null || phone == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putString(IntentKeys.PHONE_NUMBER, phone.toString());

        bundle.putString(IntentKeys.DDD, ddd.toString());
        // The flag is copied only when true, so a false or absent flag leaves the key unset.
        if (extras != null && extras.getBoolean(IntentKeys.IS_NUMBER_UPDATE)) {
            bundle.putBoolean(IntentKeys.IS_NUMBER_UPDATE, true);
        }

        return bundle;
    }

    /**
     * Same contract as buildBundleFromEditables, but taking plain strings.
     */
    public static Bundle buildBundle(String ddd, String phone, Bundle extras) {
        if (ddd == null || phone == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putString(IntentKeys.PHONE_NUMBER, phone);

        bundle.putString(IntentKeys.DDD, ddd);
        if (extras != null && extras.getBoolean(IntentKeys.IS_NUMBER_UPDATE)) {
            bundle.putBoolean(IntentKeys.IS_NUMBER_UPDATE, true);
        }

        return bundle;
    }

    /**
     * Resgata os icones de acordo com o step selecionado
     */
    public static int getIconResForType(ItemResponse item) {
        // An unrecognized step label returns 0, meaning no drawable.
        final FormKind value = FormKind.fromLabel(item.getStep());
        if (value == null) {
            return 0;
        }

        // Rules compare step labels and exact item identifiers in order; the first match wins.
        if (value.getLabel().equals(FormKind.FORM.getLabel())
                && item.getItemIdentifier().equals("FR004")) {
            return R.drawable.itens_foto_terreno;
        }


        if (value.getLabel().equals(FormKind.FORM.getLabel())
                && item.getItemIdentifier().equals("FR005")) {
            return R.drawable.itens_foto_fachada;
        }

        if (value.getLabel().equals(FormKind.FORM.getLabel())
                && item.getItemIdentifier().equals("FR006")) {
            return R.drawable.itens_foto_rua;
        }

        // All four document identifiers share one icon.
        if ((value.getLabel().equals(FormKind.DOCUMENT.getLabel()) && item.getItemIdentifier().equals("DC001")) ||
                (value.getLabel().equals(FormKind.DOCUMENT.getLabel()) && item.getItemIdentifier().equals("DC002")) ||
                (value.getLabel().equals(FormKind.DOCUMENT.getLabel()) && item.getItemIdentifier().equals("DC003")) ||
                (value.getLabel().equals(FormKind.DOCUMENT.getLabel()) && item.getItemIdentifier().equals("DC004")))
        {
            return R.drawable.documento_withe;
        }

        if ((value.getLabel().equals(FormKind.BUILDING.getLabel()) && item.getItemIdentifier().equals("DS001")) ||
                (value.getLabel().equals(FormKind.BUILDING.getLabel()) && item.getItemIdentifier().equals("DS002")))
        {
            return R.drawable.itens_foto_terreno;
        }

        if (value.getLabel().equals(FormKind.BUILDING.getLabel()) && item.getItemIdentifier().equals("DS003")) {
            return R.drawable.itens_foto_fachadaceramica;
        }

        if (value.getLabel().equals(FormKind.BUILDING.getLabel()) && item.getItemIdentifier().equals("DS004")) {
            return R.drawable.itens_foto_totemfogas;
        }

        // A known step with an unlisted identifier falls back to the same icon as FR004.
        return R.drawable.itens_foto_terreno;
    }

    public static StepState getStatusColor(String stateStatus) {
        // Only the exact strings "AP" and "RE" give green and red; null, blank, lowercase or
        // padded codes such as " AP" give blue, since equals compares the untrimmed value.
        if (stateStatus != null && !(stateStatus.trim().isEmpty()) && stateStatus.equals("AP")) {
            return StepState.GREEN;
        }

        if (stateStatus != null && !(stateStatus.trim().isEmpty()) && stateStatus.equals("RE")) {
            return StepState.RED;
        }

        return StepState.BLUE;
    }

    /**
     * Conta a quantidade de itens de um passo
     */
    public static int countItems(ItemResponse item) {
        // Counts the sub-item responses stored under the item's identifier; null and empty lists
        // both give 0.
        List<SubItemResponse> list = FormResponseManager.listSubItemResponses(item.getItemIdentifier());
        return (list == null || list.isEmpty()) ? 0 : list.size();
    }

    /**
     * Converte o corpo da resposta em um resultado
     */
    public static ApiResult toApiResult(app.api.ApiResult body) {
        if (body == null) {
            // A missing body becomes a result with null code and message and an empty solution.
            return new ApiResult(null, null, "");
        }
        return new ApiResult(body.code, body.message, body.solution);
    }

    /**
     * Obtém o tipo de activity para o passo selecionado
     */
    public static Class<? extends AbstractActivity> getTargetActivity(ItemResponse item) {
        List<SubItemResponse> imgItems = FormResponseManager.listSubItemResponses(item.getItemIdentifier());

        SubItemResponse firstItem = null;

        if (imgItems != null && !imgItems.isEmpty()) {
            firstItem = imgItems.get(0);
        }

        // Only the first sub-item decides: none, or a first of type PHOTO, opens PictureActivity;
        // any other type opens InfoActivity.
        return firstItem == null || firstItem.getComponentType().equals(FieldType.PHOTO.getValue()) ? PictureActivity.class : InfoActivity.class;
    }

    /**
     * Filtra os itens com os tipos validos
     */
    public static List<SubItemResponse> filterValidItems(List<SubItemResponse> list) {
        List<SubItemResponse> validItems = new ArrayList<SubItemResponse>();
        for (SubItemResponse item : list) {
            // fromValue returns null for unrecognized component types, and those items are dropped
            // with order kept.
            final FieldType fieldType = FieldType.fromValue(item.getComponentType());
            if (fieldType != null) {
                validItems.add(item);
            }
        }
        return validItems;
    }

    /**
     * @return - Com filled true, retorna true caso exista um item sem valor;
     * com filled false, retorna true caso exista um item com valor
     */
    public static boolean containsFilledField(List<SubItemResponse> itemList, boolean filled) {
        // Whitespace-only answers count as empty; an empty list returns false in both modes.
        for (SubItemResponse item : itemList) {
            String answer = item.getValue();
            if (filled) {
                if (answer == null || item.getValue().trim().isEmpty()) {
                    return true;
                }
            } else {
                if (answer != null && !item.getValue().trim().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param views  - Map de views
     * @param filled True procura um campo preenchido, False procura um campo faltante
     * @return - Retorna true caso exista um campo no estado procurado
     */
    public static boolean hasIncompleteField(Map<String, ProspectViewHolder> views, boolean filled) {
        // Returns on the first holder in the sought state; holders other than the three handled
        // types are skipped, and an empty map gives false.
        for (Map.Entry<String, ProspectViewHolder> entry : views.entrySet()) {
            boolean isStrViewHolder = entry.getValue() instanceof StrViewHolder;
            if (filled) {
                if (isStrViewHolder) {
                    StrViewHolder view = (StrViewHolder) entry.getValue();
                    if (view.getEditText().getText() != null
                            && !view.getEditText().getText().toString().trim().isEmpty()) {
                        return true;
                    }
                } else if (entry.getValue() instanceof OptViewHolder) {
                    OptViewHolder view = (OptViewHolder) entry.getValue();
                    // -1 is the RadioGroup value for no checked button.
                    if (view.getRadioGroup().getCheckedRadioButtonId() != -1) {
                        return true;
                    }
                } else if (entry.getValue() instanceof CombViewHolder) {
                    CombViewHolder view = (CombViewHolder) entry.getValue();
                    // Position 0 holds the placeholder entry, so any other position is a real
                    // choice.
                    if (view.getSpinner().getSelectedItemPosition() != 0) {
                        return true;
                    }
                }
            } else {
                if (isStrViewHolder) {
                    StrViewHolder view = (StrViewHolder) entry.getValue();
                    if (view.getEditText().getText() == null
                            || view.getEditText().getText().toString().trim().isEmpty()) {
                        return true;
                    }
                } else if (entry.getValue() instanceof OptViewHolder) {
                    OptViewHolder view = (OptViewHolder) entry.getValue();
                    if (view.getRadioGroup().getCheckedRadioButtonId() == -1) {
                        return true;
                    }
                } else if (entry.getValue() instanceof CombViewHolder) {
                    CombViewHolder view = (CombViewHolder) entry.getValue();
                    if (view.getSpinner().getSelectedItemPosition() == 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Aplica a fonte e o tamanho ao titulo da toolbar
     */
    public static void setupToolbarTitle(AppCompatActivity activity, Toolbar toolbar) {
        // The title comes from the action bar, falling back to the toolbar; with no title nothing
        // is styled.
        if (activity == null) {
            return;
        }

        ActionBar actionBar = activity.getSupportActionBar();
        CharSequence title = actionBar != null ? actionBar.getTitle() : null;
        if (TextUtils.isEmpty(title)) {
            title = toolbar.getTitle();
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }

        // -1 when the dimension is missing, passed on unchanged to BannerHelper.scaleTextSize.
        final int textSize = getDimensionOrMinusOne(R.dimen.dimen_35px, MyApplication.getInstance());

        // The title view is found by scanning children for a TextView showing the same title and
        // having no id; only the first match is styled.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View view = toolbar.getChildAt(i);
            if (!(view instanceof TextView)) {
                continue;
            }

            final TextView titleView = (TextView)view;
            final CharSequence titleText = titleView.getText();
            if (!TextUtils.isEmpty(titleText)
                    && title.equals(titleText)
                    && titleView.getId() == View.NO_ID) {
                titleView.setTypeface(FontUtils.getDefaultTypeface(), Typeface.BOLD);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BannerHelper.scaleTextSize(activity, textSize));
                break;
            }
        }
    }
}
