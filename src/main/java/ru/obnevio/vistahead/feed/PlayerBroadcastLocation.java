/*
 * Resolves a broadcast feed worn by a player into a viewfinder source, keyed by a feed UUID and a
 * player UUID. get finds the player either in the local client level or in the server player list.
 * It then checks through CameraEquipment that the player still wears that feed and returns the
 * cached PlayerViewFinder for it. getChunkSendPosition reuses the server lookup and the same
 * wearing check to report where the wearer stands. The record is saved through a map codec with
 * feed_id and player_id fields, and it is sent over the network through a positional stream codec.
 */
package ru.obnevio.vistahead.feed;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.mehvahdjukaar.moonlight.api.platform.PlatHelper;
import net.mehvahdjukaar.vista.VistaModClient;
import net.mehvahdjukaar.vista.common.broadcast.BroadcastLocationType;
import net.mehvahdjukaar.vista.common.broadcast.IBroadcastLocation;
import net.mehvahdjukaar.vista.common.broadcast.TriResult;
import net.mehvahdjukaar.vista.common.cassette.IBroadcastSource;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import ru.obnevio.vistahead.VistaHead;
import ru.obnevio.vistahead.equipment.CameraEquipment;

public record PlayerBroadcastLocation(UUID feedId, UUID playerId) implements IBroadcastLocation {

    /**
     * Both codecs handle feedId before playerId; the stream codec carries no field names, so the
     * writing and reading sides must agree on this order.
     */
    public static final BroadcastLocationType TYPE = new BroadcastLocationType(
            RecordCodecBuilder.mapCodec(i -> i.group(
                    UUIDUtil.CODEC.fieldOf("feed_id").forGetter(PlayerBroadcastLocation::feedId),
                    UUIDUtil.CODEC.fieldOf("player_id").forGetter(PlayerBroadcastLocation::playerId)
            ).apply(i, PlayerBroadcastLocation::new)),
            StreamCodec.composite(
                    UUIDUtil.STREAM_CODEC, PlayerBroadcastLocation::feedId,
                    UUIDUtil.STREAM_CODEC, PlayerBroadcastLocation::playerId,
                    PlayerBroadcastLocation::new
            )
    );

    @Override
    public TriResult<IBroadcastSource> get(boolean clientSide) {
        // The side flag picks the lookup: the client only sees players in its local level, while
        // the server searches its whole player list.
        Player player = clientSide ? this.findClientPlayer() : this.findServerPlayer();
        // A player who cannot be found gives empty, which is kept apart from invalid: invalid
        // means the player was found but no longer wears this feed.
        if (player == null) return TriResult.empty();
        if (!CameraEquipment.isWearingFeed(player, this.feedId)) return TriResult.invalid();
        // The cache hands back one finder per feed and side instead of building a new one on every
        // call.
        return TriResult.valid(PlayerViewFinderCache.get(player, this.feedId));
    }

    public BroadcastLocationType type() {
        return VistaHead.PLAYER_LOCATION.get();
    }

    /**
     * Falls back to the unknown-player tooltip when the player is not in the given level, for
     * example when they are offline or in another dimension.
     */
    public MutableComponent getTooltipComponent(Level level) {
        Player player = level.getPlayerByUUID(this.playerId);
        if (player != null) {
            return Component.translatable("tooltip.vista_head.linked_player", player.getDisplayName());
        }
        return Component.translatable("tooltip.vista_head.linked_player_unknown");
    }

    /**
     * Server-only lookup; it returns null when the wearer is offline or has taken the feed off, so
     * no position is reported for chunk sending.
     */
    public @Nullable GlobalPos getChunkSendPosition() {
        ServerPlayer player = this.findServerPlayer();
        if (player == null) return null;
        if (!CameraEquipment.isWearingFeed(player, this.feedId)) return null;
        return GlobalPos.of(player.level().dimension(), player.blockPosition());
    }

    private @Nullable ServerPlayer findServerPlayer() {
        MinecraftServer server = PlatHelper.getCurrentServer();
        return server == null ? null : server.getPlayerList().getPlayer(this.playerId);
    }

    private @Nullable Player findClientPlayer() {
        Level level = VistaModClient.getLocalLevel();
        return level == null ? null : level.getPlayerByUUID(this.playerId);
    }
}
