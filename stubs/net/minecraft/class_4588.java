// Stand-in for Minecraft 1.21.1 VertexConsumer: the game's transforming defaults over the plain vertex calls.
package net.minecraft;

import org.joml.Vector3f;

public interface class_4588 {
    class_4588 method_22912(float x, float y, float z);

    class_4588 method_1336(int red, int green, int blue, int alpha);

    class_4588 method_22913(float u, float v);

    class_4588 method_60796(int u, int v);

    class_4588 method_22921(int u, int v);

    class_4588 method_22914(float x, float y, float z);

    default class_4588 method_56824(class_4587.class_4665 pose, float x, float y, float z) {
        Vector3f v = pose.method_23761().transformPosition(x, y, z, new Vector3f());
        return method_22912(v.x, v.y, v.z);
    }

    default class_4588 method_22915(float red, float green, float blue, float alpha) {
        return method_1336((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    default class_4588 method_22922(int overlay) {
        return method_60796(overlay & 0xFFFF, overlay >> 16 & 0xFFFF);
    }

    default class_4588 method_60803(int light) {
        return method_22921(light & 0xFFFF, light >> 16 & 0xFFFF);
    }

    default class_4588 method_60831(class_4587.class_4665 pose, float x, float y, float z) {
        // Not normalized here; the game normalizes the transformed normal unless the pose can skip
        // it.
        Vector3f v = pose.method_23762().transform(x, y, z, new Vector3f());
        return method_22914(v.x, v.y, v.z);
    }
}
