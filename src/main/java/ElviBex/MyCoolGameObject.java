/*
 * A round powerup that falls down the screen, drawn as a colour-graded circle with a star and
 * particle trail or a red cross as children. Its age only advances after turnLifeSpanOn. Once age
 * passes maxAge the circle stops drawing, and it destroys itself when its children are gone.
 * Player collision code reads getPowerupType and calls remove on pickup.
 */
package ElviBex;

import javax.media.opengl.GL2;

public class MyCoolGameObject extends CircularGameObject {

	private GameStats stats;
	private int step = 0;
	private int age = 0;
	
	/**
	 * 601 draws of life once step is 1; while step is 0 the age stays 0 until remove is called.
	 */
	private static int maxAge = 20*30+1;
	private int powerupType;
	private double[] innerColour;
	private double[] outerColour;
	
	
	public static int  STAR_POWERUP = 0;
	public static int CROSS_POWERUP = 1;
	
	
	private static double[] STAR_CIRCLE_OUTER = {0.0, 0.0, 0.0, 1.0};
	private static double[] STAR_CIRCLE_INNER = {1.0, 0.0, 1.0, 1.0};
	private static double[] CROSS_CIRCLE_OUTER = {0.0, 0.0, 0.0, 1.0};
	private static double[] CROSS_CIRCLE_INNER = {0.0, 1.0, 0.0, 1.0};
	private static double[] CROSS_FILL = {1.0,0.0,0.0,1.0};
	/**
	 * A fan from the origin around a plus whose arms are 0.2 wide and reach 0.7, ending on the
	 * first rim point to close it.
	 */
	private static double[] CROSS_POINTS = {0,0,
			-0.1, -0.1,-0.1,-0.7,
			0.1,-0.7,0.1,-0.1,
			0.7,-0.1,0.7,0.1,
			0.1,0.1,0.1,0.7,
			-0.1,0.7,-0.1,0.1,
			-0.7,0.1,-0.7,-0.1,
			-0.1,-0.1};
	
	
	public MyCoolGameObject(GameObject parent, double[] innerColour, double[] outerColour) {
		//Draw the circle
		super(parent, 1, innerColour, outerColour);
		new ParticleNode(this);
		new StarObject(this, 1);
		this.innerColour = innerColour;
		this.outerColour = outerColour;
		powerupType = STAR_POWERUP;
	}
	

	
	public MyCoolGameObject(GameObject parent,  int type) {
		//Draw the circle
		super(parent, 1, null, null);
		if (type == STAR_POWERUP){
			powerupType = STAR_POWERUP;
			this.innerColour = STAR_CIRCLE_INNER;
			this.outerColour = STAR_CIRCLE_OUTER;

			new ParticleNode(this);
			new StarObject(this, 1);
		} else if (type == CROSS_POWERUP){
			powerupType = CROSS_POWERUP;
			this.innerColour = CROSS_CIRCLE_INNER;
			this.outerColour = CROSS_CIRCLE_OUTER;
			new PolygonalGameObject(this, CROSS_POINTS, CROSS_FILL, null);
		} else {
			System.err.println("FAILED");
		}
	}
	
	public void setStats(GameStats stats){
		this.stats = stats;
	}
	
	@Override
	public void drawSelf(GL2 gl){
		// Past maxAge the circle waits for children such as trailing particles to remove
		// themselves before destroying itself.
		if (age > maxAge && this.getChildren().size() == 0){
			this.destroy();
		}
		age += step;
		if (age > maxAge)
			return;
		
		// Each draw moves it down by four times the enemy speed, so powerups fall faster as
		// enemies speed up.
		if (stats != null)
			translate(0,-4*stats.getEnemySpeed());
		
		double[] points = getPoints();
		
		
		// The centre vertex takes the inner colour and every rim vertex the outer, so the fan
		// blends between them.
		gl.glColor4d(innerColour[0], innerColour[1], innerColour[2],innerColour[3]);
		gl.glBegin(GL2.GL_TRIANGLE_FAN);
		
		gl.glVertex2d(0,0);
		gl.glColor4d(outerColour[0], outerColour[1], outerColour[2], outerColour[3]);
		for (int i = 0; i < points.length; i+=2){
			gl.glVertex2d(points[i], points[i+1]);
		}
		gl.glEnd();
	}
	
	public void remove(){
		// Pushing age past maxAge hides the circle from the next draw on, and the children are
		// told to wind down so it can then destroy itself.
		age = maxAge+2;
		for (GameObject o : this.getChildren()){
			if (o instanceof ParticleNode)
				((ParticleNode)o).delete();
			else if (o instanceof StarObject)
				((StarObject)o).delete();
			else if (o instanceof PolygonalGameObject){
				((PolygonalGameObject)o).kill();
			}
		}
	}



	public int getPowerupType() {
		
		return powerupType;
	}



	public void turnLifeSpanOn() {
		step = 1;
		
	}
	
	
	
}
