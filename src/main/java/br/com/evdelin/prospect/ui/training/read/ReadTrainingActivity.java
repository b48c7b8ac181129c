/*
 * Hosts ReadTrainingFragment, passing it the launching intent's extras, and paints the status bar
 * green once the fragment is shown. Its setStatusBarColor works like SupportActivity's: the window
 * is flagged to draw system bar backgrounds, then the colour is resolved through the application
 * context.
 */
package br.com.evdelin.prospect.ui.training.read;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.app.MyApplication;
import br.com.evdelin.prospect.ui.training.read.frags.ReadTrainingFragment;

public class ReadTrainingActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        showFragmentWithArguments(ReadTrainingFragment.class, false, getIntent().getExtras());
        setStatusBarColor(R.color.color_5FA40F);
    }

    public void setStatusBarColor(int res) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(MyApplication.getInstance(), res));
    }
}
