package com.aldevel.WildAnimal.Photo.Frame.photocuter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.aldevel.WildAnimal.Photo.Frame.R;
import com.frame.photo.editor.core.AppConstants;

/**
 * The cutter's result: shows the cut-out (Photokindlecuter5.previewBitmap, never recycled here).
 * Use hands it to the screen that started the cutter, which places it in its onCreate.
 */
public class Photokindlecuter6 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cutter_result);
        ((ImageView) findViewById(R.id.cutter_result_image)).setImageBitmap(Photokindlecuter5.previewBitmap);
        findViewById(R.id.cutter_result_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Photokindlecuter10.callerActivity != null) {
                    AppConstants.imageSource = 1;
                    Intent intent = new Intent();
                    intent.setComponent(Photokindlecuter10.callerActivity);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
            }
        });
    }
}
