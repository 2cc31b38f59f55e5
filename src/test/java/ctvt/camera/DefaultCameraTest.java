/*
 * Checks DefaultCamera, which applies turns, moves, pans and orbits at once. It also holds
 * assertVector, used by AnimatedCameraTest as well. Yaw turns about z, with yaw 0 looking along +y
 * and yaw 90 along −x, and pitch tilts the view towards +z.
 */
package ctvt.camera;

import static org.junit.jupiter.api.Assertions.*;

import javax.vecmath.Vector2f;

import org.junit.jupiter.api.Test;

class DefaultCameraTest {
	static void assertVector(float x, float y, float z, float[] actual) {
		assertArrayEquals(new float[] { x, y, z }, actual, 1e-4f);
	}

	@Test
	void turnsMovesAndOrbitsAtOnce() {
		DefaultCamera camera = new DefaultCamera();
		camera.setPitch(0);
		assertVector(0, 1, 0, camera.getDirection(null));
		assertVector(0, 0, 1, camera.getUpVector(null));
		camera.yaw(90);
		assertVector(-1, 0, 0, camera.getDirection(null));
		camera.pitch(90);
		assertVector(0, 0, 1, camera.getDirection(null));
		// Looking straight up, the up vector tips to (1,0,0) and stays perpendicular to the
		// direction.
		assertVector(1, 0, 0, camera.getUpVector(null));
		camera.pitch(-90);

		camera.move(0, -10, 0);
		assertVector(0, -10, 0, camera.getPosition(null));
		camera.yaw(-90);
		// The camera is at (0,−10,0) with yaw 0 again, facing the origin. Orbiting 90° about the
		// origin carries it to (10,0,0) and turns its yaw to 90.
		camera.beginOrbit(0, 0, 0);
		camera.orbit(90, 0);
		camera.endOrbit();
		assertVector(10, 0, 0, camera.getPosition(null));
		assertEquals(90, camera.getYaw(), 1e-4f);
		// still looking at the orbit point
		assertVector(-1, 0, 0, camera.getDirection(null));
		// Everything applies at once, so update has nothing to do and returns false.
		assertFalse(camera.update());

		DefaultCamera copy = new DefaultCamera();
		// set copies both position and orientation from the other camera.
		copy.set(camera);
		assertVector(10, 0, 0, copy.getPosition(null));
		assertVector(-1, 0, 0, copy.getDirection(null));
	}

	@Test
	void pansInTheHorizontalPlane() {
		DefaultCamera camera = new DefaultCamera();
		// no direction yet: a zero pan must not touch the position
		camera.pan(new Vector2f(0, 0));
		assertVector(0, 0, 0, camera.getPosition(null));

		// pitch 45, looking along -x: forward is -x, sideways +y, whatever the pitch
		camera.setYaw(90);
		camera.pan(new Vector2f(3, 2));
		// The pan's x goes sideways (+y) and its y goes forward (−x): (3,2) moves to (−2,3,0).
		assertVector(-2, 3, 0, camera.getPosition(null));
	}
}
