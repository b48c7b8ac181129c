package br.com.evdelin.prospect.ui.wizard;

import android.content.Intent;
import android.os.Bundle;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.ui.advantage.AdvantageActivity;
import br.com.evdelin.prospect.ui.identification.IdentificationActivity;
import br.com.evdelin.prospect.util.IntentKeys;

/**
 * Onboarding started from the welcome screen: the advantages are shown on top of the
 * identification (city) screen, so closing them leads on to identification, then the video and
 * the login. Opened again from the help's initial steps (EXTRA_START_WIZARD), only the advantages
 * are shown.
 */
public class WizardActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent advantage = new Intent(this, AdvantageActivity.class);
        if (getIntent().getBooleanExtra(IntentKeys.EXTRA_START_WIZARD, false)) {
            startActivity(advantage);
        } else {
            startActivities(new Intent[]{new Intent(this, IdentificationActivity.class), advantage});
        }
        finish();
    }
}
