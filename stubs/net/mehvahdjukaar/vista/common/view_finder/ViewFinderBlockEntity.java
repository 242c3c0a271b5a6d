// Vista stand-in.
package net.mehvahdjukaar.vista.common.view_finder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ViewFinderBlockEntity implements net.mehvahdjukaar.vista.common.cassette.IBroadcastSource {
    protected Level level;
    private ReferenceFrame referenceFrame;

    /**
     * pos and state are dropped here, while Minecraft's BlockEntity keeps both.
     */
    protected ViewFinderBlockEntity(BlockPos pos, BlockState state) {}
    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public ReferenceFrame getReferenceFrame() { return referenceFrame; }
    public void setReferenceFrame(ReferenceFrame referenceFrame) { this.referenceFrame = referenceFrame; }
}
