package ElviBex;

import javax.media.opengl.GL2;

public class PolygonalGameObject extends GameObject {

	private double[] myPoints;
	private double[] myFillColour;
	private double[] myLineColour;
	private boolean kill;

	public PolygonalGameObject(GameObject parent, double[] points, double[] fillColour, double[] lineColour) {
		super(parent);
		myPoints = points;
		myFillColour = fillColour;
		myLineColour = lineColour;
		this.kill = false;
	}

	public double[] getPoints() {
		return myPoints;
	}

	public void setPoints(double[] points) {
		myPoints = points;
	}

	public double[] getFillColour() {
		return myFillColour;
	}

	public void setFillColour(double[] myFillColour) {
		this.myFillColour = myFillColour;
	}

	public double[] getLineColour() {
		return myLineColour;
	}

	public void setLineColour(double[] myLineColour) {
		this.myLineColour = myLineColour;
	}

	@Override
	public void drawSelf(GL2 gl) {

		// Destroy is requested here, but the shape is still drawn this frame.
		if(kill == true){
			destroy();
		}
		
		if(myPoints != null) {
			
			if(myFillColour != null) {
				fill(gl);
			}

			if(myLineColour != null) {
				lines(gl);
			}

		}

	}

	/**
	 * Opens a primitive that drawPoints closes, so every glBegin here must be followed by
	 * drawPoints.
	 */
	protected void fill(GL2 gl) {
		setFillColor(gl);
		gl.glBegin(GL2.GL_TRIANGLE_FAN);
		drawPoints(gl);
	}

	protected void lines(GL2 gl) {
		gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_LINE);
		setLineColor(gl);
		gl.glBegin(GL2.GL_LINE_LOOP);
		drawPoints(gl);
	}

	protected void drawPoints(GL2 gl) {

		// Points are flat x,y pairs, so the array length must be even.
		for (int i = 0; i < myPoints.length; i+=2) {

			gl.glVertex2d(myPoints[i], myPoints[i+1]);

		}

		gl.glEnd();
		
		// Restores fill mode so the line mode set in lines() does not carry over to later drawing.
		gl.glPolygonMode(GL2.GL_FRONT_AND_BACK, GL2.GL_FILL);
	}

	protected void setLineColor(GL2 gl) {
		if(myLineColour != null) {
			gl.glColor4d(myLineColour[0], myLineColour[1], myLineColour[2], myLineColour[3]);
		}
	}

	protected void setFillColor(GL2 gl) {
		if(myFillColour != null) {
			gl.glColor4d(myFillColour[0], myFillColour[1], myFillColour[2], myFillColour[3]);
		}
	}

	public boolean collision(double[] point){

		// The point is mapped into this object's local frame, where the stored points live.
		double[] realPoint = updatePoint(point);


		double[] polygon = getPoints();		

		//Check if the point is a vertex
		for(int i = 0; i < polygon.length/2; i++){
			if(realPoint[0] == polygon[i*2] && realPoint[1] == polygon[i*2+1]){
				return true;
			}
		}

		int collisionCount = 0;

		// check all sides if collision
		for(int i = 0; i < polygon.length-2; i+=2){

			if(check(i, i+2, polygon, realPoint)){
				collisionCount++;
			}
		}
		
		//If the polygon has more than a line
		if(polygon.length>4){
			// With only two points the closing edge would repeat the single side, so it is
			// skipped.
			int fin = polygon.length-2;
			
			if(check(0, fin, polygon, realPoint)){
				collisionCount++;
			}
		}

		// if Collision count is Odd then it is inside the polygon
		if(collisionCount % 2 == 1){

			return true;

			// if Collision count is Even then it is outside the polygon
		}else{

			return false;

		}



	}

	protected double[] updatePoint(double[] givenPoint){
		double[][] m = getInverseGlobalMatrix();
		// w = 1 lets the matrix's translation apply; for example (3, 4) becomes {3, 4, 1}.
		double[] R = {0,0,1};

		R[0] = givenPoint[0];
		R[1] = givenPoint[1];

		R = MathUtil.multiply(m, R);

		double[] point = {R[0], R[1]};

		return point;
	}
	
	private boolean check(int one, int two, double[] poly, double point[]){
		
		
		double x = point[0];
    	double y = point[1];
		
    	double x1 = poly[one];
    	double y1 = poly[one+1];

    	double x2 = poly[two];
    	double y2 = poly[two+1];
    	
    	
    	//if the point is left of where the edge crosses its height (a flat edge never counts)
		if(x < x1 + (y - y1) * (x2 - x1) / (y2 - y1)){
				
			return false;
		}
		
		// If the point lies within the vertical span of the edge
		if(y1 > y2){
			if(y < y1 && y >= y2){
				return true;
			}
		} else{
			if(y < y2 && y >= y1){
				return true;
			}
		}

		return false;
	}

	public void kill(){
		this.kill = true;
	}

}
