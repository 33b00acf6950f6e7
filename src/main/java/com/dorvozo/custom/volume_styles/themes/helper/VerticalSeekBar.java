/*
 * Turns a standard seek bar upright by swapping width and height everywhere the parent measures,
 * lays out or draws, and by mapping vertical touch position to progress itself. Measurement and
 * size changes hand the parent swapped dimensions, so its horizontal track is laid out along the
 * view's height. Drawing rotates the canvas so that track appears vertical. Progress updates
 * re-run the size callback so the parent repositions the thumb.
 */
package com.dorvozo.custom.volume_styles.themes.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

public class VerticalSeekBar extends AppCompatSeekBar {
    private int height;
    private int oldHeight;
    private int oldWidth;
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;
    private int width;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The parent gets height as width; the fields keep the original width in height, which
        // later calls replay.
        super.onSizeChanged(h, w, oldh, oldw);
        this.height = w;
        this.width = h;
        this.oldHeight = oldw;
        this.oldWidth = oldh;
    }

    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Replays the last swapped size so the parent recomputes the thumb for the new progress.
        onSizeChanged(this.height, this.width, this.oldHeight, this.oldWidth);
    }

    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The parent measured with swapped specs, so its result is swapped back.
        setMeasuredDimension(super.getMeasuredHeight(), super.getMeasuredWidth());
    }

    public void onDraw(Canvas canvas) {
        canvas.rotate(-90.0f);
        // Rotating -90 degrees puts the track above the view; shifting by the height brings it
        // back, with progress growing upward.
        canvas.translate(-getHeight(), 0.0f);
        super.onDraw(canvas);
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!isEnabled()) {
            return false;
        }
        int action = motionEvent.getAction();
        // Down falls through to the move code, so a tap also sets progress.
        if (action == MotionEvent.ACTION_DOWN) {
            Log.d("AAA", "down");
            if (this.onSeekBarChangeListener != null) {
                this.onSeekBarChangeListener.onStartTrackingTouch(this);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            Log.d("AAA", "up");
            if (this.onSeekBarChangeListener != null) {
                this.onSeekBarChangeListener.onStopTrackingTouch(this);
            }
            return true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // move is handled below
        } else {
            if (action == MotionEvent.ACTION_CANCEL) {
                Log.d("AAA", "cancel");
                if (this.onSeekBarChangeListener != null) {
                    this.onSeekBarChangeListener.onStopTrackingTouch(this);
                }
                return true;
            } else {
                return true;
            }
        }
        Log.d("AAA", "move");
        // Top maps to max and bottom to zero: max 100, height 400, y 100 gives 100 - 25 = 75.
        int progress = getMax() - (int) (getMax() * motionEvent.getY() / getHeight());
        setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        return true;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        // Kept locally because start and stop tracking are reported by this touch handling.
        this.onSeekBarChangeListener = onSeekBarChangeListener;
        super.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }
}
