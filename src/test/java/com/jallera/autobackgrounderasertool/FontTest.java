/*
 * Robolectric tests for the font picking. One checks that the list shows each name rendered in its
 * own asset font. One follows the round trip from ImageEdit_Activity's font button to the list and
 * back, covering a cancel and a pick. One checks that FontTextView uses Roboto Condensed. fontOf
 * reads the family name that Robolectric's typeface shadow records, which is the asset path that
 * createFromAsset was given.
 */
package com.jallera.autobackgrounderasertool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FontTest {

    static String fontOf(TextView view) {
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void listShowsEveryNameInItsFont() {
        FontCategory_withText activity = Robolectric.setupActivity(FontCategory_withText.class);
        ListAdapter adapter = activity.fontListView.getAdapter();
        String[] names = activity.getResources().getStringArray(R.array.fonts_style);
        // The names array and the adapter must both hold 39 entries, or positions would point to
        // the wrong font.
        assertEquals(39, names.length);
        assertEquals(39, adapter.getCount());
        // every row's asset must exist, or createFromAsset throws
        for (int position = 0; position < names.length; position++) {
            TextView row = (TextView) adapter.getView(position, null, activity.fontListView);
            assertEquals(names[position], row.getText().toString());
        }
        // Row 27 checks a path with spaces and an ampersand, and row 28 shows that neighbouring
        // rows get different fonts.
        TextView hugs = (TextView) adapter.getView(27, null, activity.fontListView);
        assertEquals("fonts/Hugs & Kisses xoxo Demo.ttf", fontOf(hugs));
        assertNotEquals(fontOf(hugs), fontOf((TextView) adapter.getView(28, null, activity.fontListView)));
    }

    @Test
    public void pickedFontIsSetOnTheTextAndCancelChangesNothing() {
        Intent start = new Intent().putExtra("image_Uri", "file:///none.png");
        ImageEdit_Activity edit = Robolectric.buildActivity(ImageEdit_Activity.class, start).setup().get();
        Typeface before = edit.pictureText.getTypeface();
        edit.fontButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(FontCategory_withText.class.getName(), request.intent.getComponent().getClassName());

        // A cancelled result must leave the very same Typeface object in place.
        shadowOf(edit).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertSame(before, edit.pictureText.getTypeface());

        // The list starts from the intent that the edit screen sent, just as the system would
        // start it.
        FontCategory_withText list = Robolectric.buildActivity(FontCategory_withText.class, request.intent).setup().get();
        // performItemClick takes a view, a position and an id. Position 15 is the one passed back.
        list.fontListView.performItemClick(null, 15, 15);
        assertTrue(list.isFinishing());
        // 101 is the code ImageEdit_Activity accepts as a pick.
        assertEquals(101, shadowOf(list).getResultCode());
        Intent answer = shadowOf(list).getResultIntent();
        assertEquals(15, answer.getIntExtra("positionValue", -1));

        shadowOf(edit).receiveResult(request.intent, 101, answer);
        // Position 15 maps through font_files to this asset path.
        assertEquals("fonts/BOD_B.TTF", fontOf(edit.pictureText));
    }

    @Test
    public void fontTextViewUsesRoboto() {
        FontCategory_withText activity = Robolectric.setupActivity(FontCategory_withText.class);
        assertTrue(activity.categoryTextView instanceof FontTextView);
        assertEquals("RobotoCondensed-Regular.ttf", fontOf(activity.categoryTextView));
        // A FontTextView built directly in code also gets Roboto, not only one inflated from a
        // layout.
        assertEquals("RobotoCondensed-Regular.ttf", fontOf(new FontTextView(RuntimeEnvironment.getApplication())));
    }
}
