package dev.telvitor.ultrabeasts.client.renderer;

import dev.telvitor.ultrabeasts.entity.WormholeSpawnAnimation;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_765;
import net.minecraft.class_7833;
import net.minecraft.class_897;

/**
 * Draws the wormhole opening at whatever stage {@link WormholeSpawnAnimation#elapsed} reports. During the tear a core
 * grows and then collapses while arcs spin around it and ripples contract toward it; afterwards a disc pops open with a
 * shockwave and then fades out.
 * <p>
 * Everything is drawn in a camera-facing plane - see {@link #faceCamera}.
 *
 * @see AbstractWormholeRenderer same basis, without the animation
 */
public class WormholeSpawnAnimationRenderer extends class_897<WormholeSpawnAnimation> {

  private static final class_2960 TEXTURE = class_2960.method_60655("cobblemon_ultrabeast", "textures/entity/wormhole_tear.png");

  private static final class_2960 GLOW_TEXTURE = class_2960.method_60655("cobblemon_ultrabeast", "textures/entity/wormhole_glow.png");

  /** Final portal disc's radius. */
  private static final double PORTAL_RADIUS = 1.0;

  /** Segments approximating each full circle. */
  private static final int CIRCLE_SEGMENTS = 48;

  /** Glow passes, outer to inner - {half-width, r, g, b, alpha}. */
  private static final float[][] GLOW_LAYERS = {
      { 0.22f, 0.55f, 0.75f, 1.00f, 0.45f },
      { 0.10f, 1.00f, 0.55f, 0.85f, 0.80f },
      { 0.04f, 1.00f, 1.00f, 1.00f, 1.00f },
  };

  /** Fraction of the settle phase after which the disc starts fading out. */
  private static final double DISSOLVE_FROM = 0.5;

  private static final double CORE_MAX_RADIUS = 0.45;
  private static final double CORE_MIN_RADIUS = 0.04;

  private static final int ARC_COUNT = 3;
  private static final double ARC_SPAN = 1.75;
  /** Arc orbit radius, as a multiple of {@link #CORE_MAX_RADIUS}. */
  private static final double ARC_DISTANCE = 2.2;
  private static final double ARC_SPIN_START = 0.05;
  private static final double ARC_SPIN_END = 0.90;

  private static final int RIPPLE_INTERVAL = 10;
  private static final int RIPPLE_TICKS = 20;
  private static final double RIPPLE_START_RADIUS = 3.0;

  private static final double SHOCKWAVE_RADIUS = 7.0;
  private static final int SHOCKWAVE_TICKS = 18;
  private static final float SHOCKWAVE_WIDTH = 2.5f;

  private static final int DISC_OPEN_TICKS = 10;

  public WormholeSpawnAnimationRenderer(class_5617.class_5618 context) {
    super(context);
  }

