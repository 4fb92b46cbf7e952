/*
 * Drives the text screen's done button twice on one activity. With an empty input it must toast,
 * stay open and leave the pending-sticker flag false. Once "Hi" is typed it must finish and leave
 * a bitmap in GlobalAppData, with black ink somewhere on its middle row and a transparent corner.
 */
package com.aldevel.WildAnimal.Photo.Frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.EditText;

import com.aldevel.WildAnimal.Photo.Frame.newphotoeditor.arryitem.Main_acts_fontclass;
import com.aldevel.WildAnimal.Photo.Frame.photogallery.GlobalAppData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextScreenTest {

    @Test
    public void doneTurnsTextIntoPendingStickerAndRefusesEmptyText() {
        // GlobalAppData fields are static and outlive a test, so the flag is cleared first; a true
        // left over from another test would break the first assertFalse.
        GlobalAppData.hasPendingSticker = false;
        Main_acts_fontclass activity = Robolectric.buildActivity(Main_acts_fontclass.class).setup().get();
        activity.findViewById(R.id.text_done).performClick();
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(GlobalAppData.hasPendingSticker);

        ((EditText) activity.findViewById(R.id.text_input)).setText("Hi");
        activity.findViewById(R.id.text_done).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(GlobalAppData.hasPendingSticker);
        // Only the middle row is scanned, and any exact black pixel on it counts as drawn text.
        boolean inked = false;
        for (int x = 0; x < GlobalAppData.pendingStickerBitmap.getWidth(); x++) {
            inked |= GlobalAppData.pendingStickerBitmap.getPixel(x, GlobalAppData.pendingStickerBitmap.getHeight() / 2) == Color.BLACK;
        }
        assertTrue(inked);
        // A zero pixel is fully transparent, so the sticker's background must stay unfilled.
        assertEquals(0, GlobalAppData.pendingStickerBitmap.getPixel(0, 0));
    }
}
