/*
 * Draws portal entities as textured discs that turn to face the camera. method_3936 sets up one
 * pose basis: the camera rotation, a half-turn, then a uniform scale. Inside it, each of two quads
 * gets its own spin, so the rotations never compound. drawQuad turns the current pose into four
 * corner vertices through vertex, which writes opaque white colour, a fixed overlay and light, and
 * a normal along the quad's facing. Subclasses only bind the entity type.
 */
package dev.telvitor.ultrabeasts.client.renderer;

import dev.telvitor.ultrabeasts.entity.AbstractPortalEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_765;
import net.minecraft.class_7833;
import net.minecraft.class_897;

/**
 * Renders a {@link dev.telvitor.ultrabeasts.entity.AbstractPortalEntity portal} as two camera-facing textured quads:
 * an outer one spinning with the entity's age and a smaller inner one spinning the other way at half speed.
 */
public abstract class AbstractWormholeRenderer<T extends AbstractPortalEntity>
    extends class_897<T> {

  protected static final class_2960 TEXTURE = class_2960.method_60655("cobblemon_ultrabeast", "textures/entity/wormhole.png");

  private static final float QUAD_SCALE = 2.0f;
  private static final float SPIN_DEGREES_PER_TICK = 2.0f;
  private static final float INNER_SPIN_RATIO = -0.5f;
  private static final float INNER_SCALE = 0.8f;
  private static final int OVERLAY_UV = 0;

  protected AbstractWormholeRenderer(class_5617.class_5618 context) {
    super(context);
  }

  @Override
  public void method_3936(T entity, float yaw, float partialTick, class_4587 poseStack, class_4597 bufferSource,
      int light) {
    poseStack.method_22903();
    poseStack.method_22907(this.field_4676.method_24197());
    poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0f));
    poseStack.method_22905(QUAD_SCALE, QUAD_SCALE, QUAD_SCALE);

    // Spin grows linearly with age plus partial tick; at age 10 and partialTick 0.5 it is 21
    // degrees, so the inner quad turns -10.5 degrees.
    float spin = (entity.field_6012 + partialTick) * SPIN_DEGREES_PER_TICK;
    class_1921 renderType = ModRenderTypes.wormhole(TEXTURE);

    // Each quad gets its own push and pop so its spin is undone before the next; the outer pop
    // restores the caller's stack.
    poseStack.method_22903();
    poseStack.method_22907(class_7833.field_40718.rotationDegrees(spin));
    drawQuad(poseStack, bufferSource, renderType);
    poseStack.method_22909();

    poseStack.method_22903();
    poseStack.method_22907(class_7833.field_40718.rotationDegrees(spin * INNER_SPIN_RATIO));
    // After the outer 2x scale the unit quad spans 2 units, and the inner one 1.6.
    poseStack.method_22905(INNER_SCALE, INNER_SCALE, INNER_SCALE);
    drawQuad(poseStack, bufferSource, renderType);
    poseStack.method_22909();
    poseStack.method_22909();
  }

  private static void drawQuad(class_4587 poseStack, class_4597 bufferSource, class_1921 renderType) {
    class_4588 consumer = bufferSource.getBuffer(renderType);
    class_4587.class_4665 entry = poseStack.method_23760();

    // Corners run around the square with UVs matching their positions, so the texture sits
    // unrotated on the quad.
    vertex(consumer, entry, -0.5f, -0.5f, 0.0f, 0.0f);
    vertex(consumer, entry, -0.5f, 0.5f, 0.0f, 1.0f);
    vertex(consumer, entry, 0.5f, 0.5f, 1.0f, 1.0f);
    vertex(consumer, entry, 0.5f, -0.5f, 1.0f, 0.0f);
  }

  private static void vertex(class_4588 consumer, class_4587.class_4665 entry, float x, float y, float u, float v) {
    consumer.method_56824(entry, x, y, 0.0f)
        .method_1336(255, 255, 255, 255)
        .method_22913(u, v)
        .method_22922(OVERLAY_UV)
        .method_60803(class_765.field_32767)
        .method_60831(entry, 0.0f, 0.0f, 1.0f);
  }

  @Override
  public class_2960 method_3931(T entity) {
    return TEXTURE;
  }
}
