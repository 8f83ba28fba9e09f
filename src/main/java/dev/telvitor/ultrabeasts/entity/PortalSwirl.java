package dev.telvitor.ultrabeasts.entity;

import dev.telvitor.ultrabeasts.fx.WormholeFxBridge;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_5819;

/**
 * Spawns the ring-to-point particle swirl used by the portal visuals and picks
 * the axis the swirl's disc faces.
 */
public final class PortalSwirl {
	/** Axis used when no other direction is known. */
	public static final class_243 DEFAULT_AXIS = new class_243(0, 0, 1);

	/**
	 * Hands the axis from {@link #spawn} to the particle constructors that
	 * {@code addParticle} ends up invoking; its fixed signature has no spot for an
	 * extra argument, so a {@link ThreadLocal} carries it.
	 */
	private static final ThreadLocal<class_243> PENDING_AXIS = new ThreadLocal<>();

	/** Axes kept by {@link #remember}, keyed by the portal's block position. */
	private static final Map<Long, class_243> REMEMBERED_AXES = new HashMap<>();

	/**
	 * Outside spawn the ThreadLocal is empty, so this returns DEFAULT_AXIS.
	 */
	public static class_243 pendingAxis() {
		class_243 pending = PENDING_AXIS.get();
		return pending != null ? pending : DEFAULT_AXIS;
	}

	/**
	 * Basis spanning the plane perpendicular to {@code axis}: {@code [u, v]} vectors
	 * to sweep a ring's particles around (see {@link #spawn}).
	 */
	public static class_243[] basis(class_243 axis) {
		// Crossing with world up gives a near-zero vector when the axis is nearly vertical, so
		// (1,0,0) is used then. For axis (0,0,1), u = (0,1,0)×(0,0,1) = (1,0,0).
		class_243 u = new class_243(0, 1, 0).method_1036(axis);
		u = u.method_1027() < MIN_DIRECTION_LENGTH_SQR ? new class_243(1, 0, 0) : u.method_1029();
		// For axis (0,0,1) and u (1,0,0), v = (0,1,0). A unit axis gives a unit v, while a longer
		// axis stretches the ring along v.
		class_243 v = axis.method_1036(u);
		return new class_243[] { u, v };
	}

	/** Inner share that makes every particle spawn on the rim. */
	public static final double RIM_ONLY = 1.0;

	/** The remembered axes are cleared once this many are stored. */
	private static final int MAX_REMEMBERED_AXES = 8;
	private static final double MIN_DIRECTION_LENGTH_SQR = 1.0e-4;

	private PortalSwirl() {
	}

	/** Spawns the swirl with every particle starting on the rim. */
	public static void spawn(class_1937 level, class_2394 particle, class_243 portalCenter, class_243 axis,
	                         double ringOffset, double destinationOffset, double radius, int particles, class_5819 random) {
		spawn(level, particle, portalCenter, axis, ringOffset, destinationOffset, radius,
				RIM_ONLY, particles, random);
	}

	/**
	 * Spawns {@code particles} particles on a ring around {@code portalCenter} moved
	 * by {@code ringOffset} along {@code axis}, each at a distance between
	 * {@code innerShare * radius} and {@code radius}, heading to the point
	 * {@code destinationOffset} along the axis.
	 */
	public static void spawn(class_1937 level, class_2394 particle, class_243 portalCenter, class_243 axis,
	                         double ringOffset, double destinationOffset, double radius, double innerShare,
	                         int particles, class_5819 random) {
		// A zero or negative count returns before the ThreadLocal is set.
		if (particles <= 0) return;
		// Squared, not linear, so the particles spread evenly across the disc's *area*
		// instead of piling up towards the centre.
		double innerSquared = innerShare * innerShare;
		class_243[] basis = basis(axis);
		class_243 u = basis[0];
		class_243 v = basis[1];

		// Both offsets are scaled by the axis, so they are in blocks only when the axis has unit
		// length.
		class_243 ringCenter = portalCenter.method_1019(axis.method_1021(ringOffset));
		class_243 destination = portalCenter.method_1019(axis.method_1021(destinationOffset));

		// The axis is set only around the addParticle calls and removed in finally, so a throwing
		// call cannot leave it for later particles on this thread.
		PENDING_AXIS.set(axis);
		try {
			for (int i = 0; i < particles; i++) {
				double theta = random.method_43058() * Math.PI * 2;
				// With radius 2 and innerShare 1, every r is 2. With innerShare 0.5, r runs from 1
				// to 2, evenly spread by area.
				double r = radius * Math.sqrt(innerSquared + random.method_43058() * (1.0 - innerSquared));
				double du = Math.cos(theta) * r;
				double dv = Math.sin(theta) * r;

				double sx = ringCenter.field_1352 + u.field_1352 * du + v.field_1352 * dv;
				double sy = ringCenter.field_1351 + u.field_1351 * du + v.field_1351 * dv;
				double sz = ringCenter.field_1350 + u.field_1350 * du + v.field_1350 * dv;

				// The last three arguments carry the destination point rather than a velocity.
				level.method_8406(particle, sx, sy, sz, destination.field_1352, destination.field_1351, destination.field_1350);
			}
		} finally {
			PENDING_AXIS.remove();
		}
	}

	/**
	 * Swirl axis for {@code portalCenter}: towards {@link
	 * WormholeFxBridge#viewerPosition()} once one's known and not too close,
	 * {@link #DEFAULT_AXIS} otherwise.
	 */
	public static class_243 axisTowardsViewer(class_243 portalCenter) {
		class_243 viewer = WormholeFxBridge.viewerPosition();
		if (viewer == null) return DEFAULT_AXIS;

		class_243 toViewer = viewer.method_1020(portalCenter);
		return toViewer.method_1027() < MIN_DIRECTION_LENGTH_SQR ? DEFAULT_AXIS : toViewer.method_1029();
	}

	/** Stores an axis for the portal at {@code portalCenter}. */
	public static void remember(class_243 portalCenter, class_243 axis) {
		// The whole map is dropped at 8 entries instead of evicting one, so an earlier axis can be
		// lost and recall falls back to the viewer axis.
		if (REMEMBERED_AXES.size() >= MAX_REMEMBERED_AXES) REMEMBERED_AXES.clear();
		REMEMBERED_AXES.put(key(portalCenter), axis);
	}

	/**
	 * Removes and returns the axis remembered for {@code portalCenter}, or the axis
	 * towards the viewer if none was remembered.
	 */
	public static class_243 recallOrFreeze(class_243 portalCenter) {
		// remove rather than get, so each remembered axis is handed out only once.
		class_243 remembered = REMEMBERED_AXES.remove(key(portalCenter));
		return remembered != null ? remembered : axisTowardsViewer(portalCenter);
	}

	private static long key(class_243 portalCenter) {
		// Centres inside the same block pack to the same long and share one entry.
		return class_2338.method_49638(portalCenter).method_10063();
	}
}
