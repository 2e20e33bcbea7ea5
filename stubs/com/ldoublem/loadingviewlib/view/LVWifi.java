// Stand-in for LoadingView's LVWifi (com.ldoublem.loadingviewlib.view.LVWifi): a Wi-Fi sign (a dot
// and three arcs) in the set colour (grey until set) whose arcs light up one after another, each
// cycle lasting the time given to startAnim, until stopAnim.
package com.ldoublem.loadingviewlib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LVWifi extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int color = Color.GRAY;
    private ValueAnimator animator;
    /** Arcs lit now (0..3); all three when not animating. */
    private int lit = 3;

    public LVWifi(Context context) {
        super(context);
    }

    public LVWifi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LVWifi(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewColor(int color) {
        this.color = color;
        postInvalidate();
    }

    public void startAnim(int time) {
        stopAnim();
        animator = ValueAnimator.ofInt(0, 4);
        animator.setDuration(Math.max(1, time));
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            int v = Math.min(3, (Integer) a.getAnimatedValue());
            if (v != lit) {
                lit = v;
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        lit = 3;
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float cx = w / 2f, cy = h / 2f + size * 0.35f;
        float step = size * 0.22f;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, step * 0.3f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(step * 0.35f);
        for (int i = 1; i <= 3; i++) {
            paint.setAlpha(i <= lit ? 255 : 60);
            float r = step * i;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            canvas.drawArc(oval, 225, 90, false, paint);
        }
    }
}
