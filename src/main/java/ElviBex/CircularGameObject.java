package ElviBex;

import javax.media.opengl.GL2;

public class CircularGameObject extends PolygonalGameObject {
	
	private static int numTriangles = 32;
	
	public CircularGameObject(GameObject parent, double[] fillColor, double[] lineColor) {
		super (parent, null, fillColor, lineColor);
		double[] points = getPoints (1);
		super.setPoints (points);
	}
	
	public CircularGameObject(GameObject parent, double radius, double[] fillColor, double[] lineColor) {
		super (parent, null, fillColor, lineColor);
		double[] points = getPoints (radius);
		super.setPoints (points);
	}
	
	/**
	 * Returns the centre plus numTriangles+1 rim points. The angle starts one step past zero and
	 * ends at 2π plus one step, so the last rim point repeats the first and closes the fan.
	 */
	private double[] getPoints(double radius) {
		// construct the array of points
		double[] points = new double[2*(numTriangles+2)];
		
		// first point is at the origin
		points[0] = 0;
		points[1] = 0;
		
		double directionAngle = 0;
		for (int i = 0; i <= numTriangles; i++) {
			directionAngle += (2 * Math.PI)/numTriangles;
			points[2*i+2] = Math.cos(directionAngle) * radius;
			points[2*i+3] = Math.sin(directionAngle) * radius;
		}
		
		return points;
	}
	
	@Override
	protected void lines(GL2 gl){
		// draw my outline in my line color
		// be aware of the inherited polygon state
		// don't forget to finish the polygon when you're done
		
		// set polygons to be lines
		gl.glPolygonMode (GL2.GL_FRONT_AND_BACK, GL2.GL_LINE);
		// set line color
		setLineColor (gl);
		// draw center outline
		gl.glBegin(GL2.GL_LINE_LOOP);

		// cut out center point from outline drawing
		double[] points = getPoints();
		// The centre is dropped so the line loop traces only the rim. The full points are restored
		// afterwards so the fill still uses the fan.
		double[] cutCenter = new double[points.length - 2];
		for (int i = 0; i < cutCenter.length; i++) 
			cutCenter[i] = points[i + 2];
		setPoints(cutCenter);
		// draw points
		drawPoints(gl);
		
		setPoints(points);
	}

}
