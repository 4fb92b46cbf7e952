package com.aldevel.WildAnimal.Photo.Frame;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * The result screen: shows the saved image whose file path is the intent's data.
 */
public class Kindlenewclass12 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        ImageView image = (ImageView) findViewById(R.id.result_image);
        if (getIntent().getData() != null) {
            image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getData().getPath()));
        }
    }
}
