/*
 * Loads the image named by the "uri" extra into a CropFrameView, which holds a crop frame in
 * bitmap pixels and turns touches into moves or corner resizes. The crop button cuts that frame
 * out into cropped and shows it with Confirm and Back. Confirm writes cropped as a JPEG in the
 * cache folder and returns its file URI together with the incoming position. If the image cannot
 * be opened or decoded, the activity finishes at once with no result.
 */
package com.mivalin.topdf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pujdees.pdf.converter.pdfmaker.editor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.listener.CropFieldClickListener;
import app.listener.CropFieldTapListener;
import app.listener.CropModeClickListener;

/**
 * Crops one page: drag the frame or its corners, Crop shows the result, Confirm returns it (727).
 */
public class CropActivity extends AppCompatActivity {
    public ImageView resultImage;
    public Button cropImageBtn, confirmButton, backButton;
    public CropFrameView cropView;
    public Bitmap cropped;
    public int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // This value is only echoed back in the result, and defaults to 0 when the extra is
        // missing.
        position = getIntent().getIntExtra("position", 0);
        Bitmap source = null;
        try (InputStream in = getContentResolver().openInputStream(Uri.parse(getIntent().getStringExtra("uri")))) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
        // decodeStream returns null for data it cannot decode, and an IOException also leaves
        // source null, so both cases end here.
        if (source == null) {
            finish();
            return;
        }
        FrameLayout field = findViewById(R.id.cropContainer);
        cropView = new CropFrameView(this, source);
        // Index 0 puts the view beneath the container's other children, and -1 is MATCH_PARENT for
        // both sizes.
        field.addView(cropView, 0, new FrameLayout.LayoutParams(-1, -1));
        cropView.setOnClickListener(CropFieldClickListener.instance);
        field.setOnClickListener(CropFieldTapListener.instance);
        resultImage = findViewById(R.id.resultImage);
        cropImageBtn = findViewById(R.id.cropImageBtn);
        confirmButton = findViewById(R.id.confirmButton);
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new CropModeClickListener(this));
        cropImageBtn.setOnClickListener(v -> {
            RectF f = cropView.frame;
            // The touch code keeps the frame inside the bitmap, and truncating left and width each
            // rounds down, so x plus width never exceeds the bitmap width; for example, left 100.7
            // and width 799.6 give x 100 and width 799.
            cropped = Bitmap.createBitmap(cropView.bitmap, (int) f.left, (int) f.top, (int) f.width(), (int) f.height());
            resultImage.setImageBitmap(cropped);
            resultImage.setVisibility(View.VISIBLE);
            cropImageBtn.setVisibility(View.INVISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
        });
        confirmButton.setOnClickListener(v -> {
            File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            } catch (IOException e) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
                return;
            }
            Intent data = new Intent();
            // The result carries the file URI under key "h" and the page position, with result
            // code 727 rather than RESULT_OK.
            data.putExtra("h", Uri.fromFile(out).toString());
            data.putExtra("position", position);
            setResult(727, data);
            finish();
        });
    }

    /**
     * The page scaled to fit, with a frame (in bitmap pixels) moved by dragging inside it or
     * resized by dragging a corner.
     */
    public static class CropFrameView extends View {
        public final Bitmap bitmap;
        public final RectF frame;
        private final Paint framePaint = new Paint(), shadePaint = new Paint();
        private int handle = -1;
        private float lastX, lastY, downX, downY;

        public CropFrameView(Context context, Bitmap bitmap) {
            super(context);
            this.bitmap = bitmap;
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            // The frame starts inset by 10% on every side; a 1000 x 800 bitmap gets the frame
            // (100, 80, 900, 720).
            frame = new RectF(w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setColor(context.getResources().getColor(R.color.crop_frame));
            shadePaint.setColor(context.getResources().getColor(R.color.crop_shade));
        }

        private float scale() {
            // Fit-inside factor: a 1080 x 1920 view and a 2000 x 1000 bitmap give min(0.54, 1.92)
            // = 0.54. Before layout the view sizes are 0, so the factor is 0.
            return Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float s = scale();
            // Centers the scaled bitmap; in the example above, dy = (1920 - 540) / 2 = 690 and dx
            // = 0.
            float dx = (getWidth() - bitmap.getWidth() * s) / 2, dy = (getHeight() - bitmap.getHeight() * s) / 2;
            canvas.translate(dx, dy);
            canvas.scale(s, s);
            canvas.drawBitmap(bitmap, 0, 0, null);
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            // Four shade bands: full width above and below the frame, then left and right only
            // between its top and bottom, so the bands never overlap.
            canvas.drawRect(0, 0, w, frame.top, shadePaint);
            canvas.drawRect(0, frame.bottom, w, h, shadePaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
            canvas.drawRect(frame.right, frame.top, w, frame.bottom, shadePaint);
            // The stroke is drawn in bitmap units under the canvas scale, so dividing by s keeps
            // it 3dp wide on screen.
            framePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density / s);
            canvas.drawRect(frame, framePaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float s = scale();
            // With a zero scale before layout, the coordinate mapping below would divide by zero,
            // so such touches are refused.
            if (s <= 0) {
                return false;
            }
            // Inverse of onDraw's translate and scale: screen points become bitmap pixels, the
            // same units as the frame.
            float x = (event.getX() - (getWidth() - bitmap.getWidth() * s) / 2) / s;
            float y = (event.getY() - (getHeight() - bitmap.getHeight() * s) / 2) / s;
            // min is the smallest allowed frame side, a tenth of the shorter bitmap side; 2000 x
            // 1000 gives 100.
            float w = bitmap.getWidth(), h = bitmap.getHeight(), min = Math.min(w, h) / 10;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Corners 0..3 (bit 0: right, bit 1: bottom) within 24dp, else 4 (move) inside.
                    float reach = 24 * getResources().getDisplayMetrics().density / s;
                    // Outside the frame, handle is -1 and later moves change nothing. The corner
                    // loop runs afterwards, so a corner within reach wins even just outside the
                    // frame, and the highest matching index wins when several match.
                    handle = frame.contains(x, y) ? 4 : -1;
                    for (int i = 0; i < 4; i++) {
                        float cx = (i & 1) == 0 ? frame.left : frame.right, cy = (i & 2) == 0 ? frame.top : frame.bottom;
                        if (Math.abs(x - cx) <= reach && Math.abs(y - cy) <= reach) {
                            handle = i;
                        }
                    }
                    lastX = downX = x;
                    lastY = downY = y;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (handle == 4) {
                        // The delta is clamped so the frame stays inside the bitmap: with left at
                        // 5, a drag of -20 moves it only -5.
                        float mx = Math.max(-frame.left, Math.min(w - frame.right, x - lastX));
                        float my = Math.max(-frame.top, Math.min(h - frame.bottom, y - lastY));
                        frame.offset(mx, my);
                    } else if (handle >= 0) {
                        if ((handle & 1) == 0) {
                            // Each dragged edge is held inside the bitmap and at least min away
                            // from the opposite edge.
                            frame.left = Math.max(0, Math.min(frame.right - min, x));
                        } else {
                            frame.right = Math.min(w, Math.max(frame.left + min, x));
                        }
                        if ((handle & 2) == 0) {
                            frame.top = Math.max(0, Math.min(frame.bottom - min, y));
                        } else {
                            frame.bottom = Math.min(h, Math.max(frame.top + min, y));
                        }
                    }
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                    // Distances are scaled back to screen pixels by s, so a release less than 8 px
                    // from the press counts as a tap and fires the view's click listener.
                    if (Math.abs(x - downX) * s < 8 && Math.abs(y - downY) * s < 8) {
                        performClick();
                    }
                    handle = -1;
                    return true;
                default:
                    return true;
            }
        }
    }
}
