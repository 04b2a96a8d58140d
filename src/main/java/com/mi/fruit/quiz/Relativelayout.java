/*
 * Gives a RelativeLayout whose measure specs are forced to EXACTLY, so it always takes the full
 * size its parent offers, whatever it was given.
 */
package com.mi.fruit.quiz;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class Relativelayout extends RelativeLayout{

	public Relativelayout(Context context) {
		super(context);
	}


	public Relativelayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	public Relativelayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightSpecs) {
	    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
	    int heightSize = MeasureSpec.getSize(heightSpecs);
	    // An AT_MOST 1080 width becomes EXACTLY 1080; an UNSPECIFIED spec keeps its size, which
	    // may be 0.
	    super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
	}

}
