/*
 * Keeps the settings as public mutable fields on two holder objects and syncs them with a
 * properties file by reflection. load visits every public field of COMMON, then CLIENT, and either
 * overwrites it from a matching key or, when the key is missing, records its current value. Fields
 * keep their initialisers until load runs, and for any key it does not find.
 */
package net.telbevex.pings;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/**
 * Settings read from config/ams_pings.properties in the game directory, keyed by field name. A
 * missing file is written with the defaults.
 */
public final class SignalConfig {
    public static final Common COMMON = new Common();
    public static final Client CLIENT = new Client();

    private SignalConfig() {
    }

    public static void load() {
        Path file = Path.of("config", "ams_pings.properties");
        Properties properties = new Properties();
        try {
            boolean exists = Files.exists(file);
            if (exists) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    properties.load(reader);
                }
            }
            for (Object settings : new Object[] {COMMON, CLIENT}) {
                for (Field field : settings.getClass().getFields()) {
                    String value = properties.getProperty(field.getName());
                    if (value == null) {
                        properties.setProperty(field.getName(), String.valueOf(field.get(settings)));
                    } else if (field.getType() == int.class) {
                        // A value that is not a number throws NumberFormatException, which the
                        // catch below does not cover.
                        field.setInt(settings, Integer.parseInt(value.trim()));
                    } else {
                        // parseBoolean gives true only for "true", ignoring case, so "yes" or "1"
                        // sets false.
                        field.setBoolean(settings, Boolean.parseBoolean(value.trim()));
                    }
                }
            }
            // An existing file is never rewritten, so keys missing from it are not added to it.
            if (!exists) {
                Files.createDirectories(file.getParent());
                try (Writer writer = Files.newBufferedWriter(file)) {
                    properties.store(writer, "AMS Pings settings");
                }
            }
        } catch (IOException | IllegalAccessException e) {
            // Errors are only logged, and fields already set before the failure keep their new
            // values.
            AmsPingsMod.LOGGER.error("Could not load {}", file, e);
        }
    }

    public static final class Common {
        public int targetRangeBlocks = 128;
        public int pingCooldownMs = 3000;
        public int pingDurationMs = 5000;
    }

    public static final class Client {
        public boolean showOffscreenMarkers = true;
        public int markerSize = 9;
        public boolean showDistance = true;
    }
}
