/*
 * Builds a ten-vertex star (five outer points at the given radius, five inner ones at half that)
 * and draws it as a triangle fan from the origin. Each drawSelf call ages the object, swings
 * blendPercent between 60 and 99, shades the vertices from that blend and turns the star by 0.25.
 * After MAX_AGE draws it destroys itself, and delete forces this on the next draw.
 */
package ElviBex;

import javax.media.opengl.GL2;

public class StarObject extends PolygonalGameObject {
	
	private int vertices;
	private double[][] ptColours; 
	private double[] centrePoint; 
	private double[] centreColour;
	
	private int age = 0;
	private static int MAX_AGE = 600;

	private double blendPercent;
	private boolean inc;
	
	private static double[] CENTRE = { 1, 1, 1, 1 };
	
	private static double[][] POINT_COLOURS = {
			{0, 1, 0, 1},
			{0, 1, 0, 1},
			{0, 1, 0, 1},
			{0, 1, 0, 1},
			{0, 1, 0, 1},
			{0, 1, 0, 1},
			{0, 1, 0, 1},
			{0, 1, 0, 1},
			{0, 1, 0, 1},
			{0, 1, 0, 1},
	};
	
	public StarObject(GameObject parent, double radius) {
		super(parent, null, null, null);
		ptColours = POINT_COLOURS;
		centreColour = CENTRE;
		blendPercent = 60;
		inc = true;
		
		double[] points;
		
		vertices = 5;
		// Integer division gives 360/10 = 36, so the ten vertices sit 36 degrees apart and close
		// the circle.
		double mul = 360/(vertices*2);
		
		centrePoint = new double[] { 0, 0};
		
		// 20 doubles hold the ten (x, y) pairs.
		points = new double[vertices * 4];
		for(int i = 0; i < vertices*2; i++) {
			
			double radian = Math.toRadians(MathUtil.normaliseAngle(mul*i));
			double myDist = radius;
			
			// Odd steps are the inner notches, e.g. i = 1 lands at 36 degrees with radius*0.5.
			if(i%2==1) {
				myDist = myDist*0.5;
			}
			// Using sin for x and cos for y puts i = 0 at (0, radius), straight up, with angles
			// running clockwise.
			points[i*2] = Math.sin(radian)*myDist;
			points[i*2+1] = Math.cos(radian)*myDist;
			
		}
		
		// x of the point at 180 degrees, cleared of rounding error
		points[vertices*2] = 0;
		
		setPoints(points);
	
	}
	
	
	@Override
	public void drawSelf(GL2 gl) {	
		
		// Returning right after destroy skips drawing, so the star shows for 601 frames.
		if(age > MAX_AGE){
			destroy();
			return;
		}
		age++;
		
		double[] points = getPoints();
		
		if(inc){
			blendPercent += 0.5;
		} else{
			blendPercent += -0.5;
		}
		
		// blendPercent moves in 0.5 steps between 60 and 99; starting from 60, these steps hit both
		// ends exactly, so == comparison works.
		if(blendPercent == 99){
			inc = false;
		}
		if(blendPercent == 60){
			inc = true;
		}
			
			gl.glBegin(GL2.GL_TRIANGLE_FAN);
			
			if(centreColour != null) {
				gl.glColor4d(centreColour[0], centreColour[1], centreColour[2], centreColour[3]);
			}
			
			gl.glVertex2d(centrePoint[0], centrePoint[1]);
			for(int i = 0; i < points.length/2; i++) {
					
				// Even indices are outer points and get their own colour (index i/2+1), while
				// inner notches use colour 0.
				if(i % 2 == 0) {
					setCurrentColour(gl, i/2 + 1);
					gl.glVertex2d(points[i*2], points[i*2+1]);
				} else {
					setCurrentColour(gl, 0);
					gl.glVertex2d(points[i*2], points[i*2+1]);
				}

			}
			// Repeats the first outer point with its own colour so the fan closes the last
			// triangle.
			setCurrentColour(gl, 1);
			gl.glVertex2d(points[0], points[1]);
						
			gl.glEnd();
			gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_FILL);
			
			rotate(0.25);

	}
	
	private void setCurrentColour(GL2 gl, int i) {
			
		if(ptColours[i/2+1] != null) {
			
			// Blend weight: a blendPercent of 80 gives 80% point colour and 20% centre colour.
			double blend = blendPercent*0.01;
			
			double[] localC = { 	(ptColours[i][0] * blend) + (centreColour[0] * (1-blend)),
									(ptColours[i][1] * blend) + (centreColour[1] * (1-blend)),
									(ptColours[i][2] * blend) + (centreColour[2] * (1-blend)),
									(ptColours[i][3] * blend) + (centreColour[3] * (1-blend)),
								};
			
			gl.glColor4d(localC[0], localC[1], localC[2], localC[3]);
			
		
		}
		
	}
	

	/**
	 * Pushes age past MAX_AGE so the next drawSelf takes the destroy branch.
	 */
	public void delete(){
		this.age = MAX_AGE+1;
	}
	

}
