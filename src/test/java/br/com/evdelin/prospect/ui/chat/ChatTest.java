/*
 * Tests ChatActivity against the backend replacement, with a new logged-in lead and no stored chat
 * number before each test. The screen sends the stored state to wapp and fills the DDD, the number
 * and the opening hours from the answer. With WRITE_CONTACTS granted, Save contact queues a
 * three-operation contacts batch and then shows a saved message. With the permission denied, it
 * requests permission code 4, and a denied result shows the allow-permission message with no
 * batch. forgetSnackbars and shows are public static so other tests can reuse them.
 */
package br.com.evdelin.prospect.ui.chat;

import static br.com.evdelin.prospect.host.TestSession.idleUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.ProspectBackend;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.host.TestSession;
import br.com.evdelin.prospect.manager.ChatNumberManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Started once for the class; newUser clears its request log before each test, so the lists
     * read in a test hold only that test's requests.
     */
    private static ProspectBackend backend;

    @BeforeClass
    public static void startBackend() {
        backend = ProspectBackend.start();
    }

    @Before
    public void newUser() throws Exception {
        // Must run before anything in the test shows a snackbar; otherwise a record left by an
        // earlier test holds the new message back and the shows() waits time out.
        forgetSnackbars();
        // Closing the static provider drops the stored chat numbers, so the screen has to ask the
        // backend for one.
        DatabaseProvider.getInstance().close();   // no chat number stored
        TestSession.login();
        // Clears the sms and login requests made by login, so requests("/wapp").get(0) is the
        // screen's own first request.
        backend.clearRequests();
    }

    @Test
    public void showsStateNumberAndSavesItAsContact() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        EditText ddd = chat.findViewById(R.id.et_chat_ddd_value);
        EditText phone = chat.findViewById(R.id.et_chat_phone_number_value);
        // The fields are filled only when the wapp answer is delivered on the main looper; DDD
        // text appearing marks that delivery.
        idleUntil(() -> ddd.length() > 0);
        assertEquals(TestSession.STATE, backend.requests("/wapp").get(0).json().get("estado").getAsString());
        String body = ((TextView) chat.findViewById(R.id.tv_chat_body)).getText().toString();
        assertTrue(body, body.contains("08:00 às 18:00"));
        assertEquals("(11)", ddd.getText().toString());
        // The fields show formatted digits: "(11)" plus "99999-0001". The same number is saved to
        // the contact unformatted as "11999990001".
        assertEquals("99999-0001", phone.getText().toString());
        assertNotNull(ChatNumberManager.getFirstChatNumber());

        chat.findViewById(R.id.btn_chat_save_contact).performClick();
        // The shadow resolver records the operations passed to applyBatch for the contacts
        // authority instead of writing any contact.
        List<ContentProviderOperation> batch = shadowOf(chat.getContentResolver())
                .getContentProviderOperations(ContactsContract.AUTHORITY);
        assertEquals(3, batch.size());
        // Stands in for the result of the first operation, the raw-contact insert, with id 7. The
        // name row and the phone row take their RAW_CONTACT_ID by back reference to result 0, so
        // resolving them with one result must give 7.
        ContentProviderResult[] rawContact = {new ContentProviderResult(Uri.parse("content://com.android.contacts/raw_contacts/7"))};
        ContentValues name = batch.get(1).resolveValueBackReferences(rawContact, 1);
        ContentValues number = batch.get(2).resolveValueBackReferences(rawContact, 1);
        assertEquals(7L, ((Number) name.get(StructuredName.RAW_CONTACT_ID)).longValue());
        // The display name saved is a fixed text, not taken from the answer.
        assertEquals("Evdelin", name.get(StructuredName.DISPLAY_NAME));
        assertEquals(7L, ((Number) number.get(Phone.RAW_CONTACT_ID)).longValue());
        assertEquals("11999990001", number.get(Phone.NUMBER));
        // The confirmation appears through posted work, so the test waits for a view with exactly
        // that text.
        idleUntil(() -> shows(chat, R.string.string_contact_saved));
    }

    @Test
    public void refusedContactsPermissionAsksToAllowIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_CONTACTS);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        // Waiting for the hours text makes sure the wapp answer has landed before Save is tapped.
        idleUntil(() -> ((TextView) chat.findViewById(R.id.tv_chat_body)).getText().toString().contains("08:00 às 18:00"));

        chat.findViewById(R.id.btn_chat_save_contact).performClick();
        // Code 4 is the request code ChatActivity uses for the contacts permission. Robolectric
        // does not answer the prompt, so the denied result is delivered by hand on the next line.
        assertEquals(4, shadowOf(chat).getLastRequestedPermission().requestCode);
        chat.onRequestPermissionsResult(4, new String[]{Manifest.permission.WRITE_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        idleUntil(() -> shows(chat, R.string.string_allow_permission));
        // A denial queues no operation for the contacts authority.
        assertTrue(shadowOf(chat.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY).isEmpty());
    }

    /** A snackbar of an earlier test stays current in Material's SnackbarManager singleton and holds new ones back. */
    public static void forgetSnackbars() throws ReflectiveOperationException {
        // Goes through reflection because getInstance and both fields are not public. Nulling both
        // currentSnackbar and nextSnackbar leaves the singleton with nothing showing or queued. A
        // renamed member surfaces as a ReflectiveOperationException.
        Class<?> manager = Class.forName("com.google.android.material.snackbar.SnackbarManager");
        Method instance = manager.getDeclaredMethod("getInstance");
        instance.setAccessible(true);
        for (String record : new String[]{"currentSnackbar", "nextSnackbar"}) {
            Field field = manager.getDeclaredField(record);
            field.setAccessible(true);
            field.set(instance.invoke(null), null);
        }
    }

    /**
     * True when any TextView under this activity's decor view shows exactly the resource's text.
     * Callers pass it to idleUntil to wait for a message.
     */
    public static boolean shows(Activity activity, int text) {
        return find(activity.getWindow().getDecorView(), activity.getString(text));
    }

    private static boolean find(View view, String text) {
        // contentEquals compares the whole text character by character, so styled text still
        // matches, but a text that only contains the wanted string does not.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup ends
        // the loop at once and returns false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (find(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

}
