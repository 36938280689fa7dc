package com.android.texample;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TexampleRenderer implements GLSurfaceView.Renderer
{

    public static float fov_degrees = 45;
    /**
     * 45 degrees is about 0.785 radians.
     */
    public static float fov_radians = fov_degrees / 180.0f * 3.1415927f;
    public static float aspect;
    public static float camZ;
    
    private Context context;        // Application's context
    private int width;              // Surface width
    private int height;             // Surface height
    
    private GLText glText;          // A GLText Instance
    
    // Constructor
    public TexampleRenderer(Context context) {
        this.context = context;
        width = 100;
        height = 100;
    }
    
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        
        // Set the background color to gray
        gl.glClearColor(0.5f, 0.5f, 0.5f, 1.0f);
        
        // Create the GLText
        glText = new GLText(gl, context.getAssets());
        
        // Load the font from file (set size + padding), creates the texture
        glText.load( "Roboto-Regular.ttf", 14, 2, 2 );  // Create Font (Height: 14 Pixels / X+Y Padding 2 Pixels)
    }
    
    public void onDrawFrame(GL10 gl) {
        
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // Reset The Current Modelview Matrix
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    
        // Enable Texture Mapping
        gl.glEnable(GL10.GL_TEXTURE_2D);                        
            
        // Enable blending (needed for transparency)
        gl.glEnable(GL10.GL_BLEND);
        // Standard alpha blending, so glyph edges blend over the background.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);    
        
        // Begin the text-drawing as usual
        glText.begin( 1.0f, 1.0f, 1.0f, 1.0f );         // Begin Text Rendering (Set Color WHITE)
        
        // Draw Test String
        glText.draw( "Test String :)", 0, 0 , 0);          // Draw Test String
        glText.draw( "Line 1", 50, 50 , 0); 
        glText.draw( "Line 2", 100, 100 , 0); 
        
        // End the text-drawing as usual
        glText.end();                                   // End Text Rendering
        
        // Draw zoomed text in red at different depths
        glText.begin( 1.0f, 0.0f, 0.0f, 1.0f );
        // Negative z is farther from the camera and draws smaller; positive z draws larger.
        glText.draw( "zoom out !", -200, 0, -800 );
        glText.draw( "zoom in !", -50, -50, 600 );
        glText.end();
        
        // Disable Blending
        gl.glDisable(GL10.GL_BLEND); 
        
        // Disable Texture Mapping
        gl.glDisable(GL10.GL_TEXTURE_2D); 
        
    }
    
    public void onSurfaceChanged(GL10 gl, int x, int y) {
    	
        
        // Adjust the viewport based on geometry changes
    	aspect = (float)x/(float)y;  // aspect ratio
    	// Distance at which one unit equals one pixel on the Z=0 plane; e.g. for y=800, camZ is
    	// about 400/0.414, or 966.
    	camZ = (float)(y/2) / (float)Math.tan(fov_radians/2.0f);  // calculate the z distance for the camera. 
        
    	// Runs after the aspect divide, so it does not guard that division; y=0 gives an infinite
    	// aspect.
    	if( x == 0 ) x = 1;
    	
        // Setup the viewport
        gl.glViewport(0, 0, x, y);
        
        // Change to projection matrix.
        gl.glMatrixMode(GL10.GL_PROJECTION);
        
        // Reset the projection matrix
        gl.glLoadIdentity();
        
        // Setup our perspective view with respect to the new changes.
        GLU.gluPerspective(gl, fov_degrees, aspect, camZ/10, camZ*10);
        
        // Push the camera back to see the whole scene.
        GLU.gluLookAt(gl, 0, 0, camZ,  0, 0, 0,  0.0f, 1.0f, 0.0f);
        
        // Switch back to the model view matrix.
        gl.glMatrixMode(GL10.GL_MODELVIEW);        
        
        // Reset the model view matrix
        gl.glLoadIdentity();
    }
    
}
