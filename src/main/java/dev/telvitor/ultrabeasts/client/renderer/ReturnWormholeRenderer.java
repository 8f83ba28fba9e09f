package dev.telvitor.ultrabeasts.client.renderer;

import dev.telvitor.ultrabeasts.entity.ReturnWormholeEntity;

import net.minecraft.class_5617;

/**
 * Renders the {@link ReturnWormholeEntity return portal} with the same spinning disc as every other portal
 * (see {@link AbstractWormholeRenderer}).
 */
public class ReturnWormholeRenderer extends AbstractWormholeRenderer<ReturnWormholeEntity> {

  /**
   * Only binds the entity type; geometry, spin and texture all come from AbstractWormholeRenderer.
   */
  public ReturnWormholeRenderer(class_5617.class_5618 context) {
    super(context);
  }
}
