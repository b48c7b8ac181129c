/*
 * Drives a four-step progress header (form, visit, document, marketing) above a pager whose pages
 * sit in that same order. Step items loaded through StepMenuManager arrive in onResult and are
 * stored in four fields. updateStepViews then paints each step's circle, title, arrow and
 * connectors from the item's status. A tap on a step header goes through onClick to openStep,
 * which moves the pager only when the session flag and the item's enable flag allow it. Each page
 * change dims every status, restores the selected one, saves the items and reloads them, which
 * leads back to onResult. Card callbacks for profile, support and item lists are forwarded to a
 * parent MainFragment.
 */
package br.com.evdelin.prospect.ui.home.frags;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.annotation.NonNull;

import app.types.FormKind;

import br.com.evdelin.prospect.BaseFragment;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.component.CustomViewPager;
import br.com.evdelin.prospect.component.touch.TouchVisibilityController;
import br.com.evdelin.prospect.data.entities.StepMenuItem;
import br.com.evdelin.prospect.manager.SessionPreferences;
import br.com.evdelin.prospect.manager.StepMenuManager;
import br.com.evdelin.prospect.ui.home.adapter.HomePagerAdapter;
import br.com.evdelin.prospect.util.FontUtils;

import android.annotation.SuppressLint;

import listener.StepCardCallback;

import helper.BannerHelper;

import callback.DataCallback;

import java.util.ArrayList;
import java.util.List;

import static app.types.StepState.BLUE;
import static app.types.StepState.BLUE_EDGED;
import static app.types.StepState.GRAY;
import static app.types.StepState.GREEN;
import static app.types.StepState.GREEN_DISABLED;
import static app.types.StepState.RED;
import static app.types.StepState.RED_DISABLED;

public class StepFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, StepCardCallback, DataCallback<List<StepMenuItem>>{

    /**
     * Swiping is turned off in onViewCreated, so in this class pages change only through
     * setCurrentItem in openStep and showFirstPage.
     */
    private CustomViewPager viewPager;

    /**
     * Step data in pager order 0 to 3. These fields stay null until onResult first receives a
     * list. Their statuses are changed in place and persisted through StepMenuManager.
     */
    private StepMenuItem formItem;
    private StepMenuItem visitItem;
    private StepMenuItem documentItem;
    private StepMenuItem marketingItem;

    /**
     * Views for each step header, built by createHolders and coloured by updateStepViews from the
     * matching item field.
     */
    private StepHolder formHolder;
    private StepHolder visitHolder;
    private StepHolder documentHolder;
    private StepHolder marketingHolder;

    /**
     * Created with this fragment in onViewCreated and set on viewPager, so once the view exists it
     * is the same object as viewPager.getAdapter().
     */
    private HomePagerAdapter pagerAdapter;

    /**
     * Groups the views of one step header. view is the current-step icon that hideStepIcons and
     * onPageSelected toggle. layout carries the status circle, and leftView and rightView are the
     * connectors beside the step.
     */
    private static class StepHolder {

        private final View view;
        private final LinearLayout layout;
        private final TextView titleView;
        private final ImageView arrowView;
        private final View leftView;
        private final View rightView;

        private StepHolder(View view, LinearLayout layout, TextView titleView, ImageView arrowView, View leftView, View rightView) {

            this.view = view;
            this.layout = layout;
            this.titleView = titleView;
            this.arrowView = arrowView;
            this.leftView = leftView;
            this.rightView = rightView;
        }

        private ImageView getArrowView() {
            return arrowView;
        }

        private LinearLayout getLayout() {
            return layout;
        }

        private TextView getTitleView() {
            return titleView;
        }

        private View getLeftView() {
            return leftView;
        }

        private View getRightView() {
            return rightView;
        }

        public View getView() {
            return view;
        }
    }


    /**
     * Called from onFormIntroSecondPage. It locks and greys the three later steps, leaves the form
     * step as it is, and then repaints. Because openStep checks isEnable at tap time, taps on
     * those steps then show the blocked message. Nothing is saved here; onStepsChanged persists
     * these items.
     */
    private void disableSteps() {
        visitItem.setEnable(false);
        documentItem.setEnable(false);
        marketingItem.setEnable(false);

        visitItem.setStatus(GRAY);
        documentItem.setStatus(GRAY);
        marketingItem.setStatus(GRAY);

        updateStepViews();
    }

