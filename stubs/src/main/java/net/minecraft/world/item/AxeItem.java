// Stand-in für Minecraft/Forge, nicht das Spiel: nur was die Mod aufruft, schlicht nachgebaut.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

/** Eine Axt entrindet einen Stamm beim Rechtsklick. */
public class AxeItem extends Item {
    public AxeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockState state = context.getLevel().getBlockState(context.getClickedPos());
        if (!state.is(BlockTags.LOGS) || state.toString().startsWith("stripped_")) {
            return InteractionResult.PASS;
        }
        // No durability loss here, unlike Minecraft.
        context.getLevel().setBlock(context.getClickedPos(), new BlockState("stripped_" + state));
        return InteractionResult.SUCCESS;
    }
}
