/*
 * Wraps LucidRenderer in a GLSurfaceView. It builds the renderer, which registers all resources,
 * when the view is constructed, attaches it only in start(), and passes touch and pause/resume on.
 */
package com.example.newantest;

import android.content.Context;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LucidView extends GLSurfaceView {	
	
	private LucidRenderer lRenderer;
	
	public LucidView(Context c, AttributeSet attrs) {
		super(c, attrs);
		lRenderer = new LucidRenderer(c);		
	}
	
	public void start()
	{
		// GLSurfaceView accepts setRenderer only once per view.
		this.setRenderer(this.lRenderer);
    }

	@Override 
	public boolean onTouchEvent(MotionEvent e)
	{				
		lRenderer.onTouchEvent(e);
		
		return true;
	}
	
	@Override
	public void onDraw(Canvas c)
	{		
	}

	@Override
	public void onPause() 
	{
		super.onPause();
		lRenderer.onPause();
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		lRenderer.onResume();
	}
}