  @Override
  public void method_3936(WormholeSpawnAnimation entity, float yaw, float partialTick, class_4587 poseStack,
      class_4597 bufferSource, int light) {
    float t = entity.elapsed(partialTick);
    // Timeline in ticks: 0-80 is the tear and 80-120 the settle; at or outside those bounds
    // nothing is drawn.
    if (t <= 0.0f || t >= WormholeSpawnAnimation.TOTAL_TICKS) {
      return;
    }

    poseStack.method_22903();
    faceCamera(poseStack);

    class_4587.class_4665 pose = poseStack.method_23760();
    class_4588 voidBuffer = bufferSource.getBuffer(ModRenderTypes.wormhole(TEXTURE));

    if (t < WormholeSpawnAnimation.IMPACT_AT) {
      // Tear: core, rim, arcs and ripples.
      double core = coreRadius(t);
      disc(pose, voidBuffer, 0.0, 0.0, core, 1.0f);

      class_4588 glow = bufferSource.getBuffer(ModRenderTypes.wormhole(GLOW_TEXTURE));
      // Rim brightens as the tear gathers.
      double gather = class_3532.method_15350(t / WormholeSpawnAnimation.GATHER_TICKS, 0.0, 1.0);
      arc(pose, glow, 0.0, 0.0, core, 0.0, Math.PI * 2, 0.5f, (float) (0.4 + 0.6 * gather));

      drawArcs(pose, glow, t, core);
      drawRipples(pose, glow, t, core);
    } else {
      double dissolveT = t - WormholeSpawnAnimation.IMPACT_AT;
      // Settle runs over 40 ticks, so progress reaches 1 at t = 120, where drawing stops.
      double settleProgress = dissolveT / WormholeSpawnAnimation.SETTLE_TICKS;
      float settleAlpha = dissolve(settleProgress);

      // Disc: eases up quickly to full size, overshooting slightly (easeOutBack).
      double radius = PORTAL_RADIUS * WormholeSpawnAnimation.easeOutBack(dissolveT / DISC_OPEN_TICKS);
      disc(pose, voidBuffer, 0.0, 0.0, radius, settleAlpha);

      class_4588 glow = bufferSource.getBuffer(ModRenderTypes.wormhole(GLOW_TEXTURE));
      arc(pose, glow, 0.0, 0.0, radius, 0.0, Math.PI * 2, 0.6f, settleAlpha);

      // Shockwave: two expanding rings fading out.
      if (dissolveT < SHOCKWAVE_TICKS) {
        // Rings expand and fade over 18 ticks; at dissolveT 9 progress is 0.5 and ring alpha 0.5.
        double ringProgress = dissolveT / SHOCKWAVE_TICKS;
        float ringAlpha = (float) (1.0 - ringProgress);
        double ringRadius = SHOCKWAVE_RADIUS * WormholeSpawnAnimation.easeOut(ringProgress);
        arc(pose, glow, 0.0, 0.0, ringRadius, 0.0, Math.PI * 2, SHOCKWAVE_WIDTH, ringAlpha);
        // Inner echo ring: 65% of the radius, half the width, 60% of the alpha.
        arc(pose, glow, 0.0, 0.0, ringRadius * 0.65, 0.0, Math.PI * 2, SHOCKWAVE_WIDTH * 0.5f, ringAlpha * 0.6f);
      }
    }

    poseStack.method_22909();
  }

  /** Swells to full size over the first 70 ticks, then collapses to {@link #CORE_MIN_RADIUS} by the end of the tear. */
  private static double coreRadius(double t) {
    if (t < WormholeSpawnAnimation.COLLAPSE_AT) {
      return CORE_MAX_RADIUS * WormholeSpawnAnimation.easeOut(t / WormholeSpawnAnimation.GATHER_TICKS);
    }

    // Collapse over ticks 70-80: settle goes from 0 to 1, moving the core from 0.45 toward 0.04.
    double settle = (t - WormholeSpawnAnimation.COLLAPSE_AT) / WormholeSpawnAnimation.COLLAPSE_TICKS;

    return class_3532.method_16436(WormholeSpawnAnimation.easeIn(settle), CORE_MAX_RADIUS, CORE_MIN_RADIUS);
  }

  /**
   * Three arcs spinning up around the core at a fixed distance, then pulled in toward it as the core collapses.
   */
  private static void drawArcs(class_4587.class_4665 pose, class_4588 consumer, double t, double core) {
    double winding = class_3532.method_15350(t / WormholeSpawnAnimation.IMPACT_AT, 0.0, 1.0);
    // Running total of a spin rate that rises linearly from 0.05 to 0.90 radians per tick over 80
    // ticks; by tick 80 it is 80 × 0.475 = 38 radians.
    double rotation = WormholeSpawnAnimation.IMPACT_AT
        * (ARC_SPIN_START * winding + (ARC_SPIN_END - ARC_SPIN_START) * winding * winding / 2.0);

    double radius;

    if (t < WormholeSpawnAnimation.COLLAPSE_AT) {
      // Fixed orbit of 0.45 × 2.2 = 0.99 until the collapse starts.
      radius = CORE_MAX_RADIUS * ARC_DISTANCE;
    } else {
      double collapse = (t - WormholeSpawnAnimation.COLLAPSE_AT) / WormholeSpawnAnimation.COLLAPSE_TICKS;
      // Pulled in to 1.5 × core, approaching 0.06 as the core shrinks toward its minimum.
      radius = class_3532.method_16436(WormholeSpawnAnimation.easeIn(collapse), CORE_MAX_RADIUS * ARC_DISTANCE, core * 1.5);
    }

    float alpha = (float) class_3532.method_15350(t / 20.0, 0.0, 1.0);

    for (int i = 0; i < ARC_COUNT; i++) {
      // Starts are 2π/3 apart and each arc covers 1.75 radians, leaving gaps between the three.
      double start = rotation + (Math.PI * 2) * i / ARC_COUNT;
      arc(pose, consumer, 0.0, 0.0, radius, start, start + ARC_SPAN, 0.45f, alpha);
    }
  }

