package com.bramenix.game.core.gfx;

/**
 * Triangulates a polygon: add the points, call triangulate, then read the triangles.
 */
public interface Triangulator {

	/**
	 * Makes a triangulated polygon. The polygon vertices must have been added
	 * first.
	 * 
	 * @return false if the triangulation failed (for example, the polygon is
	 *         not simply connected).
	 */
	public boolean triangulate();

	/**
	 * Adds a polygon point. Points can be added in clockwise or
	 * counterclockwise order.
	 */
	public void addPolyPoint(float x, float y);

	/**
	 * After calling {@link #triangulate()}, returns the number of resulting
	 * triangles.
	 */
	public int getTriangleCount();

	/**
	 * After calling {@link #triangulate()}, returns a point of the indexed
	 * triangle. There are always 3 points per triangle.
	 *
	 * @param pointIndex
	 *            The index of the desired point in the triangle, between 0 and
	 *            2.
	 */
	public float[] getTrianglePoint(int triangleIndex, int pointIndex);

	/**
	 * After calling {@link #triangulate()}, returns the x value of a point of
	 * the indexed triangle. There are always 3 points per triangle.
	 *
	 * @param pointIndex
	 *            The index of the desired point in the triangle, between 0 and
	 *            2.
	 */
	public float getTrianglePointX(int triangleIndex, int pointIndex);

	/**
	 * After calling {@link #triangulate()}, returns the y value of a point of
	 * the indexed triangle. There are always 3 points per triangle.
	 *
	 * @param pointIndex
	 *            The index of the desired point in the triangle, between 0 and
	 *            2.
	 */
	public float getTrianglePointY(int triangleIndex, int pointIndex);
}
