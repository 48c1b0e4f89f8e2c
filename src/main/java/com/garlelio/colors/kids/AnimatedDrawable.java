/*
 * Draws a wrapped drawable shifted by an Animation, taking the animation's current transformation
 * on each draw call. The view that owns it must redraw every frame for the motion to show.
 */
package com.garlelio.colors.kids;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

public class AnimatedDrawable extends DrawableWrapper {
    private Animation animation;
    private Transformation transformation = new Transformation();

    public AnimatedDrawable(Drawable drawable, Animation animation) {
        super(drawable);
        this.animation = animation;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // Restoring to this save count keeps the animation matrix from carrying over into
            // whatever the canvas draws next.
            int save = canvas.save();
            if (animation != null) {
                // Samples the animation at the animation clock's current time. The single
                // Transformation field is reused, so no object is allocated per frame.
                animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
                canvas.concat(transformation.getMatrix());
            }
            drawable.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
