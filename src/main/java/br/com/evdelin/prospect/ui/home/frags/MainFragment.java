/*
 * Hosts three tabs, steps, building and help, in a pager with swiping turned off, and decides
 * which tabs are enabled from the boolean array in SessionPreferences, where a true entry at index
 * i blocks tab i. Touches on a blocked tab are consumed and can open a one-time "area blocked"
 * dialog. Two local broadcast receivers, registered in onCreate and removed in onDestroy, show the
 * update indicator and refresh the pages. onViewCreated builds the toolbar, pager and tab views,
 * then acts on the launch arguments. onResume refreshes the pages and validates the user once per
 * reset of tabsInitialized.
 */
package br.com.evdelin.prospect.ui.home.frags;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;
import callback.DataCallback;
import helper.BannerHelper;
import android.annotation.SuppressLint;
import callbacks.DialogCallback;
import app.types.FormKind;
import app.ui.dialog.ProspectDialogFragment;

import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.component.CustomViewPager;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.data.entities.HelpMenuItem;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.ui.home.MainActivity;
import br.com.evdelin.prospect.ui.home.adapter.HomeTabsAdapter;
import br.com.evdelin.prospect.util.AppUtils;
import br.com.evdelin.prospect.util.FontUtils;
import br.com.evdelin.prospect.util.IntentKeys;

