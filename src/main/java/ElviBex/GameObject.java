/*
 * A node of the scene graph: every drawn thing extends it. Each object keeps a local translation,
 * a rotation in degrees and a uniform scale, applied in that order, relative to its parent. ROOT
 * is the parent of everything and ALL_OBJECTS lists every live object.
 */
package ElviBex;

import java.util.ArrayList;
import java.util.List;

import javax.media.opengl.GL2;

public class GameObject {

	// every object in the scene graph, ROOT included
	public static final List<GameObject> ALL_OBJECTS = new ArrayList<GameObject>();

	// the top of the scene graph, it has no parent
	public static final GameObject ROOT = new GameObject(null);

	private GameObject myParent;
	private List<GameObject> myChildren;
	private double[] myTranslation;
	private double myRotation;
	private double myScale;

	public GameObject(GameObject parent) {
		myParent = parent;
		myChildren = new ArrayList<GameObject>();
		myTranslation = new double[] {0, 0};
		myRotation = 0;
		myScale = 1;
		if (parent != null) {
			parent.myChildren.add(this);
		}
		ALL_OBJECTS.add(this);
	}

	// leave the scene graph
	public void destroy() {
		myParent.myChildren.remove(this);
		ALL_OBJECTS.remove(this);
	}

	public List<GameObject> getChildren() {
		return myChildren;
	}

	// the per-frame hook GameEngine calls with the elapsed seconds
	public void update(double dt) {}

	// moves by dx, dy in the parent's coordinates
	public void translate(double dx, double dy) {
		myTranslation[0] += dx;
		myTranslation[1] += dy;
	}

	public void setPosition(double x, double y) {
		myTranslation[0] = x;
		myTranslation[1] = y;
	}

	// turns anticlockwise by the angle in degrees
	public void rotate(double angle) {
		myRotation = MathUtil.normaliseAngle(myRotation + angle);
	}

	public void scale(double factor) {
		myScale *= factor;
	}

	public void setScale(double scale) {
		myScale = scale;
	}

	public double[] getGlobalPosition() {
		double[][] m = getGlobalMatrix();
		return new double[] {m[0][2], m[1][2]};
	}

	public double getGlobalRotation() {
		if (myParent == null) return myRotation;
		return MathUtil.normaliseAngle(myParent.getGlobalRotation() + myRotation);
	}

	public double getGlobalScale() {
		if (myParent == null) return myScale;
		return myParent.getGlobalScale() * myScale;
	}

	// the parent's global matrix times this object's translate, rotate and scale
	public double[][] getGlobalMatrix() {
		double[][] m = MathUtil.multiply(MathUtil.translationMatrix(myTranslation[0], myTranslation[1]),
				MathUtil.multiply(MathUtil.rotationMatrix(myRotation), MathUtil.scaleMatrix(myScale)));
		if (myParent == null) return m;
		return MathUtil.multiply(myParent.getGlobalMatrix(), m);
	}

	// takes world coordinates back into this object's own
	public double[][] getInverseGlobalMatrix() {
		double[][] m = MathUtil.multiply(MathUtil.scaleMatrix(1 / myScale),
				MathUtil.multiply(MathUtil.rotationMatrix(-myRotation),
						MathUtil.translationMatrix(-myTranslation[0], -myTranslation[1])));
		if (myParent == null) return m;
		return MathUtil.multiply(m, myParent.getInverseGlobalMatrix());
	}

	/**
	 * Moves this object under another parent, keeping its place, turn and size in the world.
	 */
	public void setParent(GameObject parent) {
		double[] position = getGlobalPosition();
		double rotation = getGlobalRotation();
		double scale = getGlobalScale();
		myParent.myChildren.remove(this);
		myParent = parent;
		myParent.myChildren.add(this);
		double[] local = MathUtil.multiply(parent.getInverseGlobalMatrix(),
				new double[] {position[0], position[1], 1});
		myTranslation = new double[] {local[0], local[1]};
		myRotation = MathUtil.normaliseAngle(rotation - parent.getGlobalRotation());
		myScale = scale / parent.getGlobalScale();
	}

	// draws nothing; the subclasses draw themselves
	public void drawSelf(GL2 gl) {}

	/**
	 * Draws this object and then its children in its own coordinates. The children are walked
	 * from a copy, as a drawSelf may destroy, move or make objects while the frame is drawn.
	 */
	public void draw(GL2 gl) {
		gl.glMatrixMode(GL2.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glTranslated(myTranslation[0], myTranslation[1], 0);
		gl.glRotated(myRotation, 0, 0, 1);
		gl.glScaled(myScale, myScale, 1);
		drawSelf(gl);
		for (GameObject child : new ArrayList<GameObject>(myChildren)) {
			child.draw(gl);
		}
		gl.glPopMatrix();
	}
}
