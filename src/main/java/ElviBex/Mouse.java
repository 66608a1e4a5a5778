/*
 * The mouse's hook into the drawing loop. GameEngine tells it of each reshape and each frame; the
 * game itself reads the mouse through Game's own listeners, so nothing here needs keeping.
 */
package ElviBex;

import javax.media.opengl.GL2;

public class Mouse {

	public static final Mouse theMouse = new Mouse();

	// called after each reshape of the window
	public void reshape(GL2 gl) {}

	// called each frame, once the camera has set the view
	public void update(GL2 gl) {}
}
