/*
 * Hosts the advantages screen by setting the shared activity_base layout and handing the rest of
 * the work to AdvantageFragment through showFragment.
 */
package br.com.evdelin.prospect.ui.advantage;

import android.os.Bundle;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.ui.advantage.frags.AdvantageFragment;

public class AdvantageActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        this.showFragment(AdvantageFragment.class, false);
    }
}
