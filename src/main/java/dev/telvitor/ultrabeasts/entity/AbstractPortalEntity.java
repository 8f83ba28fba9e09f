package dev.telvitor.ultrabeasts.entity;

import dev.telvitor.ultrabeasts.UltraBeasts;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public abstract class AbstractPortalEntity extends class_1297 {

	// ── particles (shared, runs on the client) ───────────────────────────────

	private static final int PARTICLES_PER_TICK = 18;
	private static final double PORTAL_RADIUS = 2.0;
	/**
	 * This is per entity and never reset, so one failing portal turns off only its own particles,
	 * and only until it is recreated.
	 */
	private boolean particlesUnavailable = false;

	protected AbstractPortalEntity(class_1299<? extends AbstractPortalEntity> type, class_1937 level) {
		super(type, level);
		this.field_5960 = true;
		this.method_5684(true);
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		// Subclasses add their own synced data here if they need it.
	}

	// ── extension points ─────────────────────────────────────────────────────

	protected abstract class_2400 particleType();

	/** Offset along the swirl axis of the ring the particles spawn from. */
	protected abstract double particleRingZOffset();

	/** Offset along the swirl axis of the point the particles travel to. */
	protected abstract double particleDestinationZOffset();

	/** Server-only behaviour run after the shared tick (see {@link #method_5773}). */
	protected void serverTick(class_3218 level) {
	}

	/**
	 * Called server-side when a player interacts with or touches the portal while
	 * it has not been removed.
	 */
	protected abstract void onPlayerEnter(class_3222 player);

	// ── shared behaviour ─────────────────────────────────────────────────────

	@Override
	public void method_5773() {
		super.method_5773();
		// Only a class_3218 level runs serverTick. Any other level only draws particles, so
		// serverTick never runs there.
		if (this.method_37908() instanceof class_3218 serverLevel) {
			serverTick(serverLevel);
		} else {
			spawnSwirlParticles();
		}
	}

	/** Axis the swirl's disc faces. Override to pin the orientation. */
	protected class_243 swirlAxis() {
		return PortalSwirl.DEFAULT_AXIS;
	}

	/**
	 * Innermost share of the radius the particles spawn from; {@link PortalSwirl#RIM_ONLY}
	 * spawns them on the rim only.
	 */
	protected double swirlInnerShare() {
		return PortalSwirl.RIM_ONLY;
	}

	private void spawnSwirlParticles() {
		if (this.particlesUnavailable) return;

		class_2400 type = this.particleType();
		if (type == null) {
			// The type is not registered: log it once and stop instead of retrying every tick.
			this.particlesUnavailable = true;
			UltraBeasts.LOGGER.warn("Portal particle type is not registered, disabling portal particles for this entity.");
			return;
		}
		// Any runtime failure while spawning sets the flag, so the warning is logged once instead
		// of every tick.
		try {
			PortalSwirl.spawn(this.method_37908(), type, this.method_19538(), this.swirlAxis(),
					this.particleRingZOffset(), this.particleDestinationZOffset(),
					PORTAL_RADIUS, this.swirlInnerShare(), PARTICLES_PER_TICK, this.field_5974);
		} catch (RuntimeException e) {
			this.particlesUnavailable = true;
			UltraBeasts.LOGGER.warn("Could not spawn portal particles, disabling them for this entity. Are the mod's assets loaded?", e);
		}
	}

	@Override
	public class_1269 method_5688(class_1657 player, class_1268 hand) {
		// When field_9236 is set or the player is not a class_3222, this passes without calling
		// onPlayerEnter.
		if (this.method_37908().field_9236 || !(player instanceof class_3222 serverPlayer)) {
			return class_1269.field_5811;
		}
		// After removal the interaction still returns field_5812 but does nothing, so the portal
		// is not entered twice.
		if (!this.method_31481()) {
			this.onPlayerEnter(serverPlayer);
		}
		return class_1269.field_5812;
	}

	@Override
	public void method_5694(class_1657 player) {
		// Touch uses the same guards as interaction, so whichever comes first enters and the
		// removal check stops the other.
		if (!this.method_37908().field_9236 && player instanceof class_3222 serverPlayer && !this.method_31481()) {
			this.onPlayerEnter(serverPlayer);
		}
		super.method_5694(player);
	}
}
