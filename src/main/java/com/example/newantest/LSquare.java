package com.example.newantest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class LSquare {
	public LVector2 position = LVector2.zero;
	public float rotation;
	public float scale = 1;
	
	private LVector2 texDim = new LVector2(1, 1);
	public boolean flipHorizontal = false;
	public boolean flipVertical = false;

	public LColor color = new LColor(255, 255, 255, 255);
	
	/**
	 * A -1..1 quad drawn as a 4-vertex triangle strip.
	 */
	private float[] vertices = {
		-1f, -1f, 0f,
		-1f,  1f, 0f,
		 1f, -1f, 0f,
		 1f,  1f, 0f 		
	};
	
	/**
	 * Texture coordinates follow the vertex order with v flipped, so the image appears upright.
	 */
	private float[] texture = 
	{
			0f,  1f,
			0f,  0f,
			1f,  1f,			
			1f,  0f
	};
	
	private int[] textures = new int[1]; //default all sprites have one texture in an array.
	private final LVector2 unitScale = new LVector2(1, 1);
	
	private FloatBuffer vertexBuffer;
	private FloatBuffer textureBuffer;
	
	int textureId;
	int drawableId;
	
	public boolean useSSheet = false;
	public Rectangle sourceRect = new Rectangle(0, 0, 0, 0);
	
	public LSquare(){
		// GL pointer calls need direct buffers in native byte order; each float takes 4 bytes.
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);
		
		byteBuf = ByteBuffer.allocateDirect(texture.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		textureBuffer = byteBuf.asFloatBuffer();
		textureBuffer.put(texture);
		textureBuffer.position(0);
		
	}
	
	public LSquare(int textureId){
		this.textureId = textureId;
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuf.asFloatBuffer();
		vertexBuffer.put(vertices);
		vertexBuffer.position(0);
		
		byteBuf = ByteBuffer.allocateDirect(texture.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		textureBuffer = byteBuf.asFloatBuffer();
		textureBuffer.put(texture);
		textureBuffer.position(0);
		
	}
	
	public void setTextureDimensions(LVector2 NewDim){
		this.texDim = NewDim;
	}
	
	
	//This probably needs to go in a texture manager.
	public void loadGLTextures(GL10 gl, Context context){
		// Decodes drawableId. The bitmap can be recycled after upload because GL keeps its own
		// copy.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
		gl.glGenTextures(1, textures, 0);
		textureId = textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		
		// Nearest filtering when minifying, linear when magnifying.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		bitmap.recycle();
	}
	
	public void draw(GL10 gl, LVector2 tPosition){
		draw(gl, tPosition, new LVector2(scale, scale), 0);
	}
	
	public void draw(GL10 gl, LVector2 tPosition, LVector2 tScale){
		draw(gl, tPosition, tScale, 0);
	}
	
	//bind to the vertices you want to draw the shape to, the texture you want to sample
	private float[] texCoordsFromRect(LRectangle rect, LVector2 textureSize){
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(texture.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		textureBuffer = byteBuf.asFloatBuffer();
		textureBuffer.put(texture);
		textureBuffer.position(0);
		
		float[] newtex = {0,0,
																 
																 0, 0,
																 0, 0,
																 0, 0};
		return newtex;
	}
	
	public void changeSourceRect(LRectangle source, LVector2 textureSize){
		texture = texCoordsFromRect(source, textureSize);
	}
	
	/**
	 * In sprite-sheet mode the texture matrix selects the source rectangle. For a source at x 64,
	 * width 32, in a 128-wide texture, it translates by 0.5 and scales by 0.25. The quad is scaled
	 * by the source size times the given scale, flips negate that scale, and y is negated for screen
	 * space.
	 */
	private void draw(GL10 gl, LVector2 tPosition, LVector2 tScale, float tRotation){
		int horzMod = flipHorizontal ? -1 : 1;
		int vertMod = flipVertical ? -1 : 1;
		
		
		LVector2 texDimModifier = texDim.multiply(scale);
		
		if (useSSheet == false){
			sourceRect.setDimensions((int)texDim.x, (int)texDim.y);
		}
		else{
			
			//We use texDimModifier to store the actual dimensions onscreen
			texDimModifier.divideBy(sourceRect.getDimensions());
		}
		
		gl.glPushMatrix();
		gl.glMatrixMode(GL10.GL_TEXTURE);
		
		if (useSSheet){
			gl.glTranslatef((sourceRect.x / texDim.x), (sourceRect.y / texDim.y), 0);
			gl.glScalef(sourceRect.width/texDim.x, sourceRect.height/texDim.y, 1);
		}
		
		//this is a division scalar. Values larger than 1 (1 is one texture point of resolution)
		//map to multiple points on the texture.
		LVector2 screenSpaceScale = sourceRect.getDimensions();
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glColor4f(color.GLgetR(), color.GLgetG(), color.GLgetB(), color.GLgetA());
		
		gl.glRotatef(tRotation, 0,0, 1.0f);
		
		gl.glTranslatef(tPosition.x / unitScale.x, -tPosition.y / unitScale.y, 0);
		gl.glScalef(screenSpaceScale.x*(tScale.x * horzMod), screenSpaceScale.y*(tScale.y * vertMod), 1);		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		
		// The texture matrix is reset so the next draw does not inherit this sprite-sheet
		// transform.
		gl.glMatrixMode(GL10.GL_TEXTURE); // switch to the texture matrix
        gl.glLoadIdentity();  // reset the texture matrix
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPopMatrix();
	}
	
	/**
	 * The simple path uses this square's own position, rotation and scale. It applies no colour,
	 * flip or sprite sheet.
	 */
	public void draw(GL10 gl){
		gl.glPushMatrix();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glRotatef(rotation, 0,0, 1.0f);
		gl.glTranslatef(position.x, position.y, 0);
		gl.glScalef(scale, scale, 1);		
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glPopMatrix();
		
	}
	

	
}
