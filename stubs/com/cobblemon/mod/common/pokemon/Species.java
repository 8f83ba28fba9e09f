// Stand-in for Cobblemon: a species with its id, name and labels.
package com.cobblemon.mod.common.pokemon;

import java.util.Set;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;

public class Species {
    public class_2960 resourceIdentifier;
    private final String name;
    private final Set<String> labels;

    public Species(String name, Set<String> labels) {
        this.name = name;
        this.labels = labels;
        this.resourceIdentifier = class_2960.method_60655("cobblemon", name.toLowerCase());
    }

    public String getName() {
        return name;
    }

    public Set<String> getLabels() {
        return labels;
    }

    public class_5250 getTranslatedName() {
        return class_2561.method_43471("cobblemon.species." + resourceIdentifier.method_12832() + ".name");
    }
}
