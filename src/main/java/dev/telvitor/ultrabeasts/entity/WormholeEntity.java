package dev.telvitor.ultrabeasts.entity;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import dev.telvitor.ultrabeasts.UltraBeasts;
import dev.telvitor.ultrabeasts.cinematic.CinematicShotStore;
import dev.telvitor.ultrabeasts.dimension.UltraSpaceStructureManager;
import dev.telvitor.ultrabeasts.handler.UltraSpaceSession;
import dev.telvitor.ultrabeasts.network.EncounterCinematicPayload;
import dev.telvitor.ultrabeasts.platform.Platform;
import dev.telvitor.ultrabeasts.registry.ModDimensions;
import dev.telvitor.ultrabeasts.registry.ModEntities;
import dev.telvitor.ultrabeasts.registry.ModParticles;
import dev.telvitor.ultrabeasts.util.TeleportEffects;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2400;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2588;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;

/**
 * The wormhole left by a {@link WormholeSpawnAnimation}: entering it takes the player to its target structure in
 * Ultra Space, to the Ultra Beast that lives there.
 */
public class WormholeEntity extends AbstractPortalEntity {

	/** Offset of the swirl's source ring along the swirl axis; it continues the spawn animation's swirl. */
	public static final double PARTICLE_RING_Z_OFFSET = 1.0;

	/** How far along the swirl axis the particles travel. */
	public static final double PARTICLE_DESTINATION_Z_OFFSET = -3.0;

	/** A wormhole nobody enters closes this long after it was placed: two minutes. */
	public static final long LIFETIME_TICKS = 2400;

	/** How close to the beast's spot a Pokémon counts as the beast already being there. */
	private static final double BEAST_PRESENT_RADIUS = 4.0;

	/** The return wormhole stands this far behind the arrival spot, away from the beast. */
	private static final double RETURN_PORTAL_DISTANCE = 4.0;

	private static final String NBT_PLACEMENT_TIME = "PlacementTime";
	private static final String NBT_TARGET_STRUCTURE = "TargetStructure";

	private long placementTime;
	private String targetStructure;
	/** Taken once, on the first frame, and kept. */
	private class_243 swirlAxis;

	public WormholeEntity(class_1299<? extends WormholeEntity> type, class_1937 level) {
		super(type, level);
	}

	public void setPlacementTime(long placementTime) {
		this.placementTime = placementTime;
	}

	public void setTargetStructure(String targetStructure) {
		this.targetStructure = targetStructure;
	}

	@Override
	protected class_2400 particleType() {
		return ModParticles.WORMHOLE;
	}

	@Override
	protected double particleRingZOffset() {
		return PARTICLE_RING_Z_OFFSET;
	}

	@Override
	protected double particleDestinationZOffset() {
		return PARTICLE_DESTINATION_Z_OFFSET;
	}

	@Override
	protected class_243 swirlAxis() {
		if (swirlAxis == null) {
			swirlAxis = PortalSwirl.recallOrFreeze(this.method_19538());
		}
		return swirlAxis;
	}

	@Override
	protected void serverTick(class_3218 level) {
		if (level.method_8510() - placementTime >= LIFETIME_TICKS) {
			this.method_31472();
		}
	}

	@Override
	protected void onPlayerEnter(class_3222 player) {
		UltraSpaceStructureManager.StructureConfig config = UltraSpaceStructureManager.getConfig(targetStructure);
		if (config == null) {
			UltraBeasts.LOGGER.warn("Wormhole at {} leads to unknown structure {}", this.method_24515(), targetStructure);
			return;
		}
		class_3218 ultraSpace = player.method_5682().method_3847(ModDimensions.ULTRA_SPACE_DIMENSION);

		UltraSpaceSession.remember(player);
		TeleportEffects.applyTransitionBlindness(player);
		class_243 arrival = class_243.method_24955(config.arrivalPos());
		class_243 beast = class_243.method_24955(config.beastPos());
		class_243 toBeast = beast.method_1020(arrival);
		// Yaw 0 faces +z and 90 faces -x, so the player looks straight at the beast.
		float yaw = (float) Math.toDegrees(class_3532.method_15349(-toBeast.field_1352, toBeast.field_1350));
		player.method_14251(ultraSpace, arrival.field_1352, arrival.field_1351, arrival.field_1350, yaw, 0.0F);
		TeleportEffects.applyLandingProtection(player);

		spawnBeast(ultraSpace, beast);
		placeReturnWormhole(ultraSpace, arrival, toBeast);
		sendEncounterCinematic(player, ultraSpace, targetStructure);
		this.method_31472();
	}

	/** The structure's species, through Cobblemon, unless a Pokémon already stands at the spot. */
	private void spawnBeast(class_3218 level, class_243 spot) {
		if (!level.method_18467(PokemonEntity.class, new class_238(spot, spot).method_1014(BEAST_PRESENT_RADIUS)).isEmpty()) {
			return;
		}
		Pokemon pokemon = PokemonProperties.Companion.parse(targetStructure).create();
		PokemonEntity entity = new PokemonEntity(level, pokemon, CobblemonEntities.POKEMON);
		entity.method_5814(spot.field_1352, spot.field_1351, spot.field_1350);
		level.method_8649(entity);
	}

	/** Behind the arrival spot, unless a return wormhole already stands there. */
	private static void placeReturnWormhole(class_3218 level, class_243 arrival, class_243 toBeast) {
		class_243 away = new class_243(toBeast.field_1352, 0.0, toBeast.field_1350).method_1029();
		class_243 spot = arrival.method_1020(away.method_1021(RETURN_PORTAL_DISTANCE)).method_1031(0.0, 1.0, 0.0);
		if (!level.method_18467(ReturnWormholeEntity.class, new class_238(spot, spot).method_1014(RETURN_PORTAL_DISTANCE)).isEmpty()) {
			return;
		}
		ReturnWormholeEntity portal = new ReturnWormholeEntity(ModEntities.RETURN_WORMHOLE, level);
		portal.method_5814(spot.field_1352, spot.field_1351, spot.field_1350);
		level.method_8649(portal);
	}

	/**
	 * Sends the structure's encounter cinematic to the player. False, with nothing sent, when the key has no
	 * structure or the level is not Ultra Space.
	 */
	public static boolean sendEncounterCinematic(class_3222 player, class_3218 level, String key) {
		UltraSpaceStructureManager.StructureConfig config = UltraSpaceStructureManager.getConfig(key);
		if (config == null || !level.method_27983().equals(ModDimensions.ULTRA_SPACE_DIMENSION)) {
			return false;
		}
		String speciesKey = ((class_2588) PokemonSpecies.INSTANCE.getByName(key).getTranslatedName().method_10851()).method_11022();
		Platform.get().sendToPlayer(player, new EncounterCinematicPayload(config.min(), config.max(),
				class_243.method_24955(config.beastPos()), speciesKey, config.style(),
				CinematicShotStore.load(level.method_8503(), key)));
		return true;
	}

	@Override
	protected void method_5749(class_2487 tag) {
		this.placementTime = tag.method_10537(NBT_PLACEMENT_TIME);
		this.targetStructure = tag.method_10545(NBT_TARGET_STRUCTURE) ? tag.method_10558(NBT_TARGET_STRUCTURE) : null;
	}

	@Override
	protected void method_5652(class_2487 tag) {
		tag.method_10544(NBT_PLACEMENT_TIME, this.placementTime);
		if (this.targetStructure != null) {
			tag.method_10582(NBT_TARGET_STRUCTURE, this.targetStructure);
		}
	}
}