    @SuppressLint("ClickableViewAccessibility")
    private List<StepHolder> createHolders(View view) {
        final List<StepHolder> holders = new ArrayList<>();

        holders.add(new StepHolder(view.findViewById(R.id.view_form),
                view.findViewById(R.id.ll_iv_form),
                view.findViewById(R.id.tv_form_title),
                view.findViewById(R.id.iv_arrow_form),
                view.findViewById(R.id.view_right_form),
                view.findViewById(R.id.view_right_form)));
        holders.add(new StepHolder(view.findViewById(R.id.view_visit),
                view.findViewById(R.id.ll_iv_visit),
                view.findViewById(R.id.tv_visit_title),
                view.findViewById(R.id.iv_arrow_visit),
                view.findViewById(R.id.view_left_visit),
                view.findViewById(R.id.view_right_visit)));
        holders.add(new StepHolder(view.findViewById(R.id.view_documents),
                view.findViewById(R.id.ll_iv_document),
                view.findViewById(R.id.tv_document_title),
                view.findViewById(R.id.iv_arrow_document),
                view.findViewById(R.id.view_left_document),
                view.findViewById(R.id.view_right_document)));
        holders.add(new StepHolder(view.findViewById(R.id.view_marketing),
                view.findViewById(R.id.ll_iv_marketing),
                view.findViewById(R.id.tv_marketing_title),
                view.findViewById(R.id.iv_arrow_document),
                view.findViewById(R.id.view_left_marketing),
                view.findViewById(R.id.view_left_marketing)));

        // The click targets are the outer containers, not the holders' views. The ids in onClick's
        // switch must match these four.
        RelativeLayout formLayout = view.findViewById(R.id.ll_form);
        formLayout.setOnTouchListener(TouchVisibilityController.getInstance());
        formLayout.setOnClickListener(this);

        RelativeLayout visitLayout = view.findViewById(R.id.ll_visit);
        visitLayout.setOnTouchListener(TouchVisibilityController.getInstance());
        visitLayout.setOnClickListener(this);

        RelativeLayout documentLayout = view.findViewById(R.id.ll_documents);
        documentLayout.setOnTouchListener(TouchVisibilityController.getInstance());
        documentLayout.setOnClickListener(this);

        RelativeLayout marketingLayout = view.findViewById(R.id.ll_marketing);
        marketingLayout.setOnTouchListener(TouchVisibilityController.getInstance());
        marketingLayout.setOnClickListener(this);

        return holders;
    }

    /**
     * Does nothing until onCreateView has set rootView.
     */
    private void initHolders() {
        if (rootView == null)
            return;
        final List<StepHolder> holders = createHolders(rootView);

        formHolder = holders.get(0);
        visitHolder = holders.get(1);
        documentHolder = holders.get(2);
        marketingHolder = holders.get(3);
    }

    /**
     * If any holder is missing, it builds the holders and returns without painting, so the new
     * states only show on the next call. Once the holders exist, all four item fields must be
     * non-null.
     */
    private void updateStepViews() {
        if (formHolder == null || visitHolder == null || documentHolder == null || marketingHolder == null) {
            initHolders();
            return;
        }

        // The circle follows the current status. For example, an item at GREEN that
        // updateStepStates has dimmed to GREEN_DISABLED gets the dimmed circle.
        formHolder.getLayout().setBackgroundResource(formItem.getStatus().getCircleRes());
        visitHolder.getLayout().setBackgroundResource(visitItem.getStatus().getCircleRes());
        documentHolder.getLayout().setBackgroundResource(documentItem.getStatus().getCircleRes());
        marketingHolder.getLayout().setBackgroundResource(marketingItem.getStatus().getCircleRes());

        // Disabled steps, such as the three that disableSteps locks, show their title in its
        // disabled state.
        formHolder.getTitleView().setEnabled(formItem.getEnable());
        visitHolder.getTitleView().setEnabled(visitItem.getEnable());
        documentHolder.getTitleView().setEnabled(documentItem.getEnable());
        marketingHolder.getTitleView().setEnabled(marketingItem.getEnable());

        // Each connector to the left of a step takes the color of the previous step
        formHolder.getArrowView().setImageResource(formItem.getStatus().getArrowRes());
        formHolder.getRightView().setBackgroundResource(formItem.getStatus().getColorRes());
        visitHolder.getLeftView().setBackgroundResource(formItem.getStatus().getColorRes());
        visitHolder.getArrowView().setImageResource(visitItem.getStatus().getArrowRes());
        visitHolder.getRightView().setBackgroundResource(visitItem.getStatus().getColorRes());
        documentHolder.getLeftView().setBackgroundResource(visitItem.getStatus().getColorRes());
        documentHolder.getArrowView().setImageResource(documentItem.getStatus().getArrowRes());
        documentHolder.getRightView().setBackgroundResource(documentItem.getStatus().getColorRes());
        // Only the left connector of the last step is painted, and it takes the document step's
        // colour.
        marketingHolder.getLeftView().setBackgroundResource(documentItem.getStatus().getColorRes());
    }

