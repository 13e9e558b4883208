/*
 * Draws a preview strip of a vibration pattern: a light gray bar, a zigzag over each vibrating
 * span and a gray border, sized to the view. setVibrationPattern stores the pattern and
 * invalidates. Each onDraw builds a DrawItem that renders into an off-screen bitmap of the view's
 * size, copies it to the canvas and then recycles the bitmap. Spans sit along the width in
 * proportion to their share of the pattern's total duration.
 */
package com.teldalix.wearcustomvibration.ui.addrule;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.teldalix.wearcustomvibration.document.VibrationPattern;
import com.teldalix.wearcustomvibration.ui.tools.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * リスト用の振動パターンのプレビュー画像．
 */
public class VibrationPatternView extends ImageView {

  /**
   * Null until setVibrationPattern is called; with null, only the background and border are drawn.
   */
  private VibrationPattern mPattern;

  public VibrationPatternView(Context context) {
    super(context);
  }

  public VibrationPatternView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setVibrationPattern(VibrationPattern pattern) {
    mPattern = pattern;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // A new DrawItem per draw gives a fresh bitmap of the current size and a fresh paint each
    // time.
    DrawItem drawItem = new DrawItem(this);
    drawItem.draw(canvas);
    drawItem.dispose();

  }

  private class DrawItem {

    private final Bitmap mBitmapOffScreen;
    private final Canvas mCanvasOffScreen;
    private final Paint mPaint;
    private final RectF mCanvasRect;

    DrawItem(View view) {

      // Bitmap.createBitmap rejects a zero width or height, so the view must have been laid out
      // with a nonzero size.
      mBitmapOffScreen = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
          Bitmap.Config.RGB_565);
      mCanvasOffScreen = new Canvas();
      mCanvasOffScreen.setBitmap(mBitmapOffScreen);

      mPaint = new Paint();

      int cx = view.getWidth();
      int cy = view.getHeight();

      // Inset by one pixel on the right and bottom, so the border stroke falls inside the bitmap.
      mCanvasRect = new RectF(0, 0, cx - 1, cy - 1);

    }

    void dispose() {
      mBitmapOffScreen.recycle();
    }

    void draw(Canvas canvas) {

      // 背景を塗りつぶす．
      mPaint.setColor(Color.LTGRAY);
      // The paint is new and still in its default fill style, so this paints the whole background.
      mCanvasOffScreen.drawRect(mCanvasRect, mPaint);

      // パターンがセットされているとき，パターンの描画．
      if (mPattern != null) {

        // Running sum of the durations passed so far; each span's end x is derived from it.
        int currentDuration = 0;
        int[] pattern = mPattern.getPattern();

        float x1 = mCanvasRect.left;
        // Entries alternate: odd indices get a zigzag, and even ones only move x forward.
        for (int i = 0; i < pattern.length - 1; i++) {

          // Zero-length entries are skipped entirely, leaving x1 where it is.
          if (pattern[i] != 0) {

            currentDuration += pattern[i];

            // The end x is the share of the total duration passed so far: with a total of 1000 ms,
            // 250 ms passed and a width of 199, x2 is 0.25 × 199 = 49.75.
            float x2 = mCanvasRect.left + (float)currentDuration
                / mPattern.getTotalDuration() * mCanvasRect.width();
            float y = mCanvasRect.top + mCanvasRect.height() / 2;

            if (i % 2 == 1) {

              mPaint.setColor(Color.DKGRAY);
              mPaint.setStrokeWidth(7f);
              mPaint.setStrokeJoin(Paint.Join.BEVEL);

              // The context must be an Activity for this cast, because the display metrics are
              // read through its window manager.
              Activity activity = (Activity)getContext();
              DisplayMetrics metrics = new DisplayMetrics();
              activity.getWindowManager().getDefaultDisplay()
                  .getMetrics(metrics);
              float scaledDensity = metrics.scaledDensity;
              // The zigzag step is three scaled pixels, e.g. 6 px at a scaled density of 2.
              float step = scaledDensity * 3f;

              boolean upToDown = true;
              List<Float> arrLines = new ArrayList<>();
              // Each pass adds one separate segment of four floats, because drawLines reads them
              // in groups of four. It runs from half a step left of x to one step right, 0.8 steps
              // above or below the centre line, and flipping upToDown reverses the slope for the
              // next pass. With a step of 6 and y of 20, the first segment runs from (x-3, 24.8)
              // to (x+6, 15.2).
              for (float x = x1; x < x2; x += step) {
                arrLines.add(x - step / 2f);
                arrLines.add(y + (upToDown ? 0.8f : -0.8f) * step);
                arrLines.add(x + step);
                arrLines.add(y - (upToDown ? 0.8f : -0.8f) * step);
                if (!upToDown)
                  upToDown = true;
                else
                  upToDown = false;
              }

              float[] lines = ArrayUtils.floatListToArray(arrLines);
              mCanvasOffScreen.drawLines(lines, mPaint);

            }

            // The next span starts where this one ended, whether or not it was drawn.
            x1 = x2;

          }

        }

      }

      // 外枠線だけ描画．
      mPaint.setColor(Color.GRAY);
      // Switching to stroke only now, after the fill, draws just the outline.
      mPaint.setStyle(Paint.Style.STROKE);
      mPaint.setStrokeWidth(2f);
      mCanvasOffScreen.drawRect(mCanvasRect, mPaint);

      // Copies the finished off-screen image to the view's canvas at the top-left corner.
      canvas.drawBitmap(mBitmapOffScreen, 0f, 0f, null);
    }

  }

}
