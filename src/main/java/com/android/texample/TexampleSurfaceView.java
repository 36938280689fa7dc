/*
 * GL surface view whose constructor installs a TexampleRenderer to draw it.
 */
package com.android.texample;

import android.content.Context;
import android.opengl.GLSurfaceView;

class TexampleSurfaceView extends GLSurfaceView {
     
    public TexampleSurfaceView(Context context) {
        super(context);
        setRenderer(new TexampleRenderer(context));
    }
 
}
