// Stand-in for Minecraft 1.21.1 ClientWorld: the client's copy of a level, its loaded chunks, and the
// particles made by the providers registered for their types; other particle types are only kept.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_638 extends class_1937 {
    public final List<class_703> liveParticles = new ArrayList<>();
    private final Set<Long> loadedChunks = new HashSet<>();

    public class_638(class_5321<class_1937> key, List<class_2680> ground) {
        super(key, true, ground);
    }

    public void method_29089(long time) {
        this.time = time;
    }

    public void method_18116() {
        tickEntities();
        for (class_703 particle : new ArrayList<>(liveParticles)) {
            particle.method_3070();
        }
        liveParticles.removeIf(particle -> !particle.method_3086());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_707<class_2394> factory = (class_707<class_2394>) ParticleFactoryRegistry.getInstance().factoryFor(effect.method_10295());
        if (factory == null) {
            super.method_8406(effect, x, y, z, vx, vy, vz);
            return;
        }
        class_703 particle = factory.method_3090(effect, this, x, y, z, vx, vy, vz);
        particle.method_3070();
        liveParticles.add(particle);
    }

    /** Called by the host as the chunk arrives from the server. */
    public void loadChunk(int chunkX, int chunkZ) {
        loadedChunks.add(chunkKey(chunkX, chunkZ));
    }

    @Override
    public boolean method_8393(int chunkX, int chunkZ) {
        return loadedChunks.contains(chunkKey(chunkX, chunkZ));
    }

    private static long chunkKey(int x, int z) {
        return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
    }
}
