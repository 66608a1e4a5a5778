/*
 * Matrix and angle helpers for the scene graph. Matrices are 3x3 and homogeneous, so a 2D point
 * x, y is written {x, y, 1}.
 */
package ElviBex;

public class MathUtil {

	/**
	 * Brings an angle in degrees into the range -180 to 180 (180 itself excluded).
	 */
	public static double normaliseAngle(double angle) {
		return ((angle % 360) + 540) % 360 - 180;
	}

	// a matrix times a homogeneous point
	public static double[] multiply(double[][] m, double[] v) {
		double[] r = new double[3];
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				r[i] += m[i][j] * v[j];
			}
		}
		return r;
	}

	// a matrix times a matrix
	public static double[][] multiply(double[][] a, double[][] b) {
		double[][] r = new double[3][3];
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				for (int k = 0; k < 3; k++) {
					r[i][j] += a[i][k] * b[k][j];
				}
			}
		}
		return r;
	}

	public static double[][] translationMatrix(double x, double y) {
		return new double[][] {{1, 0, x}, {0, 1, y}, {0, 0, 1}};
	}

	// rotation anticlockwise by the angle in degrees
	public static double[][] rotationMatrix(double angle) {
		double c = Math.cos(Math.toRadians(angle));
		double s = Math.sin(Math.toRadians(angle));
		return new double[][] {{c, -s, 0}, {s, c, 0}, {0, 0, 1}};
	}

	public static double[][] scaleMatrix(double scale) {
		return new double[][] {{scale, 0, 0}, {0, scale, 0}, {0, 0, 1}};
	}
}
