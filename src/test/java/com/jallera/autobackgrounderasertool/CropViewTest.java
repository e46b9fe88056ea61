/*
 * Robolectric tests with native graphics that drive CropView through its overlay touches and
 * buttons, then check the static CropView.sourceBitmap, the container size, the static outline and
 * the saved file. picture writes a blue PNG, open starts CropView with its URI, and touch sends a
 * single motion event. cutOut draws a square and answers the dialog. savedPicture advances the
 * main looper, confirms that Imageselection was started, and decodes the saved PNG it names. The
 * tests rely on static state, so each open replaces the bitmap and the outline that the assertions
 * read.
 */
package com.jallera.autobackgrounderasertool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropViewTest {

    /** Writes an opaque blue PNG of the given size and returns its URI as a string. */
    static String picture(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Every call writes to the same cache file, so a test that opens two pictures must open
        // the first before writing the second.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    static CropView open(String uri) {
        return Robolectric.buildActivity(CropView.class, new Intent().putExtra("image_Uri", uri)).setup().get();
    }

    static void touch(View view, int action, float x, float y) {
        // MotionEvent.obtain takes a down time, an event time, the action, x, y and meta state.
        // The coordinates are in the overlay's own pixels.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Outlines the square 40..120 x 40..110, answers the dialog and returns the saved PNG. */
    static Bitmap cutOut(boolean inside) throws Exception {
        CropView activity = open(picture(200, 150));
        touch(activity.cropOverlay, MotionEvent.ACTION_DOWN, 40, 40);
        touch(activity.cropOverlay, MotionEvent.ACTION_MOVE, 120, 40);
        touch(activity.cropOverlay, MotionEvent.ACTION_MOVE, 120, 110);
        touch(activity.cropOverlay, MotionEvent.ACTION_MOVE, 40, 110);
        touch(activity.cropOverlay, MotionEvent.ACTION_UP, 40, 110);
        // Down plus three moves: the lift adds no point.
        assertEquals(4, CropOverlayView.points.size());
        ShadowAlertDialog.getLatestAlertDialog()
                .getButton(inside ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the work queued on the main looper so that the click on the dialog button has taken
        // effect before the mode is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(inside, CropOverlayView.isInsideMode());

        activity.doneButton.performClick();
        assertNotNull(shown(activity));
        return savedPicture(activity);
    }

    static Bitmap shown(CropView activity) {
        return ((BitmapDrawable) activity.ourImageView.getDrawable()).getBitmap();
    }

    static Bitmap savedPicture(CropView activity) {
        // Advances the main looper by one second so that any work it posts within that time,
        // including the start of the next screen, has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Imageselection.class.getName(), next.getComponent().getClassName());
        File saved = new File(Uri.parse(next.getStringExtra("image_Uri")).getPath());
        // The saved file is named cut_out_ plus one to three digits and sits in a directory named
        // Temp.
        assertTrue(saved.getName().matches("cut_out_\\d{1,3}\\.png"));
        assertEquals("Temp", saved.getParentFile().getName());
        return BitmapFactory.decodeFile(saved.getPath());
    }

    @Test
    public void largePictureShrinksInStepsAndSmallOneStays() throws Exception {
        // Truncating to an integer at each step gives widths 800, 720, 648, 583, 524, 471, 423,
        // 380, 342, 307 and heights 600, 540, 486, 437, 393, 353, 317, 285, 256, 230.
        CropView activity = open(picture(800, 600));
        // 800x600 on the 320x470 screen: nine 90% steps give 307x230
        assertEquals(307, CropView.sourceBitmap.getWidth());
        assertEquals(230, CropView.sourceBitmap.getHeight());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.cropContainer.getLayoutParams();
        assertEquals(307, params.width);
        assertEquals(230, params.height);

        // 100x80 already fits the screen, so it stays at full size.
        open(picture(100, 80));
        assertEquals(100, CropView.sourceBitmap.getWidth());
        assertEquals(80, CropView.sourceBitmap.getHeight());
    }

    @Test
    public void unreadablePictureClosesScreen() {
        // A path to a file that doesn't exist must end the activity with a toast rather than show
        // an empty screen.
        CropView activity = open("file:///nowhere/missing.png");
        assertTrue(activity.isFinishing());
        assertEquals("Image could not be opened", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotateTurnsBitmapAndDropsOutline() throws Exception {
        CropView activity = open(picture(200, 150));
        touch(activity.cropOverlay, MotionEvent.ACTION_DOWN, 10, 10);
        // The point touched before rotating must be gone afterwards, because rotation rebuilds the
        // overlay with an empty outline.
        activity.rotateButton.performClick();
        assertEquals(150, CropView.sourceBitmap.getWidth());
        assertEquals(200, CropView.sourceBitmap.getHeight());
        assertEquals(150, activity.cropContainer.getLayoutParams().width);
        assertEquals(0, CropOverlayView.points.size());
        assertNull(shown(activity));
    }

    @Test
    public void resetDropsOutlineAndKeepsRotation() throws Exception {
        CropView activity = open(picture(200, 150));
        activity.rotateButton.performClick();
        touch(activity.cropOverlay, MotionEvent.ACTION_DOWN, 10, 10);
        touch(activity.cropOverlay, MotionEvent.ACTION_MOVE, 50, 10);
        // Reset clears the outline but keeps the rotated 150-pixel width.
        activity.resetButton.performClick();
        assertEquals(0, CropOverlayView.points.size());
        assertEquals(150, CropView.sourceBitmap.getWidth());
    }

    @Test
    public void closeHidesPanel() throws Exception {
        CropView activity = open(picture(200, 150));
        activity.closeButton.performClick();
        assertEquals(View.INVISIBLE, activity.closeContainer.getVisibility());
    }

    @Test
    public void doneWithoutOutlineSavesWholePicture() throws Exception {
        CropView activity = open(picture(200, 150));
        activity.rotateButton.performClick();
        // With no outline drawn, done saves the whole rotated picture, which is 150x200 and blue
        // at its centre.
        activity.doneButton.performClick();
        Bitmap saved = savedPicture(activity);
        assertEquals(150, saved.getWidth());
        assertEquals(200, saved.getHeight());
        assertEquals(Color.BLUE, saved.getPixel(75, 100));
    }

    @Test
    public void doneAfterOutlineSavesOnlyTheKeptPart() throws Exception {
        Bitmap inside = cutOut(true);
        // 80,75 lies inside the square 40..120 x 40..110, and 160,75 lies to its right.
        assertEquals(Color.BLUE, inside.getPixel(80, 75));
        assertEquals(0, Color.alpha(inside.getPixel(160, 75)));
        // the corner wedge a path from 0,0 would add
        assertEquals(0, Color.alpha(inside.getPixel(15, 30)));
        // no buttons, no outline, no unmasked picture
        assertEquals(0, Color.alpha(inside.getPixel(inside.getWidth() - 5, inside.getHeight() - 5)));
        assertEquals(0, Color.red(inside.getPixel(120, 75)));

        Bitmap outside = cutOut(false);
        // The outside choice inverts the mask: the square is transparent and everything around it
        // stays, including the corner at 15,30.
        assertEquals(0, Color.alpha(outside.getPixel(80, 75)));
        assertEquals(Color.BLUE, outside.getPixel(160, 75));
        assertEquals(Color.BLUE, outside.getPixel(15, 30));
    }

    @Test
    public void samsungDeviceShowsRotationToast() throws Exception {
        // Only the manufacturer is changed, so this shows that the toast depends on it.
        ShadowBuild.setManufacturer("samsung");
        open(picture(200, 150));
        assertEquals("Check now Rotation Required or not", ShadowToast.getTextOfLatestToast());
    }
}
