/*
 * An image view that follows the finger, snaps to the nearer left or right screen edge on release,
 * and reports a tap when the finger moved only a little. Screen metrics are read once at
 * construction, so later size changes are not picked up. onTouchEvent moves the view by
 * raw-pointer deltas and clamps it inside the screen. lastX and lastY hold the last applied point,
 * while downX and downY hold the start point used to detect a tap. Taps arrive only through
 * setViewOnClickListener, because every touch is consumed.
 */
package com.torratix.dtcommon.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.torratix.dtcommon.utils.AppUtils;
import com.torratix.dtcommon.utils.LogUtils;

public class MoveImageView extends ImageView {
    /**
     * halfScreenWidth decides which edge the view snaps to; statusBarHeight is read but not used
     * in the limits.
     */
    private int halfScreenWidth, screenWidth, screenHeight, statusBarHeight, navBarHeight;
    private int lastX, lastY;
    private boolean moved;
    float downX, downY, upX, upY;
    private OnMoveClickListener clickListener;

    public MoveImageView(Context context) {
        super(context);
        initScreenMetrics();
    }

    /**
     * @param attrs xml 中定义的各个属性
     */
    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenMetrics();
    }

    public MoveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenMetrics();
    }

    public void setViewOnClickListener(OnMoveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Runs after the super constructor, so getContext is already valid for the navigation bar
     * lookup.
     */
    private void initScreenMetrics() {
        this.screenWidth = AppUtils.getScreenWidth();
        this.halfScreenWidth = screenWidth / 2;
        screenHeight = AppUtils.getScreenHeight();
        navBarHeight = AppUtils.getNavigationBarHeight(getContext());
        statusBarHeight = AppUtils.getStatusBarHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                // 不让父控件拦截触摸事件
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;

                downX = x;
                downY = y;

                break;

            case MotionEvent.ACTION_MOVE:
                moved = true;
                // Deltas are measured from the last point actually applied, not from the previous
                // event.
                int dx = x - lastX;
                int dy = y - lastY;
                // 计算移动的距离。使用勾股定理计算控件每次移动之后的真实对角线距离
                int distance = (int) Math.sqrt(dx * dx + dy * dy);

                // lastX and lastY are not updated here, so small moves add up: two 2 px steps give
                // a 4 px delta on the second event, and the view then moves.
                if (distance < 3) {// 最小的检测精度
                    moved = false;
                    break;
                }

                // Raw screen deltas are added to parent-relative coordinates, so these limits
                // match the screen edges only when the parent starts at the screen's top-left
                // corner.
                float nextX = getX() + dx;
                float nextY = getY() + dy;
                // 控制控件不会超出屏幕边界
                if (nextX < 0) {
                    nextX = 0;
                } else if (nextX > screenWidth - getWidth()) {
                    nextX = screenWidth - getWidth();
                }

                if (nextY < 0) { // 保证按钮不会超出屏幕
                    nextY = 0;
                }
                // The bottom limit leaves room for the navigation bar; for example, a height of
                // 2000, a bar of 100 and a view of 150 give a largest Y of 1750.
                if (nextY > screenHeight - navBarHeight - getHeight()) {
                    nextY = screenHeight - navBarHeight - getHeight();
                }

                setX(nextX);
                setY(nextY);

                // Updated only after the view has actually moved.
                lastX = (int) x;
                lastY = (int) y;
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getRawX();// 获取抬起手指时的x坐标
                upY = event.getRawY();
                setPressed(false);// 取消pressed状态的发光效果
                /**
                 * 按下到抬起的移动距离小于 15 时视为点击，否则视为拖动。
                 */
                double temp = Math.sqrt(Math.abs(downX - upX) * Math.abs(downX - upX) + Math.abs(downY - upY) * Math.abs(downY - upY));
                LogUtils.e("MoveImageView", "temp:" + temp);
                if (temp < 15) {
                    // 相当于OnClickListener的onClick方法的功能
                    if (clickListener != null) {
                        clickListener.onMoveClick();
                    }
                }

                // 松手后吸附到较近的屏幕左右边缘
                if (x >= halfScreenWidth) {
                    animate().setInterpolator(new DecelerateInterpolator()).setDuration(500)
                            .xBy(screenWidth - getWidth() - getX()).start();
                } else {
                    float currentX = getX();
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "x", currentX, 0);
                    objectAnimator.setInterpolator(new DecelerateInterpolator());
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                }

                break;
            default:
                break;
        }
        // Consuming every action means a standard OnClickListener set on this view never fires.
        return true;
    }

    public interface OnMoveClickListener {
        void onMoveClick();
    }

}
