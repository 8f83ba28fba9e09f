/*
 * Client swirl particle for the return wormhole, built by the factory registered at client start;
 * its motion comes from the wormhole particle base, given the return wormhole entity's travel
 * distance.
 */
package dev.telvitor.ultrabeasts.client.particle;

import dev.telvitor.ultrabeasts.entity.ReturnWormholeEntity;

import net.minecraft.class_4002;
import net.minecraft.class_638;

/** The return wormhole's swirl particle, collapsing to the return wormhole's destination. */
public class ReturnWormholeParticle extends AbstractWormholeParticle {

    public ReturnWormholeParticle(class_638 level, double x, double y, double z, double vx, double vy, double vz,
                                  class_4002 sprites) {
        super(level, x, y, z, vx, vy, vz, sprites, ReturnWormholeEntity.PARTICLE_DESTINATION_Z_OFFSET);
    }
}
