package dev.telvitor.ultrabeasts.client.renderer;

import dev.telvitor.ultrabeasts.entity.WormholeEntity;

import net.minecraft.class_5617;

/**
 * Renders the {@link WormholeEntity wormhole} - see {@link AbstractWormholeRenderer}
 * for the shared disc geometry.
 */
public class WormholeRenderer extends AbstractWormholeRenderer<WormholeEntity> {

  /**
   * Only binds the entity type; the disc itself is drawn by AbstractWormholeRenderer.
   */
  public WormholeRenderer(class_5617.class_5618 context) {
    super(context);
  }
}
