// Stand-in for Minecraft's EntityType: the kind of value the entity type registry holds.
package net.minecraft.world.entity;

public class EntityType<T> {
}
