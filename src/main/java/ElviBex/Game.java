package ElviBex;

import com.jogamp.opengl.util.FPSAnimator;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Random;

import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLProfile;
import javax.media.opengl.awt.GLJPanel;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class Game implements MouseMotionListener, MouseListener {

	// game objects
	private Player player;
	private GameEngine engine;
	private GameStats stats;
	
	// camera scale
	private static int xDim = 800;
	private static int yDim = 800;
	private static int cameraScale = 2;
	
	// mouse status
	private boolean mouseDown = false;
	
	// JPanel used for GUI
	private GLJPanel panel;
	private JLabel scoreLabel, livesLabel, levelLabel, gameOverLabel, gameOverScoreLabel, nameLabel;
	
	public static void main(String[] args) {
		new Game();
	}
	
	public Game() {
		// Set-up OpenGL Graphics Context
		GLProfile glp = GLProfile.getDefault();
		GLCapabilities caps = new GLCapabilities(glp);
		panel = new GLJPanel(caps); 
		
		// Create a Camera and set the scale
		Camera camera = new Camera(GameObject.ROOT);
		// Set this scale to make the window visible
		camera.setScale(cameraScale);
		
		// Create a GameEngine, and add it to the GLJPane
		engine = new GameEngine(camera);
		// With a null layout, every label and button is placed by setBounds.
		panel.setLayout(null);
		panel.addGLEventListener(engine);
	    
		// Create an animator to repeatedly render the window
		FPSAnimator animator = new FPSAnimator(60);
		animator.add(panel);
		animator.start();
		
		// Create the window
		JFrame frame = new JFrame("Space Invaders Reborn");
		frame.add(panel);
		frame.setSize(xDim, yDim);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		// add name label
		nameLabel = new JLabel("Space Invaders Reborn");
		// The arguments are font size, x, y, width and height in pixels.
		setUpPanel(nameLabel, 50, 50, 150, 700, 50);
		
		// add start button
		new GameButton (this, panel, GameButton.IS_START);
	}
	
	// tells game to update score on stats
	public void scoreChanged() {
		scoreLabel.setText("Score = " + stats.getScore());
	}
	
	// tells game to update lives on stats
	public void livesChanged() {
		livesLabel.setText("Lives = " + stats.getLives());
	}
	
	// tells game to update level on stats
	public void levelChanged() {
		levelLabel.setText("Level = " + stats.getLvl());
	}
	
	// start the game
	public void startGame() {
		// set game stats
		stats = new GameStats(this);
		// remove name on screen
		panel.remove(nameLabel);
		// add mouse listeners, once: those of an earlier game are taken off first
		panel.removeMouseMotionListener(this);
		panel.removeMouseListener(this);
		panel.addMouseMotionListener(this);
		// startGame also runs on every restart, through restarting().
		panel.addMouseListener(this);
		// create game objects
		createObjects();
		// write stats to screen
		wordsToScreen();
	}
	
	// tells the game it is over
	public void gameOver() {
		// delete player object
		player.destroy();
		// remove screen text
		panel.remove(scoreLabel);
		// The player was destroyed just before this, and the HUD labels are replaced by the
		// game-over text.
		panel.remove(livesLabel);
		panel.remove(levelLabel);
		// write new text to screen
		gameOverLabel = new JLabel("GAME OVER");
		setUpPanel(gameOverLabel, 60, 170, 200, 600, 200);
		gameOverScoreLabel = new JLabel("Final Score = " + stats.getScore());
		setUpPanel(gameOverScoreLabel, 35, 170, 300, 600, 200);
		// add restart button
		new GameButton(this, panel, GameButton.IS_RESTART);
	}

	// tell the game that the current level has been completed
	public void lvlComplete() {
		// add next level button
		new GameButton(this, panel, GameButton.IS_NEXT_WAVE);
	}
	
	public void nextWave() {
		// clear remaining objects
		stats.clearLvl();
		// place new enemies
		placeEnemies();
	}
	
	// called once the restart button has been clicked
	public void restarting() {
		// start animation on enemies
		stats.restart();
		// replace words on screen
		panel.remove(gameOverLabel);
		// stats.restart() acts on the old stats. startGame then builds a new GameStats, resetting
		// score, lives and level.
		panel.remove(gameOverScoreLabel);
		// restart game
		startGame();
	}
	
	// create words on screen
	private void wordsToScreen() {
		scoreLabel = new JLabel("Score = " + stats.getScore());
		setUpPanel(scoreLabel, 15, 350, 10, 200, 50);
		livesLabel = new JLabel("Lives = " + stats.getLives());
		setUpPanel(livesLabel, 15, 200, 10, 200, 50);
		levelLabel = new JLabel("Level = " + stats.getLvl());
		setUpPanel(levelLabel, 15, 50, 10, 200, 50);
	}
	
	// set up GUI components
	private void setUpPanel(JLabel comp, int size, int hPos, int vPos, int hLen, int vLen) {
		comp.setForeground(Color.YELLOW);
		Font font = new Font("MONOSPACED", Font.BOLD, size);
		comp.setFont(font);
		panel.add(comp);
		comp.setBounds(hPos, vPos, hLen, vLen);
	}
	
	// creates the objects defining our game
	private void createObjects() {
		// create player
		player = new Player(GameObject.ROOT, this, engine, stats);
		player.scale(0.4);
		player.translate(0, -1.7);
		
		// place enemies in row at start of game
		placeEnemies();
	}
	
	// place enemies on level according to current level
	private void placeEnemies() {
		// Enemy speed is reset to 0.002 at the start of every wave.
		stats.setEnemySpeed(0.002);
		if (stats.getLvl() == 1) {
			placeRow(Enemy.FIRST_CLASS, 1.5);
		} else if (stats.getLvl() == 2) {
			placeRow(Enemy.SECOND_CLASS, 1.5);
			placeRow(Enemy.FIRST_CLASS, 1.2);
		} else if (stats.getLvl() == 3) {
			placeRow(Enemy.SECOND_CLASS, 1.5);
			placeRow(Enemy.FIRST_CLASS, 1.2);
			placeRow(Enemy.FIRST_CLASS, 0.9);
		} else if (stats.getLvl() == 4) {
			placeRow(Enemy.FIRST_CLASS, 1.5);
			placeRow(Enemy.THIRD_CLASS, 1.2);
		} else if (stats.getLvl() == 5) {
			placeRow(Enemy.SECOND_CLASS, 1.5);
			placeRow(Enemy.FIRST_CLASS, 1.2);
			placeRow(Enemy.THIRD_CLASS, 0.9);
		} else if (stats.getLvl() == 6) {
			placeRow(Enemy.THIRD_CLASS, 1.5);
			placeRow(Enemy.THIRD_CLASS, 1.2);
			placeRow(Enemy.THIRD_CLASS, 0.9);
		} else if (stats.getLvl() < 10) {
			Random rand = new Random();
			// nextInt(FOURTH_CLASS + 1) yields 0..3, so any of the four classes can appear.
			placeRow(rand.nextInt(Enemy.FOURTH_CLASS + 1), 1.5);
			placeRow(rand.nextInt(Enemy.FOURTH_CLASS + 1), 1.2);
			placeRow(rand.nextInt(Enemy.FOURTH_CLASS + 1), 0.9);
		} else {
			Random rand = new Random();
			placeRow(rand.nextInt(Enemy.FOURTH_CLASS + 1), 1.5);
			placeRow(rand.nextInt(Enemy.FOURTH_CLASS + 1), 1.2);
			placeRow(rand.nextInt(Enemy.FOURTH_CLASS + 1), 0.9);
			placeRow(rand.nextInt(Enemy.FOURTH_CLASS + 1), 0.6);
		}
	}
	
	private void placeRow(int enemyClass, double y) {
		// There are seven enemies per row, at x = -1.5, -1.0, ... 1.5.
		for (int pos = 0; pos < 7; pos++) {
			addEnemy(pos * 0.5 - 1.5, y, enemyClass);
		}
	}
	
	private void addEnemy(double x, double y, int enemyClass) {
		Enemy enemy;
		if (enemyClass == Enemy.FIRST_CLASS) {
			enemy = new Enemy(GameObject.ROOT, engine, stats, Enemy.FIRST_CLASS);
		} else if (enemyClass == Enemy.SECOND_CLASS) {
			enemy = new Enemy(GameObject.ROOT, engine, stats, Enemy.SECOND_CLASS);
		} else if (enemyClass == Enemy.THIRD_CLASS) {
			enemy = new Enemy(GameObject.ROOT, engine, stats, Enemy.THIRD_CLASS);
		} else if (enemyClass == Enemy.FOURTH_CLASS) { 
			enemy = new Enemy(GameObject.ROOT, engine, stats, Enemy.FOURTH_CLASS);
		} else return;
		enemy.scale(0.4);
		enemy.translate(x,y);
		// The count is increased only after an enemy has actually been built.
		stats.addEnemy();
	}
	
	// turns mouse position to global game coordinates
	private double[] globalCoordinates(MouseEvent e) {
		double[] globalPoints = new double[2];
		int localX = e.getX();
		int localY = e.getY();
		// Worked example: a pixel x of 600 becomes 0.75, then (0.75 - 0.5) * 2 * 2 = 1.0. The y
		// value is not flipped, and mouseMoved ignores it.
		double scaledX = localX * (1.0 / xDim);
		double scaledY = localY * (1.0 / yDim);
		globalPoints[0] = (scaledX - 0.5) * 2 * cameraScale;
		globalPoints[1] = (scaledY - 0.5) * 2 * cameraScale;
		return globalPoints;
	}
	
	// other get classes
	
	public boolean mouseDown() {
		return mouseDown;
	}
	
	// on mouse movement function
	
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

	// mouse press changes mouseDown
	public void mousePressed(MouseEvent e) {
		mouseDown = true;
	}

	//mouse is released and therefore mouseDown is false
	public void mouseReleased(MouseEvent e) {
		mouseDown = false;
	}
	
	public void mouseDragged(MouseEvent e) {
		// The player also follows the mouse while a button is held.
		mouseMoved(e);
	}

	public void mouseMoved(MouseEvent e) {
		double[] newPosition = globalCoordinates(e);
		// Positions beyond ±1.8 are ignored, which keeps the player on screen.
		if (newPosition[0] < -cameraScale * 0.9 || newPosition[0] > cameraScale * 0.9) {
			// player outside screen
			return;
		}
		
		// The height stays fixed at -1.7, matching the start position in createObjects.
		player.setPosition(newPosition[0], -1.7);
	}
	
}
