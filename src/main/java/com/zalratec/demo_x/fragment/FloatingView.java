/*
 * Shows a debug-log list in a draggable, resizable overlay window anchored top-left, with
 * FloatingManager adding, updating and removing it. The constructor inflates the layout, binds the
 * close and clean buttons, and connects the RecyclerView to debugLogs through DebugLogAdapter.
 * Callers add to getDebugLogs() and then notify getAdapter(). show() rebuilds the window params
 * from the saved position and size and sets isShow; hide() clears it. Dragging the header moves it by
 * the finger's offset. scaleWidthView and magnifyView change the size in steps of 30 px wide and
 * 10 px high, and the new size is remembered for the next show().
 */
package com.zalratec.demo_x.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalratec.demo_x.R;
import com.zalratec.demo_x.adapter.DebugLogAdapter;
import com.zalratec.demo_x.util.FloatingManager;
import com.zalratec.demo_x.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FloatingView extends FrameLayout {

    private View mView;

    private Context mContext;

    /**
     * Set true by show() and false by hide(). setShow changes only the flag and never adds or
     * removes the view.
     */
    private Boolean isShow = false;

    private FloatingManager mWindowManager;

    private WindowManager.LayoutParams mParams;

    private int mTouchStartX;

    private int mTouchStartY;

    private int tempX;

    private int tempY;

    private int mOldWidth;

    private int mOldHeight;

    private RecyclerView rv;

    private DebugLogAdapter adapter;

    /**
     * initRecycleView builds the adapter with this list, and clean() empties this same list in
     * place.
     */
    private List<String> debugLogs = new ArrayList<>();

    public FloatingView(Context context) {
        super(context);
        mContext = context.getApplicationContext();
        mView = LayoutInflater.from(context).inflate(R.layout.floating_view, null);
        // Hooks the close and clean buttons inside mView to hide() and clean() through
        // FloatingView_ViewBinding.
        ButterKnife.bind(this, mView);
        // The buttons and the list cover the window, so it is dragged by its header's title.
        mView.findViewById(R.id.debug_header).setOnTouchListener(mOnTouchListener);
        // Runs inside the constructor, so rv and adapter already exist before any show() or
        // clean().
        initRecycleView(context, mView);
        mWindowManager = FloatingManager.getInstance(mContext);
    }

    public Boolean getShow() {
        return isShow;
    }

    public void setShow(Boolean show) {
        isShow = show;
    }

    public RecyclerView getRv() {
        return rv;
    }

    public void setRv(RecyclerView rv) {
        this.rv = rv;
    }

    public List<String> getDebugLogs() {
        return debugLogs;
    }

    public void setDebugLogs(List<String> debugLogs) {
        this.debugLogs = debugLogs;
    }

    public DebugLogAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(DebugLogAdapter adapter) {
        this.adapter = adapter;
    }


    public void show() {
        mParams = new WindowManager.LayoutParams();
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        // On the first show, the window sits at x=20, y=0 from the top-left corner.
        if (tempX == 0 && tempY == 0) {
            mParams.x = 20;
            mParams.y = 0;
            tempX = mParams.x;
            tempY = mParams.y;
        } else {
            mParams.x = tempX;
            mParams.y = tempY;
        }
        // 类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        // 设置浮动窗口长宽
        if (mOldWidth != 0 | mOldHeight != 0) {
            mParams.width = mOldWidth;
            mParams.height = mOldHeight;
        } else {
            // With no saved size, the width is getParentX() minus 50 (1080 gives 1030), and the
            // height is the layout_height_500 dimension.
            Log.e("mWindowManager", "" + mWindowManager.getParentX());
            mParams.width = mWindowManager.getParentX() - 50;
            mParams.height = (int) getResources().getDimension(R.dimen.layout_height_500);
        }
        // The same mView is added on each call, so show() and hide() must alternate.
        mWindowManager.addView(mView, mParams);
        isShow = true;
    }

    /**
     * Bound to the close button, and also callable directly.
     */
    @OnClick(R.id.close)
    public void hide() {
        if (mView != null) {
            mWindowManager.removeView(mView);
            isShow = false;
        }
    }


    /**
     * Uses mParams, so call it only after show(). The shrunk size is saved so the next show()
     * keeps it.
     */
    public void scaleWidthView() {
        mParams.width = mParams.width - 30;
        mParams.height = mParams.height - 10;
        mOldWidth = mParams.width;
        mOldHeight = mParams.height;
        mWindowManager.updateView(mView, mParams);
    }

    public void magnifyView() {
        // Grows only while width is below layout_width_400 and height is at most
        // layout_height_500. A default height equal to layout_height_500 allows one 10 px step,
        // after which the toast appears.
        if (mParams.width < (int) getResources().getDimension(R.dimen.layout_width_400)
                && mParams.height <= (int) getResources().getDimension(R.dimen.layout_height_500)) {
            mParams.width = mParams.width + 30;
            mParams.height = mParams.height + 10;
            mOldWidth = mParams.width;
            mOldHeight = mParams.height;
            mWindowManager.updateView(mView, mParams);
        } else {
            // Toast text: the window has reached its maximum size.
            ToastUtils.showText("窗口已经达到最大");
        }
    }

    @OnClick(R.id.clean)
    public void clean() {
        // Clears the list in place and then notifies, so the adapter shows the empty list.
        if (debugLogs != null && adapter != null) {
            debugLogs.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up a vertical list with divider lines between the log entries.
     */
    public void initRecycleView(Context context, View mContentView) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv = mContentView.findViewById(R.id.debug_recycle);
        rv.setLayoutManager(mLayoutManager);
        rv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new DebugLogAdapter(debugLogs);
        rv.setAdapter(adapter);
    }

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //获取相对屏幕的坐标，即以屏幕左上角为原点
                    mTouchStartX = (int) event.getRawX();
                    mTouchStartY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves by the finger's offset from the DOWN point. Worked example: tempX 20,
                    // down at 100, now at 160 gives x = 80.
                    int x = tempX + (int) event.getRawX() - mTouchStartX;
                    int y = tempY + (int) event.getRawY() - mTouchStartY;
                    mParams.x = x;
                    mParams.y = y;
                    //更新浮动窗口位置参数
                    mWindowManager.updateView(mView, mParams);
                    break;
                case MotionEvent.ACTION_UP:
                    //更新浮动窗口位置参数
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


}
