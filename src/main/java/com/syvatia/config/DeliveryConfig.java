/*
 * Defines the server configuration for deliveries as one ModConfigSpec, with every value placed in
 * a "delivery" section. The static block makes a builder, lets the ServerConfig constructor define
 * each entry on it, and only then builds the spec. This is why the value handles in SERVER belong
 * to SERVER_SPEC. Callers read settings through those handles. Each number is limited to the range
 * given in its definition, and the range starts at 0 where a setting may be switched off.
 */
package com.syvatia.config;

import net.neoforged.neoforge.common.ModConfigSpec;

public class DeliveryConfig {
    public static final ModConfigSpec SERVER_SPEC;
    public static final ServerConfig SERVER;

    static {
        // The order matters: build() only captures entries defined before it, so ServerConfig must
        // be constructed first, or SERVER_SPEC would not contain its values.
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        SERVER = new ServerConfig(builder);
        SERVER_SPEC = builder.build();
    }

    public static class ServerConfig {
        public final ModConfigSpec.IntValue cooldownSeconds;
        public final ModConfigSpec.IntValue maxZoneSize;
        public final ModConfigSpec.IntValue defaultPointValue;
        public final ModConfigSpec.IntValue minimumDeliveryThreshold;
        public final ModConfigSpec.BooleanValue particlesEnabled;
        public final ModConfigSpec.BooleanValue soundEnabled;
        public final ModConfigSpec.IntValue autoScanIntervalSeconds;
        public final ModConfigSpec.IntValue autoScanPlayerRadius;
        public final ModConfigSpec.DoubleValue moneyPerPoint;

        public ServerConfig(ModConfigSpec.Builder builder) {
            // Every entry defined between this push and the pop below is stored under the delivery
            // section. A push without its matching pop would nest any later entries wrongly.
            builder.push("delivery");

            cooldownSeconds = builder
                    .comment("Cooldown in seconds after a zone validation before it can be validated again")
                    .defineInRange("cooldownSeconds", 300, 0, 3600);

            maxZoneSize = builder
                    .comment("Maximum size of a delivery zone on any axis")
                    .defineInRange("maxZoneSize", 64, 1, 256);

            defaultPointValue = builder
                    .comment("Default point value per block if no specific value is set")
                    .defineInRange("defaultPointValue", 1, 1, 1000);

            // The range is 0 to Integer.MAX_VALUE, so a threshold of 0 is accepted as well as the
            // default of 1.
            minimumDeliveryThreshold = builder
                    .comment("Minimum total points required for a delivery to be validated")
                    .defineInRange("minimumDeliveryThreshold", 1, 0, Integer.MAX_VALUE);

            particlesEnabled = builder
                    .comment("Enable particle effects on zone borders")
                    .define("particlesEnabled", true);

            soundEnabled = builder
                    .comment("Enable sound effects on delivery validation")
                    .define("soundEnabled", true);

            autoScanIntervalSeconds = builder
                    .comment("Interval in seconds between automatic zone scans. Set to 0 to disable auto-scan (manual validate only).")
                    .defineInRange("autoScanIntervalSeconds", 30, 0, 600);

            // The radius is 1 to 128 blocks, so it can never be zero.
            autoScanPlayerRadius = builder
                    .comment("Radius in blocks around the zone to search for the nearest player to attribute points to")
                    .defineInRange("autoScanPlayerRadius", 32, 1, 128);

            // This is the only decimal setting, ranging from 0.0 to 10000.0 with a default of 1.0.
            // A value of 0.0 is allowed here as a valid setting.
            moneyPerPoint = builder
                    .comment("Amount of money credited per delivery point via HUDCreator economy. Set to 0 to disable money rewards.")
                    .defineInRange("moneyPerPoint", 1.0, 0.0, 10000.0);

            // This closes the section opened by push("delivery").
            builder.pop();
        }
    }
}
