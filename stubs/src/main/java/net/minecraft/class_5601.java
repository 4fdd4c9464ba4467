// Stand-in for Minecraft's EntityModelLayer (class_5601): a model id plus a layer name.
package net.minecraft;

public record class_5601(class_2960 id, String layer) {
    @Override
    public String toString() {
        return id + "#" + layer;
    }
}
