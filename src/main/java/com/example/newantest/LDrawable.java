/*
 * Gives an entity a textured sprite. The sprite exists, and the drawable turns visible, only after
 * loadTexture. draw orders the sprite against LEntity's own draw by cDrawDir, and update derives
 * layerDepth from y unless customLayerDepth is set.
 */
package com.example.newantest;

import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

public class LDrawable extends LEntity {
	public LSquare sprite;
	public boolean isVisible;
	// Abstracted way to change texture
	public String textureName;
	
	private LRectangle texSourceRect;
	private LVector2 textureSize;
	
	public ChildrenDrawDirection cDrawDir = ChildrenDrawDirection.behind;

	public static enum ChildrenDrawDirection {
		behind, front
	}
	
	public LDrawable(String textureName) {
		super();
		isVisible = false;
		this.textureName = textureName;
		super.position = new LVector2(0, 0);
	}

	public void setVisible(boolean visible) {
		isVisible = visible;
	}

	public LRectangle TexSourceRect() {
		return texSourceRect;
	}

	/**
	 * The texture size is fixed at 512 by 512; before loadTexture the rectangle is only stored.
	 */
	public void setSourceRect(LRectangle sourceRect) {
		texSourceRect = sourceRect;
		textureSize = new LVector2(512f, 512f);
		if (sprite != null)
			sprite.changeSourceRect(texSourceRect, textureSize);
	}

	public void movePos(float x, float y) {
		super.position.x += x;
		super.position.y += y;
	}
	
	@Override
	public void setPosition(LVector2 pos) {
		super.setPosition(pos);
		if (sprite != null)
			sprite.position = pos;
	}

	
	@Override
	public void loadTexture(LTextureManager texMan) {
		super.loadTexture(texMan);
		sprite = new LSquare(texMan.getTextureName(textureName));
		sprite.setTextureDimensions(texMan.getTextureDimensions(textureName));
		// Hands the current position to the new sprite, which did not exist when that position was
		// set.
		setPosition(super.position);
		isVisible = true;
		Log.d("LoadDTex", "Loaded Texture for " + this.toString() + " with name [" + textureName + "] Successfully");
	}

	@Override
	public void draw(GL10 gl) {
		if (cDrawDir == ChildrenDrawDirection.behind)
			super.draw(gl);
		if (isVisible) {
			sprite.draw(gl, getPosition(), new LVector2(sprite.scale, sprite.scale));
		}
		if (cDrawDir == ChildrenDrawDirection.front)
			super.draw(gl);
	}

	@Override
	public void update(GameTime gameTime) {
		super.update(gameTime);
		// Depth is y plus origin.y, taken relative to the parent's y when there is one: y 200,
		// origin.y 32 and parent y 150 give 82.
		if (!customLayerDepth) {
			if (super.Parent != null)
				layerDepth = super.position.y + origin.y - Parent.getPosition().y;
			else layerDepth = super.position.y + origin.y;
		}
	}
	
}