  /** Successive ripples, one every {@link #RIPPLE_INTERVAL} ticks, contracting from {@link #RIPPLE_START_RADIUS} toward the core. */
  private static void drawRipples(class_4587.class_4665 pose, class_4588 consumer, double t, double core) {
    // Each ripple lives 20 ticks and a new one starts every 10, so at most two are visible; at t =
    // 35 these are ripple 3 (age 5) and ripple 2 (age 15).
    int newestIndex = (int) Math.floor(t / RIPPLE_INTERVAL);

    // Walks from newest to oldest, so the first expired ripple means every older one is expired
    // too.
    for (int i = newestIndex; i >= 0; i--) {
      double age = t - i * RIPPLE_INTERVAL;
      if (age >= RIPPLE_TICKS) {
        break;
      }

      double progress = WormholeSpawnAnimation.easeIn(age / RIPPLE_TICKS);
      // Contracts from 3.0 to the current core radius while alpha rises from 0.15 to 0.65.
      double radius = class_3532.method_16436(progress, RIPPLE_START_RADIUS, core);
      arc(pose, consumer, 0.0, 0.0, radius, 0.0, Math.PI * 2, 0.35f, (float) (0.15 + 0.50 * progress));
    }
  }

  /**
   * A filled disc at {@code (cx, cy)} with uniform alpha, drawn as a fan of wedges, each emitted as a quad with a
   * repeated centre vertex.
   */
  private static void disc(class_4587.class_4665 pose, class_4588 consumer, double cx, double cy, double radius, float alpha) {
    // Skips near-zero radii, such as the core just after tick 0, and fully transparent alpha.
    if (radius <= 1e-4 || alpha <= 0.0f) {
      return;
    }

    alpha = class_3532.method_15363(alpha, 0.0f, 1.0f);
    int a = Math.round(alpha * 255);

    for (int k = 0; k < CIRCLE_SEGMENTS; k++) {
      double a0 = (Math.PI * 2) * k / CIRCLE_SEGMENTS;
      double a1 = (Math.PI * 2) * (k + 1) / CIRCLE_SEGMENTS;

      // Four vertices per wedge, matching the four per quad that ribbon emits. The centre maps to
      // UV 0.5,0.5 and the rim to the texture's inscribed circle.
      textured(consumer, pose, cx, cy, 0.0, 0.0, a);
      textured(consumer, pose, cx + Math.cos(a0) * radius, cy + Math.sin(a0) * radius, Math.cos(a0), Math.sin(a0), a);
      textured(consumer, pose, cx + Math.cos(a1) * radius, cy + Math.sin(a1) * radius, Math.cos(a1), Math.sin(a1), a);
      textured(consumer, pose, cx, cy, 0.0, 0.0, a);
    }
  }

  /** A polyline arc sampled into segments, drawn as layered glow ribbons. */
  private static void arc(class_4587.class_4665 pose, class_4588 consumer, double cx, double cy,
      double radius, double startAngle, double endAngle, float widthScale, float alpha) {
    if (radius <= 1e-4 || alpha <= 0.0f) {
      return;
    }

    // A full-turn span counts as closed, with a tolerance for rounding; closed arcs drop the
    // duplicate end point and glow joins back to the first.
    boolean closed = endAngle - startAngle >= Math.PI * 2 - 1e-6;
    // The segment count scales with the span, never fewer than 2; a 1.75-radian arc gets
    // ceil(13.4) = 14 segments and 15 points.
    int segments = Math.max(2, (int) Math.ceil(CIRCLE_SEGMENTS * (endAngle - startAngle) / (Math.PI * 2)));
    int points = closed ? segments : segments + 1;

    double[] xs = new double[points];
    double[] ys = new double[points];

    for (int k = 0; k < points; k++) {
      double angle = startAngle + (endAngle - startAngle) * k / segments;
      xs[k] = cx + Math.cos(angle) * radius;
      ys[k] = cy + Math.sin(angle) * radius;
    }

    glow(pose, consumer, xs, ys, closed, widthScale, alpha);
  }

