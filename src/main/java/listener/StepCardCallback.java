package listener;

import app.types.FormKind;

/**
 * Events from the home step cards (form, visit, document, marketing) to the fragment that hosts
 * their pager.
 */
public interface StepCardCallback {

    /**
     * A card page was created for this step. The pager also creates pages that are not on screen,
     * so this must not navigate.
     */
    void onCardCreated(FormKind formKind);

    /**
     * The form intro moved to its second page: the later steps become gray and disabled.
     */
    void onFormIntroSecondPage();

    /**
     * The form intro is finished: the step states are saved and the toolbar is refreshed.
     */
    void onStepsChanged();

    /**
     * Opens the item list of the step.
     */
    void openItemList(FormKind formKind);

    /**
     * Opens the support material of the step.
     */
    void openSupport(FormKind formKind);

    /**
     * Opens the profile screen.
     */
    void openProfile();

    /**
     * Opens the app's page in the store.
     */
    void openStore();
}