    /**
     * Hides the current-step icon of all four steps. onPageSelected then shows at most one again.
     * The holders must already exist.
     */
    private void hideStepIcons() {
        formHolder.getView().setVisibility(View.INVISIBLE);
        visitHolder.getView().setVisibility(View.INVISIBLE);
        documentHolder.getView().setVisibility(View.INVISIBLE);
        marketingHolder.getView().setVisibility(View.INVISIBLE);
    }

    /**
     * Every case requires SessionPreferences.isTypeFlag(FormKind.FORM), and otherwise the tap is
     * ignored without any message. The form step has no enable check. The other steps show the
     * blocked message when they are disabled.
     */
    private void openStep(FormKind formKind) {
        switch (formKind) {
            case FORM:
                if(!SessionPreferences.isTypeFlag(FormKind.FORM))
                    return;
                viewPager.setCurrentItem(0);
                break;
            case VISIT:
                if(!SessionPreferences.isTypeFlag(FormKind.FORM))
                    return;
                if (visitItem.isEnable()) {
                    viewPager.setCurrentItem(1);
                } else {
                    showAreaBlockedMessage();
                }
                break;
            case DOCUMENT:
                if(!SessionPreferences.isTypeFlag(FormKind.FORM))
                    return;
                if (documentItem.isEnable()) {
                    viewPager.setCurrentItem(2);
                } else {
                    showAreaBlockedMessage();
                }
                break;
            case MARKETING:
                if(!SessionPreferences.isTypeFlag(FormKind.FORM))
                    return;
                if (marketingItem.isEnable()) {
                    viewPager.setCurrentItem(3);
                } else {
                    showAreaBlockedMessage();
                }
                break;
        }
    }

