/*
 * Converts a pixel rectangle within a texture into normalized texture coordinates running from the
 * corner (u1,v1) to (u2,v2).
 */
package com.android.texample;

// ==========================================================================
// Texture Region
// ==========================================================================
class TextureRegion
{
    // ----------------------------------------------------------------------
    // Texture Coordinates
    // ----------------------------------------------------------------------
    public float    u1;
    public float    v1;
    public float    u2;
    public float    v2;
    
    public TextureRegion( float texWidth, float texHeight, float x, float y, float width, float height )
    {
        // Initialize The Texture Coordinates
        this.u1 = x / texWidth;
        this.v1 = y / texHeight;
        this.u2 = this.u1 + width / texWidth;
        // For example, a 256x256 texture with x=32, y=64, width 16 and height 32 gives u1 .125, v1
        // .25, u2 .1875 and v2 .375.
        this.v2 = this.v1 + height / texHeight;
    }
}
