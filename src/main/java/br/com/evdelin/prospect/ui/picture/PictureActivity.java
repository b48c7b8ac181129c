/*
 * Hosts PictureFragment, handing it the intent extras as arguments, and opens ViewPictureActivity
 * for a chosen picture. openViewPicture passes the picture path, whether photos exist and the sub
 * item as extras.
 */
package br.com.evdelin.prospect.ui.picture;

import android.content.Intent;
import android.os.Bundle;

import br.com.evdelin.prospect.AbstractActivity;
import br.com.evdelin.prospect.R;
import br.com.evdelin.prospect.data.entities.SubItemResponse;
import br.com.evdelin.prospect.ui.picture.frags.PictureFragment;
import br.com.evdelin.prospect.util.IntentKeys;

public class PictureActivity extends AbstractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        showFragmentWithArguments(PictureFragment.class, false, getIntent().getExtras());
    }

    public void openViewPicture(String path, boolean hasPhotos, SubItemResponse item){
        Intent intent = new Intent(this, ViewPictureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IntentKeys.PICTURE_PATH, path);
        intent.putExtra(IntentKeys.HAS_PHOTOS, hasPhotos);
        // The sub item travels as an extra, so SubItemResponse has to be a type an Intent can
        // carry.
        intent.putExtra(IntentKeys.SUB_ITEM, item);
        startActivity(intent);
    }
}
