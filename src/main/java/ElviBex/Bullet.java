package ElviBex;

import java.util.List;

import javax.media.opengl.GL2;

public class Bullet extends PolygonalGameObject {

	// object engine, stats and kinematics
	GameEngine engine;
	GameStats stats;
	int curPos, maxDist;
	boolean isDead, isPlayers;
	
	// gun levels/colour
	int bulletLvl;
	/**
	 * Gun level is used as an index into this table, so it must stay within 0..MAX_BULLET_LVL
	 * (0..3).
	 */
	static double[][] BULLET_COLOUR = {{1,1,0,1},{0,1,0,1},{1,0,0,1},{1,1,1,1}};
	static int MAX_BULLET_LVL = BULLET_COLOUR.length - 1;
	
	double xSpeed, ySpeed, rotate;
	
	public Bullet(GameObject parent, boolean isPlayers,
			double xSpeed, double ySpeed, double rotate, GameEngine engine, GameStats stats) {
		super(parent, null, null, null);
		bulletCreate(isPlayers, xSpeed, ySpeed, rotate, engine, stats);
	}
	
	// bullet colour
	private void setBulletColour(boolean isPlayers) {
		// Enemy bullets always take colour 0; player bullets take the colour of the current gun
		// level.
		int bulletLvl = 0;
		if (isPlayers) bulletLvl = stats.getGunLvl();
		setFillColour(BULLET_COLOUR[bulletLvl]);
		setLineColour(BULLET_COLOUR[bulletLvl]);
	}
	
	public Bullet(GameObject parent, boolean isPlayers,  GameEngine engine, GameStats stats) {
		super(parent, null, null, null);
		// Default bullet goes straight up 0.03 per frame with no spin.
		bulletCreate(isPlayers, 0, 0.03, 0, engine, stats);
	}
		
	private void bulletCreate(boolean isPlayers, double xSpeed, double ySpeed, double rotate, GameEngine engine, GameStats stats) {
		this.isPlayers = isPlayers;
		this.engine = engine;
		this.stats = stats;
		isDead = false;
		curPos = 0;
		maxDist = 150;
		setBulletColour(isPlayers);
		double[] BULLET_POINTS = {0.5, 1, -0.5, 1, -0.5, -1, 0.5, -1};
		setPoints(BULLET_POINTS);		
		this.xSpeed = xSpeed;
		this.ySpeed = ySpeed;
		this.rotate = rotate;
		// Shrinks the 1 by 2 rectangle to 0.05 by 0.1.
		scale(0.05);
	}
	
	// hit detection
	private void collisions() {
		double[] points = getPoints();
		double[][] matrix = getGlobalMatrix();
		// Each corner is tested in world coordinates, and the first valid hit ends the whole
		// check.
		for (int i = 0; i < points.length / 2; i++) {
			double[] tempPoint = new double[3];
			tempPoint[0] = points[i * 2];
			tempPoint[1] = points[i * 2 + 1];
			tempPoint[2] = 1;
			double[] worldPoint = MathUtil.multiply(matrix, tempPoint);
			List<GameObject> collisions = engine.collision(worldPoint);
			// engine.collision may also report this bullet, as its own corner lies on its edge; the
			// loop passes over it.
			if (collisions.size() > 0) {
				for (GameObject object : collisions) {
					if (object.equals(this)) continue;
					if (object instanceof Enemy && isPlayers) {
						// player scores a hit on an enemy
						Enemy enemy = (Enemy) object;
						enemy.bulletHit(stats.getGunLvl());
						isDead = true;
						this.destroy();
						return;
					}
					if ((object instanceof Player) && !isPlayers) {
						// enemy scores a hit on a player
						stats.decreaseLives();
						this.destroy();
						return;
					}
				}
			}
		}
	}	
		
	// draw the bullet
	public void drawSelf(GL2 gl) {
		// check if bullet is persistent or not
		if (stats.isRestarting()) {
			// get bullet off screen for smooth restart
			this.destroy();
			return;
		}
		if (isDead) {
			this.destroy();
			return;
		}
		// Enemy bullets fall, so their ySpeed is negated.
		if (isPlayers)
			translate(xSpeed, ySpeed);
		else translate(xSpeed, -ySpeed);
		rotate(rotate);
		// A bullet lives for maxDist frames (150) and then expires even if it hit nothing.
		curPos++;
		// check if bullet is off the screen
		if (curPos == maxDist) isDead = true;
		// Check for collisions
		collisions();
		// An expired bullet is not drawn. It is destroyed at the top of the next frame.
		if (isDead) return;
		super.drawSelf(gl);
	}

}
