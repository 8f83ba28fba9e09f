/*
 * Client swirl particle for the wormhole; the wormhole particle base does the work, given the
 * wormhole entity's travel distance along the swirl axis.
 */
package dev.telvitor.ultrabeasts.client.particle;

import dev.telvitor.ultrabeasts.entity.WormholeEntity;

import net.minecraft.class_4002;
import net.minecraft.class_638;

/** The wormhole's swirl particle, collapsing to the wormhole's destination. */
public class WormholeParticle extends AbstractWormholeParticle {

    public WormholeParticle(class_638 level, double x, double y, double z, double vx, double vy, double vz,
                            class_4002 sprites) {
        super(level, x, y, z, vx, vy, vz, sprites, WormholeEntity.PARTICLE_DESTINATION_Z_OFFSET);
    }
}
