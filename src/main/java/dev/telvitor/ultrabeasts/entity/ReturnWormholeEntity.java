/*
 * Portal whose swirl runs from a ring one unit behind the centre to a point three units ahead
 * along the swirl axis; when the base class reports a server-side player touch or interaction, it
 * plays a sound, passes the player to VoidFallHandler, then calls method_31472.
 */
package dev.telvitor.ultrabeasts.entity;

import dev.telvitor.ultrabeasts.handler.VoidFallHandler;
import dev.telvitor.ultrabeasts.registry.ModParticles;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2400;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ReturnWormholeEntity extends AbstractPortalEntity {

	/** Offset of the swirl's source ring along the swirl axis. */
	private static final double PARTICLE_RING_Z_OFFSET = -1.0;

	/** How far along the swirl axis the particles travel. */
	public static final double PARTICLE_DESTINATION_Z_OFFSET = 3.0;

	public ReturnWormholeEntity(class_1299<? extends ReturnWormholeEntity> type, class_1937 level) {
		super(type, level);
	}

	@Override
	protected class_2400 particleType() {
		// If this is null, the base class logs once and stops spawning particles for this entity.
		return ModParticles.RETURN_WORMHOLE;
	}

	@Override
	protected double particleRingZOffset() {
		return PARTICLE_RING_Z_OFFSET;
	}

	@Override
	protected double particleDestinationZOffset() {
		return PARTICLE_DESTINATION_Z_OFFSET;
	}

	@Override
	protected void onPlayerEnter(class_3222 player) {
		this.method_37908().method_8396(null, this.method_24515(), class_3417.field_14879, class_3419.field_15251, 1.0F, 1.0F);
		VoidFallHandler.handleUltraBeastVoidFall(player);
		// Runs last, after the player has already been handed to VoidFallHandler.
		this.method_31472();
	}

	// Nothing to persist.

	@Override
	protected void method_5749(class_2487 tag) {
	}

	@Override
	protected void method_5652(class_2487 tag) {
	}
}
