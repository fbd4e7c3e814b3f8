/*
 * Loads a player background view with ten fixed image addresses and binds a button to
 * OomClickListener, which receives this activity. The constructor fills imageUrls before onCreate
 * runs, so initData always receives the full list of ten. onDestroy closes the background view
 * after the base class tears down.
 */
package com.vv51.mvbox.test;

import android.os.Bundle;
import android.widget.Button;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.selfview.playerbackground.PlayerBackgroundControl;

import java.util.ArrayList;
import java.util.List;

import net.m618070.k70e43.R;

public class TestOOM extends BaseFragmentActivity {
    PlayerBackgroundControl backgroundView;

    /**
     * The reference is final, but the list itself stays mutable; initData receives this same
     * object.
     */
    final List<String> imageUrls = new ArrayList<String>();

    public TestOOM() {
        imageUrls.add("http://file.media.example/upload/mobile/album/14/09/13/14091312471807ee6a8450394c05.jpg");
        imageUrls.add("http://file.media.example/upload/mobile/album/14/09/13/1409131247187821580013b34282.jpg");
        imageUrls.add("http://file.media.example/upload/mobile/album/14/09/13/14091312471919fae339106d486e.jpg");
        imageUrls.add("http://file.media.example/upload/mobile/album/14/09/13/1409131247195d04a63753fb4073.jpg");
        imageUrls.add("http://file.media.example/upload/mobile/album/14/09/13/140913124720a7b0c67c0df941cd.jpg");
        imageUrls.add("http://file.media.example/upload/mobile/album/14/09/13/140913124720b6df25ffc20b4e6e.jpg");
        imageUrls.add("http://file.media.example/upload/mobile/album/14/09/13/1409131247218f3fec7bd95a4abc.jpg");
        imageUrls.add("http://file.media.example/upload/mobile/album/14/09/13/1409131247221eec09f3289b4ded.jpg");
        imageUrls.add("http://file.media.example/upload/mobile/album/14/09/13/14091312472481a7bb05dfa248ad.jpg");
        imageUrls.add("http://file.media.example/upload/mobile/album/14/09/13/140913124724063bea755a1a4d83.jpg");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_oom);

        backgroundView = (PlayerBackgroundControl) findViewById(R.id.v_player_background_view);

        // Receives the whole list, built in the constructor, at once.
        backgroundView.initData(imageUrls);

        Button changedBtn = (Button) findViewById(R.id.btn_test);

        changedBtn.setOnClickListener(new OomClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on onCreate having found the view; a restart that skipped setContentView would
        // leave backgroundView null here.
        backgroundView.close();
    }
}
