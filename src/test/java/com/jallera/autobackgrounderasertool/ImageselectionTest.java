/*
 * Robolectric tests for Imageselection's two modes. From the launcher it hides the add-text
 * button, asks for an image with GET_CONTENT, ignores a cancel, and passes a picked URI on to
 * CropView. Started with "image_Uri", it shows the picture and hands the same URI string to
 * ImageEdit_Activity.
 */
package com.jallera.autobackgrounderasertool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageselectionTest {

    @Test
    public void launcherPicksAPictureForCropView() {
        // Resolving the package's launch intent checks that the manifest makes Imageselection the
        // entry screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jallera.autobackgrounderasertool");
        assertEquals(Imageselection.class.getName(), launch.getComponent().getClassName());
        Imageselection activity = Robolectric.buildActivity(Imageselection.class, launch).setup().get();
        // The launch intent has no "image_Uri", so the button keeps its layout visibility.
        assertEquals(View.GONE, activity.addTextButton.getVisibility());

        activity.pickButton.performClick();
        // receiveResult finds only an intent that was started for a result
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // After a cancel, no new activity may have been started.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A successful pick must pass the content URI on unchanged, as a string under "image_Uri".
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropView.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked.toString(), crop.getStringExtra("image_Uri"));
    }

    @Test
    public void savedPictureShowsAndGoesOnToText() throws Exception {
        // Uses the CropViewTest helper, so a real 60x40 PNG exists for the image view to decode.
        String uri = CropViewTest.picture(60, 40);
        Intent start = new Intent().putExtra("image_Uri", uri);
        Imageselection activity = Robolectric.buildActivity(Imageselection.class, start).setup().get();
        Drawable shown = activity.pictureView.getDrawable();
        assertEquals(60, shown.getIntrinsicWidth());
        assertEquals(View.VISIBLE, activity.addTextButton.getVisibility());

        activity.addTextButton.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEdit_Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals(uri, edit.getStringExtra("image_Uri"));
    }
}
