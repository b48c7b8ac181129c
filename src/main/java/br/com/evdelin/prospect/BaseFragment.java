/*
 * Base for the app's fragments, giving each one the same setup on its host activity. When the view
 * is created it locks the activity to portrait and clears any back-press listener the host still
 * holds. A tap on the toolbar home button is turned into the activity's back press. The listener
 * and toolbar helpers act only when the host is an AbstractActivity and do nothing otherwise. One
 * Handler is shared by every subclass through a static field, and each fragment keeps one reusable
 * dialog for the blocked-area message.
 */
package br.com.evdelin.prospect;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.util.AppUtils;
import app.ui.dialog.ProspectDialogFragment;
import callback.BackPressListener;
import app.callback.PermissionResultListener;
import app.types.FormKind;

public abstract class BaseFragment extends Fragment {

    /**
     * Static, so every subclass shares this one Handler; the no-argument constructor binds it to
     * the Looper of the thread that first initializes this class.
     */
    protected static Handler uiHandler = new Handler();
    protected transient View rootView;

    /**
     * One dialog per fragment instance, reused on every call; the isAdded check below keeps it
     * from being shown a second time while it is already up.
     */
    private final ProspectDialogFragment messageDialog = new ProspectDialogFragment();

    protected void showAreaBlockedMessage() {
        // The message is shown only when SessionPreferences.isTypeFlag reports FormKind.FORM;
        // otherwise the call does nothing.
        if (!SessionPreferences.isTypeFlag(FormKind.FORM)) {
            return;
        }
        if (messageDialog.isAdded()) {
            return;
        }
        messageDialog.setContent(AppUtils.getStringByRes(R.string.string_area_blocked),
                AppUtils.getStringByRes(R.string.string_area_blocked_body),
                null,
                AppUtils.getStringByRes(R.string.string_ok_i_got_it),
                null);
        // Shown through the child fragment manager, so the dialog is tied to this fragment's
        // lifecycle rather than the activity's.
        messageDialog.show(getChildFragmentManager(), ProspectDialogFragment.class.getName());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
        if (getActivity() != null) {
            // bloqueia rotacao de tela
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Clears any listener a previous fragment left on the host, so a subclass that needs one
        // must set it after this super call runs.
        setBackPressListener(null);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs before any dispatch, so the keyboard closes for every menu item, including the ones
        // passed on to super.
        hideKeyboard();
        switch (item.getItemId()) {
            // When getActivity() is null this case falls through to super instead of returning true.
            case android.R.id.home:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                    return true;
                }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks for window insets to be sent again, so the newly created view gets them.
        ViewCompat.requestApplyInsets(view);
    }

    @Override
    public Context getContext() {
        // Returns the activity, so the result is null whenever getActivity is null, for example
        // before attach or after detach.
        return getActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    protected void hideKeyboard() {
        AppUtils.hideKeyboard(getActivity());
    }

    protected void setBackPressListener(BackPressListener backPressListener) {
        // When the host is not an AbstractActivity nothing happens; passing null clears the host's
        // current listener.
        if (getActivity() instanceof AbstractActivity) {
            ((AbstractActivity) getActivity()).setBackPressListener(backPressListener);
        }
    }

    protected void setPermissionListener(PermissionResultListener permissionListener) {
        if (getActivity() instanceof AbstractActivity) {
            ((AbstractActivity) getActivity()).setPermissionListener(permissionListener);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void bindClickListener(View v, View.OnClickListener clickListener) {
        // Null views are skipped, and so is a detached fragment; the shared
        // TouchVisibilityController is set before the click listener.
        if (v == null || isDetached()) {
            return;
        }
        v.setOnTouchListener(TouchVisibilityController.getInstance());
        v.setOnClickListener(clickListener);
    }

    protected void setupToolbar(Toolbar toolbar, boolean showBackButton, boolean showTitle) {
        // Nothing is set up when the toolbar is null or the host is not an AbstractActivity.
        if (toolbar != null && getActivity() instanceof AbstractActivity) {
            ((AbstractActivity) getActivity()).setSupportActionBar(toolbar);
            final ActionBar actionBar = ((AbstractActivity) getActivity()).getSupportActionBar();
            // The back-button and title flags are applied only when an action bar exists after
            // setSupportActionBar(toolbar).
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(showBackButton);
                actionBar.setDisplayShowTitleEnabled(showTitle);
            }
            AppUtils.setupToolbarTitle((AbstractActivity) getActivity(), toolbar);
            // Needed so that onOptionsItemSelected receives the home button tap from this toolbar.
            setHasOptionsMenu(true);
        }
    }

}
