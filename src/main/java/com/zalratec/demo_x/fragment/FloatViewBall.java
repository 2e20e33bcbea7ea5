/*
 * Shows an inflated layout as a draggable overlay window anchored to the top-right corner, using
 * FloatingManager to add, update and remove the view. show() builds new LayoutParams each time and
 * starts from the last saved position or from a default. The touch listener moves the window while
 * the finger drags. On release it snaps the window back to the right edge (x = 0) and saves the
 * position for the next show(). A touch shorter than 150 ms is passed to the registered
 * onClickListener, so setListener must be called before the first tap.
 */
package com.zalratec.demo_x.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.zalratec.demo_x.R;
import com.zalratec.demo_x.util.FloatingManager;

import java.util.Date;

public class FloatViewBall extends FrameLayout {

    private View mView;

    private Context mContext;

    private FloatingManager mWindowManager;

    private WindowManager.LayoutParams mParams;

    private int mTouchStartX;

    private int mTouchStartY;

    /**
     * Position saved on the last ACTION_UP and reused by show(); 0,0 means nothing has been saved
     * yet.
     */
    private int tempX;

    private int tempY;

    /**
     * Wall-clock milliseconds of the last ACTION_DOWN, used on ACTION_UP to tell a tap from a
     * drag.
     */
    long downTime;

    long upTime;

    /**
     * When either of these is nonzero, show() uses them instead of WRAP_CONTENT.
     */
    private int mOldWidth;

    private int mOldHeight;

    private onClickListener listener;

    public FloatViewBall(Context context) {
        super(context);
        mContext = context.getApplicationContext();

        mView = LayoutInflater.from(context)
                .inflate(R.layout.floatball, null);
        ButterKnife.bind(this, mView);

        // The listener goes on mView rather than on this FrameLayout, because mView is the view
        // that is added to the window.
        mView.setOnTouchListener(mOnTouchListener);
        mWindowManager = FloatingManager.getInstance(mContext);
    }


    public void show() {
        mParams = new WindowManager.LayoutParams();
        mParams.gravity = Gravity.RIGHT | Gravity.TOP;
        // On the first show, x=0 and y=500 from the top-right corner. tempY is set too, so the
        // first drag's y arithmetic starts from 500 and not from 0.
        if (tempX == 0 && tempY == 0) {
            mParams.x = 0;
            mParams.y = 500;
            tempY = mParams.y;
        } else {
            mParams.x = tempX;
            mParams.y = tempY;
        }
        // 类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 onward, app overlay windows must use TYPE_APPLICATION_OVERLAY; older
            // releases use TYPE_PHONE.
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // 设置图片格式，效果为背景透明
        mParams.format = PixelFormat.RGBA_8888;

        // 设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

        // 设置浮动窗口长宽
        if (mOldWidth != 0 | mOldHeight != 0) {
            mParams.width = mOldWidth;
            mParams.height = mOldHeight;
        } else {
            mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // The same mView is added on every call, so show() and hide() must alternate.
        mWindowManager.addView(mView, mParams);
    }


    public void hide() {
        if (mView != null) {
            mWindowManager.removeView(mView);
        }
    }


    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true for every action, including ACTION_DOWN, is what keeps MOVE and UP
            // events arriving at this listener.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //获取相对屏幕的坐标，即以屏幕左上角为原点
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    downTime = new Date().getTime();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // With right gravity, x counts leftward from the right edge. Worked example:
                    // getParentX() 1080, finger at 900, view width 100 gives x = 1080 - 900 - 50 =
                    // 130.
                    int x = mWindowManager.getParentX() - (int) event.getRawX() - mView.getWidth() / 2;
                    int y = (int) event.getRawY();
                    mParams.x = x;
                    // Vertical movement is relative to the saved y. Worked example: tempY 500,
                    // down at 600, finger now at 650 gives y = 550.
                    mParams.y = tempY + y - mTouchStartY;
                    //更新浮动窗口位置参数
                    mWindowManager.updateView(mView, mParams);
                    break;
                case MotionEvent.ACTION_UP:
                    //更新浮动窗口位置参数
                    if (new Date().getTime() - downTime < 150) {
                        listener.onClick(v);
                    }
                    // Snaps back flush to the right edge while keeping the dragged y. Both values
                    // are then saved for the next show().
                    mParams.x = 0;
                    mWindowManager.updateView(mView, mParams);
                    tempX = mParams.x;
                    tempY = mParams.y;
                    break;
                default:
                    break;
            }
            //消费掉事件
            return true;
        }
    };

    public onClickListener getListener() {
        return listener;
    }

    public void setListener(FloatViewBall.onClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for short taps on the ball; FloatViewBall calls it from ACTION_UP.
     */
    public interface onClickListener {
        void onClick(View v);
    }

}
