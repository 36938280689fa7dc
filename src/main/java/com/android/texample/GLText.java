/*
 * Renders printable ASCII from a font asset into one GL texture, then draws strings as textured
 * quads with GL10 fixed-function calls. load must run first, with a live GL context: it fills the
 * width tables, cellHeight, the per-character regions and the texture name that begin and draw
 * read. A frame calls begin, then draw any number of times, then end. begin enables the client
 * arrays that draw's glVertexPointer and glTexCoordPointer feed, and end disables them again. draw
 * keeps its two direct buffers between calls and reallocates them only when a longer string needs
 * more room.
 */
package com.android.texample;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Bitmap-font text: load renders the font's printable characters into one texture, and draw
 * lays one textured quad per character.
 */
public class GLText
{
	private static final char CHAR_START = 32;
	private static final char CHAR_END = 126;
	/**
	 * 126 - 32 + 1 = 95 characters; table index i holds character CHAR_START + i.
	 */
	private static final int CHAR_COUNT = CHAR_END - CHAR_START + 1;
	
	private GL10 gl;
	private AssetManager assets;
	private int[] textureIds = new int[1];
	/**
	 * Advance widths as Paint reports them; draw steps x by these, not by the padded cell widths.
	 */
	private float[] charWidths = new float[CHAR_COUNT];
	/**
	 * Advance rounded up plus padX on each side, e.g. 7.3 with padX 2 gives 8 + 4 = 12; used both
	 * for atlas layout and for quad width.
	 */
	private float[] cellWidths = new float[CHAR_COUNT];
	private TextureRegion[] charRegions = new TextureRegion[CHAR_COUNT];
	/**
	 * Shared by every cell, so all quads in a string have the same height.
	 */
	private float cellHeight;
	private FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;
	
	public GLText(GL10 gl, AssetManager assets)
	{
		this.gl = gl;
		this.assets = assets;
	}
	
