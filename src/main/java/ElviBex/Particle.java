/*
 * A small green square that wanders away from where it spawned, living 300 draws or until killed.
 */
package ElviBex;

import java.util.Random;

import javax.media.opengl.GL2;

public class Particle extends PolygonalGameObject {

	private static double[] POINTS = {0.0, 0.0, 0.0, 1.0, 1.0, 1.0, 1.0, 0.0};
	private static double[] COLOUR = {0.0, 1.0, 0.0, 1.0};
	private static int MAX_AGE = 300;
	
	private int age;
	private boolean kill;
	private boolean changeParent;
	
	public Particle(GameObject parent) {
		super(parent, POINTS, COLOUR, null);
		scale(0.04);
		age = 0;
		kill = false;
		changeParent = false;
	}
	
	@Override
	public void kill(){
		kill = true;
	}

	@Override
	public void drawSelf(GL2 gl){
		age++;
		
		if (age == MAX_AGE || kill){
			destroy();
		} else {
			if (changeParent)
				setParent(GameObject.ROOT);
			
			// Each draw picks one of three moves: a 30 degree turn either way with a sideways
			// drift, or a plain 0.01 step on y.
			int dir = new Random().nextInt(3);
			if (dir == 0){
				rotate(30);
				translate(0.01,0.01);
			} else if (dir == 1 ){
				rotate(-30);
				translate(-0.01,0.01);
			} else {
				translate(0,0.01);
			}
				
			
			super.drawSelf(gl);
		}
			
		
	}

	/**
	 * This only marks the particle. On its next draw it moves to ROOT and stops following its old
	 * parent, but it still lives out its 300 draws.
	 */
	public void delete() {
		changeParent = true;
		
	}
}