  /**
   * Draws the polyline through consecutive (xs, ys) points as one ribbon per segment for each glow layer, joining the
   * last point back to the first when {@code closed}.
   */
  private static void glow(class_4587.class_4665 pose, class_4588 consumer, double[] xs, double[] ys,
      boolean closed, float widthScale, float alpha) {
    if (alpha <= 0.0f) {
      return;
    }

    int segments = closed ? xs.length : xs.length - 1;

    for (float[] layer : GLOW_LAYERS) {
      float halfWidth = layer[0] * widthScale;
      float a = Math.min(1.0f, layer[4] * alpha);

      for (int k = 0; k < segments; k++) {
        int next = (k + 1) % xs.length;
        ribbon(consumer, pose, xs[k], ys[k], xs[next], ys[next], halfWidth, layer[1], layer[2], layer[3], a);
      }
    }
  }

  /** A quad along one segment, extended past both ends by half its half-width so neighbouring segments overlap. */
  private static void ribbon(class_4588 consumer, class_4587.class_4665 pose, double x1, double y1,
      double x2, double y2, float halfWidth, float r, float g, float b, float a) {
    double dx = x2 - x1;
    double dy = y2 - y1;
    double length = Math.sqrt(dx * dx + dy * dy);
    if (length < 1e-5) {
      return;
    }

    // Offsets halfWidth to each side and extends the ends by half that: halfWidth 0.1 gives a
    // ribbon 0.2 wide that is 0.05 longer at each end.
    float nx = (float) (-dy / length * halfWidth);
    float ny = (float) (dx / length * halfWidth);

    float ex = (float) (dx / length * halfWidth * 0.5);
    float ey = (float) (dy / length * halfWidth * 0.5);

    float ax = (float) x1 - ex;
    float ay = (float) y1 - ey;
    float bx = (float) x2 + ex;
    float by = (float) y2 + ey;

    glowVertex(consumer, pose, ax + nx, ay + ny, 0.0f, 0.0f, r, g, b, a);
    glowVertex(consumer, pose, ax - nx, ay - ny, 1.0f, 0.0f, r, g, b, a);
    glowVertex(consumer, pose, bx - nx, by - ny, 1.0f, 1.0f, r, g, b, a);
    glowVertex(consumer, pose, bx + nx, by + ny, 0.0f, 1.0f, r, g, b, a);
  }

  private static void glowVertex(class_4588 consumer, class_4587.class_4665 pose, float x, float y,
      float u, float v, float r, float g, float b, float a) {
    consumer.method_56824(pose, x, y, 0.0f)
        .method_22915(r, g, b, a)
        .method_22913(u, v)
        .method_22922(class_4608.field_21444)
        .method_60803(class_765.field_32767)
        .method_60831(pose, 0.0f, 0.0f, 1.0f);
  }

  /** Writes one white textured vertex, mapping the unit direction {@code (sx, sy)} onto 0..1 UVs. */
  private static void textured(class_4588 consumer, class_4587.class_4665 pose, double x, double y,
      double sx, double sy, int alpha) {
    consumer.method_56824(pose, (float) x, (float) y, 0.0f)
        .method_1336(255, 255, 255, alpha)
        .method_22913((float) (sx * 0.5 + 0.5), (float) (sy * 0.5 + 0.5))
        .method_22922(class_4608.field_21444)
        .method_60803(class_765.field_32767)
        .method_60831(pose, 0.0f, 0.0f, 1.0f);
  }

  /**
   * The same face-then-flip basis {@link AbstractWormholeRenderer} uses.
   */
  private void faceCamera(class_4587 poseStack) {
    poseStack.method_22907(this.field_4676.method_24197());
    poseStack.method_22907(class_7833.field_40716.rotationDegrees(180.0f));
  }

  /** Alpha for the settled disc: full until {@link #DISSOLVE_FROM} of the settle phase, then fading linearly to zero. */
  private static float dissolve(double settleProgress) {
    // Phase is negative before DISSOLVE_FROM and clamps to full alpha; settleProgress 0.75 gives
    // phase 0.5 and alpha 0.5.
    double portalPhase = (settleProgress - DISSOLVE_FROM) / (1 - DISSOLVE_FROM);
    return (float) (1.0 - class_3532.method_15350(portalPhase, 0.0, 1.0));
  }

  @Override
  public class_2960 method_3931(WormholeSpawnAnimation entity) {
    return TEXTURE;
  }

}
