/*
 * Lets the user outline part of an image and saves the result as a PNG, then opens Imageselection
 * with the saved file's URI. onCreate decodes the image named by the starting intent into the
 * shared static sourceBitmap, shrinks it to fit the display, sizes cropContainer to it and places
 * a CropOverlayView there for tracing. Rotate and reset rebuild that overlay on the current
 * bitmap. On done, with no traced points the bitmap itself is saved; otherwise drawCropMask
 * renders the masked image into ourImageView, and one second later captureScreen grabs the root
 * layout and saveBitmapToFile writes it, setting savedUri, which the delayed runnables pass on.
 */
package com.jallera.autobackgrounderasertool;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class CropView extends AppCompatActivity {

    RelativeLayout cropContainer;
    ImageButton resetButton;
    RelativeLayout closeContainer ;
    ImageView ourImageView ;
    ImageButton doneButton ;
    ImageButton closeButton ;
    ImageView previewView;
    ProgressDialog progressDialog ;
    ImageButton rotateButton ;
    /**
     * Display size in pixels, read in onCreate; the image is shrunk to fit it and drawCropMask
     * uses it as the mask bitmap's size.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Size the decoded image is shrunk to; after onCreate it equals sourceBitmap's size, but
     * rotation does not update it.
     */
    int imageWidth;
    int imageHeight;
    Uri imageUri;
    /**
     * Static, so it is shared by every instance of this activity and keeps its last value after
     * the activity finishes; onCreate, scaling and rotation each replace it, and the save path
     * writes whatever it holds at that moment.
     */
    static Bitmap sourceBitmap;
    Uri savedUri;
    CropOverlayView cropOverlay;
    String manufacturer ;

    /**
     * Added to 90 on each rotate click; at its starting value 0 every click turns sourceBitmap a
     * further quarter turn.
     */
    int rotationAngle = 0;


    /**
     * Returns a new bitmap turned by angle degrees; createBitmap with the matrix takes the rotated
     * bounding box, so 90 or 270 swaps the sides (a 400x300 bitmap becomes 300x400), and
     * filter=true smooths the resampling.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Writes a non-null, unrecycled bitmap to Temp/cut_out_N.png under external storage, with N
     * from 0 to 999, so a later save can land on the same name and replace that file. Null or
     * recycled input does nothing and leaves savedUri as it was.
     */
    public void saveBitmapToFile(Bitmap bitmap) {

        if (bitmap != null && !bitmap.isRecycled()) {

            // mkdirs also creates any missing parent folders.
            File directory = new File(Environment.getExternalStorageDirectory() + "/Temp");
            if(!directory.exists()) {
                directory.mkdirs();
            }

            Random r = new Random();
            int i = r.nextInt(1000);

            File savedFile = new File(directory, String.format("%s_%d.png", "cut_out", i));
            FileOutputStream fOut = null;

            try {

                fOut = new FileOutputStream(savedFile);
                // The quality value 100 has no effect for PNG, which is always lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.close();

            } catch (Exception e) {

                ContentValues values = new ContentValues(3);
                values.put(MediaStore.Images.Media.TITLE, "cut_out");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.DATA, savedFile.getAbsolutePath());
                savedUri = Uri.fromFile(savedFile.getAbsoluteFile());
                this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            finally {

                // the file is registered with the media store even when writing failed
                ContentValues values = new ContentValues(3);
                values.put(MediaStore.Images.Media.TITLE, "cut_out");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.Media.DATA, savedFile.getAbsolutePath());
                savedUri = Uri.fromFile(savedFile.getAbsoluteFile());
                this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }

        }
    }





    // method to  create a mask  corresponding to the drawn outerline points
    public void drawCropMask(boolean keepInside)
    {
        System.out.println("ImageCrop=-=-=-=-=-");
        // The mask canvas is display-sized and the source is drawn at 0,0, so traced points are
        // taken as sourceBitmap pixel coordinates, which line up with the overlay because
        // cropContainer is sized to the bitmap; everything outside the bitmap stays transparent.
        Bitmap bm = Bitmap.createBitmap(screenWidth, screenHeight, sourceBitmap.getConfig());
        Canvas bitmapCanvas = new Canvas(bm);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Path newPath = new Path();

        // Joins CropOverlayView.points into one polyline from the first point; with no points the
        // path is empty and SRC_IN would leave the whole result transparent.
        for (int i = 0; i < CropOverlayView.points.size(); i++) {

            if (i == 0)
            newPath.moveTo(CropOverlayView.points.get(i).x, CropOverlayView.points.get(i).y);
            else
            newPath.lineTo(CropOverlayView.points.get(i).x, CropOverlayView.points.get(i).y);

        }

        System.out.println("points"+CropOverlayView.points.size());
        //points contains the list of outerline points draw by the user
        bitmapCanvas.drawPath(newPath, paint);

        // The default fill style closes the polyline and fills it in opaque black, which acts only
        // as alpha: SRC_IN keeps source pixels inside the outline and SRC_OUT keeps those outside
        // it, so one tracing either cuts the shape out or removes it.
        if(keepInside)
        paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        else
        paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_OUT));
        bitmapCanvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, paint);


        // Only the on-screen image changes here; the saved PNG comes later from captureScreen
        // reading the whole layout.
        ourImageView.setImageBitmap(bm);
    }



    /**
     * Draws the rootRelative layout at its measured size into an ARGB_8888 bitmap and returns it,
     * or null when anything fails, such as a zero measured size, which createBitmap rejects.
     */
    public Bitmap captureScreen()
    {
        Bitmap bitmap = null;


        try {
            RelativeLayout root = (RelativeLayout) findViewById(R.id.rootRelative);

            // Clearing the root background leaves the area around the cut-out transparent in the
            // capture instead of showing the layout background.
            root.setBackgroundColor(Color.TRANSPARENT);
            // create bitmap screen capture
            bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), root.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);

        } catch (Exception e)
        {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }

        return bitmap;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        // Below Jelly Bean the full-screen flag is set before the layout is inflated; it is added
        // again after setContentView on every version.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_crop_view);



        manufacturer = Build.MANUFACTURER;
        System.out.println("manufacturer"+manufacturer);



        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);



        cropContainer = (RelativeLayout)findViewById(R.id.crop_it);
        resetButton = (ImageButton)findViewById(R.id.reset);
        doneButton = (ImageButton)findViewById(R.id.done);
        closeContainer = (RelativeLayout)findViewById(R.id.closeView);
        closeButton = (ImageButton)findViewById(R.id.CloseView);
        previewView = (ImageView)findViewById(R.id.show);
        ourImageView =(ImageView)findViewById(R.id.our_image);
        rotateButton =(ImageButton)findViewById(R.id.rotate);

        // The starting intent must carry "image_Uri". If the stream cannot be opened or decoded,
        // the screen says so and closes.
        imageUri = Uri.parse(getIntent().getStringExtra("image_Uri"));

        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If openInputStream failed, inputStream is null and decodeStream returns null, so an
        // unreadable URI and undecodable data both end at the null check below.
        sourceBitmap = BitmapFactory.decodeStream(inputStream);
        try {
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (sourceBitmap == null) {
            Toast.makeText(this, "Image could not be opened", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Only a notice; nothing is rotated automatically, and equals is case-sensitive, so these
        // values must match Build.MANUFACTURER exactly.
        if(manufacturer.equals("samsung"))
        {
            Toast.makeText(this,"Check now Rotation Required or not",Toast.LENGTH_SHORT).show();
        }
       else if(manufacturer.equals("Sony"))
        {
            Toast.makeText(this,"Check now Rotation Required or not",Toast.LENGTH_SHORT).show();

        }




        imageWidth = sourceBitmap.getWidth();
        imageHeight = sourceBitmap.getHeight();
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        screenWidth = metrics.widthPixels ;
        screenHeight = metrics.heightPixels ;
        // Shrinks both sides by 10% per step, truncating, until neither exceeds the display:
        // 1500x1000 on a 1080x1920 screen goes 1350x900, 1215x810, 1093x729, 983x656 and stops.
        // The aspect ratio holds up to that truncation, and an image exactly screen-sized enters
        // the block but is rescaled to its own size.
        if(imageWidth >= screenWidth || imageHeight >= screenHeight)
        {

            while(imageWidth > screenWidth || imageHeight > screenHeight)
            {
                imageWidth = (int)(imageWidth * 0.9);
                imageHeight = (int)(imageHeight * 0.9);
                System.out.println("mImageWidth" + imageWidth + "mImageHeight" + imageHeight);
            }
            // filter=false samples the nearest pixel when shrinking.
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, imageWidth, imageHeight, false);

        }

        // The container takes the bitmap's exact size so the overlay's touch coordinates match
        // bitmap pixels.
        RelativeLayout.LayoutParams cropContainerParams = (RelativeLayout.LayoutParams)cropContainer.getLayoutParams() ;
        cropContainerParams.height = sourceBitmap.getHeight();
        cropContainerParams.width = sourceBitmap.getWidth();
        cropContainer.setLayoutParams(cropContainerParams);




        rotateButton.setOnClickListener(new RotateClickListener());
        resetButton.setOnClickListener(new ResetClickListener());
        closeButton.setOnClickListener(new HideViewClickListener());
        doneButton.setOnClickListener(new DoneClickListener());



        cropOverlay = new CropOverlayView(this,sourceBitmap);
        cropContainer.addView(cropOverlay);


    }

    /**
     * Rotates the current bitmap and restarts tracing on it: the old overlay and preview are
     * cleared, the container is resized to the rotated width and height, and a fresh
     * CropOverlayView is added.
     */
    class RotateClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {

            cropContainer.removeAllViews();

            // Turns compound because sourceBitmap is replaced by the result; four clicks bring the
            // image back to its starting orientation, apart from resampling.
            sourceBitmap = rotateBitmap(sourceBitmap, rotationAngle + 90);

            ourImageView.setImageBitmap(null);

            RelativeLayout.LayoutParams cropContainerParams = (RelativeLayout.LayoutParams)cropContainer.getLayoutParams() ;
            cropContainerParams.height = sourceBitmap.getHeight();
            cropContainerParams.width = sourceBitmap.getWidth();
            cropContainer.setLayoutParams(cropContainerParams);

            cropOverlay = new CropOverlayView(CropView.this,sourceBitmap);
            cropContainer.addView(cropOverlay);

            // rotationAngle is reset here only when it equals 360; this method never adds to it.
            if(rotationAngle == 360)
            {
                rotationAngle = 0;

            }

        }
    }





    /**
     * Discards the current tracing by replacing the overlay with a new one on the unchanged bitmap
     * and clearing the preview image.
     */
    class ResetClickListener implements View.OnClickListener{


        @Override
        public void onClick(View v) {


           cropContainer.removeAllViews();

            ourImageView.setImageBitmap(null);

            RelativeLayout.LayoutParams cropContainerParams = (RelativeLayout.LayoutParams)cropContainer.getLayoutParams() ;
            cropContainerParams.height = sourceBitmap.getHeight();
            cropContainerParams.width = sourceBitmap.getWidth();
            cropContainer.setLayoutParams(cropContainerParams);


            cropOverlay = new CropOverlayView(CropView.this,sourceBitmap);
            cropContainer.addView(cropOverlay);


        }
    }





    /**
     * Only hides closeContainer; it keeps its place in the layout and can be made visible again.
     */
    class HideViewClickListener implements View.OnClickListener{


        @Override
        public void onClick(View v) {

            closeContainer.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Shows a modal progress dialog and posts the capture 1000 ms later on the main thread's
     * handler, giving the masked bitmap set by drawCropMask time to be drawn.
     */
    public void saveImage()
    {
         progressDialog = ProgressDialog.show(this, "Please Wait", "Image is saving");
          new Handler().postDelayed(new ScreenshotSaveRunnable(), 1000);


    }

    /**
     * Any Throwable from capture or write is printed and the runnable carries on with whatever
     * savedUri holds, opening Imageselection with it, clearing the preview and dismissing the
     * dialog.
     */
    class ScreenshotSaveRunnable implements Runnable {

        @Override
        public void run() {




            try {
                saveBitmapToFile(captureScreen());
            } catch (Throwable e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(CropView.this,Imageselection.class);

            intent.putExtra("image_Uri",savedUri.toString());
            startActivity(intent);
              ourImageView.setImageBitmap(null);
              progressDialog.dismiss();

        }
    }



    /**
     * Picks the save path by whether an outline was traced: none saves sourceBitmap as it is, with
     * its current scaling and rotation, while a tracing first masks it and then saves a capture of
     * the layout.
     */
    class DoneClickListener implements View.OnClickListener{


        @Override
        public void onClick(View v) {


            if(CropOverlayView.points.size() == 0)
            {
                progressDialog = ProgressDialog.show(CropView.this, "Please Wait", "Image is saving");
                new Handler().postDelayed(new DelayedSaveRunnable(), 1000);

            }
            else
            {


                // Whether the tracing keeps the inside or the outside comes from CropOverlayView's
                // static mode.
                boolean keepInside =  CropOverlayView.isInsideMode();
                System.out.println("boolean_value"+keepInside);
                drawCropMask(keepInside);

                saveImage();

            }






        }




        /**
         * Saves sourceBitmap directly without a screen capture, then hands savedUri to
         * Imageselection just as ScreenshotSaveRunnable does.
         */
        class DelayedSaveRunnable implements Runnable {

            @Override
            public void run() {



                try {
                    saveBitmapToFile(sourceBitmap);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(CropView.this,Imageselection.class);


                intent.putExtra("image_Uri",savedUri.toString());
                startActivity(intent);
                ourImageView.setImageBitmap(null);
                progressDialog.dismiss();

            }
        }

    }




}
