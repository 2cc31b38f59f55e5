/*
 * Checks AnimatedCamera, whose setters and turning calls only set targets. Each update then moves
 * position and angles a tenth of the remaining gap, until update returns false. Orbiting eases the
 * orbit angle, so the camera travels along the circle and does not cut across it.
 */
package ctvt.camera;

import static ctvt.camera.DefaultCameraTest.assertVector;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AnimatedCameraTest {
	/**
	 * Fails after 1000 updates, so an animation that never settles shows up as a failure instead
	 * of a hang.
	 */
	private static void updateUntilSettled(Camera camera) {
		for (int updates = 0; camera.update(); updates++) {
			assertTrue(updates < 1000, "settles");
		}
	}

	@Test
	void easesTowardsItsTargets() {
		AnimatedCamera camera = new AnimatedCamera();
		camera.setPosition(10, 0, 0);
		// The two yaw calls add up to a 90° target, reached only after settling.
		camera.yaw(45);
		camera.yaw(45);
		camera.setPitch(0);
		// setters only set targets
		assertVector(0, 0, 0, camera.getPosition(null));
		assertEquals(0, camera.getYaw());

		assertTrue(camera.update());
		// First update: position 0 + 0.1 × 10 = 1 and yaw 0 + 0.1 × 90 = 9.
		assertVector(1, 0, 0, camera.getPosition(null));
		assertEquals(9, camera.getYaw(), 1e-4f);

		updateUntilSettled(camera);
		assertVector(10, 0, 0, camera.getPosition(null));
		assertEquals(90, camera.getYaw(), 1e-3f);
		assertVector(-1, 0, 0, camera.getDirection(null));
		assertVector(0, 0, 1, camera.getUpVector(null));
	}

	@Test
	void orbitEasesTheOrbitAngles() {
		DefaultCamera start = new DefaultCamera();
		// The camera starts 10 below the orbit point at pitch 0, looking along +y towards it.
		start.setPosition(0, -10, 0);
		start.setPitch(0);
		AnimatedCamera camera = new AnimatedCamera();
		camera.set(start);
		camera.update();
		assertVector(0, 1, 0, camera.getDirection(null));

		camera.beginOrbit(0, 0, 0);
		camera.orbit(90, 0);
		assertTrue(camera.update());
		// a tenth of the turn
		double step = Math.toRadians(9);
		// After one update the camera is 9° round the circle of radius 10, at (10 sin 9°, −10 cos
		// 9°, 0), not a tenth of the way along the straight chord.
		assertVector(10 * (float) Math.sin(step), -10 * (float) Math.cos(step), 0, camera.getPosition(null));
		assertEquals(9, camera.getYaw(), 1e-4f);

		updateUntilSettled(camera);
		camera.endOrbit();
		// After settling and endOrbit there is nothing left to move, so update reports no change.
		assertFalse(camera.update());
		assertArrayEquals(new float[] { 10, 0, 0 }, camera.getPosition(null), 0.01f);
		assertEquals(90, camera.getYaw(), 0.1f);
		assertArrayEquals(new float[] { -1, 0, 0 }, camera.getDirection(null), 0.01f);
	}
}
