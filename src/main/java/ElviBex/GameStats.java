/*
 * Holds the score, lives, level number, gun level and a small state machine for one game, and
 * tells the Game of each change through its levelChanged, lvlComplete, livesChanged, scoreChanged
 * and gameOver callbacks. A Player calls increaseAge every frame, which ends the level on timeout.
 * Enemies counted in with addEnemy and out with enemyKilled end a wave. Powerup flags block a
 * second powerup per level until clearLvl resets them.
 */
package ElviBex;

public class GameStats {

	private Game game;
	
	/**
	 * Values for gameState. Only clearLvl moves the state back to IN_LVL.
	 */
	private static int IN_LVL = 0;
	private static int NEXT_WAVE = 1;
	private static int LVL_OVER = 2;
	private static int GAME_OVER = 3;
	private static int RESTARTING = 4;
	
	private int gameState;
	private int lvl;
	private int score;
	private int lives;
	private int enemiesRemaining;
	private int gunLvl;
	private double enemySpeed;
	private int lvlAge;
	private double maxAge;
	private boolean powerupAppeared;
	private boolean powerupCollected;
	
	public GameStats(Game game){
		this.game = game;
		gameState = IN_LVL;
		lvl = 1;
		score = 0;
		lives = 3;
		enemiesRemaining = 0;
		lvlAge = 0;
		// A level times out once lvlAge passes 1800 increaseAge calls.
		maxAge = 30*60;
		gunLvl = 0;
		powerupAppeared = false;
		powerupCollected = false;
	}
	
	public void lvlOver(){
		lvlAge = 0;
		enemiesRemaining = 0;
		// The bonus is taken before lvl is raised, so finishing level 3 adds 150.
		increaseScore(50 * lvl);
		lvl++;
		gameState = LVL_OVER;
		game.levelChanged();
		game.lvlComplete();
	}
	
	public boolean dontDraw(){
		if (gameState == LVL_OVER || gameState == RESTARTING)
			return true;
		else
			return false;
	}
	
	public void clearLvl(){
		gameState = IN_LVL;
		lvlAge = 0;
		powerupAppeared = false;
		powerupCollected = false;
		game.levelChanged();
	}
	
	public boolean isGameOver(){
		if (gameState == GAME_OVER)
			return true;
		else
			return false;
	}
	
	public void decreaseLives(){
		if (gameState == GAME_OVER)
			return;
		lives--;
		// Lives start at 3 and the game ends only below zero, so the fourth loss (3, 2, 1, 0, -1)
		// calls gameOver; later calls return early.
		if (lives < 0){
			gameState = GAME_OVER;
			game.gameOver();
		} else {
			game.livesChanged();
		}
	}
	
	public void increaseLives(){
		lives++;
		game.livesChanged();
	}
	
	public void enemyKilled(int points) {
		enemiesRemaining--;
		increaseScore(points);
		if (enemiesRemaining == 0){
			gameState = NEXT_WAVE;
			lvl++;
			game.lvlComplete();
		}
	}
	
	public void increaseScore(int points){
		if (gameState == GAME_OVER)
			return;
		score += points;
		game.scoreChanged();
	}
	
	public void increaseAge(){
		
		// Only a level in play times out. lvlOver resets lvlAge to 0 and sets LVL_OVER, so the age
		// stops counting until clearLvl restores IN_LVL.
		if (lvlAge > maxAge && gameState == IN_LVL){
			lvlOver();
		}
		
		if (gameState == LVL_OVER)
			return;
		
		lvlAge++;
		
	}
	
	public void increaseGun(){
		if (!powerupCollected && gunLvl != Bullet.MAX_BULLET_LVL){
			gunLvl++;
		}
	}
	
	public void powerupCollected(){
		powerupCollected = true;
		increaseScore(100);
	}

	public boolean isRestarting() {
		if (gameState == RESTARTING)
			return true;
		else
			return false;
	}

	public void restart() {
		gameState = RESTARTING;
	}
	
	public void setEnemySpeed(double d){
		enemySpeed = d;
	}
	
	public double getEnemySpeed(){
		return enemySpeed;
	}
	
	public int getScore(){
		return score;
	}
	
	public int getLives(){
		return lives;
	}
	
	public void addEnemy() {
		enemiesRemaining++;
	}
	
	public int getLvl(){
		return lvl;
	}
	
	public boolean hadPowerup(){
		return powerupAppeared;
	}
	
	public void powerupMade(){
		powerupAppeared = true;
	}
	
	public boolean hasPowerupBeenCollected(){
		return powerupCollected;
	}

	public int getGunLvl() {
		return gunLvl;
	}
}