	public void load(String file, int size, int padX, int padY)
	{
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(size);
		paint.setColor(0xffffffff);
		paint.setTypeface(Typeface.createFromAsset(assets, file));
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// FontMetrics.top is negative (above the baseline), hence the abs values; e.g. top -30.2,
		// bottom 7.9, padY 1 gives ceil(38.1) + 2 = 41.
		cellHeight = (float)Math.ceil(Math.abs(metrics.bottom) + Math.abs(metrics.top)) + padY * 2;
		
		char[] chars = new char[CHAR_COUNT];
		for(char c = CHAR_START; c <= CHAR_END; c++)
			chars[c - CHAR_START] = c;
		// Fills charWidths with one advance per character in a single call.
		paint.getTextWidths(chars, 0, CHAR_COUNT, charWidths);
		for(int i = 0; i < CHAR_COUNT; i++)
			cellWidths[i] = (float)Math.ceil(charWidths[i]) + padX * 2;
		
		// The smallest power-of-two square that holds every cell, laid out row by row.
		int textureSize = 64;
		// Doubles 64, 128, 256 and so on until fits accepts the size; fits uses the same wrapping
		// rule as the drawing loop below, so the cells it counted are the ones drawn.
		while(!fits(textureSize))
			textureSize *= 2;
		
		Bitmap bitmap = Bitmap.createBitmap(textureSize, textureSize, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		float x = 0, y = 0;
		for(int i = 0; i < CHAR_COUNT; i++)
		{
			// Wraps to a new row when this cell would cross the right edge, exactly as fits does.
			if(x + cellWidths[i] > textureSize)
			{
				x = 0;
				y += cellHeight;
			}
			// Baseline placed at -metrics.top below the padded cell top, so the tallest glyph
			// starts padY pixels into its cell.
			canvas.drawText(chars, i, 1, x + padX, y + padY - metrics.top, paint);
			// Records the cell rectangle in bitmap pixels with the texture size; draw reads only
			// the u1, v1, u2 and v2 texture coordinates of each region.
			charRegions[i] = new TextureRegion(textureSize, textureSize, x, y, cellWidths[i], cellHeight);
			x += cellWidths[i];
		}
		
		gl.glGenTextures(1, textureIds, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
		// Nearest filtering when shrinking, linear when enlarging.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// texImage2D has already uploaded the pixels, so the bitmap is no longer needed.
		bitmap.recycle();
	}
	
	/**
	 * Dry run of the layout: false if any single cell is wider than the texture, otherwise true
	 * only when the last row ends within the bottom edge. With 95 cells 12 wide and cellHeight 41,
	 * size 64 holds 5 cells per row, needs 19 rows and reaches 779 > 64, so it fails.
	 */
	private boolean fits(int textureSize)
	{
		float x = 0, y = 0;
		for(int i = 0; i < CHAR_COUNT; i++)
		{
			if(cellWidths[i] > textureSize)
				return false;
			if(x + cellWidths[i] > textureSize)
			{
				x = 0;
				y += cellHeight;
			}
			x += cellWidths[i];
		}
		// y is the top of the last row, so its full height must still fit.
		return y + cellHeight <= textureSize;
	}
	
	/**
	 * Sets the tint that the texture is modulated by and binds the atlas; must precede draw, and
	 * end undoes the array state.
	 */
	public void begin(float red, float green, float blue, float alpha)
	{
		gl.glColor4f(red, green, blue, alpha);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}
	
	/**
	 * Draws the text with its bottom-left corner at x, y; characters outside the font are
	 * skipped. Six vertices (two triangles) per character.
	 */
	public void draw(String text, float x, float y, float z)
	{
		int count = 0;
		// Sized for every character; skipped characters leave unused zeros at the end, which
		// glDrawArrays never reads because it draws only count * 6 vertices.
		float[] vertices = new float[text.length() * 6 * 3];
		float[] texCoords = new float[text.length() * 6 * 2];
		for(int i = 0; i < text.length(); i++)
		{
			// Characters outside 32..126 map to an out-of-range index, are skipped and do not
			// advance x; a space (32) is drawn as a blank quad.
			int c = text.charAt(i) - CHAR_START;
			if(c < 0 || c >= CHAR_COUNT)
				continue;
			TextureRegion r = charRegions[c];
			float w = cellWidths[c];
			// Two triangles per cell: bottom-left, bottom-right, top-left, then bottom-right,
			// top-right, top-left; each uv pair below belongs to the corner at the same position.
			float[] quad = { x, y, x + w, y, x, y + cellHeight, x + w, y, x + w, y + cellHeight, x, y + cellHeight };
			float[] uv = { r.u1, r.v2, r.u2, r.v2, r.u1, r.v1, r.u2, r.v2, r.u2, r.v1, r.u1, r.v1 };
			for(int v = 0; v < 6; v++)
			{
				vertices[count * 18 + v * 3] = quad[v * 2];
				vertices[count * 18 + v * 3 + 1] = quad[v * 2 + 1];
				vertices[count * 18 + v * 3 + 2] = z;
				texCoords[count * 12 + v * 2] = uv[v * 2];
				texCoords[count * 12 + v * 2 + 1] = uv[v * 2 + 1];
			}
			// Stepping by the unpadded advance makes neighbouring quads overlap by the padding, so
			// letters keep their natural spacing.
			x += charWidths[c];
			count++;
		}
		vertexBuffer = toBuffer(vertices, vertexBuffer);
		texCoordBuffer = toBuffer(texCoords, texCoordBuffer);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, count * 6);
	}
	
	private static FloatBuffer toBuffer(float[] values, FloatBuffer buffer)
	{
		// Direct buffer in native byte order, 4 bytes per float, as GL client arrays need; kept
		// when it is already large enough.
		if(buffer == null || buffer.capacity() < values.length)
			buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		// clear resets position to 0 before put, and position(0) afterwards lets GL read from the
		// start.
		buffer.clear();
		buffer.put(values);
		buffer.position(0);
		return buffer;
	}
	
	/**
	 * Turns off the arrays begin enabled and resets the colour to opaque white so later drawing is
	 * not tinted.
	 */
	public void end()
	{
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glColor4f(1, 1, 1, 1);
	}
}
