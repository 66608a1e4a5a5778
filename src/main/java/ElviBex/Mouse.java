/*
 * The mouse's view of the window. GameEngine tells it of each reshape and each frame; the game
 * itself reads the mouse through Game's own listeners.
 */
package ElviBex;

import javax.media.opengl.GL2;

public class Mouse {

	public static final Mouse theMouse = new Mouse();

	// the viewport in pixels and the projection matrix of the last frame
	private int[] myViewport = new int[4];
	private double[] myProjection = new double[16];

	// keep the viewport set by the last reshape
	public void reshape(GL2 gl) {
		gl.glGetIntegerv(GL2.GL_VIEWPORT, myViewport, 0);
	}

	// keep the projection matrix that the camera has just set
	public void update(GL2 gl) {
		gl.glGetDoublev(GL2.GL_PROJECTION_MATRIX, myProjection, 0);
	}
}
