/*
 * Builds one of four enemy kinds as a polygon, each with its own outline, colour, hit count and
 * kill score, then moves it down each frame and sometimes drops a bomb. The constructor maps a
 * class id to its point array and colour and passes them to masterSetUp. Bullet collisions call
 * bulletHit, which counts hits down and reports the score to GameStats once. drawSelf destroys the
 * enemy once it is marked for deletion or stats says not to draw.
 */
package ElviBex;

import java.util.Random;

import javax.media.opengl.GL2;

public class Enemy extends PolygonalGameObject {

	// create enemy classes
	private static double[] COLOUR_FIRST_CLASS = {1, 0, 0, 1};
	private static double[] POINTS_FIRST_CLASS = {-0.2, 0, -0.2, -0.2, 0.2, -0.2, 0.2, 0, 0.5, 0, 0.5, 0.3, -0.5, 0.3, -0.5, 0};
	private static double[] COLOUR_SECOND_CLASS = {0, 0, 1, 1};
	private static double[] POINTS_SECOND_CLASS = {0, 0.3, -0.4, 0.3, -0.4, 0.1, -0.3, 0.1, -0.3,
		0, -0.2, 0, -0.2, -0.1, -0.1, -0.1, -0.1, -0.2, 0.1, -0.2, 0.1, -0.1, 0.2, -0.1, 0.2, 0,
		0.3, 0, 0.3, 0.1, 0.4, 0.1, 0.4, 0.3};
	private static double[] COLOUR_THIRD_CLASS = {1, 0.7, 0, 1};
	private static double[] POINTS_THIRD_CLASS = {0, 0, -0.1, 0, -0.1, -0.4, 0.1, -0.4, 0.1, 0,
		0.3, 0, 0.3, 0.3, 0.2, 0.3, 0.2, 0.2, -0.2, 0.2, -0.2, 0.3, -0.3, 0.3, -0.3, 0};
	private static double[] COLOUR_FOURTH_CLASS = {0, 0, 1, 1};
	private static double[] POINTS_FOURTH_CLASS = {-0.1, -0.1, 0.1, -0.1, 0.1, 0.2, -0.1, 0.2};
	public static int FIRST_CLASS = 0;
	public static int SECOND_CLASS = 1;
	public static int THIRD_CLASS = 2;
	public static int FOURTH_CLASS = 3;
	
	// other objects references
	protected GameEngine engine;
	protected GameStats stats;
	
	// other enemy related variables
	protected int livesRemaining, bulletCoolDown, coolingLeft, scoreToKill, bulletFrequency;
	protected boolean delete;
	
	/**
	 * Any id other than the four class constants calls no masterSetUp, so the enemy gets no points
	 * and no stats.
	 */
	public Enemy(GameObject parent, GameEngine engine, GameStats stats, int enemyClass) {
		super(parent, null, null, null);
		this.stats = stats;
		this.engine = engine;
		if (enemyClass == FIRST_CLASS) {
			// The arguments mean a 1-in-90 bomb chance per frame, 10 points on a kill, and death
			// on the first hit.
			masterSetUp(POINTS_FIRST_CLASS, COLOUR_FIRST_CLASS, 90, 10, 1);
		} else if (enemyClass == SECOND_CLASS) {
			masterSetUp(POINTS_SECOND_CLASS, COLOUR_SECOND_CLASS, 90, 40, 3);
		} else if (enemyClass == THIRD_CLASS) {
			masterSetUp(POINTS_THIRD_CLASS, COLOUR_THIRD_CLASS, 90, 75, 5);
		} else if (enemyClass == FOURTH_CLASS) {
			masterSetUp(POINTS_FOURTH_CLASS, COLOUR_FOURTH_CLASS, 90, 75, 2);
		}
	}
	
	private void masterSetUp(double[] POINTS, double[] COLOUR, int bulletFrequency, int scoreToKill, int livesRemaining) {
		// set up shape, colour and stats of this enemy class
		setPoints(POINTS);
		setFillColour(COLOUR);
		this.livesRemaining = livesRemaining;
		bulletCoolDown = 1;
		this.scoreToKill = scoreToKill;
		this.bulletFrequency = bulletFrequency;
		delete = false;
	}
	
	public void bulletHit(int gunLvl) {
		// This guard stops later hits from counting again and from awarding the score twice. For
		// example, SECOND_CLASS starts with 3 lives: its third hit brings it to 0 and calls
		// enemyKilled(40).
		if (delete) return;
		livesRemaining--;
		if (livesRemaining > 0) return;
		delete = true;
		stats.enemyKilled(scoreToKill);
	}
	
	public void drawSelf(GL2 gl) {
		if (delete || stats.dontDraw()) {
			// off camera (prevents flickering on restart)
			this.destroy();
			return;
		}
		// move down
		translate(0, -stats.getEnemySpeed());
		// drop bomb
		bulletCoolDown--;
		// nextInt(bulletFrequency) returns 0 with odds of 1 in bulletFrequency, which is 1 in 90
		// for every class. The bound must be positive, or nextInt throws.
		if (new Random().nextInt(bulletFrequency) == 0 && coolingLeft <= 0) {
			coolingLeft = bulletCoolDown;
			Bullet bomb = new Bullet(this, false, engine, stats);
			// The offset is applied while the bomb is still a child of this enemy, so it is in the
			// enemy's local, scaled units.
			bomb.translate(0, -0.2);
			bomb.setParent(ROOT);
		}
		
		super.drawSelf(gl);
	}
}
