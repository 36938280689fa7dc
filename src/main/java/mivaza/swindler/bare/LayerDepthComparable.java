/*
 * Empty class with no fields or methods.
 */
package mivaza.swindler.bare;

public class LayerDepthComparable {
}
