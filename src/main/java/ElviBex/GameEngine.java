package ElviBex;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLEventListener;

public class GameEngine implements GLEventListener {
	
	private Camera myCamera;
	private long myTime;
	
	public GameEngine(Camera camera) {
		myCamera = camera;
	}

	/**
	 * Sets the baseline for the first elapsed-time step.
	 */
	@Override
	public void init(GLAutoDrawable drawable) {
		// Keep track of time to calculate elapsed time
		myTime = System.currentTimeMillis(); 
		
	}

	@Override
	public void dispose(GLAutoDrawable drawable) {}

	@Override 
	public void reshape(GLAutoDrawable drawable, 
						int x, int y, int width, int height) {
		GL2 gl = drawable.getGL().getGL2();
		myCamera.reshape(gl, x, y, width, height);
		Mouse.theMouse.reshape(gl);
	}

	/**
	 * Order matters: setView clears the frame and sets the projection, then objects are updated,
	 * and only then is the scene drawn.
	 */
	@Override
	public void display(GLAutoDrawable drawable) {
		// set up and get a reference to the graphics context
		GL2 gl = drawable.getGL().getGL2();
		
		// Configure the camera
		myCamera.setView(gl);
		
		// Take care of any events that have occurred
		Mouse.theMouse.update(gl);
		
		// Update scene graph
		update();
		
		// Draw the scene graph
		GameObject.ROOT.draw(gl);
	}
	
	// Update scene graph
	private void update() {
		// Update the time
		long newTime = System.currentTimeMillis();
		// Elapsed time is in seconds. For example, 16 ms gives 0.016.
		double dT = (newTime - myTime) / 1000.0;
		myTime = newTime;
		
		// Update all objects in the scene graph
		List<GameObject> updateCopy = new ArrayList<GameObject>(GameObject.ALL_OBJECTS);
		for (GameObject o : updateCopy) {
			o.update(dT);
		}
	}
	
	/**
	 * Returns every polygonal object, including nested children, whose shape contains the world
	 * point. The caller's own object is included when it contains the point.
	 */
	public List<GameObject> collision(double[] point) {
		List<GameObject> collidedWith = new LinkedList<GameObject>();
		for (GameObject o : GameObject.ROOT.getChildren()) {
			subCollision(point, o, collidedWith);
		}
		return collidedWith;
	}
	
	public void subCollision(double[] point, GameObject o, List<GameObject> collidedWith) {
		if (o instanceof PolygonalGameObject)
			if (((PolygonalGameObject) o).collision(point)) 
				collidedWith.add(o);
		for (GameObject g : o.getChildren()) subCollision(point, g, collidedWith);
	}
}
