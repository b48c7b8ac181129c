package br.com.evdelin.prospect.ui.viewtype;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.types.FormKind;
import br.com.evdelin.prospect.data.entities.ItemResponse;
import br.com.evdelin.prospect.data.entities.ItemResponseDao;
import br.com.evdelin.prospect.data.persistence.DatabaseProvider;
import br.com.evdelin.prospect.host.TestSession;
import backend.ProspectBackend;
import br.com.evdelin.prospect.util.IntentKeys;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test support shared by the step-item screens' tests: waiting for the network, reading what a
 * screen shows, tapping list rows, and opening a step's item list as MainActivity.openViewType does.
 */
public final class StepScreens {

    private StepScreens() {
    }

    /**
     * A new logged-in lead with nothing stored: the app keeps its database in a static, which
     * outlives a Robolectric test, so it is emptied (as logout does) first; so is material's
     * snackbar queue (a static whose pending timeout Robolectric drops between tests); the backend's
     * request log starts empty too.
     */
    public static TestSession freshLogin() {
        DatabaseProvider.getInstance().close();
        try {
            Field queue = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            queue.setAccessible(true);
            queue.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ProspectBackend.start().clearRequests();
        return TestSession.login();
    }

    /** Idles the main looper (network answers are posted to it) until cond holds; fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier cond) {
        // what names the awaited state for the reader; the wait itself is the shared one.
        TestSession.idleUntil(cond);
    }

    /** Lets worker threads and posted work finish for a while. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Every visible text of the activity's window (snackbars included). */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    public static boolean shows(Activity activity, int stringRes) {
        shadowOf(Looper.getMainLooper()).idle();
        return texts(activity).contains(activity.getString(stringRes));
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Whether the dialog shown last holds this text. */
    public static boolean dialogShows(int stringRes) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                && withText(dialog.getWindow().getDecorView(), dialog.getContext().getString(stringRes)) != null;
    }

    /** Taps the button with this text in the dialog shown last. */
    public static void tapInDialog(int stringRes) {
        assertTrue(dialogShows(stringRes));
        Dialog dialog = ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), dialog.getContext().getString(stringRes)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the list out and taps its row at position (the rl_help part of help-style rows). */
    public static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View help = row.findViewById(br.com.evdelin.prospect.R.id.rl_help);
        (help != null ? help : row).performClick();
    }

    /** The step's item list, opened as MainActivity opens it, once its items are shown. */
    public static ActivityController<ViewTypeActivity> openStep(FormKind kind) {
        Intent intent = new Intent().putExtra(IntentKeys.FORM_KIND, kind);
        ActivityController<ViewTypeActivity> controller = Robolectric.buildActivity(ViewTypeActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(br.com.evdelin.prospect.R.id.rv_view_type);
        waitFor("the items of " + kind, () -> list.getAdapter().getItemCount() > 0);
        return controller;
    }

    /** The stored item, as the app keeps it. */
    public static ItemResponse item(String id) {
        return DatabaseProvider.getInstance().getSession().getItemResponseDao().queryBuilder()
                .where(ItemResponseDao.Properties.Item.eq(id)).unique();
    }
}