import com.google.android.material.tabs.TabLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainFragment extends BaseFragment implements DataCallback<Object>, DialogCallback {

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private CustomViewPager viewPager;
    private HomeTabsAdapter pagerAdapter;
    /**
     * A single dialog instance is reused for every blocked-tab touch, so showAreaBlockedDialog
     * checks its state before showing it again.
     */
    private final ProspectDialogFragment blockDialog = new ProspectDialogFragment();
    /**
     * Tracks which blocked-area dialogs have been shown since the last dialog result.
     */
    private Set<Integer> shownDialogIds = new HashSet<>();
    /**
     * Captured in onCreate so that onViewCreated can read the launch extras.
     */
    private Bundle arguments;
    /**
     * Starts false, so the first onResume always runs the refresh and the validation.
     */
    private boolean tabsInitialized = false;
    /**
     * Stays null until onCreateOptionsMenu finds the profile item, and refreshToolbarState skips
     * the menu while it is null.
     */
    private Menu optionsMenu;

    // Toque na aba Edificação enquanto bloqueada
    private boolean onBuildingTabTouch(View view, MotionEvent event) {
        showAreaBlockedDialog();
        // Returning true consumes the touch, so the tab view's own handling does not run and the
        // blocked tab is not selected.
        return true;
    }

    // Toque na aba Ajuda enquanto bloqueada
    private boolean onHelpTabTouch(View view, MotionEvent event) {
        showAreaBlockedDialog();
        // Same as the building tab: the touch is consumed and only the dialog logic runs.
        return true;
    }

    private void registerReceivers() {
        // Each filter matches the action that the receiver's onReceive checks again before it
        // acts.
        LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(updateReceiver, new IntentFilter(IntentKeys.ACTION_SHOW_UPDATE));
        LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(refreshReceiver, new IntentFilter(IntentKeys.ACTION_REFRESH_TABS));
    }

    private void initViews(final View view) {
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.string_main_title_tool_bar);
        // The title uses color_FFFFFF when the FORM type is enabled and color_B3FFFFFF otherwise,
        // and refreshToolbarState applies the same rule later.
        toolbar.setTitleTextColor(SessionPreferences.isTypeEnabled(FormKind.FORM) ?
                ContextCompat.getColor(view.getContext(), R.color.color_FFFFFF) :
                ContextCompat.getColor(view.getContext(), R.color.color_B3FFFFFF));
        setupToolbar(toolbar, false, true);

        viewPager = view.findViewById(R.id.view_pager_execution);
        // With three pages, a limit of 3 keeps every page alive, because no page has more than two
        // neighbours.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setSwipe(false);
        setupViewPager(viewPager);

        tabLayout = view.findViewById(R.id.tabs);
        // The tabs are created from the adapter's pages, so setupViewPager must already have set
        // the adapter.
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager because it needs the tabs to exist before it replaces
        // their views.
        applyTabViews();
    }

    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new HomeTabsAdapter(getChildFragmentManager());
        // The order of addFragment calls fixes the tab indices 0, 1 and 2 that the flags array and
        // setupTabTouchListeners rely on.
        pagerAdapter.addFragment(StepFragment.class, AppUtils.getStringByRes(R.string.string_steps));
        pagerAdapter.addFragment(BuildingFragment.class, AppUtils.getStringByRes(R.string.string_building));
        // Only the help page receives this fragment's arguments.
        pagerAdapter.addFragmentWithArgs(HelpFragment.class, AppUtils.getStringByRes(R.string.string_help), getArguments());
        viewPager.setAdapter(pagerAdapter);
    }

    private synchronized void showAreaBlockedDialog() {
        // With FORM disabled no dialog is shown, but the touch handlers still consume the touch.
        if (!SessionPreferences.isTypeEnabled(FormKind.FORM)) return;
        // Keeps the shared instance from being shown a second time while it is already attached.
        if (blockDialog.isAdded() || blockDialog.isDetached()) return;
        // The set's add returns false when 1 is already present, so the blocked dialog appears at
        // most once until onDialogResult swaps in a new set. Every caller uses the same key 1,
        // so both blocked tabs share this one-time limit.
        if (!shownDialogIds.add(1)) return;
        blockDialog.setContentWithListener(
                AppUtils.getStringByRes(R.string.string_area_blocked),
                AppUtils.getStringByRes(R.string.string_area_blocked_body),
                null,
                AppUtils.getStringByRes(R.string.string_ok_i_got_it),
                null,
                this
        );
        // Passing this as the listener means the dialog's result reaches onDialogResult, which
        // resets the one-time limit.
        blockDialog.show(requireActivity().getSupportFragmentManager(), ProspectDialogFragment.class.getName());
    }

    private void unregisterReceivers() {
        // Matches registerReceivers, which onCreate calls once.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(updateReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshReceiver);
    }

    /**
     * Realiza a atualização dos indicadores de processos nas telas
     */
    private void showUpdateIndicator() {
        // Touch listeners are reset first, so touches on tab 2 follow the flags as they are now.
        setupTabTouchListeners();
        if (tabLayout != null) {
            boolean[] flags = SessionPreferences.getFlags();
            // Index 1 is the building tab. After updateReceiver stores {false, false, false},
            // enabled is true, so the title gets color_FFFFFF and the indicator becomes visible.
            boolean enabled = !flags[1];
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            if (tab != null) {
                final View tabView = tab.getCustomView();
                if (tabView != null) {
                    TextView title = tabView.findViewById(R.id.text_title_tab);
                    title.setEnabled(enabled);
                    title.setTextColor(enabled ? ContextCompat.getColor(viewPager.getContext(), R.color.color_FFFFFF) :
                            ContextCompat.getColor(viewPager.getContext(), R.color.color_B3FFFFFF));
                    tabView.setEnabled(enabled);
                    // Only the building tab shows the indicator, and hideUpdateIndicators hides it
                    // on every tab.
                    tabView.findViewById(R.id.content_tab_update).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Atualiza todos os fragments abertos com informações recentes
     */
    private void refreshFragments() {
        // Step pages rebuild their pager adapters and building pages update their step status,
        // while the help page matches neither branch and is left alone.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Fragment fragment = pagerAdapter.getItem(i);
            if (fragment instanceof StepFragment) {
                ((StepFragment) fragment).refreshPagerAdapters();
            } else if (fragment instanceof BuildingFragment) {
                ((BuildingFragment) fragment).updateStepStatus();
            }
        }
    }

    private void refreshFirstFragment() {
        // Index 0 is the StepFragment because setupViewPager adds it first, and the instanceof
        // check skips anything else.
        Fragment fragment = pagerAdapter.getItem(0);
        if (fragment instanceof StepFragment) {
            ((StepFragment) fragment).subscribeAndRefresh();
        }
    }

    /**
     * Cria as views das abas conforme o estado de cada uma
     */
    private void applyTabViews() {
        setupTabTouchListeners();
        if (viewPager.getAdapter() instanceof HomeTabsAdapter) {
            final HomeTabsAdapter tabsAdapter = (HomeTabsAdapter) viewPager.getAdapter();
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // Flag i controls tab i, so the array needs at least as many entries as there are
                // tabs, three here.
                final boolean[] flags = SessionPreferences.getFlags();
                boolean enabled = !flags[i];
                final TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    // Each tab gets a fresh view from the adapter, built with the toolbar's
                    // context, which replaces the default tab view. Only initViews calls this
                    // method.
                    final View tabView = tabsAdapter.createTabView(i, toolbar.getContext(), tabLayout);
                    TextView title = tabView.findViewById(R.id.text_title_tab);
                    title.setEnabled(enabled);
                    title.setTextColor(enabled ? ContextCompat.getColor(viewPager.getContext(), R.color.color_FFFFFF) :
                            ContextCompat.getColor(viewPager.getContext(), R.color.color_B3FFFFFF));
                    tabView.setEnabled(enabled);
                    tab.setCustomView(tabView);
                }
            }
        }
    }

    /**
     * Remove indicadores de processo nas telas
     */
    private void hideUpdateIndicators() {
        setupTabTouchListeners();
        if (tabLayout != null) {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // After refreshToolbarState stores {false, true, false}, tabs 0 and 2 stay
                // enabled, tab 1 is disabled with color_B3FFFFFF, and every indicator is hidden.
                final boolean[] flags = SessionPreferences.getFlags();
                boolean enabled = !flags[i];
                final TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    final View tabView = tab.getCustomView();
                    if (tabView != null) {
                        TextView title = tabView.findViewById(R.id.text_title_tab);
                        title.setEnabled(enabled);
                        title.setTextColor(enabled ? ContextCompat.getColor(viewPager.getContext(), R.color.color_FFFFFF) :
                                ContextCompat.getColor(viewPager.getContext(), R.color.color_B3FFFFFF));
                        tabView.setEnabled(enabled);
                        tabView.findViewById(R.id.content_tab_update).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Define um listener para cada aba
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupTabTouchListeners() {
        // The receivers are registered in onCreate, so they can fire before initViews has created
        // the TabLayout.
        if (tabLayout == null) return;

        // The cast expects the TabLayout's first child to be the LinearLayout that holds one view
        // per tab, and the indexes 0 to 2 below need all three tabs to exist.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);

        // Para cada aba, configuramos o comportamento de acordo com o habilitado ou desabilitado

        // Aba 1 (Etapas) - sempre liberada
        View tab1 = tabStrip.getChildAt(0);
        // Unblocked tabs share the singleton TouchVisibilityController listener.
        tab1.setOnTouchListener(TouchVisibilityController.getInstance());

        // Aba 2 (Edificação)
        boolean isTab2Blocked = SessionPreferences.getFlags()[1];
        View tab2 = tabStrip.getChildAt(1);
        // A blocked tab gets the dialog handler and an unblocked one gets the shared controller
        // back, so each call can move a tab in either direction.
        if (isTab2Blocked) {
            tab2.setOnTouchListener(this::onBuildingTabTouch);
        } else {
            tab2.setOnTouchListener(TouchVisibilityController.getInstance());
        }

        // Aba 3 (Ajuda)
        boolean isTab3Blocked = SessionPreferences.getFlags()[2];
        View tab3 = tabStrip.getChildAt(2);
        if (isTab3Blocked) {
            tab3.setOnTouchListener(this::onHelpTabTouch);
        } else {
            tab3.setOnTouchListener(TouchVisibilityController.getInstance());
        }
    }

    public void openProfile() {
        ((MainActivity) requireActivity()).openProfile();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_menu, menu);
        final MenuItem itemProfile = menu.findItem(R.id.menu_action_profile);
        if (itemProfile != null) {
            // The profile action is enabled only while the FORM type is enabled, and
            // refreshToolbarState updates it through the stored menu.
            itemProfile.setEnabled(SessionPreferences.isTypeEnabled(FormKind.FORM));
            optionsMenu = menu;
        }
    }

    public void onCancel() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        BannerHelper.applyFont(requireContext(), rootView.findViewById(R.id.propLayout), FontUtils.getFont(), 0);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Removes the receivers registered in onCreate, before the superclass teardown.
        unregisterReceivers();
        super.onDestroy();
    }

    public void requestEntities(final DataCallback<List<HelpMenuItem>> callback) {
        ((MainActivity) requireActivity()).loadHelpMenu(callback);
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Any menu item clears the guard, so the next onResume call refreshes the pages and validates
        // the user again.
        tabsInitialized = false;
        if (item.getItemId() == R.id.menu_action_profile) {
            ((MainActivity) requireActivity()).openProfile();
            return true;
        } else if (item.getItemId() == R.id.menu_action_chat) {
            ((MainActivity) requireActivity()).checkAndOpenUrl();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void refreshStepForm() {
        Fragment fragment = pagerAdapter.getItem(0);
        if (fragment instanceof StepFragment) {
            ((StepFragment) fragment).showFirstPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard keeps the refresh and validation to one run per reset, even when onResume is called
        // repeatedly.
        if (!tabsInitialized) {
            refreshFragments();
            ((MainActivity) requireActivity()).validateUser(this);
            tabsInitialized = true;
        }
    }

    @Override
    public void onComplete() {
        // Clears the indicators on all tabs, then asks the step page to subscribe and refresh.
        hideUpdateIndicators();
        refreshFirstFragment();
    }

    @Override
    public void onResult(Object data) {
    }

    public void openSupport(final FormKind type) {
        ((MainActivity) requireActivity()).openSupport(type);
    }


    public void refreshToolbarState() {
        if (optionsMenu != null) {
            MenuItem menuItem = optionsMenu.findItem(R.id.menu_action_profile);
            if (menuItem != null) {
                menuItem.setEnabled(SessionPreferences.isTypeEnabled(FormKind.FORM));
            }
        }

        toolbar.setTitleTextColor(SessionPreferences.isTypeEnabled(FormKind.FORM) ?
                ContextCompat.getColor(rootView.getContext(), R.color.color_FFFFFF) :
                ContextCompat.getColor(rootView.getContext(), R.color.color_B3FFFFFF));

        // Blocks the building tab and must come before hideUpdateIndicators, whose listener setup
        // and colours read these flags.
        SessionPreferences.setFlags(new boolean[]{false, true, false});
        hideUpdateIndicators();
    }

    @Override
    public void onViewCreated(@NonNull final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        // EXTRA_SHOW_UPDATE is checked first, so when both extras are present only the update
        // indicator branch runs.
        if (arguments != null && arguments.containsKey(IntentKeys.EXTRA_SHOW_UPDATE)) {
            SessionPreferences.setFlags(new boolean[]{false, false, false});
            showUpdateIndicator();
        } else if (arguments != null && arguments.containsKey(IntentKeys.EXTRA_UPDATE_FORM) &&
                arguments.containsKey(IntentKeys.EXTRA_FORM_TYPE) && arguments.containsKey(IntentKeys.EXTRA_TOKEN_VALUE)) {
            String type = arguments.getString(IntentKeys.EXTRA_FORM_TYPE);
            // The form update branch needs all three keys. It stores the header with the type and
            // token, then clears the form flag.
            SessionPreferences.setHeader(type, arguments.getString(IntentKeys.EXTRA_TOKEN_VALUE), true);
            SessionPreferences.setFormFlag(false);
            // A null type skips the broadcast. For the BUILDING label, this fragment's own
            // updateReceiver gets the action and posts showUpdate, which enables all tabs and
            // shows the building indicator.
            if (type != null && type.equals(FormKind.BUILDING.getLabel())) {
                LocalBroadcastManager.getInstance(view.getContext())
                        .sendBroadcast(new Intent(IntentKeys.ACTION_SHOW_UPDATE));
            }
        }
    }

    public void openItemList(final FormKind type) {
        ((MainActivity) requireActivity()).openViewType(type);
    }

    @Override
    public void onDialogResult(boolean confirmed) {
        // A fresh empty set lets the next touch on a blocked tab show the dialog again. The confirmed
        // value is not used.
        this.shownDialogIds = new HashSet<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receivers are registered here and removed in onDestroy, so each registration is paired with
        // one removal.
        registerReceivers();
        arguments = getArguments();
    }

    /**
     * Receiver para o indicador de atualização de status
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        private void showUpdate() {
            SessionPreferences.setFlags(new boolean[]{false, false, false});
            showUpdateIndicator();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equals(IntentKeys.ACTION_SHOW_UPDATE)) {
                // The work is posted through uiHandler rather than run directly inside onReceive.
                uiHandler.post(this::showUpdate);
            }
        }
    };

    /**
     * Receiver que atualiza os fragments das abas
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        private void refreshTabs() {
            refreshFragments();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && intent.getAction().equals(IntentKeys.ACTION_REFRESH_TABS)) {
                // Like updateReceiver, the page refresh is posted through uiHandler rather than
                // run inside onReceive.
                uiHandler.post(this::refreshTabs);
            }
        }
    };
}
