/*
 * Draws a shower of raindrops, each an AnimatedDrawable falling along its own TranslateAnimation
 * from a random start point. onSizeChanged builds the drops and their start offsets for the
 * current size, and onDraw paints them and then invalidates itself so the animations keep
 * advancing.
 */
package com.garlelio.colors.kids;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RainView extends View {
	private final Drawable raindrop;
	/**
	 * Holds one {x, y} start point per drop. It is filled in onSizeChanged and must be set before
	 * the first draw.
	 */
	private int[][] offsets;
	private int dropCount;
	private final List<Drawable> drops = new ArrayList<>();

	public RainView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);

		// All drops share this drawable and its bounds; each draw moves the canvas rather than the
		// drawable.
		raindrop = context.getResources().getDrawable(R.drawable.raindrop);
		raindrop.setBounds(0, 0, raindrop.getIntrinsicWidth(),
				raindrop.getIntrinsicHeight());
		
			// The drop count comes from a string resource and must parse as an int, or the
			// constructor throws NumberFormatException.
			dropCount = Integer.parseInt(context.getResources().getString(R.string.rain_drop_count));
		
	}

	@Override
	protected void onDraw(Canvas canvas) {

		for (int i = 0; i < dropCount; i++) {
			Drawable drop = drops.get(i);
			canvas.save();
			canvas.translate(offsets[i][0], offsets[i][1]);
			drop.draw(canvas);
			canvas.restore();
		}

		// Requests the next frame straight away so the drops keep moving.
		invalidate();

	}

	@Override
	protected void onSizeChanged(int width, int height, int oldw, int oldh) {
		super.onSizeChanged(width, height, oldw, oldh);
		
		Random random = new Random();
		Animation animation;
		LinearInterpolator interpolator = new LinearInterpolator();
		offsets = new int[dropCount][];

		drops.clear();
		// Each drop falls from a random x position with its own speed and start delay
		for (int i = 0; i < dropCount; i++) {
			// Gives each drop a random sideways drift and a fall to 30 px below the bottom. For
			// height 500 the drift is 50 minus 0 to 99, so 50 to -49 px, and the fall is 530 px.
			// Height must be at least 5, because nextInt needs a positive bound.
			animation = new TranslateAnimation(0, height / 10
					- random.nextInt(height / 5), 0, height + 30);
			// For height 500 a fall lasts 1500 to 2999 ms; scaling time with height keeps the fall
			// speed about the same in any view height.
			animation.setDuration(height * 3 + random.nextInt(height * 3));
			// With five repeats, each drop falls six times and then the rain stops.
			animation.setRepeatCount(5);
			// getTransformation needs an initialized animation; these sizes do not affect moves
			// given in absolute pixels.
			animation.initialize(1, 1, 1, 1);
			animation.setInterpolator(interpolator);
			// x runs from 0 to width-31 and y is -30, so each drop starts above the top edge.
			// Width must be greater than 30.
			offsets[i] = new int[] { random.nextInt(width - 30), -30 };
			drops.add(new AnimatedDrawable(raindrop, animation));
			// Staggers the drops by up to 5 times the height in ms, for example 0 to 2499 ms for
			// height 500.
			animation.setStartOffset(random.nextInt(height * 5));
			animation.startNow();
		}
	}
}
