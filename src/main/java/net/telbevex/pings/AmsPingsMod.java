/*
 * Common entry point run at mod initialization. It loads the signal configuration first and then
 * registers the server side of the signal networking.
 */
package net.telbevex.pings;

import com.mojang.logging.LogUtils;

import net.telbevex.pings.network.SignalNetworking;
import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;

public final class AmsPingsMod implements ModInitializer {
    public static final String MOD_ID = "ams_pings";
    public static final Logger LOGGER = LogUtils.getLogger();

    @Override
    public void onInitialize() {
        SignalConfig.load();
        SignalNetworking.registerServer();
    }
}