    /**
     * Forwards the request only when this fragment is hosted inside a MainFragment; with any other
     * parent nothing happens.
     */
    @Override
    public void openProfile() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof MainFragment) {
            ((MainFragment) fragment).openProfile();
        }
    }

    /**
     * Intentionally empty.
     */
    public void onCancel() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored so that initHolders can build the holders later from the same view tree.
        rootView = inflater.inflate(R.layout.fragment_step, container, false);
        // Applies the default font to the propLayout subtree before the view is returned.
        BannerHelper.applyTypeface(getContext(), rootView.findViewById(R.id.propLayout), FontUtils.getDefaultFont(), 0);
        return rootView;
    }

    @Override
    public void onResult(List<StepMenuItem> data) {

        if(data.isEmpty())
            return;

        formItem = data.get(0);
        visitItem = data.get(1);
        documentItem = data.get(2);
        marketingItem = data.get(3);

        updateStepViews();
    }

    /**
     * Notifies both the field and the pager's current adapter. Any exception is swallowed, such as
     * one from a null field when this runs before onViewCreated.
     */
    public void refreshPagerAdapters() {
        try {
            pagerAdapter.notifyDataSetChanged();
            viewPager.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {}
    }

    /**
     * Returns early when the view is not set up, because pagerAdapter and viewPager are both
     * assigned in onViewCreated. If page 0 is not already current, setCurrentItem(0) triggers
     * onPageSelected.
     */
    public void showFirstPage() {
        if (pagerAdapter == null) {
            return;
        }
        viewPager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrollStateChanged(int state) {}


    /**
     * Requests the step items with this fragment as the callback, so the list lands in onResult
     * and repaints the steps. It then refreshes the adapter, swallowing any exception such as a
     * null pagerAdapter before the view exists.
     */
    public void subscribeAndRefresh() {
        StepMenuManager.loadStepMenuItems(this);

        try {
            pagerAdapter.notifyDataSetChanged();
        } catch (Exception e) {}
    }

    // Dims every step's status; the selected one is highlighted again in onPageSelected
    public void updateStepStates() {
        // Mapping applied to each item on its own: GREEN becomes GREEN_DISABLED, BLUE becomes
        // BLUE_EDGED and RED becomes RED_DISABLED. GRAY and any other status stay as they are. The
        // order in which the items are handled does not affect the result.
        if (marketingItem.getStatus() == GREEN) {
            marketingItem.setStatus(GREEN_DISABLED);
        } else if (marketingItem.getStatus() == BLUE) {
            marketingItem.setStatus(BLUE_EDGED);
        } else if (marketingItem.getStatus() == RED) {
            marketingItem.setStatus(RED_DISABLED);
        } else if (marketingItem.getStatus() == GRAY) {
            marketingItem.setStatus(GRAY);
        }

        if (documentItem.getStatus() == GREEN) {
            documentItem.setStatus(GREEN_DISABLED);
        } else if (documentItem.getStatus() == BLUE) {
            documentItem.setStatus(BLUE_EDGED);
        } else if (documentItem.getStatus() == RED) {
            documentItem.setStatus(RED_DISABLED);
        } else if (documentItem.getStatus() == GRAY) {
            documentItem.setStatus(GRAY);
        }

        if (visitItem.getStatus() == GREEN) {
            visitItem.setStatus(GREEN_DISABLED);
        } else if (visitItem.getStatus() == BLUE) {
            visitItem.setStatus(BLUE_EDGED);
        } else if (visitItem.getStatus() == RED) {
            visitItem.setStatus(RED_DISABLED);
        } else if (visitItem.getStatus() == GRAY) {
            visitItem.setStatus(GRAY);
        }

        if (formItem.getStatus() == GREEN) {
            formItem.setStatus(GREEN_DISABLED);
        } else if (formItem.getStatus() == BLUE) {
            formItem.setStatus(BLUE_EDGED);
        } else if (formItem.getStatus() == RED) {
            formItem.setStatus(RED_DISABLED);
        } else if (formItem.getStatus() == GRAY) {
            formItem.setStatus(GRAY);
        }


        // Persists all four dimmed states, so the reload that subscribeAndRefresh starts returns
        // them as they are now.
        StepMenuManager.saveStepMenuItem(marketingItem);
        StepMenuManager.saveStepMenuItem(documentItem);
        StepMenuManager.saveStepMenuItem(visitItem);
        StepMenuManager.saveStepMenuItem(formItem);
    }

    @Override
    public void onPageSelected(int position) {
        hideStepIcons();
        updateStepStates();

        viewPager.getAdapter().notifyDataSetChanged();
        // Requires the item fields loaded by onResult, since they are dereferenced here without a
        // null check.
        if (position == 0 && formItem.isEnable()) {
            formHolder.getView().setVisibility(View.VISIBLE);

            if (formItem.getStatus() == GREEN_DISABLED) {
                formItem.setStatus(GREEN);
            } else if (formItem.getStatus() == BLUE_EDGED) {
                formItem.setStatus(BLUE);
            } else if (formItem.getStatus() == RED_DISABLED) {
                formItem.setStatus(RED);
            } else if (formItem.getStatus() == GRAY) {
                formItem.setStatus(GRAY);
            }

            StepMenuManager.saveStepMenuItem(formItem);

        } else if (position == 1 && visitItem.isEnable()) {
            visitHolder.getView().setVisibility(View.VISIBLE);
            // Reads the stored copy, which updateStepStates has just saved. If it is BLUE_EDGED,
            // visitItem is set to BLUE and saved at once. The ladder below restores the other
            // dimmed states.
            StepMenuItem visitMenuItem = StepMenuManager.getStepMenuItem(FormKind.VISIT);
            if (visitMenuItem != null && visitMenuItem.getStatus().equals(BLUE_EDGED)) {
                visitItem.setStatus(BLUE);
                StepMenuManager.saveStepMenuItem(visitItem);
            }

            if (visitItem.getStatus() == GREEN_DISABLED) {
                visitItem.setStatus(GREEN);
            } else if (visitItem.getStatus() == BLUE_EDGED) {
                visitItem.setStatus(BLUE);
            } else if (visitItem.getStatus() == RED_DISABLED) {
                visitItem.setStatus(RED);
            } else if (visitItem.getStatus() == GRAY) {
                visitItem.setStatus(GRAY);
            }

            StepMenuManager.saveStepMenuItem(visitItem);

        } else if (position == 2 && documentItem.isEnable()) {
            documentHolder.getView().setVisibility(View.VISIBLE);
            // Same stored-copy check as for the visit step, applied to the document step.
            StepMenuItem docMenuItem = StepMenuManager.getStepMenuItem(FormKind.DOCUMENT);
            if (docMenuItem != null && docMenuItem.getStatus().equals(BLUE_EDGED)) {
                documentItem.setStatus(BLUE);
                StepMenuManager.saveStepMenuItem(documentItem);
            }

            if (documentItem.getStatus() == GREEN_DISABLED) {
                documentItem.setStatus(GREEN);
            } else if (documentItem.getStatus() == BLUE_EDGED) {
                documentItem.setStatus(BLUE);
            } else if (documentItem.getStatus() == RED_DISABLED) {
                documentItem.setStatus(RED);
            } else if (documentItem.getStatus() == GRAY) {
                documentItem.setStatus(GRAY);
            }

            StepMenuManager.saveStepMenuItem(documentItem);

        } else if (position == 3 && marketingItem.isEnable()) {
            marketingHolder.getView().setVisibility(View.VISIBLE);
            // Same stored-copy check as for the visit step, applied to the marketing step.
            StepMenuItem marketingMenuItem = StepMenuManager.getStepMenuItem(FormKind.MARKETING);
            if (marketingMenuItem != null && marketingMenuItem.getStatus().equals(BLUE_EDGED)) {
                marketingItem.setStatus(BLUE);
                StepMenuManager.saveStepMenuItem(marketingItem);
            }

            if (marketingItem.getStatus() == GREEN_DISABLED) {
                marketingItem.setStatus(GREEN);
            } else if (marketingItem.getStatus() == BLUE_EDGED) {
                marketingItem.setStatus(BLUE);
            } else if (marketingItem.getStatus() == RED_DISABLED) {
                marketingItem.setStatus(RED);
            } else if (marketingItem.getStatus() == GRAY) {
                marketingItem.setStatus(GRAY);
            }

            StepMenuManager.saveStepMenuItem(marketingItem);
        }

        // Reloads the items so that onResult repaints the header with the statuses just saved.
        subscribeAndRefresh();
    }

    @Override
    public void onFormIntroSecondPage() {
        disableSteps();
    }

    @Override
    public void onComplete() {}

    @Override
    public void openSupport(FormKind formKind) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof MainFragment) {
            ((MainFragment) fragment).openSupport(formKind);
        }
    }

    @Override
    public void onCardCreated(FormKind formKind) {}

    @Override
    public void openStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.tutorial.app")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.tutorial.app")));
        }
    }

    @Override
    public void onStepsChanged() {

        StepMenuManager.saveStepMenuItem(visitItem);
        StepMenuManager.saveStepMenuItem(documentItem);
        StepMenuManager.saveStepMenuItem(marketingItem);

        formHolder.getView().setVisibility(View.VISIBLE);

        Fragment fragment = getParentFragment();
        if (fragment instanceof MainFragment) {
            ((MainFragment) fragment).refreshToolbarState();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Holders are built from the view passed in here, so they exist before the first onResult
        // arrives and updateStepViews can paint straight away.
        List<StepHolder> holders = createHolders(view);

        formHolder = holders.get(0);
        visitHolder = holders.get(1);
        documentHolder = holders.get(2);
        marketingHolder = holders.get(3);

        viewPager = view.findViewById(R.id.view_pager_steps);
        viewPager.setSwipe(false);
        viewPager.addOnPageChangeListener(this);
        // With four pages, the furthest page is three positions away from any current page, so a
        // limit of 4 keeps every page alive.
        viewPager.setOffscreenPageLimit(4);

        pagerAdapter = new HomePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        // The form icon starts visible only when the session has the FORM flag, the same flag
        // openStep requires for every tap.
        if(SessionPreferences.isTypeFlag(FormKind.FORM)){
            formHolder.getView().setVisibility(View.VISIBLE);
        }

        subscribeAndRefresh();
        viewPager.getAdapter().notifyDataSetChanged();

        // Runs a second adapter refresh 2500 ms later on uiHandler. refreshPagerAdapters swallows
        // any exception from it.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshPagerAdapters();
            }
        }, 2500);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void openItemList(FormKind formKind) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof MainFragment) {
            ((MainFragment) fragment).openItemList(formKind);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        viewPager.getAdapter().notifyDataSetChanged();
        FormKind formKind;

        switch (v.getId()) {
            case R.id.ll_form:
                formKind=  FormKind.FORM;
                break;

            case R.id.ll_visit:
                formKind=  FormKind.VISIT;
                break;

            case R.id.ll_documents:
                formKind=  FormKind.DOCUMENT;
                break;

            case R.id.ll_marketing:
                formKind=  FormKind.MARKETING;
                break;

            default:
                return;
        }
        openStep(formKind);
    }
}
