// Stand-in for Forge's FMLPaths: the game directory the stand-in reads and writes under.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public class FMLPaths {
    /**
     * This comes from the fml.gameDir property, or run if it is unset, whereas Forge takes it from
     * the launch arguments.
     */
    public static final Path GAMEDIR = Path.of(System.getProperty("fml.gameDir", "run"));
}
