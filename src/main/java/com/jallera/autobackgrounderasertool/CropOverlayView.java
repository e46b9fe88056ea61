/*
 * Draws the bitmap unscaled at the view's origin, so touch coordinates are bitmap pixels, and over
 * it a red line through the points the finger touches. A touch down and each move add a point.
 * Lifting the finger closes the outline and opens a dialog whose Inside/Outside button stores the
 * choice in the static insideMode. The outline and the choice are static, so other classes read
 * them through the class, and each new overlay resets both.
 */
package com.jallera.autobackgrounderasertool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the bitmap at 0,0 and the outline that the user's finger draws over it, in bitmap pixels.
 * When the finger lifts, the outline closes and the user chooses to keep its inside or outside.
 */
public class CropOverlayView extends View {

    /**
     * Shared by every instance and replaced by a new list rather than cleared, so a reference
     * taken earlier keeps the old points.
     */
    static List<Point> points = new ArrayList<Point>();
    static boolean insideMode = true;

    Bitmap bitmap;
    Paint outlinePaint = new Paint();
    /**
     * True from a finger lift until the next touch down; it makes onDraw close the path and makes
     * that next down begin a new outline.
     */
    boolean closed = false;

    public CropOverlayView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        // A new overlay starts with an empty outline, so Reset and Rotate clear it.
        points = new ArrayList<Point>();
        insideMode = true;
        outlinePaint.setColor(Color.RED);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4);
        outlinePaint.setAntiAlias(true);
    }

    public static boolean isInsideMode() {
        return insideMode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        Path path = new Path();
        // The first point starts the path and every later one extends it with a straight segment,
        // so an empty list draws nothing.
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                path.moveTo(points.get(i).x, points.get(i).y);
            } else {
                path.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        if (closed) {
            path.close();
        }
        canvas.drawPath(path, outlinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down after a closed outline drops the old points, so each gesture is a
                // separate outline rather than an extension of the last.
                if (closed) {
                    points = new ArrayList<Point>();
                    closed = false;
                }
                // falls through: the first touch is the outline's first point
            case MotionEvent.ACTION_MOVE:
                points.add(new Point((int) event.getX(), (int) event.getY()));
                break;
            case MotionEvent.ACTION_UP:
                // A lift adds no point: down at 40,40 plus three moves gives four points, whatever
                // the lift position.
                closed = true;
                askPartToKeep();
                break;
        }
        // Any other action, such as a cancel, still redraws. Returning true claims the gesture, so
        // the moves and the lift that follow reach this view.
        invalidate();
        return true;
    }

    void askPartToKeep() {
        new AlertDialog.Builder(getContext())
                .setMessage("Which part of the picture do you keep?")
                .setPositiveButton("Inside", new PartChoiceListener(true))
                .setNegativeButton("Outside", new PartChoiceListener(false))
                .show();
    }

    class PartChoiceListener implements DialogInterface.OnClickListener {

        boolean inside;

        PartChoiceListener(boolean inside) {
            this.inside = inside;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Leaving the dialog without a button keeps the earlier value, which is true on a new
            // overlay.
            insideMode = inside;
        }
    }
}
