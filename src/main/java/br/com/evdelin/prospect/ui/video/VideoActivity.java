/*
 * Hosts the video screen: onCreate shows VideoFragment with the launching intent's extras as its
 * arguments, the fragment calls back into redirectToLogin, and key dispatch intercepts the power
 * key.
 */
package br.com.evdelin.prospect.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.ui.login.LoginActivity;
import br.com.evdelin.prospect.ui.video.frags.VideoFragment;

public class VideoActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base);

        showFragmentWithArguments(VideoFragment.class, false, getIntent().getExtras());
    }

    @Override
    public void redirectToLogin() {
        navigateTo(LoginActivity.class);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // The power key is consumed: a toast is shown, system dialogs are asked to close, and
        // returning true keeps super from handling the event.
        if (keyCode == KeyEvent.KEYCODE_POWER) {
            Log.i("","Dispath event power");
            Toast.makeText(this,"Power",Toast.LENGTH_LONG).show();
            this.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
