package ElviBex;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

/**
 * A camera!!!
 */
public class Camera extends GameObject {
	
	// background color
	private float[] myBackground;
	
	public Camera(GameObject parent) {
		super(parent);
		myBackground = new float[4];
	}
	
	public Camera() {
		this(ROOT);
	}
	
	/**
	 * @return the background color
	 */
	public float[] getBackground() {
		return myBackground;
	}
	
	/**
	 * @param background the new background color
	 */
	public void setBackground(float[] background) {
		myBackground = background;
	}
	
	/**
	 * @param gl the graphics context
	 */
	public void setView(GL2 gl) {
		// clear the view buffer and set the clear color
		gl.glClearColor(myBackground[0], myBackground[1], myBackground[2],
		                myBackground[3]);
		gl.glClear(GL2.GL_COLOR_BUFFER_BIT);
		
		// set the projection to the "identity", but in a wacky way
		gl.glMatrixMode(GL2.GL_PROJECTION);
		gl.glLoadIdentity();
		
		// apply the inverse of the camera's transformation
		
		double[] pos = getGlobalPosition();
		double scl = getGlobalScale();
		double rot = getGlobalRotation();
		
		// The inverse steps run in reverse order of the camera's own transform: scale, then
		// rotate, then translate. With scale 2 the view spans -2..2.
		gl.glScaled(1/scl, 1/scl, 1);
		gl.glRotated(-rot, 0, 0, 1);
		gl.glTranslated(-pos[0], -pos[1], 0);
		
		gl.glMatrixMode(GL2.GL_MODELVIEW);
	}

	// change the projection matrix
	public void reshape(GL2 gl, int x, int y, int width, int height) {
		
		gl.glMatrixMode(GL2.GL_PROJECTION);
		gl.glLoadIdentity();
		
		double aspect, top, bottom, left, right;
		
		// The shorter window side always spans -1..1. For example, 800x600 gives left and right of
		// ±1.333.
		if (width > height) {
			aspect = width * 1.0 / height;
			top = 1;
			bottom = -1;
			left = -aspect;
			right = aspect;
		} else {
			aspect = height * 1.0 / width;
			top = aspect;
			bottom = -aspect;
			left = -1;
			right = 1;
		}
		
		new GLU().gluOrtho2D(left, right, bottom, top);
	}


}
