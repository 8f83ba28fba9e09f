/*
 * Waits, over repeated polls, until the client has loaded, lit and meshed the render sections
 * covering a block box, so a later shot finds the structure drawn. update() drives a three-gate
 * state machine (chunks, then light, then build) whose gates are tried in order within one call,
 * and the step only ever moves forward. The build gate keeps, across calls, the list of sections
 * that have a render slot and the set of packed section positions already sent. summary() reports
 * the current step and how many sections the latest build pass counted as compiled.
 */
package dev.telvitor.ultrabeasts.client.cinematic;

import dev.telvitor.ultrabeasts.mixin.client.LevelRendererAccessor;
import dev.telvitor.ultrabeasts.mixin.client.ViewAreaInvoker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_4076;
import net.minecraft.class_638;
import net.minecraft.class_6850;
import net.minecraft.class_761;
import net.minecraft.class_769;
import net.minecraft.class_846;

/**
 * Gets the structure's bounding volume ready to render before the reveal.
 *
 * <p>Each call advances one gate at a time as far as the current state
 * allows: chunks, then light, then section builds. Only the parts within the
 * render distance of the viewer are waited on, and the number of section
 * builds queued per call is capped.
 */
final class StructurePreloader {

    /** Section builds queued per call. */
    private static final int BUILDS_PER_CALL = 32;

    /**
     * DONE is terminal: from then on update returns true whenever a level is loaded.
     */
    enum Step { CHUNKS, LIGHT, BUILD, DONE }

    private final class_2338 min;
    private final class_2338 max;
    private final class_2338 beast;

    /** The viewer's chunk: anything beyond the render distance from it is not waited on. */
    private final class_1923 viewerChunk;

    private Step step = Step.CHUNKS;
    private List<class_2338> sections;
    /**
     * Holds packed longs of section origins, so each section is sent for building at most once
     * over this preloader's life.
     */
    private final Set<Long> requested = new HashSet<>();
    /**
     * Reset to zero at the start of every build pass, so it reflects the latest pass rather than a
     * running total.
     */
    private int built;

    StructurePreloader(class_2338 min, class_2338 max, class_243 beastFeet, class_243 viewerFeet) {
        this.min = min;
        this.max = max;
        this.beast = class_2338.method_49638(beastFeet);
        this.viewerChunk = new class_1923(class_2338.method_49638(viewerFeet));
    }

    /** Advances as far as current state allows. Returns true once everything is built. */
    boolean update() {
        class_310 minecraft = class_310.method_1551();
        class_638 level = minecraft.field_1687;
        // Without a client level nothing can be checked, so the call reports not ready and keeps
        // its step.
        if (level == null) {
            return false;
        }

        // Each gate is checked right after the previous one in the same call, so when chunks and
        // light are already present a single call can reach BUILD and queue builds.
        if (step == Step.CHUNKS && chunksArrived(minecraft, level)) {
            step = Step.LIGHT;
        }
        if (step == Step.LIGHT && lightArrived(minecraft, level)) {
            step = Step.BUILD;
        }
        if (step == Step.BUILD && build(minecraft.field_1769)) {
            step = Step.DONE;
        }
        return step == Step.DONE;
    }

    String summary() {
        int total = sections == null ? 0 : sections.size();
        return "step " + step + ", " + built + "/" + total + " sections built";
    }

    private boolean chunksArrived(class_310 minecraft, class_638 level) {
        int renderDistance = minecraft.field_1690.method_38521();
        for (int cx = class_4076.method_18675(min.method_10263()); cx <= class_4076.method_18675(max.method_10263()); cx++) {
            for (int cz = class_4076.method_18675(min.method_10260()); cz <= class_4076.method_18675(max.method_10260()); cz++) {
                // Columns beyond the render distance are skipped rather than awaited, since the
                // client would not load them; any in-range column not yet loaded fails the gate
                // for this call.
                if (viewerChunk.method_24022(new class_1923(cx, cz)) <= renderDistance
                        && !level.method_8393(cx, cz)) {
                    return false;
                }
            }
        }
        // The beast's own block must also be loaded, since it may lie outside the box.
        return level.method_22340(beast);
    }

    private boolean lightArrived(class_310 minecraft, class_638 level) {
        int renderDistance = minecraft.field_1690.method_38521();
        for (class_2338 section : sectionOrigins()) {
            // Uses the same render-distance skip as the chunk gate, applied to each section
            // origin.
            if (viewerChunk.method_24022(new class_1923(section)) > renderDistance) {
                continue;
            }
            // A section passes once the light engine reports it ready; the first one that is not
            // ready fails the gate.
            if (level.method_22336().method_51559(class_4076.method_18682(section))) {
                continue;
            }
            return false;
        }
        return true;
    }

    private boolean build(class_761 renderer) {
        class_769 viewArea = ((LevelRendererAccessor) renderer).ultrabeasts$getViewArea();
        if (viewArea == null) {
            return false;
        }

        // Built on the first pass that finds a view area and then reused, so sections with no slot
        // at that moment are never tracked or awaited.
        if (sections == null) {
            // Only sections that have a render slot are tracked.
            sections = new ArrayList<>();
            for (class_2338 section : sectionOrigins()) {
                if (slotFor(viewArea, section) != null) {
                    sections.add(section);
                }
            }
        }

        class_846 dispatcher = renderer.method_34810();
        class_6850 buffers = null;
        int sent = 0;
        built = 0;

        for (class_2338 section : sections) {
            // Sections the renderer already reports as compiled count toward completion and are
            // not sent again.
            if (renderer.method_40050(section)) {
                built++;
                continue;
            }
            // Once the per-call cap is reached, the remaining sections are still counted but not
            // sent.
            if (sent >= BUILDS_PER_CALL || requested.contains(section.method_10063())) {
                continue;
            }
            // Look the render slot up again for each request.
            class_846.class_851 target = slotFor(viewArea, section);
            // The slot may have been reassigned since the list was built; in that case the section
            // is skipped for this pass.
            if (target == null) {
                continue;
            }
            // One buffer pack is created only when needed and shared by every request in this
            // pass.
            if (buffers == null) {
                buffers = new class_6850();
            }
            target.method_22777(dispatcher, buffers);
            target.method_3662();
            requested.add(section.method_10063());
            sent++;
        }

        // With an empty section list, 0 >= 0 holds, so the gate passes at once.
        return built >= sections.size();
    }

    private List<class_2338> sectionOrigins() {
        List<class_2338> origins = new ArrayList<>();
        // Produces one origin per section overlapping the box, nested y, then x, then z, and
        // rebuilds the list on every call.
        for (int sy = class_4076.method_18675(min.method_10264()); sy <= class_4076.method_18675(max.method_10264()); sy++) {
            for (int sx = class_4076.method_18675(min.method_10263()); sx <= class_4076.method_18675(max.method_10263()); sx++) {
                for (int sz = class_4076.method_18675(min.method_10260()); sz <= class_4076.method_18675(max.method_10260()); sz++) {
                    origins.add(class_4076.method_18676(sx, sy, sz).method_19767());
                }
            }
        }
        return origins;
    }

    private static class_846.class_851 slotFor(class_769 viewArea, class_2338 origin) {
        class_846.class_851 section = ((ViewAreaInvoker) viewArea).ultrabeasts$getRenderSectionAt(origin);
        // A slot whose stored origin differs from the requested one belongs to another section, so
        // it is treated as absent.
        return section != null && section.method_3670().equals(origin) ? section : null;
    }
}
