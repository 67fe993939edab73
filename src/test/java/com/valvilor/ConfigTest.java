/*
 * Starts the game, finds the Forge ModConfig bound to ValvilorConfig.SPEC and checks that its
 * common TOML file under Game.DIR holds craterRadius = 6. An edited 9 must be read after a reload,
 * and 40 must come back as 12 and be written back to the file. The finally block restores the
 * default text and reloads, so later tests see 6 again.
 */
package com.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.ModLoader;

import org.junit.jupiter.api.Test;

/** J02: config/valvilor-common.toml written with defaults; an edited value is read; an out-of-range one is corrected. */
class ConfigTest {

    @Test
    void j02_configWrittenEditedAndCorrected() throws Exception {
        Game.start();
        ModConfig config = ModLoader.configs().stream().filter(c -> c.getSpec() == ValvilorConfig.SPEC).findFirst().orElseThrow();
        Path file = Game.DIR.resolve("config/valvilor-common.toml");
        assertEquals(file, config.getFullPath());
        String defaults = Files.readString(file);
        assertTrue(defaults.contains("craterRadius = 6"), defaults);
        try {
            Files.writeString(file, defaults.replace("craterRadius = 6", "craterRadius = 9"));
            config.reload();
            assertEquals(9, ValvilorConfig.CRATER_RADIUS.get());

            Files.writeString(file, defaults.replace("craterRadius = 6", "craterRadius = 40"));
            config.reload();
            // 40 is out of range, so the value read is 12, and the corrected 12 is saved to the
            // file.
            assertEquals(12, ValvilorConfig.CRATER_RADIUS.get());
            assertTrue(Files.readString(file).contains("craterRadius = 12"));
        } finally {
            Files.writeString(file, defaults);
            config.reload();
        }
    }
}
