/*
 * Plays a six-second animation over an inflated layout of four images: a bus, a balloon, a gas
 * puff and a flag. playEffect first picks the images and their visibility from a numeric type,
 * then starts six ObjectAnimators that all target this layout by property name. Those names
 * resolve to setters in this class. translationX moves the whole layout, while scaleX and alpha
 * reach only the gas image through the overridden setters. Each custom setter stores the animated
 * value and applies it to one child view.
 */
package com.yq.animationlib;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ValentineAnimation extends RelativeLayout {

    private ImageView busView;
    private ImageView balloonView;
    private ImageView offgasView;
    private ImageView flagView;
    private float marginRight;

    /**
     * Flag image pools for types 2, 3 and 4; chooseImages draws one entry at random from the
     * matching array.
     */
    private int[] wishImageIds = {R.drawable.wanglaila, R.drawable.fudaowangdao, R.drawable.wangshiruyi, R.drawable.wangshishunxin};
    private int[] fortuneImageIds = {R.drawable.shiyewang, R.drawable.caiyunwang, R.drawable.taohuawang, R.drawable.xingyunwang};
    private int[] blessingImageIds = {R.drawable.jiahewanshiwang, R.drawable.fanrongxingwang, R.drawable.wangnianyilufa};
    /**
     * True only for type 1, where the balloon is shown instead of the flag.
     */
    private boolean busMode;
    private float balloonRotation;
    private float flagRotation;


    public ValentineAnimation(Context context) {
        this(context, null);
    }

    public ValentineAnimation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValentineAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View rootView = View.inflate(context, R.layout.layout_animation, this);
        busView = rootView.findViewById(R.id.iv_bus);
        balloonView = rootView.findViewById(R.id.iv_balloon);
        offgasView = rootView.findViewById(R.id.iv_offgas);
        flagView = rootView.findViewById(R.id.iv_flag);

        // Pivots are fixed dp points inside each image, so the balloon and flag swing about those
        // points rather than about their centres.
        balloonView.setPivotX(dpToPx(30));
        balloonView.setPivotY(dpToPx(49));

        flagView.setPivotX(dpToPx(107));
        flagView.setPivotY(dpToPx(14));
    }

    /**
     * Types outside 1 to 4 keep the red bus and the default flag.
     */
    public void playEffect(long type) {
        chooseImages(type);
        playCombinedAnimation();
    }

    private void playCombinedAnimation() {
        // translationX starts 50 dp left of the laid-out position and ends shifted right by one
        // full screen width.
        int screenWidth = getScreenWidth();

        // iconTranslationAnimation
        @SuppressLint("ObjectAnimatorBinding")
        ObjectAnimator iconTranslationAnimation = ObjectAnimator.ofFloat(this, "translationX", -dpToPx(50), screenWidth);
        // worldScaleAnimation
        @SuppressLint("ObjectAnimatorBinding")
        ObjectAnimator worldScaleAnimation = ObjectAnimator.ofFloat(this, "scaleX", 1.5f, 2.0f, 3.0f, 1.5f, 1.0f, 2.0f, 3.0f, 2.0f, 3.0f, 1.5f, 1.5f);
        // worldAlphaAnimation
        @SuppressLint("ObjectAnimatorBinding")
        ObjectAnimator worldAlphaAnimation = ObjectAnimator.ofFloat(this, "alpha", 0.3f, 0.6f, 1f, 0.6f, 0.3f, 0.6f, 1f, 0.6f, 1f, 0.6f, 0.3f);
        // balloonMarginAnimation
        @SuppressLint("ObjectAnimatorBinding")
        ObjectAnimator balloonMarginAnimation = ObjectAnimator.ofFloat(this, "marginRight", 2, 4, 6, 4, 2, 4, 6, 4, 6, 4, 2);
        // balloonAnimation
        @SuppressLint("ObjectAnimatorBinding")
        ObjectAnimator balloonAnimation = ObjectAnimator.ofFloat(this, "balloonRotation", -2f, -30f, -2f, -30f, -2f);
        // flagAnimation
        @SuppressLint("ObjectAnimatorBinding")
        ObjectAnimator flagAnimation = ObjectAnimator.ofFloat(this, "flagRotation", -5f, 0f, 5f, 0f, -5f);

        // All six run together for 6000 ms with one linear interpolator, and each animator spaces
        // its values evenly in time: the eleven scale values give ten 600 ms steps, and the five
        // balloon angles give four 1500 ms swings.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(iconTranslationAnimation, worldScaleAnimation, worldAlphaAnimation, balloonMarginAnimation, balloonAnimation, flagAnimation);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(6000);
        animatorSet.start();
    }

    /**
     * Defaults are reset on each call, so a previous type's bus mode or flag image does not carry
     * over.
     */
    private void chooseImages(long type) {
        int defaultBusImageRes = R.drawable.animation_bus_red;
        int defaultFlagImageRes = R.drawable.wanglaila;
        busMode = false;
        if (type == 1) {
            // bus
            busMode = true;
            defaultBusImageRes = R.drawable.animation_bus;
        }
        // Math.random() is below 1, so the cast index runs from 0 to length minus 1; with four
        // images, a draw of 0.8 gives index 3.
        if (type == 2) {
            // wish
            defaultFlagImageRes = wishImageIds[(int) (Math.random() * (wishImageIds.length))];
        }
        if (type == 3) {
            // fortune
            defaultFlagImageRes = fortuneImageIds[(int) (Math.random() * (fortuneImageIds.length))];
        }
        if (type == 4) {
            // blessing
            defaultFlagImageRes = blessingImageIds[(int) (Math.random() * (blessingImageIds.length))];
        }

        // Exactly one of the balloon and the flag is visible, and the bus image is set in every
        // mode.
        balloonView.setVisibility(busMode ? VISIBLE : GONE);
        flagView.setVisibility(busMode ? GONE : VISIBLE);
        busView.setImageResource(defaultBusImageRes);
        flagView.setImageResource(defaultFlagImageRes);
    }

    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        return screenWidth;
    }

    /**
     * The "scaleX" animator calls this setter. It scales only the gas image, on both axes, and
     * leaves this layout's own scale unchanged for every caller.
     */
    @Override
    public void setScaleX(float scale) {
        offgasView.setScaleX(scale);
        offgasView.setScaleY(scale);
    }

    /**
     * Any alpha set on this layout goes to the gas image alone.
     */
    @Override
    public void setAlpha(float alpha) {
        offgasView.setAlpha(alpha);
    }

    /**
     * Pairs with the getter under the "balloonRotation" property name; the stored value mirrors
     * the balloon's rotation.
     */
    public void setBalloonRotation(float rotation) {
        balloonRotation = rotation;
        balloonView.setRotation(rotation);
    }

    public float getBalloonRotation() {
        return balloonRotation;
    }

    public void setFlagRotation(float rotation) {
        flagRotation = rotation;
        flagView.setRotation(rotation);
    }

    public float getFlagRotation() {
        return flagRotation;
    }

    /**
     * The animated value is used as pixels, not dp, and is truncated, so values from 2 to 6 give a
     * right margin of 2 to 6 px.
     */
    public void setMarginRight(float marginRight) {
        this.marginRight = marginRight;
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) offgasView.getLayoutParams();
        layoutParams.rightMargin = (int) marginRight;
        offgasView.setLayoutParams(layoutParams);
    }

    public float getMarginRight() {
        return marginRight;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 30 dp at density 2.75 is 82.5,
     * which gives 83.
     */
    public int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
