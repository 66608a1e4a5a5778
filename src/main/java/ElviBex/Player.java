/*
 * The player's ship. Each draw it advances the level timer, tests its six vertices for hits and
 * fires while the mouse is held. It then draws itself and its children and sometimes drops a
 * powerup. Touching a powerup applies its effect once per level through GameStats; touching an
 * enemy costs a life and destroys the enemy.
 */
package ElviBex;

import java.util.List;
import java.util.Random;

import javax.media.opengl.GL2;

public class Player extends PolygonalGameObject {

	private Game game;
	private GameEngine engine;
	GameStats stats;
	int bulletCoolDown;
	
	private static double[] POINTS = {0,0.5, -0.3,-0.5, -0.05,-0.05, 0,-0.3, 0.05, -0.05, 0.3,-0.5};
	
	public Player(GameObject parent, Game game, GameEngine engine, GameStats stats) {
		super(parent, POINTS, null, null);
		this.game = game;
		this.engine = engine;
		this.stats = stats;
		bulletCoolDown = 0;
	}

	public void generateBullet(){
		
		/* Fire a bullet once the cool-down has run out */
		GameObject bullet = null;
		if (bulletCoolDown <= 0){
			// Each gun level cuts the cool-down by 4: 20 draws between shots at level 0, 12 at
			// level 2.
			bulletCoolDown = 20 - (stats.getGunLvl()*4);
			bullet = new Bullet(this, true, engine, stats);
			bullet.translate(0, 0.6);

			/* 
			 * Set the Parent of this bullet to the ROOT,
			 * or it will inherit the transformations on this Player object
			 */
			bullet.setParent(GameObject.ROOT);
		}
		
	}
	
	/* Override the drawSelf method to also draw this Player */
	@Override
	public void drawSelf(GL2 gl){
		
		
		stats.increaseAge();
		collisions();
		
		
		// The counter keeps falling while the mouse is up, so the first click after a pause fires
		// at once.
		bulletCoolDown--;
		if (game.mouseDown()){
			generateBullet();
		}

		// Tips are red and the two inner notch vertices yellow, blended across the fan from the
		// nose.
		double[][] colours = {{1,0,0,1},{1,0,0,1},{1,1,0,1},{1,0,0,1},{1,1,0,1},{1,0,0,1}};
		double[] points = this.getPoints();
		gl.glBegin(GL2.GL_TRIANGLE_FAN); //abnormal so triangles are used

	
		for (int i = 0; i < 6; i++){
			gl.glColor4d(colours[i][0],colours[i][1],colours[i][2], colours[i][3]);
			gl.glVertex2d(points[i*2], points[i*2+1]);
		}

		gl.glEnd();
		//draw the children
		gl.glPolygonMode( GL2.GL_FRONT_AND_BACK, GL2.GL_FILL );
		for(GameObject o : getChildren()){
			o.drawSelf(gl);
		}
		
		//add power-up?
		if (!stats.dontDraw() && !stats.hadPowerup()){
			addPowerup();
		}
	}
	
	
	private void addPowerup() {
		Random r = new Random();
		// There is a one in 700 chance each draw. Spawn x runs from -1.8 to 1.2 in 0.2 steps, at
		// height 2.1.
		if (r.nextInt(700) == 0){
			stats.powerupMade();
			MyCoolGameObject powerup;
			
			int type = r.nextInt(2);
			if (type == MyCoolGameObject.STAR_POWERUP){
				powerup = new MyCoolGameObject(ROOT, MyCoolGameObject.STAR_POWERUP);
			}else if (type == MyCoolGameObject.CROSS_POWERUP){
				powerup = new MyCoolGameObject(ROOT, MyCoolGameObject.CROSS_POWERUP);
			}else{
				return;
			}
			powerup.turnLifeSpanOn();
			powerup.setStats(stats);
			powerup.scale(0.2);
			powerup.translate(0.2*r.nextInt(16) - 1.8, 2.1);
			
		}	
		
	}



	private void collisions() {
		double[] myPoints = this.getPoints();
		double[][] globalMatrix = this.getGlobalMatrix();
		for (int j = 0; j < myPoints.length/2; j++){
			double[] point = new double[3];
			point[0] = myPoints[j*2];
			point[1] = myPoints[j*2+1];
			point[2] = 1;
			// Each local vertex is put in homogeneous form and moved to world coordinates for the
			// engine's hit test.
			point = MathUtil.multiply(globalMatrix, point);
			List<GameObject> objectsHit = engine.collision(point);
			
			if (objectsHit.size() > 0){
				for (GameObject o : objectsHit){
					if (o instanceof MyCoolGameObject){
						// After one pickup this level, later powerups touched are neither applied
						// nor removed.
						if (stats.hasPowerupBeenCollected())
							continue;
						if (((MyCoolGameObject) o).getPowerupType() == MyCoolGameObject.CROSS_POWERUP){	
							stats.increaseLives();
							stats.powerupCollected();
						} else if (((MyCoolGameObject) o).getPowerupType() == MyCoolGameObject.STAR_POWERUP){
							stats.increaseGun();
							stats.powerupCollected();
						}
						((MyCoolGameObject)o).remove();
						
					} else if (o instanceof Enemy){
						stats.decreaseLives();
						o.destroy();
					}
				}
			}
		}
	}
}
