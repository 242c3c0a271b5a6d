// Vista stand-in.
package net.mehvahdjukaar.vista.common.broadcast;

import net.mehvahdjukaar.vista.common.cassette.IBroadcastSource;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public interface IBroadcastLocation {
    TriResult<IBroadcastSource> get(boolean clientSide);
    BroadcastLocationType type();
    Component getTooltipComponent(Level level);
    GlobalPos getChunkSendPosition();
}
