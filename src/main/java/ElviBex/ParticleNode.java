/*
 * An invisible emitter with no points that spawns Particle children. Once deleted, it kills them
 * and destroys itself after the last one is gone.
 */
package ElviBex;

import java.util.Random;

import javax.media.opengl.GL2;

public class ParticleNode extends PolygonalGameObject {

	private static double[] POINTS = {};
	private static int MAX_AGE = 20*30;
	
	private int age;
	private boolean kill;
	
	public ParticleNode(GameObject parent) {
		super(parent, POINTS, null, null);
		this.age = 0;
		this.kill = false;
	}

	@Override
	public void drawSelf(GL2 gl){
		
		if (kill){
			if (this.getChildren().size() > 0)
				return;
			this.destroy();
			return;
		}
		
		// age passes MAX_AGE after 600 draws, or at once on delete. kill is set only if a Particle
		// child exists.
		if (age > MAX_AGE){
			for (GameObject o : getChildren()){
				if(o instanceof Particle){
					((Particle)o).kill();
					kill = true;
				} else {
					System.err.println("o is not a Particle!");
				}
			}
		}
		age++;
		Random r = new Random();
		// There is a one in five chance of a spawn per draw. dir is 0 to 149, so the x offset runs
		// from -0.7 to 0.79.
		if (r.nextInt(5) == 0){
			
			int dir = r.nextInt(150);
			
			Particle particle = new Particle(this);
			particle.translate(0.01*dir-(0.7), 0);
		}
	}

	public void delete(){
		age = MAX_AGE + 1;
		for (GameObject o : this.getChildren()){
			if (o instanceof Particle){
				((Particle)o).delete();
			}
		}
	}

	
}
