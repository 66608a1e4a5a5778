package ElviBex;

import static org.junit.Assert.*;
import static org.junit.Assume.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.awt.GLJPanel;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * One short test a job of the game, each on a real Game and its window. The animator is paused, so
 * frames are drawn only by the tests, on the Swing thread, where the game's own work runs too.
 */
public class GameTest {

	private GLJPanel panel;
	private GameEngine engine;
	private List<GameObject> before = new ArrayList<GameObject>(GameObject.ROOT.getChildren());

	// opens a Game and stops its animator once its panel is ready
	private void open() throws Exception {
		assumeFalse("JOGL 2.2.4 ships no native library for 64-bit ARM",
				System.getProperty("os.arch").equals("aarch64"));
		new Game();
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && f.getTitle().equals("Space Invaders Reborn"))
				panel = (GLJPanel) find(f, GLJPanel.class, null);
		}
		for (int i = 0; !panel.isRealized(); i++) {
			assertTrue("the game's GL panel did not open", i < 400);
			Thread.sleep(50);
		}
		panel.getAnimator().pause();
		frames(1);
	}

	@After
	public void close() throws Exception {
		swing(() -> {
			if (panel != null) {
				panel.getAnimator().stop();
				SwingUtilities.getWindowAncestor(panel).dispose();
			}
			for (GameObject o : new ArrayList<GameObject>(GameObject.ROOT.getChildren()))
				if (!before.contains(o)) o.destroy();
		});
	}

	private interface Work { void run() throws Exception; }

	private void swing(Work work) throws Exception {
		Exception[] thrown = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try { work.run(); } catch (Exception e) { thrown[0] = e; }
		});
		if (thrown[0] != null) throw thrown[0];
	}

	private void frames(int n) throws Exception {
		swing(() -> { for (int i = 0; i < n; i++) panel.display(); });
	}

	// the first component of the type, with the text where one is given
	private static Component find(Container c, Class<?> type, String text) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(text(child)))) return child;
			if (child instanceof Container) {
				Component found = find((Container) child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	private static String text(Component c) {
		if (c instanceof JLabel) return ((JLabel) c).getText();
		if (c instanceof AbstractButton) return ((AbstractButton) c).getText();
		return null;
	}

	private boolean shows(String text) {
		return find(panel, JLabel.class, text) != null || find(panel, AbstractButton.class, text) != null;
	}

	private void click(String text) throws Exception {
		swing(() -> ((AbstractButton) find(panel, AbstractButton.class, text)).doClick());
	}

	private void mouse(int id, int x) throws Exception {
		swing(() -> panel.dispatchEvent(new MouseEvent(panel, id, 0, 0, x, 600, 0, false, MouseEvent.BUTTON1)));
	}

	private <T> List<T> all(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (GameObject o : GameObject.ROOT.getChildren())
			if (type.isInstance(o) && !before.contains(o)) found.add(type.cast(o));
		return found;
	}

	// the player's bullets in flight
	private List<Bullet> shots() {
		List<Bullet> shots = new ArrayList<Bullet>();
		for (Bullet b : all(Bullet.class))
			if (b.isPlayers) shots.add(b);
		return shots;
	}

	// starts a game; its engine is the one its enemies were given
	private Player start() throws Exception {
		open();
		click("Click to Start Invasion");
		engine = all(Enemy.class).get(0).engine;
		return all(Player.class).get(0);
	}

	// starts a game and takes its seven enemies away, so that no bomb falls
	private Player startAlone() throws Exception {
		Player player = start();
		swing(() -> { for (Enemy e : all(Enemy.class)) e.destroy(); });
		return player;
	}

	// an enemy bomb on the right half of the ship
	private Bullet bomb(Player player) throws Exception {
		Bullet bomb = new Bullet(GameObject.ROOT, false, engine, player.stats);
		double[] at = player.getGlobalPosition();
		return place(bomb, 0.4, at[0] + 0.03, at[1] + 0.15);
	}

	// a powerup as the game drops one, on the ship's nose
	private void powerup(Player player, int type) throws Exception {
		swing(() -> {
			MyCoolGameObject powerup = new MyCoolGameObject(GameObject.ROOT, type);
			powerup.setStats(player.stats);
			place(powerup, 0.2, player.getGlobalPosition()[0], -1.5);
		});
		frames(1);
	}

	// every enemy of the wave shot down, and the next wave begun after the given frames
	private void nextWave(int wait) throws Exception {
		swing(() -> { for (Enemy e : all(Enemy.class)) e.bulletHit(0); });
		assertTrue(shows("Next Wave"));
		frames(wait);
		assertTrue(all(Enemy.class).isEmpty());
		click("Next Wave");
	}

	// three lives lost, then the last one to a bomb
	private void endGame(Player player) throws Exception {
		swing(() -> { for (int i = 0; i < 3; i++) player.stats.decreaseLives(); });
		assertTrue(shows("Lives = 0"));
		swing(() -> {
			bomb(player);
			panel.display();
		});
	}

	// a thing the game makes, scaled and placed in the world as the game does
	private <T extends GameObject> T place(T o, double scale, double x, double y) {
		o.scale(scale);
		o.translate(x, y);
		return o;
	}

	@Test
	public void startScreen() throws Exception {
		open();
		assertTrue(shows("Space Invaders Reborn"));
		assertTrue(shows("Click to Start Invasion"));
	}

	@Test
	public void startGame() throws Exception {
		start();
		frames(1);
		assertFalse(shows("Click to Start Invasion"));
		assertTrue(shows("Level = 1") && shows("Lives = 3") && shows("Score = 0"));
		assertEquals(1, all(Player.class).size());
		List<Enemy> enemies = all(Enemy.class);
		assertEquals(7, enemies.size());
		for (Enemy e : enemies) {
			assertEquals(10, e.scoreToKill);
			assertTrue(e.getGlobalPosition()[1] < 1.5);
		}
	}

	@Test
	public void steer() throws Exception {
		Player player = startAlone();
		mouse(MouseEvent.MOUSE_MOVED, 600);
		assertEquals(1.0, player.getGlobalPosition()[0], 1e-9);
		assertEquals(-1.7, player.getGlobalPosition()[1], 1e-9);
		mouse(MouseEvent.MOUSE_MOVED, 780);
		assertEquals(1.0, player.getGlobalPosition()[0], 1e-9);
	}

	@Test
	public void fire() throws Exception {
		startAlone();
		mouse(MouseEvent.MOUSE_PRESSED, 400);
		frames(1);
		assertEquals(1, shots().size());
		Bullet first = shots().get(0);
		assertArrayEquals(Bullet.BULLET_COLOUR[0], first.getFillColour(), 0);
		frames(19);
		assertEquals(1, shots().size());
		frames(1);
		assertEquals(2, shots().size());
		mouse(MouseEvent.MOUSE_RELEASED, 400);
		frames(120);
		assertTrue(shots().contains(first));
		frames(20);
		assertFalse(shots().contains(first));
	}

	@Test
	public void shoot() throws Exception {
		Player player = start();
		Enemy first = all(Enemy.class).get(0);
		Enemy[] second = new Enemy[1];
		swing(() -> {
			double[] at = first.getGlobalPosition();
			place(new Bullet(GameObject.ROOT, true, engine, player.stats), 0.4, at[0] + 0.15, at[1] - 0.03);
			second[0] = place(new Enemy(GameObject.ROOT, engine, player.stats, Enemy.SECOND_CLASS), 0.4, 0, 0.5);
			player.stats.addEnemy();
			place(new Bullet(GameObject.ROOT, true, engine, player.stats), 0.4, 0.1, 0.47);
		});
		frames(2);
		assertFalse(all(Enemy.class).contains(first));
		assertTrue(shows("Score = 10"));
		assertTrue(all(Enemy.class).contains(second[0]));
		assertEquals(2, second[0].livesRemaining);
		assertTrue(shots().isEmpty());
	}

	@Test
	public void clearWave() throws Exception {
		start();
		// out of the way of a powerup, the level's time runs out while the game waits on Next Wave
		mouse(MouseEvent.MOUSE_MOVED, 750);
		nextWave(1810);
		assertTrue(shows("Level = 2") && shows("Score = 70"));
		List<Enemy> enemies = all(Enemy.class);
		assertEquals(14, enemies.size());
		for (Enemy e : enemies) {
			double y = e.getGlobalPosition()[1];
			assertEquals(e.livesRemaining == 3 ? 1.5 : 1.2, y, 0.05);
			assertEquals(e.livesRemaining == 3 ? 40 : 10, e.scoreToKill);
		}
	}

	@Test
	public void timeOut() throws Exception {
		start();
		// at the screen's edge the ship is out of every bomb's way
		mouse(MouseEvent.MOUSE_MOVED, 750);
		// Swing's own repaints draw a few frames more, so the count is given some room
		frames(1790);
		assertFalse(shows("Next Wave"));
		frames(20);
		assertTrue(shows("Next Wave"));
		assertTrue(shows("Score = 50") && shows("Level = 2"));
		frames(1);
		assertTrue(all(Enemy.class).isEmpty());
	}

	@Test
	public void bombs() throws Exception {
		Player player = startAlone();
		Bullet[] bomb = new Bullet[1];
		swing(() -> bomb[0] = bomb(player));
		frames(1);
		assertTrue(shows("Lives = 2"));
		assertFalse(all(Bullet.class).contains(bomb[0]));
	}

	@Test
	public void ramming() throws Exception {
		Player player = startAlone();
		mouse(MouseEvent.MOUSE_MOVED, 600);
		// the ship's left wing tip, at (0.88, -1.9), is the one point of it under the enemy
		Enemy[] enemy = new Enemy[1];
		swing(() -> enemy[0] = place(new Enemy(GameObject.ROOT, engine, player.stats, Enemy.FIRST_CLASS), 0.4, 0.73, -1.95));
		frames(1);
		assertTrue(shows("Lives = 2"));
		assertFalse(all(Enemy.class).contains(enemy[0]));
	}

	@Test
	public void powerups() throws Exception {
		Player player = start();
		powerup(player, MyCoolGameObject.CROSS_POWERUP);
		assertTrue(shows("Lives = 4") && shows("Score = 100"));
		powerup(player, MyCoolGameObject.STAR_POWERUP);
		assertEquals(0, player.stats.getGunLvl());
		assertTrue(shows("Score = 100"));

		nextWave(1);
		powerup(player, MyCoolGameObject.STAR_POWERUP);
		assertTrue(shows("Score = 270"));
		mouse(MouseEvent.MOUSE_PRESSED, 400);
		frames(1);
		assertEquals(1, shots().size());
		assertArrayEquals(Bullet.BULLET_COLOUR[1], shots().get(0).getFillColour(), 0);
		frames(15);
		assertEquals(1, shots().size());
		frames(1);
		assertEquals(2, shots().size());
	}

	@Test
	public void gameOver() throws Exception {
		Player player = startAlone();
		endGame(player);
		assertFalse(all(Player.class).contains(player));
		assertFalse(shows("Level = 1") || shows("Lives = 0") || shows("Score = 0"));
		assertTrue(shows("GAME OVER") && shows("Final Score = 0") && shows("Restart"));
	}

	@Test
	public void restart() throws Exception {
		Player player = start();
		List<GameObject> old = new ArrayList<GameObject>(all(Enemy.class));
		endGame(player);
		swing(() -> old.add(place(new Bullet(GameObject.ROOT, true, engine, player.stats), 0.4, 0, 0)));
		click("Restart");
		frames(1);
		assertFalse(shows("GAME OVER"));
		assertTrue(shows("Level = 1") && shows("Lives = 3") && shows("Score = 0"));
		for (GameObject o : old) assertFalse(GameObject.ROOT.getChildren().contains(o));
		assertEquals(7, all(Enemy.class).size());
		assertEquals(1, all(Player.class).size());
	}

	@Test
	public void shapes() {
		GameEngine engine = new GameEngine(null);
		PolygonalGameObject triangle = new PolygonalGameObject(GameObject.ROOT,
				new double[] {0, 1, -1, -1, 1, -1}, null, null);
		GameObject group = new GameObject(GameObject.ROOT);
		CircularGameObject circle = new CircularGameObject(group, 0.5, null, null);
		PolygonalGameObject nested = new PolygonalGameObject(circle,
				new double[] {0, 0, 1, 0, 1, 1, 0, 1}, null, null);
		try {
			triangle.translate(3, 0);
			triangle.rotate(90);
			triangle.scale(2);
			// the triangle now points left from (3, 0): its tip at (1, 0), its base at x = 5
			assertTrue(engine.collision(new double[] {4, 1}).contains(triangle));
			assertTrue(engine.collision(new double[] {2, 0.2}).contains(triangle));
			assertFalse(engine.collision(new double[] {2, 1}).contains(triangle));
			assertFalse(engine.collision(new double[] {5.5, 0}).contains(triangle));

			group.translate(-3, 0);
			group.scale(2);
			nested.translate(0.5, 0);
			group.rotate(180);
			// the circle has radius 1 about (-3, 0); the square, turned half round, lies left of it
			assertTrue(engine.collision(new double[] {-2.2, 0.3}).contains(circle));
			assertFalse(engine.collision(new double[] {-1.9, 0.2}).contains(circle));
			assertTrue(engine.collision(new double[] {-4.5, -0.5}).contains(nested));
			assertFalse(engine.collision(new double[] {-4.5, 0.5}).contains(nested));
		} finally {
			triangle.destroy();
			group.destroy();
		}
	}
}
