/*
 * Declares the mod's deferred registries for sounds, items, blocks, block entity types and entity
 * types, and attaches them to the mod event bus when the mod is constructed. The schedudeler block
 * and its block entity type reach each other through suppliers, so neither is read before
 * registration. Every block gets a matching BlockItem, and a creative tab listing all items is
 * registered when items exist.
 */
package com.gitlab.rentevan.chunkschedudeler.forge;

import com.gitlab.rentevan.chunkschedudeler.world.blocks.SchedudelerBlock;
import com.gitlab.rentevan.chunkschedudeler.world.blocks.entities.SchedudelerBlockEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "chunkschedudeler", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModRegistries {
	private static ResourceKey<CreativeModeTab> modCreativeTab;

	public static class Sounds {
		public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS,
				"chunkschedudeler");
	}

	public static class Items {
		public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS,
				"chunkschedudeler");
	}

	public static class Blocks {
		public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS,
				"chunkschedudeler");

		public static final RegistryObject<Block> SCHEDUDELER = REGISTRY.register("schedudeler",
				() -> new SchedudelerBlock(Entities.SCHEDUDELER::get));

		public static class Entities {
			public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(
					ForgeRegistries.BLOCK_ENTITY_TYPES, "chunkschedudeler");

			public static final RegistryObject<BlockEntityType<SchedudelerBlockEntity>> SCHEDUDELER = REGISTRY.register(
					"schedudeler",
					() -> BlockEntityType.Builder.m_155273_(SchedudelerBlockEntity.builder(Entities.SCHEDUDELER::get)::build,
							Blocks.SCHEDUDELER.get())
							.m_58966_(null));
		}
	}

	public static class Entities {
		// @formatter:off
		public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(
				ForgeRegistries.ENTITY_TYPES, "chunkschedudeler");
		// @formatter:on
	}

	@SubscribeEvent
	public static void onConstructMod(FMLConstructModEvent event) {
		// Runs before the registries are attached, so every block's item is already queued on
		// Items.REGISTRY; it relies on the block entries declared in the static fields of Blocks.
		registerBlockItems();

		final var bus = FMLJavaModLoadingContext.get().getModEventBus();
		Sounds.REGISTRY.register(bus);
		Items.REGISTRY.register(bus);
		Blocks.REGISTRY.register(bus);
		Blocks.Entities.REGISTRY.register(bus);
		Entities.REGISTRY.register(bus);
	}

	@SubscribeEvent
	public static void onCreativeTabsRegister(RegisterEvent event) {
		// This handler receives every RegisterEvent; the tab is built only when at least one item
		// is declared.
		if(!Items.REGISTRY.getEntries().isEmpty()) {
			modCreativeTab = ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation("chunkschedudeler"));
			// The tab's icon is taken from the schedudeler block, and its display list is filled
			// from the entries in Items.REGISTRY.
			event.register(Registries.f_279569_, helper -> helper.register(modCreativeTab,
				CreativeModeTab.builder()
				.m_257941_(Component.m_237115_("itemGroup.chunkschedudeler.main"))
				.m_257737_(Blocks.SCHEDUDELER.get().m_5456_()::m_7968_)
				.m_257501_((params, output) -> {
					// The filter accepts every entry, so all items declared here appear in the
					// tab.
					Items.REGISTRY.getEntries().stream()
					.filter(entry -> true) // TODO criteria!
					.forEach(entry -> output.m_246326_(entry.get()));
			}).m_257652_()));
		}
	}

	/**
	 * Each block gets a BlockItem with default properties under the same path as the block's id,
	 * so block and item share a name.
	 */
	private static void registerBlockItems() {
		Blocks.REGISTRY.getEntries().stream()
				.filter(block -> true)
				.forEach(block -> Items.REGISTRY.register(block.getId().m_135815_(),
						() -> new BlockItem(block.get(), new Item.Properties())));
	}
}
