/*
 * Shows the picture named by the "image_Uri" extra, with an editable text over it. The font button
 * starts FontCategory_withText for a result. When that activity answers with result code 101 and a
 * list position, the position selects an asset path from the font_files array, and the text's
 * typeface is loaded from that asset.
 */
package com.jallera.autobackgrounderasertool;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * Shows the picture passed as "image_Uri" with a text over it. The font button opens
 * FontCategory_withText, whose answer (result code 101, "positionValue") sets the text's font.
 */
public class ImageEdit_Activity extends AppCompatActivity {

    /**
     * Request code for the font list. The result handler checks it so that answers to other
     * requests are ignored.
     */
    static final int FONT_REQUEST = 1;
    /**
     * The result code the font list sends back with a pick. A cancel arrives as a different code
     * and leaves the font unchanged.
     */
    static final int FONT_PICKED = 101;

    ImageView pictureView;
    EditText pictureText;
    Button fontButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_image_edit);

        pictureView = (ImageView) findViewById(R.id.picture);
        pictureText = (EditText) findViewById(R.id.pictureText);
        fontButton = (Button) findViewById(R.id.fontButton);

        pictureView.setImageURI(Uri.parse(getIntent().getStringExtra("image_Uri")));
        fontButton.setOnClickListener(new FontClickListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass. A cancelled pick, another request or a missing result intent
        // leaves the current typeface in place.
        if (requestCode == FONT_REQUEST && resultCode == FONT_PICKED && data != null) {
            // fonts_style and font_files share their order, the one FontCategory_withText lists.
            int position = data.getIntExtra("positionValue", 0);
            // A missing "positionValue" falls back to 0, the first file. In the tests, position 15
            // gives "fonts/BOD_B.TTF".
            String fontFile = getResources().getStringArray(R.array.font_files)[position];
            pictureText.setTypeface(Typeface.createFromAsset(getAssets(), fontFile));
        }
    }

    class FontClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            startActivityForResult(new Intent(ImageEdit_Activity.this, FontCategory_withText.class), FONT_REQUEST);
        }
    }
}
