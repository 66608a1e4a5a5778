/*
 * A PolygonalGameObject that draws one straight segment in its line colour, its point array
 * holding exactly two end-points as x1, y1, x2, y2.
 */
package ElviBex;

import javax.media.opengl.GL2;

public class LineGameObject extends PolygonalGameObject {

	public LineGameObject(GameObject parent, double[] lineColour) {
		super(parent, null, null, lineColour);
		// With no end-points given, the line runs one unit along the x axis from the origin.
		double[] endPoints = {0.0, 0.0, 1.0, 0.0};
		setPoints(endPoints);
	}

	public LineGameObject(GameObject parent, double x1, double y1, double x2,
			double y2, double[] lineColour) {
		super(parent, null, null, lineColour);
		double[] points = new double[4];
		points[0] = x1;
		points[1] = y1;
		points[2] = x2;
		points[3] = y2;
		setPoints(points);
	}

	@Override
	public void drawSelf(GL2 gl){
		/* Set the colour of this line to lineColour */
		setLineColor(gl);
		
		/* Fetch the points which define the two end-points of this line */
		double[] points = getPoints();
		
		/* Draw the line */
		gl.glBegin(GL2.GL_LINES);
		
		gl.glVertex2d(points[0], points[1]); // First end-point of the line
		gl.glVertex2d(points[2], points[3]); // Second end-point of the line
		
		gl.glEnd();
	}
}
