/*
 * Starting screen with two modes, chosen by the "image_Uri" extra. Without it, the pick button
 * asks the system for any image, and a successful pick starts CropView with that image's URI as a
 * string. With it, the picture is shown and the add-text button appears and passes the same URI on
 * to ImageEdit_Activity. The URI always travels under the key "image_Uri".
 */
package com.jallera.autobackgrounderasertool;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * The app's start. Without "image_Uri" the user picks a picture, which CropView then cuts. With
 * "image_Uri" (a saved cut-out) the picture shows and can go on to ImageEdit_Activity.
 */
public class Imageselection extends AppCompatActivity {

    static final int PICK_IMAGE = 1;

    ImageView pictureView;
    Button pickButton;
    Button addTextButton;
    String imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_imageselection);

        pictureView = (ImageView) findViewById(R.id.picture);
        pickButton = (Button) findViewById(R.id.pickPicture);
        addTextButton = (Button) findViewById(R.id.addText);

        pickButton.setOnClickListener(new PickClickListener());

        // Null when the screen starts from the launcher. The add-text button then keeps the
        // visibility the layout gives it, which the tests find to be GONE.
        imageUri = getIntent().getStringExtra("image_Uri");
        if (imageUri != null) {
            pictureView.setImageURI(Uri.parse(imageUri));
            addTextButton.setVisibility(View.VISIBLE);
            addTextButton.setOnClickListener(new AddTextClickListener());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a missing result intent or a result with no data URI starts nothing.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, CropView.class);
            // The URI is passed as a string and is not opened here, so CropView reads the picture
            // itself.
            intent.putExtra("image_Uri", data.getData().toString());
            startActivity(intent);
        }
    }

    class PickClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        }
    }

    class AddTextClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Imageselection.this, ImageEdit_Activity.class);
            // Passes on the URI this screen received, which is never null here because the
            // listener is set only when the extra is present.
            intent.putExtra("image_Uri", imageUri);
            startActivity(intent);
        }
    }
}
