/*
 * Builds view animations for lists of views. sequenceAnimation returns unstarted scale animators
 * whose durations grow by a fixed step per view. SequenceRightToPositionAnim starts slide-up
 * animations at once, staggering their start offsets with the static counter offsetIndex. The
 * shown code only ever increments that counter, once per view and again each time an animation
 * ends, so later calls start with longer offsets.
 */
package com.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;

public class AnimationUtils {
    /**
     * Counter shared by every call of SequenceRightToPositionAnim; starts at 1.
     */
    static int offsetIndex = 1;

    @SuppressLint("NewApi")
    public static ArrayList<Animator> sequenceAnimation(
            ArrayList<View> listFromTop, int startAnim, final int sequenceNumber,
            float startValue, float endValue) {

        ArrayList<Animator> list = new ArrayList<Animator>();
        // The duration grows with list order: with startAnim 300 and sequenceNumber 100, three
        // views get 300, 400 and 500 ms.
        long count = startAnim;
        for (View cardView : listFromTop) {
            Animator animator = getAnimation(cardView, cardView.getX(),
                    cardView.getY(), startValue, endValue);
            animator.setDuration(count);
            list.add(animator);
            count += sequenceNumber;
        }
        return list;
    }

    @SuppressLint("NewApi")
    private static Animator getAnimation(View cardView, float x, float y,
                                         float startValue, float endValue) {
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX",
                startValue, endValue);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY",
                startValue, endValue);
        // Scales both axes on the view from startValue to endValue; the caller sets the duration
        // and starts it.
        return ObjectAnimator.ofPropertyValuesHolder(cardView, pvhX, pvhY);
    }

    public static void SequenceRightToPositionAnim(ArrayList<View> views,
                                                   int time, int seqno) {
        for (View view : views) {
            // Moves the view up from one of its own heights below its place to its place, with no
            // horizontal movement.
            TranslateAnimation move = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                    0f, Animation.RELATIVE_TO_SELF, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0f);
            // With offsetIndex at 1 and seqno 50, three views start after 50, 100 and 150 ms.
            move.setStartOffset(offsetIndex * seqno);
            move.setInterpolator(new OvershootInterpolator(2f));
            move.setDuration(time);
            move.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // This runs again for each finished animation, on top of the increment below.
                    offsetIndex = offsetIndex + 1;
                }
            });

            view.setVisibility(View.VISIBLE);
            view.startAnimation(move);
            offsetIndex = offsetIndex + 1;
        }
    }
}
