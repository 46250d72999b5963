/*
 * Creates the mod's block, its block entity type, its block item and a creative tab as static
 * constants. Each of the first three is passed to class_2378.method_10230 with the
 * chunkschedudeler:schedudeler id and its own class_7923 field. The empty init methods exist only
 * so that calling them runs the nested classes' static initializers.
 */
package com.gitlab.rentevan.chunkschedudeler.fabric;

import com.gitlab.rentevan.chunkschedudeler.world.blocks.SchedudelerBlock;
import com.gitlab.rentevan.chunkschedudeler.world.blocks.entities.SchedudelerBlockEntity;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModRegistries {
    public static class Blocks {
        public static class Entities {
            /**
             * Built after Blocks.SCHEDUDELER, which the builder reads. The factory reads
             * Entities.SCHEDUDELER only when an entity is made, and by then it is set.
             */
            public static final class_2591<SchedudelerBlockEntity> SCHEDUDELER = class_2378.method_10230(
                class_7923.field_41181,
                new class_2960("chunkschedudeler", "schedudeler"),
                FabricBlockEntityTypeBuilder.create(
                    (pos, state) -> new SchedudelerBlockEntity(Entities.SCHEDUDELER, pos, state),
                    Blocks.SCHEDUDELER).build()
            );
        
            static void init() {
            }
        }
        
        public static final SchedudelerBlock SCHEDUDELER = class_2378.method_10230(
            class_7923.field_41175,
            new class_2960("chunkschedudeler", "schedudeler"),
            new SchedudelerBlock(() -> Entities.SCHEDUDELER)
        );

        static void init() {
        }
    }

    public static class Items {
        @SuppressWarnings("deprecation")
        public static final class_1747 SCHEDUDELER = class_2378.method_10230(
            class_7923.field_41178,
            new class_2960("chunkschedudeler", "schedudeler"),
            new class_1747(Blocks.SCHEDUDELER, new class_1792.class_1793())
        );

        static void init() {
        }
    }

    /**
     * Initialized when ModRegistries loads, before init() runs. The bound reference
     * Items.SCHEDUDELER::method_7854 evaluates Items.SCHEDUDELER, which initializes Items and,
     * through it, Blocks. As a result Blocks.init() and Items.init() add nothing new, and only
     * Blocks.Entities.init() triggers work.
     */
    public static final class_1761 CREATIVE_TAB = FabricItemGroup.builder(new class_2960("chunkschedudeler", "main"))
        .method_47320(Items.SCHEDUDELER::method_7854)
        .method_47317((params, tab) -> {
            tab.method_45420(Items.SCHEDUDELER.method_7854());
        })
        .method_47324();

    public static void init() {
        Blocks.init();
        Blocks.Entities.init();
        Items.init();
    }
}
