/*
 * Declares the mod's common config. A static initializer builds one ForgeConfigSpec with a meteors
 * section and a powers section. Each typed value handle is published as a constant, and the mod
 * entry point registers SPEC as a COMMON config.
 */
package com.valvilor;

import net.minecraftforge.common.ForgeConfigSpec;

public class ValvilorConfig {
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.BooleanValue METEORS_ENABLED;
    public static final ForgeConfigSpec.DoubleValue AVERAGE_DAYS_BETWEEN_METEORS;
    public static final ForgeConfigSpec.BooleanValue ONLY_AT_NIGHT;
    public static final ForgeConfigSpec.BooleanValue INCLUDE_HILLS;
    public static final ForgeConfigSpec.IntValue MIN_SURFACE_Y;
    public static final ForgeConfigSpec.IntValue CRATER_RADIUS;
    public static final ForgeConfigSpec.IntValue ANNOUNCE_RADIUS;
    public static final ForgeConfigSpec.BooleanValue ARMOR_FLIGHT;

    static {
        // Every field is final, so each must be assigned in this block, and all defines must come
        // before build.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Each push/pop pair scopes its keys, so these become meteors.enabled, meteors.onlyAtNight
        // and so on; every push needs its pop before the next section opens.
        b.comment("Meteoros de Valvilor").push("meteors");
        METEORS_ENABLED = b.comment("Liga/desliga a queda natural de meteoros.")
                .define("enabled", true);
        // The range is 0.05 to 1000 game days with a default of 6; at 20 real minutes per day, the
        // default is about two real hours.
        AVERAGE_DAYS_BETWEEN_METEORS = b.comment(
                "Média de dias do jogo entre meteoros, por jogador que esteja perto de montanhas.",
                "Quanto maior, mais raro. (1 dia do jogo = 20 minutos reais)")
                .defineInRange("averageDaysBetweenMeteors", 6.0, 0.05, 1000.0);
        ONLY_AT_NIGHT = b.comment("Se verdadeiro, os meteoros só caem durante a noite.")
                .define("onlyAtNight", true);
        INCLUDE_HILLS = b.comment(
                "Se verdadeiro, além das montanhas também valem os biomas de colinas (ex.: colinas ventosas).")
                .define("includeHills", true);
        // On load, a value outside -64 to 320 is corrected back to the default of 70.
        MIN_SURFACE_Y = b.comment("Altura mínima da superfície para o meteoro poder cair.")
                .defineInRange("minSurfaceY", 70, -64, 320);
        CRATER_RADIUS = b.comment("Raio da cratera aberta pelo meteoro (em blocos).")
                .defineInRange("craterRadius", 6, 3, 12);
        // 0 lies inside the range and, per its own comment, turns the announcements off.
        ANNOUNCE_RADIUS = b.comment(
                "Jogadores dentro desse raio (em blocos) recebem um aviso quando o meteoro cai,",
                "com as coordenadas aproximadas. Use 0 para desativar os avisos.")
                .defineInRange("announceRadius", 700, 0, 30000);
        b.pop();

        b.comment("Poderes").push("powers");
        ARMOR_FLIGHT = b.comment(
                "Se verdadeiro, o conjunto completo de Valvilor com o Peitoral Alado (Melhoria de Asas) permite voar (em sobrevivência).",
                "O peitoral perde 1 de durabilidade a cada 5 segundos voando.")
                .define("armorFlight", true);
        b.pop();

        // SPEC is built last so that it includes every definition above.
        SPEC = b.build();
    }
}
